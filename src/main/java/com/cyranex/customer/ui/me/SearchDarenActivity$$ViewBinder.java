/*
 * Connects SearchDarenActivity's fields to its layout views by id. The clear icon and the cancel
 * text also get click listeners that forward to onViewClicked, which tells them apart by id.
 * unbind clears every field.
 */
package com.cyranex.customer.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;

public class SearchDarenActivity$$ViewBinder<T extends SearchDarenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This view is stored without a cast because the field is a plain View.
    target.mActionbarTitleBg = finder.findRequiredView(source, R.id.actionbar_title_bg, "field 'mActionbarTitleBg'");
    target.mEtSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'"), R.id.et_search, "field 'mEtSearch'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = finder.castView(view, R.id.iv_clear, "field 'mIvClear'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap clears or cancels
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvContent = finder.castView(finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'"), R.id.rv_content, "field 'mRvContent'");
  }

  @Override
  public void unbind(T target) {
    // Only the five fields are cleared; the listeners stay attached to the views.
    target.mActionbarTitleBg = null;
    target.mEtSearch = null;
    target.mIvClear = null;
    target.mTvCancel = null;
    target.mRvContent = null;
  }
}
