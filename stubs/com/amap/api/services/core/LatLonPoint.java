// Stand-in for the map vendor's search SDK LatLonPoint (com.amap.api.services.core): a latitude
// and longitude in degrees. Written from the app's callers only.
package com.amap.api.services.core;

public class LatLonPoint {

    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
