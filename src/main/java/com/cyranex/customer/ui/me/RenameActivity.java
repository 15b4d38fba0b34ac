/*
 * Edits the user's nickname. The input is prefilled from the cached user info, and the title bar's
 * right button sends the new name to the server. On success, the cached nickname is updated and
 * the screen closes.
 */
package com.cyranex.customer.ui.me;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;

/**
 * <pre>
 *     @desc 修改名字
 * </pre>
 */
public class RenameActivity extends SimpleActivity {

    @Bind(R.id.et_name)
    EditText mEtName;

    @Override
    protected void initView() {
        setTitle("编辑昵称");
        initStatusBar();

        mEtName.setText(DarenTempManager.getUserInfo().getNickname());
        // Puts the cursor after the prefilled text, so typing appends to it.
        mEtName.setSelection(mEtName.getText().length());

        setTitleBarRightTvText("确定");
        setTitleBarRightTvVisibility(true);
        setTitleBarRightTvClickListener(v -> {
            // Concatenating with "" turns the Editable into a String. An empty field returns
            // without a request; whitespace-only text is still sent.
            if (TextUtils.isEmpty(mEtName.getText() + "")) {
                return;
            }

            showLoading();
            addSubscribe(NetworkRequest.editName(mEtName.getText() + "")
                    .subscribeWith(new DarenObserver<String>() {
                        @Override
                        public void onSuccess(String bean, String message) {
                            dismissLoading();
                            showMessage("修改成功");

                            // The cache changes only after the server accepts the name. A failed
                            // request keeps the old nickname and leaves the screen open with the
                            // error message.
                            DarenTempManager.getUserInfo().setNickname(mEtName.getText() + "");
                            finish();
                        }

                        @Override
                        public void _onError(int status, String message) {
                            dismissLoading();
                            showError(message);
                        }
                    })
            );
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_rename;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }
}
