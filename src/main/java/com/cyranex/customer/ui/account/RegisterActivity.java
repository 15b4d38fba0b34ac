/*
 * Lets a user enter a phone number and request a verification code, then moves on to
 * VerificationActivity to finish logging in. initView calls initStatusBar, which darkens the
 * status bar text and also installs the input watcher that enables the next button. onViewClicked
 * handles both bound taps: next sends sendVerifyCode with type 3 through addSubscribe, and the
 * protocol text opens UserProtocolActivity.
 */
package com.cyranex.customer.ui.account;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.cyranex.customer.ui.me.UserProtocolActivity;
import com.cyranex.customer.utils.StatusBarUtil;

public class RegisterActivity extends SimpleActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_tips)
    TextView mTvTips;
    /**
     * Holds the phone number even though it is bound to the et_password id.
     */
    @Bind(R.id.et_password)
    DarenInputTextView mEtPhone;
    @Bind(R.id.tv_protocol)
    TextView mTvProtocol;
    @Bind(R.id.btn_next)
    Button mBtnNext;

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        initStatusBar();
    }

    @Override
    protected void initStatusBar() {
        // The first child of the decor view is the root passed to StatusBarUtil, and
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR requests dark status bar icons for a light background.
        StatusBarUtil.changeStatusBarTextColor(((ViewGroup) this.getWindow().getDecorView()).getChildAt(0),
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, this);

        // The watcher is set up inside initStatusBar, so the button is only ever enabled because
        // initView calls initStatusBar; moving that call would leave the button in its layout
        // default state.
        mEtPhone.setTextWatcher(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        // Seven or more characters enable the button and six or
                                        // fewer disable it. For example, typing a seventh digit
                                        // enables it and deleting back to six disables it again.
                                        if (editable.length() > 6) {
                                            mBtnNext.setEnabled(true);
                                        } else {
                                            mBtnNext.setEnabled(false);
                                        }
                                    }
                                }
        );
    }

    @OnClick({R.id.tv_protocol, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // TextUtils.isEmpty treats null and zero length alike, so no request is sent for
                // either.
                if (TextUtils.isEmpty(mEtPhone.getText())) {
                    return;
                }
                // The subscription goes through addSubscribe so the base class owns it.
                addSubscribe(NetworkRequest.sendVerifyCode(mEtPhone.getText(), 3)
                        .subscribeWith(new DarenObserver<StringResponse>() {
                            @Override
                            public void onSuccess(StringResponse data, String msg) {
                                // This activity is not finished, so pressing back from the
                                // verification screen returns here with the number still filled
                                // in.
                                showMessage("发送成功");
                                // The text is read again when the response arrives, so any edit
                                // made while the request was in flight is what
                                // VerificationActivity receives.
                                startActivity(VerificationActivity.buildIntent(RegisterActivity.this, VerificationActivity.TYPE_LOGIN, mEtPhone.getText()));
                            }

                            @Override
                            public void _onError(int code, String error) {
                                // The server or network error text is shown as is; no loading
                                // state is dismissed here because none was shown.
                                showError(error);
                            }
                        })
                );
                break;
            case R.id.tv_protocol:
                startActivity(new Intent(this, UserProtocolActivity.class));
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }
}
