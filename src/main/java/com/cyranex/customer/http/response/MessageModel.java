package com.cyranex.customer.http.response;

import com.google.gson.annotations.SerializedName;

/**
 * A notification (type 1) or activity (type 3) message; lists come newest first.
 */
public class MessageModel {
    private int id;

    private String title;

    private String message;

    @SerializedName("created_at")
    private String createdAt;

    private String img;

    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
