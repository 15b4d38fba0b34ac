/*
 * Shows the pricing-rules text in one text view. It picks string price_rule2 when the app's
 * current order is a HelpBuyOrderInstance and price_rule otherwise.
 */
package com.cyranex.customer.ui.help;

import android.widget.TextView;

import butterknife.Bind;

import com.cyranex.customer.MyApplication;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.ui.help.order.HelpBuyOrderInstance;

public class PriceRuleActivity extends SimpleActivity {

    @Bind(R.id.tv_content)
    TextView mTvContent;


    @Override
    protected void initView() {
        initStatusBar();
        setTitle("计费规则");

        // instanceof is false for null, so having no current order also falls through to
        // price_rule.
        if (MyApplication.getCurrentOrder() instanceof HelpBuyOrderInstance) {
            mTvContent.setText(R.string.price_rule2);
        } else {
            mTvContent.setText(R.string.price_rule);
        }
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_price_rule;
    }


}
