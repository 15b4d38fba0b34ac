/*
 * Checks the Me tab of MainActivity: after login the header shows the stored user's nickname,
 * level and avatar, and each row opens its own screen. The rows and screens arrays are parallel,
 * so entry i of one must match entry i of the other. Each click is checked against the next intent
 * the activity started, in click order.
 */
package com.cyranex.customer.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Test
    public void showsTheUserAndEachRowOpensItsScreen() {
        TestEnv.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking rb_me switches MainActivity to the Me tab; the always-true wait lets the tab
        // load on the main looper before its text is read.
        main.findViewById(R.id.rb_me).performClick();
        TestEnv.waitFor(() -> true);

        assertEquals(DarenTempManager.getUserInfo().getNickname(), ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("Lv.3", ((TextView) main.findViewById(R.id.tv_level)).getText().toString());
        assertNotNull(((ImageView) main.findViewById(R.id.iv_avatar)).getDrawable());

        int[] rows = {R.id.iv_setting, R.id.rl_user_info, R.id.ll_wallet, R.id.ll_daren, R.id.ll_address,
                R.id.ll_invite, R.id.ll_feedback, R.id.ll_help};
        Class<?>[] screens = {SettingActivity.class, UserInfoActivity.class, WalletActivity.class,
                FavoriteDarenActivity.class, MyLocationActivity.class, InviteFriendActivity.class,
                FeedbackActivity.class, HelpCenterActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), Screens.nextStarted().getComponent().getClassName());
        }
    }
}
