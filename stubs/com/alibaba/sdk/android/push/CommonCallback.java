// Stand-in for the push service SDK's CommonCallback (com.alibaba.sdk.android.push): the answer
// to a push-service call. Written from the app's callers only.
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
