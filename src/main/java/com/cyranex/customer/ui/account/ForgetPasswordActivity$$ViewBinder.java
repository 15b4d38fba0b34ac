/*
 * ButterKnife view binder for ForgetPasswordActivity. bind looks up each required view by id,
 * casts it into the activity's matching field, and wires the next button to onViewClicked through
 * a debouncing listener. unbind sets the four fields back to null.
 */
package com.cyranex.customer.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;
import com.cyranex.customer.common.widget.DarenInputTextView;

public class ForgetPasswordActivity$$ViewBinder<T extends com.cyranex.customer.ui.account.ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'");
    target.mTvTips = finder.castView(view, R.id.tv_tips, "field 'mTvTips'");
    // The et_password id fills the field named mEtPhone, matching that field's @Bind in the
    // activity.
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_password, "field 'mEtPhone'");
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvTips = null;
    target.mEtPhone = null;
    target.mBtnNext = null;
  }
}
