/*
 * Binds SelectDarenActivity's views. bind finds the required tv_right, rv_content and statusView
 * views in source and casts them into mTvRight, mRvContent and mStatusView. unbind sets all three
 * fields to null.
 */
package com.cyranex.customer.ui.help;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyranex.customer.R;
import com.cyranex.customer.common.widget.StatusView;

public class SelectDarenActivity$$ViewBinder<T extends SelectDarenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
    target.mRvContent = finder.castView(view, R.id.rv_content, "field 'mRvContent'");
    view = finder.findRequiredView(source, R.id.statusView, "field 'mStatusView'");
    target.mStatusView = finder.castView(view, R.id.statusView, "field 'mStatusView'");
  }

  @Override
  public void unbind(T target) {
    target.mTvRight = null;
    target.mRvContent = null;
    target.mStatusView = null;
  }
}
