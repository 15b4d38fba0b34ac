/*
 * Starts LocationService with a faked last-known GPS fix and checks what reaches the static fields
 * of DarenTempManager: the location and, as current place, the nearest one. Those fields are
 * shared by every test, so each test nulls what it asserts on before the service runs. The other
 * two tests advance the main looper past 61 seconds, so any one-minute periodic report would fire.
 * They check that a destroyed service that was started twice stops writing, and that a failing fix
 * keeps the last good one.
 */
package com.cyranex.customer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.TestEnv;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    @Test
    public void deviceLocationReachesTheCacheAndTheNearestPlaceBecomesCurrent() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing both fields makes the wait below prove that this run set them, not an earlier
        // test.
        DarenTempManager.setCurrentPoi(null);
        DarenTempManager.location = null;
        // This has to come before startCommand, so the service's first request already finds a
        // fix.
        lastKnownFix(app);

        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);

        // An exact == match works because the latitude is the same literal that lastKnownFix
        // stores.
        TestEnv.waitFor(() -> DarenTempManager.getCurrentPoi() != null
                && DarenTempManager.location != null && DarenTempManager.location.getLatitude() == 30.2746);
        assertEquals("市民广场", DarenTempManager.getCurrentPoi().getTitle());
    }

    private static void lastKnownFix(Application app) {
        // Without this permission the service cannot read the fix; the third test withdraws it
        // later.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2746);
        fix.setLongitude(120.1557);
        // The fix is stamped with the current time rather than left at 0.
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** A second start, then the service's end: no client of the first start reports any more. */
    @Test
    public void aRestartedServiceStopsReportingWhenDestroyed() {
        Application app = RuntimeEnvironment.getApplication();
        lastKnownFix(app);
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create();
        service.startCommand(0, 1);
        // Two starts on one instance, with start ids 1 and 2, so that a client from the first
        // start could outlive the second.
        service.startCommand(0, 2);
        // Runs the queued main-looper work, so both starts finish their setup before destroy.
        shadowOf(Looper.getMainLooper()).idle();

        service.destroy();
        // Cleared after destroy, so any later write by a leftover client shows up as a non-null
        // value.
        DarenTempManager.location = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        assertNull(DarenTempManager.location);
    }

    /** A fix that fails after a good one (the permission withdrawn) keeps the good one. */
    @Test
    public void aFailedFixKeepsTheLastGoodLocation() {
        Application app = RuntimeEnvironment.getApplication();
        DarenTempManager.location = null;
        lastKnownFix(app);
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create();
        service.startCommand(0, 1);
        // The good fix must land before the permission is withdrawn, or the test would prove
        // nothing.
        TestEnv.waitFor(() -> DarenTempManager.location != null);

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        // A delta of 0 demands the exact latitude of the first fix.
        assertEquals(30.2746, DarenTempManager.location.getLatitude(), 0);
        // Destroyed here so that its periodic work does not run on into later tests.
        service.destroy();
    }
}
