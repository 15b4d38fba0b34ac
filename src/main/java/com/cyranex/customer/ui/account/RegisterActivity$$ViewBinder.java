/*
 * Connects the views of RegisterActivity's layout to its fields, and sends taps on the protocol
 * text and the next button to its onViewClicked. bind finds each view by id in source, casts it to
 * the field's type, and gives the two tappable views a debouncing click listener. unbind clears
 * the same five fields, so bind must run before the activity touches any of them.
 */
package com.cyranex.customer.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;
import com.cyranex.customer.common.widget.DarenInputTextView;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'");
    target.mTvTips = finder.castView(view, R.id.tv_tips, "field 'mTvTips'");
    // The field is named mEtPhone but is bound to the et_password id; the quoted string only
    // labels the error thrown when the view is missing.
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_password, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onViewClicked'");
    target.mTvProtocol = finder.castView(view, R.id.tv_protocol, "field 'mTvProtocol'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives too soon after the
    // previous one, so double taps do not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners stay attached to the views.
    target.mTvTitle = null;
    target.mTvTips = null;
    target.mEtPhone = null;
    target.mTvProtocol = null;
    target.mBtnNext = null;
  }
}
