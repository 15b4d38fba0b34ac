/*
 * Full-width, bottom-anchored dialog that asks for an extra fee as a whole number and reports it
 * to a listener. The constructor keeps the context and listener, and onCreate builds the content
 * view, sizes the window and wires the cancel and confirm labels. Confirm parses the text field
 * and, only when it holds a valid int, closes the dialog and then calls onSelect. Cancel only
 * closes it. dismiss is overridden so that both buttons also hide the soft keyboard.
 */
package com.cyranex.customer.ui.help;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

public class AddFeeDialog extends Dialog  {

    private Context context;
    /**
     * A non-zero value prefills the field when the dialog is created, with the cursor after the
     * digits; 0 leaves the field empty.
     */
    private int price = 0;
    private OnSelectListener mListener;
    /**
     * Kept as a field so dismiss can hide the keyboard through it; it is only set once onCreate
     * has run.
     */
    private EditText mEtPrice;

    public interface OnSelectListener {
        void onSelect(int price);
    }

    public AddFeeDialog(@NonNull Context context, OnSelectListener listener) {
        super(context, R.style.NormalDialogStyle);
        this.context = context;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    private void init() {
        getWindow().setWindowAnimations(R.style.dialogAnimations);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_fee,null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        mEtPrice = view.findViewById(R.id.et_price);
        if (price != 0) {
            mEtPrice.setText(price+"");
            mEtPrice.setSelection(mEtPrice.getText().length());
        }

        setCancelable(true);
        setContentView(view);
        // Full screen width, anchored to the bottom
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.getScreenWidth();
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        tvCancel.setOnClickListener(v-> dismiss());

        // An empty field, or a number too large for an int, is refused and the dialog stays open.
        tvConfirm.setOnClickListener(v-> {
            int money;
            try {
                // Example: the text "20" parses to 20, which is passed to onSelect after the
                // dialog closes.
                money = Integer.valueOf(mEtPrice.getText()+"");
            } catch (NumberFormatException e) {
                ToastUtil.showMessage("请输入正确的加价金额");
                return;
            }
            // Closing comes before the callback, so the listener runs with the dialog gone and the
            // keyboard hidden.
            dismiss();
            mListener.onSelect(money);
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
        KeyboardUtils.hideSoftInput(mEtPrice);
    }

    /**
     * Replaces the constructor's listener; the confirm handler reads mListener at click time, so a
     * later call takes effect.
     */
    public void setListener(OnSelectListener listener) {
        this.mListener = listener;
    }
}
