/*
 * Tests of the service form, tab 2 of the home tab, whose fee is chosen in a dialog instead of
 * waiting for a server price. The first test fills the text and address, enters an other amount,
 * checks that form and price bar both show it, then places the order and reads it back. The second
 * shows that an amount below 20 is refused with the dialog left open. The third checks the draft's
 * reset alone.
 */
package com.cyranex.customer.ui.help;

import static com.cyranex.customer.ui.help.HelpScreens.click;
import static com.cyranex.customer.ui.help.HelpScreens.enterSavedAddress;
import static com.cyranex.customer.ui.help.HelpScreens.home;
import static com.cyranex.customer.ui.help.HelpScreens.openHome;
import static com.cyranex.customer.ui.help.HelpScreens.price;
import static com.cyranex.customer.ui.help.HelpScreens.openTab;
import static com.cyranex.customer.ui.help.HelpScreens.serverOrder;
import static com.cyranex.customer.ui.help.HelpScreens.text;
import static com.cyranex.customer.ui.help.HelpScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyranex.customer.R;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.http.response.OrderModel;
import com.cyranex.customer.ui.MainActivity;
import com.cyranex.customer.ui.help.order.HelpUniversalOrderInstance;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpUniversalFragmentTest {

    @After
    public void closeScreens() {
        HelpScreens.closeAll();
    }

    @Test
    public void serviceOrderIsPricedLocallyAndPlaced() {
        MainActivity main = openHome();
        Fragment service = openTab(main, 2);
        type(service.getView(), R.id.et_detail, "上门修水管");
        click(service, R.id.rl_address);
        String address = enterSavedAddress(main, true);
        assertEquals(address, text(service, R.id.tv_address));

        click(service, R.id.rl_price);
        // The fee dialog is reached through its window's decor view. The other option is tapped
        // before the amount is typed into et_price.
        View fees = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(fees.findViewById(R.id.fl_other));
        type(fees, R.id.et_price, "35");
        click(fees.findViewById(R.id.tv_confirm));
        // 35 comes back as the float text "35.0元" in both the form and the bar. The bar's distance
        // line reads 服务费 instead of a distance.
        assertEquals("35.0元", text(service, R.id.tv_price));
        assertEquals("35.0元", price(main));
        assertEquals("服务费", text(home(main).getView(), R.id.tv_distance));
        // Ticking accept-bargaining here is expected to be stored as isPremium 0 below.
        click(service, R.id.cb_accept_bargaining);

        click(home(main).getView().findViewById(R.id.tv_order));
        TestEnv.waitFor(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent detail = shadowOf(main).getNextStartedActivity();
        OrderModel order = serverOrder(detail.getIntExtra("orderId", 0));
        // Type 3 is the service order; the fee is compared as a float within 0.001.
        assertEquals(3, order.getOrderType());
        assertEquals(35f, order.getServiceMoney(), 0.001);
        assertEquals(0, order.getIsPremium());
        assertEquals("上门修水管", order.getRemark());
    }

    @Test
    public void anOtherAmountBelowTwentyIsRefused() {
        MainActivity main = openHome();
        Fragment service = openTab(main, 2);
        click(service, R.id.rl_price);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.fl_other));
        type(dialog.getWindow().getDecorView(), R.id.et_price, "15");
        click(dialog.findViewById(R.id.tv_confirm));
        // 15 is below the 20 minimum. The toast names the limit, the dialog stays open and the
        // form's price stays empty.
        assertEquals("服务费不能小于20元", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("", text(service, R.id.tv_price));
    }

    @Test
    public void aResetDraftForgetsTheReceiveAddressDetail() {
        // The service draft has only a receive detail, and reset is expected to set it to null.
        HelpUniversalOrderInstance order = new HelpUniversalOrderInstance();
        order.setReceiveAddressDetail("12号摊位");
        order.reset();
        assertNull(order.getReceiveAddressDetail());
    }
}
