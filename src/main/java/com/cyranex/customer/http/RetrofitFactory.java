/*
 * Builds Retrofit service proxies over OkHttp clients, all with lenient Gson and RxJava2 call
 * adapters, except the XML variant. The two static interceptors, when set, replace the default
 * header-adding and response interceptors. They are read each time a client is built, so they must
 * be set before services are created, and TLSOkHttpClient reads them through the getters too. In
 * the http variants, application interceptors run in the order added: header interceptor, response
 * interceptor, the caller's extras, then LogInterceptor last. So the logger sees the request with
 * its Access-Token and sees each response before the interceptors added earlier. The https
 * variants hand client construction to TLSOkHttpClient.
 */
package com.cyranex.customer.http;

import com.cyranex.customer.utils.LogUtil;
import com.cyranex.customer.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Retrofit 工厂
 */
public class RetrofitFactory {

    public static final String TAG = RetrofitFactory.class.getCanonicalName();
    /**
     * A null field means the matching default interceptor class is used; a fresh default instance
     * is made for each client built.
     */
    private static Interceptor responseCookiesInterceptor,requestCookiesInterceptor;

    /**
     * 设置自定义的响应拦截器
     * @param responseCookiesInterceptor
     */
    public static void setResponseCookiesInterceptor(Interceptor responseCookiesInterceptor) {
        RetrofitFactory.responseCookiesInterceptor = responseCookiesInterceptor;
    }

    public static Interceptor getResponseCookiesInterceptor() {
        return responseCookiesInterceptor;
    }

    public static Interceptor getRequestCookiesInterceptor() {
        return requestCookiesInterceptor;
    }

    /**
     * 设置自定义的请求头拦截器
     *
     * @param requestCookiesInterceptor
     */
    public static void setRequestCookiesInterceptor(Interceptor requestCookiesInterceptor) {
        RetrofitFactory.requestCookiesInterceptor = requestCookiesInterceptor;
    }


    /**
     * 创建 https 需要安全证书的 Api 服务接口；
     *
     * @param baseUrl            接口根目录
     * @param certificates       安全证书
     * @param keyStoreType       密钥库类型
     * @param tClass             Api 接口类
     * @param <T>                bindingService 标识的类对象
     */
    public static <T> T createHttpsApiService(String baseUrl, Class<T> tClass, String[] certificates, String keyStoreType) {
        // Lenient mode lets the converter accept JSON that strict parsing would reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // TLSOkHttpClient returns null when it cannot build the client.
        OkHttpClient okHttpClient = TLSOkHttpClient.getSecurityOkHttpClient(certificates, keyStoreType);
        // This overload passes no extra interceptors, so the client has only TLSOkHttpClient's own
        // chain.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        return retrofit.create(tClass);
    }

    /**
     * 创建 https 需要安全证书的 Api 服务接口；
     *
     * @param baseUrl             接口根目录
     * @param certificates        安全证书
     * @param keyStoreType        密钥库类型
     * @param interceptors        设置拦截器
     * @param tClass              Api 接口类
     * @param <T>                 bindingService 标识的类对象
     */
    public static <T> T createHttpsApiService(String baseUrl, Class<T> tClass, String[] certificates, String keyStoreType, Interceptor... interceptors) {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient okHttpClient = TLSOkHttpClient.getSecurityOkHttpClient(certificates, keyStoreType, interceptors);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl) //将baseUrl添加到 Retorfit
                .addConverterFactory(GsonConverterFactory.create(gson)) // 使用 Gson 将返回数据封装为实体类；
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit.create(tClass);
    }

    /**
     * 创建 http Api 服务接口；
     *
     * @param baseUrl  接口根目录
     * @param tClass   Api 接口类
     * @param <T>      bindingService 标识的类对象
     */
    public static <T> T createHttpApiService(String baseUrl, Class<T> tClass) {
        final Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(requestCookiesInterceptor == null ? new AddCookiesInterceptor() : requestCookiesInterceptor)
                .addInterceptor(responseCookiesInterceptor == null ? new ReceivedCookiesInterceptor() : responseCookiesInterceptor)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);// 错误重连
        // Added last so the logged request already carries the Access-Token header added earlier
        // in the chain.
        builder.addInterceptor(new LogInterceptor());
        OkHttpClient okHttpClient = builder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit.create(tClass);
    }

    /**
     * 创建 http Api 服务接口；
     *
     * @param baseUrl  接口根目录
     * @param tClass   Api 接口类
     * @param <T>      bindingService 标识的类对象
     */
    public static <T> T createHttpApiService(String baseUrl, Class<T> tClass, Interceptor... interceptors) {
        final Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Unlike the overload above, this one has timeouts of 5000 milliseconds each rather than 10
        // seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(requestCookiesInterceptor == null ? new AddCookiesInterceptor() : requestCookiesInterceptor)
                .addInterceptor(responseCookiesInterceptor == null ? new ReceivedCookiesInterceptor() : responseCookiesInterceptor);
        // Extras sit between the cookie interceptors and the logger. With RetrofitHelper this is
        // the ReConnectInterceptor, so the requests it resends are logged again.
        for (int i = 0; i < interceptors.length; i++) {
            builder.addInterceptor(interceptors[i]);
        }
        builder.connectTimeout(5000L, TimeUnit.MILLISECONDS)
                .readTimeout(5000L, TimeUnit.MILLISECONDS)
                .writeTimeout(5000L, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);// 错误重连
        builder.addInterceptor(new LogInterceptor());
        OkHttpClient okHttpClient = builder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit.create(tClass);
    }

    /**
     * 创建 http Api 服务接口；
     *
     * @param baseUrl  接口根目录
     * @param tClass   Api 接口类
     * @param <T>      bindingService 标识的类对象
     */
    public static <T> T createHttpXMLApiService(String baseUrl, Class<T> tClass) {
        // Uses a default client with OkHttp's own timeouts and none of this class's interceptors,
        // so no Access-Token header is added.
        OkHttpClient okHttpClient = new OkHttpClient();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit.create(tClass);
    }


    /**
     * 收集响应中的 Set-Cookie 头
     */
    public static class ReceivedCookiesInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The response is passed back unchanged; headers("Set-Cookie") lists every Set-Cookie
            // header line separately.
            Response originalResponse = chain.proceed(chain.request());
            //这里获取请求返回的cookie
            if (!originalResponse.headers("Set-Cookie").isEmpty()) {
                HashSet<String> cookies = new HashSet<>();
                for (String header : originalResponse.headers("Set-Cookie")) {
                    cookies.add(header);
                }
            }
            return originalResponse;
        }
    }

    /**
     * 为每个请求添加 Access-Token 请求头
     */
    public static class AddCookiesInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            // Reads the stored access_token, or an empty string if none is saved. addHeader
            // appends rather than replaces, so ReConnectInterceptor removes this value before
            // setting a new one.
            builder.addHeader("Access-Token",SPUtil.getString("access_token",""));
            return chain.proceed(builder.build());

        }
    }

    /**
     * 实现OkHttp拦截器
     */
    public static class LogInterceptor implements Interceptor {

        private final String TAG = "LogInterceptor";

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            RequestBody requestBody = request.body();
            String content = null;
            if (requestBody != null) {
                // The body is written into a scratch buffer only to get its text for the log.
                Buffer buffer = new Buffer();

                requestBody.writeTo(buffer);
                // UTF-8 is used when there is no content type. If the content type lacks a charset
                // parameter, the platform default is used; "application/json; charset=utf-8"
                // yields UTF-8.
                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(Charset.defaultCharset());
                }
                content = buffer.readString(charset);
            }
            LogUtil.info(TAG, String.format("---------------发送请求---------------\nmethod：%s\nurl：%s\nheaders: %s\nbody：%s\n--------------------------------------------------------------------------------------------------------------------"
                    , request.method(), request.url(), request.headers(), content));
            Response response = chain.proceed(request);

            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Same clone technique as in ReConnectInterceptor: the logged copy is read, and the
            // real body stays unread for the caller.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer clone = source.buffer().clone();
            LogUtil.info(TAG, String.format("---------------返回报文---------------\nurl：%s\nheaders: %s\nbody：%s\n--------------------------------------------------------------------------------------------------------------------"
                    , request.url(), response.headers(), clone.readString(Charset.defaultCharset())));
            return response;
        }

    }


}
