/*
 * Binds the help center's ll_content container to the activity field in bind, failing with the
 * quoted description if the id is missing, and clears that field in unbind.
 */
package com.cyranex.customer.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import com.cyranex.customer.R;

public class HelpCenterActivity$$ViewBinder<T extends HelpCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mLlContent = finder.castView(view, R.id.ll_content, "field 'mLlContent'");
  }

  @Override
  public void unbind(T target) {
    target.mLlContent = null;
  }
}
