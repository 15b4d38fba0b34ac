package com.cyranex.customer.ui.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyranex.customer.R;
import com.cyranex.customer.common.widget.StatusView;

/**
 * Binds the four views by ID. findRequiredView fails when an ID is missing from fragment_order,
 * and castView fails when a view's type does not match its field.
 */
public class OrderHistoryFragment$$ViewBinder<T extends com.cyranex.customer.ui.order.OrderHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
    target.mRvContent = (RecyclerView) finder.castView(view, R.id.rv_content, "field 'mRvContent'");
    view = finder.findRequiredView(source, R.id.statusView, "field 'mStatusView'");
    target.mStatusView = (StatusView) finder.castView(view, R.id.statusView, "field 'mStatusView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound field so the fragment does not keep references to views after unbinding.
    target.mTvTitle = null;
    target.mRvContent = null;
    target.mStatusView = null;
    target.mRefreshLayout = null;
  }
}
