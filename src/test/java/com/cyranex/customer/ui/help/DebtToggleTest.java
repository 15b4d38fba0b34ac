/*
 * Checks the pay-later tick on the help form for several accounts. The default account can tick it
 * and untick it. An account without bound payouts is sent to DebtDialogActivity with nothing
 * ticked. A courier account gets a CommonDialog instead. A new account is told the count of orders
 * it still needs. tick() reads the tick by the drawable resource it was made from, and each
 * account opens its own home through HelpScreens.
 */
package com.cyranex.customer.ui.help;

import static com.cyranex.customer.ui.help.HelpScreens.click;
import static com.cyranex.customer.ui.help.HelpScreens.form;
import static com.cyranex.customer.ui.help.HelpScreens.openHome;
import static com.cyranex.customer.ui.help.HelpScreens.startHome;
import static com.cyranex.customer.ui.help.HelpScreens.startNext;
import static com.cyranex.customer.ui.help.HelpScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.cyranex.customer.R;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.common.widget.CommonDialog;
import com.cyranex.customer.ui.DebtDialogActivity;
import com.cyranex.customer.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DebtToggleTest {

    @After
    public void closeScreens() {
        // Closes every screen that HelpScreens opened, so none leaks into the next test.
        HelpScreens.closeAll();
    }

    private static int tick(Fragment form) {
        // Compares drawables by the resource id they were created from, select or unselect.
        return shadowOf(((ImageView) form.getView().findViewById(R.id.iv_debt)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void payLaterIsTickedWhenAllowedAndOtherwiseAsksToBindPayouts() {
        Fragment buy = form(openHome());
        click(buy, R.id.ll_debt);
        // The tick appears only after an asynchronous check, so the test waits for it.
        TestEnv.waitFor(() -> tick(buy) == R.drawable.select);
        click(buy, R.id.ll_debt);
        // A second click unticks it again.
        assertEquals(R.drawable.unselect, tick(buy));

        TestEnv.loginAs("13800000001");
        MainActivity other = startHome().get();
        click(form(other), R.id.ll_debt);
        // Waits until the click has started a screen before it is followed.
        TestEnv.waitFor(() -> shadowOf(other).peekNextStartedActivity() != null);
        DebtDialogActivity payouts = startNext(other, DebtDialogActivity.class);
        ImageView alipay = payouts.findViewById(R.id.iv_alipay);
        assertEquals(R.drawable.unselect, shadowOf(alipay.getDrawable()).getCreatedFromResId());
        // The tick stays off while the account has no bound payouts.
        assertEquals(R.drawable.unselect, tick(form(other)));

        // An account that is also a courier's (is_daren 1) gets the "再接再厉" dialog instead of
        // the payout screen, though it has bound no payouts either.
        shadowOf(other).getNextStartedActivity();
        // The pending payout start is taken off the queue first, so the null check below sees only
        // this account's starts.
        TestEnv.loginAs("13700000002");
        MainActivity courier = startHome().get();
        click(form(courier), R.id.ll_debt);
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertNull(shadowOf(courier).getNextStartedActivity());
    }

    @Test
    public void aNewAccountIsToldHowManyOrdersItStillNeeds() {
        TestEnv.signUp("13800000077");
        MainActivity main = startHome().get();
        click(form(main), R.id.ll_debt);
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        // For a new account the dialog text carries the remaining count, 3.
        assertEquals("再使用3单即可\"享不支付\"哦~",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        assertEquals(R.drawable.unselect, tick(form(main)));
    }
}
