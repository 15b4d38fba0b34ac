/*
 * Shows the user's profile summary and a menu of entries for the Me tab, where each entry opens
 * its own activity. The view binder binds the views from the frament_me layout. onResume refreshes
 * the avatar, nickname and level from DarenTempManager.getUserInfo(), and onViewClicked routes
 * taps by view id. initEventAndData does nothing, so all data reaching the screen comes through
 * onResume.
 */
package com.cyranex.customer.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleFragment;
import com.cyranex.customer.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class MeFragment extends SimpleFragment {
    @Bind(R.id.iv_setting)
    ImageView mIvSetting;
    @Bind(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @Bind(R.id.rl_user_info)
    RelativeLayout mRlUserInfo;
    @Bind(R.id.Rl_header)
    RelativeLayout mRlHeader;
    @Bind(R.id.ll_wallet)
    LinearLayout mLlWallet;
    @Bind(R.id.ll_daren)
    LinearLayout mLlDaren;
    @Bind(R.id.ll_address)
    LinearLayout mLlAddress;
    @Bind(R.id.ll_invite)
    LinearLayout mLlInvite;
    @Bind(R.id.ll_feedback)
    LinearLayout mLlFeedback;
    @Bind(R.id.ll_help)
    LinearLayout mLlHelp;
    @Bind(R.id.tv_username)
    TextView mTvUsername;
    @Bind(R.id.tv_level)
    TextView mTvLevel;

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onResume() {
        super.onResume();

        GlideUtil.loadImage(mIvAvatar, DarenTempManager.getUserInfo().getAvatar());
        mTvUsername.setText(DarenTempManager.getUserInfo().getNickname());
        // The level gets a "Lv." prefix, so a level of 3 reads "Lv.3".
        mTvLevel.setText("Lv." + DarenTempManager.getUserInfo().getLevel());
    }

    @Override
    protected int getLayout() {
        return R.layout.frament_me;
    }

    @OnClick({R.id.iv_setting, R.id.rl_user_info, R.id.ll_wallet, R.id.ll_daren, R.id.ll_address, R.id.ll_invite, R.id.ll_feedback, R.id.ll_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.rl_user_info:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.ll_wallet:
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            case R.id.ll_daren:
                startActivity(new Intent(getActivity(), FavoriteDarenActivity.class));
                break;
            case R.id.ll_address:
                startActivity(new Intent(getActivity(), MyLocationActivity.class));
                break;
            case R.id.ll_invite:
                startActivity(new Intent(getActivity(), InviteFriendActivity.class));
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.ll_help:
                startActivity(new Intent(getActivity(), HelpCenterActivity.class));
                break;
        }
    }
}
