/*
 * Shows the user's coupons of one type as a paged list and lets them choose one for the current
 * order or open an unopened one. initView reads the type from the intent and takes the preselected
 * coupon id from the order held by MyApplication. It then loads page 1 and sets a result whose
 * available flag says whether any coupon fits the order, and loadMore appends later pages.
 * MyAdapter draws each coupon, dims those the order cannot use and toggles the selection on tap,
 * writing it back to the order. currentPage and mSelectId carry the paging and selection state
 * between these paths.
 */
package com.cyranex.customer.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyranex.customer.MyApplication;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.common.widget.ReboundScrollView;
import com.cyranex.customer.common.widget.RedEnvelopeDialog;
import com.cyranex.customer.common.widget.SpacesItemDecoration;
import com.cyranex.customer.common.widget.StatusView;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.CouponModel;
import com.cyranex.customer.utils.UIHelper;

import java.util.List;

public class CouponActivity extends SimpleActivity {

    /**
     * Values callers pass as the type extra; initView forwards whatever arrives to getCouponList
     * unchanged.
     */
    public static final int TYPE_GENERAL = 1;
    public static final int TYPE_TAKE = 2;
    public static final int TYPE_BUY = 3;
    public static final int TYPE_UNIVERSAL = 4;

    @Bind(R.id.actionbar_title_bg)
    FrameLayout mActionbarTitleBg;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.top_content_id)
    RelativeLayout mTopContentId;
    @Bind(R.id.total_title_id)
    RelativeLayout mTotalTitleId;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.rv_content)
    RecyclerView mRvContent;
    @Bind(R.id.statusView)
    StatusView mStatusView;
    @Bind(R.id.scrollView)
    ReboundScrollView mScrollView;


    /**
     * Number of the last page requested, starting at 1; loadMore raises it before each request and
     * lowers it again if the request fails.
     */
    private int currentPage = 1;
    private MyAdapter mAdapter;
    private int mType;
    /**
     * Id of the coupon chosen for the order, with 0 meaning none; each row compares its id with it
     * to decide whether to show the check mark.
     */
    private int mSelectId;

    public static Intent buildIntent(Context context, int type) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    public static Intent buildIntent(Context context, int type, int couponId) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("selectId", couponId);
        return intent;
    }

    @Override
    protected void initView() {
        initStatusBar();
        setTitle("我的优惠券");
        // Without a type extra the list is requested with 11; a type of 0 makes the rows
        // display-only in the adapter.
        mType = getIntent().getIntExtra("type", 11);
        if (MyApplication.getCurrentOrder().getCoupon() == null) {
            mSelectId = 0;
        } else {
            mSelectId = MyApplication.getCurrentOrder().getCoupon().getId();
        }

        mAdapter = new MyAdapter(null);
        mRvContent.setLayoutManager(new LinearLayoutManager(null));
        mRvContent.addItemDecoration(new SpacesItemDecoration(0,10,0,0));
        mAdapter.bindToRecyclerView(mRvContent);
        // The loading state stays until the first page either succeeds (loadCompleted) or fails
        // (loadError).
        mStatusView.showLoading();
        addSubscribe(NetworkRequest.getCouponList(mType,currentPage)
                .subscribeWith(new DarenObserver<List<CouponModel>>() {
                    @Override
                    public void _onError(int code, String message) {
                        mStatusView.loadError();
                    }

                    @Override
                    public void onSuccess(List<CouponModel> data, String message) {
                        Intent intent;
                        // Only this first page decides the available flag: it is true if at least
                        // one coupon's limit passes the order's checkCoupon. The limit goes
                        // through Float and is then truncated to int, so a limit of 99.9 is
                        // checked as 99.
                        if(data != null && !data.isEmpty()){
                            boolean available=false;
                            intent=new Intent();
                            for (CouponModel t : data) {
                                if(MyApplication.getCurrentOrder().checkCoupon(Float.valueOf(t.getLimit()).intValue())){
                                    available=true;
                                }
                            }
                            intent.putExtra("available",available);
                            setResult(Activity.RESULT_OK,intent);
                        }else{
                            intent=new Intent();
                            intent.putExtra("available",false);
                            setResult(Activity.RESULT_OK,intent);
                            MyApplication.getCurrentOrder().setCoupon(null);
                        }
                        mAdapter.setNewData(data);
                        // Load-more is armed only after a non-empty first page, so an empty list
                        // never asks for page 2.
                        if (data != null && !data.isEmpty()) {
                            mAdapter.setEnableLoadMore(true);
                            mAdapter.setOnLoadMoreListener(() -> loadMore(),mRvContent);
                        }
                        mStatusView.loadCompleted();
                    }
                })
        );

    }


    private void loadMore() {
        // The page number is raised before the request so it names the next page. For example,
        // after page 1 this asks for page 2; if that fails, currentPage drops back to 1 and the
        // next scroll asks for page 2 again.
        addSubscribe(NetworkRequest.getCouponList(mType, ++currentPage)
                .subscribeWith(new DarenObserver<List<CouponModel>>() {
                    @Override
                    public void _onError(int code, String message) {
                        mAdapter.loadMoreFail();
                        currentPage--;
                    }

                    @Override
                    public void onSuccess(List<CouponModel> data, String message) {
                        // An empty or null page ends paging. A non-empty one is appended and
                        // keeps the load-more trigger armed.
                        if (data == null || data.isEmpty()) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.addData(data);
                        }
                    }
                })
        );
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_coupon;
    }

    /**
     * finish hands the caller whichever result was set last, either by the first page load or by a
     * selection in the list.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Layout is chosen per coupon by its item type: 1 uses item_coupon and 2 uses
     * item_red_envelope.
     */
    private class MyAdapter extends BaseMultiItemQuickAdapter<CouponModel, BaseViewHolder> {

        public MyAdapter(List<CouponModel> data) {
            super(data);
            addItemType(1, R.layout.item_coupon);
            addItemType(2, R.layout.item_red_envelope);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponModel item) {
            // An isOpen of 1 draws the full coupon with selection; any other value draws the
            // unopened form with a get button.
            if (item.getIsOpen() == 1) {
                helper.setText(R.id.tv_type, item.getName())
                        .setText(R.id.tv_tips, UIHelper.getCouponTips(item.getType()))
                        .setText(R.id.tv_limit, UIHelper.getCouponLimit(item.getLimit()))
                        .setText(R.id.tv_value, UIHelper.getCouponValue(item.getVal()))
                        .setText(R.id.tv_time, "有效期至 " + item.getExpired_time());
                // With type 0 the row only shows its details: no dimming, check mark or tap
                // handling is set.
                if (mType == 0) {
                    return;
                }
                // Rows the order cannot use are drawn at half opacity but stay tappable; the tap
                // handler below repeats the check.
                if (MyApplication.getCurrentOrder().checkCoupon(Float.valueOf(item.getLimit()).intValue())) {
                    helper.itemView.setAlpha(1f);
                } else {
                    helper.itemView.setAlpha(0.5f);
                }
                helper.setVisible(R.id.iv_select,item.getId() == mSelectId ? true : false);
                helper.itemView.setOnClickListener(view -> {
                    // Tapping the selected coupon deselects it: the order loses its coupon and the
                    // result carries no available extra. notifyDataSetChanged redraws every row
                    // because the check mark can move between any two rows.
                    if(item.getId() == mSelectId){
                        mSelectId = 0;
                        setResult(Activity.RESULT_OK);
                        MyApplication.getCurrentOrder().setCoupon(null);
                        notifyDataSetChanged();
                        return;
                    }
                    // A new coupon is taken only if the order meets its limit. It replaces any
                    // previous selection, and the full refresh clears the old check mark.
                    if (MyApplication.getCurrentOrder().checkCoupon(Float.valueOf(item.getLimit()).intValue())) {
                        setResult(Activity.RESULT_OK);
                        mSelectId = item.getId();
                        MyApplication.getCurrentOrder().setCoupon(item);
                        notifyDataSetChanged();
                    }else{
                        showError("不满足使用条件");
                    }
                });
            } else {
                // For an unopened coupon only the get button reacts, and a loading indicator
                // covers the request to open it.
                helper.setOnClickListener(R.id.tv_get, view -> {
                    showLoading();
                    addSubscribe(NetworkRequest.openCoupon(item.getId())
                            .subscribeWith(new DarenObserver<String>() {
                                @Override
                                public void _onError(int code, String message) {
                                    dismissLoading();
                                    showMessage(message);
                                }

                                @Override
                                public void onSuccess(String data, String message) {
                                    dismissLoading();
                                    // The item is marked opened locally so rebinding this row
                                    // switches it to the opened branch; a dialog then shows its
                                    // value and limit.
                                    item.setIsOpen(1);
                                    notifyItemChanged(helper.getLayoutPosition());
                                    RedEnvelopeDialog dialog = new RedEnvelopeDialog(item.getVal(), item.getLimit());
                                    dialog.show(getSupportFragmentManager(), "");
                                }
                            })
                    );
                });
            }
        }
    }
}
