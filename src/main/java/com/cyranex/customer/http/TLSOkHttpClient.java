/*
 * Builds an OkHttpClient whose TLS connections are checked by a trust manager that
 * TLSCertificateFactory makes from the given certificates and key store type, with sockets from
 * NoSSLv3SocketFactory. It adds the same header and response interceptors RetrofitFactory uses,
 * another ReceivedCookiesInterceptor, then the caller's interceptors, and sets 20-second read and
 * connect timeouts. Any exception while building is logged and null is returned. RetrofitFactory's
 * https methods pass that result straight to Retrofit.
 */
package com.cyranex.customer.http;

import com.cyranex.customer.http.SSLSocket.NoSSLv3SocketFactory;
import com.cyranex.customer.http.SSLSocket.TLSCertificateFactory;
import com.cyranex.customer.utils.LogUtil;

import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class TLSOkHttpClient {
    private static final String TAG = "TLSOkHttpClient";
    public static OkHttpClient getSecurityOkHttpClient(String[] certificates, String keyStoreType, Interceptor... interceptors) {

        try {
            // Requests a context for the TLS protocol family; the socket factory wrapper is
            // applied to it below.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // The trust manager comes from the given certificate assets and key store type, and
            // server checks delegate to it.
            final TLSCertificateFactory tlsCertificateFactory = TLSCertificateFactory.BKSBuild(certificates, keyStoreType);
            final X509TrustManager trustManager = tlsCertificateFactory.getX509TrustManager();

            //使用信任管理器创建一个通信
            sslContext.init(null, new TrustManager[]{
                    new X509TrustManager() {
                        // Reports the same accepted issuers as the certificate-based trust
                        // manager.
                        public X509Certificate[] getAcceptedIssuers() {
                            return trustManager.getAcceptedIssuers();
                        }

                        public void checkClientTrusted(
                                X509Certificate chain[],
                                String authType) throws CertificateException {
                            try {
                                trustManager.checkClientTrusted(chain, authType);
                            } catch (CertificateException e) {
                                LogUtil.error(TAG, e.toString());
                            }

                        }

                        public void checkServerTrusted(
                                X509Certificate chain[],
                                String authType) throws CertificateException {
                            // A null chain and a zero-length chain both raise
                            // IllegalArgumentException with the same message, before the delegate
                            // is consulted.
                            if (chain == null) {
                                throw new IllegalArgumentException("certificate is null or empty");
                            } else if (chain != null && chain.length != 0) {
                                // A null or empty auth type raises IllegalArgumentException; only
                                // a non-empty chain with an auth type reaches the delegate.
                                if (authType != null && authType.length() != 0) {
                                    try {
                                        trustManager.checkServerTrusted(chain, authType);
                                    } catch (CertificateException e) {
                                        // The delegate's failure becomes a CertificateException
                                        // with a fixed message, and the original exception is not
                                        // attached as its cause.
                                        throw new CertificateException("certificate is not trust");
                                    }
                                } else {
                                    throw new IllegalArgumentException("authtype is null or empty");
                                }
                            } else {
                                throw new IllegalArgumentException("certificate is null or empty");
                            }
                        }
                    }
            }, new SecureRandom());

            //创建OKHttp对象
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .sslSocketFactory(new NoSSLv3SocketFactory(sslContext), trustManager)
                    .addInterceptor(RetrofitFactory.getRequestCookiesInterceptor() == null ? new RetrofitFactory.AddCookiesInterceptor() : RetrofitFactory.getRequestCookiesInterceptor())
                    .addInterceptor(RetrofitFactory.getResponseCookiesInterceptor() == null ? new RetrofitFactory.ReceivedCookiesInterceptor() : RetrofitFactory.getResponseCookiesInterceptor())
                    .addInterceptor(new RetrofitFactory.ReceivedCookiesInterceptor());// 设置拦截器，获取返回的 cookie;
            // A null interceptors array is allowed here and simply adds nothing.
            if (interceptors != null) {
                for (int i = 0; i < interceptors.length; i++) {
                    builder.addInterceptor(interceptors[i]);
                }
            }
            // The write timeout is not set here, so it keeps OkHttp's default.
            return builder
                            .readTimeout(20L,TimeUnit.SECONDS)
                            .connectTimeout(20L,TimeUnit.SECONDS)
                            .build();
        } catch (Exception ex) {
            // Catches failures from certificate loading, trust manager creation and SSLContext
            // setup alike.
            LogUtil.error(TAG, ex.toString());
        }
        return null;
    }
}
