/* Stand-in for AndPermission 1.0.x (served 1.0.7 lacks checkPermission and the static
   onRequestPermissionsResult the app calls): checks and asks for runtime permissions
   through the framework. A request whose permissions are all held already succeeds at once; the
   result goes to the target's @PermissionYes / @PermissionNo method for the request code, or to the
   listener given. */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import androidx.fragment.app.Fragment;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * When any permission is missing, send() only asks the framework, so the activity or fragment must
 * pass its own onRequestPermissionsResult on to the matching static method here, or no annotated
 * method is ever called. The reflective dispatch looks through the target's class and superclasses
 * for methods that take no arguments and are annotated with the request code, and it rethrows any
 * failure to call one as a RuntimeException.
 */
public class AndPermission {

    private AndPermission() {
    }

    /** True when every permission named is granted (so also when none is named). */
    public static boolean checkPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkPermission(Fragment fragment, String... permissions) {
        return checkPermission(fragment.requireContext(), permissions);
    }

    public static Request with(Activity activity) {
        return new Request(activity, activity);
    }

    public static Request with(Fragment fragment) {
        return new Request(fragment, fragment.getContext());
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        dispatch(activity, requestCode, granted(grantResults));
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        dispatch(fragment, requestCode, granted(grantResults));
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionListener listener) {
        if (granted(grantResults)) {
            listener.onSucceed(requestCode);
        } else {
            listener.onFailed(requestCode);
        }
    }

    /** A request is granted when every result is; an empty result (a cancelled request) is not. */
    private static boolean granted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Calls the target's methods annotated for this request code and result. */
    private static void dispatch(Object target, int requestCode, boolean granted) {
        Class<? extends Annotation> wanted = granted ? PermissionYes.class : PermissionNo.class;
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Annotation annotation = method.getAnnotation(wanted);
                int code = annotation instanceof PermissionYes ? ((PermissionYes) annotation).value()
                        : annotation instanceof PermissionNo ? ((PermissionNo) annotation).value() : -1;
                if (annotation == null || code != requestCode || method.getParameterTypes().length != 0) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (Exception e) {
                    throw new RuntimeException("Can't call " + method, e);
                }
            }
        }
    }

    public static class Request {

        private final Object target;
        private final Context context;
        private int requestCode;
        private String[] permissions = new String[0];

        Request(Object target, Context context) {
            this.target = target;
            this.context = context;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void send() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!checkPermission(context, permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                dispatch(target, requestCode, true);
            } else if (target instanceof Activity) {
                ((Activity) target).requestPermissions(missing.toArray(new String[0]), requestCode);
            } else {
                ((Fragment) target).requestPermissions(missing.toArray(new String[0]), requestCode);
            }
        }
    }
}
