/*
 * Shows a full-width bottom sheet for entering a whole-number price, prefilled with the starting
 * price unless that is 0. While the user types, any value over 500 is replaced with 500. Confirm
 * rejects an empty field, otherwise closes the dialog and passes the parsed price to the listener.
 * Every dismissal also hides the keyboard.
 */
package com.cyranex.customer.ui.help;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cyranex.customer.R;
import com.cyranex.customer.utils.DensityUtil;
import com.cyranex.customer.utils.KeyboardUtils;
import com.cyranex.customer.utils.ToastUtil;

public class ItemPriceDialog extends Dialog {
    private Context context;
    private OnSelectListener mListener;
    private EditText mEtPrice;
    /**
     * 0 means the field starts empty rather than showing "0".
     */
    private int price = 0;

    public ItemPriceDialog(@NonNull Context context, int price, OnSelectListener listener) {
        super(context, R.style.NormalDialogStyle);
        this.context = context;
        this.price = price;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        getWindow().setWindowAnimations(R.style.dialogAnimations);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_item_price, null);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        mEtPrice = contentView.findViewById(R.id.et_price);
        if (price != 0) {
            mEtPrice.setText(price + "");
            // Moves the cursor after the prefilled digits.
            mEtPrice.setSelection(mEtPrice.getText().length());
        }
        setCancelable(true);
        setContentView(contentView);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog spans the screen width and sits at the bottom.
        lp.width = DensityUtil.getScreenWidth();
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        mEtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // a cleared field has nothing to parse
                if (s.length() == 0) {
                    return;
                }
                // A lone "0" is left alone. Longer text such as "05" parses to 5 and is kept as
                // typed.
                if (s.length() == 1 && Integer.valueOf(s + "") == 0) {
                    return;
                } else {
                    int enteredPrice;
                    try {
                        enteredPrice = Integer.valueOf(s + "");
                    } catch (NumberFormatException e) {
                        // a pasted number too large for an int is over 500 as well
                        enteredPrice = Integer.MAX_VALUE;
                    }
                    // Typing "501" turns the field into "500". That setText runs this watcher
                    // again with "500", which is not over the cap, so the repeat stops there. Any
                    // text that fails to parse is also replaced.
                    if (enteredPrice > 500) {
                        mEtPrice.setText("500");
                        mEtPrice.setSelection(mEtPrice.getText().length());
                    }
                }

            }
        });

        tvCancel.setOnClickListener(v -> {
            dismiss();
        });

        // After the clamp, the text that reaches the parse below is at most "500", and it can
        // still be "0".
        tvConfirm.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mEtPrice.getText())) {
                ToastUtil.showMessage("未输入预估费用");
                return;
            }
            KeyboardUtils.hideSoftInput(mEtPrice);
            dismiss();
            // The dialog is dismissed before the listener runs, so the listener works with a
            // closed dialog.
            mListener.onSelect(Integer.valueOf(mEtPrice.getText() + ""));
        });
    }

    /**
     * Cancel, back and confirm all pass through dismiss, so the keyboard is hidden on every close.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        KeyboardUtils.hideSoftInput(mEtPrice);
    }

    /**
     * Replaces the listener given to the constructor; confirm calls whichever listener is set
     * last.
     */
    public void setListener(OnSelectListener listener) {
        mListener = listener;
    }

    public interface OnSelectListener {
        void onSelect(int price);
    }
}
