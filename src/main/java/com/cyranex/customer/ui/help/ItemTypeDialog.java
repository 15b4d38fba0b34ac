/*
 * Shows a bottom-anchored dialog for picking one of six item categories from a three-column grid
 * and a weight bound shown as "<N公斤". The chosen category lives in the shared field type as a grid
 * position, with -1 meaning none. The adapter's row click changes type, and the confirm button
 * reads it. init runs from onCreate to build the layout and wire the handlers. Confirm hands type
 * and weight to the listener from setListener, so that listener must be set before the user
 * confirms.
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

public class ItemTypeDialog extends Dialog {

    private Context context;
    private int userId;

    public interface OnSelectListener {
        void onSelect(int type, int value);
    }

    private OnSelectListener mListener;
    /**
     * Both of these defaults are replaced by the constructor's arguments.
     */
    private int weight = 2;
    /**
     * -1 means no category is chosen; otherwise it holds the grid position, 0 to 5.
     */
    private int type = -1;

    /**
     * type preselects a grid position, or -1 for none; weight is the starting bound in kilograms.
     */
    public ItemTypeDialog(@NonNull Context context, int type, int weight) {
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
        getWindow().setWindowAnimations(R.style.dialogAnimations);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_item_type, null);

        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        TextView tvWeight = contentView.findViewById(R.id.tv_weight);
        TextView tvDecrease = contentView.findViewById(R.id.iv_decrease);
        TextView tvIncrease = contentView.findViewById(R.id.iv_increase);

        // Matches the buttons to the starting value: at 5 only decrease is disabled, and at 15
        // only increase is.
        tvWeight.setText("<" + weight + "公斤");
        if (weight == 5) {
            tvDecrease.setEnabled(false);
            tvDecrease.setBackgroundResource(R.drawable.btn_increase_disable);
        } else if (weight == 15) {
            tvIncrease.setEnabled(false);
            tvIncrease.setBackgroundResource(R.drawable.btn_increase_disable);
        }

        // The guard stops at the lower bound. After the decrement the button disables itself on
        // reaching 5, for example going from 6 to 5. Increase is re-enabled every time, since the
        // value is now below the top.
        contentView.findViewById(R.id.iv_decrease).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (weight == 5) {
                    return;
                }
                weight--;
                if (weight == 5) {
                    tvDecrease.setEnabled(false);
                    tvDecrease.setBackgroundResource(R.drawable.btn_increase_disable);
                }

                tvIncrease.setEnabled(true);
                tvIncrease.setBackgroundResource(R.drawable.btn_increase);

                tvWeight.setText("<" + weight + "公斤");
            }
        });
        // Mirrors the decrease handler: it stops at 15 and disables itself on reaching it, for
        // example going from 14 to 15. Decrease is re-enabled every time.
        contentView.findViewById(R.id.iv_increase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (weight == 15) {
                    return;
                }
                weight++;
                if (weight == 15) {
                    tvIncrease.setEnabled(false);
                    tvIncrease.setBackgroundResource(R.drawable.btn_increase_disable);
                }
                tvDecrease.setEnabled(true);
                tvDecrease.setBackgroundResource(R.drawable.btn_increase);
                tvWeight.setText("<" + weight + "公斤");

            }
        });

        RecyclerView rvContent = contentView.findViewById(R.id.rv_content);
        // With three columns, the six labels fill two rows.
        rvContent.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        ArrayList<String> data = new ArrayList<>();
        data.add("餐饮");
        data.add("文件");
        data.add("生鲜");
        data.add("蛋糕");
        data.add("鲜花");
        data.add("其它");
        // The index of each label in this list is the value reported as type.
        MyAdapter myAdapter = new MyAdapter(R.layout.item_type, data);
        myAdapter.bindToRecyclerView(rvContent);


        setContentView(contentView);

        // Back presses cannot dismiss the dialog, so only the cancel and confirm buttons close it.
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Stretches the window to full screen width and pins it to the bottom edge.
        wl.width = DensityUtil.getScreenWidth();
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);

        tvCancel.setOnClickListener((view) -> dismiss());
        tvConfirm.setOnClickListener((view) -> {
            // Confirm requires a category. Without one it shows a toast and the dialog stays open.
            if (type == -1) {
                ToastUtil.showMessage("请选择类型");
                return;
            }
            mListener.onSelect(type, weight);
            dismiss();
        });
    }

    /**
     * Returns this, so the call can be chained right after the constructor.
     */
    public ItemTypeDialog setListener(OnSelectListener listener) {
        mListener = listener;
        return this;
    }


    private class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        public MyAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_content, item);

            // A cell is highlighted when its layout position equals type.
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
                    // Only the previously selected cell and the newly selected cell are redrawn.
                    int oldType = type;
                    type = helper.getLayoutPosition();
                    notifyItemChanged(oldType);
                    notifyItemChanged(type);

                }
            });

        }
    }
}
