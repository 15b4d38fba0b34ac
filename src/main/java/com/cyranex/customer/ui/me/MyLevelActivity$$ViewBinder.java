/*
 * Binds the five views that MyLevelActivity fills with the user's level, rank, score and the level
 * rules text; none of them gets a click handler. A missing id or a wrong view type raises an
 * exception naming the field.
 */
package com.cyranex.customer.ui.me;

import butterknife.ButterKnife;

import com.cyranex.customer.R;

public class MyLevelActivity$$ViewBinder<T extends MyLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mActionbarTitleBg = finder.castView(finder.findRequiredView(source, R.id.actionbar_title_bg, "field 'mActionbarTitleBg'"), R.id.actionbar_title_bg, "field 'mActionbarTitleBg'");
    target.mTvLevel = finder.castView(finder.findRequiredView(source, R.id.tv_level, "field 'mTvLevel'"), R.id.tv_level, "field 'mTvLevel'");
    target.mTvRank = finder.castView(finder.findRequiredView(source, R.id.tv_rank, "field 'mTvRank'"), R.id.tv_rank, "field 'mTvRank'");
    target.mTvScore = finder.castView(finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'"), R.id.tv_score, "field 'mTvScore'");
    target.mTvTips = finder.castView(finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'"), R.id.tv_tips, "field 'mTvTips'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the same five fields drops the activity's references to the views once unbound.
    target.mActionbarTitleBg = null;
    target.mTvLevel = null;
    target.mTvRank = null;
    target.mTvScore = null;
    target.mTvTips = null;
  }
}
