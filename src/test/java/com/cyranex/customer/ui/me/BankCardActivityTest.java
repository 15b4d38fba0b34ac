/*
 * Tests the bank card screen against the local server: it shows the card already bound, then binds
 * a new one whose bank name is looked up from the number. It also checks that a failed detail
 * request hides the loading dialog and shows the network error. The first test walks the screen
 * through its states: read-only display, edit mode after tv_right, a refused bind with a toast,
 * then a successful bind. Reopening the screen then shows that the server kept the new card. The
 * second test points the HTTP client at a closed port and restores the server in a finally block.
 */
package com.cyranex.customer.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.common.widget.LoadingDialog;
import com.cyranex.customer.http.RetrofitHelper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankCardActivityTest {

    /**
     * Reads a TextView's current text by id from the activity's own view tree.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void boundCardIsShownAndANewOneBoundWithItsBankLookedUp() {
        TestEnv.login();
        BankCardActivity card = Screens.open(BankCardActivity.class, null);
        // The bank name arrives asynchronously, so waiting for it also ensures the bound card
        // number has been filled in.
        TestEnv.waitFor(() -> text(card, R.id.tv_bank).length() > 0);
        assertEquals(19, text(card, R.id.et_card_number).length());
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_right).getVisibility());
        assertFalse(card.findViewById(R.id.et_card_number).isEnabled());

        // tv_right switches to edit mode, which is what makes the number field and the bind button
        // usable.
        card.findViewById(R.id.tv_right).performClick();
        View root = card.getWindow().getDecorView();
        // A 17-digit number with no name fails the check for a holder name plus a 16- or 19-digit
        // number. The bind button stays visible.
        Screens.type(root, R.id.et_card_number, "62170000100020003");
        card.findViewById(R.id.btn_bind).performClick();
        TestEnv.waitFor(() -> "请填写持卡人姓名和16或19位卡号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, card.findViewById(R.id.btn_bind).getVisibility());

        Screens.type(root, R.id.et_name, "王小明");
        Screens.type(root, R.id.et_card_number, "6217000010002000300");
        // Typing a full 19-digit number triggers the bank lookup, and the bind is done only once
        // the bank name has come back.
        TestEnv.waitFor(() -> text(card, R.id.tv_bank).equals("中国建设银行"));
        card.findViewById(R.id.btn_bind).performClick();
        TestEnv.waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        // After a bind the screen returns to read-only: the number is disabled and the bind button
        // is gone.
        assertFalse(card.findViewById(R.id.et_card_number).isEnabled());
        assertEquals(View.GONE, card.findViewById(R.id.btn_bind).getVisibility());

        // A fresh screen reads the card from the server, which shows the bind was stored there.
        BankCardActivity again = Screens.open(BankCardActivity.class, null);
        TestEnv.waitFor(() -> text(again, R.id.tv_bank).equals("中国建设银行"));
        assertEquals("6217000010002000300", text(again, R.id.et_card_number));
    }

    /** The card detail can't be fetched: the loading ends and the network error is shown. */
    @Test
    public void failedCardDetailEndsTheLoadingWithTheError() throws Exception {
        TestEnv.login();
        // RetrofitHelper is re-initialised after the address change so the client is rebuilt for
        // the closed port.
        TestEnv.pointAtClosedPort();
        RetrofitHelper.init();
        try {
            BankCardActivity card = Screens.open(BankCardActivity.class, null);
            // Both conditions are polled together, since the toast and the loading dialog's
            // removal happen asynchronously on the failed response.
            TestEnv.waitFor(() -> "网络错误，请检查网络".equals(ShadowToast.getTextOfLatestToast())
                    && card.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof LoadingDialog));
        } finally {
            // Runs even when the wait fails, so later tests talk to the local server again.
            TestEnv.server();
        }
    }
}
