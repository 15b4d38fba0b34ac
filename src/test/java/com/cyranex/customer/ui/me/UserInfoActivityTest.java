/*
 * Tests the user-info screen against the test server: the shown profile, renaming, avatar upload
 * with its success and failure paths, and WeChat and Alipay binding. Answers from other activities
 * are replayed. The picture selector runs for real, and its gallery pick is answered with a PNG
 * copied from resources. WeChat answers by starting WXEntryActivity with a SendAuth.Resp. After a
 * change, TestEnv.login is called again, and the values read after it must still match.
 */
package com.cyranex.customer.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.common.widget.LoadingDialog;
import com.cyranex.customer.ui.MainActivity;
import com.cyranex.customer.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.wildma.pictureselector.PictureSelectActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Scans every fragment of the support manager: true while any LoadingDialog is attached, false
     * when none is.
     */
    static boolean loading(UserInfoActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoadingDialog) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsInfoAndRenameIsStoredAndShownOnTheMeTab() {
        TestEnv.login();
        UserInfoActivity info = Screens.open(UserInfoActivity.class, null);
        assertEquals(DarenTempManager.getUserInfo().getNickname(), text(info, R.id.tv_nickname));
        assertEquals("Lv.3", text(info, R.id.tv_level));
        assertEquals("已绑定", text(info, R.id.tv_weixin));
        assertEquals("已绑定", text(info, R.id.tv_alipay));

        info.findViewById(R.id.ll_nickname).performClick();
        RenameActivity rename = Screens.follow(RenameActivity.class);
        // The milliseconds modulo 1000 give a suffix from 0 to 999 (for example, a time ending in
        // 123 gives 123), so a rerun usually picks a name other than the stored one.
        String name = "新名字" + System.currentTimeMillis() % 1000;
        ((EditText) rename.findViewById(R.id.et_name)).setText(name);
        rename.findViewById(R.id.tv_right).performClick();
        TestEnv.waitFor(rename::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(name, DarenTempManager.getUserInfo().getNickname());

        // A new MainActivity's Me tab must show the new name too.
        TestEnv.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        TestEnv.waitFor(() -> true);
        assertEquals(name, text(main, R.id.tv_username));
    }

    @Test
    public void blankNameIsRefusedWithTheServerMessage() {
        TestEnv.login();
        String before = DarenTempManager.getUserInfo().getNickname();
        RenameActivity rename = Screens.open(RenameActivity.class, null);
        ((EditText) rename.findViewById(R.id.et_name)).setText("  ");
        rename.findViewById(R.id.tv_right).performClick();
        TestEnv.waitFor(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rename.isFinishing());
        assertEquals(before, DarenTempManager.getUserInfo().getNickname());
    }

    @Test
    public void pickedAvatarIsUploadedAndItsNewUrlShown() throws Exception {
        TestEnv.login();
        String before = DarenTempManager.getUserInfo().getAvatar();
        UserInfoActivity info = Screens.open(UserInfoActivity.class, null);
        info.findViewById(R.id.ll_avatar).performClick();
        ShadowActivity.IntentForResult select = shadowOf(info).getNextStartedActivityForResult();
        // The selector's result is delivered as the answer to the avatar request, which starts the
        // upload.
        shadowOf(info).receiveResult(select.intent, Activity.RESULT_OK, pickImage(info, select.intent));

        TestEnv.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = DarenTempManager.getUserInfo().getAvatar();
        assertNotEquals(before, avatar);
        // The URL is the failure message. The new URL must point at the test server under
        // /avatar/user/.
        assertTrue(avatar, avatar.startsWith(TestEnv.server().baseUrl()) && avatar.contains("/avatar/user/"));
        TestEnv.login();
        // The regex cuts any query string, so only the URL without its query must match after
        // logging in again.
        assertEquals(avatar.replaceAll("\\?.*", ""), DarenTempManager.getUserInfo().getAvatar().replaceAll("\\?.*", ""));
    }

    /** The picture selector, started with select, picks an image from the gallery; returns its result. */
    private static Intent pickImage(UserInfoActivity info, Intent select) throws Exception {
        // The selector is built with the intent the user screen started, so it gets that intent's
        // extras.
        PictureSelectActivity picker = Robolectric.buildActivity(PictureSelectActivity.class, select).setup().get();
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        try (InputStream in = info.getResources().openRawResource(R.drawable.icon_share)) {
            Files.copy(in, image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The selector starts a gallery pick itself; that request is answered with a file URI for
        // the copied image.
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    /** The storage endpoint can't be reached: the failure is shown and the loading ends. */
    @Test
    public void failedAvatarUploadIsShownAndEndsTheLoading() throws Exception {
        TestEnv.login();
        UserInfoActivity info = Screens.open(UserInfoActivity.class, null);
        info.findViewById(R.id.ll_avatar).performClick();
        ShadowActivity.IntentForResult select = shadowOf(info).getNextStartedActivityForResult();
        Intent picked = pickImage(info, select.intent);

        // The API clients are built; only the upload reads the closed port.
        TestEnv.pointAtClosedPort();
        try {
            shadowOf(info).receiveResult(select.intent, Activity.RESULT_OK, picked);
            TestEnv.waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()) && !loading(info));
        } finally {
            // This runs even when the wait fails, so the closed-port setting does not carry over
            // past this test.
            TestEnv.server();
        }
    }

    @Test
    public void weChatCodeBindsAndAlipayUnpaidAnswerEndsIt() {
        TestEnv.login();
        // Both flags on the cached user are set to 0, so the screen opens with neither account
        // bound; 1 marks a binding after the WeChat step.
        DarenTempManager.getUserInfo().setWxpay(0);
        DarenTempManager.getUserInfo().setAlipay(0);
        UserInfoActivity info = Screens.open(UserInfoActivity.class, null);
        assertEquals("未绑定", text(info, R.id.tv_weixin));

        info.findViewById(R.id.ll_weixin).performClick();
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "wx-code-1";
        // The click asks WeChat for an auth code. The answer is replayed by starting
        // WXEntryActivity with a SendAuth.Resp that carries the code; the screen then shows the
        // account as bound and sets the flag to 1.
        Robolectric.buildActivity(WXEntryActivity.class, TestEnv.weChatAnswer(WXEntryActivity.class, auth)).setup();
        TestEnv.waitFor(() -> text(info, R.id.tv_weixin).equals("已绑定"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DarenTempManager.getUserInfo().getWxpay());

        info.findViewById(R.id.ll_alipay).performClick();
        // The auth string arrives and the SDK answers at once, without Alipay installed (not
        // 9000): the loading ends and nothing is bound.
        TestEnv.waitFor(() -> !loading(info));
        assertEquals("未绑定", text(info, R.id.tv_alipay));
        assertEquals(0, DarenTempManager.getUserInfo().getAlipay());
    }
}
