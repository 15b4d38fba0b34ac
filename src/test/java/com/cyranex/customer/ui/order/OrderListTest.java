package com.cyranex.customer.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.common.widget.StatusView;
import com.cyranex.customer.http.RetrofitHelper;
import com.cyranex.customer.http.response.OrderModel;
import com.cyranex.customer.ui.MainActivity;


import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    /** Page 1 on opening the tab, the next page at the end, rows, pull to refresh. */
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

        // A service order's one contact line is the receiver's.
        View service = OrderScreens.row(list, 1011);
        assertEquals(View.VISIBLE, service.findViewById(R.id.tv_phone1).getVisibility());
        assertEquals("王小明 13800000000", OrderScreens.text(service, R.id.tv_phone1));

        // A push that a courier accepted an order below the top row updates that row.
        TestEnv.push("{\"notification\":\"MESSAGE\",\"type\":1,\"order_id\":1012,\"body\":\"达人已接单\"}");
        TestEnv.waitFor(() -> "已接单".equals(OrderScreens.text(OrderScreens.row(list, 1012), R.id.tv_state)));

        // Reaching the last row asks for page 2 (the first layout may already have), shown once
        // after page 1.
        list.mRvContent.scrollToPosition(OrderScreens.rows(list).size() - 1);
        OrderScreens.layout(list.mRvContent);
        TestEnv.waitFor(() -> OrderScreens.rows(list).size() > 10);
        Set<Integer> ids = new HashSet<>();
        for (OrderModel order : OrderScreens.rows(list)) {
            assertTrue("shown twice: " + order.getOrderId(), ids.add(order.getOrderId()));
        }
        assertTrue(OrderScreens.indexOf(list, 1001) >= 10);

        // Pulling down reloads page 1 only.
        Screens.pullToRefresh(list.mRefreshLayout);
        TestEnv.waitFor(() -> !list.mRefreshLayout.isRefreshing());
        assertEquals(10, OrderScreens.rows(list).size());
    }

    private static TextView shown(StatusView status) {
        for (int i = 0; i < status.getChildCount(); i++) {
            View child = status.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child instanceof TextView) {
                return (TextView) child;
            }
        }
        return null;
    }

    /** An unreachable server shows the error text, whose tap retries; an account with no order shows the empty state. */
    @Test
    public void errorRetryAndEmptyStates() throws Exception {
        TestEnv.login();
        TestEnv.pointAtClosedPort();
        RetrofitHelper.init();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_order).performClick();
        TestEnv.waitFor(() -> OrderScreens.list(main) != null && OrderScreens.list(main).mStatusView != null);
        StatusView status = OrderScreens.list(main).mStatusView;
        TestEnv.waitFor(() -> shown(status) != null && shown(status).getText().toString().equals("网络错误，点击重试"));

        TestEnv.server();
        shown(status).performClick();
        TestEnv.waitFor(() -> OrderScreens.list(main).mRefreshLayout.getVisibility() == View.VISIBLE
                && OrderScreens.rows(OrderScreens.list(main)).size() > 0);

        // A new account (signed up with an SMS code) has no order yet.
        TestEnv.signUp("13812345678");
        OrderScreens.click(main, R.id.rb_main);
        OrderScreens.click(main, R.id.rb_order);
        TestEnv.waitFor(() -> shown(status) != null && shown(status).getText().toString().equals("暂无数据"));
    }
}
