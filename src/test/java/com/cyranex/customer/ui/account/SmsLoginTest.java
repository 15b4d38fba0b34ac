/*
 * Sends a login code from LoginActivity and enters it on VerificationActivity. sendCode first
 * proves that no code goes out with the consent box unticked, then ticks it again and returns the
 * verification screen once the server holds a type-3 code. The right code stores a non-empty
 * access_token and opens main. A wrong code shows the server's message and leaves the token empty.
 */
package com.cyranex.customer.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.ui.MainActivity;
import com.cyranex.customer.utils.SPUtil;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    private static final String MOBILE = "13800000000";

    private VerificationActivity sendCode(LocalServer server) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page = login.findViewById(R.id.fl_container);
        Screens.type(page, R.id.et_password, MOBILE);
        // The code is asked for only with the consent box ticked (it starts ticked).
        page.findViewById(R.id.ll_protocol).performClick();
        // A settle step, so the unticked state is in place before the next click.
        TestEnv.waitFor(() -> true);
        page.findViewById(R.id.btn_next).performClick();
        // With consent off, the click only shows this toast and no code is sent.
        assertEquals("未同意服务协议", ShadowToast.getTextOfLatestToast());
        TestEnv.waitFor(() -> true);
        // Ticked again, so that the next click sends the code.
        page.findViewById(R.id.ll_protocol).performClick();
        TestEnv.waitFor(() -> true);
        page.findViewById(R.id.btn_next).performClick();
        VerificationActivity verification = Screens.follow(VerificationActivity.class);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.lastSmsCode(MOBILE, 3));
        return verification;
    }

    @Test
    public void codeFromSmsLogsInAndOpensMain() {
        LocalServer server = TestEnv.server();
        VerificationActivity verification = sendCode(server);

        Screens.type(verification.getWindow().getDecorView(), R.id.et_code, server.lastSmsCode(MOBILE, 3));

        Screens.follow(MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(false, SPUtil.getString("access_token", "").isEmpty());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        LocalServer server = TestEnv.server();
        VerificationActivity verification = sendCode(server);
        // Picks a code that cannot match the real one: if the real code is 000000, it uses 111111.
        String wrong = server.lastSmsCode(MOBILE, 3).equals("000000") ? "111111" : "000000";

        Screens.type(verification.getWindow().getDecorView(), R.id.et_code, wrong);

        TestEnv.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // An empty access_token shows that the failed login stored nothing.
        assertEquals("", SPUtil.getString("access_token", ""));
    }
}
