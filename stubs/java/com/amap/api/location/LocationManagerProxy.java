/* Stand-in for the legacy AMap location API (served versions lack it): no location service runs here,
   so a request is accepted and no fix ever comes. */
package com.amap.api.location;

import android.content.Context;

public class LocationManagerProxy {

    private static LocationManagerProxy instance;

    private LocationManagerProxy() {
    }

    public static synchronized LocationManagerProxy getInstance(Context context) {
        if (instance == null) {
            instance = new LocationManagerProxy();
        }
        return instance;
    }

    /**
     * Ignores its arguments and never calls listener; AMap starts sending fixes.
     */
    public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
    }

    public void removeUpdates(AMapLocationListener listener) {
    }
}
