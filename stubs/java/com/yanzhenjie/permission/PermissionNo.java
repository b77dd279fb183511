/* Stand-in for AndPermission 1.0.x (served 1.0.7 lacks checkPermission and the static
   onRequestPermissionsResult the app calls): marks the method to call when the
   permissions asked with this request code are refused. */
package com.yanzhenjie.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionNo {
    int value();
}
