package com.yc.weatheralarm.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.yc.weatheralarm.location.LocationServiceStatus;

import app.ui.AndroidVersion;
import app.ui.PreferenceHelper;

import androidx.core.content.ContextCompat;

/** Helpers for location permissions, location settings and the stored location status */
public final class LocationUtils {

    /**
     * Byte, request code for location permissions result
     */
    public static final byte LOCATION_PERMISSIONS_REQUEST = (byte) 100;

    /**
     * Byte, request code for background location permission result on sdk ge 29
     */
    public static final byte BACKGROUND_LOCATION_PERMISSIONS_REQUEST = (byte) 101;

    /**
     * Preference key under which the flag for requested location updates is stored.
     */
    public static final String KEY_UPDATES_REQUESTED = "com.example.android.location"
            + ".KEY_UPDATES_REQUESTED";
    public static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    public static final int MILLISECONDS_PER_SECOND = 1000;
    public static final int UPDATE_INTERVAL_IN_SECONDS = 30;
    /**
     * 1000 ms times 30 s gives 30000 ms between regular location updates.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS =
            MILLISECONDS_PER_SECOND * UPDATE_INTERVAL_IN_SECONDS;
    /**
     * Fastest accepted update interval, one second, matching FAST_CEILING_IN_SECONDS.
     */
    public static final long FAST_INTERVAL_CEILING_IN_MILLISECONDS = 1000;
    public static final int FAST_CEILING_IN_SECONDS = 1;
    /**
     * Minimum movement in meters before a new location update is delivered.
     */
    public static final float UPDATE_DISTANCE_METERS = 100;
    public static final String EMPTY_STRING = "";


    /**
     * Get if user granted location permission
     *
     * @param context the context
     * @return true if system permission is granted.
     */
    public static boolean isSystemLocationPermissionGranted(Context context) {
        // Both fine and coarse location must be granted; either one alone yields false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Get if user granted background location permission on sdk ge 29
     *
     * @param context the context
     * @return true if required system permission is granted on runtime.
     */
    public static boolean isBackgroundLocationPermissionGranted(Context context) {
        // Background location became a separate runtime permission from API level 29.
        if (AndroidVersion.sdkInt >= 29) {
            return ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    == PackageManager.PERMISSION_GRANTED;
        } else {//permission is granted on install time on lower sdk<29
            // Below API 29 background access comes with the foreground grant, so nothing is
            // checked here.
            return true;
        }
    }


    /**
     * Get if user disabled the location access on device
     *
     * @return true if location is on device enabled.
     */
    public static boolean isLocationOnDeviceEnabled() {
        // Uses the application context from InjectorUtils, so this works without a caller context.
        LocationManager locationManager =
                (LocationManager) InjectorUtils.getAppContext()
                        .getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; a device with just network location enabled reports
        // false.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Stores the location service status as its ordinal in the preferences
     *
     * @param context the context
     * @param status  the status to store
     */
    public static void setLocationServiceStatus(Context context, LocationServiceStatus status) {
        Context applicationContext = context.getApplicationContext();
        // The status is stored by ordinal, so reordering LocationServiceStatus constants changes
        // the meaning of stored values.
        int locationStatusVal = status.ordinal();
        PreferenceHelper.putInt(locationStatusVal,
                applicationContext, "user_confirmed_location_service_usage");
    }

    /**
     * Reads the stored ordinal back; UKNOWN is returned when nothing has been stored yet.
     */
    public static LocationServiceStatus getLocationServiceStatus(Context context) {
        Context applicationContext = context.getApplicationContext();
        int ordinal = PreferenceHelper
                .getInt(LocationServiceStatus.UKNOWN.ordinal(),
                        applicationContext, "user_confirmed_location_service_usage");
        // An ordinal outside the current enum range throws ArrayIndexOutOfBoundsException.
        return LocationServiceStatus.values()[ordinal];
    }
}
