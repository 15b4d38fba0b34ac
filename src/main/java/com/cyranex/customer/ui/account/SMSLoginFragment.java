/*
 * Runs the SMS login page hosted by LoginActivity: the user types a phone number, must keep the
 * agreement accepted, and requests a code that leads to VerificationActivity. initEventAndData
 * disables the next button until text appears, and builds the agreement sentence whose two links
 * open the service and privacy screens. onViewClicked dispatches every bound tap, using the
 * fragment's state: acceptProtocol gates the request and is flipped by the protocol row, and
 * tapCount counts title taps toward opening DebugActivity.
 */
package com.cyranex.customer.ui.account;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleFragment;
import com.cyranex.customer.common.widget.DarenInputTextView;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.StringResponse;
import com.cyranex.customer.ui.debug.DebugActivity;
import com.cyranex.customer.ui.me.PrivacyActivity;
import com.cyranex.customer.ui.me.UserProtocolActivity;
import com.cyranex.customer.utils.SpanUtils;

public class SMSLoginFragment extends SimpleFragment {

    @Bind(R.id.tv_other_way)
    TextView mTvOtherWay;
    @Bind(R.id.tv_tips)
    TextView mTvTips;
    @Bind(R.id.et_password)
    DarenInputTextView mEtPhone;
    @Bind(R.id.tv_protocol)
    TextView mTvProtocol;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.iv_protocol)
    ImageView mIvAcceptProtocol;

    /**
     * Starts as accepted, so the layout's initial icon is expected to show the selected state
     * until the first toggle.
     */
    private boolean acceptProtocol = true;
    /**
     * Counts title taps since DebugActivity was last opened from here.
     */
    private int tapCount = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_login_sms;
    }

    @Override
    protected void initEventAndData() {
        // Any non-empty input enables the button, unlike the seven-character threshold used on the
        // register screen.
        mBtnNext.setEnabled(false);
        mEtPhone.setTextWatcher(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        if (editable.length() > 0) {
                                            mBtnNext.setEnabled(true);
                                        } else {
                                            mBtnNext.setEnabled(false);
                                        }
                                    }
                                }
        );

        // Each inner SpanUtils builds one styled, clickable segment with create, and the outer
        // builder appends it between the plain text pieces.
        SpannableStringBuilder builder = new SpanUtils()
                .append("我已阅读并同意点点达人")
                .append(new SpanUtils().append("服务协议")
                        .setForegroundColor(getResources().getColor(R.color.colorAccent))
                        .setUnderline()
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(getActivity(), UserProtocolActivity.class));
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Overriding updateDrawState without calling super stops
                                // ClickableSpan from applying its default link colour and
                                // underline, so the colour set by setForegroundColor is what
                                // shows.
                                ds.setUnderlineText(false);
                            }
                        })
                        .create()
                )
                .append("及")
                .append(new SpanUtils().append("隐私协议")
                        .setForegroundColor(getResources().getColor(R.color.colorAccent))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(getActivity(), PrivacyActivity.class));
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        }).create()
                ).create();

        mTvProtocol.setText(builder);
        // A transparent highlight stops the tapped link from flashing a coloured background.
        mTvProtocol.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, and
        // neither link would open.
        mTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.tv_title, R.id.ll_protocol, R.id.tv_other_way, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The cast assumes the fragment is hosted by LoginActivity and would throw
            // ClassCastException under any other activity.
            case R.id.tv_other_way:
                ((LoginActivity) getActivity()).changePage();
                break;
            case R.id.btn_next:
                // Only the agreement is checked here; an empty number cannot reach this point
                // because the button stays disabled while the input is empty.
                if (!acceptProtocol) {
                    showError("未同意服务协议");
                    return;
                }

                // Both callbacks below dismiss the loading indicator first, so it never stays up
                // after a response or error.
                showLoading(false);
                addSubscribe(NetworkRequest.sendVerifyCode(mEtPhone.getText(), 3)
                        .subscribeWith(new DarenObserver<StringResponse>() {
                            @Override
                            public void onSuccess(StringResponse data, String msg) {
                                dismissLoading();
                                showMessage("发送成功");
                                startActivity(VerificationActivity.buildIntent(getActivity(), VerificationActivity.TYPE_LOGIN, mEtPhone.getText()));
                            }

                            @Override
                            public void _onError(int code, String error) {
                                dismissLoading();
                                showError(error);
                            }
                        })
                );
                break;
            case R.id.ll_protocol:
                // Each tap flips the flag and the icon together, keeping the image in step with
                // what the next button checks.
                acceptProtocol = !acceptProtocol;
                if (acceptProtocol) {
                    mIvAcceptProtocol.setImageResource(R.drawable.select);
                } else {
                    mIvAcceptProtocol.setImageResource(R.drawable.unselect);
                }
                break;
            case R.id.tv_title:
                // Repeated taps on the title open the debug screen
                if (tapCount < 5) {
                    tapCount++;
                    return;
                }
                // Taps one to five only raise tapCount from 0 to 5 and return. The sixth tap finds
                // 5, resets the counter here and opens DebugActivity, so opening it again takes
                // six more taps.
                tapCount = 0;
                startActivity(new Intent(getActivity(), DebugActivity.class));
                break;
        }
    }
}
