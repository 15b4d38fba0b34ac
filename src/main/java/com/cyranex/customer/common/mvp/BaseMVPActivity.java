/*
 * Base activity that every MVP screen subclasses, implementing BaseView with toasts and a lazily
 * created LoadingDialog. onCreate scales density to a 375-wide design, makes the status bar
 * transparent on API 23 and up, inflates the subclass layout and binds views. It then requires
 * initPresenter to have set mPresenter, attaches it, and calls initEventAndData. onDestroy undoes
 * this: it unregisters from EventBus, hides the keyboard, unbinds views and detaches the
 * presenter. Helpers adjust the shared title bar by fixed view ids, and finish and startIntent add
 * slide transitions.
 */
package com.cyranex.customer.common.mvp;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.MyApplication;
import com.cyranex.customer.R;
import com.cyranex.customer.common.widget.LoadingDialog;
import com.cyranex.customer.utils.DensityUtil;
import com.cyranex.customer.utils.StatusBarUtil;
import com.cyranex.customer.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseMVPActivity<T extends RxPresenter> extends AppCompatActivity implements BaseView {

    /**
     * Stays null until the first showLoading call, so dismissLoading returns early if nothing was
     * ever shown.
     */
    @Nullable
    private LoadingDialog mLoadingDialog;
    protected T mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView so the layout is inflated with the adjusted density.
        DensityUtil.setCustomDensityWithWidth(this, MyApplication.getInstance(), 375);
        //沉浸式标题栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // setStatusBarColor only takes effect when the window draws system bar backgrounds
            // without the translucent flag, so that flag is cleared again; LAYOUT_FULLSCREEN keeps
            // content drawn under the now transparent bar.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(getLayout());
        ButterKnife.bind(this);
        initPresenter();
        // The subclass must assign mPresenter inside initPresenter; otherwise this throws before
        // any view or data setup runs.
        if (mPresenter == null) {
            throw new NullPointerException("必须实现BasePresenter并在initPresenter()中赋值给mPresenter");
        } else {
            mPresenter.attachView(this);
        }
        // A recreated activity goes through the Bundle overload, which may relaunch the app
        // instead of initializing this screen.
        if (savedInstanceState != null) {
            initEventAndData(savedInstanceState);
        } else {
            initEventAndData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NotificationManager notificationManager = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // Every resume of any subclass clears all notifications this app has posted.
        notificationManager.cancelAll();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void initEventAndData(Bundle savedInstanceState) {
        // If an access token exists but no user info is held, the app's launch activity is started
        // with CLEAR_TOP and subclass initialization is skipped.
        if (!TextUtils.isEmpty(DarenTempManager.getAccessToken()) && null == DarenTempManager.getUserInfo()) {
            Intent intent = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            initEventAndData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        hideInputKeyBoard();
        ButterKnife.unbind(this);
        // mPresenter is non-null here because onCreate throws otherwise.
        mPresenter.detachView();
    }

    protected abstract int getLayout();// 获取布局

    protected abstract void initEventAndData();// 初始化Views和Events

    protected abstract void initPresenter();

    @Override
    public void showMessage(String msg) {
        ToastUtil.showMessage(msg);
    }

    @Override
    public void showMessage(int msgRes) {
        ToastUtil.showMessage(getString(msgRes));
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showError(msg);
    }

    @Override
    public void showError(int msgRes) {
        ToastUtil.showError(getString(msgRes));
    }


    @Override
    public void stateError(String detail) {
    }

    @Override
    public void stateEmpty() {
        // Reaching the empty state only ends any loading indicator; stateError above does nothing
        // unless a subclass overrides it.
        dismissLoading();
    }

    @Override
    public void showLoading(boolean cancelable) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog();
        }

        // The dialog already on screen stays; adding the same fragment again would throw.
        if (mLoadingDialog.isVisible()) {
            return;
        }
        mLoadingDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog == null) {
            return;
        }
        // dismiss is called even if the dialog was never shown.
        mLoadingDialog.dismiss();
    }

    /**
     * Requires a TextView with id tv_title in the current layout; without one, the cast result is
     * null and setText throws.
     */
    @Override
    public void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        ((TextView) findViewById(R.id.tv_title)).setText(titleId);
    }


    /**
     * 隐藏键盘
     */
    public void hideInputKeyBoard() {
        // getCurrentFocus returns null when no view has focus, and the catch absorbs the resulting
        // exception so onDestroy continues.
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置标题栏的上边距为状态栏的高度
     */
    protected void initStatusBar() {
        // Pushes the title bar down by the status bar height, because onCreate lets content draw
        // under the bar, then asks for dark status bar text.
        StatusBarUtil.initMarginTopWithStatusBarHeight(findViewById(R.id.actionbar_title_bg), this);
        StatusBarUtil.changeStatusBarTextColor(((ViewGroup) getWindow().getDecorView()).getChildAt(0), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, this); // API >= 23 设置状态栏（标题栏）的文字颜色
    }

    /**
     * Same as initStatusBar, but for a layout whose title bar has a different id.
     */
    protected void initStatusBar(int titleBarResId) {
        StatusBarUtil.initMarginTopWithStatusBarHeight(findViewById(titleBarResId), this);
        StatusBarUtil.changeStatusBarTextColor(((ViewGroup) getWindow().getDecorView()).getChildAt(0), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, this); // API >= 23 设置状态栏（标题栏）的文字颜色
    }


    /**
     * 插入与标题栏等高的占位View
     */
    protected void initStatusBarWithInsertColorView(int colorResId) {
        // Inserts a view of the given color with the status bar's height above the title bar,
        // instead of adding a margin.
        StatusBarUtil.insertColorStatusBar(colorResId, findViewById(R.id.actionbar_title_bg), this);
        StatusBarUtil.changeStatusBarTextColor(((ViewGroup) getWindow().getDecorView()).getChildAt(0), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, this); // API >= 23 设置状态栏（标题栏）的文字颜色
    }

    protected void initStatusBarWithInsertColorView(int colorResId, int titleBarResId) {
        StatusBarUtil.insertColorStatusBar(colorResId, findViewById(titleBarResId), this);
        StatusBarUtil.changeStatusBarTextColor(((ViewGroup) getWindow().getDecorView()).getChildAt(0), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, this); // API >= 23 设置状态栏（标题栏）的文字颜色
    }

    /**
     * 设置标题栏右侧的 textview 的可见性
     *
     * @param visible 是否可见
     */
    protected void setTitleBarRightTvVisibility(boolean visible) {
        // Requires a view with id tv_right; GONE also removes its space from the layout.
        findViewById(R.id.tv_right).setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    /**
     * 设置标题栏右侧的 textview 的文字
     *
     * @param strResId 文字id
     */
    protected void setTitleBarRightTvText(int strResId) {
        ((TextView) findViewById(R.id.tv_right)).setText(strResId);
    }

    /**
     * 设置标题栏右侧的 textview 的文字颜色
     */
    protected void setTitleBarRightTvColor(int colorResId) {
        ((TextView) findViewById(R.id.tv_right)).setTextColor(getColor(colorResId));
    }

    /**
     * 覆盖退出动画
     */
    @Override
    public void finish() {
        super.finish();
        // Every finish, including back navigation through it, slides the old screen out to the
        // right; finishWithoutAnim skips this.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    protected void startIntent(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
        // Forward counterpart of the finish animation, sliding the new screen in from the right.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * finish覆写了退出动画，此方法直接关闭，不带动画
     */
    public void finishWithoutAnim() {
        // Calls the framework finish directly, so the override above and its transition are
        // skipped.
        super.finish();
    }

}
