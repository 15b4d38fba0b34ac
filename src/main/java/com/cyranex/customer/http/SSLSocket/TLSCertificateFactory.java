/*
 * Builds an X509TrustManager that trusts only the X.509 certificates read from the named app
 * assets. The static BKSBuild creates an instance holding a copy of the asset names and the key
 * store type, and getX509TrustManager then loads every certificate into a new empty key store of
 * that type. A trust manager factory built on that store provides the result. Any I/O,
 * certificate, key store or provider error is logged and turns the result into null.
 */
package com.cyranex.customer.http.SSLSocket;

import android.os.Build;

import com.cyranex.customer.MyApplication;
import com.cyranex.customer.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TLSCertificateFactory {
    private  static  final String TAG = "TLSCertificateFactory";
    /**
     * Asset file names; each one is also the alias of its certificate entry in the key store.
     */
    private String[] mCertificates;
    /**
     * Key store type passed to KeyStore.getInstance, for example "BKS".
     */
    private String mType;
    private TLSCertificateFactory(String[] certificates, String type) {
        mCertificates = certificates.clone();
        mType = type;
    }

    public static TLSCertificateFactory BKSBuild(String[] certificates, String type) {

        return new TLSCertificateFactory(certificates, type);
    }

    /**
     * Returns null rather than throwing when a certificate can't be read or the key store type or
     * provider is unavailable, so callers must check for null.
     */
    public X509TrustManager getX509TrustManager() {
        if(mCertificates == null) {
            return null;
        }

        X509TrustManager trustManager = null;
        try {
            KeyStore keyStore = KeyStore.getInstance(mType);
            // An empty in-memory store must be loaded before entries can be added;
            // setCertificateEntry on an unloaded store throws KeyStoreException.
            keyStore.load(null,null);
            for (String certificate : mCertificates) {
                InputStream ins = MyApplication.getInstance().getResources().getAssets().open(certificate);
                // Above Android O the default X.509 provider is used; on O and below the "BC"
                // provider is requested by name, which throws NoSuchProviderException if it is
                // absent.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.O){
                    keyStore.setCertificateEntry(certificate, CertificateFactory.getInstance("X.509").generateCertificate(ins));
                }else {
                    keyStore.setCertificateEntry(certificate, CertificateFactory.getInstance("X.509","BC").generateCertificate(ins));
                }

                ins.close();
            }
            TrustManagerFactory managerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            managerFactory.init(keyStore);
            // Only the first trust manager the factory returns is used, and it is cast to
            // X509TrustManager.
            trustManager = (X509TrustManager) managerFactory.getTrustManagers()[0];
        } catch (IOException ex) {
            LogUtil.error(TAG,ex);
        } catch (NoSuchAlgorithmException ex) {
            LogUtil.error(TAG,ex);
        } catch (CertificateException ex) {
            LogUtil.error(TAG,ex);
        } catch (KeyStoreException ex) {
            LogUtil.error(TAG,ex);
        } catch (NoSuchProviderException ex) {
            LogUtil.error(TAG,ex);
        }
        return trustManager;
    }



}
