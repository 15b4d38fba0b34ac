// Stand-in for the map vendor's search SDK PoiItem (com.amap.api.services.core): one place found
// by PoiSearch, from the list in com/amap/api/services/places.json. Title is the place's name,
// snippet its address, ad name its district. Written from the app's callers only.
package com.amap.api.services.core;

public class PoiItem {

    private final String title;
    private final String snippet;
    private final String adName;
    private final String cityCode;
    private final LatLonPoint latLonPoint;

    public PoiItem(String title, String snippet, String adName, String cityCode, LatLonPoint latLonPoint) {
        this.title = title;
        this.snippet = snippet;
        this.adName = adName;
        this.cityCode = cityCode;
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getAdName() {
        return adName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /** The name, as SelectAddressActivity logs the found list. */
    @Override
    public String toString() {
        return title;
    }
}
