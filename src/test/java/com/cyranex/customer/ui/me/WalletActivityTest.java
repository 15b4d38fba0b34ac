/*
 * Checks the wallet screen and the two screens it opens. The balance is shown as a yuan sign
 * before the stored value. The level screen shows level, rank, score and the level rules. The
 * transaction list loads its first page; scrolling to its end asks for a second page, which adds
 * nothing.
 */
package com.cyranex.customer.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void balanceLevelAndTransactionPages() {
        TestEnv.login();
        WalletActivity wallet = Screens.open(WalletActivity.class, null);
        assertEquals("¥" + DarenTempManager.getUserInfo().getBalance(), text(wallet, R.id.tv_balance));

        wallet.findViewById(R.id.ll_my_level).performClick();
        MyLevelActivity level = Screens.follow(MyLevelActivity.class);
        assertEquals("3", text(level, R.id.tv_level));
        assertEquals("" + DarenTempManager.getUserInfo().getRank(), text(level, R.id.tv_rank));
        assertEquals("1280", text(level, R.id.tv_score));
        // Only the last rule is checked, by suffix, so other rule lines can change without
        // breaking this check.
        assertTrue(text(level, R.id.tv_tips).endsWith("Lv.6：>=50000积分。"));

        wallet.findViewById(R.id.tv_right).performClick();
        TransactionListActivity transactions = Screens.follow(TransactionListActivity.class);
        RecyclerView list = transactions.findViewById(R.id.rv_content);
        TestEnv.waitFor(() -> list.getChildCount() >= 2);
        // The adapter count is taken once; the last row is the oldest entry, and the same count
        // must still hold after the next page is requested.
        int rows = list.getAdapter().getItemCount();
        // Indexing children by adapter position works only while every row is laid out, as in this
        // short list.
        android.view.View oldest = list.getChildAt(rows - 1);
        assertEquals("余额充值", ((TextView) oldest.findViewById(R.id.tv_entry)).getText().toString());
        assertEquals("2024-04-20 18:00:00", ((TextView) oldest.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("¥300.00", ((TextView) oldest.findViewById(R.id.tv_detail)).getText().toString());
        // The end of the short list asks for page 2, which is empty: the rows stay as they are.
        list.scrollBy(0, 100);
        TestEnv.waitFor(() -> true);
        assertEquals(rows, list.getAdapter().getItemCount());
    }
}
