/*
 * Shows short text toasts through one shared Toast reused across calls, and a long top-of-screen
 * toast built from a custom layout. showError(int) hops onto the main thread with RxJava before
 * showing; the other entry points show on the calling thread.
 */
package com.cyranex.customer.utils;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyranex.customer.MyApplication;
import com.cyranex.customer.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @module Toast处理
 */
public class ToastUtil {

    /**
     * Created lazily on the first showMessage with the application context; later calls only
     * change its text and show it again.
     */
    public static  Toast toast;

    public static void showMessage(String message) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT);
        }
        toast.setText(message);
        toast.show();
    }

    public static void showMessage(int stringId){
        showMessage(MyApplication.getInstance().getResources().getString(stringId));
    }

    @SuppressLint("CheckResult")
    public static void showError(int stringId){
        // Emits one dummy item and observes it on the main thread, so this overload can be called
        // from a background thread.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( msg -> {
                    showMessage(MyApplication.getInstance().getResources().getString(stringId));
                });
    }

    public static void showError(String message) {
       showMessage(message);
    }
    public static void showNotification(String message){
        // A new Toast each call, placed at the top across the full width and pushed down by
        // DensityUtil.dip2px(32) pixels.
        Toast notificationToast = new Toast(MyApplication.getInstance());
        notificationToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, DensityUtil.dip2px(32));
        View v = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.layout_notification, null);
        notificationToast.setView(v);
        notificationToast.setDuration(Toast.LENGTH_LONG);
        TextView tv = notificationToast.getView().findViewById(R.id.tv_message);
        tv.setText(message);
        //最大宽度设为屏幕的宽度
        v.findViewById(R.id.tv_message).getLayoutParams()
                .width = DensityUtil.getScreenWidth();
        notificationToast.show();
    }
}
