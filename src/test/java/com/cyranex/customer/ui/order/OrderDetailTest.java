/*
 * Checks the order detail against the test server's fixed orders: its texts, the fee rows that
 * open on a tap, copying the order number, the courier location request, the status text per
 * status, and a coupon discount. The coupon test places its own order and cancels it in finally,
 * so the fixed orders stay as the other tests expect.
 */
package com.cyranex.customer.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.cyranex.customer.R;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.StringResponse;
import com.cyranex.customer.http.HttpResult;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    /** Texts, addresses, contacts, number (copied), time, total and fee rows, map. */
    @Test
    public void detailShowsTheOrder() {
        OrderDetailActivity detail = OrderScreens.openDetail(1007);
        assertEquals("已送达", OrderScreens.text(detail, R.id.tv_order_status));
        assertEquals("达人已送达商品", OrderScreens.text(detail, R.id.tv_order_status_description));
        assertEquals("帮取送", OrderScreens.text(detail, R.id.tv_order_type));
        assertEquals("生鲜 3kg", OrderScreens.text(detail, R.id.tv_content));
        assertEquals("备注：送水果", OrderScreens.text(detail, R.id.tv_remark));
        assertEquals("西湖文化广场 A座1201", OrderScreens.text(detail, R.id.tv_take_address));
        assertEquals("李四 13900000001", OrderScreens.text(detail, R.id.tv_take_phone));
        assertEquals("数码港大厦 8楼", OrderScreens.text(detail, R.id.tv_receive_address));
        assertEquals("王小明 13800000000", OrderScreens.text(detail, R.id.tv_receive_phone));
        assertEquals("订单号码：202405071007", OrderScreens.text(detail, R.id.tv_order_id));
        assertEquals("下单时间：2024-05-07 15:30:00", OrderScreens.text(detail, R.id.tv_order_time));
        assertTrue(OrderScreens.text(detail, R.id.tv_count).startsWith("¥"));
        assertEquals(View.VISIBLE, detail.mMapView.getVisibility());

        // Tapping the total row shows the fee breakdown. Row 0 is the base delivery fee, printed
        // as a float, so 8 appears as "¥8.0".
        OrderScreens.click(detail, R.id.ll_count);
        LinearLayout rows = detail.findViewById(R.id.ll_price_detail);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals("基础配送费", OrderScreens.text(rows.getChildAt(0), R.id.tv_description));
        assertEquals("¥8.0", OrderScreens.text(rows.getChildAt(0), R.id.tv_price));

        // Copying puts only the order number on the clipboard, without the "订单号码：" prefix that
        // tv_order_id shows.
        OrderScreens.click(detail, R.id.tv_copy);
        OrderScreens.waitForToast("已复制到剪贴板");
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("202405071007", clipboard.getText().toString());
    }

    /** While in progress the receiver marker shows the courier's distance, from the courier's realtime location. */
    @Test
    public void inProgressDetailFetchesTheCouriersLocation() {
        // The recorder set by TestEnv.answers is cleared with null in finally, so it does not
        // outlive this test even when the wait times out.
        List<String> answers = TestEnv.answers(body -> body);
        try {
            OrderScreens.openDetail(1008);
            // The wait passes once an answer both names the realtime location path with a daren_id
            // and carries a latitude. That means the courier's location was asked for and came
            // back.
            TestEnv.waitFor(() -> answers.stream().anyMatch(answer -> answer.contains("/v1/user/base/location/realtime?daren_id=")
                    && answer.contains("\"latitude\"")));
        } finally {
            TestEnv.answers(null);
        }
    }

    /** Status and daren_status decide the status text. */
    @Test
    public void statusTextPerStatus() {
        // Ids and texts are paired by index: 1013 is waiting, 1011 accepted, 1009 picking up, 1008
        // delivering, 1005 awaiting repayment, 1004 cancelled and 1001 completed. The id goes into
        // the assertion message, so a failure names the order.
        int[] ids = {1013, 1011, 1009, 1008, 1005, 1004, 1001};
        String[] texts = {"等待接单", "已接单", "正在取货", "配送中", "待还款", "已取消", "已完成"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals("order " + ids[i], texts[i], OrderScreens.text(OrderScreens.openDetail(ids[i]), R.id.tv_order_status));
        }
    }

    /** A service order has one place: its line shows the receiver's detail address. */
    @Test
    public void serviceOrderShowsTheReceiverDetailAddress() {
        // A service order has only the receiver's place, so tv_take_address shows that address and
        // its detail, joined by a space.
        OrderDetailActivity detail = OrderScreens.openDetail(1002);
        assertEquals("黄龙小区 5幢302", OrderScreens.text(detail, R.id.tv_take_address));
    }

    /** The coupon row shows the coupon's discount (promotion_val), not the bargained premium. */
    @Test
    public void couponRowShowsTheDiscount() {
        TestEnv.login();
        AtomicReference<HttpResult<StringResponse>> placed = new AtomicReference<>();
        // Places a new order through NetworkRequest directly rather than through the screens. The
        // test then blocks until the subscriber receives the answer, whose data carries the new
        // order's id.
        NetworkRequest.helpTakeOrder("李四", "13900000001", "30.2772", "120.1617", "浙江省杭州市下城区中山北路",
                "西湖文化广场", "A座1201", "120.1302", "30.2592", "浙江省杭州市西湖区曙光路", "黄龙小区", "5幢302",
                "王小明", "13800000000", 0, "1", "1", "0", "送一份文件", 101, 0).subscribe(placed::set);
        TestEnv.waitFor(() -> placed.get() != null);
        int id = placed.get().getData().getId();
        try {
            OrderDetailActivity detail = OrderScreens.openDetail(id);
            LinearLayout rows = detail.findViewById(R.id.ll_price_detail);
            // The coupon row is expected to be the last fee row. Its price is shown as a
            // deduction, here "- ¥5.0".
            View coupon = rows.getChildAt(rows.getChildCount() - 1);
            assertEquals("优惠券", OrderScreens.text(coupon, R.id.tv_description));
            assertEquals("- ¥5.0", OrderScreens.text(coupon, R.id.tv_price));
        } finally {
            AtomicReference<Object> cancelled = new AtomicReference<>();
            // Cancelling in finally keeps the placed order out of the other tests' lists, even
            // when an assertion above fails.
            NetworkRequest.cancelOrder(id).subscribe(cancelled::set);
            TestEnv.waitFor(() -> cancelled.get() != null);
        }
    }
}
