/*
 * Shows a fixed protocol page: initView sets the status bar and title, the content comes from its
 * layout, and it does not use the event bus.
 */
package com.cyranex.customer.ui.me;

import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;

public class DebtProtocolActivity extends SimpleActivity {


    @Override
    protected void initView() {
        initStatusBar();
        setTitle("享不支付协议");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_debt_protocol;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

}
