// Stand-in for the push service SDK's CloudPushService (com.alibaba.sdk.android.push): a plain
// local push service. Registering makes a device id on this device and keeps it in the app's
// shared preferences, so getDeviceId stays the same across starts; tag binding and account
// unbinding always succeed. Messages reach the app through MessageReceiver (see there).
// Written from the app's callers only.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CloudPushService {

    /** Target kind for bindTag: the tags belong to this device. */
    public static final int DEVICE_TARGET = 1;

    private static final String PREFS = "push_stand_in";
    private static final String KEY_DEVICE_ID = "device_id";

    private Context context;
    private String deviceId;

    /** Called by PushServiceFactory.init. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        deviceId = prefs().getString(KEY_DEVICE_ID, null);
    }

    public void register(Context context, CommonCallback callback) {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        callback.onSuccess(deviceId);
    }

    public void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
        callback.onSuccess("");
    }

    public void unbindAccount(CommonCallback callback) {
        callback.onSuccess("");
    }

    /** The id made by register, or null before the first registration on this device. */
    public String getDeviceId() {
        return deviceId;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
