/*
 * Tests the favourite courier list and the courier search that feeds it, against the local server.
 * The first test records the list size, adds a courier found by mobile number through the search
 * screen and forwards that screen's result back by hand. It then removes the courier again through
 * a confirmation dialog and checks the size is back to where it started. The second test checks
 * that tapping a filled heart in the search results asks first, and that cancelling leaves the
 * result as RESULT_CANCELED. rowNamed looks only at attached rows, and search fires the keyboard's
 * search action just as a user would.
 */
package com.cyranex.customer.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoriteDarenActivityTest {

    /**
     * Lets pending work run and then scans only the rows currently attached to the list. Returns
     * null when no attached row has the name, which callers use both to wait for a row and to wait
     * for it to vanish.
     */
    private static View rowNamed(RecyclerView list, String name) {
        TestEnv.waitFor(() -> true);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static RecyclerView search(SearchDarenActivity search, String mobile) {
        EditText input = search.findViewById(R.id.et_search);
        input.setText(mobile);
        // The search runs on the keyboard's search action, not on text change, so setting the text
        // alone does nothing.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search.findViewById(R.id.rv_content);
    }

    @Test
    public void searchAddsADarenAndTheListRemovesItAfterConfirming() {
        TestEnv.login();
        FavoriteDarenActivity favorites = Screens.open(FavoriteDarenActivity.class, null);
        RecyclerView list = favorites.findViewById(R.id.rv_content);
        TestEnv.waitFor(() -> rowNamed(list, "陈达人") != null);
        // Taken once the known courier has loaded, so it counts the list before anything is added.
        int before = list.getAdapter().getItemCount();
        assertTrue(((TextView) rowNamed(list, "陈达人").findViewById(R.id.tv_time)).getText().toString().matches("已为我服务 \\d+次"));

        favorites.findViewById(R.id.iv_right).performClick();
        // The search screen is built from the exact intent that favorites started for a result, so
        // receiveResult can later match that request.
        ShadowActivity.IntentForResult request = shadowOf(favorites).getNextStartedActivityForResult();
        SearchDarenActivity search = Screens.open(SearchDarenActivity.class, request.intent);
        RecyclerView found = search(search, "13700009999");
        // An unknown number yields the toast and no rows; the same results list is reused for the
        // next search.
        TestEnv.waitFor(() -> "无此达人".equals(ShadowToast.getTextOfLatestToast()));
        search(search, "13700000002");
        TestEnv.waitFor(() -> rowNamed(found, "刘达人") != null);
        rowNamed(found, "刘达人").findViewById(R.id.iv_favorite).performClick();
        // Tapping the empty heart adds the favourite and closes the search screen.
        TestEnv.waitFor(search::isFinishing);
        // The search's result code is passed back to the favourites screen by hand, which then
        // reloads and shows the new courier.
        shadowOf(favorites).receiveResult(request.intent, shadowOf(search).getResultCode(), null);
        TestEnv.waitFor(() -> rowNamed(list, "刘达人") != null);

        // In the favourites list the heart is filled, so tapping it opens the confirmation dialog
        // first; confirming removes the courier.
        rowNamed(list, "刘达人").findViewById(R.id.iv_favorite).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestEnv.waitFor(() -> rowNamed(list, "刘达人") == null);
        // The count is back to the value recorded before the add, so the removal took away exactly
        // the one courier added.
        assertEquals(before, list.getAdapter().getItemCount());
    }

    /** A filled heart in the search results asks before unfavouriting. */
    @Test
    public void filledHeartAsksForConfirmation() {
        TestEnv.login();
        SearchDarenActivity search = Screens.open(SearchDarenActivity.class, null);
        RecyclerView found = search(search, "13700000001");
        TestEnv.waitFor(() -> rowNamed(found, "陈达人") != null);
        rowNamed(found, "陈达人").findViewById(R.id.iv_favorite).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确认要取消收藏达人吗？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        // Cancelling the dialog leaves the search result at RESULT_CANCELED, since nothing
        // changed.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(search).getResultCode());
    }
}
