/*
 * Binds the record list's RecyclerView and StatusView to the activity in bind, failing with the
 * quoted description when either id is missing, and clears both fields in unbind.
 */
package com.cyranex.customer.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import com.cyranex.customer.R;

public class InviteRecordActivity$$ViewBinder<T extends InviteRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
    target.mRvContent = finder.castView(view, R.id.rv_content, "field 'mRvContent'");
    view = finder.findRequiredView(source, R.id.statusView, "field 'mStatusView'");
    target.mStatusView = finder.castView(view, R.id.statusView, "field 'mStatusView'");
  }

  @Override
  public void unbind(T target) {
    target.mRvContent = null;
    target.mStatusView = null;
  }
}
