/*
 * Fills a class's view fields by reflection. For each field declared on the receiver's runtime
 * class, it looks up an id resource with the same name and assigns the matching view. One form
 * searches a Context receiver through its own findViewById; the other searches inside a given view
 * using the application context's resources. Fields whose names match no id, or whose view is not
 * found, are left unchanged.
 */
package com.fenvilor.mylibrary.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.fenvilor.mylibrary.base.event.EventAppLike;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@SuppressWarnings("all")
public class InitViewByIdUtils {
    public static void init(Object receiver) throws Exception {
        // The receiver must be a Context, or this cast throws ClassCastException to the caller.
        Context context = (Context) receiver;
        Class<?> aClass = receiver.getClass();
        Method findViewById = aClass.getMethod("findViewById", int.class);
        Resources res = context.getResources();
        String packageName = context.getPackageName();
        // getDeclaredFields skips inherited fields, so fields of a superclass are not filled.
        Field[] allFields = aClass.getDeclaredFields();
        for (Field field : allFields) {
            int id;
            try {
                id = res.getIdentifier(field.getName(), "id", packageName);
            } catch (Exception ignored) {
                continue;
            }
            // getIdentifier returns 0 when no id resource has that name, so such fields are
            // skipped.
            if (id <= 0) continue;
            try {
                field.setAccessible(true);
                Object invoke = findViewById.invoke(receiver, id);
                if (invoke == null) continue;
                field.set(receiver, invoke);
            } catch (Exception e) {
                e.printStackTrace();
            } finally { // 恢复访问权限
                try {
                    field.setAccessible(false);
                } catch (Exception ignored) {}
            }
        }
    }

    public static void init(Object receiver, View view) throws Exception {
        Class<?> aClass = receiver.getClass();
        Resources res = EventAppLike.c().getResources();
        String packageName = EventAppLike.c().getPackageName();
        Field[] allFields = aClass.getDeclaredFields();
        for (Field field : allFields) {
            int id;
            try {
                id = res.getIdentifier(field.getName(), "id", packageName);
            } catch (Exception ignored) {
                continue;
            }
            if (id <= 0) continue;
            try {
                field.setAccessible(true);

                View target = view.findViewById(id);
                if (target == null) continue;
                field.set(receiver, target);
            } catch (Exception e) {
                e.printStackTrace();
            } finally { // 恢复访问权限
                try {
                    field.setAccessible(false);
                } catch (Exception ignored) {}
            }
        }
    }
}
