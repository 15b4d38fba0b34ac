/*
 * Connects HelpUniversalFragment to its layout by looking up each view by id, casting it to the
 * field's type and storing it in that field. Lookups run in a fixed order, and bind stops at the
 * first id the layout lacks. The address, time, price and coupon rows and the debt row each get a
 * click listener that sends the tapped view to target.onViewClicked, which tells them apart by id.
 * unbind later clears the stored fields.
 */
package com.cyranex.customer.ui.help;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;

public class HelpUniversalFragment$$ViewBinder<T extends com.cyranex.customer.ui.help.HelpUniversalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, and
    // castView casts the found view to the type of the named field.
    view = finder.findRequiredView(source, R.id.et_detail, "field 'mEtDetail'");
    target.mEtDetail = finder.castView(view, R.id.et_detail, "field 'mEtDetail'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onViewClicked'");
    target.mRlAddress = finder.castView(view, R.id.rl_address, "field 'mRlAddress'");
    // The debouncing listener drops rapid repeat taps, so a double tap on a row cannot start two
    // requests or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.rl_time, "field 'mRlTime' and method 'onViewClicked'");
    target.mRlTime = finder.castView(view, R.id.rl_time, "field 'mRlTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.rl_price, "field 'mRlPrice' and method 'onViewClicked'");
    target.mRlPrice = finder.castView(view, R.id.rl_price, "field 'mRlPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_accept_bargaining, "field 'mCbAcceptBargaining'");
    target.mCbAcceptBargaining = finder.castView(view, R.id.cb_accept_bargaining, "field 'mCbAcceptBargaining'");
    view = finder.findRequiredView(source, R.id.tv_coupons, "field 'mTvCoupons'");
    target.mTvCoupons = finder.castView(view, R.id.tv_coupons, "field 'mTvCoupons'");
    view = finder.findRequiredView(source, R.id.rl_coupons, "field 'mRlCoupons' and method 'onViewClicked'");
    target.mRlCoupons = finder.castView(view, R.id.rl_coupons, "field 'mRlCoupons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_debt, "field 'mIvDebt'");
    target.mIvDebt = finder.castView(view, R.id.iv_debt, "field 'mIvDebt'");
    // The debt row gets a click listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_debt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are nulled, and the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mEtDetail = null;
    target.mTvAddress = null;
    target.mRlAddress = null;
    target.mTvTime = null;
    target.mRlTime = null;
    target.mTvPrice = null;
    target.mRlPrice = null;
    target.mCbAcceptBargaining = null;
    target.mTvCoupons = null;
    target.mRlCoupons = null;
    target.mIvDebt = null;
  }
}
