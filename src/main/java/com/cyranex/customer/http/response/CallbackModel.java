/*
 * Carries a token and a file name, which Gson writes under the keys x:access_token and
 * x:file_name; there are no getters.
 */
package com.cyranex.customer.http.response;

import com.google.gson.annotations.SerializedName;

public class CallbackModel {
    @SerializedName("x:access_token")
    String token;

    @SerializedName("x:file_name")
    String fileName;

    public CallbackModel(String token, String fileName) {
        this.token = token;
        this.fileName = fileName;
    }
}
