/*
 * Base class for every screen. onCreate scales density to a 375-unit width, makes the status bar
 * transparent, registers with EventBus when asked, adds the activity to MyApplication's set,
 * inflates getLayout, binds views with ButterKnife and calls initView. onDestroy undoes these
 * registrations and disposes the Rx subscriptions gathered through addSubscribe. Subclasses supply
 * useEventBus, getLayout and initView, and may override initView(Bundle) for restored state.
 * Shared helpers cover a loading dialog, toasts, hiding the keyboard and a title bar whose views
 * are tv_title and tv_right.
 */
package com.cyranex.customer.common;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.MyApplication;
import com.cyranex.customer.R;
import com.cyranex.customer.common.widget.LoadingDialog;
import com.cyranex.customer.ui.account.LoginActivity;
import com.cyranex.customer.utils.DensityUtil;
import com.cyranex.customer.utils.StatusBarUtil;
import com.cyranex.customer.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity基类
 */
public abstract class SimpleActivity extends AppCompatActivity {
    public static final String ACTIVITY_PARAM = "param";
    protected Context mContext;
    private LoadingDialog mLoadingDialog;
    CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtil.setCustomDensityWithWidth(this, MyApplication.getInstance(), 375.0F);
        // Content is laid out behind the status bar and the bar is painted transparent.
        // setStatusBarColor only works with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, which is why the translucent flag is added and then
        // cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        MyApplication.getInstance().addActivity(this);
        // The order matters: the layout must exist before ButterKnife binds its views, and init
        // sets mContext before initView can use it.
        setContentView(getLayout());
        ButterKnife.bind(this);
        init();
        // A non-null bundle means the screen is being recreated, so the static user cache may be
        // empty; getUserInfo reloads it from storage if a user was saved.
        if (savedInstanceState != null) {
            // With no stored user, the session is reset, login is opened and this screen ends.
            // Returning here skips initView and the back button binding.
            if (DarenTempManager.getUserInfo() == null) {
                MyApplication.logout();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                return;
            }
            if (!TextUtils.isEmpty(DarenTempManager.getAccessToken()) && DarenTempManager.getUserInfo() == null) {
                Intent launchIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(launchIntent);
            }
            initView(savedInstanceState);
        } else {
            initView();
        }
        // Only layouts that contain iv_back get this handler. It calls the overridden finish, so
        // the keyboard is hidden and the slide animation plays.
        View backButton = findViewById(R.id.iv_back);
        if (backButton != null) {
            backButton.setOnClickListener(v -> finish());
        }
    }

    protected abstract boolean useEventBus();

    protected abstract int getLayout();

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
    }

    private void init() {
        mContext = this;
    }

    protected void initView(Bundle savedInstanceState) {
        initView();
    }

    protected abstract void initView();

    @Override
    protected void onResume() {
        super.onResume();
        // Each time any screen resumes, all of the app's notifications are removed.
        NotificationManager manager = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dispose, unlike clearDisposable, leaves the composite unusable: anything added
        // afterwards is disposed at once. That suits the end of the activity.
        dispose();
        hideInputKeyBoard();
        MyApplication.getInstance().removeActivity(this);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        // The keyboard is hidden before the window goes away. The closing transition must be set
        // right after super.finish to take effect. finishWithoutAnim skips both steps.
        hideInputKeyBoard();
        super.finish();
        this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    public void finishWithoutAnim() {
        super.finish();
    }

    public void hideInputKeyBoard() {
        // getCurrentFocus is null when no view has focus. The catch absorbs that case and any
        // other failure, so the call never throws.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0); //强制隐藏键盘
        } catch (Exception e) {

        }
    }

    protected void showError(String message) {
        ToastUtil.showError(message);
    }

    protected void showError(int stringId) {
        ToastUtil.showError(stringId);
    }

    protected void showMessage(String message) {
        ToastUtil.showMessage(message);
    }

    protected void showMessage(int stringId) {
        ToastUtil.showMessage(stringId);
    }

    protected void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    protected void clearDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    protected void dispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }

    }

    protected void showLoading() {
        // A single dialog instance is reused across calls and shown with an empty tag.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog();
        }
        mLoadingDialog.show(getSupportFragmentManager(), "");
    }

    protected void dismissLoading() {
        if (mLoadingDialog == null) {
            return;
        }
        try {
            // Any exception from dismiss is ignored, so this can be called whether or not the
            // dialog is showing.
            mLoadingDialog.dismiss();
        } catch (Exception e) {
        }
    }

    protected void initStatusBar() {
        StatusBarUtil.initMarginTopWithStatusBarHeight(findViewById(R.id.actionbar_title_bg), this);
        StatusBarUtil.changeStatusBarTextColor(((ViewGroup) (getWindow().getDecorView())).getChildAt(0), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, this);
    }

    /**
     * Walks the view tree recursively and gives every view that is not an EditText a touch
     * listener that hides the keyboard and clears focus. The listener returns false, so the view
     * still handles the touch as usual. It replaces any touch listener set earlier.
     */
    public void cancelKeyboardTouchOutSide(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideInputKeyBoard();
                    view.clearFocus();
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                cancelKeyboardTouchOutSide(innerView);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // The layout must contain tv_title; otherwise findViewById returns null and setText
        // throws.
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(titleId);
    }

    protected void setTitleBarRightTvClickListener(View.OnClickListener listener) {
        findViewById(R.id.tv_right).setOnClickListener(listener);
    }

    protected void setTitleBarRightTvVisibility(boolean visibility) {
        findViewById(R.id.tv_right).setVisibility(visibility ? View.VISIBLE : View.GONE);
    }


    protected void setTitleBarRightTvText(String text) {
        ((TextView) findViewById(R.id.tv_right)).setText(text);
    }

    protected void setTitleBarRightTvText(int res) {
        ((TextView) findViewById(R.id.tv_right)).setText(res);
    }

    protected void setTitleBarRightTvColor(int res) {
        ((TextView) findViewById(R.id.tv_right)).setTextColor(getColor(res));
    }

    protected void toSettingPage() {
        // Builds a "package:" URI for this app, which opens the system's details page for it,
        // where the user can change permissions.
        Uri packageURI = Uri.parse("package:" + this.getApplicationContext().getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        startActivity(intent);
    }
}
