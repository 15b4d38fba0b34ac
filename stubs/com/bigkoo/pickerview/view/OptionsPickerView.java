// Stand-in for Android-PickerView's OptionsPickerView (not served by any registry): a bottom dialog
// showing the caller's layout with three linked option columns (the second lists the options of the
// first's choice, the third those of the first two), and reporting the chosen positions.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    /** Id of the ViewGroup in the caller's layout that receives the three columns. */
    private static final String COLUMNS_ID = "optionspicker";

    private final Dialog dialog;
    private final View content;
    private final OnOptionsSelectListener selectListener;
    private final Column[] columns = new Column[3];

    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2 = Collections.emptyList();
    private List<List<List<T>>> options3 = Collections.emptyList();

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener,
                             OnOptionsSelectListener selectListener, int textSizeSp,
                             int textColor, boolean outSideCancelable) {
        this.selectListener = selectListener;
        content = LayoutInflater.from(context).inflate(layoutRes, null);
        ViewGroup holder = content.findViewById(context.getResources()
                .getIdentifier(COLUMNS_ID, "id", context.getPackageName()));
        for (int i = 0; i < columns.length; i++) {
            final int level = i;
            columns[i] = new Column(context, () -> onColumnChanged(level));
            columns[i].setWrapSelectorWheel(false);
            columns[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            columns[i].setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    context.getResources().getDisplayMetrics()));
            columns[i].setTextColor(textColor);
            holder.addView(columns[i], new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        customListener.customLayout(content);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    /** Linked options: options2.get(i) belongs to options1's i, options3.get(i).get(j) to both. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        fill(0, options1, 0);
    }

    /** Moves the columns to the given positions (each kept within its column). */
    public void setSelectOptions(int option1, int option2, int option3) {
        columns[0].setValue(option1);
        columns[1].setValue(option2);
        columns[2].setValue(option3);
    }

    /** Reports the current positions of the three columns to the OnOptionsSelectListener. */
    public void returnData() {
        selectListener.onOptionsSelect(columns[0].getValue(), columns[1].getValue(),
                columns[2].getValue(), content);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void onColumnChanged(int level) {
        if (level == 0) {
            fill(1, pick(options2, columns[0].getValue()), columns[1].getValue());
        } else if (level == 1) {
            fill(2, pick(pick(options3, columns[0].getValue()), columns[1].getValue()),
                    columns[2].getValue());
        }
    }

    /** Puts items into a column, keeps the position where it still exists, and relinks the next. */
    private void fill(int level, List<?> items, int position) {
        String[] labels = new String[Math.max(items.size(), 1)];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        Column column = columns[level];
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(labels.length - 1);
        column.setDisplayedValues(labels);
        column.setValue(position);
    }

    private static <E> List<E> pick(List<List<E>> lists, int index) {
        return lists != null && index < lists.size() && lists.get(index) != null
                ? lists.get(index) : Collections.<E>emptyList();
    }

    /** A wheel column that relinks the next column whether it is turned by hand or set in code. */
    private static class Column extends NumberPicker {
        private final Runnable onChanged;

        Column(Context context, Runnable onChanged) {
            super(context);
            this.onChanged = onChanged;
            setOnValueChangedListener((picker, oldValue, newValue) -> onChanged.run());
        }

        @Override
        public void setValue(int value) {
            super.setValue(value);
            if (onChanged != null) {
                onChanged.run();
            }
        }
    }
}
