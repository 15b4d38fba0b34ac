/*
 * Binds MainActivity's tab container, radio group and three tab buttons, and sends clicks on the
 * buttons to onViewClicked. unbind clears the same five fields.
 */
package com.cyranex.customer.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;

public class MainActivity$$ViewBinder<T extends com.cyranex.customer.ui.MainActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The container and the group get no listener; only the three buttons switch tabs.
    view = finder.findRequiredView(source, R.id.fl_container, "field 'mFlContainer'");
    target.mFlContainer = finder.castView(view, R.id.fl_container, "field 'mFlContainer'");
    view = finder.findRequiredView(source, R.id.rb_main, "field 'mRbMain' and method 'onViewClicked'");
    target.mRbMain = finder.castView(view, R.id.rb_main, "field 'mRbMain'");
    // Clicks go through the debouncing listener, so a fast double tap on a tab reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_order, "field 'mRbOrder' and method 'onViewClicked'");
    target.mRbOrder = finder.castView(view, R.id.rb_order, "field 'mRbOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_me, "field 'mRbMe' and method 'onViewClicked'");
    target.mRbMe = finder.castView(view, R.id.rb_me, "field 'mRbMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredView throws if rg is absent from the layout, and the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.rg, "field 'mRg'");
    target.mRg = finder.castView(view, R.id.rg, "field 'mRg'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be released with the activity.
    target.mFlContainer = null;
    target.mRbMain = null;
    target.mRbOrder = null;
    target.mRbMe = null;
    target.mRg = null;
  }
}
