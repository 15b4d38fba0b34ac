/*
 * Switches LoginActivity to the password page. Submitting empty fields gives a prompt. Filling
 * both fields keeps the typed password masked, logs in, opens MainActivity and stores the user
 * with this mobile.
 */
package com.cyranex.customer.ui.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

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
        // tv_register turning up is taken as the sign that the password page has been put in
        // place.
        TestEnv.waitFor(() -> login.findViewById(R.id.tv_register) != null);
        View page = login.findViewById(R.id.fl_container);

        page.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入账号密码", ShadowToast.getTextOfLatestToast());

        // Both pasted at once, as a keyboard's paste or autofill commits them.
        EditText mobile = page.findViewById(R.id.et_password).findViewById(R.id.edit_text);
        EditText password = page.findViewById(R.id.et_pwd).findViewById(R.id.edit_text);
        mobile.setText(TestEnv.MOBILE);
        password.setText(TestEnv.PASSWORD);
        // Runs any posted work started by the text changes before the text is read back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TestEnv.PASSWORD, password.getText().toString());
        // The exact input type shows that the field is text with password masking.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        page.findViewById(R.id.btn_next).performClick();

        Screens.follow(MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(TestEnv.MOBILE, DarenTempManager.getUserInfo().getMobile());
    }
}
