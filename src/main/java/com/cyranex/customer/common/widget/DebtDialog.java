/*
 * Shows a non-cancelable dialog with three account rows, one marked or unmarked per flag, plus
 * another row and cancel and confirm buttons. The constructor stores three int flags, and onCreate
 * calls init. init inflates dialog_debt, binds fields through the generated binder and sets each
 * row's icon from its flag. It then sets the content and the window width. Clicks from six views
 * reach onViewClicked, where only cancel and confirm act.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyranex.customer.R;
import com.cyranex.customer.utils.DensityUtil;

public class DebtDialog extends Dialog {
    private Context context;
    DebtDialog.OnClickListener mListener;
    private final int mWeixin;
    private final int mAlipay;
    private final int mBankCard;

    /**
     * Each flag selects the select icon when it is exactly 1; any other value, e.g. 0 or 2, shows
     * unselect.
     */
    public DebtDialog(@NonNull Context context, int weixin, int alipay, int bankCard) {
        super(context, R.style.NormalDialogStyle);
        this.context = context;
        this.mWeixin = weixin;
        this.mAlipay = alipay;
        this.mBankCard = bankCard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_debt, null);
        // Binding targets the inflated view, not the dialog, because the view is not yet the
        // content; the fields are usable right after this call.
        ButterKnife.bind(this, view);
        // 1 marks a bound account
        if (mWeixin == 1) {
            mIvWeixin.setImageResource(R.drawable.select);
        } else {
            mIvWeixin.setImageResource(R.drawable.unselect);
        }
        if (mAlipay == 1) {
            mIvAlipay.setImageResource(R.drawable.select);
        } else {
            mIvAlipay.setImageResource(R.drawable.unselect);
        }
        if (mBankCard == 1) {
            mIvBankCard.setImageResource(R.drawable.select);
        } else {
            mIvBankCard.setImageResource(R.drawable.unselect);
        }

        setContentView(view);
        setCancelable(false);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Only the width is set; the height stays whatever the window attributes already held.
        p.width = DensityUtil.dip2px(295); // 宽度

        dialogWindow.setAttributes(p);
    }

    @Bind(R.id.iv_alipay)
    ImageView mIvAlipay;
    @Bind(R.id.ll_alipay)
    LinearLayout mLlAlipay;
    @Bind(R.id.iv_weixin)
    ImageView mIvWeixin;
    @Bind(R.id.ll_weixin)
    LinearLayout mLlWeixin;
    @Bind(R.id.iv_bank_card)
    ImageView mIvBankCard;
    @Bind(R.id.ll_bank_card)
    LinearLayout mLlBankCard;
    @Bind(R.id.ll_become_daren)
    LinearLayout mLlBecomeDaren;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;

    @OnClick({R.id.tv_confirm, R.id.ll_alipay, R.id.ll_bank_card, R.id.ll_weixin, R.id.ll_become_daren, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // The four row ids fall through without action, and both buttons only dismiss; no listener
        // is called.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                dismiss();
                break;
        }
    }

    /**
     * This declares the same two callbacks as CommonDialog.OnClickListener but as a separate type,
     * so one cannot be passed where the other is expected.
     */
    public interface OnClickListener {
        void onClickCancel();

        void onClickConfirm();
    }
}
