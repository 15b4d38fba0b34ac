/*
 * Runs the app's launch sequence: it finishes every other tracked activity, makes sure fine
 * location permission is granted, checks the server for a forced update, and then waits a fixed
 * delay before routing to the guide, the main screen or the login screen. Control moves from
 * initView to checkPermission, then to onRequestPermissionsResult if a request was needed, then to
 * checkVersion and finally start. start reads the "show_guide" flag and the stored "access_token".
 * When a token exists, a user-info request and a 5-second timer run side by side, and the
 * loginSuccess field is the only link between them. The back key does nothing on this screen.
 */
package com.cyranex.customer.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.MyApplication;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.common.widget.CommonDialog;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.UserInfo;
import com.cyranex.customer.http.response.VersionInfoResponse;
import com.cyranex.customer.ui.account.LoginActivity;
import com.cyranex.customer.ui.guide.GuideActivity;
import com.cyranex.customer.utils.SPUtil;
import com.cyranex.customer.utils.SystemUtils;

import io.reactivex.Observable;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends SimpleActivity {


    /**
     * Set only by the user-info success callback and read when the 5-second timer fires. If the
     * request has not succeeded by then, the user goes to login, even if the request succeeds
     * later.
     */
    private boolean loginSuccess = false;

    @Override
    protected void initView() {
        // Finishes and untracks every activity in MyApplication.allActivities except this one.
        // Removal goes through the iterator so the set can change while it is being looped.
        Iterator<Activity> iterator = MyApplication.allActivities.iterator();
        while (iterator.hasNext()) {
            Activity next = iterator.next();
            if (next != this) {
                iterator.remove();
                next.finish();
            }
        }
        checkPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which matches the single permission requested in
        // checkPermission. An empty grantResults array counts as a denial, and a denial never
        // reaches checkVersion.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) checkVersion();
        else {
            showError("请开启定位权限");
            // shouldShowRequestPermissionRationale returns false after the user has chosen not to
            // be asked again, so in that case the user is sent to the settings page instead.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                toSettingPage();
            }
        }
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // If the permission is already granted, the version check runs at once. Otherwise the
        // request is made with code 1, and the answer arrives in onRequestPermissionsResult, which
        // does not read the code.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PermissionChecker.PERMISSION_GRANTED) {
            checkVersion();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    private void checkVersion() {
        addSubscribe(NetworkRequest.getVersionInfo()
                .subscribeWith(new DarenObserver<VersionInfoResponse>() {
                    @Override
                    public void onSuccess(VersionInfoResponse response, String message) {
                        // The update dialog appears only when is_force is 1 and the server version
                        // is greater than the installed version code. For example, server 12 with
                        // installed 11 shows the dialog, while server 11, or is_force 0, falls
                        // through to start().
                        if (response.getAndroid().getIs_force() == 1 &&
                                response.getAndroid().getVersion() > SystemUtils.getVersionCode(SplashActivity.this)){
                            // This path never calls start(). Confirming opens download_url with
                            // ACTION_VIEW, and cancelling does nothing.
                            new CommonDialog(SplashActivity.this, "发现新版本", "点击按钮去升级", new CommonDialog.OnClickListener() {
                                @Override
                                public void onClickConfirm() {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(response.getAndroid().getDownload_url()));
                                    startActivity(intent);
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            }, true, "确定").show();
                        }else{
                            start();
                        }
                    }

                    @Override
                    public void _onError(int code, String message) {
                        // A failed check blocks nothing: the error is shown and the start goes on.
                        showError(message);
                        start();
                    }
                }));
    }

    private void start() {
        //判断是否显示新手指引
        if (SPUtil.getBoolean("show_guide", true)) {
            // The guide is shown whenever the flag is true, and an unset flag counts as true. The
            // guide opens after 3 seconds and the splash finishes.
            addSubscribe(Observable.timer(3, TimeUnit.SECONDS)
                    .subscribe(aLong -> {
                        startActivity(new Intent(this, GuideActivity.class));
                        finishWithoutAnim();
                    }));
        } else {
            //读取令牌，判断是否有令牌
            String accessToken = SPUtil.getString("access_token", "");
            // TextUtils.isEmpty treats both null and "" as no token, and the default "" sends a
            // fresh install to the login branch.
            if (!TextUtils.isEmpty(accessToken)) {
                //有令牌，调用接口尝试登录
                addSubscribe(NetworkRequest.getUserInfo()
                        .subscribeWith(new DarenObserver<UserInfo>() {
                            @Override
                            public void onSuccess(UserInfo userInfo, String msg) {
                                // The user is stored and the push token registered before the flag
                                // is set, so MainActivity only starts once these have run.
                                DarenTempManager.setUserInfo(userInfo);

                                MyApplication.getInstance().pushToken();
                                loginSuccess = true;
                            }

                            // A failure leaves loginSuccess false, so the timer routes to login.
                            @Override
                            public void _onError(int code, String msg) {

                            }
                        }));
                // The decision is made at exactly 5 seconds, however fast or slow the user-info
                // request is.
                addSubscribe(Observable.timer(5, TimeUnit.SECONDS)
                        .subscribe(aLong -> {
                            if (loginSuccess) {
                                //登录成功 进入主页
                                startActivity(new Intent(this, MainActivity.class));
                                finishWithoutAnim();
                            } else {
                                //登录失败或没网络 进入登录页
                                startActivity(new Intent(this, LoginActivity.class));
                                finishWithoutAnim();
                            }
                        }));
            } else {
                //没有令牌 则进入登录页
                addSubscribe(Observable.timer(3, TimeUnit.SECONDS)
                        .subscribe(aLong -> {
                            startActivity(new Intent(this, LoginActivity.class));
                            finishWithoutAnim();
                        }));
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    //禁用返回键
    @Override
    public void onBackPressed() {
    }
}
