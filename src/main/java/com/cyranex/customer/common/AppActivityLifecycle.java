/*
 * Tracks activity lifecycle events in static state shared by the whole process: a list of
 * activities created and not yet destroyed, the current and previous resumed activity, and four
 * event counters. isApplicationVisible compares starts with stops, and isApplicationInForeground
 * compares resumes with pauses. MyApplication registers one instance in onCreate, and every
 * activity's callbacks then feed these fields.
 */
package com.cyranex.customer.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    private static List<Activity> mActivityList = new ArrayList<>();
    private static Activity mCurrentActivity;
    private static Activity mLastActivity;
    private static int resumed;
    private static int paused;
    private static int started;
    private static int stopped;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivityList.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivityList.remove(activity);
        clearReferences(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Example: A resumed gives resumed=1, paused=0, so the app is in the foreground. Switching
        // to B pauses A (paused=1) and resumes B (resumed=2); 2 > 1, so it stays in the
        // foreground.
        ++resumed;
        setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++paused;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++started;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ++stopped;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    public static boolean isApplicationVisible() {
        return started > stopped;
    }

    public static boolean isApplicationInForeground() {
        return resumed > paused;
    }

    public static Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public static Activity getLastActivity() {
        return mLastActivity;
    }

    public static void setCurrentActivity(Activity currentActivity) {
        // The activity being replaced becomes the last one, so getLastActivity returns the screen
        // that was resumed before the current one.
        AppActivityLifecycle.mLastActivity = mCurrentActivity;
        AppActivityLifecycle.mCurrentActivity = currentActivity;
    }

    /**
     * The destroyed activity is cleared both as the current and as the last activity, so neither
     * static field keeps it.
     */
    private static void clearReferences(Activity activity) {
        Activity currActivity = getCurrentActivity();
        if (currActivity != null && currActivity.equals(activity)) {
            setCurrentActivity(null);
        }
        // If mLastActivity is null, activity.equals(null) is false, so this check needs no null
        // guard.
        if (activity.equals(mLastActivity)) {
            mLastActivity = null;
        }
    }
}
