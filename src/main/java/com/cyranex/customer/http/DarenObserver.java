/*
 * Turns each server envelope or stream error into one of two subclass callbacks: onSuccess for
 * code 200, and _onError with a code and message otherwise. IOExceptions map to a network-error
 * code with a localized message. HTTP errors have their body parsed as an HttpResult. A
 * token-expiry code, found either in the HTTP status or in that body, opens LoginActivity in a new
 * task instead of calling _onError. Other failures are reported with code 103.
 */
package com.cyranex.customer.http;

import android.content.Intent;
import android.util.Log;

import com.cyranex.customer.MyApplication;
import com.cyranex.customer.R;
import com.cyranex.customer.ui.account.LoginActivity;
import com.cyranex.customer.utils.LogUtil;
import com.cyranex.customer.utils.ToastUtil;
import com.google.gson.Gson;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

import retrofit2.adapter.rxjava2.HttpException;

public abstract class DarenObserver<T> extends DisposableObserver<HttpResult<T>> {

    public static final String TAG = "Observer";

    @Override
    public void onNext(HttpResult<T> response) {
        if(response.isSuccess()) {
            // 处理正常逻辑
            onSuccess(response.getData(), response.getErrorMsg());
        } else if(response.getErrorCode()==3100) {
            // For code 3100 the message is data's toString, not msg, so data must be non-null
            // here.
            _onError(response.getErrorCode(), response.getData().toString());
        } else if(response.getErrorCode() == 500){
            // Code 500 gets fixed text instead of the server's msg.
            _onError(response.getErrorCode(),"服务器错误");
        } else {
            _onError(response.getErrorCode(), response.getErrorMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("HttpRequest",e.toString());
        if (e instanceof IOException) {
            _onError(StatusCode.NETWORK_ERROR, MyApplication.getInstance().getString(R.string.common_notice_networkerror));
        } else {
            try {
                if (e instanceof HttpException) {
                    // Reading the body can throw IOException, which is caught below and reported
                    // as 103 with an empty message.
                    String errorBody = ((HttpException)e).response().errorBody().string();
                    // On the expiry path _onError is never called, so subclasses get no callback.
                    if(((HttpException)e).code() == StatusCode.TOKEN_EXPIRE) {
                        LogUtil.info(TAG,"code-------->4123");
                        ToastUtil.showError(R.string.account_expire);
                        Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.getInstance().startActivity(intent);
                    } else {
                        // Only code and msg of this raw parse are used; a parse failure falls to
                        // the generic catch.
                        HttpResult httpResult = new Gson().fromJson(errorBody,HttpResult.class);
                        // Expiry found in the body opens login without the toast shown on the
                        // status path.
                        if(httpResult.code == StatusCode.TOKEN_EXPIRE) {
                            LogUtil.info(TAG,"code-------->4123");
                            Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getInstance().startActivity(intent);
                        } else {
                            LogUtil.info(TAG,"code-------->" + httpResult.code);
                            _onError(httpResult.code, httpResult.getErrorMsg());
                        }
                    }
                } else {
                    _onError(103, e.getMessage());
                }
            } catch (IOException e1) {
                e1.printStackTrace();
                _onError(103, "");
            } catch (Exception e1) {
                _onError(103, e1.getMessage());
            }
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * 需要子类重写的方法
     * @param data
     * @param msg
     */
    public abstract void onSuccess(T data, String msg);
    public abstract void _onError(int code, String msg);
}
