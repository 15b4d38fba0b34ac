/*
 * Checks an SMS code for one of three flows and then moves the user on. buildIntent packs the flow
 * type and phone number as extras, and initView reads them back, starts a 60-second resend
 * countdown and waits for a complete code. A finished code goes to the server; on success the
 * returned tokens are saved, the user profile is fetched and cached, and the screen hands over to
 * the main screen or to password setup before finishing. Each request is registered through
 * addSubscribe.
 */
package com.cyranex.customer.ui.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.MyApplication;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.common.widget.VerificationCodeView;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.LoginResponse;
import com.cyranex.customer.http.response.StringResponse;
import com.cyranex.customer.http.response.UserInfo;
import com.cyranex.customer.ui.MainActivity;
import com.cyranex.customer.utils.SPUtil;
import com.cyranex.customer.utils.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class VerificationActivity extends SimpleActivity {
    /**
     * Values carried in the "type" extra; they choose which server check runs and where the user
     * goes afterwards.
     */
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_RESET_PASSWORD = 2;
    public static final int TYPE_CHANGE_PASSWORD = 3;

    /**
     * Starting value of the countdown label. Each tick subtracts its index from it, so it must
     * match take(60) for the label to end at 1s.
     */
    private double mCountTime = 60;
    private int mType;
    private String mPhone;

    /**
     * The keys "type" and "phone" must match the ones initView reads.
     */
    public static Intent buildIntent(Context context, int type, String phone) {
        Intent intent = new Intent(context, VerificationActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        return intent;
    }

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_tips)
    TextView mTvTips;
    @Bind(R.id.et_code)
    VerificationCodeView mEtCode;
    @Bind(R.id.tv_send)
    TextView mTvSend;

    @Override
    protected void initStatusBar() {
        StatusBarUtil.changeStatusBarTextColor(((ViewGroup) getWindow().getDecorView()).getChildAt(0), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, this);
    }

    @Override
    protected void initView() {
        initStatusBar();

        // A missing type extra means login. Any value other than TYPE_LOGIN or TYPE_RESET_PASSWORD
        // falls through to the change-password branch.
        mType = getIntent().getIntExtra("type", TYPE_LOGIN);
        mPhone = getIntent().getStringExtra("phone");
        // If no phone extra was given, mPhone is null and the concatenation shows the word null.
        mTvTips.setText("验证码已发送到您的手机 " + mPhone);

        // The tips say a code was already sent, so the send button starts disabled under a
        // countdown.
        startCount();
        // Runs when the code view reports a finished code. Every branch pairs showLoading with
        // dismissLoading in both its success and error callbacks.
        mEtCode.setOnCodeFinishListener(code -> {
            showLoading();
            if (mType == TYPE_LOGIN) {
                addSubscribe(NetworkRequest.mobileLogin(mPhone, code)
                        .flatMap(result -> {
                            // An error code of 200 marks success. The three tokens are stored
                            // before the user info request is built.
                            if (result.getErrorCode() == 200) {
                                SPUtil.putString("access_token", result.getData().getAccess_token());
                                SPUtil.putString("flush_token", result.getData().getFlush_token());
                                SPUtil.putString("invite_token", result.getData().getInvite_token());
                                return NetworkRequest.getUserInfo();
                            } else {
                                // Throwing inside flatMap turns a rejected code into an error on
                                // the chain. getUserInfo is then never called, and the observer
                                // reports the failure instead of success.
                                throw new Exception(result.getErrorMsg());
                            }
                        })
                        .subscribeWith(new DarenObserver<UserInfo>() {
                            @Override
                            public void onSuccess(UserInfo data, String msg) {
                                dismissLoading();
                                showMessage("登录成功");
                                DarenTempManager.setUserInfo(data);
                                // The profile is cached and pushToken is called before
                                // MainActivity starts. finishWithoutAnim then removes this screen,
                                // so back does not return to code entry.
                                MyApplication.getInstance().pushToken();
                                startActivity(new Intent(VerificationActivity.this, MainActivity.class));
                                finishWithoutAnim();
                            }

                            @Override
                            public void _onError(int code, String msg) {
                                dismissLoading();
                                showError(msg);
                            }
                        }));
            } else if (mType == TYPE_RESET_PASSWORD) {
                addSubscribe(NetworkRequest.checkVerifyCode(mPhone, code)
                        .flatMap(result -> {
                            if (result.getErrorCode() == 200) {
                                // The reset flow stores only the access token, which the next
                                // requests send.
                                SPUtil.putString("access_token", result.getData().getAccess_token());
                                return NetworkRequest.getUserInfo();
                            } else {
                                throw new Exception(result.getErrorMsg());
                            }
                        })
                        .subscribeWith(new DarenObserver<UserInfo>() {
                            @Override
                            public void onSuccess(UserInfo data, String msg) {
                                dismissLoading();
                                DarenTempManager.setUserInfo(data);
                                // The reset flow passes false to SetPasswordActivity, while the
                                // change flow passes true; both pass the phone number.
                                startActivity(SetPasswordActivity.buildIntent(VerificationActivity.this, mPhone, false));
                                finishWithoutAnim();
                            }

                            @Override
                            public void _onError(int code, String msg) {
                                dismissLoading();
                                showError(msg);
                            }
                        }));
            } else {
                addSubscribe(NetworkRequest.checkVerifyCode(mPhone, code)
                        .flatMap(result -> {
                            if (result.getErrorCode() == 200) {
                                // Same token handling as the reset branch; only the flag given to
                                // the password screen differs.
                                SPUtil.putString("access_token", result.getData().getAccess_token());
                                return NetworkRequest.getUserInfo();
                            } else {
                                throw new Exception(result.getErrorMsg());
                            }
                        })
                        .subscribeWith(new DarenObserver<UserInfo>() {
                            @Override
                            public void onSuccess(UserInfo data, String msg) {
                                dismissLoading();
                                DarenTempManager.setUserInfo(data);
                                startActivity(SetPasswordActivity.buildIntent(VerificationActivity.this, mPhone, true));
                                finishWithoutAnim();
                            }

                            @Override
                            public void _onError(int code, String msg) {
                                dismissLoading();
                                showError(msg);
                            }
                        }));
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_verification_code;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @OnClick(R.id.tv_send)
    public void onClick() {
        resend();
    }

    /**
     * Ticks once a second starting immediately, with values 0 to 59. The label reads 60s, 59s, …
     * 1s; after the 60th tick, about 59 seconds in, the stream completes and the button is enabled
     * again.
     */
    private void startCount() {
        mTvSend.setEnabled(false);
        // Timing runs on the io scheduler, but label updates are observed on the main thread,
        // where views may be touched.
        addSubscribe(Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onComplete() {
                        mTvSend.setEnabled(true);
                        mTvSend.setText("发送验证码");
                    }

                    @Override
                    public void onNext(Long count) {
                        mTvSend.setText((int) (mCountTime - count) + "s 重新发送");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    /**
     * Requests a new code, sending 3 for login and 2 for both password flows. The countdown
     * restarts only on success, so a failed send leaves the button enabled for another try.
     */
    private void resend() {
        showLoading();
        addSubscribe(NetworkRequest
                .sendVerifyCode(mPhone, mType == TYPE_LOGIN ? 3 : 2)
                .subscribeWith(new DarenObserver<StringResponse>() {
                    @Override
                    public void onSuccess(StringResponse data, String msg) {
                        dismissLoading();
                        showMessage("发送成功");
                        startCount();
                    }

                    @Override
                    public void _onError(int code, String msg) {
                        dismissLoading();
                        showError(msg);
                    }
                }));
    }
}
