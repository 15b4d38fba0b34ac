/*
 * Shows the wallet screen: a balance read from the cached user info, and entry rows that each open
 * another screen. The layout and the title bar come from the getLayout and initView overrides, and
 * the balance is re-read in onResume. Clicks from the five bound ids all arrive at onViewClicked,
 * which picks the screen to open by view id.
 */
package com.cyranex.customer.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;

public class WalletActivity extends SimpleActivity {
    @Bind(R.id.actionbar_title_bg)
    FrameLayout mActionbarTitleBg;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.top_content_id)
    RelativeLayout mTopContentId;
    @Bind(R.id.total_title_id)
    RelativeLayout mTotalTitleId;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.tv_balance)
    TextView mTvBalance;
    @Bind(R.id.tv_recharge)
    TextView mTvTopUp;
    @Bind(R.id.ll_coupon)
    LinearLayout mLlCoupon;
    @Bind(R.id.ll_my_level)
    LinearLayout mLlMyLevel;
    @Bind(R.id.ll_my_card)
    LinearLayout mLlMyCard;

    @Override
    protected int getLayout() {
        return R.layout.activity_wallet;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initStatusBar();
        setTitle("我的钱包");
        setTitleBarRightTvVisibility(true);
        // The right-hand title text opens the transaction list; the lambda captures this activity
        // as the Intent context.
        setTitleBarRightTvClickListener(view -> startActivity(new Intent(this, TransactionListActivity.class)));
        setTitleBarRightTvText("明细");
        setTitleBarRightTvColor(R.color.color_BBBEC4);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume rather than initView so the figure is re-read each time the screen
        // returns to the front, for example after coming back from RechargeActivity. Whatever
        // getBalance returns is appended as text after the currency sign.
        mTvBalance.setText("¥" + DarenTempManager.getUserInfo().getBalance());
    }

    /**
     * These ids must match the ones the binder wires; iv_back has no field and reaches this method
     * only through its click binding.
     */
    @OnClick({R.id.iv_back, R.id.tv_recharge, R.id.ll_coupon, R.id.ll_my_level,R.id.ll_my_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_recharge:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.ll_coupon:
                // The coupon screen is built through its own factory with 0 as the second
                // argument; what 0 selects is decided inside CouponActivity.
                startActivity(CouponActivity.buildIntent(this, 0));
                break;
            case R.id.ll_my_level:
                startActivity(new Intent(this, MyLevelActivity.class));
                break;
            case R.id.ll_my_card:
                startActivity(new Intent(this, BankCardActivity.class));
                break;
            // Ids outside the listed five are ignored.
            default:
                break;
        }
    }
}
