/*
 * Bottom dialog for picking an item category from six fixed labels and setting a weight limit
 * shown as "<N公斤". The type field holds the selected grid position (-1 for none). The adapter
 * reads it to highlight a cell, and the adapter's click handler writes it. The decrease and
 * increase buttons step weight up or down. Confirm closes the dialog only once a category is
 * chosen; cancel closes it at any time.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyranex.customer.R;
import com.cyranex.customer.utils.DensityUtil;
import com.cyranex.customer.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TimeDialog extends Dialog {

    private Context context;
    /**
     * Weight in kilograms shown after "<". The buttons move it one step at a time and stop at 1
     * and 99.
     */
    private int weight = 2;
    /**
     * Selected position in the category list. -1 means none, which confirm refuses.
     */
    private int type = -1;
    private int userId;


    public TimeDialog(@NonNull Context context, int type, int weight) {
        super(context, R.style.NormalDialogStyle);
        this.context = context;
        this.type = type;
        this.weight = weight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_item_type, null);

        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        TextView tvWeight = contentView.findViewById(R.id.tv_weight);
        // For example, a weight of 5 is shown as "<5公斤".
        tvWeight.setText("<" + weight + "公斤");

        contentView.findViewById(R.id.iv_decrease).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 1 a press is ignored and the label stays unchanged. The increase button stops
                // at 99 the same way.
                if (weight == 1) {
                    return;
                }
                weight--;
                tvWeight.setText("<" + weight + "公斤");
            }
        });

        contentView.findViewById(R.id.iv_increase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weight == 99) {
                    return;
                }
                weight++;
                tvWeight.setText("<" + weight + "公斤");
            }
        });

        RecyclerView rvContent = contentView.findViewById(R.id.rv_content);

        rvContent.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));

        ArrayList<String> types = new ArrayList<>();
        types.add("餐饮");
        types.add("文件");
        types.add("生鲜");
        types.add("蛋糕");
        types.add("鲜花");
        types.add("其它");

        MyAdapter adapter = new MyAdapter(R.layout.item_type, types);
        adapter.bindToRecyclerView(rvContent);


        setContentView(contentView);
        // The dialog can't be cancelled, so it closes only through the cancel button or a confirm
        // with a category chosen.
        this.setCancelable(false);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getScreenWidth();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);


        tvCancel.setOnClickListener(view -> dismiss());

        tvConfirm.setOnClickListener(view -> {
            if (type == -1) {
                ToastUtil.showMessage("请选择类型");
                return;
            }
            dismiss();
        });
    }


    private class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            helper.setText(R.id.tv_content, item);
            // Highlighting is by position, not by label: with type 2, the third cell ("生鲜") is
            // drawn selected.
            if (helper.getLayoutPosition() == type) {
                helper.setBackgroundRes(R.id.tv_content, R.drawable.item_type_select);
                helper.setTextColor(R.id.tv_content, Color.WHITE);
            } else {
                helper.setBackgroundRes(R.id.tv_content, R.drawable.item_type_unselect);
                helper.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.color_283653));
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the previous and the new cells are redrawn, not the whole grid.
                    // Example: moving the selection from 0 to 4 refreshes positions 0 and 4 only.
                    int oldClick = type;
                    type = helper.getLayoutPosition();
                    notifyItemChanged(oldClick);
                    notifyItemChanged(type);
                }
            });
        }

    }

}
