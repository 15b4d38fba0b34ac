// Stand-in for the map vendor's location SDK AMapLocationListener (com.amap.api.location): gets
// each fix AMapLocationClient reports. Written from the app's callers only.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
