/*
 * Binds MessageCenterActivity's two summary rows. For the notification row and the activity row it
 * fills a marker view and two text fields, and it wires both row containers to onViewClicked.
 * unbind clears the six fields but leaves the click listeners on the views.
 */
package com.cyranex.customer.ui.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.R;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_notification_read, "field 'mViewNotificationRead'");
        // The target field is declared as View, so the found view is stored directly without
        // castView.
        target.mViewNotificationRead = view;
        view = finder.findRequiredView(source, R.id.tv_notification_content, "field 'mTvNotificationContent'");
        target.mTvNotificationContent = finder.castView(view, R.id.tv_notification_content, "field 'mTvNotificationContent'");
        view = finder.findRequiredView(source, R.id.tv_notification_time, "field 'mTvNotificationTime'");
        target.mTvNotificationTime = finder.castView(view, R.id.tv_notification_time, "field 'mTvNotificationTime'");
        view = finder.findRequiredView(source, R.id.view_activity_new, "field 'mViewActivityNew'");
        // Same as the notification marker: a plain View field needs no cast.
        target.mViewActivityNew = view;
        view = finder.findRequiredView(source, R.id.tv_activity_content, "field 'mTvActivityContent'");
        target.mTvActivityContent = finder.castView(view, R.id.tv_activity_content, "field 'mTvActivityContent'");
        view = finder.findRequiredView(source, R.id.tv_activity_time, "field 'mTvActivityTime'");
        target.mTvActivityTime = finder.castView(view, R.id.tv_activity_time, "field 'mTvActivityTime'");
        // The two row containers have click handlers but no fields; both go through the same
        // debounced forwarder into onViewClicked, which tells them apart by id.
        view = finder.findRequiredView(source, R.id.fl_notification, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_activity, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
    
    @Override
    public void unbind(T target) {
        target.mViewNotificationRead = null;
        target.mTvNotificationContent = null;
        target.mTvNotificationTime = null;
        target.mViewActivityNew = null;
        target.mTvActivityContent = null;
        target.mTvActivityTime = null;
    }
}
