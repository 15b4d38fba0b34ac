package com.cyranex.customer.http.response;

/**
 * App version info of GET /v1/user/appInfo; only the "android" entry is read.
 */
public class VersionInfoResponse {
    private AndroidBean android;

    public AndroidBean getAndroid() {
        return android;
    }

    public void setAndroid(AndroidBean android) {
        this.android = android;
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

        public void setIs_force(int is_force) {
            this.is_force = is_force;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }
    }
}
