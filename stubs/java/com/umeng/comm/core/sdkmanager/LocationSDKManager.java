/* Stand-in for the Umeng Community SDK (not served by any registry): holds the location provider the
   community uses. */
package com.umeng.comm.core.sdkmanager;

import com.umeng.comm.ui.location.DefaultLocationImpl;

public class LocationSDKManager {

    private static final LocationSDKManager INSTANCE = new LocationSDKManager();
    private DefaultLocationImpl current;

    public static LocationSDKManager getInstance() {
        return INSTANCE;
    }

    public void addAndUse(DefaultLocationImpl impl) {
        current = impl;
    }
}
