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

    public int getType() {
        return type;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getBody() {
        return body;
    }
}
