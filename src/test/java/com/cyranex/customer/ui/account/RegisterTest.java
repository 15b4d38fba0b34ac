/*
 * Registers a fresh number through RegisterActivity and VerificationActivity, using the type-3
 * code the local server recorded, and checks that the stored user has that mobile. A second test
 * checks that the protocol text opens UserProtocolActivity.
 */
package com.cyranex.customer.ui.account;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.ui.MainActivity;
import com.cyranex.customer.ui.me.UserProtocolActivity;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void newPhoneWithItsCodeIsLoggedIn() {
        LocalServer server = TestEnv.server();
        // nanoTime mod 10000, padded to four digits, is added to the prefix; a value ending in 42
        // gives 13912340042. Repeated runs against the same server thus mostly get a new number,
        // though two runs can still share one.
        String mobile = "1391234" + String.format("%04d", (int) (System.nanoTime() % 10000));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View root = register.getWindow().getDecorView();
        Screens.type(root, R.id.et_password, mobile);
        root.findViewById(R.id.btn_next).performClick();

        VerificationActivity verification = Screens.follow(VerificationActivity.class);
        // Registration asks for a type-3 code for this number, and typing it moves on.
        Screens.type(verification.getWindow().getDecorView(), R.id.et_code, server.lastSmsCode(mobile, 3));

        Screens.follow(MainActivity.class);
        assertEquals(mobile, DarenTempManager.getUserInfo().getMobile());
    }

    @Test
    public void protocolTextOpensTheServiceAgreement() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        register.findViewById(R.id.tv_protocol).performClick();

        assertEquals(UserProtocolActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
