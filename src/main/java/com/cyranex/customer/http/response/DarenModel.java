package com.cyranex.customer.http.response;

/**
 * A courier as listed among favourites or found by mobile. The field names are the JSON keys.
 */
public class DarenModel {
    private int id;

    private String name;

    private String avatar;

    private String level;

    private int serviceTime;

    /**
     * 1 when the user has this courier among favourites.
     */
    private int isFavorite;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(int serviceTime) {
        this.serviceTime = serviceTime;
    }

    public boolean isFavorite() {
        return isFavorite == 1;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }
}
