/*
 * Connects the views of a MyLocationFragment layout to the fragment's fields, and sends taps on
 * the home and company rows to its onViewClicked. bind looks up each id in the given source and
 * casts it to the field's type. ButterKnife's findRequiredView fails when an id is absent, and the
 * quoted text names the field in that error. unbind clears every field that bind set.
 */
package com.cyranex.customer.ui.help.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;
import com.cyranex.customer.common.widget.StatusView;

public class MyLocationFragment$$ViewBinder<T extends MyLocationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_home_address, "field 'mTvHomeAddress'");
    target.mTvHomeAddress = finder.castView(view, R.id.tv_home_address, "field 'mTvHomeAddress'");
    view = finder.findRequiredView(source, R.id.tv_home_phone, "field 'mTvHomePhone'");
    target.mTvHomePhone = finder.castView(view, R.id.tv_home_phone, "field 'mTvHomePhone'");
    // The description names both the field and the method because this view also gets the click
    // listener below.
    view = finder.findRequiredView(source, R.id.ll_home, "field 'mLlHome' and method 'onViewClicked'");
    target.mLlHome = finder.castView(view, R.id.ll_home, "field 'mLlHome'");
    // ButterKnife's debouncing listener drops repeat taps that come in quick succession, so one
    // tap on the row selects the address once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company_address, "field 'mTvCompanyAddress'");
    target.mTvCompanyAddress = finder.castView(view, R.id.tv_company_address, "field 'mTvCompanyAddress'");
    view = finder.findRequiredView(source, R.id.tv_company_phone, "field 'mTvCompanyPhone'");
    target.mTvCompanyPhone = finder.castView(view, R.id.tv_company_phone, "field 'mTvCompanyPhone'");
    // The company row is wired the same way as the home row, and onViewClicked tells the two apart
    // by view id.
    view = finder.findRequiredView(source, R.id.ll_company, "field 'mLlCompany' and method 'onViewClicked'");
    target.mLlCompany = finder.castView(view, R.id.ll_company, "field 'mLlCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.statusView, "field 'mStatusView'");
    target.mStatusView = finder.castView(view, R.id.statusView, "field 'mStatusView'");
  }

  @Override
  public void unbind(T target) {
    // Only the fragment's references are dropped here; the click listeners stay attached to the
    // views themselves.
    target.mTvHomeAddress = null;
    target.mTvHomePhone = null;
    target.mLlHome = null;
    target.mTvCompanyAddress = null;
    target.mTvCompanyPhone = null;
    target.mLlCompany = null;
    target.mStatusView = null;
  }
}
