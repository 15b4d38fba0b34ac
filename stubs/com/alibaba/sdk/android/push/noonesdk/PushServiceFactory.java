// Stand-in for the push service SDK's PushServiceFactory (com.alibaba.sdk.android.push.noonesdk):
// holds the one local CloudPushService. Written from the app's callers only.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static final CloudPushService SERVICE = new CloudPushService();

    public static void init(Context context) {
        SERVICE.init(context);
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
