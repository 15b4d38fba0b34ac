/*
 * Binds the guide screen's view pager: bind finds the required viewPager view by id and stores it
 * in the activity's field, and unbind sets that field back to null.
 */
package com.cyranex.customer.ui.guide;

import android.view.View;

import butterknife.ButterKnife;

import com.cyranex.customer.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
  }
}
