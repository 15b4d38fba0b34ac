/*
 * Binds CouponActivity's layout views to its fields and wires the back button, then releases them
 * on unbind. bind looks up each view by id in the source through the finder, casts it to the
 * field's declared type and stores it on the target. The description string is what appears in the
 * error if a required view is missing. The back view also gets a click listener that calls the
 * target's onViewClicked. unbind clears the same ten fields so the activity stops referencing its
 * views.
 */
package com.cyranex.customer.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.actionbar_title_bg, "field 'mActionbarTitleBg'");
        target.mActionbarTitleBg = finder.castView(view, R.id.actionbar_title_bg, "field 'mActionbarTitleBg'");
        // This lookup's description names both the field and the click method because the same
        // view serves both.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        // The debouncing listener drops further clicks until the main thread runs a re-enable step
        // posted after the first one, so a quick double tap on back calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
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
        view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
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
        target.mRvContent = null;
        target.mStatusView = null;
        target.mScrollView = null;
    }
}
