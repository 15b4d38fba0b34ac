/*
 * Drives a screen where a tab view swaps one of three child order fragments into fl_container, and
 * a price bar shows the current quote with a tap-to-expand detail panel and a dimming mask
 * animated by toggle. Child fragments reach it through the public setValue, setServicePrice,
 * setBuyNearby and resetValue methods, and order clicks go back to them through the shared
 * currentFrag. Each onResume reloads the read-message ids from preferences and fires two network
 * requests whose results jointly decide whether the new-message dot shows. An EventBus
 * subscription lets an order-again event store a temp order and switch tabs. initEventAndData must
 * run before any tab switch, since it installs the tab listener.
 */
package com.cyranex.customer.ui.help;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.MyApplication;
import com.cyranex.customer.R;
import com.cyranex.customer.common.Const;
import com.cyranex.customer.common.SimpleFragment;
import com.cyranex.customer.common.event.OrderAgainEvent;
import com.cyranex.customer.common.widget.OrderTabView;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.MessageModel;
import com.cyranex.customer.http.response.ValueResponse;
import com.cyranex.customer.ui.MainActivity;
import com.cyranex.customer.ui.message.MessageCenterActivity;
import com.cyranex.customer.ui.rank.RankActivity;
import com.cyranex.customer.utils.DensityUtil;
import com.cyranex.customer.utils.SPUtil;
import com.cyranex.customer.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HelpMainFragment extends SimpleFragment {
    @Bind(R.id.actionbar_title_bg)
    FrameLayout mActionbarTitleBg;
    @Bind(R.id.tabView)
    OrderTabView mTabView;
    @Bind(R.id.iv_message)
    ImageView mIvMessage;
    @Bind(R.id.top_content_id)
    RelativeLayout mTopContentId;
    @Bind(R.id.fl_container)
    FrameLayout mFlContainer;
    @Bind(R.id.tv_distance)
    TextView mTvDistance;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_order)
    TextView mTvOrder;
    @Bind(R.id.ll_price)
    LinearLayout mLlPrice;
    @Bind(R.id.ll_price_detail_expand)
    LinearLayout mLlPriceDetailExpand;
    @Bind(R.id.view_mask)
    View mMask;
    @Bind(R.id.ll_price_detail)
    LinearLayout mLlPriceDetail;
    @Bind(R.id.iv_arrow)
    ImageView mIvArrow;
    @Bind(R.id.view_new_message)
    View mViewNewMessage;

    /**
     * Child fragment currently in fl_container; tv_order clicks call its order(), and every tab
     * switch replaces it.
     */
    private IOrderFragment currentFrag;
    private HelpBuyFragment mHelpBuyFragment;
    private HelpTakeFragment mHelpTakeFragment;
    private HelpUniversalFragment mHelpUniversalFragment;
    /**
     * True from the moment an expand starts until a collapse starts; toggle flips it before
     * animating, not after.
     */
    public boolean expand;
    /**
     * Length in milliseconds of the panel height animation and the arrow rotation.
     */
    public static final int EXPAND_DURATION = 300;
    /**
     * Pixel height the detail panel animates to: setValue sets 74dp plus 24dp per detail row, and
     * toggle falls back to 74dp while it is still zero.
     */
    private int mHeight;
    private ValueResponse mValue;
    /**
     * Set by the animators' start callbacks and cleared by their end callbacks; toggle ignores
     * taps while it is true.
     */
    private boolean isOnAnim;
    /**
     * Each Done flag turns true once its request returns, success or error, and each noNew flag
     * once that request found nothing unread; noNewMessage needs all four.
     */
    private boolean getRecentActivityDone;
    private boolean getRecentNotificationDone;
    private boolean noNewActivity;
    private boolean noNewNotification;
    /**
     * Message ids read from the "read_id" preference as a JSON list of integers; stays empty until
     * that preference holds something.
     */
    private List<Integer> mReadIds = new ArrayList<>();

    @Override
    protected void initEventAndData() {
        StatusBarUtil.initMarginTopWithStatusBarHeight(mActionbarTitleBg, mContext);
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // this fragment is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initFragment();
    }

    /**
     * Shows the first-tab fragment at once, then installs the tab listener that rebuilds the child
     * on each switch.
     */
    private void initFragment() {
        mHelpBuyFragment = new HelpBuyFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, mHelpBuyFragment).commit();
        currentFrag = mHelpBuyFragment;
        currentFrag.reset();
        setBuyNearby();
        // Every switch clears the price bar and creates a fresh fragment instance, so no child
        // state carries over between tabs. Only position 0 restores the estimate text; tabs 1 and
        // 2 show "--" until a price arrives. A position outside 0 to 2 leaves the transaction
        // uncommitted and currentFrag unchanged.
        mTabView.setListener(position -> {
            resetValue();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            switch (position) {
                case 0://帮我买
                    mHelpBuyFragment = new HelpBuyFragment();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .replace(R.id.fl_container, mHelpBuyFragment).commit();
                    currentFrag = mHelpBuyFragment;
                    setBuyNearby();
                    break;
                case 1://帮我取
                    mHelpTakeFragment = new HelpTakeFragment();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .replace(R.id.fl_container, mHelpTakeFragment);
                    transaction.commit();
                    currentFrag = mHelpTakeFragment;
                    break;
                case 2:
                    mHelpUniversalFragment = new HelpUniversalFragment();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .replace(R.id.fl_container, mHelpUniversalFragment).commit();
                    currentFrag = mHelpUniversalFragment;
                    break;
            }
        });
    }

    /**
     * Returns the price bar to its empty state by dropping the stored quote, deleting all detail
     * rows and hiding the panel; runs on every tab switch and after a successful order.
     */
    public void resetValue() {
        mValue = null;
        mLlPriceDetail.removeAllViews();
        mLlPriceDetailExpand.setVisibility(View.GONE);
        mTvDistance.setText("--");
        mTvPrice.setText("--");
    }

    /**
     * Placeholder for the first tab before a quote exists: empties the price and puts fixed
     * estimate text in the distance field.
     */
    public void setBuyNearby() {
        mTvPrice.setText("");
        mTvDistance.setText("将支付9-27元，以实际骑手接单距离为准。");
    }

    /**
     * Used where only a flat fee applies; for example price 15 shows "15元" with the fee label in
     * the distance field.
     */
    public void setServicePrice(int price) {
        mTvPrice.setText(price + "元");
        mTvDistance.setText("服务费");
    }

    /**
     * Shows a new quote: stores it, copies its calculated amount into the application's current
     * order, and rebuilds one row per positive surcharge or discount, growing mHeight by 24dp for
     * each row. For example, a quote with delivery money and a promotion but no distance or
     * weather money gives two rows and a height of 74 + 24 + 24 = 122dp in pixels. Amounts of zero
     * or below add no row.
     */
    public void setValue(final ValueResponse value) {
        mValue = value;
        MyApplication.getCurrentOrder().setValue(value.getCalAmount());
        // The panel is hidden and its rows rebuilt on each call, so rows from the previous quote
        // never remain.
        mLlPriceDetailExpand.setVisibility(View.GONE);
        mLlPriceDetail.removeAllViews();
        mTvPrice.setText(value.getCalAmount() + "元");
        mHeight = DensityUtil.dip2px(74);
        if (value.getDeliveryMoney() > 0) {
            // The expand panel is passed only to get matching layout params; attachToRoot is false
            // and the row is added to mLlPriceDetail below.
            View priceDetail = LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_price_detail_2, mLlPriceDetailExpand, false);
            TextView descTv = priceDetail.findViewById(R.id.tv_description);
            TextView priceTv = priceDetail.findViewById(R.id.tv_price);
            descTv.setText("配送费");
            priceTv.setText(value.getDeliveryMoney() + "");
            mLlPriceDetail.addView(priceDetail);
            mHeight += DensityUtil.dip2px(24);
        }
        if (value.getDistanceMoney() > 0) {
            View priceDetail = LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_price_detail_2, mLlPriceDetailExpand, false);
            TextView descTv = priceDetail.findViewById(R.id.tv_description);
            TextView priceTv = priceDetail.findViewById(R.id.tv_price);
            descTv.setText("距离附加" + value.getOtherDistance() + "公里");
            priceTv.setText(value.getDistanceMoney() + "");
            mLlPriceDetail.addView(priceDetail);
            mHeight += DensityUtil.dip2px(24);
        }
        if (value.getWeatherMoney() > 0) {
            View priceDetail = LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_price_detail_2, mLlPriceDetailExpand, false);
            TextView descTv = priceDetail.findViewById(R.id.tv_description);
            TextView priceTv = priceDetail.findViewById(R.id.tv_price);
            descTv.setText("天气费用");
            priceTv.setText(value.getWeatherMoney() + "");
            // Weather and promotion rows are inserted at index 0 while delivery and distance are
            // appended, so with all four present the order is promotion, weather, delivery,
            // distance.
            mLlPriceDetail.addView(priceDetail, 0);
            mHeight += DensityUtil.dip2px(24);
        }
        if (value.getPromotionVal() > 0) {
            View priceDetail = LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_price_detail_2, mLlPriceDetailExpand, false);
            TextView descTv = priceDetail.findViewById(R.id.tv_description);
            TextView priceTv = priceDetail.findViewById(R.id.tv_price);
            descTv.setText("优惠券");
            // The discount is shown with a leading minus sign; the other rows print the raw
            // amount.
            priceTv.setText("- " + value.getPromotionVal());
            mLlPriceDetail.addView(priceDetail, 0);
            mHeight += DensityUtil.dip2px(24);
        }
        // Universal orders show the fee label instead of distance and arrival time.
        if (value.getOrderType() == Const.ORDER_TYPE_UNIVERSAL) {
            mTvDistance.setText("服务费");
        } else {
            mTvDistance.setText(value.getAllDistance() + "公里内/预计" + value.getDuration() + "分钟到达");
        }
    }

    /**
     * Single click handler for all six bound ids, dispatched on view id; the mask and the price
     * bar both toggle the panel, so tapping the dimmed area collapses it.
     */
    @OnClick({R.id.iv_rank, R.id.tv_order, R.id.ll_price, R.id.view_mask, R.id.tv_price_rule, R.id.iv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_message:
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                break;
            case R.id.iv_rank:
                startActivity(new Intent(getActivity(), RankActivity.class));
                break;
            case R.id.tv_price_rule:
                startActivity(new Intent(getActivity(), PriceRuleActivity.class));
                break;
            case R.id.tv_order:
                // Order placement is delegated to whichever child fragment is showing.
                currentFrag.order();
                break;
            case R.id.view_mask:
            case R.id.ll_price:
                toggle();
                break;
        }
    }

    /**
     * Expands or collapses the price detail panel by animating its layout height between 0 and
     * mHeight over EXPAND_DURATION, while fading the mask and rotating the arrow by 180 degrees.
     */
    public void toggle() {
        // isOnAnim is raised in the start callback and lowered in the end callback, so taps while
        // an animation runs return here.
        if (isOnAnim)
            return;
        if (!expand) {
            expand = !expand;
            // Both views become visible first; the panel then grows from height 0.
            mLlPriceDetailExpand.setVisibility(View.VISIBLE);
            mMask.setVisibility(View.VISIBLE);
            if (mHeight == 0) {
                mHeight = DensityUtil.dip2px(74);
            }
            final ValueAnimator animator = ValueAnimator.ofInt(0, mHeight).setDuration(EXPAND_DURATION);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isOnAnim = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isOnAnim = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Mask alpha follows play time divided by 500ms while the animation lasts
                    // 300ms, so it climbs to only 0.6: 150ms gives 0.3, 300ms gives 0.6.
                    float currentPlayTime = (float) (animation.getCurrentPlayTime() * 1.0 / 500);
                    mMask.setAlpha(Math.min(1, currentPlayTime));
                    Integer value = (Integer) animation.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = mLlPriceDetailExpand.getLayoutParams();
                    // Writing the height into the layout params and setting them back each frame
                    // is what resizes the panel.
                    layoutParams.height = value.intValue();
                    mLlPriceDetailExpand.setLayoutParams(layoutParams);
                }
            });
            animator.start();
            ObjectAnimator.ofFloat(mIvArrow, "rotation", 0f, 180f).setDuration(EXPAND_DURATION).start();
        } else {
            // Collapse reverses the height; the mask starts from alpha 1 here whatever level the
            // expand reached.
            expand = !expand;
            final ValueAnimator animator = ValueAnimator.ofInt(mHeight, 0).setDuration(EXPAND_DURATION);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isOnAnim = true;
                    mMask.setAlpha(1);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only the mask is set GONE at the end; the panel stays VISIBLE at height 0.
                    mMask.setVisibility(View.GONE);
                    isOnAnim = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Here the divisor matches the 300ms duration, so alpha falls linearly from 1
                    // to 0; for example 150ms gives 0.5.
                    float currentPlayTime = (float) (animation.getCurrentPlayTime() * 1.0 / 300);
                    Log.i("toggle", currentPlayTime + "");
                    mMask.setAlpha(Math.max(0, 1 - currentPlayTime));
                    Integer value = (Integer) animation.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = mLlPriceDetailExpand.getLayoutParams();
                    layoutParams.height = value.intValue();
                    mLlPriceDetailExpand.setLayoutParams(layoutParams);
                }
            });
            animator.start();
            ObjectAnimator.ofFloat(mIvArrow, "rotation", 180f, 0f).setDuration(EXPAND_DURATION).start();
        }
    }

    /**
     * Delivered on the main thread. Stores the event's order as the temp order, then selects the
     * tab whose position equals the order's type value, so order types are expected to match tab
     * positions 0 to 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderAgain(OrderAgainEvent event) {
        DarenTempManager.setTempOrder(event.getOrder());
        mTabView.select(event.getOrder().getOrderType());
    }

    /**
     * Clears the price bar and forwards to the host; the cast requires the host activity to be
     * MainActivity and fails otherwise.
     */
    public void orderSuccess() {
        resetValue();
        ((MainActivity) getActivity()).orderSuccess();
    }

    @Override
    protected int getLayout() {
        return R.layout.frament_help_main;
    }

    /**
     * The new-message dot is re-evaluated on each resume, for example after returning from the
     * message center.
     */
    @Override
    public void onResume() {
        super.onResume();
        getNewMessage();
    }

    /**
     * Refreshes mReadIds only when the preference is non-empty, otherwise keeping the previous
     * list, then clears both no-new flags and starts both requests; the order of their replies
     * does not matter because noNewMessage checks all flags.
     */
    private void getNewMessage() {
        String readIdStr = SPUtil.getString("read_id", "");
        if (readIdStr.length() != 0) {
            Type type = new TypeToken<List<Integer>>() {
            }.getType();
            mReadIds = new Gson().fromJson(readIdStr, type);
        }

        noNewNotification = false;
        noNewActivity = false;
        getRecentNotification();
        getRecentActivity();
    }

    // hides the new-message dot only once both requests finished without anything unread
    private void noNewMessage() {
        // If either request found an unread first item, it shows the dot and never sets its no-new
        // flag, so this condition stays false and the dot remains until a later resume finds both
        // clear.
        if (getRecentNotificationDone && getRecentActivityDone && noNewActivity && noNewNotification) {
            mViewNewMessage.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Requests the first page of activities and compares only the first item's id against
     * mReadIds.
     */
    private void getRecentActivity() {
        getRecentActivityDone = false;
        addSubscribe(NetworkRequest.getActivityList(1).subscribeWith(new DarenObserver<List<MessageModel>>() {
            @Override
            public void onSuccess(List<MessageModel> response, String serverTime) {
                getRecentActivityDone = true;
                if (response != null && !response.isEmpty()) {
                    if (!mReadIds.contains(response.get(0).getId())) {
                        // The unread id is saved under last_read_activity_id but not added to
                        // mReadIds here.
                        SPUtil.putInt("last_read_activity_id", response.get(0).getId());
                        mViewNewMessage.setVisibility(View.VISIBLE);
                    } else {
                        noNewActivity = true;
                        noNewMessage();
                    }
                } else {
                    noNewActivity = true;
                    noNewMessage();
                }
            }

            // A failed request counts as nothing new, so errors alone never show the dot.
            @Override
            public void _onError(int status, String message) {
                getRecentActivityDone = true;
                noNewActivity = true;
                noNewMessage();
            }
        }));
    }

    /**
     * Same check as getRecentActivity but for notifications, against the same mReadIds list and
     * saving under last_read_notification_id.
     */
    private void getRecentNotification() {
        getRecentNotificationDone = false;
        addSubscribe(NetworkRequest.getNotificationList(1).subscribeWith(new DarenObserver<List<MessageModel>>() {
            @Override
            public void onSuccess(List<MessageModel> response, String serverTime) {
                getRecentNotificationDone = true;
                if (response != null && !response.isEmpty()) {
                    if (!mReadIds.contains(response.get(0).getId())) {
                        SPUtil.putInt("last_read_notification_id", response.get(0).getId());
                        mViewNewMessage.setVisibility(View.VISIBLE);
                    } else {
                        noNewNotification = true;
                        noNewMessage();
                    }
                } else {
                    noNewNotification = true;
                    noNewMessage();
                }
            }

            @Override
            public void _onError(int status, String message) {
                noNewNotification = true;
                getRecentNotificationDone = true;
                noNewMessage();
            }
        }));
    }
}
