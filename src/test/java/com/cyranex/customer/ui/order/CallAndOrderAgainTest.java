/*
 * Drives calling the courier and ordering again, first from the orders list and then from an order
 * detail. It checks the dial intents that Robolectric records and the switch to the ordering tab
 * that ordering again ends in. The detail path opens the list first, because the detail only
 * finishes with a result, and the list's activity must receive that result before it selects the
 * ordering tab.
 */
package com.cyranex.customer.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallAndOrderAgainTest {

    /** In the list: "联系达人" dials the courier; "再来一单" goes to the ordering tab. */
    @Test
    public void callAndOrderAgainFromTheList() {
        OrderHistoryFragment list = OrderScreens.openOrderTab();
        // Order 1007 is delivered, so its row's handle button calls the courier. The dial intent
        // is started from the list's activity, which is why it is read from that activity's
        // shadow.
        OrderScreens.click(OrderScreens.row(list, 1007), R.id.tv_handle);
        Intent dial = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getDataString());

        // Order 1001 is completed, so the same button orders again. The tab change is polled with
        // waitFor rather than asserted at once.
        OrderScreens.click(OrderScreens.row(list, 1001), R.id.tv_handle);
        TestEnv.waitFor(() -> ((RadioButton) list.getActivity().findViewById(R.id.rb_main)).isChecked());
    }

    /** In the detail: call the courier; "再来一单" hands the order back to the list, which orders again. */
    @Test
    public void callAndOrderAgainFromTheDetail() {
        OrderHistoryFragment list = OrderScreens.openOrderTab();
        OrderScreens.row(list, 1001).performClick();
        // Tapping the row starts the detail through the list's activity. The intent is kept
        // because the result must later be delivered against this same intent.
        Intent open = Screens.nextStarted();
        OrderDetailActivity detail = Screens.open(OrderDetailActivity.class, open);
        TestEnv.waitFor(() -> OrderScreens.text(detail, R.id.tv_order_status).equals("已完成"));

        OrderScreens.click(detail, R.id.tv_call_daren);
        assertEquals("tel:13700000001", shadowOf(detail).getNextStartedActivity().getDataString());

        OrderScreens.click(detail, R.id.tv_order_again);
        assertTrue(detail.isFinishing());
        // Ordering again stores the order in DarenTempManager and finishes the detail with
        // RESULT_OK. Robolectric does not route that result back by itself, so receiveResult hands
        // it to the list's activity.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(1001, DarenTempManager.getTempOrder().getOrderId());
        shadowOf(list.getActivity()).receiveResult(open, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        TestEnv.waitFor(() -> ((RadioButton) list.getActivity().findViewById(R.id.rb_main)).isChecked());
    }
}
