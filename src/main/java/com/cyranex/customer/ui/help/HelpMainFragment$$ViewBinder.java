/*
 * Connects a HelpMainFragment to its inflated layout. bind looks up each required view by resource
 * id through the Finder, casts it to the declared field type and stores it on the target. For each
 * clickable id it also installs a DebouncingOnClickListener that forwards the click to the
 * target's onViewClicked. unbind clears the same view fields afterwards, so the target holds no
 * views from a destroyed layout. bind must run after the layout exists and before any field is
 * read.
 */
package com.cyranex.customer.ui.help;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;

public class HelpMainFragment$$ViewBinder<T extends HelpMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent from the layout;
    // the quoted description only feeds that message.
    view = finder.findRequiredView(source, R.id.actionbar_title_bg, "field 'mActionbarTitleBg'");
    target.mActionbarTitleBg = finder.castView(view, R.id.actionbar_title_bg, "field 'mActionbarTitleBg'");
    view = finder.findRequiredView(source, R.id.tabView, "field 'mTabView'");
    target.mTabView = finder.castView(view, R.id.tabView, "field 'mTabView'");
    view = finder.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onViewClicked'");
    target.mIvMessage = finder.castView(view, R.id.iv_message, "field 'mIvMessage'");
    // Every clickable view gets its own debouncing listener, and all of them call the same
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.top_content_id, "field 'mTopContentId'");
    target.mTopContentId = finder.castView(view, R.id.top_content_id, "field 'mTopContentId'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'mFlContainer'");
    target.mFlContainer = finder.castView(view, R.id.fl_container, "field 'mFlContainer'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'");
    target.mTvDistance = finder.castView(view, R.id.tv_distance, "field 'mTvDistance'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'mTvOrder' and method 'onViewClicked'");
    target.mTvOrder = finder.castView(view, R.id.tv_order, "field 'mTvOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_price, "field 'mLlPrice' and method 'onViewClicked'");
    target.mLlPrice = finder.castView(view, R.id.ll_price, "field 'mLlPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_price_detail_expand, "field 'mLlPriceDetailExpand'");
    target.mLlPriceDetailExpand = finder.castView(view, R.id.ll_price_detail_expand, "field 'mLlPriceDetailExpand'");
    view = finder.findRequiredView(source, R.id.view_mask, "field 'mMask' and method 'onViewClicked'");
    // mMask and mViewNewMessage are declared as plain View, so they are stored without castView.
    target.mMask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_price_detail, "field 'mLlPriceDetail'");
    target.mLlPriceDetail = finder.castView(view, R.id.ll_price_detail, "field 'mLlPriceDetail'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
    view = finder.findRequiredView(source, R.id.view_new_message, "field 'mViewNewMessage'");
    target.mViewNewMessage = view;
    // iv_rank and tv_price_rule have no field on the target; they are looked up only to attach
    // click listeners, which is why unbind does not mention them.
    view = finder.findRequiredView(source, R.id.iv_rank, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price_rule, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls each of the fourteen fields set in bind; listeners already attached to the views are
   * left in place.
   */
  @Override
  public void unbind(T target) {
    target.mActionbarTitleBg = null;
    target.mTabView = null;
    target.mIvMessage = null;
    target.mTopContentId = null;
    target.mFlContainer = null;
    target.mTvDistance = null;
    target.mTvPrice = null;
    target.mTvOrder = null;
    target.mLlPrice = null;
    target.mLlPriceDetailExpand = null;
    target.mMask = null;
    target.mLlPriceDetail = null;
    target.mIvArrow = null;
    target.mViewNewMessage = null;
  }
}
