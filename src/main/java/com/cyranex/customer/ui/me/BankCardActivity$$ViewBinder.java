/*
 * Connects BankCardActivity's name and card-number inputs, bank label and bind button to its
 * fields. Clicks on the bind button and on the tv_right title-bar text go to onViewClicked, which
 * tells them apart by view ID.
 */
package com.cyranex.customer.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;

public class BankCardActivity$$ViewBinder<T extends BankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_card_number, "field 'mEtCardNumber'");
    target.mEtCardNumber = finder.castView(view, R.id.et_card_number, "field 'mEtCardNumber'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
    target.mTvBank = finder.castView(view, R.id.tv_bank, "field 'mTvBank'");
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind' and method 'onViewClicked'");
    target.mBtnBind = finder.castView(view, R.id.btn_bind, "field 'mBtnBind'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, which makes a quick double tap less likely to send two bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // tv_right gets a listener but no field, since the activity only needs its clicks, so unbind
    // has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEtName = null;
    target.mEtCardNumber = null;
    target.mTvBank = null;
    target.mBtnBind = null;
  }
}
