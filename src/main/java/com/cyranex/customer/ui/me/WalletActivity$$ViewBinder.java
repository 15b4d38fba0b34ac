/*
 * Binds WalletActivity's views and click handlers from a layout source into the activity's fields,
 * and releases those fields again. bind looks up each id once and casts it into the matching
 * field. For the five clickable ids it attaches a listener that forwards to the activity's single
 * onViewClicked, which then branches on the view id. unbind clears only the field references; the
 * listeners stay on the views.
 */
package com.cyranex.customer.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached right after its
        // own lookup, before the variable is overwritten by the next one.
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the source, so a layout lacking any of these ids stops binding there rather than leaving
        // a null field.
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
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
        target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
        // The description names both the field and the method because this one view feeds both;
        // the cast below repeats only the field part.
        view = finder.findRequiredView(source, R.id.tv_recharge, "field 'mTvTopUp' and method 'onViewClicked'");
        target.mTvTopUp = finder.castView(view, R.id.tv_recharge, "field 'mTvTopUp'");
        // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
        // thread, has run, so a fast double tap on top-up starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_coupon, "field 'mLlCoupon' and method 'onViewClicked'");
        target.mLlCoupon = finder.castView(view, R.id.ll_coupon, "field 'mLlCoupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_my_level, "field 'mLlMyLevel' and method 'onViewClicked'");
        target.mLlMyLevel = finder.castView(view, R.id.ll_my_level, "field 'mLlMyLevel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_my_card, "field 'mLlMyCard' and method 'onViewClicked'");
        target.mLlMyCard = finder.castView(view, R.id.ll_my_card, "field 'mLlMyCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button gets a click handler but no field, which is why unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
    
    @Override
    public void unbind(T target) {
        // Only references are dropped here; the views keep their listeners, and those listeners
        // still hold the target until the views themselves are released.
        target.mActionbarTitleBg = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mTopContentId = null;
        target.mTotalTitleId = null;
        target.mRlTitle = null;
        target.mTvBalance = null;
        target.mTvTopUp = null;
        target.mLlCoupon = null;
        target.mLlMyLevel = null;
        target.mLlMyCard = null;
    }
}
