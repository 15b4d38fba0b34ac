/*
 * Checks each response body for the token-expired code and, when it is found, either retries with
 * a token another call has already refreshed or fetches new tokens with the stored refresh token,
 * saves them through SPUtil and repeats the request. If the refresh fails, it opens the login
 * screen. The body is read from a clone of the buffered source, so the caller still gets the
 * original body unread. RetrofitHelper hands one shared instance to all its API clients, so the
 * lock on this instance lines up concurrent expirations: a caller that waits behind a refresh
 * finds a changed stored token and just retries.
 */
package com.cyranex.customer.http;

import android.content.Intent;
import android.text.TextUtils;

import com.cyranex.customer.MyApplication;
import com.cyranex.customer.http.response.LoginResponse;
import com.cyranex.customer.ui.account.LoginActivity;
import com.cyranex.customer.utils.LogUtil;
import com.cyranex.customer.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重连的拦截器
 */

public class ReConnectInterceptor implements Interceptor {

    private final String TAG = "LogInterceptor";


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        //解析response
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Pulls the whole body into the source's buffer; reading a clone of that buffer leaves the
        // original bytes for Retrofit's converter.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer clone = source.buffer().clone();
        String jsonStr =  clone.readString(Charset.defaultCharset());
        JSONObject retObj = null;
        // Stays 0 when the body is not JSON, and optInt also gives 0 when "code" is missing or not
        // numeric, so neither case matches TOKEN_EXPIRE.
        int code = 0;
        try {
            retObj = new JSONObject(jsonStr);
            code = retObj.optInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(retObj != null && code == StatusCode.TOKEN_EXPIRE){
            synchronized (this){
                // If the token sent differs from the one stored now, the refresh already happened.
                // For example, sent A and stored B means the request is resent with B and no
                // refresh call is made. An empty sent or stored token falls through to a refresh.
                String sentAccessToken = request.header("Access-Token");
                String accessToken =  SPUtil.getString("access_token","");
                if(!TextUtils.isEmpty(sentAccessToken) && !TextUtils.isEmpty(accessToken) && !sentAccessToken.equals(accessToken)){
                    // 这是重新获取token轮候刷新的
                    Request newRequest = request.newBuilder().removeHeader("Access-Token")
                            .addHeader("Access-Token",accessToken)
                            .build();
                    // Releases the expired response before a second call is made through the same
                    // chain.
                    response.close();
                    // The retried response is returned as is; this interceptor does not check it
                    // for expiry again.
                    return  chain.proceed(newRequest);
                }

                LogUtil.info(TAG,"token过期，尝试刷新");
                Map map = new HashMap<String,String>();
                // Uses an empty string when no refresh token has been stored.
                map.put("flush_token",SPUtil.getString("flush_token",""));

                RequestBody formBody = RetrofitHelper.parseJsonBody(map);
                // Runs synchronously while the lock is held, so other expired calls wait. An
                // IOException from the call propagates out of intercept.
                JsonObject data = RetrofitHelper.getInstance().getAccountApi().refreshToken(formBody).execute().body();

                // An HTTP error status leaves no body, and a body without "code" is no success.
                if (data != null && data.has("code") && data.get("code").getAsInt() == 200) {

                    //更新access_token
                    LoginResponse loginResponse = new Gson().fromJson(data.get("data").toString(), LoginResponse.class);
                    String access_token = loginResponse.getAccess_token();
                    String flush_token = loginResponse.getFlush_token();
                    LogUtil.info(TAG,"-----------新的accessToken已保存");
                    LogUtil.info(TAG,"-----------新的flushToken已保存");
                    // Saved before the retry so AddCookiesInterceptor puts the new token on every
                    // later request.
                    SPUtil.putString("access_token",access_token);
                    SPUtil.putString("flush_token",flush_token);

                    // removeHeader before addHeader replaces the header AddCookiesInterceptor
                    // already set, instead of sending two.
                    Request newRequest = request.newBuilder().removeHeader("Access-Token")
                            .addHeader("Access-Token",access_token)
                            .build();
                    response.close();
                    response = chain.proceed(newRequest);
                    LogUtil.info(TAG,"------------完成token刷新");

                }else{
                    // Any non-200 refresh code, or no code at all, opens the login screen with
                    // "expire" set. The original expired response is still returned to the caller.
                    LogUtil.info(TAG,"------------刷新token失败,code="+(data == null ? null : data.get("code")));
                    //退出登陆
                    Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                    // Android requires this flag to start an activity from an application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("expire",true);
                    MyApplication.getInstance().startActivity(intent);
                }
            }
        }
        return  response;

    }
}
