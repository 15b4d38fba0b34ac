package com.cyranex.customer.wxapi;

import com.cyranex.customer.common.event.PayCancelEvent;
import com.cyranex.customer.common.event.PayErrorEvent;
import com.cyranex.customer.common.event.PaySuccessEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调：WeChat starts this screen with the pay response; it posts the outcome that
 * PayActivity and RechargeActivity wait for and closes. The intent is handled as in
 * WXEntryActivity.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new PaySuccessEvent());
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            EventBus.getDefault().post(new PayCancelEvent());
        } else {
            EventBus.getDefault().post(new PayErrorEvent());
        }
        finish();
    }
}
