/*
 * Gson-mapped holder whose fields, apart from packageX, are named as their JSON keys.
 */
package com.cyranex.customer.http.response;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay request parameters, under WeChat's own key names.
 */
public class WeiXinPayResponse {
    private String appid;

    private String noncestr;

    /**
     * "package" is a Java keyword, so the field is named packageX and mapped back to the key here.
     */
    @SerializedName("package")
    private String packageX;

    private String partnerid;

    private String prepayid;

    private String sign;

    /**
     * Kept as text, exactly as received in the JSON.
     */
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
