package com.cyranex.customer.ui.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.http.response.OrderModel;
import com.cyranex.customer.ui.MainActivity;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Steps shared by the order tests: open the orders tab or a screen, find a row, confirm a dialog,
 * wait for a toast or a started screen.
 */
final class OrderScreens {
    private OrderScreens() {
    }

    /** Logs in, opens the app's main screen and switches to the orders tab, waiting for page 1. */
    static OrderHistoryFragment openOrderTab() {
        TestEnv.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_order).performClick();
        TestEnv.waitFor(() -> list(main) != null && list(main).mRvContent.getAdapter() != null
                && rows(list(main)).size() > 0);
        drainStarted();
        return list(main);
    }

    @SuppressWarnings("unchecked")
    static List<OrderModel> rows(OrderHistoryFragment list) {
        return ((BaseQuickAdapter<OrderModel, ?>) list.mRvContent.getAdapter()).getData();
    }

    static OrderHistoryFragment list(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderHistoryFragment) {
                return (OrderHistoryFragment) f;
            }
        }
        return null;
    }

    static OrderDetailActivity openDetail(int orderId) {
        TestEnv.login();
        OrderDetailActivity detail = Screens.open(OrderDetailActivity.class,
                OrderDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), orderId));
        TestEnv.waitFor(() -> text(detail, R.id.tv_order_id).endsWith(String.valueOf(orderId))
                && !text(detail, R.id.tv_order_status).isEmpty());
        return detail;
    }

    /** Index of the order in the list's rows, -1 when absent. */
    static int indexOf(OrderHistoryFragment list, int orderId) {
        List<OrderModel> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getOrderId() == orderId) {
                return i;
            }
        }
        return -1;
    }

    /** The bound row view of the order (scrolled into view). */
    static View row(OrderHistoryFragment list, int orderId) {
        RecyclerView rv = list.mRvContent;
        while (indexOf(list, orderId) < 0) {
            int shown = rows(list).size();
            rv.scrollToPosition(shown - 1);
            layout(rv);
            TestEnv.waitFor(() -> rows(list).size() > shown);
        }
        int index = indexOf(list, orderId);
        rv.scrollToPosition(index);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(index).itemView;
    }

    static void layout(View view) {
        TestEnv.waitFor(() -> true);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Taps a view and lets the main looper run (the binders' debouncing resets there). */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        TestEnv.waitFor(() -> true);
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Presses the confirm button of the dialog that is showing. */
    static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    static String waitForToast(String expected) {
        TestEnv.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Forgets the activities started so far. */
    static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop it
        }
    }
}
