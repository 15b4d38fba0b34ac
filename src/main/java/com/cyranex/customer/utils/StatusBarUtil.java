package com.cyranex.customer.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screens draw under a transparent status bar (SimpleActivity.onCreate); these helpers keep the
 * title bar below it and pick the status bar's icon colour.
 */
public class StatusBarUtil {

    private static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Sets the system UI flag (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR: dark icons) on the given view.
     */
    public static void changeStatusBarTextColor(View view, int sysUiFlag, Activity activity) {
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setSystemUiVisibility(sysUiFlag);
        }
    }

    /**
     * Adds the status bar height to the title bar's top margin. A screen without a title bar
     * (null) is left as it is.
     */
    public static void initMarginTopWithStatusBarHeight(View titleBar, Context context) {
        if (titleBar == null || !(titleBar.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
        params.topMargin += getStatusBarHeight(context);
        titleBar.setLayoutParams(params);
    }

    /**
     * Puts a view of the status bar's height in the given colour just above the title bar.
     */
    public static void insertColorStatusBar(int colorResId, View titleBar, Activity activity) {
        if (titleBar == null || !(titleBar.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) titleBar.getParent();
        View statusBar = new View(activity);
        statusBar.setBackgroundColor(activity.getResources().getColor(colorResId));
        parent.addView(statusBar, parent.indexOfChild(titleBar),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
    }
}
