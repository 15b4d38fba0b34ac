/*
 * Shows the user's bank card and lets them bind or re-bind one. initView starts the card-detail
 * request, and when it answers it sets up either an empty form for a first binding or filled
 * fields with the edit action shown. Only after that is the bank-name lookup watcher attached.
 * Text watchers keep the bind button enabled only while both inputs hold text. onViewClicked
 * either toggles edit mode from the title-bar text or submits the name and number, and on success
 * returns the screen to the filled state.
 */
package com.cyranex.customer.ui.me;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.BankInfoResponse;
import com.cyranex.customer.http.response.CardModel;

public class BankCardActivity extends SimpleActivity {

    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_card_number)
    EditText mEtCardNumber;
    @Bind(R.id.tv_bank)
    TextView mTvBank;
    @Bind(R.id.btn_bind)
    Button mBtnBind;

    /**
     * Whether the inputs are open for editing once a card exists; the title-bar text flips it and
     * a successful bind sets it back to false.
     */
    private boolean editMode = false;

    @Override
    protected void initView() {
        initStatusBar();
        // Loading stays visible until the card detail request answers.
        showLoading();
        setTitleBarRightTvText("编辑");
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers run the same check after every change, so the button follows the
                // latest edit in either field; setText from the server response runs them too.
                checkButtonStatus();
            }
        });

        mEtCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkButtonStatus();
            }
        });

        // On error the loading view is dismissed and the message shown, and the lookup watcher
        // below is never attached, so a typed card number then triggers no bank lookup.
        addSubscribe(NetworkRequest.getCardDetail()
                .subscribeWith(new DarenObserver<CardModel>() {

                    @Override
                    public void onSuccess(CardModel data, String message) {
                        dismissLoading();
                        // A null card means nothing is bound yet: the inputs open, the bind button
                        // appears and the edit action is hidden, since there is nothing to edit.
                        if (data == null) {
                            mBtnBind.setVisibility(View.VISIBLE);
                            mEtName.setEnabled(true);
                            setTitleBarRightTvVisibility(false);
                            mEtCardNumber.setEnabled(true);
                        }else{
                            setTitleBarRightTvVisibility(true);
                            mBtnBind.setVisibility(View.GONE);
                            // Filling the fields here fires the first two watchers, which enable
                            // the bind button, but not the lookup watcher, because that one is
                            // added only after these calls.
                            mEtCardNumber.setText(data.getCardNum());
                            mEtName.setText(data.getName());
                            mTvBank.setText(data.getBankName());
                        }
                        mEtCardNumber.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                                // Look up the bank once the card number reaches a valid length
                                if (mEtCardNumber.getText().length() == 16 || mEtCardNumber.getText().length() == 19) {
                                    clearDisposable();
                                    // The number is sent as plain text built from the Editable; a
                                    // failed lookup leaves the bank label as it was, because its
                                    // error handler does nothing.
                                    addSubscribe(NetworkRequest.getBankInfo(mEtCardNumber.getText() + "")
                                            .subscribeWith(new DarenObserver<BankInfoResponse>() {

                                                @Override
                                                public void onSuccess(BankInfoResponse data, String message) {
                                                    mTvBank.setText(data.getBankName());
                                                }

                                                @Override
                                                public void _onError(int code, String message) {

                                                }
                                            }));
                                }
                            }
                        });
                    }

                    @Override
                    public void _onError(int code, String message) {
                        dismissLoading();
                        showError(message);
                    }
                }));
    }


    private void checkButtonStatus() {
        // The button is enabled only when both fields hold at least one character. For example,
        // name "A" with an empty number disables it, and whitespace counts as text because isEmpty
        // does not trim.
        if (!(TextUtils.isEmpty(mEtName.getText()) || TextUtils.isEmpty(mEtCardNumber.getText()))) {
            mBtnBind.setEnabled(true);
        } else {
            mBtnBind.setEnabled(false);
        }
    }

    @OnClick({R.id.tv_right, R.id.btn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bind:
                showLoading();
                // Name and number are read as they stand at the tap, with no format or length
                // check; on failure the loading view closes and the fields keep their text for
                // another try.
                addSubscribe(NetworkRequest.bindCard(mEtName.getText() + "", mEtCardNumber.getText() + "")
                        .subscribeWith(new DarenObserver<String>() {

                            @Override
                            public void onSuccess(String data, String message) {
                                dismissLoading();
                                // RESULT_OK tells the screen that opened this one that a card is
                                // now bound; the activity stays open with the fields locked and
                                // the edit action shown again.
                                setResult(RESULT_OK);
                                showMessage("绑定成功");
                                mEtCardNumber.setEnabled(false);
                                mEtName.setEnabled(false);
                                editMode = false;
                                mBtnBind.setVisibility(View.GONE);
                                setTitleBarRightTvVisibility(true);
                            }

                            @Override
                            public void _onError(int code, String message) {
                                dismissLoading();
                                showMessage(message);
                            }
                        }));
                break;
            case R.id.tv_right:
                editMode = !editMode;
                if (editMode) {
                    setTitleBarRightTvVisibility(false);
                    mBtnBind.setVisibility(View.VISIBLE);
                } else {
                    mBtnBind.setVisibility(View.GONE);
                }
                mEtCardNumber.setEnabled(editMode);
                mEtName.setEnabled(editMode);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_bank_card;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }
}
