/*
 * Binds the help subsection's row container and title view to the activity in bind, each lookup
 * failing with its quoted description if the id is missing, and nulls both fields in unbind.
 */
package com.cyranex.customer.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import com.cyranex.customer.R;

public class HelpSubActivity$$ViewBinder<T extends HelpSubActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mLlContent = finder.castView(view, R.id.ll_content, "field 'mLlContent'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title, "field 'mTvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mLlContent = null;
    target.mTvTitle = null;
  }
}
