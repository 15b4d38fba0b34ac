/*
 * Exercises the pay screen with the wallet, Alipay and WeChat, and checks which result page opens
 * and what the order shows afterwards. openPay waits until the pay button shows its amount, then
 * drops the activities started so far, so Screens.nextStarted returns the page that paying starts.
 * A WeChat answer is delivered by building WXPayEntryActivity with an intent from
 * TestEnv.weChatAnswer. Here errCode 0 means success, -1 an error and -2 a cancel.
 */
package com.cyranex.customer.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.utils.ToastUtil;
import com.cyranex.customer.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private static PayActivity openPay(int orderId) {
        TestEnv.login();
        PayActivity pay = Screens.open(PayActivity.class,
                PayActivity.buildIntent(RuntimeEnvironment.getApplication(), orderId));
        TestEnv.waitFor(() -> OrderScreens.text(pay, R.id.btn_pay).startsWith("确定支付"));
        OrderScreens.drainStarted();
        return pay;
    }

    /**
     * A fragment under the empty tag marks the wait while a payment is pending. payByWeChatAnswers
     * uses it to see that wait start and end.
     */
    private static boolean loading(PayActivity pay) {
        return pay.getSupportFragmentManager().findFragmentByTag("") != null;
    }

    /**
     * Reads the drawable resource an ImageView was created from, so the select and unselect icons
     * can be compared by resource id.
     */
    private static int icon(PayActivity pay, int id) {
        return shadowOf(((ImageView) pay.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static Intent weChatAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return TestEnv.weChatAnswer(WXPayEntryActivity.class, resp);
    }

    /** From the detail: wallet chosen, the server takes the balance, success page, order completed. */
    @Test
    public void payByWallet() {
        OrderHistoryFragment list = OrderScreens.openOrderTab();
        OrderDetailActivity detail = OrderScreens.openDetail(1006);
        assertEquals("待支付", OrderScreens.text(detail, R.id.tv_order_status));
        OrderScreens.click(detail, R.id.tv_pay);
        PayActivity pay = Screens.open(PayActivity.class, Screens.nextStarted());
        TestEnv.waitFor(() -> OrderScreens.text(pay, R.id.btn_pay).startsWith("确定支付"));
        // This account holds 200.00, enough for the order, so the wallet starts out chosen.
        assertEquals("我的钱包（余额¥200.00）", OrderScreens.text(pay, R.id.tv_wallet_balance));
        assertEquals(R.drawable.select, icon(pay, R.id.iv_wallet));
        assertEquals("配送费", OrderScreens.text(pay, R.id.tv_service));
        // The button repeats the total without its leading "¥" and adds "元".
        assertEquals("确定支付" + OrderScreens.text(pay, R.id.tv_count).substring(1) + "元", OrderScreens.text(pay, R.id.btn_pay));

        OrderScreens.click(pay, R.id.btn_pay);
        // Paying opens the success page and finishes the pay screen. The detail and the list each
        // learn of the payment on their own, so both are polled.
        Intent success = Screens.nextStarted();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(pay.isFinishing());
        TestEnv.waitFor(() -> OrderScreens.text(detail, R.id.tv_order_status).equals("已完成"));
        // The orders tab, where the order is below the top row, reloads with it completed.
        TestEnv.waitFor(() -> OrderScreens.text(OrderScreens.row(list, 1006), R.id.tv_state).equals("已完成"));

        // The success page is opened by hand from the captured intent, and next(null) closes it.
        PaySuccessActivity page = Screens.open(PaySuccessActivity.class, success);
        assertEquals("支付成功", OrderScreens.text(page, R.id.tv_title));
        page.next(null);
        assertTrue(page.isFinishing());
    }

    /** The server's order string goes to the Alipay SDK, whose unpaid answer shows "支付失败". */
    @Test
    public void payByAlipayEndsUnpaid() {
        PayActivity pay = openPay(1005);
        OrderScreens.click(pay, R.id.ll_alipay);
        assertEquals(R.drawable.select, icon(pay, R.id.iv_alipay));
        OrderScreens.click(pay, R.id.btn_pay);
        // The Alipay answer here is unpaid, so the pay screen stays open for another try.
        OrderScreens.waitForToast("支付失败");
        assertFalse(pay.isFinishing());
    }

    /** WeChat's answers at the callback screen: cancel ends the wait, error opens the failure page, success the success page. */
    @Test
    public void payByWeChatAnswers() {
        PayActivity pay = openPay(1005);
        OrderScreens.click(pay, R.id.ll_weixin);
        OrderScreens.click(pay, R.id.btn_pay);
        // The WeChat wait shows at once. Building the callback activity with an answer then
        // delivers that result to the pay screen.
        assertTrue(loading(pay));
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(-2)).setup();
        OrderScreens.waitForToast("取消支付");
        TestEnv.waitFor(() -> !loading(pay));
        assertFalse(pay.isFinishing());

        OrderScreens.click(pay, R.id.btn_pay);
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(-1)).setup();
        // An error answer opens the failure page rather than only showing a toast.
        assertEquals(PayFailActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        OrderScreens.click(pay, R.id.btn_pay);
        WXPayEntryActivity callback = Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(0)).setup().get();
        // A success answer finishes the callback activity at once. The pay screen closes only once
        // the result reaches it, hence the wait before checking for the success page.
        assertTrue(callback.isFinishing());
        TestEnv.waitFor(pay::isFinishing);
        assertEquals(PaySuccessActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    /** A refused pay request shows the server's message and the failure page, on the main thread. */
    @Test
    public void refusedPayShowsMessageAndFailurePage() {
        PayActivity pay = openPay(1001);
        // As on a fresh start: the shared toast is made by the first message, on the caller's thread.
        ToastUtil.toast = null;
        OrderScreens.click(pay, R.id.ll_alipay);
        OrderScreens.click(pay, R.id.btn_pay);
        // Order 1001 is already completed, so the server refuses the pay request. Its own message
        // is shown, followed by the failure page.
        OrderScreens.waitForToast("该订单无需支付");
        assertEquals(PayFailActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    /** A balance short of the total leaves WeChat chosen and refuses the wallet with "余额不足". */
    @Test
    public void walletRefusedWhenTheBalanceIsShort() {
        // A second account with a zero balance pays its own order 901, so WeChat is chosen first
        // instead of the wallet.
        TestEnv.loginAs("13800000001");
        PayActivity pay = Screens.open(PayActivity.class, PayActivity.buildIntent(RuntimeEnvironment.getApplication(), 901));
        TestEnv.waitFor(() -> OrderScreens.text(pay, R.id.btn_pay).startsWith("确定支付"));
        assertEquals("我的钱包（余额¥0.00）", OrderScreens.text(pay, R.id.tv_wallet_balance));
        assertEquals(R.drawable.select, icon(pay, R.id.iv_weixin));
        // Choosing the wallet with too little balance is refused. The icons prove the choice stays
        // on WeChat.
        OrderScreens.click(pay, R.id.ll_wallet);
        OrderScreens.waitForToast("余额不足");
        assertEquals(R.drawable.select, icon(pay, R.id.iv_weixin));
        assertEquals(R.drawable.unselect, icon(pay, R.id.iv_wallet));
    }
}
