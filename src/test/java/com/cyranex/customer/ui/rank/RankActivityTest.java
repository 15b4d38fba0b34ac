/*
 * Checks the rank screen: the user's own rank, level and count in the header, a list whose first
 * item holds the top three and whose later items hold one rank each, and the rules link. The
 * second test points the network at a closed port and calls RetrofitHelper.init again, so the rank
 * request fails.
 */
package com.cyranex.customer.ui.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.common.widget.StatusView;
import com.cyranex.customer.http.RetrofitHelper;
import com.cyranex.customer.ui.me.MyLevelActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void ownRankTopThreeAndTheRest() {
        TestEnv.login();
        RankActivity rank = Screens.open(RankActivity.class, null);
        View screen = rank.getWindow().getDecorView();
        // The own rank is compared with the stored user info, whatever the login returned. The
        // level and the count are fixed values of the test account.
        assertEquals("" + DarenTempManager.getUserInfo().getRank(), text(screen, R.id.tv_rank));
        assertEquals("Lv.3", text(screen, R.id.tv_level));
        assertEquals("1280", text(screen, R.id.tv_count));

        RecyclerView list = rank.findViewById(R.id.rv_content);
        // The wait needs two laid-out children, the top-three item and the first single row. The
        // adapter is separately required to hold six or more items.
        TestEnv.waitFor(() -> list.getChildCount() >= 2);
        assertTrue(list.getAdapter().getItemCount() >= 6);
        // Child 0 packs ranks one to three into one view, with ids numbered _1 to _3. Child 1 is
        // the first single row, rank 4.
        View top = list.getChildAt(0);
        assertEquals("跑腿王", text(top, R.id.tv_name_1));
        assertEquals("Lv.9", text(top, R.id.tv_level_1));
        assertEquals("4100", text(top, R.id.tv_count_2));
        assertEquals("快乐购", text(top, R.id.tv_name_3));
        View fourth = list.getChildAt(1);
        assertEquals("4", text(fourth, R.id.tv_rank));
        assertEquals("晨跑者", text(fourth, R.id.tv_name));
        assertEquals("1900", text(fourth, R.id.tv_count));

        TextView rules = rank.findViewById(R.id.tv_right);
        assertEquals(View.VISIBLE, rules.getVisibility());
        assertEquals("规则", rules.getText().toString());
        rules.performClick();
        // Screens.follow is given MyLevelActivity as the screen that the rules tap should open.
        Screens.follow(MyLevelActivity.class);
    }

    /** With the server unreachable, the list stops loading and the error is shown. */
    @Test
    public void failedListShowsTheErrorAndStopsLoading() throws Exception {
        TestEnv.login();
        // RetrofitHelper.init runs after the port change, so requests are sent to the closed port.
        TestEnv.pointAtClosedPort();
        RetrofitHelper.init();
        RankActivity rank = Screens.open(RankActivity.class, null);

        // The expected toast is the app's network error string, read from resources so the test
        // follows any change to its text.
        String error = RuntimeEnvironment.getApplication().getString(R.string.common_notice_networkerror);
        TestEnv.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        StatusView status = rank.findViewById(R.id.statusView);
        // The loading view is the status view's first child.
        assertNotEquals(View.VISIBLE, status.getChildAt(0).getVisibility());
    }
}
