/*
 * Connects HelpBuyFragment's fields to the views of an inflated layout and routes taps back to it.
 * bind looks up each required view by id, casts it to the field's type and stores it. The seven
 * row views that react to taps also get a debouncing listener that forwards to the fragment's
 * single onViewClicked, which tells them apart by view id. unbind clears the same nineteen fields
 * so the fragment stops holding the views.
 */
package com.cyranex.customer.ui.help;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;

public class HelpBuyFragment$$ViewBinder<T extends com.cyranex.customer.ui.help.HelpBuyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, and the quoted text names the
   * field or method in that failure message. Binding therefore stops at the first missing id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every lookup. Each castView result is stored before the
    // next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.et_detail, "field 'mEtDetail'");
    target.mEtDetail = finder.castView(view, R.id.et_detail, "field 'mEtDetail'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    // The lookup text names both the field and onViewClicked because this view is stored and also
    // gets the click listener below.
    view = finder.findRequiredView(source, R.id.tv_estimate_value, "field 'mTvEstimateValue' and method 'onViewClicked'");
    target.mTvEstimateValue = finder.castView(view, R.id.tv_estimate_value, "field 'mTvEstimateValue'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to this same method, which switches on p0's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_receiver_address, "field 'mTvReceiverAddress'");
    target.mTvReceiverAddress = finder.castView(view, R.id.tv_receiver_address, "field 'mTvReceiverAddress'");
    view = finder.findRequiredView(source, R.id.rl_receiver_address, "field 'mRlAddress' and method 'onViewClicked'");
    target.mRlAddress = finder.castView(view, R.id.rl_receiver_address, "field 'mRlAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.rl_time, "field 'mRlTime' and method 'onViewClicked'");
    target.mRlTime = finder.castView(view, R.id.rl_time, "field 'mRlTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rider, "field 'mTvRider'");
    target.mTvRider = finder.castView(view, R.id.tv_rider, "field 'mTvRider'");
    view = finder.findRequiredView(source, R.id.rl_rider, "field 'mRlRider' and method 'onViewClicked'");
    target.mRlRider = finder.castView(view, R.id.rl_rider, "field 'mRlRider'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coupons, "field 'mTvCoupons'");
    target.mTvCoupons = finder.castView(view, R.id.tv_coupons, "field 'mTvCoupons'");
    view = finder.findRequiredView(source, R.id.rl_coupons, "field 'mRlCoupons' and method 'onViewClicked'");
    target.mRlCoupons = finder.castView(view, R.id.rl_coupons, "field 'mRlCoupons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_debt, "field 'mIvDebt'");
    target.mIvDebt = finder.castView(view, R.id.iv_debt, "field 'mIvDebt'");
    // The radio group and its two buttons are only stored here. The fragment adds its own change
    // listener in initEventAndData.
    view = finder.findRequiredView(source, R.id.rg, "field 'mRg'");
    target.mRg = finder.castView(view, R.id.rg, "field 'mRg'");
    view = finder.findRequiredView(source, R.id.rb_nearby, "field 'mRbNearby'");
    target.mRbNearby = finder.castView(view, R.id.rb_nearby, "field 'mRbNearby'");
    view = finder.findRequiredView(source, R.id.rb_assigned, "field 'mRbAssigned'");
    target.mRbAssigned = finder.castView(view, R.id.rb_assigned, "field 'mRbAssigned'");
    view = finder.findRequiredView(source, R.id.rl_assigned_address, "field 'mRlAssignedAddress' and method 'onViewClicked'");
    target.mRlAssignedAddress = finder.castView(view, R.id.rl_assigned_address, "field 'mRlAssignedAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_assigned_address, "field 'mTvAssignedAddress'");
    target.mTvAssignedAddress = finder.castView(view, R.id.tv_assigned_address, "field 'mTvAssignedAddress'");
    view = finder.findRequiredView(source, R.id.tv_receiver_phone, "field 'mTvReceiverPhone'");
    target.mTvReceiverPhone = finder.castView(view, R.id.tv_receiver_phone, "field 'mTvReceiverPhone'");
    // The debt row is the last of the seven views wired to onViewClicked, matching the ids in the
    // fragment's @OnClick list.
    view = finder.findRequiredView(source, R.id.ll_debt, "field 'mLlDebt' and method 'onViewClicked'");
    target.mLlDebt = finder.castView(view, R.id.ll_debt, "field 'mLlDebt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets every field that bind assigned back to null, so the fragment no longer references the
   * views after its layout is torn down. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mEtDetail = null;
    target.mTvCount = null;
    target.mTvEstimateValue = null;
    target.mTvReceiverAddress = null;
    target.mRlAddress = null;
    target.mTvTime = null;
    target.mRlTime = null;
    target.mTvRider = null;
    target.mRlRider = null;
    target.mTvCoupons = null;
    target.mRlCoupons = null;
    target.mIvDebt = null;
    target.mRg = null;
    target.mRbNearby = null;
    target.mRbAssigned = null;
    target.mRlAssignedAddress = null;
    target.mTvAssignedAddress = null;
    target.mTvReceiverPhone = null;
    target.mLlDebt = null;
  }
}
