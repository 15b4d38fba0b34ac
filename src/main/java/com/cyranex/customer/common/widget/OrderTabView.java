/*
 * Builds the three tabs in code as equally weighted TextViews. Clicks and select() both go through
 * selectPosition, which stores the position, restyles every tab and then tells the listener.
 * Clicking the tab that is already selected does nothing.
 */
package com.cyranex.customer.common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyranex.customer.R;
import com.cyranex.customer.common.Const;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's row of order forms: position 0 帮我买, 1 帮我取, 2 万能帮. Tab 0 is shown selected
 * at start without calling the listener.
 */
public class OrderTabView extends LinearLayout {
    /**
     * Array order is the tab position used by mPosition and passed to the listener.
     */
    private static final String[] TITLES = {"帮我买", "帮我取", "万能帮"};
    private static final int COLOR_NORMAL = 0xFF666666;

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }

    private final List<TextView> mTabs = new ArrayList<>();
    private OnTabSelectListener mListener;
    /**
     * The default of 0 is the tab that looks selected after construction.
     */
    private int mPosition;

    public OrderTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TITLES.length; i++) {
            final int position = i;
            TextView tab = new TextView(context);
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tab.setOnClickListener(v -> {
                if (position != mPosition) {
                    selectPosition(position);
                }
            });
            // Width 0 with weight 1 splits the row into three equal tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mTabs.add(tab);
        }
        showSelected();
    }

    public void setListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * Opens the form of an order type (1 take, 2 buy, 3 service), calling the listener even when
     * that form is already shown.
     */
    public void select(int orderType) {
        // Only the buy and take constants map to 0 and 1. Every other value, including unknown
        // ones, falls through to position 2.
        selectPosition(orderType == Const.ORDER_TYPE_BUY ? 0 : orderType == Const.ORDER_TYPE_TAKE ? 1 : 2);
    }

    private void selectPosition(int position) {
        mPosition = position;
        // Styles are updated before the listener runs, so the listener already sees the new
        // selection on screen.
        showSelected();
        if (mListener != null) {
            mListener.onTabSelect(position);
        }
    }

    private void showSelected() {
        for (int i = 0; i < mTabs.size(); i++) {
            TextView tab = mTabs.get(i);
            tab.setSelected(i == mPosition);
            // The selected tab is drawn in colorAccent and bold; the others use COLOR_NORMAL and
            // normal weight.
            tab.setTextColor(i == mPosition ? getResources().getColor(R.color.colorAccent) : COLOR_NORMAL);
            tab.setTypeface(null, i == mPosition ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
