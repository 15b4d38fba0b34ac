/*
 * Edits a free-text remark and returns it to the caller. buildIntent passes the current text under
 * the key "remark", and the result uses the same key. initView prefills the field and keeps a live
 * "n/80" counter. The title bar's right button returns the text with RESULT_OK. Every exit path
 * goes through finish, which hides the keyboard first.
 */
package com.cyranex.customer.ui.help;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;

public class RemarkActivity extends SimpleActivity {

    @Bind(R.id.et_detail)
    EditText mEtDetail;
    @Bind(R.id.tv_count)
    TextView mTvCount;

    /**
     * Meant to be started for a result; the extra key "remark" is also the key read back from the
     * result.
     */
    public static Intent buildIntent(Context context, String remark) {
        Intent intent = new Intent(context, RemarkActivity.class);
        intent.putExtra("remark", remark);
        return intent;
    }

    @Override
    protected void initView() {
        initStatusBar();
        setTitleBarRightTvVisibility(true);
        setTitleBarRightTvText("确定");
        setTitle("备注");
        setTitleBarRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appending "" turns the Editable into a String, so the result extra is always a
                // string.
                setResult(RESULT_OK, new Intent().putExtra("remark", mEtDetail.getText() + ""));
                finish();
            }
        });
        // The watcher is added before setText, so the counter already reflects the prefilled
        // remark.
        mEtDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter only displays the current length against 80; this code does not cap
                // the input.
                mTvCount.setText(editable.length() + "/80");
            }
        });
        mEtDetail.setText(getIntent().getStringExtra("remark"));
        // Places the cursor at the end of the prefilled text. A missing extra leaves the field
        // empty, giving position 0.
        mEtDetail.setSelection(mEtDetail.getText() == null ? 0 : mEtDetail.getText().length());

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_remark;
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void finish() {
        // The keyboard is hidden here so that confirm, the back icon and any other exit all close
        // it.
        hideInputKeyBoard();
        super.finish();
    }
}
