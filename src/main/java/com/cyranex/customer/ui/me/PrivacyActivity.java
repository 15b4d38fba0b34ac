/*
 * Static screen that shows the activity_privacy layout with a status bar and a privacy agreement
 * title; it loads no data and does not use the event bus.
 */
package com.cyranex.customer.ui.me;

import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;

public class PrivacyActivity extends SimpleActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_privacy;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initStatusBar();
        setTitle("隐私协议");
    }
}
