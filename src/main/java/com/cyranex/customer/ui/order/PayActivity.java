/*
 * Shows the price breakdown of one order and lets the user pay it by Weixin, Alipay or wallet
 * balance. initView fetches the balance, then the order, and only then fills the views and
 * preselects a method by simulating a click. onViewClicked records the chosen method in type and,
 * for the pay button, sends the matching server request. Outcomes return by several routes: the
 * Alipay SDK result inside alipay, the wallet response calling onPaySuccessEvent directly, and
 * PayCancelEvent, PayErrorEvent and PaySuccessEvent delivered through EventBus, which useEventBus
 * turns on. mCurrentOrder stays null until the order loads, and the click and success handlers
 * read it.
 */
package com.cyranex.customer.ui.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.common.Const;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.common.event.OrderStatusChangeEvent;
import com.cyranex.customer.common.event.PayCancelEvent;
import com.cyranex.customer.common.event.PayErrorEvent;
import com.cyranex.customer.common.event.PaySuccessEvent;
import com.cyranex.customer.common.widget.StatusView;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.OrderModel;
import com.cyranex.customer.http.response.WeiXinPayResponse;
import com.cyranex.customer.utils.LogUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends SimpleActivity, which supplies initView, getLayout, addSubscribe, the loading and
 * message helpers, and the EventBus registration that useEventBus enables.
 */
public class PayActivity extends SimpleActivity {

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
    @Bind(R.id.tv_service_price)
    TextView mTvServicePrice;
    /**
     * Declared as a RelativeLayout even though the name says Ll; the binder's cast uses this
     * declared type, so the layout view must match it.
     */
    @Bind(R.id.ll_service_price)
    RelativeLayout mLlServicePrice;
    @Bind(R.id.tv_item_price)
    TextView mTvItemPrice;
    @Bind(R.id.ll_item_price)
    RelativeLayout mLlItemPrice;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.iv_weixin)
    ImageView mIvWeixin;
    @Bind(R.id.iv_alipay)
    ImageView mIvAlipay;
    @Bind(R.id.ll_alipay)
    LinearLayout mLlAlipay;
    @Bind(R.id.tv_wallet_balance)
    TextView mTvWalletBalance;
    @Bind(R.id.iv_wallet)
    ImageView mIvWallet;
    @Bind(R.id.ll_wallet)
    LinearLayout mLlWallet;
    @Bind(R.id.btn_pay)
    Button mBtnPay;
    @Bind(R.id.ll_weixin)
    LinearLayout mLlWeixin;
    @Bind(R.id.statusView)
    StatusView mStatusView;
    @Bind(R.id.tv_base)
    TextView mTvBase;
    @Bind(R.id.tv_extra_distance)
    TextView mTvExtraDistance;
    @Bind(R.id.tv_extra_price)
    TextView mTvExtraPrice;
    @Bind(R.id.rl_extra_distance)
    RelativeLayout mRlExtraDistance;
    @Bind(R.id.tv_weather)
    TextView mTvWeather;
    @Bind(R.id.rl_weather)
    RelativeLayout mRlWeather;
    @Bind(R.id.ll_service_container)
    LinearLayout mLlServiceContainer;
    @Bind(R.id.tv_coupon)
    TextView mTvCoupon;
    @Bind(R.id.ll_coupon)
    RelativeLayout mRlCoupon;

    @Bind(R.id.tv_service)
    TextView mTvService;

    /**
     * Assigned once, when the order detail request succeeds. onViewClicked, alipay and
     * onPaySuccessEvent dereference it, so they depend on the order having loaded first.
     */
    private OrderModel mCurrentOrder;

    /**
     * Only the order id travels in the intent; initView reads it back with 0 as the fallback.
     */
    public static Intent buildIntent(Context context, int orderId) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    @Override
    protected void initView() {
        initStatusBar();
        setTitle("在线支付");
        // A missing extra yields 0, which is passed unchanged to getOrderDetail.
        int orderId = getIntent().getIntExtra("orderId", 0);
        // Clears the shared temporary order when the screen opens; onDestroy clears it again when
        // the screen closes.
        DarenTempManager.setTempOrder(null);
        mStatusView.showLoading();
        // The requests are chained: the order is requested only after the balance succeeds,
        // because the preselection below compares the order total against the balance stored in
        // this step. A failure at either stage shows the error state instead of the content.
        addSubscribe(NetworkRequest.getBalance().subscribeWith(new DarenObserver<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // The balance is kept as the string the server returned and is parsed with
                // Double.valueOf wherever it is compared, so a non-numeric value throws at those
                // points.
                DarenTempManager.getUserInfo().setBalance(result);
                addSubscribe(NetworkRequest.getOrderDetail(orderId)
                        .subscribeWith(new DarenObserver<OrderModel>() {
                            @Override
                            public void onSuccess(OrderModel result, String msg) {
                                mStatusView.loadCompleted();
                                mCurrentOrder = result;
                                mTvWalletBalance.setText(String.format("我的钱包（余额¥%s）", DarenTempManager.getUserInfo().getBalance()));
                                // A balance that covers the final price (10.00 against 10.0
                                // included) defaults to the wallet. performClick runs
                                // onViewClicked, so the icons and type are set in one place. The
                                // wallet branch there repeats this check.
                                if (Double.valueOf(DarenTempManager.getUserInfo().getBalance()) >= mCurrentOrder.getFinalPrice()) {
                                    mLlWallet.performClick();
                                } else {
                                    mLlWeixin.performClick();
                                }
                                // The pay button and the total both show the final price; the
                                // breakdown rows below show its parts.
                                mBtnPay.setText(String.format("确定支付%s元", result.getFinalPrice()));
                                mTvCount.setText("¥" + result.getFinalPrice());
                                // The breakdown starts collapsed. Tapping ll_service_price toggles
                                // it, except for universal orders.
                                mLlServiceContainer.setVisibility(View.GONE);
                                // Universal orders label the row as a service fee and leave
                                // mTvBase untouched. Every other order type labels it as a
                                // delivery fee and shows the delivery money both in the row and in
                                // the breakdown's base line.
                                if (result.getOrderType() == Const.ORDER_TYPE_UNIVERSAL) {
                                    mTvService.setText("服务费");
                                    mTvServicePrice.setText("¥" + result.getServiceMoney());
                                } else {
                                    mTvService.setText("配送费");
                                    mTvBase.setText("¥" + result.getDeliveryMoney());
                                    mTvServicePrice.setText("¥" + result.getDeliveryMoney());
                                }
                                // Each optional row sets its visibility in both branches. The
                                // weather and extra-distance rows appear only for a positive
                                // amount; for example, a weather amount of 0 hides its row.
                                if (result.getWeatherMoney() > 0) {
                                    mRlWeather.setVisibility(View.VISIBLE);
                                    mTvWeather.setText("¥" + result.getWeatherMoney());
                                } else {
                                    mRlWeather.setVisibility(View.GONE);
                                }

                                if (result.getDistanceMoney() > 0) {
                                    mRlExtraDistance.setVisibility(View.VISIBLE);
                                    mTvExtraDistance.setText("距离附加 " + result.getExtraDistance() + "公里");
                                    mTvExtraPrice.setText("¥" + result.getDistanceMoney());
                                } else {
                                    mRlExtraDistance.setVisibility(View.GONE);
                                }

                                // A coupon id of 0 means no coupon, and the discount row is
                                // hidden.
                                if (result.getCouponId() != 0) {
                                    mRlCoupon.setVisibility(View.VISIBLE);
                                    mTvCoupon.setText("¥" + result.getDiscount());
                                } else {
                                    mRlCoupon.setVisibility(View.GONE);
                                }

                                // Only ORDER_TYPE_BUY orders show the item price row, filled from
                                // getDarenMoney.
                                if (result.getOrderType() == Const.ORDER_TYPE_BUY) {
                                    mLlItemPrice.setVisibility(View.VISIBLE);
                                    mTvItemPrice.setText("¥" + result.getDarenMoney());
                                } else {
                                    mLlItemPrice.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void _onError(int code, String msg) {
                                mStatusView.loadError();
                            }
                        }));
            }

            @Override
            public void _onError(int code, String msg) {
                mStatusView.loadError();
            }
        }));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay;
    }

    @SuppressLint("CheckResult")
    private void alipay(String payInfo) {
        // payV2 blocks while the Alipay UI runs, so it is executed on an io thread;
        // Observable.just(1) serves only to move there. The result is handled back on the UI
        // thread because showMessage, setResult and finish touch the activity.
        Observable.just(1).observeOn(Schedulers.io()).subscribe(integer -> {
            PayTask alipay = new PayTask(PayActivity.this);
            Map<String, String> result = alipay.payV2(payInfo, true);
            LogUtil.info("pay", result.toString());
            runOnUiThread(() -> {
                // Only a resultStatus of 9000 takes the success branch, and every other value
                // shows the failure message. A map with no resultStatus key would throw
                // NullPointerException at equals.
                if (result.get("resultStatus").equals("9000")) {
                    showMessage("支付成功");
                    setResult(RESULT_OK);
                    // Announces the order as COMPLETED so subscribers elsewhere can update, then
                    // closes this screen with RESULT_OK.
                    EventBus.getDefault().post(new OrderStatusChangeEvent(mCurrentOrder.getOrderId(), 0, Const.OrderStatus.COMPLETED));
                    finish();
                } else {
                    showMessage("支付失败");
                }
            });
        });
    }

    /**
     * The selected payment method. It keeps Java's default until a method row is clicked; initView
     * clicks the wallet or Weixin row once the order loads.
     */
    private int type;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayCanceledEvent(PayCancelEvent event) {
        dismissLoading();
        showError("取消支付");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayErrorEvent(PayErrorEvent event) {
        dismissLoading();
        startActivity(new Intent(this, PayFailActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        dismissLoading();
        DarenTempManager.refreshBalance();
        EventBus.getDefault().post(new OrderStatusChangeEvent(mCurrentOrder.getOrderId(), 0, Const.OrderStatus.COMPLETED));
        startActivity(new Intent(this, PaySuccessActivity.class));
        finishWithoutAnim();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.btn_pay, R.id.ll_alipay, R.id.ll_wallet, R.id.ll_weixin, R.id.ll_service_price})
    public void onViewClicked(View view) {
        // Method rows only change the selection and type, the service row toggles the breakdown,
        // and only btn_pay contacts the server.
        switch (view.getId()) {
            case R.id.ll_service_price:
                // Universal orders have no delivery breakdown to show, so the tap is ignored;
                // other types flip the container between GONE and VISIBLE.
                if (mCurrentOrder.getOrderType() == Const.ORDER_TYPE_UNIVERSAL) {
                    return;
                }
                if (mLlServiceContainer.getVisibility() == View.VISIBLE) {
                    mLlServiceContainer.setVisibility(View.GONE);
                } else {
                    mLlServiceContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_weixin:
                // Each method branch sets all three icons, so exactly one shows as selected after
                // any successful choice.
                mIvAlipay.setImageResource(R.drawable.unselect);
                mIvWeixin.setImageResource(R.drawable.select);
                mIvWallet.setImageResource(R.drawable.unselect);
                type = Const.PayType.WEIXIN;
                break;
            case R.id.ll_alipay:
                mIvAlipay.setImageResource(R.drawable.select);
                mIvWeixin.setImageResource(R.drawable.unselect);
                mIvWallet.setImageResource(R.drawable.unselect);
                type = Const.PayType.ALIPAY;
                break;
            case R.id.ll_wallet:
                // A balance below the final price is refused, and the previous selection is left
                // unchanged.
                if (Double.valueOf(DarenTempManager.getUserInfo().getBalance()) < mCurrentOrder.getFinalPrice()) {
                    showMessage("余额不足");
                    return;
                }
                mIvAlipay.setImageResource(R.drawable.unselect);
                mIvWeixin.setImageResource(R.drawable.unselect);
                mIvWallet.setImageResource(R.drawable.select);
                type = Const.PayType.WALLET;
                break;
            case R.id.btn_pay:
                // The loading indicator goes up before the request; the request callbacks take it
                // down again.
                showLoading();
                switch (type) {
                    case Const.PayType.ALIPAY:
                        // Alipay takes two steps: the server returns the order info string, and
                        // alipay hands it to the SDK off the main thread.
                        addSubscribe(NetworkRequest
                                .payOrder(mCurrentOrder.getOrderId(), Const.PayType.ALIPAY)
                                .subscribeWith(new DarenObserver<String>() {
                                    @Override
                                    public void onSuccess(String result, String msg) {
                                        PayActivity.this.dismissLoading();
                                        alipay(result);
                                    }

                                    @Override
                                    public void _onError(int code, String msg) {
                                        showError(msg);
                                        PayActivity.this.dismissLoading();
                                        // Error handling reuses the EventBus subscriber as a plain
                                        // method call, which opens PayFailActivity.
                                        onPayErrorEvent(new PayErrorEvent());
                                    }
                                }));
                        break;
                    case Const.PayType.WEIXIN:
                        addSubscribe(NetworkRequest
                                .payOrderByWeiXin(mCurrentOrder.getOrderId())
                                .subscribeWith(new DarenObserver<WeiXinPayResponse>() {
                                    @Override
                                    public void onSuccess(WeiXinPayResponse result, String msg) {
                                        // Copies the server's prepay fields into the Weixin SDK
                                        // request; timeStamp is a String field in PayReq, hence
                                        // the concatenation with an empty string.
                                        PayReq req = new PayReq();
                                        req.appId = result.getAppid();
                                        req.nonceStr = result.getNoncestr();
                                        req.packageValue = result.getPackageX();
                                        req.partnerId = result.getPartnerid();
                                        req.sign = result.getSign();
                                        req.prepayId = result.getPrepayid();
                                        req.timeStamp = result.getTimestamp() + "";

                                        IWXAPI wxApi = WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WEIXIN_APP_ID");
                                        // registerApp uses the appId from the server response.
                                        // sendReq hands control to Weixin, and this callback does
                                        // not wait for the payment outcome.
                                        wxApi.registerApp(req.appId);
                                        wxApi.sendReq(req);
                                    }

                                    @Override
                                    public void _onError(int code, String msg) {
                                        dismissLoading();
                                        onPayErrorEvent(new PayErrorEvent());
                                    }
                                }));
                        break;
                    // The wallet charge completes on the server, so success goes straight to
                    // onPaySuccessEvent with no SDK step.
                    case Const.PayType.WALLET:
                        // 余额支付
                        addSubscribe(NetworkRequest
                                .payOrder(mCurrentOrder.getOrderId(), Const.PayType.WALLET)
                                .subscribeWith(new DarenObserver<String>() {
                                    @Override
                                    public void onSuccess(String result, String msg) {
                                        dismissLoading();
                                        onPaySuccessEvent(new PaySuccessEvent());
                                    }

                                    @Override
                                    public void _onError(int code, String msg) {
                                        // The server message is shown before the failure screen
                                        // opens, so the user sees why the charge was refused.
                                        showError(msg);
                                        dismissLoading();
                                        onPayErrorEvent(new PayErrorEvent());
                                    }
                                }));
                        break;
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the temporary order again so it does not outlive this screen, mirroring the call
        // at the start of initView.
        DarenTempManager.setTempOrder(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.info("Pay", "onActivityResult");
    }
}
