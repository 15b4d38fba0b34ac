/*
 * Shows the static user-agreement screen with its title and status bar, uses its own layout, and
 * does not join the event bus.
 */
package com.cyranex.customer.ui.me;

import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;

public class UserProtocolActivity extends SimpleActivity {
    @Override
    protected void initView() {
        setTitle("点点达人-用户协议");
        initStatusBar();
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_protocol;
    }
}
