/*
 * Reports whether the device's system location service is switched on, reading the global setting
 * through the application's ContentResolver.
 */
package com.cyranex.customer.utils;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.cyranex.customer.MyApplication;

public class LocationUtil {

    /**
     * 判断系统定位服务是否开启
     */
    public boolean isLocationEnabled() {
        // From KitKat on, any location mode other than OFF counts as enabled; a missing setting is
        // logged and treated as disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(MyApplication.getInstance().getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            return false;
        } else {
            // Older releases count as enabled when at least one provider is listed.
            String locationProviders = Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }
}
