package com.cyranex.customer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyranex.customer.http.HttpResult;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.RetrofitHelper;
import com.cyranex.customer.http.response.UserInfo;
import com.cyranex.customer.utils.SPUtil;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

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
     * Starts the local server once (per test class loader) and points the app at it.
     */
    public static synchronized LocalServer server() {
        if (server == null) {
            server = LocalServer.start(0);
        }
        System.setProperty("cyranex.server", server.baseUrl());
        RetrofitHelper.init();
        return server;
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
