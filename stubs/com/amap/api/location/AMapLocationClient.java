// Stand-in for the map vendor's location SDK AMapLocationClient (com.amap.api.location): reports
// the device's location from Android's LocationManager (the newest last known fix of any
// provider) to the listener on the main looper, at once on startLocation and then every
// option interval until stopLocation / onDestroy. Without a location permission or without any
// last known fix it reports an AMapLocation with a non-zero error code (see AMapLocation).
// Written from the app's callers only.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AMapLocationClient {

    private static final String PLACES = "/com/amap/api/services/places.json";
    private static final float CITY_RANGE_METRES = 50_000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = lastFix();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
            handler.postDelayed(this, option.getInterval());
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stopLocation() {
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation lastFix() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new AMapLocation("none", 12, "no location permission");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation("none", 12, "no location permission");
        }
        if (newest == null) {
            return new AMapLocation("none", 13, "no last known location from any provider");
        }
        AMapLocation location = new AMapLocation(newest);
        location.setCityCode(cityCode(newest));
        return location;
    }

    /** City code of the nearest listed place within CITY_RANGE_METRES, else "". */
    private static String cityCode(Location fix) {
        String code = "";
        float best = CITY_RANGE_METRES;
        try (InputStream in = AMapLocationClient.class.getResourceAsStream(PLACES)) {
            if (in == null) {
                return code;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONArray places = new JSONObject(out.toString("UTF-8")).getJSONArray("places");
            float[] distance = new float[1];
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                Location.distanceBetween(fix.getLatitude(), fix.getLongitude(),
                        place.getDouble("lat"), place.getDouble("lon"), distance);
                if (distance[0] <= best) {
                    best = distance[0];
                    code = place.getString("citycode");
                }
            }
        } catch (Exception e) {
            // an unreadable list leaves the city code empty
        }
        return code;
    }
}
