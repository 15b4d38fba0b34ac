/*
 * Fills DebtDialog's nine view fields from the source view, which is the dialog_debt view that
 * DebtDialog.init inflates. It attaches a DebouncingOnClickListener to six of those views. Every
 * one of them forwards the clicked view to target.onViewClicked, where the id decides the action.
 * Because each listener is debouncing, a repeat click that arrives before the listener re-enables
 * itself is ignored. unbind nulls the fields only.
 */
package com.cyranex.customer.common.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;

public class DebtDialog$$ViewBinder<T extends DebtDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * finder and target are final because the anonymous listeners below capture target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_alipay, "field 'mIvAlipay'");
    target.mIvAlipay = finder.castView(view, R.id.iv_alipay, "field 'mIvAlipay'");
    // The description names both the field and the click method; it is used in the error raised
    // when ll_alipay is absent from the source.
    view = finder.findRequiredView(source, R.id.ll_alipay, "field 'mLlAlipay' and method 'onViewClicked'");
    target.mLlAlipay = finder.castView(view, R.id.ll_alipay, "field 'mLlAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'mIvWeixin'");
    target.mIvWeixin = finder.castView(view, R.id.iv_weixin, "field 'mIvWeixin'");
    view = finder.findRequiredView(source, R.id.ll_weixin, "field 'mLlWeixin' and method 'onViewClicked'");
    target.mLlWeixin = finder.castView(view, R.id.ll_weixin, "field 'mLlWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bank_card, "field 'mIvBankCard'");
    target.mIvBankCard = finder.castView(view, R.id.iv_bank_card, "field 'mIvBankCard'");
    view = finder.findRequiredView(source, R.id.ll_bank_card, "field 'mLlBankCard' and method 'onViewClicked'");
    target.mLlBankCard = finder.castView(view, R.id.ll_bank_card, "field 'mLlBankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_become_daren has no image partner, so it gets only a field and a click listener.
    view = finder.findRequiredView(source, R.id.ll_become_daren, "field 'mLlBecomeDaren' and method 'onViewClicked'");
    target.mLlBecomeDaren = finder.castView(view, R.id.ll_become_daren, "field 'mLlBecomeDaren'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only fields are cleared here; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mIvAlipay = null;
    target.mLlAlipay = null;
    target.mIvWeixin = null;
    target.mLlWeixin = null;
    target.mIvBankCard = null;
    target.mLlBankCard = null;
    target.mLlBecomeDaren = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;
  }
}
