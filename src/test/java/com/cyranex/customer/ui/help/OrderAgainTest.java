/*
 * Posting an OrderAgainEvent on the default EventBus with an order fetched from the server
 * switches the home tab to the form for that order's type and fills it from the order. One test
 * posts three stored orders in turn: a take, a service and a buy order. Each time it waits until
 * the shown form has the expected class and a view.
 */
package com.cyranex.customer.ui.help;

import static com.cyranex.customer.ui.help.HelpScreens.form;
import static com.cyranex.customer.ui.help.HelpScreens.openHome;
import static com.cyranex.customer.ui.help.HelpScreens.price;
import static com.cyranex.customer.ui.help.HelpScreens.serverOrder;
import static com.cyranex.customer.ui.help.HelpScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyranex.customer.R;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.common.event.OrderAgainEvent;
import com.cyranex.customer.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderAgainTest {

    @After
    public void closeScreens() {
        HelpScreens.closeAll();
    }

    @Test
    public void orderAgainOpensTheFormOfTheOrdersTypeFilledFromIt() {
        MainActivity main = openHome();
        // Order 1001 is a take order. Its addresses show as the region and street, a space, then
        // the place name.
        EventBus.getDefault().post(new OrderAgainEvent(serverOrder(1001)));
        TestEnv.waitFor(() -> form(main) instanceof HelpTakeFragment && form(main).getView() != null);
        HelpTakeFragment take = (HelpTakeFragment) form(main);
        assertEquals("浙江省杭州市下城区中山北路 西湖文化广场", text(take, R.id.tv_from));
        // The sender shows as name, a space, then phone.
        assertEquals("李四 13900000001", text(take, R.id.tv_sender));
        assertEquals("浙江省杭州市西湖区曙光路 黄龙小区", text(take, R.id.tv_to));
        assertEquals("文件  1 kg", text(take, R.id.tv_item_detail));
        assertEquals("送一份合同", text(take, R.id.tv_note));
        // The refilled take form is priced again, so the test waits for the bar's 元 total before
        // posting the next order.
        TestEnv.waitFor(() -> price(main).endsWith("元"));

        // A service order opens the service form; a buy order (type 2) the buy form, not the service form.
        EventBus.getDefault().post(new OrderAgainEvent(serverOrder(1002)));
        TestEnv.waitFor(() -> form(main) instanceof HelpUniversalFragment && form(main).getView() != null);
        // The service order's amount is expected as "30.0元" in both the form and the bar.
        assertEquals("30.0元", text(form(main), R.id.tv_price));
        assertEquals("30.0元", price(main));
        EventBus.getDefault().post(new OrderAgainEvent(serverOrder(1003)));
        TestEnv.waitFor(() -> form(main) instanceof HelpBuyFragment && form(main).getView() != null);
        assertEquals("买两斤排骨", text(form(main), R.id.et_detail));
        // The buy form shows the goods text in et_detail and the shop within the assigned-address
        // text.
        assertTrue(text(form(main), R.id.tv_assigned_address).contains("河坊街菜市场"));
    }
}
