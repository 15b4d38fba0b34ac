/*
 * Lets a user set a password, either as the last step of signing up or from the profile when
 * changing it, and then routes them onward. buildIntent stores the "change" flag, which the
 * success callback reads later to choose the destination. initView calls initStatusBar, which also
 * installs the watcher that enables next only for passwords of eight or more characters. The click
 * sends setPassword through addSubscribe with a loading indicator that both callbacks dismiss.
 */
package com.cyranex.customer.ui.account;

import android.content.Context;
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
import com.cyranex.customer.ui.MainActivity;
import com.cyranex.customer.ui.me.UserInfoActivity;
import com.cyranex.customer.utils.StatusBarUtil;

public class SetPasswordActivity extends SimpleActivity {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_tips)
    TextView mTvTips;
    @Bind(R.id.et_password)
    DarenInputTextView mEtPassword;
    @Bind(R.id.btn_next)
    Button mBtnNext;

    private String mPhone;

    /**
     * Callers must use this builder so the "change" extra is present; when it is missing, the
     * success path defaults to the MainActivity route.
     */
    public static Intent buildIntent(Context context, String phone, boolean changePassword) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("change", changePassword);
        return intent;
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initView() {
        initStatusBar();
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.changeStatusBarTextColor(((ViewGroup) this.getWindow().getDecorView()).getChildAt(0),
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, this);

        mEtPassword.setTextWatcher(new TextWatcher() {
                                       @Override
                                       public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                       }

                                       @Override
                                       public void onTextChanged(CharSequence s, int start, int before, int count) {

                                       }

                                       @Override
                                       public void afterTextChanged(Editable editable) {
                                           // The length is read from the input widget rather than
                                           // from editable. Seven characters keep the button
                                           // disabled, and eight enable it.
                                           if (mEtPassword.getText().length() < 8) {
                                                mBtnNext.setEnabled(false);
                                           } else {
                                               mBtnNext.setEnabled(true);
                                           }
                                       }
                                   }
        );
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // The empty check still runs even though the button is normally disabled below eight
        // characters.
        if (TextUtils.isEmpty(mEtPassword.getText())) {
            return;
        }

        showLoading();
        addSubscribe(
                NetworkRequest.setPassword(mEtPassword.getText())
                        .subscribeWith(new DarenObserver<StringResponse>() {
                            @Override
                            public void onSuccess(StringResponse data, String msg) {
                                // Focus is cleared after success so the input no longer holds
                                // focus while the next screen opens.
                                showMessage("修改成功");
                                dismissLoading();
                                mEtPassword.clearFocus();
                                // When the flag is true the user came to change a password; when
                                // it is false or absent the user is finishing sign-up.
                                if (getIntent().getBooleanExtra("change", false)) {
                                    // This activity is not finished on the change path, so back
                                    // from UserInfoActivity returns to this screen.
                                    startActivity(new Intent(SetPasswordActivity.this, UserInfoActivity.class));
                                } else {
                                    startActivity(new Intent(SetPasswordActivity.this, MainActivity.class));
                                    // finishAffinity closes this activity and those below it in
                                    // the task that share its affinity, so back from MainActivity
                                    // does not lead into the sign-up screens.
                                    finishAffinity();
                                }
                            }

                            @Override
                            public void _onError(int code, String error) {
                                // The button stays enabled after an error, so the user can retry
                                // with the same input.
                                dismissLoading();
                                showError(error);
                            }
                        })
        );
    }
}
