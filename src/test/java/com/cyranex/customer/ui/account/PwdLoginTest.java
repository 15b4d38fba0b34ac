package com.cyranex.customer.ui.account;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PwdLoginTest {

    @Test
    public void emptyFieldsAskForThemThenPasswordLogsIn() {
        TestEnv.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_other_way).performClick();
        TestEnv.waitFor(() -> login.findViewById(R.id.tv_register) != null);
        View page = login.findViewById(R.id.fl_container);

        page.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入账号密码", ShadowToast.getTextOfLatestToast());

        Screens.type(page, R.id.et_password, TestEnv.MOBILE);
        Screens.type(page, R.id.et_pwd, TestEnv.PASSWORD);
        page.findViewById(R.id.btn_next).performClick();

        Screens.follow(MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(TestEnv.MOBILE, DarenTempManager.getUserInfo().getMobile());
    }
}
