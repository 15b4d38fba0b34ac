/*
 * Opens VerificationActivity for a login with an invalid number, forces a resend, and checks that
 * the failure toast shows and no LoadingDialog fragment is left in the fragment manager.
 */
package com.cyranex.customer.ui.account;

import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.view.View;

import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.common.widget.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerificationActivityTest {

    @Test
    public void failedResendShowsTheErrorAndClosesTheLoadingDialog() {
        TestEnv.server();
        VerificationActivity verification = Screens.open(VerificationActivity.class,
                VerificationActivity.buildIntent(RuntimeEnvironment.getApplication(), VerificationActivity.TYPE_LOGIN, "12345"));
        View send = verification.findViewById(R.id.tv_send);
        // Enabled by hand, so that the click is handled right away.
        send.setEnabled(true);

        send.performClick();

        TestEnv.waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        // A settle step, so that the dialog's dismissal has run before the fragments are scanned.
        TestEnv.waitFor(() -> true);
        for (Fragment fragment : verification.getSupportFragmentManager().getFragments()) {
            assertFalse("loading dialog still shown", fragment instanceof LoadingDialog);
        }
    }
}
