/*
 * Exercises the tab host of MainActivity. The three radio buttons change which fragment in
 * fl_container is visible, and two back presses lead to an exit. After recreation from saved
 * state, a screen without a user goes to login, and one with a user restores its tabs with none
 * duplicated. shown() finds the visible tab by scanning the fragment manager, and
 * stateWithMeTabShown builds the Bundle that both recreation tests start from. The exit is caught
 * by a temporary SecurityManager whose checkExit throws, so System.exit never stops the test JVM.
 */
package com.cyranex.customer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.ui.account.LoginActivity;
import com.cyranex.customer.ui.help.HelpMainFragment;
import com.cyranex.customer.ui.me.MeFragment;
import com.cyranex.customer.ui.order.OrderHistoryFragment;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Class<?> shown(MainActivity main) {
        // A wait on a condition that is already true, used as a settle step before the fragment
        // list is read.
        TestEnv.waitFor(() -> true);
        Class<?> shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only fragments in fl_container count; if several were visible the last one in the
            // list would win, and null means none is visible.
            if (!fragment.isHidden() && fragment.getId() == R.id.fl_container) {
                shown = fragment.getClass();
            }
        }
        return shown;
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() {
        TestEnv.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(HelpMainFragment.class, shown(main));
        main.findViewById(R.id.rb_order).performClick();
        assertEquals(OrderHistoryFragment.class, shown(main));
        main.findViewById(R.id.rb_me).performClick();
        assertEquals(MeFragment.class, shown(main));
        main.findViewById(R.id.rb_main).performClick();
        assertEquals(HelpMainFragment.class, shown(main));

        // The first press only shows the toast checked below; the exit comes with the second.
        main.onBackPressed();
        assertEquals("2秒内再按返回键退出应用", ShadowToast.getTextOfLatestToast());
        // Kept so that the JVM's own manager is put back in finally.
        SecurityManager before = System.getSecurityManager();
        // A one-element array, so the anonymous class can set the flag.
        boolean[] exited = {false};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                // Throwing stops System.exit from ending the JVM; the catch below swallows it.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
        } catch (SecurityException expected) {
        } finally {
            // Restored on every path, so later tests do not run under the trapping manager.
            System.setSecurityManager(before);
        }
        // Proves that exit was really attempted, not just that no exception escaped.
        assertTrue(exited[0]);
    }

    /** Logs in, shows the me tab, and returns the state the screen saves as it is destroyed. */
    private static Bundle stateWithMeTabShown() {
        TestEnv.login();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.rb_me).performClick();
        assertEquals(MeFragment.class, shown(controller.get()));
        Bundle state = new Bundle();
        // Pause, save, stop and destroy follow the order Android uses when it destroys a screen it
        // will recreate, and the state is saved while the me tab is shown.
        controller.pause().saveInstanceState(state).stop().destroy();
        return state;
    }

    /** Recreated with no stored user (after the me tab was shown), the screen hands over to login and ends. */
    @Test
    public void recreatedWithoutAUserEndsAtLogin() {
        Bundle state = stateWithMeTabShown();
        // The user is cleared after the state was saved, so only the recreation sees no user.
        DarenTempManager.setUserInfo(null);
        // As on a device, a screen that ends in onCreate is neither started nor resumed.
        MainActivity recreated = Robolectric.buildActivity(MainActivity.class).create(state).get();
        assertTrue(recreated.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(recreated).getNextStartedActivity().getComponent().getClassName());
    }

    /** Recreated with its user (after the me tab was shown), the screen keeps each restored tab once and the me tab shown. */
    @Test
    public void recreatedKeepsTheRestoredTabs() {
        Bundle state = stateWithMeTabShown();

        MainActivity recreated = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        TestEnv.waitFor(() -> true);
        List<Class<?>> tabs = new ArrayList<>();
        List<Class<?>> visible = new ArrayList<>();
        for (Fragment fragment : recreated.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_container) {
                tabs.add(fragment.getClass());
                if (!fragment.isHidden()) {
                    visible.add(fragment.getClass());
                }
            }
        }
        // Only the two tabs that existed at save time come back, once each and in this order; the
        // order tab was never opened, so it has no fragment.
        assertEquals(Arrays.asList(HelpMainFragment.class, MeFragment.class), tabs);
        assertEquals(Arrays.asList(MeFragment.class), visible);
        // The checked radio button has to agree with the visible tab.
        assertTrue(((RadioButton) recreated.findViewById(R.id.rb_me)).isChecked());
        // Switching back proves that the restored fragments still answer to the tabs.
        recreated.findViewById(R.id.rb_main).performClick();
        assertEquals(HelpMainFragment.class, shown(recreated));
    }
}
