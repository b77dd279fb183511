/* Stand-in for the legacy AMap location API (served versions lack it): the listener for fixes. */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
