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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendActivityTest {

    @Test
    public void shareGoesToTheWeChatSdkAndTheRecordListsInvitees() {
        TestEnv.login();
        InviteFriendActivity invite = Screens.open(InviteFriendActivity.class, null);
        invite.findViewById(R.id.tv_invite).performClick();
        TestEnv.waitFor(() -> true);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.iv_wechat).performClick();
        assertFalse(share.isShowing());
        // WeChat is not installed here: the SDK refuses the request.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(log -> log.msg.startsWith("sendReq")));

        invite.findViewById(R.id.tv_right).performClick();
        InviteRecordActivity record = Screens.follow(InviteRecordActivity.class);
        RecyclerView list = record.findViewById(R.id.rv_content);
        TestEnv.waitFor(() -> list.getChildCount() == 2);
        assertEquals("小李", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2024-03-02 12:00:00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
    }
}
