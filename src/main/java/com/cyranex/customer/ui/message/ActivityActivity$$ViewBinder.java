/*
 * Looks up the list and the pull-to-refresh container by id for ActivityActivity, failing with the
 * quoted field name if either is missing, and clears both references in unbind; no click handlers
 * are bound here.
 */
package com.cyranex.customer.ui.message;

import android.view.View;

import butterknife.ButterKnife;

import com.cyranex.customer.R;

public class ActivityActivity$$ViewBinder<T extends ActivityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
        target.mRvContent = finder.castView(view, R.id.rv_content, "field 'mRvContent'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    }
    
    @Override
    public void unbind(T target) {
        target.mRvContent = null;
        target.mRefreshLayout = null;
    }
}
