/*
 * Binds PriceRuleActivity's views. bind looks up the required tv_content view in source and stores
 * it in mTvContent, and unbind sets that field back to null.
 */
package com.cyranex.customer.ui.help;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyranex.customer.R;

public class PriceRuleActivity$$ViewBinder<T extends PriceRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
  }

  @Override
  public void unbind(T target) {
    target.mTvContent = null;
  }
}
