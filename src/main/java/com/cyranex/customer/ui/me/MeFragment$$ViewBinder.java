/*
 * Looks up each required view of MeFragment's layout by id and stores it in the matching field of
 * the target. Eight of these views also get a click listener that forwards to
 * target.onViewClicked, which uses the view id to pick the screen to open. bind must run after the
 * layout exists and before any field is read; unbind clears the twelve fields afterwards.
 * findRequiredView throws an exception naming the field when an id is absent, and castView does
 * the same when the view's type does not match the field.
 */
package com.cyranex.customer.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused holder for each view that both fills a field and gets a listener, so the listener
    // lands on the same instance that was cast into the field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onViewClicked'");
    target.mIvSetting = finder.castView(view, R.id.iv_setting, "field 'mIvSetting'");
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a double
    // tap on settings opens one SettingActivity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only view: it gets a field but no listener, and its image is loaded by
    // MeFragment.onResume.
    target.mIvAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'"), R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.rl_user_info, "field 'mRlUserInfo' and method 'onViewClicked'");
    target.mRlUserInfo = finder.castView(view, R.id.rl_user_info, "field 'mRlUserInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Also display-only, with no listener attached.
    target.mRlHeader = finder.castView(finder.findRequiredView(source, R.id.Rl_header, "field 'mRlHeader'"), R.id.Rl_header, "field 'mRlHeader'");
    view = finder.findRequiredView(source, R.id.ll_wallet, "field 'mLlWallet' and method 'onViewClicked'");
    target.mLlWallet = finder.castView(view, R.id.ll_wallet, "field 'mLlWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_daren, "field 'mLlDaren' and method 'onViewClicked'");
    target.mLlDaren = finder.castView(view, R.id.ll_daren, "field 'mLlDaren'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address, "field 'mLlAddress' and method 'onViewClicked'");
    target.mLlAddress = finder.castView(view, R.id.ll_address, "field 'mLlAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_invite, "field 'mLlInvite' and method 'onViewClicked'");
    target.mLlInvite = finder.castView(view, R.id.ll_invite, "field 'mLlInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_feedback, "field 'mLlFeedback' and method 'onViewClicked'");
    target.mLlFeedback = finder.castView(view, R.id.ll_feedback, "field 'mLlFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_help, "field 'mLlHelp' and method 'onViewClicked'");
    target.mLlHelp = finder.castView(view, R.id.ll_help, "field 'mLlHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Name and level text views are filled in onResume; they take no clicks.
    target.mTvUsername = finder.castView(finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'"), R.id.tv_username, "field 'mTvUsername'");
    target.mTvLevel = finder.castView(finder.findRequiredView(source, R.id.tv_level, "field 'mTvLevel'"), R.id.tv_level, "field 'mTvLevel'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field so the target no longer holds the views; the click listeners stay on
    // the views themselves.
    target.mIvSetting = null;
    target.mIvAvatar = null;
    target.mRlUserInfo = null;
    target.mRlHeader = null;
    target.mLlWallet = null;
    target.mLlDaren = null;
    target.mLlAddress = null;
    target.mLlInvite = null;
    target.mLlFeedback = null;
    target.mLlHelp = null;
    target.mTvUsername = null;
    target.mTvLevel = null;
  }
}
