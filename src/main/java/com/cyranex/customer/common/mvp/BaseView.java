/*
 * Callbacks a presenter calls on its screen: messages, errors, error and empty states, and a
 * loading indicator.
 */
package com.cyranex.customer.common.mvp;

public interface BaseView {

    void showMessage(String msg);
    void showMessage(int msgRes);

    void showError(String msg);
    void showError(int msgRes);

    void stateError(String msg);
    void stateEmpty();

    void showLoading(boolean cancelable);

    void dismissLoading();
}
