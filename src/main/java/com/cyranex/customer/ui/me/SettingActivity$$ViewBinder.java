/*
 * Binds the views of a SettingActivity layout into that activity's fields and routes seven
 * clickable ids to target.onViewClicked. These are the four info rows, clear-cache, logout and
 * back. bind finds each required view by id, casts it into the matching field, and attaches a
 * debouncing listener where a click method is declared. unbind nulls the thirteen fields that bind
 * set.
 */
package com.cyranex.customer.ui.me;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;

public class SettingActivity$$ViewBinder<T extends com.cyranex.customer.ui.me.SettingActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_title_bg, "field 'mActionbarTitleBg'");
    target.mActionbarTitleBg = finder.castView(view, R.id.actionbar_title_bg, "field 'mActionbarTitleBg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.top_content_id, "field 'mTopContentId'");
    target.mTopContentId = finder.castView(view, R.id.top_content_id, "field 'mTopContentId'");
    view = finder.findRequiredView(source, R.id.total_title_id, "field 'mTotalTitleId'");
    target.mTotalTitleId = finder.castView(view, R.id.total_title_id, "field 'mTotalTitleId'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.ll_user_protocol, "field 'mLlUserProtocol' and method 'onViewClicked'");
    target.mLlUserProtocol = finder.castView(view, R.id.ll_user_protocol, "field 'mLlUserProtocol'");
    // Each of these listeners forwards to the same onViewClicked, which tells the rows apart by
    // view id. ButterKnife's debouncing drops a second tap made before the first has been released
    // on the main thread. That keeps a quick double tap from opening a screen twice or showing two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_privacy, "field 'mLlPrivacy' and method 'onViewClicked'");
    target.mLlPrivacy = finder.castView(view, R.id.ll_privacy, "field 'mLlPrivacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_not_pay_protocol, "field 'mLlNotPayProtocol' and method 'onViewClicked'");
    target.mLlNotPayProtocol = finder.castView(view, R.id.ll_not_pay_protocol, "field 'mLlNotPayProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_about_us, "field 'mLlAboutUs' and method 'onViewClicked'");
    target.mLlAboutUs = finder.castView(view, R.id.ll_about_us, "field 'mLlAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'mTvCache'");
    target.mTvCache = finder.castView(view, R.id.tv_cache, "field 'mTvCache'");
    view = finder.findRequiredView(source, R.id.ll_clear_cache, "field 'mLlClearCache' and method 'onViewClicked'");
    target.mLlClearCache = finder.castView(view, R.id.ll_clear_cache, "field 'mLlClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_logout, "field 'mLlLogout' and method 'onViewClicked'");
    target.mLlLogout = finder.castView(view, R.id.ll_logout, "field 'mLlLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is bound for its click only and has no field, so unbind leaves nothing behind
    // for it to clear.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mActionbarTitleBg = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTopContentId = null;
    target.mTotalTitleId = null;
    target.mRlTitle = null;
    target.mLlUserProtocol = null;
    target.mLlPrivacy = null;
    target.mLlNotPayProtocol = null;
    target.mLlAboutUs = null;
    target.mTvCache = null;
    target.mLlClearCache = null;
    target.mLlLogout = null;
  }
}
