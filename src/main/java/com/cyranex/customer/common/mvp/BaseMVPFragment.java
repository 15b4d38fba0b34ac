/*
 * Base fragment that mirrors the MVP activity setup for the fragment view lifecycle. onAttach
 * stores the host, onCreateView inflates getLayoutId and binds views, and onViewCreated requires
 * initPresenter to set mPresenter, attaches it, then calls initStatusBar and initEventAndData.
 * onDestroyView detaches the presenter, unbinds views and unregisters from EventBus only if
 * registered. Because this runs per view, a recreated view gets a new presenter. Loading-dialog
 * calls swallow any exception, and startActivity goes through the host activity.
 */
package com.cyranex.customer.common.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyranex.customer.MyApplication;
import com.cyranex.customer.common.widget.LoadingDialog;
import com.cyranex.customer.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseMVPFragment<T extends BasePresenter> extends Fragment implements BaseView {

    protected Activity mActivity;
    protected Context mContext;
    protected T mPresenter;
    protected View mView;
    @Nullable
    private LoadingDialog mLoadingDialog;
    protected final String TAG = this.getClass().getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        // Casts the context to Activity, so a non-Activity host context throws ClassCastException
        // here.
        mActivity = (Activity) context;
        mContext = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes are not applied against
        // the container.
        mView = inflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        if (mPresenter == null) {
            throw new NullPointerException("必须实现presenter并在initPresenter()中赋值给mPresenter");
        } else {
            mPresenter.attachView(this);
        }
        initStatusBar();
        initEventAndData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In a pager, a fragment that is already resumed but only now becomes visible gets
        // onResume called again, so subclass refresh logic there runs on each switch to it.
        if (isVisibleToUser && this.isResumed()) {
            onResume();
        }
    }

    @Override
    public void onDestroyView() {
        // Guarded so teardown still runs if the view was destroyed before a presenter was set.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        ButterKnife.unbind(this);
        // Subclasses register with EventBus only if they choose to, so the check avoids
        // unregistering a subscriber that was never added.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * 初始化元素
     */
    protected abstract void initEventAndData();

    /**
     * 绑定布局
     */
    protected abstract int getLayoutId();

    protected abstract void initPresenter();

    protected void initStatusBar() {

    }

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
    public void stateError(String msg) {
    }

    @Override
    public void stateEmpty() {

    }

    @Override
    public void dismissLoading() {
        // Any created dialog is dismissed whether visible or not; exceptions from the fragment
        // manager are discarded.
        try {
            if (mLoadingDialog != null && mLoadingDialog.isVisible()) {
                mLoadingDialog.dismiss();
            } else if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void showLoading(boolean cancelable) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog();
        }
        // Unlike the activity version, this applies the cancelable flag before the visibility
        // check.
        mLoadingDialog.setCancelable(cancelable);
        if (mLoadingDialog.isVisible()) {
            return;
        }
        try {
            // A show failure, such as one thrown by the fragment manager, is discarded and no
            // dialog appears.
            mLoadingDialog.show(getFragmentManager(), "loading");
        } catch (Exception e) {
        }
    }

    protected void toSettingPage() {
        // Builds a package: URI for this app so the system opens its app-details settings screen.
        Uri packageURI = Uri.parse("package:" + MyApplication.getInstance().getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        startActivity(intent);
    }

    /**
     * 交给宿主Activity启动
     * @param intent intent
     */
    @Override
    public void startActivity(Intent intent) {
        // Delegates to the host activity instead of the fragment's own start path.
        getActivity().startActivity(intent);
    }
}
