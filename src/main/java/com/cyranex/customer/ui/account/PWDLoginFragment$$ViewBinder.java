/*
 * ButterKnife binder for PWDLoginFragment. It looks up eight required views by id and stores them
 * in the fragment's fields. Four of them get a debouncing click listener: the other-way link, the
 * next button, register and forget. Each listener forwards to the single onViewClicked, which
 * tells them apart by view id. unbind sets all eight fields to null, and the fragment reaches it
 * through ButterKnife.unbind in onDestroyView.
 */
package com.cyranex.customer.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;
import com.cyranex.customer.common.widget.DarenInputTextView;

public class PWDLoginFragment$$ViewBinder<T extends com.cyranex.customer.ui.account.PWDLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method so a missing view is reported with
    // both.
    view = finder.findRequiredView(source, R.id.tv_other_way, "field 'mTvOtherWay' and method 'onViewClicked'");
    target.mTvOtherWay = finder.castView(view, R.id.tv_other_way, "field 'mTvOtherWay'");
    // The debouncing listener drops rapid repeat clicks, for example a double tap on the link.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'");
    target.mTvTips = finder.castView(view, R.id.tv_tips, "field 'mTvTips'");
    // The et_password id fills mEtPhone, the account field, while the password itself comes from
    // et_pwd.
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_password, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    // The next button's click goes through the same onViewClicked, which checks both fields again
    // before any request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = finder.castView(view, R.id.tv_register, "field 'mTvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'mTvForget' and method 'onViewClicked'");
    target.mTvForget = finder.castView(view, R.id.tv_forget, "field 'mTvForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clearing the fields lets the fragment drop its views when they are destroyed.
   */
  @Override
  public void unbind(T target) {
    target.mTvOtherWay = null;
    target.mTvTitle = null;
    target.mTvTips = null;
    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mBtnNext = null;
    target.mTvRegister = null;
    target.mTvForget = null;
  }
}
