/*
 * Builds a fixed-size, non-cancelable confirmation dialog with either one or two buttons. The
 * constructors only store the title, content, listener and mode. The view is built in onCreate
 * through init, which picks one of two layouts, fills in the text and wires each button to call
 * the listener and then dismiss. The listener may be null, in which case the buttons just close
 * the dialog.
 */
package com.cyranex.customer.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyranex.customer.R;
import com.cyranex.customer.utils.DensityUtil;

public class CommonDialog extends Dialog {
    private Context context;
    CommonDialog.OnClickListener mListener;
    private final String mContent;
    private final String mTitle;
    private boolean mSingleButton;
    private String mButtonText;

    /**
     * Two-button form: mSingleButton stays false and mButtonText stays null, so init takes the
     * layout with both cancel and confirm.
     */
    public CommonDialog(@NonNull Context context, String title, String content, final OnClickListener listener) {
        super(context, R.style.NormalDialogStyle);
        ButterKnife.bind(this);
        this.context = context;
        this.mContent = content;
        this.mTitle = title;
        this.mListener = listener;

    }

    /**
     * With singleButton true, dialog_single_button is used and buttonText labels its confirm
     * button; with false, buttonText is never read.
     */
    public CommonDialog(@NonNull Context context, String title, String content, final OnClickListener listener, boolean singleButton, String buttonText) {
        super(context, R.style.NormalDialogStyle);
        ButterKnife.bind(this);
        this.context = context;
        this.mContent = content;
        this.mTitle = title;
        this.mListener = listener;
        this.mSingleButton = singleButton;
        this.mButtonText = buttonText;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields set by the constructors are read only here, so changing them after the
        // dialog's first onCreate has no effect on the view.
        init();


    }

    private void init() {
        View view;
        if (mSingleButton) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_single_button, null);
            TextView tvContent = view.findViewById(R.id.tv_content);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvConfirm = view.findViewById(R.id.tv_confirm);
            tvConfirm.setText(mButtonText);
            tvTitle.setText(mTitle);
            tvContent.setText(mContent);

            // The listener runs before dismiss, so a callback still sees the dialog showing; in
            // this mode onClickCancel is never called.
            view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                if (mListener != null)
                    mListener.onClickConfirm();
                dismiss();
            });
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.dialog, null);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            TextView tvContent = view.findViewById(R.id.tv_content);
            TextView tvTitle = view.findViewById(R.id.tv_title);

            tvTitle.setText(mTitle);
            tvContent.setText(mContent);

            // Only the two-button layout has tv_cancel, so this is the sole path to onClickCancel.
            tvCancel.setOnClickListener(v -> {
                if (mListener != null)
                    mListener.onClickCancel();
                dismiss();
            });
            view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                if (mListener != null)
                    mListener.onClickConfirm();
                dismiss();
            });
        }

        setContentView(view);
        // Back presses and outside touches do not close the dialog, so every close goes through a
        // button and its callback.
        setCancelable(false);

        Window dialogWindow = getWindow();
        // The size is set after setContentView and does not change with the text length, e.g. 295
        // by 158 passed through DensityUtil.dip2px.
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = DensityUtil.dip2px(295); // 宽度
        p.height = DensityUtil.dip2px(158); // 高度
        dialogWindow.setAttributes(p);
    }

    public interface OnClickListener {
        void onClickCancel();

        void onClickConfirm();
    }
}
