/* Stand-in for the Umeng Update SDK (not served by any registry): the result of an update check. */
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
