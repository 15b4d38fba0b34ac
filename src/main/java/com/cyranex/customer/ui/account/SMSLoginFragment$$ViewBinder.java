/*
 * Connects SMSLoginFragment's views to its six fields and sends taps on four views (other way,
 * next, title and the protocol row) to its single onViewClicked. tv_title and ll_protocol only get
 * a listener and have no field. unbind clears the six fields in the same set that bind filled.
 */
package com.cyranex.customer.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;
import com.cyranex.customer.common.widget.DarenInputTextView;

public class SMSLoginFragment$$ViewBinder<T extends SMSLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_other_way, "field 'mTvOtherWay' and method 'onViewClicked'");
    target.mTvOtherWay = finder.castView(view, R.id.tv_other_way, "field 'mTvOtherWay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'");
    target.mTvTips = finder.castView(view, R.id.tv_tips, "field 'mTvTips'");
    // et_password holds the phone number that is typed in and goes into the mEtPhone field.
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_password, "field 'mEtPhone'");
    // tv_protocol gets no listener from this binder; taps on its text are handled by the clickable
    // spans the fragment installs.
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol'");
    target.mTvProtocol = finder.castView(view, R.id.tv_protocol, "field 'mTvProtocol'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The iv_protocol image is swapped between its selected and unselected icons whenever the user
    // toggles acceptance.
    view = finder.findRequiredView(source, R.id.iv_protocol, "field 'mIvAcceptProtocol'");
    target.mIvAcceptProtocol = finder.castView(view, R.id.iv_protocol, "field 'mIvAcceptProtocol'");
    // No field exists for the title, so the description names only the method; the listener feeds
    // the fragment's hidden tap counter.
    view = finder.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Tapping anywhere in the ll_protocol row, not just the icon, toggles acceptance.
    view = finder.findRequiredView(source, R.id.ll_protocol, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners stay attached to the views after unbind; only the fields are released.
    target.mTvOtherWay = null;
    target.mTvTips = null;
    target.mEtPhone = null;
    target.mTvProtocol = null;
    target.mBtnNext = null;
    target.mIvAcceptProtocol = null;
  }
}
