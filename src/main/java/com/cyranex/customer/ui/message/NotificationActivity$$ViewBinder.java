/*
 * Finds the list and swipe-refresh views of a NotificationActivity by ID and casts them into its
 * mRvContent and mRefreshLayout fields. unbind sets both fields back to null.
 */
package com.cyranex.customer.ui.message;

import android.view.View;

import butterknife.ButterKnife;

import com.cyranex.customer.R;

public class NotificationActivity$$ViewBinder<T extends com.cyranex.customer.ui.message.NotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the given field, if the view has no child with this ID, so
    // both IDs must exist in the layout.
    view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
    target.mRvContent = finder.castView(view, R.id.rv_content, "field 'mRvContent'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRvContent = null;
    target.mRefreshLayout = null;
  }
}
