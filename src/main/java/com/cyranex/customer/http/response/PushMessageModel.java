package com.cyranex.customer.http.response;

import com.google.gson.annotations.SerializedName;

/**
 * Content of a push message. notification "NOTICE" asks for a system notification; type tells
 * the order event (see PushReceiver).
 */
public class PushMessageModel {
    private String notification;

    private int type;

    @SerializedName("order_id")
    private int orderId;

    private String body;

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
