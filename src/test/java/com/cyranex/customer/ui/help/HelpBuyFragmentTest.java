/*
 * Robolectric tests drive the buy form in MainActivity's home tab through the shared HelpScreens
 * steps. They fill fields, answer the screens the form starts, then read the toast, the started
 * detail screen and the order the server returns. Each test opens its own MainActivity, and the
 * @After method destroys every activity the steps started so none carries into the next test.
 * Estimate-dialog tests reach the dialog through ShadowDialog, and the last test checks the draft
 * object alone, with no screen.
 */
package com.cyranex.customer.ui.help;

import static com.cyranex.customer.ui.help.HelpScreens.click;
import static com.cyranex.customer.ui.help.HelpScreens.enterSavedAddress;
import static com.cyranex.customer.ui.help.HelpScreens.form;
import static com.cyranex.customer.ui.help.HelpScreens.home;
import static com.cyranex.customer.ui.help.HelpScreens.openHome;
import static com.cyranex.customer.ui.help.HelpScreens.price;
import static com.cyranex.customer.ui.help.HelpScreens.place;
import static com.cyranex.customer.ui.help.HelpScreens.serverOrder;
import static com.cyranex.customer.ui.help.HelpScreens.text;
import static com.cyranex.customer.ui.help.HelpScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cyranex.customer.R;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.http.response.OrderModel;
import com.cyranex.customer.ui.MainActivity;
import com.cyranex.customer.ui.help.order.HelpBuyOrderInstance;
import com.cyranex.customer.ui.order.OrderDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpBuyFragmentTest {

    /**
     * Runs after every test, passing or failing, and destroys in reverse order each controller
     * HelpScreens recorded.
     */
    @After
    public void closeScreens() {
        HelpScreens.closeAll();
    }

    @Test
    public void buyAtAChosenShopIsPricedPlacedAndOpensTheNewOrder() {
        MainActivity main = openHome();
        Fragment buy = form(main);
        type(buy.getView(), R.id.et_detail, "买一杯拿铁");
        click(buy, R.id.rl_receiver_address);
        // enterSavedAddress picks the saved home address on the SenderInfoActivity the click
        // started and returns the name that screen showed, so the receiver field must echo exactly
        // that name.
        String receiver = enterSavedAddress(main, true);
        assertEquals(receiver, text(buy, R.id.tv_receiver_address));

        // The assigned-shop option is chosen before its address row is tapped. That tap starts a
        // search screen, which is never built: its intent is taken next and answered with the
        // place extras.
        click(buy, R.id.rb_assigned);
        click(buy, R.id.rl_assigned_address);
        Intent search = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(search, Activity.RESULT_OK,
                place("凤起路咖啡馆", "凤起路88号", "30.2788", "120.1605"));
        // The price arrives from the server, so the test polls until the bar's total ends in 元
        // rather than asserting right after the result.
        TestEnv.waitFor(() -> price(main).endsWith("元"));

        // The order button sits in the home fragment's price bar, not in the buy form.
        click(home(main).getView().findViewById(R.id.tv_order));
        // Success shows as a toast and then starts OrderDetailActivity with the new id in the
        // "orderId" extra. serverOrder fetches that order back, so the asserts check what the
        // server stored.
        TestEnv.waitFor(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        OrderModel order = serverOrder(detail.getIntExtra("orderId", 0));
        // Type 2 is the buy order. The chosen shop is stored as the take address and the goods
        // text as the remark.
        assertEquals(2, order.getOrderType());
        assertEquals("凤起路咖啡馆", order.getTakeAddressName());
        assertEquals(receiver, order.getReceiverAddressName());
        assertEquals("买一杯拿铁", order.getRemark());
    }

    @Test
    public void aMissingFieldIsNamedInTheOrderOfTheChecks() {
        MainActivity main = openHome();
        Fragment buy = form(main);
        // With nothing filled, the receiver address is checked before the goods text. The first
        // toast names the address; once the address is set, the next tap names the missing goods.
        click(home(main).getView().findViewById(R.id.tv_order));
        assertEquals("未选择收件人地址", ShadowToast.getTextOfLatestToast());

        click(buy, R.id.rl_receiver_address);
        enterSavedAddress(main, true);
        click(home(main).getView().findViewById(R.id.tv_order));
        assertEquals("未填写商品信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoneZeroEstimateIsKeptAndConfirmed() {
        MainActivity main = openHome();
        Fragment buy = form(main);
        // The estimate dialog's views are not in the fragment's tree, so they are reached through
        // the dialog window's decor view.
        click(buy, R.id.tv_estimate_value);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A lone "0" is expected to stay as typed. Confirming writes it back with the 元 unit and
        // closes the dialog.
        type(dialog.getWindow().getDecorView(), R.id.et_price, "0");
        assertEquals("0", text(dialog.getWindow().getDecorView(), R.id.et_price));
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("0元", text(buy, R.id.tv_estimate_value));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void anEstimateTooLongForAWholeNumberBecomes500() {
        MainActivity main = openHome();
        Fragment buy = form(main);
        click(buy, R.id.tv_estimate_value);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Eleven digits exceed the int range (2147483647). The field is expected to show 500 right
        // after typing, before any confirm.
        type(dialog.getWindow().getDecorView(), R.id.et_price, "99999999999");
        assertEquals("500", text(dialog.getWindow().getDecorView(), R.id.et_price));
    }

    @Test
    public void aResetDraftForgetsBothAddressDetails() {
        // The draft is built directly and its setters chain. After reset() both details are
        // expected to be null, while the take draft's test expects empty strings.
        HelpBuyOrderInstance order = new HelpBuyOrderInstance();
        order.setSendAddressDetail("A座1201").setReceiveAddressDetail("12号摊位");
        order.reset();
        assertNull(order.getSendAddressDetail());
        assertNull(order.getReceiveAddressDetail());
    }
}
