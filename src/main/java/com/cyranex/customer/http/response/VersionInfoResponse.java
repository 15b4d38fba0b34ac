package com.cyranex.customer.http.response;

/**
 * App version info of GET /v1/user/appInfo; only the "android" entry is read.
 */
public class VersionInfoResponse {
    private AndroidBean android;

    public AndroidBean getAndroid() {
        return android;
    }

    public static class AndroidBean {
        /**
         * 1 forces the update when version is above the installed versionCode.
         */
        private int is_force;

        private int version;

        private String download_url;

        public int getIs_force() {
            return is_force;
        }

        public int getVersion() {
            return version;
        }

        public String getDownload_url() {
            return download_url;
        }
    }
}
