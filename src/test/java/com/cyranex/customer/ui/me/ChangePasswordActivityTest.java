/*
 * Walks the change-password flow end to end. It opens the screen for the logged-in number, asks
 * for an SMS code, enters the code read back from the local server, sets a new password and lands
 * on UserInfoActivity. It then proves the change by logging in with the new password over the
 * network API. The password is restored in a finally block so other tests keep working.
 */
package com.cyranex.customer.ui.me;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.http.HttpResult;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.LoginResponse;
import com.cyranex.customer.ui.account.SetPasswordActivity;
import com.cyranex.customer.ui.account.VerificationActivity;

import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Test
    public void smsCodeThenNewPasswordIsStored() {
        // The local server handle is taken first, because the SMS code has to be read back from it
        // later.
        LocalServer server = TestEnv.server();
        TestEnv.login();
        try {
            ChangePasswordActivity change = Screens.open(ChangePasswordActivity.class, null);
            assertEquals(TestEnv.MOBILE, ((TextView) change.findViewById(R.id.tv_phone)).getText().toString());
            change.findViewById(R.id.tv_confirm).performClick();

            VerificationActivity verification = Screens.follow(VerificationActivity.class);
            assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
            // The code sent to the test number is read from the local server and typed in;
            // entering it moves on to SetPasswordActivity without a further tap.
            Screens.type(verification.getWindow().getDecorView(), R.id.et_code, server.lastSmsCode(TestEnv.MOBILE, 2));
            SetPasswordActivity setPassword = Screens.follow(SetPasswordActivity.class);
            View root = setPassword.getWindow().getDecorView();
            Screens.type(root, R.id.et_password, "changed88");
            root.findViewById(R.id.btn_next).performClick();
            Screens.follow(UserInfoActivity.class);

            AtomicReference<HttpResult<LoginResponse>> answer = new AtomicReference<>();
            // Logs in directly with the new password; an error code of 200 means the server
            // accepted it.
            NetworkRequest.passwordLogin(TestEnv.MOBILE, "changed88").subscribe(answer::set);
            TestEnv.waitFor(() -> answer.get() != null);
            assertEquals(200, answer.get().getErrorCode());
        } finally {
            // Runs whether or not the checks pass, so the shared test account gets its usual
            // password back.
            TestEnv.restorePassword();
        }
    }
}
