package com.cyranex.customer.http.response;

/**
 * Tokens of a login, a code check or a token refresh. The field names are the JSON keys.
 */
public class LoginResponse {
    private String access_token;

    private String flush_token;

    private String invite_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getFlush_token() {
        return flush_token;
    }

    public String getInvite_token() {
        return invite_token;
    }
}
