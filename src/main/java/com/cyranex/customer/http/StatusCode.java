/*
 * Named integer status codes; ReConnectInterceptor compares TOKEN_EXPIRE with each response's code
 * field.
 */
package com.cyranex.customer.http;

public class StatusCode {

    public static final int NETWORK_ERROR = 102;

    public static final int BAD_REQUEST = 103;
    /**
     * 未登录
     */
    public static final int USER_NOT_LOGIN = 104;

    //token过期
    public static final int TOKEN_EXPIRE = 4123;

}
