/*
 * Butter Knife binder that wires the views of TransactionListActivity's layout into its annotated
 * fields and clears them again. bind() looks up each required view by id in the source, casts it
 * to the field's type and assigns it, and hooks the back button to onViewClicked. unbind() nulls
 * the same nine fields, so the activity no longer holds references to those views.
 */
package com.cyranex.customer.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;

public class TransactionListActivity$$ViewBinder<T extends com.cyranex.customer.ui.me.TransactionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // every bound view must exist there.
    target.mActionbarTitleBg = finder.castView(finder.findRequiredView(source, R.id.actionbar_title_bg, "field 'mActionbarTitleBg'"), R.id.actionbar_title_bg, "field 'mActionbarTitleBg'");
    View view;
    // The back view is looked up once and reused for both the field and the click listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'"), R.id.tv_right, "field 'mTvRight'");
    target.mTopContentId = finder.castView(finder.findRequiredView(source, R.id.top_content_id, "field 'mTopContentId'"), R.id.top_content_id, "field 'mTopContentId'");
    target.mTotalTitleId = finder.castView(finder.findRequiredView(source, R.id.total_title_id, "field 'mTotalTitleId'"), R.id.total_title_id, "field 'mTotalTitleId'");
    target.mRlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'"), R.id.rl_title, "field 'mRlTitle'");
    target.mRvContent = finder.castView(finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'"), R.id.rv_content, "field 'mRvContent'");
    target.mStatusView = finder.castView(finder.findRequiredView(source, R.id.statusView, "field 'mStatusView'"), R.id.statusView, "field 'mStatusView'");
  }

  @Override
  public void unbind(T target) {
    // Must clear exactly the fields bind() sets; a field added to bind() but left out here stays
    // referenced after unbind.
    target.mActionbarTitleBg = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTopContentId = null;
    target.mTotalTitleId = null;
    target.mRlTitle = null;
    target.mRvContent = null;
    target.mStatusView = null;
  }
}
