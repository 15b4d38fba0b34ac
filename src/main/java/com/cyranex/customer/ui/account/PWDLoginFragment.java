/*
 * Password login form. The next button stays disabled until both fields are filled and the account
 * field has at least 11 characters. A click then posts the credentials, saves the three returned
 * tokens, and chains a user-info request. Only when that second request succeeds is the user
 * stored, the push token registered and MainActivity started. The other links open registration or
 * password reset, or ask the hosting LoginActivity to switch to the SMS form.
 */
package com.cyranex.customer.ui.account;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.MyApplication;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleFragment;
import com.cyranex.customer.common.widget.DarenInputTextView;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.UserInfo;
import com.cyranex.customer.ui.MainActivity;
import com.cyranex.customer.utils.SPUtil;

public class PWDLoginFragment extends SimpleFragment {
    @Bind(R.id.tv_other_way)
    TextView mTvOtherWay;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_tips)
    TextView mTvTips;
    @Bind(R.id.et_password)
    DarenInputTextView mEtPhone;
    @Bind(R.id.et_pwd)
    DarenInputTextView mEtPwd;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.tv_register)
    TextView mTvRegister;
    @Bind(R.id.tv_forget)
    TextView mTvForget;

    @Override
    protected void initEventAndData() {
        // The button starts disabled because both fields start empty; only checkContent turns it
        // on.
        mBtnNext.setEnabled(false);
        // Both watchers call checkContent after every edit, so the button state follows each
        // change in either field.
        mEtPhone.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkContent();
            }
        });

        mEtPwd.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkContent();
            }
        });
    }

    private void checkContent() {
        // For example, an 11-character account with any non-empty password enables the button,
        // while 10 characters or an empty password disables it. Because isEmpty is checked first,
        // a null text never reaches length().
        if (!TextUtils.isEmpty(mEtPwd.getText()) && !TextUtils.isEmpty(mEtPhone.getText()) &&
                mEtPhone.getText().length() >= 11)
            mBtnNext.setEnabled(true);
        else mBtnNext.setEnabled(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login_pwd;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views when the view is destroyed. LoginActivity keeps this fragment
        // instance and adds it again later, so the fields must not keep the old views.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_register,R.id.tv_other_way,R.id.tv_forget,R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;
            case R.id.tv_forget:
                startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
                break;
            case R.id.tv_other_way:
                ((LoginActivity) getActivity()).changePage();
                break;
            case R.id.btn_next:
                // This checks only for empty fields; the 11-character minimum is enforced only
                // through the button's enabled state.
                if (TextUtils.isEmpty(mEtPhone.getText())
                        || TextUtils.isEmpty(mEtPwd.getText())) {
                    showMessage("请输入账号密码");
                    return;
                }
                showLoading(false);
                addSubscribe(NetworkRequest.passwordLogin(mEtPhone.getText(), mEtPwd.getText())
                .concatMap(response -> {
                    // Only errorCode 200 counts as success. Any other code throws with the
                    // server's message, which ends the chain as an error before getUserInfo runs.
                    if (response.getErrorCode() == 200) {
                        //保存token
                        SPUtil.putString("access_token", response.getData().getAccess_token());
                        SPUtil.putString("flush_token", response.getData().getFlush_token());
                        SPUtil.putString("invite_token", response.getData().getInvite_token());
                    } else {
                        throw new Exception(response.getErrorMsg());
                    }
                    // concatMap turns the login response into the user-info request, so the
                    // observer only ever receives UserInfo.
                    return NetworkRequest.getUserInfo();
                }).subscribeWith(new DarenObserver<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo, String msg) {
                        dismissLoading();
                        showMessage("登录成功");

                        DarenTempManager.setUserInfo(userInfo);
                        MyApplication.getInstance().pushToken();
                        // This activity is not finished here; MainActivity is started on top of
                        // it.
                        startActivity(new Intent(getActivity(), MainActivity.class));
                    }

                    @Override
                    public void _onError(int code, String msg) {
                        // Any failure in either chained request dismisses the loading indicator
                        // and shows the message.
                        dismissLoading();
                        showError(msg);
                    }
                }));
                break;
        }
    }
}
