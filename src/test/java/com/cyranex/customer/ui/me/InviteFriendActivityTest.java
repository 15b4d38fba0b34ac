/*
 * Drives the invite screen through its share dialog and then its invite record. After login, the
 * invite button opens a ShareDialog. The test swaps the dialog's private wxApi field for a dynamic
 * proxy that records each SendMessageToWX.Req and forwards every call to the real SDK object, so
 * the outgoing webpage link can be checked while the SDK still logs its own attempt. The title's
 * right-hand action then opens InviteRecordActivity, whose list must fill with the two seeded
 * invitees.
 */
package com.cyranex.customer.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.http.RetrofitHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendActivityTest {

    @Test
    public void shareGoesToTheWeChatSdkAndTheRecordListsInvitees() throws Exception {
        TestEnv.login();
        InviteFriendActivity invite = Screens.open(InviteFriendActivity.class, null);
        invite.findViewById(R.id.tv_invite).performClick();
        // The condition is already true, so this only lets queued main-looper work run once,
        // putting the dialog in place before it is read.
        TestEnv.waitFor(() -> true);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The request is read on its way to the SDK; with the debug screen's dev environment the
        // link is the staging landing page.
        Field api = ShareDialog.class.getDeclaredField("wxApi");
        api.setAccessible(true);
        IWXAPI sdk = (IWXAPI) api.get(share);
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // The proxy forwards each call with method.invoke on the saved sdk instance, so every
        // method behaves as before. Only sendReq's argument is copied into sent, and sent.get(0)
        // below needs the WeChat click to send at least one request.
        api.set(share, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent.add((SendMessageToWX.Req) args[0]);
            }
            return method.invoke(sdk, args);
        }));
        // The base URL is set before the WeChat row is clicked, because the shared link is built
        // from it at that click.
        RetrofitHelper.baseURL = RetrofitHelper.URL_DEV;
        share.findViewById(R.id.iv_wechat).performClick();
        assertFalse(share.isShowing());
        assertTrue(((WXWebpageObject) sent.get(0).message.mediaObject).webpageUrl.startsWith("https://staging-red.app.example/?t="));
        // WeChat is not installed here: the SDK refuses the request.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(log -> log.msg.startsWith("sendReq")));

        invite.findViewById(R.id.tv_right).performClick();
        InviteRecordActivity record = Screens.follow(InviteRecordActivity.class);
        RecyclerView list = record.findViewById(R.id.rv_content);
        // Waits for exactly two rows; the first row's name and time come from the server's seeded
        // record.
        TestEnv.waitFor(() -> list.getChildCount() == 2);
        assertEquals("小李", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2024-03-02 12:00:00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
    }
}
