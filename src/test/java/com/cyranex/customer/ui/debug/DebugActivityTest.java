/*
 * Six taps on the login title open DebugActivity, which starts on the product URL. Choosing dev
 * and confirming changes RetrofitHelper.baseURL, stores the environment, clears access_token and
 * starts LoginActivity. The cyranex.server property is cleared for the confirm only, so that the
 * chosen environment decides the URL, and is put back in finally with init re-run for later tests.
 */
package com.cyranex.customer.ui.debug;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.http.RetrofitHelper;
import com.cyranex.customer.ui.account.LoginActivity;
import com.cyranex.customer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void sixTapsOpenTheSwitchWhichLogsOutAndUsesTheChosenUrl() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login comes after the screen is built, so the clearing of the token can be seen
        // below.
        TestEnv.login();
        View title = login.findViewById(R.id.tv_title);
        for (int i = 0; i < 6; i++) {
            title.performClick();
            // A settle step after each tap, so each tap is handled before the next.
            TestEnv.waitFor(() -> true);
        }
        DebugActivity debug = Screens.follow(DebugActivity.class);
        TextView url = debug.findViewById(R.id.tv_url);
        assertEquals(RetrofitHelper.URL_PRODUCT, url.getText().toString());

        debug.findViewById(R.id.rb_dev).performClick();
        assertEquals(RetrofitHelper.URL_DEV, url.getText().toString());
        String server = System.getProperty("cyranex.server");
        // With the property cleared, baseURL has to come from the chosen environment.
        System.clearProperty("cyranex.server");
        try {
            debug.findViewById(R.id.tv_right).performClick();
            assertEquals(RetrofitHelper.URL_DEV, RetrofitHelper.baseURL);
        } finally {
            System.setProperty("cyranex.server", server);
            // Re-running init after the restore puts later tests back on the test server URL.
            RetrofitHelper.init();
        }

        assertEquals(RetrofitHelper.ENVIRONMENT_DEV, SPUtil.getInt("environment", RetrofitHelper.ENVIRONMENT_PRODUCT));
        // Confirming logs out, which leaves access_token empty.
        assertEquals("", SPUtil.getString("access_token", ""));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
