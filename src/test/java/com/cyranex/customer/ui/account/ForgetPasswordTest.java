/*
 * Walks the password reset through ForgetPasswordActivity, VerificationActivity and
 * SetPasswordActivity to MainActivity, then proves the new password logs in through
 * NetworkRequest. Codes are read back from the local server by mobile and code type; this flow
 * uses type 2. The resend test checks that a resend asks for type 2 again and never type 3. The
 * first test puts the old password back in finally, so later tests that use this account still log
 * in.
 */
package com.cyranex.customer.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.http.HttpResult;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.LoginResponse;
import com.cyranex.customer.ui.MainActivity;

import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    private static final String MOBILE = "13800000001";

    private VerificationActivity askForCode() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        View root = forget.getWindow().getDecorView();
        // The mobile number goes into the field with id et_password.
        Screens.type(root, R.id.et_password, MOBILE);
        root.findViewById(R.id.btn_next).performClick();
        return Screens.follow(VerificationActivity.class);
    }

    @Test
    public void codeThenNewPasswordOpensMainAndTheNewPasswordWorks() {
        LocalServer server = TestEnv.server();
        try {
            VerificationActivity verification = askForCode();
            // Typing the code is all it takes to move on; no button is pressed.
            Screens.type(verification.getWindow().getDecorView(), R.id.et_code, server.lastSmsCode(MOBILE, 2));

            SetPasswordActivity setPassword = Screens.follow(SetPasswordActivity.class);
            View root = setPassword.getWindow().getDecorView();
            Screens.type(root, R.id.et_password, "newpass99");
            root.findViewById(R.id.btn_next).performClick();
            Screens.follow(MainActivity.class);

            AtomicReference<HttpResult<LoginResponse>> answer = new AtomicReference<>();
            // subscribe stores the answer; the wait below holds until it arrives.
            NetworkRequest.passwordLogin(MOBILE, "newpass99").subscribe(answer::set);
            TestEnv.waitFor(() -> answer.get() != null);
            assertEquals(200, answer.get().getErrorCode());
        } finally {
            // In finally, so a failed assertion does not leave the account with the changed
            // password.
            TestEnv.restorePassword();
        }
    }

    @Test
    public void resendInTheResetFlowAsksForAResetCode() {
        LocalServer server = TestEnv.server();
        VerificationActivity verification = askForCode();
        // The first code is kept, so that the wait below can tell a newly sent code from it.
        String first = server.lastSmsCode(MOBILE, 2);
        View send = verification.findViewById(R.id.tv_send);
        // The resend view is enabled by hand instead of waiting for it to become enabled.
        send.setEnabled(true);

        send.performClick();

        // Waits until the server holds a type-2 code that differs from the first one.
        TestEnv.waitFor(() -> !first.equals(server.lastSmsCode(MOBILE, 2)));
        assertNotNull(server.lastSmsCode(MOBILE, 2));
        // No type-3 code may have been requested for this number.
        assertEquals(null, server.lastSmsCode(MOBILE, 3));
    }
}
