/*
 * Connects the help-take fragment's layout to its view fields and its click handler. bind looks up
 * each view by id in the source through the finder, casts it to the field's type and stores it on
 * the target. Nine views, including ll_debt and rl_from, which have no field, also get a
 * debouncing click listener that forwards to target.onViewClicked, so one switch on the view id
 * handles every tap. unbind clears the seventeen stored fields again.
 */
package com.cyranex.customer.ui.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;

public class HelpTakeFragment$$ViewBinder<T extends com.cyranex.customer.ui.help.HelpTakeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. Each field is cast and any listener is attached to
   * that same view before view is reassigned, so each lookup, cast and listener must stay together
   * in that order.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field or method the view serves; the finder puts it in the error
    // it raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_from, "field 'mTvFrom'");
    target.mTvFrom = finder.castView(view, R.id.tv_from, "field 'mTvFrom'");
    view = finder.findRequiredView(source, R.id.tv_sender, "field 'mTvSender'");
    target.mTvSender = finder.castView(view, R.id.tv_sender, "field 'mTvSender'");
    // This view is both stored in a field and wired to the click method, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.iv_switch, "field 'mIvSwitch' and method 'onViewClicked'");
    target.mIvSwitch = finder.castView(view, R.id.iv_switch, "field 'mIvSwitch'");
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap does not open a screen or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view itself, and onViewClicked tells the views apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item_detail, "field 'mLlItemDetail' and method 'onViewClicked'");
    target.mLlItemDetail = finder.castView(view, R.id.ll_item_detail, "field 'mLlItemDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_time, "field 'mLlTime' and method 'onViewClicked'");
    target.mLlTime = finder.castView(view, R.id.ll_time, "field 'mLlTime'");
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
    view = finder.findRequiredView(source, R.id.tv_note, "field 'mTvRemark'");
    target.mTvRemark = finder.castView(view, R.id.tv_note, "field 'mTvRemark'");
    view = finder.findRequiredView(source, R.id.rl_remark, "field 'mRlNote' and method 'onViewClicked'");
    target.mRlNote = finder.castView(view, R.id.rl_remark, "field 'mRlNote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_detail, "field 'mTvItemDetail'");
    target.mTvItemDetail = finder.castView(view, R.id.tv_item_detail, "field 'mTvItemDetail'");
    view = finder.findRequiredView(source, R.id.tv_to, "field 'mTvTo'");
    target.mTvTo = finder.castView(view, R.id.tv_to, "field 'mTvTo'");
    view = finder.findRequiredView(source, R.id.tv_receiver, "field 'mTvReceiver'");
    target.mTvReceiver = finder.castView(view, R.id.tv_receiver, "field 'mTvReceiver'");
    view = finder.findRequiredView(source, R.id.ll_receiver, "field 'mLlReceiver' and method 'onViewClicked'");
    target.mLlReceiver = finder.castView(view, R.id.ll_receiver, "field 'mLlReceiver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.iv_debt, "field 'mIvDebt'");
    target.mIvDebt = finder.castView(view, R.id.iv_debt, "field 'mIvDebt'");
    // ll_debt is needed only for its click, so it is looked up and wired but never stored, and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_debt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like ll_debt, rl_from gets a listener but no field.
    view = finder.findRequiredView(source, R.id.rl_from, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the fields so the fragment stops holding the views; the click listeners stay attached to
   * the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTvFrom = null;
    target.mTvSender = null;
    target.mIvSwitch = null;
    target.mLlItemDetail = null;
    target.mLlTime = null;
    target.mTvRider = null;
    target.mRlRider = null;
    target.mTvCoupons = null;
    target.mRlCoupons = null;
    target.mTvRemark = null;
    target.mRlNote = null;
    target.mTvItemDetail = null;
    target.mTvTo = null;
    target.mTvReceiver = null;
    target.mLlReceiver = null;
    target.mTvTime = null;
    target.mIvDebt = null;
  }
}
