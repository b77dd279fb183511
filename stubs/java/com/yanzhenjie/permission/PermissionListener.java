/* Stand-in for AndPermission 1.0.x (served 1.0.7 lacks checkPermission and the static
   onRequestPermissionsResult the app calls): the result of a permission request. */
package com.yanzhenjie.permission;

public interface PermissionListener {
    void onSucceed(int requestCode);

    void onFailed(int requestCode);
}
