/*
 * Wires the recharge screen's layout into a RechargeActivity. bind looks up each required view by
 * id and casts it into the matching activity field. Clicks on the three payment rows and the
 * recharge button all go to the single onViewClicked method, which tells them apart by view id.
 * unbind clears the view fields afterwards.
 */
package com.cyranex.customer.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // layout that drops a bound id breaks at bind time instead of leaving a null field.
    target.mRvContent = finder.castView(finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'"), R.id.rv_content, "field 'mRvContent'");
    target.mIvWeixin = finder.castView(finder.findRequiredView(source, R.id.iv_weixin, "field 'mIvWeixin'"), R.id.iv_weixin, "field 'mIvWeixin'");
    View view;
    view = finder.findRequiredView(source, R.id.ll_weixin, "field 'mLlWeixin' and method 'onViewClicked'");
    target.mLlWeixin = finder.castView(view, R.id.ll_weixin, "field 'mLlWeixin'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on a row reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvAlipay = finder.castView(finder.findRequiredView(source, R.id.iv_alipay, "field 'mIvAlipay'"), R.id.iv_alipay, "field 'mIvAlipay'");
    view = finder.findRequiredView(source, R.id.ll_alipay, "field 'mLlAlipay' and method 'onViewClicked'");
    target.mLlAlipay = finder.castView(view, R.id.ll_alipay, "field 'mLlAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvUnionpay = finder.castView(finder.findRequiredView(source, R.id.iv_unionpay, "field 'mIvUnionpay'"), R.id.iv_unionpay, "field 'mIvUnionpay'");
    view = finder.findRequiredView(source, R.id.ll_unionpay, "field 'mLlUnionpay' and method 'onViewClicked'");
    target.mLlUnionpay = finder.castView(view, R.id.ll_unionpay, "field 'mLlUnionpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recharge button is bound only for its click and has no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay attached to the views.
    target.mRvContent = null;
    target.mIvWeixin = null;
    target.mLlWeixin = null;
    target.mIvAlipay = null;
    target.mLlAlipay = null;
    target.mIvUnionpay = null;
    target.mLlUnionpay = null;
  }
}
