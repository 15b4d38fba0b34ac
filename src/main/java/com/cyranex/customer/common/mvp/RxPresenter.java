package com.cyranex.customer.common.mvp;

/**
 * Presenter base of BaseMVPActivity: holds its view between attachView and detachView.
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {
    protected T mView;

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
