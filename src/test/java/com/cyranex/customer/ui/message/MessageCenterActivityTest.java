/*
 * Checks the message center: it shows the newest notification and the newest activity, each with
 * an unread dot. Each row opens its list for a result, and opening a list marks its messages read.
 * openList follows the started intent, builds the list activity, waits for two rows, refreshes,
 * checks the first row, then pauses the list and returns RESULT_CANCELED to the center. Read ids
 * are stored as bracketed text under read_id, and a center built later must show no dots.
 */
package com.cyranex.customer.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reads from the window's decor view, so any view in the activity can be found by id.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Opens the list the center started for the given row, shows its rows, then leaves it. */
    private static RecyclerView openList(MessageCenterActivity center, int row, Class<? extends Activity> cls) throws Exception {
        center.findViewById(row).performClick();
        TestEnv.waitFor(() -> true);
        // The center starts lists for a result, so the intent comes from the for-result queue and
        // its answer is given by hand below.
        Intent intent = shadowOf(center).getNextStartedActivityForResult().intent;
        ActivityController<? extends Activity> list = Robolectric.buildActivity(cls, intent).setup();
        RecyclerView rows = list.get().findViewById(R.id.rv_content);
        TestEnv.waitFor(() -> rows.getChildCount() == 2);
        // Pull to refresh loads page 1 again.
        SwipeRefreshLayout refresh = list.get().findViewById(R.id.refresh_layout);
        Screens.pullToRefresh(refresh);
        TestEnv.waitFor(() -> !refresh.isRefreshing());
        assertEquals(2, rows.getAdapter().getItemCount());
        // Activity rows link out: clicking the first opens an ACTION_VIEW intent for its page on
        // the test server. Notification rows are checked only by title.
        if (cls == ActivityActivity.class) {
            rows.getChildAt(0).findViewById(R.id.ll_content).performClick();
            Intent web = shadowOf(list.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            assertEquals(TestEnv.server().baseUrl() + "activity/4", web.getDataString());
        } else {
            assertEquals("服务升级", text(rows.getChildAt(0), R.id.tv_title));
        }
        // pause runs the list's onPause before the center receives its result.
        list.pause();
        shadowOf(center).receiveResult(intent, Activity.RESULT_CANCELED, null);
        return rows;
    }

    @Test
    public void newestOfEachWithUnreadDotThenListsAndReadMarksKept() throws Exception {
        TestEnv.login();
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        TestEnv.waitFor(() -> text(center, R.id.tv_activity_content).equals("五一期间帮我买配送费立减3元。"));
        TestEnv.waitFor(() -> text(center, R.id.tv_notification_content).equals("万能帮现已支持加价，达人接单更快。"));
        assertEquals("2024-05-02 09:00:00", text(center, R.id.tv_notification_time));
        assertEquals("2024-05-03 10:00:00", text(center, R.id.tv_activity_time));
        assertEquals(View.VISIBLE, center.findViewById(R.id.view_notification_read).getVisibility());
        assertEquals(View.VISIBLE, center.findViewById(R.id.view_activity_new).getVisibility());

        openList(center, R.id.fl_notification, NotificationActivity.class);
        // After the notification list, only its dot is gone; the activity dot stays until that
        // list is opened.
        assertEquals(View.INVISIBLE, center.findViewById(R.id.view_notification_read).getVisibility());
        assertEquals(View.VISIBLE, center.findViewById(R.id.view_activity_new).getVisibility());
        openList(center, R.id.fl_activity, ActivityActivity.class);
        assertEquals(View.INVISIBLE, center.findViewById(R.id.view_activity_new).getVisibility());
        String read = SPUtil.getString("read_id", "");
        // The stored text must look like "[1, 2, 3, 4]". Each contains check only finds a digit,
        // so order and exact ids are not checked.
        assertTrue(read, read.matches("\\[[0-9, ]+]") && read.contains("1") && read.contains("2") && read.contains("3") && read.contains("4"));

        MessageCenterActivity later = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        // Waits until both times are loaded, so the dot checks below see the loaded state and not
        // the empty screen.
        TestEnv.waitFor(() -> text(later, R.id.tv_activity_time).length() > 0 && text(later, R.id.tv_notification_time).length() > 0);
        assertFalse(later.findViewById(R.id.view_notification_read).getVisibility() == View.VISIBLE);
        assertFalse(later.findViewById(R.id.view_activity_new).getVisibility() == View.VISIBLE);
    }
}
