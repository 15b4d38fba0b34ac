package com.cyranex.customer.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.utils.LogUtil;

/**
 * Service that takes a location fix about once a minute. It stores each fix in
 * DarenTempManager.location (a failed one only while none is stored) and stores the nearest POI
 * within 300 m as the current POI.
 */
public class LocationService extends Service {

	private final String TAG = LocationService.class.getSimpleName();

	private AMapLocationClient mClient;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A repeated start replaces the client, so the earlier one is released first.
		if (mClient != null) {
			mClient.stopLocation();
			mClient.onDestroy();
		}
		mClient = new AMapLocationClient(getApplicationContext());
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// The interval is in milliseconds, so 60_000 gives one fix per minute.
		option.setInterval(60_000);
		mClient.setLocationOption(option);
		mClient.setLocationListener(amapLocation -> {
			LogUtil.info("background_location", "getLocationData:" + amapLocation.getLongitude() + "," + amapLocation.getLatitude());
			LogUtil.info("background_location", "error:" + amapLocation.getErrorInfo());
			LogUtil.info("background_location", "error:" + amapLocation.getErrorCode());
			// A failed fix keeps the last location. While there is none it is stored all the same,
			// as SelectAddressActivity reads the city code from it.
			if (amapLocation.getErrorCode() != 0 && DarenTempManager.location != null) {
				return;
			}
			DarenTempManager.location = amapLocation;
			// The keyword and type are both empty, so the 300 m bound alone limits the search. A
			// page size of 1 keeps only the first hit.
			PoiSearch.Query query = new PoiSearch.Query("", "");
			PoiSearch poiSearch = new PoiSearch(LocationService.this, query);
			query.setPageSize(1);
			query.setPageNum(1);
			// LatLonPoint takes latitude first, the reverse of the "longitude,latitude" order in
			// the log line above. The radius is in metres.
			poiSearch.setBound(new PoiSearch.SearchBound(
					new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude()), 300));
			poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
				@Override
				public void onPoiSearched(PoiResult poiResult, int i) {
					// No POI nearby or a failed search leaves the current POI unchanged
					if (poiResult != null && poiResult.getPois() != null && !poiResult.getPois().isEmpty()) {
						DarenTempManager.setCurrentPoi(poiResult.getPois().get(0));
					}
				}

				@Override
				public void onPoiItemSearched(PoiItem poiItem, int i) {

				}
			});
			poiSearch.searchPOIAsyn();
		});
		mClient.startLocation();
		// START_STICKY lets the system recreate the service after killing it, and onStartCommand
		// then runs again with a null intent.
		return START_STICKY;
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		// From Android O on, the notification is posted to the channel with this id.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			startForeground(1, new Notification.Builder(getApplicationContext(), "com.dddren.enduser").build());
		}
	}

	@Override
	public void onTrimMemory(int level) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stop updates before releasing the client.
		mClient.stopLocation();
		mClient.onDestroy();
	}

}
