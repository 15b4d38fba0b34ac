/*
 * Finds the title text, order list, status view and swipe-refresh layout of an
 * OrderHistoryFragment by ID and casts each into the matching field. unbind sets all four fields
 * back to null, so the fragment must not touch them after unbinding.
 */
package com.cyranex.customer.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.cyranex.customer.R;

public class OrderHistoryFragment$$ViewBinder<T extends com.cyranex.customer.ui.order.OrderHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, if the view lacks this ID. Each of the four IDs
    // here must therefore exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
    target.mRvContent = finder.castView(view, R.id.rv_content, "field 'mRvContent'");
    view = finder.findRequiredView(source, R.id.statusView, "field 'mStatusView'");
    target.mStatusView = finder.castView(view, R.id.statusView, "field 'mStatusView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mRvContent = null;
    target.mStatusView = null;
    target.mRefreshLayout = null;
  }
}
