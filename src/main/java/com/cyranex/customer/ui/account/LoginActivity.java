/*
 * Hosts the login screen and swaps an SMS fragment and a password fragment in one container.
 * initView finishes every other tracked activity and calls MyApplication.logout before showing the
 * SMS fragment. changePage, which PWDLoginFragment's other-way link calls, toggles between the two
 * fragments.
 */
package com.cyranex.customer.ui.account;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.cyranex.customer.MyApplication;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.utils.StatusBarUtil;

import java.util.Iterator;

public class LoginActivity extends SimpleActivity {
    @Bind(R.id.fl_container)
    FrameLayout mFlContainer;
    private Fragment mCurrentFragment;
    private SMSLoginFragment mSMSLoginFragment;
    private PWDLoginFragment mPWDLoginFragment;


    @Override
    protected void initView() {
        initStatusBar();
        // This is the same sweep as in SplashActivity: every other tracked activity is removed
        // through the iterator and finished.
        Iterator<Activity> iterator = MyApplication.allActivities.iterator();
        while (iterator.hasNext()) {
            Activity next = iterator.next();
            if (next != this) {
                iterator.remove();
                next.finish();
            }
        }
        MyApplication.logout();

        // Both fragments are created once and reused. changePage compares references against these
        // same instances.
        mSMSLoginFragment = new SMSLoginFragment();
        mPWDLoginFragment = new PWDLoginFragment();
        mCurrentFragment = mSMSLoginFragment;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, mCurrentFragment)
                .commit();
    }

    @Override
    protected void initStatusBar() {
        View contentView = ((ViewGroup)getWindow().getDecorView()).getChildAt(0);
        StatusBarUtil.changeStatusBarTextColor(contentView, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    public void changePage() {

        // Anything other than the SMS fragment switches back to SMS, so the pages alternate SMS,
        // password, SMS.
        if (mCurrentFragment == mSMSLoginFragment) mCurrentFragment = mPWDLoginFragment;
        else mCurrentFragment = mSMSLoginFragment;

        // replace removes whatever is in fl_container. No back-stack entry is added, so the back
        // key does not return to the previous form.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mCurrentFragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }
}
