/*
 * Binds each annotated field of OrderDetailActivity to its view in the inflated layout, and sends
 * clicks on nine of those views to the activity's single onClick(View) handler. bind looks up each
 * id through the Finder and casts the result to the field's declared type. For each clickable view
 * it also attaches a debouncing listener that passes the clicked view on, so onClick can branch on
 * its id. unbind clears every field reference so the activity stops pointing at the old view tree;
 * it leaves the click listeners on the views.
 */
package com.cyranex.customer.ui.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;

/**
 * The bound fields are package-private, so this binder must stay in the activity's package. The
 * bound on T lets subclasses of OrderDetailActivity reuse it.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each field assignment, and any listener attached after
    // it, act on the view found just before, so each group of lines must stay together and in
    // order.
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    // Removing any of these ids from the layout therefore breaks the screen at bind time rather
    // than leaving a null field behind.
    view = finder.findRequiredView(source, R.id.actionbar_title_bg, "field 'mActionbarTitleBg'");
    target.mActionbarTitleBg = finder.castView(view, R.id.actionbar_title_bg, "field 'mActionbarTitleBg'");
    // This description names both the field and the onClick method, because the same view both
    // fills mIvBack and receives the click listener below.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // Butter Knife's DebouncingOnClickListener ignores rapid repeat clicks. A double tap therefore
    // reaches onClick once, which matters for buttons that start a network request or open a
    // screen. target is final so the anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same method. The activity tells the nine clickable views
        // apart with view.getId(), so a new clickable id needs a case there as well as a listener
        // here.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.top_content_id, "field 'mTopContentId'");
    target.mTopContentId = finder.castView(view, R.id.top_content_id, "field 'mTopContentId'");
    view = finder.findRequiredView(source, R.id.total_title_id, "field 'mTotalTitleId'");
    target.mTotalTitleId = finder.castView(view, R.id.total_title_id, "field 'mTotalTitleId'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    // The map view is bound like any other field. Its lifecycle callbacks are forwarded by the
    // activity, not by this binder.
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'mTvOrderType'");
    target.mTvOrderType = finder.castView(view, R.id.tv_order_type, "field 'mTvOrderType'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvRemark = finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
    view = finder.findRequiredView(source, R.id.tv_take_address, "field 'mTvTakeAddress'");
    target.mTvTakeAddress = finder.castView(view, R.id.tv_take_address, "field 'mTvTakeAddress'");
    view = finder.findRequiredView(source, R.id.tv_take_phone, "field 'mTvTakePhone'");
    target.mTvTakePhone = finder.castView(view, R.id.tv_take_phone, "field 'mTvTakePhone'");
    view = finder.findRequiredView(source, R.id.ll_take_address, "field 'mLlTakeAddress'");
    target.mLlTakeAddress = finder.castView(view, R.id.ll_take_address, "field 'mLlTakeAddress'");
    view = finder.findRequiredView(source, R.id.tv_receive_address, "field 'mTvReceiveAddress'");
    target.mTvReceiveAddress = finder.castView(view, R.id.tv_receive_address, "field 'mTvReceiveAddress'");
    view = finder.findRequiredView(source, R.id.tv_receive_phone, "field 'mTvReceivePhone'");
    target.mTvReceivePhone = finder.castView(view, R.id.tv_receive_phone, "field 'mTvReceivePhone'");
    view = finder.findRequiredView(source, R.id.ll_receive_address, "field 'mLlReceiveAddress'");
    target.mLlReceiveAddress = finder.castView(view, R.id.ll_receive_address, "field 'mLlReceiveAddress'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'mLlPrice'");
    target.mLlPrice = finder.castView(view, R.id.ll_price, "field 'mLlPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'mTvOrderId'");
    target.mTvOrderId = finder.castView(view, R.id.tv_order_id, "field 'mTvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'mTvOrderTime'");
    target.mTvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'mTvOrderTime'");
    // tv_copy takes the same forwarding listener. In the activity its case copies the order number
    // to the clipboard.
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onClick'");
    target.mTvCopy = finder.castView(view, R.id.tv_copy, "field 'mTvCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.tv_add_fee, "field 'mTvAddFee' and method 'onClick'");
    target.mTvAddFee = finder.castView(view, R.id.tv_add_fee, "field 'mTvAddFee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_order_detail, "field 'mLlOrderDetail'");
    target.mLlOrderDetail = finder.castView(view, R.id.ll_order_detail, "field 'mLlOrderDetail'");
    view = finder.findRequiredView(source, R.id.ll_price_detail, "field 'mLlPriceDetail'");
    target.mLlPriceDetail = finder.castView(view, R.id.ll_price_detail, "field 'mLlPriceDetail'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_status_description, "field 'mTvOrderStatusDescription'");
    target.mTvOrderStatusDescription = finder.castView(view, R.id.tv_order_status_description, "field 'mTvOrderStatusDescription'");
    view = finder.findRequiredView(source, R.id.tv_call_daren, "field 'mTvCallDaren' and method 'onClick'");
    target.mTvCallDaren = finder.castView(view, R.id.tv_call_daren, "field 'mTvCallDaren'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_again, "field 'mTvOrderAgain' and method 'onClick'");
    target.mTvOrderAgain = finder.castView(view, R.id.tv_order_again, "field 'mTvOrderAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_favorite, "field 'mFlFavorite' and method 'onClick'");
    target.mFlFavorite = finder.castView(view, R.id.fl_favorite, "field 'mFlFavorite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'mTvCancelOrder' and method 'onClick'");
    target.mTvCancelOrder = finder.castView(view, R.id.tv_cancel_order, "field 'mTvCancelOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_count is a layout, not a button, so the whole price row is clickable. Its handler toggles
    // the price breakdown.
    view = finder.findRequiredView(source, R.id.ll_count, "field 'mLlCount' and method 'onClick'");
    target.mLlCount = finder.castView(view, R.id.ll_count, "field 'mLlCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onClick'");
    target.mTvPay = finder.castView(view, R.id.tv_pay, "field 'mTvPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fee_more, "field 'mIvFeeMore'");
    target.mIvFeeMore = finder.castView(view, R.id.iv_fee_more, "field 'mIvFeeMore'");
    // castView checks the found view against the field's type, so statusView must be a StatusView
    // in the layout or binding fails here.
    view = finder.findRequiredView(source, R.id.statusView, "field 'mStatusView'");
    target.mStatusView = finder.castView(view, R.id.statusView, "field 'mStatusView'");
    view = finder.findRequiredView(source, R.id.iv_favorite, "field 'mIvFavorite'");
    target.mIvFavorite = finder.castView(view, R.id.iv_favorite, "field 'mIvFavorite'");
  }

  /**
   * unbind does not detach the listeners set in bind. A listener that fires after unbind still
   * calls target.onClick, where the handled fields are now null.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they were bound. A field added to bind needs a
    // matching line here, or it keeps the old view alive.
    target.mActionbarTitleBg = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvRight = null;
    target.mTopContentId = null;
    target.mTotalTitleId = null;
    target.mRlTitle = null;
    target.mMapView = null;
    target.mTvOrderType = null;
    target.mTvContent = null;
    target.mTvRemark = null;
    target.mTvTakeAddress = null;
    target.mTvTakePhone = null;
    target.mLlTakeAddress = null;
    target.mTvReceiveAddress = null;
    target.mTvReceivePhone = null;
    target.mLlReceiveAddress = null;
    target.mLlPrice = null;
    target.mTvOrderId = null;
    target.mTvOrderTime = null;
    target.mTvCopy = null;
    target.mTvCount = null;
    target.mTvAddFee = null;
    target.mLlOrderDetail = null;
    target.mLlPriceDetail = null;
    target.mTvOrderStatus = null;
    target.mTvOrderStatusDescription = null;
    target.mTvCallDaren = null;
    target.mTvOrderAgain = null;
    target.mFlFavorite = null;
    target.mTvCancelOrder = null;
    target.mLlCount = null;
    target.mTvPay = null;
    target.mIvFeeMore = null;
    target.mStatusView = null;
    target.mIvFavorite = null;
  }
}
