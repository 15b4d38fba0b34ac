/*
 * Wires MyLocationActivity's views: fourteen fields are filled from the layout by id. The back
 * arrow, the home row and the company row also get click listeners that call target.onViewClicked,
 * which tells them apart by view id. A missing id or a view of the wrong type stops bind with an
 * exception naming the field. unbind nulls all fourteen fields, while the listeners stay on the
 * views.
 */
package com.cyranex.customer.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;

public class MyLocationActivity$$ViewBinder<T extends MyLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mActionbarTitleBg = finder.castView(finder.findRequiredView(source, R.id.actionbar_title_bg, "field 'mActionbarTitleBg'"), R.id.actionbar_title_bg, "field 'mActionbarTitleBg'");
    // Holds the view for ids that need both a field and a listener, so the same instance is cast
    // and wired.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // Debouncing drops clicks that come right after an accepted one, so a double tap on back calls
    // finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'"), R.id.tv_right, "field 'mTvRight'");
    target.mTopContentId = finder.castView(finder.findRequiredView(source, R.id.top_content_id, "field 'mTopContentId'"), R.id.top_content_id, "field 'mTopContentId'");
    target.mTotalTitleId = finder.castView(finder.findRequiredView(source, R.id.total_title_id, "field 'mTotalTitleId'"), R.id.total_title_id, "field 'mTotalTitleId'");
    target.mRlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'"), R.id.rl_title, "field 'mRlTitle'");
    // The home and company text views get no listener; clicks are taken by the ll_home and
    // ll_company rows bound below.
    target.mTvHomeLocation = finder.castView(finder.findRequiredView(source, R.id.tv_home_location, "field 'mTvHomeLocation'"), R.id.tv_home_location, "field 'mTvHomeLocation'");
    target.mTvHomePhone = finder.castView(finder.findRequiredView(source, R.id.tv_home_phone, "field 'mTvHomePhone'"), R.id.tv_home_phone, "field 'mTvHomePhone'");
    view = finder.findRequiredView(source, R.id.ll_home, "field 'mLlHome' and method 'onViewClicked'");
    target.mLlHome = finder.castView(view, R.id.ll_home, "field 'mLlHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCompanyLocation = finder.castView(finder.findRequiredView(source, R.id.tv_company_location, "field 'mTvCompanyLocation'"), R.id.tv_company_location, "field 'mTvCompanyLocation'");
    target.mTvCompanyPhone = finder.castView(finder.findRequiredView(source, R.id.tv_company_phone, "field 'mTvCompanyPhone'"), R.id.tv_company_phone, "field 'mTvCompanyPhone'");
    view = finder.findRequiredView(source, R.id.ll_company, "field 'mLlCompany' and method 'onViewClicked'");
    target.mLlCompany = finder.castView(view, R.id.ll_company, "field 'mLlCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // StatusView receives the loading, completed and error states that the activity's getData
    // sets.
    target.mStatusView = finder.castView(finder.findRequiredView(source, R.id.statusView, "field 'mStatusView'"), R.id.statusView, "field 'mStatusView'");
  }

  @Override
  public void unbind(T target) {
    target.mActionbarTitleBg = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTopContentId = null;
    target.mTotalTitleId = null;
    target.mRlTitle = null;
    target.mTvHomeLocation = null;
    target.mTvHomePhone = null;
    target.mLlHome = null;
    target.mTvCompanyLocation = null;
    target.mTvCompanyPhone = null;
    target.mLlCompany = null;
    target.mStatusView = null;
  }
}
