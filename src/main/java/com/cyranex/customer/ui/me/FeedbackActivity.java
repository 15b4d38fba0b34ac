/*
 * Shows a feedback form whose text field can be prefilled from the launching intent, and sends
 * that text to the server when the right title-bar text is tapped. A text watcher keeps a length
 * counter and the enabled state of the submit text in step with the field. On submit, a loading
 * indicator is shown and the network call's subscription is handed to addSubscribe. Success shows
 * a message and closes the screen, while failure hides the indicator and shows the server's
 * message.
 */
package com.cyranex.customer.ui.me;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.StringResponse;

public class FeedbackActivity extends SimpleActivity {


    @Bind( R.id.actionbar_title_bg )
    FrameLayout mActionbarTitleBg;
    @Bind( R.id.iv_back )
    ImageView mIvBack;
    @Bind( R.id.tv_title )
    TextView mTvTitle;
    @Bind( R.id.tv_right )
    TextView mTvRight;
    @Bind( R.id.top_content_id )
    RelativeLayout mTopContentId;
    @Bind( R.id.total_title_id )
    RelativeLayout mTotalTitleId;
    @Bind( R.id.rl_title )
    RelativeLayout mRlTitle;
    @Bind( R.id.et_detail )
    EditText mEtDetail;
    @Bind( R.id.tv_count )
    TextView mTvCount;

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initStatusBar();
        setTitleBarRightTvVisibility(true);
        setTitleBarRightTvText("提交");
        setTitle("意见反馈");
        // A missing "remark" extra yields null. The next line then puts the cursor at the end of
        // whatever text the field holds, so typing continues after the prefilled remark.
        mEtDetail.setText(getIntent().getStringExtra("remark"));
        mEtDetail.setSelection(mEtDetail.getText() == null ? 0 : mEtDetail.getText().length());

        // The watcher is added after the prefilled text is set, so the counter and the submit
        // state change only from the first later edit.
        mEtDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged( Editable s ) {
                // Shows the current length over a fixed 100; for example, 12 characters display
                // "12/100".
                mTvCount.setText( s.length() + "/100" );
                if (s.length() == 0) {
                    mTvRight.setEnabled(false);
                } else {
                    mTvRight.setEnabled(true);
                }
            }
        });

    }


    @OnClick( {R.id.iv_back, R.id.tv_right} )
    public void onViewClicked( View view ) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Empty text sends nothing and shows no message. The Editable is turned into a
                // String by concatenating an empty string.
                if (TextUtils.isEmpty(mEtDetail.getText())) {
                    return;
                }
                showLoading();
                addSubscribe(NetworkRequest.feedback(mEtDetail.getText() + "").subscribeWith(new DarenObserver<StringResponse>() {
                    @Override
                    public void onSuccess( StringResponse stringResponse, String msg ) {
                        showMessage("反馈成功");
                        finish();
                    }

                    @Override
                    public void _onError( int errorCode, String msg ) {
                        dismissLoading();
                        showError(msg);
                    }
                }));
                break;
        }
    }
}
