package com.cyranex.customer.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cyranex.customer.R;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.http.response.OrderModel;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    /** Job 1: page 1 on opening the tab, the next page at the end, rows, pull to refresh. */
    @Test
    public void tabShowsPagesRowsAndRefreshes() throws Exception {
        OrderHistoryFragment list = OrderScreens.openOrderTab();
        assertEquals(10, OrderScreens.rows(list).size());

        View row = OrderScreens.row(list, 1007);
        assertEquals("帮取送", OrderScreens.text(row, R.id.tv_order_type));
        assertEquals("送水果", OrderScreens.text(row, R.id.tv_content));
        assertEquals("西湖文化广场", OrderScreens.text(row, R.id.tv_location1));
        assertEquals("李四 13900000001", OrderScreens.text(row, R.id.tv_phone1));
        assertEquals("数码港大厦", OrderScreens.text(row, R.id.tv_location2));
        assertEquals("王小明 13800000000", OrderScreens.text(row, R.id.tv_phone2));
        assertEquals("2024-05-07 15:30:00", OrderScreens.text(row, R.id.tv_time));
        assertEquals("已送达", OrderScreens.text(row, R.id.tv_state));
        assertEquals("联系达人", OrderScreens.text(row, R.id.tv_handle));

        // Scrolling to the last row asks for page 2, shown once after page 1.
        int firstPage = OrderScreens.rows(list).size();
        list.mRvContent.scrollToPosition(firstPage - 1);
        OrderScreens.layout(list.mRvContent);
        TestEnv.waitFor(() -> OrderScreens.rows(list).size() > firstPage);
        Set<Integer> ids = new HashSet<>();
        for (OrderModel order : OrderScreens.rows(list)) {
            assertTrue("shown twice: " + order.getOrderId(), ids.add(order.getOrderId()));
        }
        assertTrue(OrderScreens.indexOf(list, 1001) >= 10);

        // Pulling down reloads page 1 only.
        OrderScreens.pullToRefresh(list);
        TestEnv.waitFor(() -> !list.mRefreshLayout.isRefreshing());
        assertEquals(10, OrderScreens.rows(list).size());
    }
}
