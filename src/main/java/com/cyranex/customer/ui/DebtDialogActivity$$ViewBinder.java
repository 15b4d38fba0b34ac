/*
 * Binds the dialog layout's views into DebtDialogActivity's fields and routes every row and button
 * click to its single onViewClicked method. bind runs once per inflated view tree and unbind
 * clears the same nine fields, so the two lists must stay in step when a view is added or removed.
 */
package com.cyranex.customer.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;

public class DebtDialogActivity$$ViewBinder<T extends com.cyranex.customer.ui.DebtDialogActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. Each found view is cast to the field's type, and the
    // quoted text only names the field and method in the error raised when the id is missing from
    // the layout.
    View view;
    view = finder.findRequiredView(source, R.id.iv_alipay, "field 'mIvAlipay'");
    target.mIvAlipay = finder.castView(view, R.id.iv_alipay, "field 'mIvAlipay'");
    view = finder.findRequiredView(source, R.id.ll_alipay, "field 'mLlAlipay' and method 'onViewClicked'");
    target.mLlAlipay = finder.castView(view, R.id.ll_alipay, "field 'mLlAlipay'");
    // The debouncing listener drops further clicks until it re-enables itself on the main thread,
    // so a quick double tap on a payment row starts one binding flow, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'mIvWeixin'");
    target.mIvWeixin = finder.castView(view, R.id.iv_weixin, "field 'mIvWeixin'");
    view = finder.findRequiredView(source, R.id.ll_weixin, "field 'mLlWeixin' and method 'onViewClicked'");
    target.mLlWeixin = finder.castView(view, R.id.ll_weixin, "field 'mLlWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bank_card, "field 'mIvBankCard'");
    target.mIvBankCard = finder.castView(view, R.id.iv_bank_card, "field 'mIvBankCard'");
    view = finder.findRequiredView(source, R.id.ll_bank_card, "field 'mLlBankCard' and method 'onViewClicked'");
    target.mLlBankCard = finder.castView(view, R.id.ll_bank_card, "field 'mLlBankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the three payment rows, which each bind an icon and a row, the become-daren row has
    // no image view.
    view = finder.findRequiredView(source, R.id.ll_become_daren, "field 'mLlBecomeDaren' and method 'onViewClicked'");
    target.mLlBecomeDaren = finder.castView(view, R.id.ll_become_daren, "field 'mLlBecomeDaren'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel and confirm share the same handler, and onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released with the activity. It does not remove the
    // click listeners set in bind.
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
