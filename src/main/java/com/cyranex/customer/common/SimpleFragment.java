/*
 * Base fragment for screens that inflate the layout id from getLayout() and hand setup to the
 * subclass. onAttach caches the Context. onCreateView inflates and binds. Rx work goes through
 * addSubscribe into one shared CompositeDisposable. A single LoadingDialog instance is created on
 * first use and reused by every showLoading and dismissLoading call. Toasts go through ToastUtil.
 */
package com.cyranex.customer.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyranex.customer.common.widget.LoadingDialog;
import com.cyranex.customer.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类. initEventAndData runs once the view exists and is bound; subscriptions and the
 * EventBus registration end with the view, so a fragment instance can be shown again.
 */
public abstract class SimpleFragment extends Fragment {
    /**
     * Assigned in onAttach, so it is null if read before the fragment is attached.
     */
    protected Context mContext;
    private LoadingDialog mLoadingDialog;
    /**
     * Created on the first addSubscribe and set back to null in dispose(). A recreated view
     * therefore gets a fresh container, because a disposed CompositeDisposable disposes anything
     * added to it at once.
     */
    private CompositeDisposable mCompositeDisposable;

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayout(), container, false);
        // Binding comes before the view is returned, so bound fields are set by the time
        // onViewCreated calls initEventAndData.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData();
    }

    @Override
    public void onDestroyView() {
        dispose();
        // Only fragments that registered themselves with the default EventBus are unregistered;
        // the check lets the others pass through.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    protected void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    private void dispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    protected void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog();
        }
        // A dialog that is already on screen is left alone instead of being shown a second time.
        if (mLoadingDialog.isVisible()) {
            return;
        }
        // If show throws, the exception is dropped and the call does nothing.
        try {
            mLoadingDialog.show(getFragmentManager(), "loading");
        } catch (Exception e) {
        }
    }

    /**
     * The flag decides whether the user can cancel the dialog.
     */
    protected void showLoading(boolean cancelable) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog();
        }
        // The flag stays on the shared dialog, so later plain showLoading() calls keep the last
        // value set here.
        mLoadingDialog.setCancelable(cancelable);
        showLoading();
    }

    protected void dismissLoading() {
        if (mLoadingDialog == null) {
            return;
        }
        try {
            mLoadingDialog.dismiss();
        } catch (Exception e) {
        }
    }

    protected void showMessage(String message) {
        ToastUtil.showMessage(message);
    }

    protected void showError(String message) {
        ToastUtil.showError(message);
    }
}
