package com.cyranex.customer.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.common.Const;
import com.cyranex.customer.ui.account.LoginActivity;
import com.cyranex.customer.utils.SPUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void cacheSizeIsShownAndCleared() throws IOException {
        TestEnv.login();
        new File(Const.AVATAR_FILE_PATH).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(Const.AVATAR_FILE_PATH, "head.jpeg"))) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = Screens.open(SettingActivity.class, null);
        TextView cache = setting.findViewById(R.id.tv_cache);
        TestEnv.waitFor(() -> true);
        assertEquals("2.00KB", cache.getText().toString());

        setting.findViewById(R.id.ll_clear_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestEnv.waitFor(() -> cache.getText().toString().equals("0.00B"));
        assertEquals(0, new File(Const.AVATAR_FILE_PATH).list().length);
    }

    @Test
    public void logoutOpensLoginWithoutSession() {
        TestEnv.login();
        SettingActivity setting = Screens.open(SettingActivity.class, null);
        setting.findViewById(R.id.ll_logout).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertEquals("", SPUtil.getString("access_token", ""));
        assertNull(DarenTempManager.getUserInfo());
    }

    @Test
    public void documentsAndAboutOpen() {
        TestEnv.login();
        SettingActivity setting = Screens.open(SettingActivity.class, null);
        int[] rows = {R.id.ll_user_protocol, R.id.ll_privacy, R.id.ll_not_pay_protocol, R.id.ll_about_us};
        Class<?>[] pages = {UserProtocolActivity.class, PrivacyActivity.class, DebtProtocolActivity.class, AboutActivity.class};
        String[] titles = {"用户协议", "隐私协议", "享不支付协议", "关于我们"};
        for (int i = 0; i < rows.length; i++) {
            setting.findViewById(rows[i]).performClick();
            android.app.Activity page = Screens.follow(pages[i].asSubclass(android.app.Activity.class));
            assertTrue(((TextView) page.findViewById(R.id.tv_title)).getText().toString().endsWith(titles[i]));
        }
        assertEquals("1.0.0", ((TextView) Screens.open(AboutActivity.class, null).findViewById(R.id.tv_version)).getText().toString());
    }
}
