/*
 * Follows the start-up routing of SplashActivity. A first start asks for fine location and then
 * opens the guide. Later starts, with show_guide false, open login without a token and main after
 * TestEnv.login. A denial with a rationale only shows a toast. A failed version check shows the
 * network error and still goes on. setUp starts the local server before each test; the last test
 * re-points RetrofitHelper at a closed port instead.
 */
package com.cyranex.customer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.http.RetrofitHelper;
import com.cyranex.customer.ui.account.LoginActivity;
import com.cyranex.customer.ui.guide.GuideActivity;
import com.cyranex.customer.utils.SPUtil;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestEnv.server();
    }

    @Test
    public void firstStartAsksForLocationThenOpensGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without the permission, the first thing the splash does is request fine location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);

        // The shadow grant is set before the result is delivered, so a later permission check
        // agrees with the granted result.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});

        // show_guide was never written in this test, so its default leads to the guide.
        assertEquals(GuideActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void laterStartOpensLoginWithoutATokenAndMainWithAValidOne() {
        // False marks the guide as already seen, so routing goes to login or main.
        SPUtil.putBoolean("show_guide", false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        // The same start, once logged in, now leads to main instead of login.
        TestEnv.login();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void denialWithRationaleOnlyAsksToEnableLocation() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A rationale of true means the user can still be asked again in the app.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);

        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Runs the posted work, so the toast and any started screens exist before they are
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("请开启定位权限", ShadowToast.getTextOfLatestToast());
        // Drains every started screen until getNextStartedActivity returns null; none may be the
        // app-settings page.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals("the user can still be asked, so no settings page",
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        }
    }

    /** With the server unreachable, the version check's error is shown and the start goes on. */
    @Test
    public void failedVersionCheckShowsTheErrorAndGoesOn() throws Exception {
        TestEnv.pointAtClosedPort();
        // init has to run after the port change, or Retrofit keeps the old base URL.
        RetrofitHelper.init();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(SplashActivity.class).setup();

        // The failure arrives asynchronously, so the test waits for the error toast instead of
        // checking once.
        TestEnv.waitFor(() -> app.getString(R.string.common_notice_networkerror).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(GuideActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
