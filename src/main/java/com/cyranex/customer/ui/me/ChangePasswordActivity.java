package com.cyranex.customer.ui.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.StringResponse;
import com.cyranex.customer.ui.account.VerificationActivity;

/**
 * Starts a password change by sending a code to the account's stored mobile number, then opens
 * VerificationActivity for that number.
 */
public class ChangePasswordActivity extends SimpleActivity {

    @Bind(R.id.actionbar_title_bg)
    FrameLayout mActionbarTitleBg;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.top_content_id)
    RelativeLayout mTopContentId;
    @Bind(R.id.total_title_id)
    RelativeLayout mTotalTitleId;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;

    @Override
    protected void initView() {
        initStatusBar();
        // DarenTempManager must already hold the user info. The number shown here is the one the
        // code is sent to.
        mTvPhone.setText(DarenTempManager.getUserInfo().getMobile());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                showLoading();
                // The 2 here goes through unchanged. Its meaning belongs to sendVerifyCode.
                addSubscribe(NetworkRequest.sendVerifyCode(DarenTempManager.getUserInfo().getMobile(),2)
                        .subscribeWith(new DarenObserver<StringResponse>() {
                            @Override
                            public void onSuccess(StringResponse data, String message) {
                                dismissLoading();
                                showMessage("发送成功");
                                // Verification opens only after the send succeeds. This screen is
                                // not finished, so it stays in the back stack.
                                startActivity(VerificationActivity.buildIntent(ChangePasswordActivity.this,VerificationActivity.TYPE_CHANGE_PASSWORD,DarenTempManager.getUserInfo().getMobile()));
                            }

                            @Override
                            public void _onError(int code, String message) {
                                showError(message);
                            }
                        }));


                break;
        }
    }
}
