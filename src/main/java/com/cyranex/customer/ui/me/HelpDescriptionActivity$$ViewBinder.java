/*
 * Binds the help article's title and body text views to the activity in bind, where each required
 * lookup fails with its quoted description if its id is missing, and nulls both fields in unbind.
 */
package com.cyranex.customer.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import com.cyranex.customer.R;

public class HelpDescriptionActivity$$ViewBinder<T extends HelpDescriptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_help_title, "field 'mTvHelpTitle'");
    target.mTvHelpTitle = finder.castView(view, R.id.tv_help_title, "field 'mTvHelpTitle'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'");
    target.mTvDescription = finder.castView(view, R.id.tv_description, "field 'mTvDescription'");
  }

  @Override
  public void unbind(T target) {
    target.mTvHelpTitle = null;
    target.mTvDescription = null;
  }
}
