/*
 * Lets the user pick a top-up amount from a six-cell grid and a payment channel, then starts a
 * recharge. onViewClicked records the channel in pay, and the recharge button requests an order
 * from the server. The Alipay branch runs the Alipay SDK on a background thread and then calls the
 * same success or error handlers that also receive EventBus pay events. The selected grid
 * position, type, is shared: the adapter highlights it, and the request and the balance update
 * turn it into an amount through UIHelper.getRecharge.
 */
package com.cyranex.customer.ui.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.common.event.PayCancelEvent;
import com.cyranex.customer.common.event.PayErrorEvent;
import com.cyranex.customer.common.event.PaySuccessEvent;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.WeiXinPayResponse;
import com.cyranex.customer.ui.order.PayFailActivity;
import com.cyranex.customer.ui.order.PaySuccessActivity;
import com.cyranex.customer.utils.LogUtil;
import com.cyranex.customer.utils.UIHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends SimpleActivity {

    @Bind(R.id.rv_content)
    RecyclerView mRvContent;
    @Bind(R.id.iv_weixin)
    ImageView mIvWeixin;
    @Bind(R.id.ll_weixin)
    LinearLayout mLlWeixin;
    @Bind(R.id.iv_alipay)
    ImageView mIvAlipay;
    @Bind(R.id.ll_alipay)
    LinearLayout mLlAlipay;
    @Bind(R.id.iv_unionpay)
    ImageView mIvUnionpay;
    @Bind(R.id.ll_unionpay)
    LinearLayout mLlUnionpay;

    /**
     * Payment channel code set by the row clicks: 1 for the Alipay row, 2 for the WeChat row, 3
     * for the UnionPay row. The default 2 matches the WeChat tick that initView sets.
     */
    int pay = 2;

    @Override
    protected void initView() {
        setTitle("账户储值");
        initStatusBar();
        mIvWeixin.setImageResource(R.drawable.select);

        // Three columns for six amounts gives two rows. The list order fixes the positions that
        // type indexes; for example, position 2 is the "500元" cell.
        mRvContent.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        ArrayList<String> data = new ArrayList<>();
        data.add("200元");
        data.add("300元");
        data.add("500元");
        data.add("600元");
        data.add("800元");
        data.add("1000元");
        new MyAdapter(R.layout.item_type, data).bindToRecyclerView(mRvContent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.ll_weixin, R.id.ll_alipay, R.id.ll_unionpay, R.id.btn_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_weixin:
                // Each row click sets one icon to select and the other two to unselect, so exactly
                // one channel appears chosen.
                pay = 2;
                mIvAlipay.setImageResource(R.drawable.unselect);
                mIvUnionpay.setImageResource(R.drawable.unselect);
                mIvWeixin.setImageResource(R.drawable.select);
                break;
            case R.id.ll_alipay:
                pay = 1;
                mIvAlipay.setImageResource(R.drawable.select);
                mIvUnionpay.setImageResource(R.drawable.unselect);
                mIvWeixin.setImageResource(R.drawable.unselect);
                break;
            case R.id.ll_unionpay:
                pay = 3;
                mIvAlipay.setImageResource(R.drawable.unselect);
                mIvUnionpay.setImageResource(R.drawable.select);
                mIvWeixin.setImageResource(R.drawable.unselect);
                break;
            case R.id.btn_recharge:
                // The loading indicator is shown before the request; the success and error
                // callbacks below dismiss it.
                showLoading();
                switch (pay) {
                    case 1:
                        // The amount is sent as text built from UIHelper.getRecharge(type). On
                        // success, the server's order string is handed to alipay().
                        addSubscribe(NetworkRequest.rechargeByAli("" + UIHelper.getRecharge(type), pay)
                                .subscribeWith(new DarenObserver<String>() {
                                    @Override
                                    public void onSuccess(String orderInfo, String message) {
                                        dismissLoading();
                                        alipay(orderInfo);
                                    }

                                    @Override
                                    public void _onError(int status, String message) {
                                        dismissLoading();
                                    }
                                })
                        );
                        break;
                    case 2:
                        // On success, the WeChat pay parameters from the server are copied field
                        // by field into a PayReq and sent through a WeChat API object created with
                        // the returned app id.
                        addSubscribe(NetworkRequest.rechargeByWeiXin("" + UIHelper.getRecharge(type))
                                .subscribeWith(new DarenObserver<WeiXinPayResponse>() {
                                    @Override
                                    public void onSuccess(WeiXinPayResponse bean, String message) {
                                        dismissLoading();

                                        PayReq payReq = new PayReq();

                                        payReq.appId = bean.getAppid();
                                        payReq.nonceStr = bean.getNoncestr();
                                        payReq.packageValue = bean.getPackageX();
                                        payReq.partnerId = bean.getPartnerid();
                                        payReq.sign = bean.getSign();
                                        payReq.prepayId = bean.getPrepayid();
                                        payReq.timeStamp = bean.getTimestamp() + "";

                                        IWXAPI api = WXAPIFactory.createWXAPI(RechargeActivity.this, payReq.appId);
                                        api.registerApp(payReq.appId);
                                        api.sendReq(payReq);
                                    }

                                    @Override
                                    public void _onError(int status, String message) {
                                        dismissLoading();
                                    }
                                })
                        );
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                }
                break;
        }
    }

    /**
     * Runs on the main thread because it touches the loading dialog. It shows a message and leaves
     * this screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayCancelEvent(PayCancelEvent event) {
        dismissLoading();
        showError("取消支付");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayErrorEvent(PayErrorEvent event) {
        // Unlike cancel, an error also opens PayFailActivity; this screen is not finished.
        dismissLoading();
        showError("支付异常");
        startActivity(new Intent(RechargeActivity.this, PayFailActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        // Also called directly from alipay() on the UI thread. Opens the success screen, adds the
        // recharged amount to the cached balance, then closes this screen without animation.
        dismissLoading();
        startActivity(new Intent(RechargeActivity.this, PaySuccessActivity.class));
        // The cached balance string is parsed, increased and stored back as text. For example, a
        // balance of "150" plus an amount of 200 becomes "350.0", because the sum is a double.
        DarenTempManager.getUserInfo().setBalance(""+(Double.valueOf(DarenTempManager.getUserInfo().getBalance()) + UIHelper.getRecharge(type)));
        finishWithoutAnim();
    }

    /**
     * Alipay's payV2 blocks until the user finishes, so it runs on an io scheduler thread. The
     * result map is then read on the UI thread.
     */
    @SuppressLint("CheckResult")
    private void alipay(String orderInfo) {
        Observable.just(1)
                .observeOn(Schedulers.io())
                .subscribe(integer -> {
                    PayTask alipay = new PayTask(RechargeActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    LogUtil.info("pay", result.toString());

                    RechargeActivity.this.runOnUiThread(() -> {
                        String resultStatus = result.get("resultStatus");
                        // A resultStatus of "9000" is treated as success; any other status goes to
                        // onPayErrorEvent.
                        if (resultStatus.equals("9000")) {
                            onPaySuccessEvent(new PaySuccessEvent());
                        } else {
                            onPayErrorEvent(new PayErrorEvent());
                        }
                    });
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_content, item);
            // The highlight is keyed to the cell's layout position, the same index that
            // UIHelper.getRecharge receives.
            if (helper.getLayoutPosition() == type) {
                helper.setBackgroundRes(R.id.tv_content, R.drawable.item_type_select);
                helper.setTextColor(R.id.tv_content, Color.WHITE);
            } else {
                helper.setBackgroundRes(R.id.tv_content, R.drawable.item_type_unselect);
                helper.setTextColor(R.id.tv_content, getResources().getColor(R.color.color_283653));
            }

            // The listener reads the holder's position at click time, not the position at bind
            // time.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the old and new cells are rebound. Moving from position 0 to 4
                    // refreshes rows 0 and 4, and convert repaints each one from the updated type.
                    int last = type;
                    type = helper.getLayoutPosition();
                    notifyItemChanged(last);
                    notifyItemChanged(type);
                }
            });
        }
    }

    /**
     * Selected amount position, 0 to 5 across the six cells; it starts at the first cell. The
     * adapter writes it, and the recharge request and success handler read it.
     */
    int type = 0;
}
