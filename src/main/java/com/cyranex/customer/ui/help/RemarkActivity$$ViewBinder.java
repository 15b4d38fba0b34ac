/*
 * Binds RemarkActivity's views and its back handler. bind stores the required et_detail and
 * tv_count views in their fields and routes clicks on iv_back to onClick. unbind clears the two
 * fields.
 */
package com.cyranex.customer.ui.help;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;

public class RemarkActivity$$ViewBinder<T extends RemarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_detail, "field 'mEtDetail'");
    target.mEtDetail = finder.castView(view, R.id.et_detail, "field 'mEtDetail'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // The debouncing listener ignores repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEtDetail = null;
    target.mTvCount = null;
  }
}
