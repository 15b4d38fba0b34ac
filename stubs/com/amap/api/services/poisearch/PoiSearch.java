// Stand-in for the map vendor's search SDK PoiSearch (com.amap.api.services.poisearch): searches
// the invented places in com/amap/api/services/places.json (a class-path resource) instead of the
// vendor's server. A place matches when its name or address contains the keyword (an empty
// keyword matches all) and, for a non-empty city, its city code equals the city; the type is not
// used. With a bound, only places within the radius (metres) of its centre are kept, nearest
// first; otherwise the list's order is kept. Pages are numbered from 1 (a page number below 1 is
// read as 1). searchPOIAsyn answers on the main looper through
// OnPoiSearchListener.onPoiSearched(result, 1000), 1000 meaning success.
// Written from the app's callers only.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Matching and paging run on the calling thread inside searchPOIAsyn, and only the listener call
 * is posted to the main looper; the vendor's SDK instead runs the search over the network away
 * from the calling thread.
 */
public class PoiSearch {

    private static final String PLACES = "/com/amap/api/services/places.json";
    private static List<PoiItem> places;

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored in this stub, whereas the vendor's client uses it to reach its
     * server.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(query, search());
        final OnPoiSearchListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    // The code is fixed at 1000 here, so callers never see the failure codes the
                    // vendor's SDK reports when a search goes wrong.
                    target.onPoiSearched(result, 1000);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        String keyword = query.keyword == null ? "" : query.keyword.trim().toLowerCase();
        final List<PoiItem> matches = new ArrayList<>();
        final List<Float> distances = new ArrayList<>();
        float[] distance = new float[1];
        for (PoiItem place : places()) {
            if (!keyword.isEmpty() && !place.getTitle().toLowerCase().contains(keyword)
                    && !place.getSnippet().toLowerCase().contains(keyword)) {
                continue;
            }
            if (query.city != null && !query.city.isEmpty() && !query.city.equals(place.getCityCode())) {
                continue;
            }
            if (bound != null) {
                Location.distanceBetween(bound.centre.getLatitude(), bound.centre.getLongitude(),
                        place.getLatLonPoint().getLatitude(), place.getLatLonPoint().getLongitude(), distance);
                if (distance[0] > bound.radius) {
                    continue;
                }
                // insert keeping nearest first
                int at = 0;
                while (at < distances.size() && distances.get(at) <= distance[0]) {
                    at++;
                }
                distances.add(at, distance[0]);
                matches.add(at, place);
            } else {
                matches.add(place);
            }
        }
        int from = Math.max(query.pageNum - 1, 0) * query.pageSize;
        int to = Math.min(from + query.pageSize, matches.size());
        return from >= to ? new ArrayList<PoiItem>() : new ArrayList<>(matches.subList(from, to));
    }

    private static synchronized List<PoiItem> places() {
        if (places == null) {
            List<PoiItem> list = new ArrayList<>();
            try (InputStream in = PoiSearch.class.getResourceAsStream(PLACES)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                JSONArray array = new JSONObject(out.toString("UTF-8")).getJSONArray("places");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject place = array.getJSONObject(i);
                    list.add(new PoiItem(place.getString("name"), place.getString("address"),
                            place.getString("adname"), place.getString("citycode"),
                            new LatLonPoint(place.getDouble("lat"), place.getDouble("lon"))));
                }
            } catch (IOException | JSONException | NullPointerException e) {
                throw new IllegalStateException("place list " + PLACES + " unreadable", e);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String type) {
            this(keyword, type, "");
        }

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        public String getQueryString() {
            return keyword;
        }
    }

    public static class SearchBound {

        private final LatLonPoint centre;
        private final int radius;

        public SearchBound(LatLonPoint centre, int radius) {
            this.centre = centre;
            this.radius = radius;
        }
    }
}
