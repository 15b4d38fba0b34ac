/*
 * Application class that sets up the process: it initialises the push service, creates a
 * high-importance notification channel on API 26 and above, registers AppActivityLifecycle, stores
 * itself as the static instance, starts LocationService and starts crash reporting. Push
 * registration, tag binding and device-id upload each retry by calling themselves again after a 5
 * second Observable.timer, with no limit on attempts. logout clears the stored access token and
 * the cached user, then unbinds the push account. It also holds a static set of live activities,
 * filled by SimpleActivity, and the order currently being built.
 */
package com.cyranex.customer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyranex.customer.common.AppActivityLifecycle;
import com.cyranex.customer.common.IOrder;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.service.LocationService;
import com.cyranex.customer.utils.LogUtil;
import com.cyranex.customer.utils.SPUtil;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class MyApplication extends Application {
    private static String TAG = "MyApplication";
    public static Set<Activity> allActivities;
    public Activity currentActivity;


    private static MyApplication mApplication;
    private static IOrder currentOrder;

    @SuppressLint("CheckResult")
    @Override
    public void onCreate() {
        super.onCreate();
        // Push registration runs before mApplication is assigned, so its callbacks run no code
        // that needs getInstance.
        initCloudChannel(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notifications posted on API 26 and above must name this same channel id to appear.
            NotificationChannel notificationChannel=new NotificationChannel("com.dddren.enduser",getString(R.string.app_name),NotificationManager.IMPORTANCE_HIGH);
            ((NotificationManager)getSystemService(NOTIFICATION_SERVICE))
                    .createNotificationChannel(notificationChannel);
        }
        registerActivityLifecycleCallbacks(new AppActivityLifecycle());
        // Must be set before any screen or class asks for getInstance. Const builds
        // AVATAR_FILE_PATH from getInstance() when the class loads, so Const must not load before
        // this line.
        mApplication = this;
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            // On API 26 and above a service started this way has to call startForeground soon
            // after it starts, or the system stops the app.
            startForegroundService(new Intent(this, LocationService.class));
        }else{
            startService(new Intent(this, LocationService.class));
        }
        CrashReport.initCrashReport(getApplicationContext());
    }


    public static MyApplication getInstance() {
        return mApplication;
    }

    public static IOrder getCurrentOrder() {
        return currentOrder;
    }

    public static void setCurrentOrder(IOrder currentOrder) {
        MyApplication.currentOrder = currentOrder;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public void addActivity(Activity activity) {
        // The set is created on first add. Being a HashSet, adding the same activity twice keeps a
        // single entry.
        if (allActivities == null) {
            allActivities = new HashSet<>();
        }
        allActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (allActivities != null) {
            allActivities.remove(activity);
        }
    }

    /**
     * Clears the "access_token" key that DarenTempManager.getAccessToken reads and empties the
     * stored user, so later getUserInfo calls return null. The result of the account unbind is
     * ignored.
     */
    public static void logout() {
        SPUtil.putString("access_token", "");
        DarenTempManager.setUserInfo(null);
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onFailed(String errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(String response) {

            }
        });
    }

    private void initCloudChannel(Context applicationContext) {
        PushServiceFactory.init(applicationContext);
        registerChannel();
    }

    private void registerChannel() {
        // When registration succeeds, the device is bound to the "user" tag. When it fails, the
        // error is logged and registration is tried again after 5 seconds, for as long as it keeps
        // failing.
        PushServiceFactory.getCloudPushService().register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                bindTag();
            }

            @SuppressLint("CheckResult")
            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
                Observable.timer(5, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        registerChannel();
                    }
                });
            }
        });
    }

    @SuppressLint("CheckResult")
    public void pushToken() {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        if (DarenTempManager.getUserInfo() != null) {
            NetworkRequest.pushToken(pushService.getDeviceId()).subscribeWith(new DarenObserver<String>() {
                @Override
                public void onSuccess(String data, String msg) {
                    LogUtil.info(TAG, "token绑定成功");
                }

                @Override
                public void _onError(int code, String msg) {
                    Observable.timer(5, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            pushToken();
                        }
                    });
                }
            });
        } else {
            Observable.timer(5, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    pushToken();
                }
            });

        }
    }

    @SuppressLint("CheckResult")
    public void bindTag() {
        // Binds this device to the single tag "user" with an empty alias. A failure retries after
        // 5 seconds with no limit.
        PushServiceFactory.getCloudPushService().bindTag(CloudPushService.DEVICE_TARGET, new String[]{"user"}, "", new CommonCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Observable.timer(5, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        bindTag();
                    }
                });
            }
        });
    }

    public void exit() {
        // Removes all of the app's shown notifications before the process kills itself, so none
        // stay behind after exit.
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }
}
