/*
 * Runs four Robolectric tests against a separate LocalServer. setUp logs in, stores both tokens
 * and sleeps past their lifetime, so each test's first request meets an expired access token. The
 * tests check that getUserInfo is refreshed and replayed, that two overlapping requests need only
 * one refresh, and that a refresh the server refuses or answers with HTTP 500 hands back the
 * expiry code and starts LoginActivity. tearDown stops this server and points the app back at the
 * shared one.
 */
package com.cyranex.customer.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyranex.customer.TestEnv;
import com.cyranex.customer.http.response.UserInfo;
import com.cyranex.customer.ui.account.LoginActivity;
import com.cyranex.customer.utils.SPUtil;

import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Expired tokens (code 4123) against a server whose access tokens live one second.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {
    private LocalServer shortLived;

    @Before
    public void setUp() throws Exception {
        shortLived = LocalServer.start(0, 1);
        System.setProperty("cyranex.server", shortLived.baseUrl());
        // Rebuilds the API clients so they use the address just set.
        RetrofitHelper.init();
        AtomicReference<HttpResult<com.cyranex.customer.http.response.LoginResponse>> login = new AtomicReference<>();
        NetworkRequest.passwordLogin(TestEnv.MOBILE, TestEnv.PASSWORD).subscribe(login::set);
        TestEnv.waitFor(() -> login.get() != null);
        SPUtil.putString("access_token", login.get().getData().getAccess_token());
        SPUtil.putString("flush_token", login.get().getData().getFlush_token());
        // 1.5 s exceeds the one-second lifetime with margin, so the stored access token has
        // expired when each test begins.
        Thread.sleep(1500);
    }

    @After
    public void tearDown() {
        shortLived.stop();
        // Restores the shared server and rebuilds the clients for the test classes that run later.
        TestEnv.server();
    }

    private HttpResult<UserInfo> userInfo() {
        AtomicReference<HttpResult<UserInfo>> answer = new AtomicReference<>();
        NetworkRequest.getUserInfo().subscribe(answer::set);
        TestEnv.waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestReplayed() {
        // Kept to show that the replayed request ran with a new token, not the expired one.
        String expired = SPUtil.getString("access_token", "");

        HttpResult<UserInfo> answer = userInfo();

        assertEquals(200, answer.getErrorCode());
        assertEquals(TestEnv.MOBILE, answer.getData().getMobile());
        assertNotEquals(expired, SPUtil.getString("access_token", ""));
    }

    @Test
    public void concurrentExpiredRequestsRefreshOnce() {
        AtomicReference<HttpResult<UserInfo>> first = new AtomicReference<>();
        AtomicReference<HttpResult<UserInfo>> second = new AtomicReference<>();
        // Both requests are subscribed before any waiting, so they can be in flight with the same
        // expired token at once.
        NetworkRequest.getUserInfo().subscribe(first::set);
        NetworkRequest.getUserInfo().subscribe(second::set);
        TestEnv.waitFor(() -> first.get() != null && second.get() != null);

        assertEquals(200, first.get().getErrorCode());
        assertEquals(200, second.get().getErrorCode());
        assertNull("a second refresh with the used flush token would fail and open login",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void failedRefreshLeadsToLogin() {
        // A flush token the server never issued makes the refresh call fail.
        SPUtil.putString("flush_token", "no-such-token");

        HttpResult<UserInfo> answer = userInfo();

        // The caller gets the expiry code 4123 itself rather than a replayed result.
        assertEquals(4123, answer.getErrorCode());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void refreshAnsweredWithAnHttpErrorLeadsToLogin() {
        // Passes every answer through unchanged except the refresh call, whose status is turned
        // into 500 while its body is kept.
        RetrofitFactory.setResponseCookiesInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            return chain.request().url().encodedPath().endsWith("/token/refresh")
                    ? response.newBuilder().code(500).message("Server Error").build() : response;
        });
        RetrofitHelper.init();
        try {
            HttpResult<UserInfo> answer = userInfo();

            assertEquals(4123, answer.getErrorCode());
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            // Removes the interceptor even when an assertion fails, so later tests get unaltered
            // answers.
            TestEnv.answers(null);
        }
    }
}
