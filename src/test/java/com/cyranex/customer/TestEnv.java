package com.cyranex.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import butterknife.internal.DebouncingOnClickListener;

import com.cyranex.customer.http.HttpResult;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.RetrofitFactory;
import com.cyranex.customer.http.RetrofitHelper;
import com.cyranex.customer.http.response.LoginResponse;
import com.cyranex.customer.http.response.UserInfo;
import com.cyranex.customer.utils.SPUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.channel.a.a;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import localserver.LocalServer;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared test setup: the local server, a logged-in session, and waiting for answers.
 */
public final class TestEnv {
    public static final String MOBILE = "13800000000";
    public static final String PASSWORD = "abc12345";

    private static LocalServer server;

    private TestEnv() {
    }

    /**
     * Starts the local server once (per test class loader) and points the app at it. Screens
     * earlier tests left open are unsubscribed from the shared EventBus first, and ButterKnife's
     * clicks are on again.
     */
    public static synchronized LocalServer server() {
        forgetEarlierScreens();
        if (server == null) {
            server = LocalServer.start(0);
        }
        System.setProperty("cyranex.server", server.baseUrl());
        RetrofitHelper.init();
        return server;
    }

    /**
     * EventBus is static and outlives a test, the application does not: activities and fragments
     * of an earlier test's application would still answer this test's events.
     */
    private static void forgetEarlierScreens() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
                Activity host = subscriber instanceof Activity ? (Activity) subscriber
                        : subscriber instanceof Fragment ? ((Fragment) subscriber).getActivity() : null;
                if (host != null && host.getApplication() != app) {
                    EventBus.getDefault().unregister(subscriber);
                }
            }
            // ButterKnife turns clicks back on with a posted task, which an ended test drops.
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * From now on the app's clients record each answer as "URL BODY", the body first rewritten by
     * edit; answers(null) ends it.
     */
    public static List<String> answers(UnaryOperator<String> edit) {
        List<String> answered = new CopyOnWriteArrayList<>();
        RetrofitFactory.setResponseCookiesInterceptor(edit == null ? null : chain -> {
            Response response = chain.proceed(chain.request());
            String body = edit.apply(response.body().string());
            answered.add(chain.request().url() + " " + body);
            return response.newBuilder().body(ResponseBody.create(response.body().contentType(), body)).build();
        });
        RetrofitHelper.init();
        return answered;
    }

    /** Sends the app a push message (its JSON content) the way the push service delivers it. */
    public static void push(String content) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(app.getPackageName())
                .putExtra("messageId", "m1").putExtra("title", "订单消息").putExtra("content", content));
        waitFor(() -> true);
    }

    /**
     * The intent WeChat starts a callback screen with: the response plus the message fields and
     * checksum the SDK's handleIntent checks.
     */
    public static Intent weChatAnswer(Class<? extends Activity> callback, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        int sdkVersion = 638058496;
        return new Intent(RuntimeEnvironment.getApplication(), callback).putExtras(bundle)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, sdkVersion)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM, a.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
    }

    /**
     * Logs the seeded account in through the app's own requests, storing the tokens and caching
     * the user as PWDLoginFragment does.
     */
    public static void login() {
        server();
        AtomicReference<Object> outcome = new AtomicReference<>();
        NetworkRequest.passwordLogin(MOBILE, PASSWORD)
                .concatMap(response -> {
                    if (response.getErrorCode() != 200) {
                        throw new IllegalStateException("login: " + response.getErrorMsg());
                    }
                    SPUtil.putString("access_token", response.getData().getAccess_token());
                    SPUtil.putString("flush_token", response.getData().getFlush_token());
                    SPUtil.putString("invite_token", response.getData().getInvite_token());
                    return NetworkRequest.getUserInfo();
                })
                .subscribe(result -> outcome.set(result), outcome::set);
        waitFor(() -> outcome.get() != null);
        if (outcome.get() instanceof Throwable) {
            throw new AssertionError("login failed", (Throwable) outcome.get());
        }
        @SuppressWarnings("unchecked")
        HttpResult<UserInfo> info = (HttpResult<UserInfo>) outcome.get();
        if (info.getErrorCode() != 200) {
            throw new AssertionError("user info: " + info.getErrorMsg());
        }
        DarenTempManager.setUserInfo(info.getData());
    }

    /** Logs another seeded account in with the shared password, keeping its token as the login screens do. */
    public static void loginAs(String mobile) {
        server();
        AtomicReference<HttpResult<LoginResponse>> login = new AtomicReference<>();
        NetworkRequest.passwordLogin(mobile, PASSWORD).subscribe(login::set);
        waitFor(() -> login.get() != null);
        SPUtil.putString("access_token", login.get().getData().getAccess_token());
    }

    /** Signs a new account up with the SMS code the server sent, keeping its token. */
    public static void signUp(String mobile) {
        LocalServer local = server();
        AtomicReference<HttpResult<LoginResponse>> login = new AtomicReference<>();
        NetworkRequest.sendVerifyCode(mobile, 3)
                .concatMap(sent -> NetworkRequest.mobileLogin(mobile, local.lastSmsCode(mobile, 3)))
                .subscribe(login::set);
        waitFor(() -> login.get() != null);
        SPUtil.putString("access_token", login.get().getData().getAccess_token());
    }

    /** Sets the logged-in account's password back to the shared one, for the other tests. */
    public static void restorePassword() {
        AtomicReference<Object> restored = new AtomicReference<>();
        NetworkRequest.setPassword(PASSWORD).subscribe(restored::set);
        waitFor(() -> restored.get() != null);
    }

    /**
     * Points the setting at a local port where nothing listens; RetrofitHelper.init() makes the
     * API clients follow it.
     */
    public static void pointAtClosedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("cyranex.server", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    /**
     * Idles the main looper until the condition holds; fails after about 10 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
