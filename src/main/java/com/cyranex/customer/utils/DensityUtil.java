/*
 * Converts between dp, sp and pixels using the display metrics of MyApplication's resources,
 * reports screen size and whether a navigation bar takes screen space, and rewrites density values
 * so layouts scale to a fixed design width or height. The conversions read the live metrics. After
 * setCustomDensityWithWidth or setCustomDensityWithHeight changes those of the same Application,
 * they return values based on the new density.
 */
package com.cyranex.customer.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.cyranex.customer.MyApplication;

/**
 * 文件名: DensityUtil
 * 作用: 密度 转换 工具包
 */
public class DensityUtil {
    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    public static int dip2px(float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest integer; e.g.
        // 10.3dp at density 3.0 gives 30.9 + 0.5 = 31.4, cast to 31.
        return (int) (dpValue * MyApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(float pxValue) {
        return (int) (pxValue / MyApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * 获取屏幕的宽度px
     */
    public static int getScreenWidth() {// 获得屏幕宽
        // 获取手机的分辨率 宽
        WindowManager windowManager = (WindowManager) MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * 获取屏幕的高度px
     */
    public static int getScreenHeight() {// 获得屏幕高
        // 获取手机的分辨率 高
        WindowManager windowManager = (WindowManager) MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getHeight();
    }


    public static  int px2sp(float pxValue){
        // Uses scaledDensity, which carries the user's font scale unless setCustomDensityWithWidth
        // has overwritten it.
        return (int) (pxValue / MyApplication.getInstance().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     *
     * @param spValue （DisplayMetrics类中属性scaledDensity）
     * @return px
     */
    public static int sp2px(float spValue) {
        return (int) (spValue * MyApplication.getInstance().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }


    /**
     * 是否有导航栏
     */
    public static boolean navigationBarExist(Activity activity) {
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // Before API 17 getRealMetrics is not called, so the real sizes stay zero and the method
        // returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(realDisplayMetrics);
        }
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        // A bar is inferred when the full physical size exceeds the usable area in either
        // dimension; e.g. a real height of 2340 against a usable 2214 gives true.
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    /**
     * 根据宽度修改屏幕density，以适配界面
     */
    public static void setCustomDensityWithWidth(Activity activity, Application application, float targetWidth) {
        // 获取当前app的屏幕显示信息
        DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // 计算目标值 density
        // ⚠️注意⚠️：别忘了工具类里的单位转换，适配是为了适配不同手机，但是尺寸规范还是要统一，所以要dp->px转换
        float targetDensity = appDisplayMetrics.widthPixels / targetWidth;
        // 计算目标值 densityDpi
        int targetDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);
        // 计算目标scaledDensity = density * 字体比例(默认1)
        appDisplayMetrics.scaledDensity = targetDensity;
        // e.g. a 1080-pixel-wide screen with targetWidth 360 gives density 3.0 and densityDpi 160
        // × 3 = 480, so 360dp spans the full width; targetWidth must be non-zero.
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        // The activity's resources are updated as well as the application's, so the activity's own
        // dp lookups use the new density; views inflated before this call keep sizes computed from
        // the old one.
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        // Setting scaledDensity equal to density drops any user font-size scaling, so sp and dp
        // convert alike after this call.
        activityDisplayMetrics.scaledDensity = targetDensity;
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    /**
     * 根据高度修改屏幕density，以适配界面
     */
    public static void setCustomDensityWithHeight(Activity activity, Application application, float targetHeight) {
        // 获取当前app的屏幕显示信息
        DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // 计算目标值 density
        // ⚠️注意⚠️：别忘了工具类里的单位转换，适配是为了适配不同手机，但是尺寸规范还是要统一，所以要dp->px转换
        float targetDensity = appDisplayMetrics.heightPixels / targetHeight;
        // 计算目标值 densityDpi
        int targetDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);
        // Unlike the width variant, scaledDensity is left as it was, so sp values keep converting
        // at the earlier scale.
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }
}
