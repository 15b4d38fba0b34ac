/*
 * Keeps a lazily created singleton that caches one service proxy per API. Each proxy is built from
 * the current baseURL with one shared ReConnectInterceptor. Every getInstance call recomputes
 * baseURL from the stored environment and the "cyranex.server" system property, but a cached proxy
 * keeps the URL it was built with. init discards the singleton so later getters build fresh
 * proxies. It also supplies JSON request-body and asset-reading helpers.
 */
package com.cyranex.customer.http;

import com.cyranex.customer.MyApplication;
import com.cyranex.customer.http.api.AccountApi;
import com.cyranex.customer.http.api.MoneyApi;
import com.cyranex.customer.http.api.OrderApi;
import com.cyranex.customer.utils.SPUtil;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RetrofitHelper {
    public static final String URL_PRODUCT = "https://api.customer-app.example/";
    public static final String URL_DEV ="https://api-staging.customer-app.example/";
    public static final int ENVIRONMENT_DEV =1;
    public static final int ENVIRONMENT_PRODUCT =2;
    private static RetrofitHelper instance;
    public static String baseURL = URL_DEV;//默认
    private AccountApi mAccountApi;
    private MoneyApi mMoneyApi;
    private OrderApi mOrderApi;
    /**
     * Created together with the singleton and passed to every API proxy, so all proxies share one
     * refresh lock.
     */
    private static ReConnectInterceptor reConnectInterceptor;

    public static RetrofitHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitHelper();
            reConnectInterceptor = new ReConnectInterceptor();
        }
        // Falls back to ENVIRONMENT_PRODUCT when nothing is stored; any other value leaves baseURL
        // unchanged.
        int environment = SPUtil.getInt("environment",ENVIRONMENT_PRODUCT);

        switch (environment){
            case ENVIRONMENT_PRODUCT:
                baseURL = URL_PRODUCT;
                break;
            case ENVIRONMENT_DEV:
                baseURL = URL_DEV;
                break;
            default:
        }
        // A set "cyranex.server" system property overrides the environment choice.
        baseURL = System.getProperty("cyranex.server", baseURL);
        return instance;
    }

    public static RetrofitHelper init() {
        // Also replaces the shared ReConnectInterceptor, since getInstance makes a new one along
        // with the instance.
        instance = null;
        return getInstance();
    }

    /**
     * 把参数转变为json格式的请求体
     */
    public static RequestBody parseJsonBody(Map requestParams) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Serialises the map as a JSON object; ReConnectInterceptor sends {"flush_token": ...}
        // this way.
        return RequestBody.create(JSON, new Gson().toJson(requestParams));
    }

    /**
     * 把参数转变为json格式的请求体
     */
    public static RequestBody parseJsonBody(Object o) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(JSON, new Gson().toJson(o));
    }

    /**
     * Returns the whole asset decoded as UTF-8, or an empty string if opening or reading throws an
     * IOException.
     */
    public static String readFromAsset(String fileName) {
        try (InputStream inputStream = MyApplication.getInstance().getAssets().open(fileName)) {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }

            return outStream.toString(StandardCharsets.UTF_8.name());

        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public AccountApi getAccountApi() {
        if (mAccountApi == null) {
            // Built on first use with the baseURL of that moment; later URL changes need init to
            // take effect.
            mAccountApi = RetrofitFactory.createHttpApiService(baseURL, AccountApi.class,reConnectInterceptor);
        }
        return mAccountApi;
    }

    public MoneyApi getMoneyApi() {
        if (mMoneyApi == null) {
            mMoneyApi = RetrofitFactory.createHttpApiService(baseURL, MoneyApi.class,reConnectInterceptor);
        }
        return mMoneyApi;
    }

    public OrderApi getOrderApi() {
        if (mOrderApi == null) {
            mOrderApi = RetrofitFactory.createHttpApiService(baseURL, OrderApi.class,reConnectInterceptor);
        }
        return mOrderApi;
    }


}
