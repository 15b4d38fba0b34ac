/*
 * Sets DarenInputTextView's mEtInput and mLine from the views with ids edit_text and line, and
 * findRequiredView fails if either is missing. unbind clears both fields. It is reached through
 * the ButterKnife.bind call in the view's constructor.
 */
package com.cyranex.customer.common.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.cyranex.customer.R;

public class DarenInputTextView$$ViewBinder<T extends DarenInputTextView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.edit_text, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mLine = view;
  }

  @Override public void unbind(T target) {
    target.mEtInput = null;
    target.mLine = null;
  }
}
