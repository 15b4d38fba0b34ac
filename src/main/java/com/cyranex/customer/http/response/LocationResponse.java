package com.cyranex.customer.http.response;

/**
 * A courier's current position; both values are numeric text.
 */
public class LocationResponse {
    private String latitude;

    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
