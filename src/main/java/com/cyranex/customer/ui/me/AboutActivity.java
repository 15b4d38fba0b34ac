/*
 * Shows the installed app's version name under a fixed title; getLayout and useEventBus answer the
 * base class with the about layout and no event bus.
 */
package com.cyranex.customer.ui.me;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;

public class AboutActivity extends SimpleActivity {

    @Bind(R.id.tv_version)
    TextView mTvVersion;
    @Override
    protected void initView() {
        setTitle("关于我们");
        initStatusBar();
        //Get current [version name]
        try {
            // Flag 0 asks only for the basic package record, which is enough for versionName; the
            // checked NameNotFoundException must be caught, and when it occurs the version text
            // keeps whatever the layout set.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            mTvVersion.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @OnClick({R.id.tv_version, R.id.tv_web})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_web:
                break;
            case R.id.tv_version:
                break;
        }
    }
}
