/*
 * Wraps one string that Gson reads from the app_str key into infoStr, exposed through a getter and
 * setter.
 */
package com.cyranex.customer.http.response;

import com.google.gson.annotations.SerializedName;

public class GetAliAuthResponse {
    @SerializedName("app_str")
    private String infoStr;

    public String getInfoStr() {
        return infoStr;
    }

    public void setInfoStr(String infoStr) {
        this.infoStr = infoStr;
    }
}
