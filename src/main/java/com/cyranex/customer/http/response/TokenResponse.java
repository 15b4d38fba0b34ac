package com.cyranex.customer.http.response;

/**
 * Temporary credentials for the avatar upload to OSS. The field names are the JSON keys.
 */
public class TokenResponse {
    private String accessKeyId;

    private String accessKeySecret;

    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
