/*
 * Bottom dialog for choosing a service charge from a three-column grid of fixed amounts (20 to
 * 120), or from an "other amount" frame that reveals a free-entry field. The serviceCharge field
 * is the one shared selection: the constructor seeds it, grid clicks overwrite it, the other frame
 * resets it to 0, and the adapter highlights the preset string equal to it. The other flag tells
 * confirm to read the amount from the text field instead. A valid confirm hands the amount to the
 * listener from setListener, so setListener must be called before the user can confirm.
 */
package com.cyranex.customer.ui.help;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyranex.customer.R;
import com.cyranex.customer.utils.DensityUtil;
import com.cyranex.customer.utils.KeyboardUtils;
import com.cyranex.customer.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceChargeDialog extends Dialog {

    private Context context;
    /**
     * Current selection in yuan. 0 means nothing is chosen, so no preset cell is highlighted and
     * confirm refuses it.
     */
    private int serviceCharge = 0;
    private int userId;
    private TextView mTvOther;
    private FrameLayout mFlOther;
    private EditText mEtOtherPrice;
    /**
     * True while the free-entry field is shown; confirm then takes the amount from that field.
     */
    private boolean other = false;
    private ServiceChargeDialog.OnDismissListener mListener;


    public ServiceChargeDialog(@NonNull Context context, int serviceCharge) {
        super(context, R.style.NormalDialogStyle);
        this.context = context;
        this.serviceCharge = serviceCharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        getWindow().setWindowAnimations(R.style.dialogAnimations);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_service_charge, null);

        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        mEtOtherPrice = contentView.findViewById(R.id.et_price);
        mTvOther = contentView.findViewById(R.id.tv_other);
        mFlOther = contentView.findViewById(R.id.fl_other);

        RecyclerView rvContent = contentView.findViewById(R.id.rv_content);

        rvContent.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));

        ArrayList<String> fees = new ArrayList<>();
        fees.add("20");
        fees.add("30");
        fees.add("50");
        fees.add("80");
        fees.add("100");
        fees.add("120");

        // A charge of 0 leaves every preset unselected and the other frame collapsed. Example: 50
        // matches a preset, so the adapter highlights it. 45 matches none, so the dialog opens in
        // other mode with "45" in the field.
        if (serviceCharge != 0) {
            // 不在预设金额中的服务费按其他金额显示
            other = true;
            for (String fee : fees) {
                // The Integer from the preset is unboxed, so this compares numeric values.
                if (Integer.valueOf(fee) == serviceCharge) {
                    other = false;
                    break;
                }
            }

            if (other) {
                mFlOther.setBackgroundResource(R.drawable.bg_input);
                mTvOther.setText("其他金额: ￥ ");
                mEtOtherPrice.setVisibility(View.VISIBLE);
                mEtOtherPrice.setText(serviceCharge + "");
            }
        }

        MyAdapter adapter = new MyAdapter(R.layout.item_type, fees);
        adapter.bindToRecyclerView(rvContent);

        setContentView(contentView);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        // Full screen width plus bottom gravity makes the dialog span the bottom edge of the
        // screen.
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getScreenWidth();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);


        tvCancel.setOnClickListener(view -> dismiss());

        // Validation runs in order. In other mode an empty field stops with a prompt; otherwise
        // its text becomes the charge. Then 0 and anything below 20 are rejected. Example: typing
        // 15 stores 15 and is rejected by the minimum, while picking 20 passes. Only then is the
        // keyboard hidden, focus cleared, the listener called and the dialog dismissed.
        tvConfirm.setOnClickListener(view -> {
            if (other) {
                if (mEtOtherPrice.getText().length() == 0) {
                    ToastUtil.showMessage("请填写服务费");
                    return;
                }
                // The parsed value replaces serviceCharge before the checks below, so a rejected
                // amount stays stored.
                serviceCharge = Integer.valueOf(mEtOtherPrice.getText() + "");
            }

            if (serviceCharge == 0) {
                ToastUtil.showMessage("请选择服务费");
                return;
            }

            if (serviceCharge < 20) {
                ToastUtil.showMessage("服务费不能小于20元");
                return;
            }

            KeyboardUtils.hideSoftInput(mEtOtherPrice);
            mEtOtherPrice.clearFocus();
            mListener.onDismiss(serviceCharge);
            dismiss();
        });

        // Entering other mode sets serviceCharge to 0 and redraws the grid so no preset stays
        // highlighted. The field starts empty and takes focus. A second tap while already in other
        // mode does nothing, which keeps whatever was typed.
        mFlOther.setOnClickListener(view -> {
            if (other) {
                return;
            }
            other = true;
            serviceCharge = 0;
            adapter.notifyDataSetChanged();
            mFlOther.setBackgroundResource(R.drawable.bg_input);
            mTvOther.setText("其他金额: ￥ ");
            mEtOtherPrice.setVisibility(View.VISIBLE);
            mEtOtherPrice.setText("");
            mEtOtherPrice.requestFocus();
        });

        mEtOtherPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A leading zero clears the field, so amounts like "0" or "05" can't be entered.
                // The setText call re-enters this watcher with empty text, which passes the check
                // and ends the loop.
                if ((s + "").startsWith("0")) {
                    mEtOtherPrice.setText("");
                }
            }
        });
    }

    public void setListener(ServiceChargeDialog.OnDismissListener mListener) {
        this.mListener = mListener;
    }

    public interface OnDismissListener {
        void onDismiss(int serviceCharge);
    }

    private class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final String item) {
            holder.setText(R.id.tv_content, item + "元");
            // Matching is by string, so only a charge equal to one of the preset labels highlights
            // a cell.
            if (item.equals(String.valueOf(serviceCharge))) {
                holder.setBackgroundRes(R.id.tv_content, R.drawable.item_type_select);
                holder.setTextColor(R.id.tv_content, Color.WHITE);
            } else {
                holder.setBackgroundRes(R.id.tv_content, R.drawable.item_type_unselect);
                holder.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.color_283653));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A preset tap replaces the charge and redraws every cell so only the new one
                    // is highlighted. It also collapses other mode. The field is hidden but keeps
                    // its text until the other frame is tapped again, which clears it.
                    serviceCharge = Integer.valueOf(item);
                    notifyDataSetChanged();
                    mFlOther.setBackgroundResource(R.drawable.item_type_unselect);
                    mTvOther.setText("其他金额");
                    other = false;
                    mEtOtherPrice.setVisibility(View.GONE);
                }
            });
        }

    }

}
