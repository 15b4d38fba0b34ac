/*
 * Connects the list and the status view of a SenderHistoryFragment layout to its fields, and
 * clears them again on unbind. Either lookup fails with the quoted field name when its id is
 * missing.
 */
package com.cyranex.customer.ui.help.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyranex.customer.R;
import com.cyranex.customer.common.widget.StatusView;

public class SenderHistoryFragment$$ViewBinder<T extends SenderHistoryFragment> implements ButterKnife.ViewBinder<T> {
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
    // Dropping these references lets the destroyed view be collected while the fragment itself
    // lives on.
    target.mRvContent = null;
    target.mStatusView = null;
  }
}
