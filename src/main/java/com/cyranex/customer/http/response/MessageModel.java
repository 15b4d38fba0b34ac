/*
 * Gson-mapped message in which every field matches its JSON key except createdAt.
 */
package com.cyranex.customer.http.response;

import com.google.gson.annotations.SerializedName;

/**
 * A notification (type 1) or activity (type 3) message; lists come newest first.
 */
public class MessageModel {
    private int id;

    private String title;

    private String message;

    /**
     * Read from the JSON key "created_at".
     */
    @SerializedName("created_at")
    private String createdAt;

    private String img;

    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
