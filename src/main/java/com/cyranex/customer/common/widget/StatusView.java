/*
 * Switches a FrameLayout between a content child and loading, empty and error overlays. The
 * constructor requires the content ID and adds the loading view and an optional empty view as
 * hidden children. The error TextView is created only by setErrorText. Each show method hides
 * every direct child and then reveals the view for one state, so if that state's view was never
 * created, nothing is shown.
 */
package com.cyranex.customer.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyranex.customer.R;

/**
 * 列表加载遮罩View
 */

public class StatusView extends FrameLayout {

    public static final int LOADING_LAYOUT = R.layout.loading;

    /**
     * The content view is resolved later, by init or loadCompleted, because the XML children are
     * not yet added while this constructor runs.
     */
    private int mContentId;

    private int mEmptyResId;

    private int mLoadingResId;

    private View mContentView;

    private View mLoadingView;

    private View mEmptyView;

    private TextView mErrorView;

    public StatusView(@NonNull Context context) {
        this(context, null);
    }

    public StatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StatusView);
        mContentId = ta.getResourceId(R.styleable.StatusView_statusContent, 0);
        mEmptyResId = ta.getResourceId(R.styleable.StatusView_statusEmpty, 0);
        mLoadingResId = ta.getResourceId(R.styleable.StatusView_statusLoading, 0);

        // Zero means statusContent was not set, so inflation fails here rather than leaving
        // loadCompleted with nothing to reveal.
        if (mContentId == 0)
            throw new NullPointerException("未设置content");
        // Inflating with attachToRoot false gives the view FrameLayout params from this parent
        // without attaching it; addView below attaches it.
        if (mLoadingResId == 0) {
            mLoadingView = LayoutInflater.from(context).inflate(LOADING_LAYOUT, this, false);
        } else {
            mLoadingView = LayoutInflater.from(context).inflate(mLoadingResId, this, false);
        }
        addView(mLoadingView);
        mLoadingView.setVisibility(GONE);

        // Without statusEmpty, mEmptyView stays null until setEmptyView is called, and showEmpty
        // then leaves every child hidden.
        if (mEmptyResId != 0) {
            mEmptyView = LayoutInflater.from(context).inflate(mEmptyResId, this, false);
            addView(mEmptyView);
            mEmptyView.setVisibility(GONE);
        }
        ta.recycle();

    }

    /**
     * The view is built once, full-size, centred and hidden; later calls only replace its text and
     * listener. loadError shows nothing before the first call.
     */
    public void setErrorText(String error, OnClickListener onclickListener) {
        if (mErrorView == null) {
            mErrorView = new TextView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mErrorView.setLayoutParams(params);
            mErrorView.setGravity(Gravity.CENTER);
            mErrorView.setTextColor(getResources().getColor(R.color.color_283653));
            mErrorView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            mErrorView.setVisibility(GONE);
            addView(mErrorView);
        }
        mErrorView.setText(error);
        mErrorView.setOnClickListener(onclickListener);
    }

    public void setErrorText(int errorId, OnClickListener onClickListener) {
        String error = getResources().getString(errorId);
        setErrorText(error, onClickListener);
    }

    private void invisibleAllChild() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }

    /**
     * Each call adds another hidden child and repoints mEmptyView; an earlier empty view stays
     * attached and is hidden on every state change.
     */
    public void setEmptyView(int layoutResId) {
        mEmptyView = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        addView(mEmptyView);
        mEmptyView.setVisibility(GONE);
    }

    /**
     * Optional, because loadCompleted performs the same lookup when the field is still null.
     */
    public void init() {
        mContentView = findViewById(mContentId);
    }

    public void showLoading() {
        invisibleAllChild();
        mLoadingView.setVisibility(VISIBLE);
    }

    public void showEmpty() {
        invisibleAllChild();
        if (mEmptyView != null)
            mEmptyView.setVisibility(VISIBLE);
    }

    public void loadCompleted() {
        invisibleAllChild();
        if (mContentView == null)
            mContentView = findViewById(mContentId);
        mContentView.setVisibility(VISIBLE);

    }

    public void loadError() {
        invisibleAllChild();
        if (mErrorView != null)
            mErrorView.setVisibility(VISIBLE);
    }


}
