/*
 * Password-reset entry screen. The user enters a number in mEtPhone, and the next button sends a
 * verification code of type 2. On success the verification screen opens in its reset-password mode
 * with that number. The loading indicator is shown for the request and dismissed in both
 * callbacks.
 */
package com.cyranex.customer.ui.account;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.common.widget.DarenInputTextView;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.StringResponse;
import com.cyranex.customer.utils.StatusBarUtil;

public class ForgetPasswordActivity extends SimpleActivity {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_tips)
    TextView mTvTips;
    @Bind(R.id.et_password)
    DarenInputTextView mEtPhone;
    @Bind(R.id.btn_next)
    Button mBtnNext;

    @Override
    protected void initView() {
        initStatusBar();
    }

    @Override
    protected void initStatusBar() {
        // The first child of the decor view is passed to StatusBarUtil with the light-status-bar
        // flag, which asks for dark status-bar text.
        View contentView = ((ViewGroup)getWindow().getDecorView()).getChildAt(0);
        StatusBarUtil.changeStatusBarTextColor(contentView, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Empty input returns without a message or a request.
                if (TextUtils.isEmpty(mEtPhone.getText())) return;
                showLoading();
               // The 2 here goes with the TYPE_RESET_PASSWORD passed to
               // VerificationActivity.buildIntent below; keep the two values in step.
               addSubscribe(NetworkRequest.sendVerifyCode(mEtPhone.getText(), 2)
               .subscribeWith(new DarenObserver<StringResponse>() {
                   @Override
                   public void onSuccess(StringResponse data, String msg) {
                       dismissLoading();
                       showMessage("发送成功");
                       // The number is read from the field again when the request succeeds, not
                       // when the button was clicked, so an edit made during the request changes
                       // what is passed on.
                       startActivity(VerificationActivity.buildIntent(ForgetPasswordActivity.this, VerificationActivity.TYPE_RESET_PASSWORD, mEtPhone.getText()));
                   }

                   @Override
                   public void _onError(int code, String msg) {
                       // The loading indicator is dismissed before the error shows, so the user
                       // can try again.
                       dismissLoading();
                       showError(msg);
                   }
               }));
                break;
        }
    }
}
