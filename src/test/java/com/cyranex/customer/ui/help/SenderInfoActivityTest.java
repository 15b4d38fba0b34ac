/*
 * Exercises the sender-details screen, which fills the current HelpTakeOrderInstance from a local
 * address history or from typed fields. openSender logs in and installs the order with
 * MyApplication.setCurrentOrder before building the activity, because confirming writes into that
 * shared order object. One test seeds two history entries through DarenTempManager, swipes a row
 * to reveal and use its delete button, and then picks the remaining entry. It then checks both the
 * form and the order after confirming. Other tests check the field-by-field validation messages
 * and that an interrupted permission callback leaves the screen unchanged.
 */
package com.cyranex.customer.ui.help;

import static com.cyranex.customer.ui.help.HelpScreens.click;
import static com.cyranex.customer.ui.help.HelpScreens.text;
import static com.cyranex.customer.ui.help.HelpScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.MyApplication;
import com.cyranex.customer.R;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.ui.help.order.HelpTakeOrderInstance;
import com.cyranex.customer.ui.help.order.SenderHistoryFragment;
import com.cyranex.customer.ui.help.order.SenderInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SenderInfoActivityTest {

    @After
    public void closeScreens() {
        HelpScreens.closeAll();
    }

    /**
     * Logs in, installs the order as the current one and builds the screen. The order must be
     * installed before setup() so the screen writes into the object the test holds.
     */
    private static SenderInfoActivity openSender(HelpTakeOrderInstance order) {
        TestEnv.login();
        MyApplication.setCurrentOrder(order);
        return Robolectric.buildActivity(SenderInfoActivity.class,
                SenderInfoActivity.buildIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
    }

    @Test
    public void senderIsPickedFromTheLocalHistoryAfterSwipingOneAway() {
        // Two entries are saved in order; the list shows the latest first, so the second one
        // (河坊街菜市场) is expected at row 0.
        DarenTempManager.saveAddress("西湖文化广场", "浙江省杭州市下城区中山北路", "A座1201", "13900000001", "李四", "120.1617", "30.2772");
        DarenTempManager.saveAddress("河坊街菜市场", "浙江省杭州市上城区河坊街", "12号摊位", "13900000002", "赵六", "120.1693", "30.2446");
        HelpTakeOrderInstance order = new HelpTakeOrderInstance();
        SenderInfoActivity sender = openSender(order);
        SenderHistoryFragment history = (SenderHistoryFragment) sender.getSupportFragmentManager().findFragmentByTag("sender");
        RecyclerView rows = history.getView().findViewById(R.id.rv_content);
        TestEnv.waitFor(() -> rows.getChildCount() == 2);
        // The row text joins the place name and the detail with one space.
        assertEquals("河坊街菜市场 12号摊位", text(rows.getChildAt(0), R.id.tv_address));

        View row = rows.getChildAt(0);
        long start = SystemClock.uptimeMillis();
        // The gesture starts 10 px inside the right edge at y=20. Five moves of 60 px each drag it
        // 300 px left, and the up event lands at x - 300.
        float x = row.getWidth() - 10;
        row.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int i = 1; i <= 5; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, x - i * 60, 20, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(start, start + 60, MotionEvent.ACTION_UP, x - 300, 20, 0));
        // After release the row must rest fully open: its horizontal scroll equals the width of
        // the delete button behind it.
        assertTrue(row.getScrollX() > 0);
        assertEquals(row.findViewById(R.id.tv_delete).getWidth(), row.getScrollX());
        click(row.findViewById(R.id.tv_delete));
        // Deleting removes the entry from the list and from DarenTempManager's store, leaving the
        // one saved first.
        TestEnv.waitFor(() -> rows.getChildCount() == 1);
        assertEquals(1, DarenTempManager.getAddress().size());
        // Taps the row's content area rather than the row itself, since the row also holds the
        // delete button.
        click(rows.getChildAt(0).findViewById(R.id.content));
        View screen = sender.findViewById(android.R.id.content);
        assertEquals("西湖文化广场", text(screen, R.id.tv_address));
        assertEquals("李四", text(screen, R.id.et_name));
        assertEquals("A座1201", text(screen, R.id.et_address_detail));

        // Confirming copies the form into the order passed to openSender, including phone and
        // coordinates that the form's text fields do not show.
        click(sender, R.id.tv_right);
        assertEquals(Activity.RESULT_OK, shadowOf(sender).getResultCode());
        assertEquals("西湖文化广场", order.getSendAddressName());
        assertEquals("13900000001", order.getSenderPhone());
        assertEquals("30.2772", order.getSendAddressLatitude());
    }

    @Test
    public void confirmNamesTheFirstMissingFieldAndKeepsTheScreen() {
        // The checks run in a fixed order: address, then name, then phone. Each toast names the
        // first field still missing.
        SenderInfoActivity sender = openSender(new HelpTakeOrderInstance());
        click(sender, R.id.tv_right);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        click(sender, R.id.rl_address);
        // Feeds the place picker's answer straight back to the screen as if the user had picked
        // 市民广场, using the intent the screen just started.
        shadowOf(sender).receiveResult(shadowOf(sender).getNextStartedActivity(), Activity.RESULT_OK,
                HelpScreens.place("市民广场", "中山路88号", "30.2745", "120.1556"));
        click(sender, R.id.tv_right);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(sender.findViewById(android.R.id.content), R.id.et_name, "张三");
        click(sender, R.id.tv_right);
        assertEquals("请输入电话", ShadowToast.getTextOfLatestToast());
        // Even with the last check failing, the screen must stay open.
        assertFalse(sender.isFinishing());
    }

    @Test
    public void anInterruptedContactsRequestChangesNothing() {
        SenderInfoActivity sender = openSender(new HelpTakeOrderInstance());
        // Empty permission and result arrays are what Android delivers when a permission request
        // is interrupted, here with request code 1.
        sender.onRequestPermissionsResult(1, new String[0], new int[0]);
        HelpScreens.idle();
        // No contacts picker or other activity may be started, and the screen must stay open.
        assertNull(shadowOf(sender).getNextStartedActivity());
        assertFalse(sender.isFinishing());
    }
}
