/*
 * Binds FavoriteDarenActivity's layout views to its fields and clears them on unbind. bind finds
 * each view by id in the source, casts it to the field's declared type and stores it on the
 * target. A missing required view fails with the description string in the error. Unlike the
 * coupon binder, no click listeners are attached here, so every tap handling for these views is
 * set in the activity itself.
 */
package com.cyranex.customer.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import com.cyranex.customer.R;

public class FavoriteDarenActivity$$ViewBinder<T extends FavoriteDarenActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.actionbar_title_bg, "field 'mActionbarTitleBg'");
        target.mActionbarTitleBg = finder.castView(view, R.id.actionbar_title_bg, "field 'mActionbarTitleBg'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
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
        view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
        target.mRvContent = finder.castView(view, R.id.rv_content, "field 'mRvContent'");
        view = finder.findRequiredView(source, R.id.statusView, "field 'mStatusView'");
        target.mStatusView = finder.castView(view, R.id.statusView, "field 'mStatusView'");
        // The right-hand icon is bound here as mIvRight; initView also looks the same id up again
        // and configures it through that local reference.
        view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
        target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    }

    @Override
    public void unbind(T target) {
        // unbind nulls the same ten fields set in bind, so the activity keeps no references to
        // those views afterwards.
        target.mActionbarTitleBg = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mTopContentId = null;
        target.mTotalTitleId = null;
        target.mRlTitle = null;
        target.mRvContent = null;
        target.mStatusView = null;
        target.mIvRight = null;
    }
}
