/*
 * Cancels orders on the server, once from a list row and once from the detail, then checks the
 * state texts that follow. The detail test opens the list before the detail so the list is alive
 * to receive the cancel event. It also reads two other rows to show that the event changed only
 * the cancelled one.
 */
package com.cyranex.customer.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyranex.customer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderCancelTest {

    /** From the list: a waiting order's "取消订单", confirmed, is cancelled on the server. */
    @Test
    public void cancelFromList() {
        OrderHistoryFragment list = OrderScreens.openOrderTab();
        // Order 1012 is still waiting, so its handle button offers cancelling. After the server
        // confirms, the same row turns to cancelled and offers ordering again.
        assertEquals("取消订单", OrderScreens.text(OrderScreens.row(list, 1012), R.id.tv_handle));
        OrderScreens.click(OrderScreens.row(list, 1012), R.id.tv_handle);
        OrderScreens.confirmDialog();
        OrderScreens.waitForToast("操作成功");
        assertEquals("已取消", OrderScreens.text(OrderScreens.row(list, 1012), R.id.tv_state));
        assertEquals("再来一单", OrderScreens.text(OrderScreens.row(list, 1012), R.id.tv_handle));
    }

    /**
     * From the detail (accepted, courier not started): the detail closes and the list,
     * joined through OrderCanceledEvent, marks that row only.
     */
    @Test
    public void cancelFromDetailMarksOnlyThatRowInTheList() {
        OrderHistoryFragment list = OrderScreens.openOrderTab();
        OrderDetailActivity detail = OrderScreens.openDetail(1010);
        assertEquals("已接单", OrderScreens.text(detail, R.id.tv_order_status));
        OrderScreens.click(detail, R.id.tv_cancel_order);
        OrderScreens.confirmDialog();
        OrderScreens.waitForToast("订单已取消");
        assertTrue(detail.isFinishing());

        // Orders 1011 and 1007 keep their states, which shows the event matched the row by order
        // id and did not mark every row.
        assertEquals("已取消", OrderScreens.text(OrderScreens.row(list, 1010), R.id.tv_state));
        assertEquals("已接单", OrderScreens.text(OrderScreens.row(list, 1011), R.id.tv_state));
        assertEquals("已送达", OrderScreens.text(OrderScreens.row(list, 1007), R.id.tv_state));
        // A new detail fetches the order again, so its status proves the cancel reached the server
        // and not only the list.
        OrderDetailActivity again = OrderScreens.openDetail(1010);
        assertEquals("已取消", OrderScreens.text(again, R.id.tv_order_status));
    }
}
