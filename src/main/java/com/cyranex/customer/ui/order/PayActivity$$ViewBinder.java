/*
 * Connects PayActivity's view fields to the views in a layout and attaches click handling. bind
 * looks up each id in source through the Finder, casts the view to the field's declared type and
 * stores it on the target. Five of those views (ll_service_price, ll_alipay, ll_wallet, btn_pay
 * and ll_weixin) also get a debouncing listener that forwards to target.onViewClicked. unbind sets
 * the same thirty-one fields back to null, so it is meant to follow a bind.
 */
package com.cyranex.customer.ui.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;

/**
 * T is bounded by PayActivity so the binder can assign the target's fields directly; those fields
 * are package-visible, and this class sits in the same package, which is what makes the plain
 * assignments compile.
 */
public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener below must come right after
    // its own findRequiredView, while view still holds that lookup's result.
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_title_bg, "field 'mActionbarTitleBg'");
    target.mActionbarTitleBg = finder.castView(view, R.id.actionbar_title_bg, "field 'mActionbarTitleBg'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.top_content_id, "field 'mTopContentId'");
    target.mTopContentId = finder.castView(view, R.id.top_content_id, "field 'mTopContentId'");
    view = finder.findRequiredView(source, R.id.total_title_id, "field 'mTotalTitleId'");
    target.mTotalTitleId = finder.castView(view, R.id.total_title_id, "field 'mTotalTitleId'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.tv_service_price, "field 'mTvServicePrice'");
    target.mTvServicePrice = finder.castView(view, R.id.tv_service_price, "field 'mTvServicePrice'");
    // The description names the method as well because this view also receives a click listener,
    // so a missing id reports both the field and the handler.
    view = finder.findRequiredView(source, R.id.ll_service_price, "field 'mLlServicePrice' and method 'onViewClicked'");
    target.mLlServicePrice = finder.castView(view, R.id.ll_service_price, "field 'mLlServicePrice'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // being handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through unchanged; onViewClicked tells the five sources apart
        // only by getId.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_price, "field 'mTvItemPrice'");
    target.mTvItemPrice = finder.castView(view, R.id.tv_item_price, "field 'mTvItemPrice'");
    view = finder.findRequiredView(source, R.id.ll_item_price, "field 'mLlItemPrice'");
    target.mLlItemPrice = finder.castView(view, R.id.ll_item_price, "field 'mLlItemPrice'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'mIvWeixin'");
    target.mIvWeixin = finder.castView(view, R.id.iv_weixin, "field 'mIvWeixin'");
    view = finder.findRequiredView(source, R.id.iv_alipay, "field 'mIvAlipay'");
    target.mIvAlipay = finder.castView(view, R.id.iv_alipay, "field 'mIvAlipay'");
    view = finder.findRequiredView(source, R.id.ll_alipay, "field 'mLlAlipay' and method 'onViewClicked'");
    target.mLlAlipay = finder.castView(view, R.id.ll_alipay, "field 'mLlAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wallet_balance, "field 'mTvWalletBalance'");
    target.mTvWalletBalance = finder.castView(view, R.id.tv_wallet_balance, "field 'mTvWalletBalance'");
    view = finder.findRequiredView(source, R.id.iv_wallet, "field 'mIvWallet'");
    target.mIvWallet = finder.castView(view, R.id.iv_wallet, "field 'mIvWallet'");
    view = finder.findRequiredView(source, R.id.ll_wallet, "field 'mLlWallet' and method 'onViewClicked'");
    target.mLlWallet = finder.castView(view, R.id.ll_wallet, "field 'mLlWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
    target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
    // The pay button is debounced the same way, so a fast double tap does not start two payment
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weixin, "field 'mLlWeixin' and method 'onViewClicked'");
    target.mLlWeixin = finder.castView(view, R.id.ll_weixin, "field 'mLlWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.statusView, "field 'mStatusView'");
    target.mStatusView = finder.castView(view, R.id.statusView, "field 'mStatusView'");
    view = finder.findRequiredView(source, R.id.tv_base, "field 'mTvBase'");
    target.mTvBase = finder.castView(view, R.id.tv_base, "field 'mTvBase'");
    view = finder.findRequiredView(source, R.id.tv_extra_distance, "field 'mTvExtraDistance'");
    target.mTvExtraDistance = finder.castView(view, R.id.tv_extra_distance, "field 'mTvExtraDistance'");
    view = finder.findRequiredView(source, R.id.tv_extra_price, "field 'mTvExtraPrice'");
    target.mTvExtraPrice = finder.castView(view, R.id.tv_extra_price, "field 'mTvExtraPrice'");
    view = finder.findRequiredView(source, R.id.rl_extra_distance, "field 'mRlExtraDistance'");
    target.mRlExtraDistance = finder.castView(view, R.id.rl_extra_distance, "field 'mRlExtraDistance'");
    view = finder.findRequiredView(source, R.id.tv_weather, "field 'mTvWeather'");
    target.mTvWeather = finder.castView(view, R.id.tv_weather, "field 'mTvWeather'");
    view = finder.findRequiredView(source, R.id.rl_weather, "field 'mRlWeather'");
    target.mRlWeather = finder.castView(view, R.id.rl_weather, "field 'mRlWeather'");
    view = finder.findRequiredView(source, R.id.ll_service_container, "field 'mLlServiceContainer'");
    target.mLlServiceContainer = finder.castView(view, R.id.ll_service_container, "field 'mLlServiceContainer'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'mTvCoupon'");
    target.mTvCoupon = finder.castView(view, R.id.tv_coupon, "field 'mTvCoupon'");
    // The ll_coupon id is stored in a field named mRlCoupon; the description string always quotes
    // the field name, not the id.
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'mRlCoupon'");
    target.mRlCoupon = finder.castView(view, R.id.ll_coupon, "field 'mRlCoupon'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'mTvService'");
    target.mTvService = finder.castView(view, R.id.tv_service, "field 'mTvService'");
  }

  @Override
  public void unbind(T target) {
    target.mActionbarTitleBg = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTopContentId = null;
    target.mTotalTitleId = null;
    target.mRlTitle = null;
    target.mTvServicePrice = null;
    target.mLlServicePrice = null;
    target.mTvItemPrice = null;
    target.mLlItemPrice = null;
    target.mTvCount = null;
    target.mIvWeixin = null;
    target.mIvAlipay = null;
    target.mLlAlipay = null;
    target.mTvWalletBalance = null;
    target.mIvWallet = null;
    target.mLlWallet = null;
    target.mBtnPay = null;
    target.mLlWeixin = null;
    target.mStatusView = null;
    target.mTvBase = null;
    target.mTvExtraDistance = null;
    target.mTvExtraPrice = null;
    target.mRlExtraDistance = null;
    target.mTvWeather = null;
    target.mRlWeather = null;
    target.mLlServiceContainer = null;
    target.mTvCoupon = null;
    target.mRlCoupon = null;
    target.mTvService = null;
  }
}
