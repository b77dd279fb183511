/* Stand-in for the legacy AMap location API (served versions lack it): a fix with its city. With no
   location service here, none is ever made. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private String city;

    public AMapLocation(String provider) {
        super(provider);
    }

    /**
     * Always null here; AMap gives the fix's city.
     */
    public String getCity() {
        return city;
    }
}
