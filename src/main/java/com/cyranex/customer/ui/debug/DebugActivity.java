/*
 * Lets the user pick the server environment. initView checks the radio button for the stored
 * choice and shows its URL, and changing the selection only updates the label. Pressing save
 * writes the choice to preferences, logs out, calls RetrofitHelper.init and reopens the login
 * screen.
 */
package com.cyranex.customer.ui.debug;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.cyranex.customer.MyApplication;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.http.RetrofitHelper;
import com.cyranex.customer.ui.account.LoginActivity;
import com.cyranex.customer.utils.SPUtil;

public class DebugActivity extends SimpleActivity {

    @Bind(R.id.rg_url)
    RadioGroup mRgUrl;
    @Bind(R.id.tv_url)
    TextView mTvUrl;

    @Override
    protected int getLayout() {
        return R.layout.activity_env;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initStatusBar();
        setTitle("切换环境");

        // The stored value defaults to production. A stored value that matches neither constant
        // leaves no button checked and the label unchanged.
        switch (SPUtil.getInt("environment", RetrofitHelper.ENVIRONMENT_PRODUCT)) {
            case RetrofitHelper.ENVIRONMENT_DEV:
                mRgUrl.check(R.id.rb_dev);
                mTvUrl.setText(RetrofitHelper.URL_DEV);
                break;
            case RetrofitHelper.ENVIRONMENT_PRODUCT:
                mRgUrl.check(R.id.rb_product);
                mTvUrl.setText(RetrofitHelper.URL_PRODUCT);
                break;
        }

        mRgUrl.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_dev:
                    mTvUrl.setText(RetrofitHelper.URL_DEV);
                    break;
                case R.id.rb_product:
                    mTvUrl.setText(RetrofitHelper.URL_PRODUCT);
                    break;
            }
        });

        setTitleBarRightTvText("保存");
        setTitleBarRightTvVisibility(true);
        setTitleBarRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no button is checked, nothing is written and the previous environment stays
                // stored; logout and the restart still happen.
                switch (mRgUrl.getCheckedRadioButtonId()) {
                    case R.id.rb_dev:
                        SPUtil.putInt("environment", RetrofitHelper.ENVIRONMENT_DEV);
                        break;
                    case R.id.rb_product:
                        SPUtil.putInt("environment", RetrofitHelper.ENVIRONMENT_PRODUCT);
                        break;
                }

                dismissLoading();
                // The choice is written before logout and RetrofitHelper.init run, and the user
                // must log in again afterwards.
                MyApplication.logout();
                RetrofitHelper.init();
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finishWithoutAnim();
            }
        });
    }
}
