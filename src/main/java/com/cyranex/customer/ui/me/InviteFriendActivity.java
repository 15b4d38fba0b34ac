/*
 * Shows the invite screen, where the right title-bar text opens the invite record list and the
 * invite button opens a share dialog. onViewClicked tells the two apart by view id, and a new
 * ShareDialog is built on each invite tap.
 */
package com.cyranex.customer.ui.me;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;

public class InviteFriendActivity extends SimpleActivity {


    @Override
    protected int getLayout() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initStatusBar();
        setTitle("邀请好友");
        setTitleBarRightTvText("邀请记录");
        setTitleBarRightTvVisibility(true);
    }


    @OnClick( {R.id.tv_right, R.id.tv_invite} )
    public void onViewClicked( View view ) {
        switch (view.getId()) {
            case R.id.tv_right:
                startActivity(new Intent(this, InviteRecordActivity.class));
                break;
            case R.id.tv_invite:
                ShareDialog shareDialog = new ShareDialog(this);
                shareDialog.show();
                break;
        }
    }
}
