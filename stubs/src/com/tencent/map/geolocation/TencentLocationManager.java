// Stand-in for Tencent's location SDK: reports the platform's last known fix once, with its city from Geocoder.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class TencentLocationManager {
    private static final int ERROR_NO_FIX = 404;
    private static TencentLocationManager sInstance;

    private final Context mContext;

    private TencentLocationManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TencentLocationManager(context);
        }
        return sInstance;
    }

    /**
     * Reports once, on the main looper. Returns 0: the request was taken.
     */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Location location = lastKnownLocation();
                if (location == null) {
                    listener.onLocationChanged(null, ERROR_NO_FIX, "no last known location");
                } else {
                    listener.onLocationChanged(new Fix(location, cityOf(location)), TencentLocation.ERROR_OK, "OK");
                }
            }
        });
        return 0;
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException e) {
                // No permission for this provider.
            }
        }
        return newest;
    }

    private String cityOf(Location location) {
        try {
            List<Address> addresses = new Geocoder(mContext).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getLocality();
            }
        } catch (IOException e) {
            // No geocoder service: the city stays unknown.
        }
        return null;
    }

    private static class Fix implements TencentLocation {
        private final Location mLocation;
        private final String mCity;

        Fix(Location location, String city) {
            mLocation = location;
            mCity = city;
        }

        @Override
        public String getCity() {
            return mCity;
        }

        @Override
        public double getLatitude() {
            return mLocation.getLatitude();
        }

        @Override
        public double getLongitude() {
            return mLocation.getLongitude();
        }
    }
}
