package com.cyranex.customer.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    @Test
    public void deviceLocationReachesTheCacheAndTheNearestPlaceBecomesCurrent() {
        Application app = RuntimeEnvironment.getApplication();
        DarenTempManager.setCurrentPoi(null);
        DarenTempManager.location = null;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2746);
        fix.setLongitude(120.1557);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);

        TestEnv.waitFor(() -> DarenTempManager.getCurrentPoi() != null
                && DarenTempManager.location != null && DarenTempManager.location.getLatitude() == 30.2746);
        assertEquals("市民广场", DarenTempManager.getCurrentPoi().getTitle());
    }
}
