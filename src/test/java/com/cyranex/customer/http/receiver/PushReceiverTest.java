/*
 * Drives push payloads through TestEnv.push and checks what each one leaves behind. A NOTICE
 * payload becomes a system notification whose tap intent carries its order id. A MESSAGE payload
 * becomes a toast with a custom view. Both post an order event on the default EventBus, which this
 * instance subscribes to between setUp and tearDown and collects in order. A last test checks that
 * the push service's device id reaches the local server in the device-token request.
 */
package com.cyranex.customer.http.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyranex.customer.MyApplication;
import com.cyranex.customer.R;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.common.event.OrderCanceledEvent;
import com.cyranex.customer.common.event.OrderStatusChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    /**
     * JUnit builds a new instance for each test, so this list starts empty every time and index 0
     * is the first event posted during that test.
     */
    private final List<Object> events = new ArrayList<>();
    private Application app;

    @Subscribe
    public void on(OrderStatusChangeEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(OrderCanceledEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The returned server is not needed here; only the setup done by the call is.
        TestEnv.server();
        // Without this registration the handlers above receive nothing, events stays empty and the
        // events.get(0) casts throw.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus outlives the test, so it would otherwise keep a reference to this
        // instance and keep delivering to it.
        EventBus.getDefault().unregister(this);
        // Passing null drops the answer hook that the device-token test installs with answers(body
        // -> body).
        TestEnv.answers(null);
    }

    @Test
    public void noticeBecomesANotificationAndRefreshesTheOrder() {
        TestEnv.push("{\"notification\":\"NOTICE\",\"type\":10,\"order_id\":1010,\"body\":\"达人已接单\"}");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 is only right while this push is the only notification posted in the test.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("达人已接单", shadowOf(notification).getContentText().toString());
        assertEquals(1010, ((OrderStatusChangeEvent) events.get(0)).getOrderId());
    }

    /** Tapping the older of two notices opens its own order, not the newer one's. */
    @Test
    public void eachNoticeOpensItsOwnOrder() throws InterruptedException {
        TestEnv.push("{\"notification\":\"NOTICE\",\"type\":10,\"order_id\":1010,\"body\":\"达人已接单\"}");
        // The pause keeps the two pushes from being handled within the same millisecond, so
        // nothing derived from the clock is equal for both.
        Thread.sleep(5);
        TestEnv.push("{\"notification\":\"NOTICE\",\"type\":10,\"order_id\":1011,\"body\":\"达人已取货\"}");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The older notice is picked by its body text, so the test does not rely on the order
        // getAllNotifications returns.
        Notification older = shadowOf(manager).getAllNotifications().stream()
                .filter(n -> "达人已接单".equals(shadowOf(n).getContentText().toString())).findFirst().get();
        // The saved intent behind the PendingIntent is what a tap would start; a missing orderId
        // extra reads as 0 and fails the check.
        assertEquals(1010, shadowOf(older.contentIntent).getSavedIntent().getIntExtra("orderId", 0));
    }

    @Test
    public void aStatusChangeKeepsTheCourierAndOrderStatus() {
        // The last two arguments come back unchanged: 2 from getDarenStatus and 5 from
        // getOrderStatus.
        OrderStatusChangeEvent event = new OrderStatusChangeEvent(1010, 2, 5);

        assertEquals(2, event.getDarenStatus());
        assertEquals(5, event.getOrderStatus());
    }

    @Test
    public void messageShowsTopToastAndPostsTheCancel() {
        TestEnv.push("{\"notification\":\"MESSAGE\",\"type\":4,\"order_id\":1010,\"body\":\"订单已取消\"}");

        // The top notification is the shown toast with its own view.
        Toast notification = shadowOf(app).getShownToasts().stream()
                .filter(toast -> toast.getView() != null).reduce((first, last) -> last).get();
        // tv_message can be found here only because the filter above kept toasts that have their
        // own view.
        TextView message = notification.getView().findViewById(R.id.tv_message);
        assertEquals("订单已取消", message.getText().toString());
        assertEquals(1010, ((OrderCanceledEvent) events.get(0)).getOrderId());
    }

    @Test
    public void registrationAndDeviceTokenReachTheServer() {
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        // The id has to exist before it can be built into the expected request URL below.
        assertNotNull(deviceId);
        // The identity hook records every answer body the server sends into the returned list,
        // which the wait below scans.
        List<String> answered = TestEnv.answers(body -> body);
        TestEnv.login();

        MyApplication.getInstance().pushToken();

        String expected = "/v1/user/notification/aliyun/devicetoken?type=1&device_token=" + deviceId;
        // The answer must both echo this URL and carry code 200, so a request the server rejected
        // does not pass.
        TestEnv.waitFor(() -> answered.stream().anyMatch(a -> a.contains(expected) && a.contains("\"code\":200")));
    }
}
