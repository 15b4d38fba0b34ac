/*
 * Robolectric tests of the take-and-deliver form, tab 1 of the home tab, from the device location
 * through each field to the order the server stores. locate() first runs LocationService on a
 * simulated fix, so the current POI exists when the form opens. Every started screen is built from
 * its intent by startNext and answered back, and the item and time dialogs are reached through
 * ShadowDialog. The last test checks the draft's reset alone.
 */
package com.cyranex.customer.ui.help;

import static com.cyranex.customer.ui.help.HelpScreens.answer;
import static com.cyranex.customer.ui.help.HelpScreens.click;
import static com.cyranex.customer.ui.help.HelpScreens.enterSavedAddress;
import static com.cyranex.customer.ui.help.HelpScreens.home;
import static com.cyranex.customer.ui.help.HelpScreens.locate;
import static com.cyranex.customer.ui.help.HelpScreens.openHome;
import static com.cyranex.customer.ui.help.HelpScreens.price;
import static com.cyranex.customer.ui.help.HelpScreens.openTab;
import static com.cyranex.customer.ui.help.HelpScreens.serverOrder;
import static com.cyranex.customer.ui.help.HelpScreens.startNext;
import static com.cyranex.customer.ui.help.HelpScreens.text;
import static com.cyranex.customer.ui.help.HelpScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.http.response.OrderModel;
import com.cyranex.customer.ui.MainActivity;
import com.cyranex.customer.ui.help.order.HelpTakeOrderInstance;
import com.cyranex.customer.ui.help.order.SenderInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpTakeFragmentTest {

    @After
    public void closeScreens() {
        HelpScreens.closeAll();
    }

    @Test
    public void takeAndDeliverIsFilledPricedAndPlaced() {
        // locate runs before the home tab opens, and the form's start field is then expected to
        // show the current POI title.
        locate();
        MainActivity main = openHome();
        Fragment take = openTab(main, 1);
        String here = DarenTempManager.getCurrentPoi().getTitle();
        assertEquals(here, text(take, R.id.tv_from));

        click(take, R.id.rl_from);
        // The sender screen opens with the current address already shown. The test adds a name and
        // phone and confirms with the right title button.
        SenderInfoActivity sender = startNext(main, SenderInfoActivity.class);
        assertEquals(here, text(sender.findViewById(android.R.id.content), R.id.tv_address));
        type(sender.findViewById(android.R.id.content), R.id.et_name, "张三");
        type(sender.findViewById(android.R.id.content), R.id.et_phone, "13900000009");
        click(sender, R.id.tv_right);
        answer(main, sender);
        click(take, R.id.ll_receiver);
        // false picks the saved company address as the receiver. With both ends set, the server
        // price appears.
        String company = enterSavedAddress(main, false);
        TestEnv.waitFor(() -> price(main).endsWith("元"));

        // The switch swaps the ends: the company becomes the pickup and the current place the
        // destination, as the stored order confirms below.
        click(take, R.id.iv_switch);
        assertEquals(company, text(take, R.id.tv_from));
        assertEquals(here, text(take, R.id.tv_to));

        click(take, R.id.ll_item_detail);
        Dialog items = ShadowDialog.getLatestDialog();
        RecyclerView grid = items.findViewById(R.id.rv_content);
        // No real layout pass runs, so the grid is measured and laid out by hand at 1080x600.
        // Without that, getChildAt would find no cells to tap.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 600);
        // The second cell is item type "1" (文件). One tap on increase is expected to give 6 kg,
        // shown as "文件  6 kg" with two spaces.
        click(grid.getChildAt(1));
        click(items.findViewById(R.id.iv_increase));
        click(items.findViewById(R.id.tv_confirm));
        assertEquals("文件  6 kg", text(take, R.id.tv_item_detail));

        click(take, R.id.ll_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Column values 1, 9 and 6 (day, hour, minute column) are expected to read as "明天09:30".
        ViewGroup columns = picker.findViewById(R.id.optionspicker);
        ((NumberPicker) columns.getChildAt(0)).setValue(1);
        ((NumberPicker) columns.getChildAt(1)).setValue(9);
        ((NumberPicker) columns.getChildAt(2)).setValue(6);
        click(picker.findViewById(R.id.tv_confirm));
        assertEquals("明天09:30", text(take, R.id.tv_time));

        click(take, R.id.rl_remark);
        // The remark row starts RemarkActivity; its text comes back through the activity result
        // into tv_note.
        RemarkActivity remark = startNext(main, RemarkActivity.class);
        type(remark.findViewById(android.R.id.content), R.id.et_detail, "易碎轻放");
        click(remark, R.id.tv_right);
        answer(main, remark);
        assertEquals("易碎轻放", text(take, R.id.tv_note));

        click(home(main).getView().findViewById(R.id.tv_order));
        TestEnv.waitFor(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent detail = shadowOf(main).getNextStartedActivity();
        OrderModel order = serverOrder(detail.getIntExtra("orderId", 0));
        // Type 1 is the take order. Name, item type and weight are stored as strings.
        assertEquals(1, order.getOrderType());
        assertEquals(company, order.getTakeAddressName());
        assertEquals(here, order.getReceiverAddressName());
        assertEquals("张三", order.getReceiverName());
        assertEquals("1", order.getItemType());
        assertEquals("6", order.getItemWeight());
        assertEquals("易碎轻放", order.getRemark());
        // The expected time is compared with the current time in seconds, so a time tomorrow must
        // lie ahead of now.
        assertTrue(order.getExpectTime() > System.currentTimeMillis() / 1000);
        // The form starts over for the next order, without the remark.
        assertEquals("", text(take, R.id.tv_note));
    }

    @Test
    public void aResetDraftForgetsBothAddressDetails() {
        // Unlike the buy and service drafts, this draft's reset is expected to leave empty strings
        // rather than null.
        HelpTakeOrderInstance order = new HelpTakeOrderInstance();
        order.setSendAddressDetail("A座1201").setReceiveAddressDetail("12号摊位");
        order.reset();
        assertEquals("", order.getSendAddressDetail());
        assertEquals("", order.getReceiveAddressDetail());
    }
}
