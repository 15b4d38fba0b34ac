/*
 * Generic envelope for server replies: an int code, a message and a typed data payload. Success is
 * defined solely as code 200.
 */
package com.cyranex.customer.http;

public class HttpResult<T> {

    /**
     * Public so DarenObserver can read it from an untyped Gson parse of an error body.
     */
    public int code ;
    private boolean isSuccess;

    private String msg;
    private T data;

    public void setErrorMsg(String errMsg) {
        this.msg = errMsg;
    }

    public T getData() {
        return data;
    }

    public String getErrorMsg() {
        return msg;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        if(code == 200) {
            return true;
        } else {
            return false;
        }
    }

    public int getErrorCode() {
        return code;
    }
}
