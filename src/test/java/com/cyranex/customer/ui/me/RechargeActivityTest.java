/*
 * Drives the recharge screen through both payment channels and the pay callback. The Alipay path
 * selects the third amount, switches the channel and pays. The answer it gets is not a paid one,
 * so PayFailActivity opens with an error toast and the stored balance is unchanged. The WeChat
 * path sends the order to the SDK, then replays WeChat's answers by starting WXPayEntryActivity
 * with a PayResp.
 */
package com.cyranex.customer.ui.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.ui.order.PayFailActivity;
import com.cyranex.customer.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    /**
     * Builds the intent WeChat would deliver to the pay callback, carrying a PayResp with only
     * errCode set.
     */
    private static Intent weChatAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return TestEnv.weChatAnswer(WXPayEntryActivity.class, resp);
    }

    @Test
    public void alipayUnpaidAnswerShowsTheFailure() {
        TestEnv.login();
        String balance = DarenTempManager.getUserInfo().getBalance();
        RechargeActivity recharge = Screens.open(RechargeActivity.class, null);
        RecyclerView amounts = recharge.findViewById(R.id.rv_content);
        // Child 2 is the third amount shown; clicking it selects that amount for the order.
        amounts.getChildAt(2).performClick();
        // ButterKnife's listeners take one click per main-looper turn.
        TestEnv.waitFor(() -> true);
        recharge.findViewById(R.id.ll_alipay).performClick();
        TestEnv.waitFor(() -> true);
        recharge.findViewById(R.id.btn_recharge).performClick();

        assertEquals(PayFailActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertEquals("支付异常", ShadowToast.getTextOfLatestToast());
        assertEquals(balance, DarenTempManager.getUserInfo().getBalance());
    }

    @Test
    public void weChatOrderGoesToWeChatAndItsAnswerComesThroughThePayCallback() {
        TestEnv.login();
        RechargeActivity recharge = Screens.open(RechargeActivity.class, null);
        // No channel or amount is chosen, so the screen's defaults send this order through WeChat.
        recharge.findViewById(R.id.btn_recharge).performClick();
        // The server's pay parameters reach the SDK, which cannot hand them to WeChat here.
        TestEnv.waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq")));

        // In the WeChat SDK, errCode -2 means the user cancelled and only brings a cancel toast;
        // -1 is a general error and opens PayFailActivity with the error toast.
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(-2)).setup();
        TestEnv.waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(-1)).setup();
        assertEquals(PayFailActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertEquals("支付异常", ShadowToast.getTextOfLatestToast());
    }
}
