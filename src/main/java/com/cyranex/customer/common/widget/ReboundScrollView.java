package com.cyranex.customer.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The coupon list's ScrollView; the screen only binds it.
 */
public class ReboundScrollView extends ScrollView {

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
