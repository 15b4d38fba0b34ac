/*
 * Shows the payment-failed screen with status bar and title, and closes it when next is triggered.
 */
package com.cyranex.customer.ui.order;

import android.view.View;

import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;

/**
 * 支付失败 页面
 */
public class PayFailActivity extends SimpleActivity {


    @Override
    protected int getLayout() {
        return R.layout.activity_pay_fail;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initStatusBar();
        setTitle("支付失败");
    }

    /**
     * Public with one View parameter, the signature android:onClick needs.
     */
    public void next(View view){
        finish();
    }
}
