/*
 * Binds LoginActivity's fragment container. bind finds the required fl_container view and stores
 * it in mFlContainer, and unbind sets it back to null; no click handlers are wired.
 */
package com.cyranex.customer.ui.account;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.cyranex.customer.R;

public class LoginActivity$$ViewBinder<T extends com.cyranex.customer.ui.account.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_container, "field 'mFlContainer'");
    target.mFlContainer = finder.castView(view, R.id.fl_container, "field 'mFlContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mFlContainer = null;
  }
}
