// Stand-in for the map vendor's location SDK AMapLocation (com.amap.api.location): one fix as
// AMapLocationClient reports it. Latitude and longitude are those of the android.location.Location
// it copies. Error code 0 means a fix; 12 means no location permission, 13 no last known fix from
// any provider (latitude and longitude are then 0). The city code is the one of the nearest place
// in the place-search list (com/amap/api/services/places.json) when one lies within 50 km, else
// empty. Written from the app's callers only.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "success";
    private String cityCode = "";

    AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCityCode() {
        return cityCode;
    }
}
