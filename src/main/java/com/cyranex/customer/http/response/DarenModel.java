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

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLevel() {
        return level;
    }

    public int getServiceTime() {
        return serviceTime;
    }

    public boolean isFavorite() {
        return isFavorite == 1;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }
}
