/*
 * Finds each required view of a RankActivity by resource id, casts it to its field's type and
 * stores it on the activity; unbind clears all those fields again. One local view variable is
 * reused for every lookup. The quoted field names only appear in error messages.
 */
package com.cyranex.customer.ui.rank;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyranex.customer.R;
import com.cyranex.customer.common.widget.StatusView;
import com.makeramen.roundedimageview.RoundedImageView;

public class RankActivity$$ViewBinder<T extends RankActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from source, so a layout missing any of
        // these ten ids fails here at bind time rather than later with a null field.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        // castView converts to the field's declared type, here ImageView; a view of the wrong
        // class fails with the quoted field name in the message.
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
        target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
        target.mRvContent = finder.castView(view, R.id.rv_content, "field 'mRvContent'");
        view = finder.findRequiredView(source, R.id.statusView, "field 'mStatusView'");
        target.mStatusView = finder.castView(view, R.id.statusView, "field 'mStatusView'");
        view = finder.findRequiredView(source, R.id.tv_rank, "field 'mTvRank'");
        target.mTvRank = finder.castView(view, R.id.tv_rank, "field 'mTvRank'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
        target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_level, "field 'mTvLevel'");
        target.mTvLevel = finder.castView(view, R.id.tv_level, "field 'mTvLevel'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
        target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the view references, so the activity's view fields must not be
        // used after unbind.
        target.mIvBack = null;
        target.mRlTitle = null;
        target.mTvTitle = null;
        target.mRvContent = null;
        target.mStatusView = null;
        target.mTvRank = null;
        target.mIvAvatar = null;
        target.mTvName = null;
        target.mTvLevel = null;
        target.mTvCount = null;
    }
}
