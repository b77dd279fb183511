/*
 * Fills an object's fields with views by reflection. Each field declared directly on the object's
 * class is matched by name to a resource of type "id" in the app package, and the view found for
 * that id is stored in the field. The first variant looks views up through the object itself,
 * which must be a Context exposing a public findViewById(int). The second looks them up under a
 * given root view and resolves ids through the application's resources, so the object can be of
 * any type.
 */
package com.velvoto.titan.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.velvoto.titan.app.TTApp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 按字段名找到xml对应的资源id，并把找到的View注入到同名字段
 */
public class InitViewByIdUtils {
    public static void init(Object obj) throws Exception {
        // Throws ClassCastException before any field is touched if obj is not a Context.
        Context ctx = ((Context) obj);
        Class<?> clazz = obj.getClass();
        // getMethod also finds an inherited public findViewById. getDeclaredFields below covers
        // only fields declared on the concrete class, so fields of superclasses are never
        // injected.
        Method findViewByIdMethod = clazz.getMethod("findViewById", Integer.TYPE);
        Resources resources = ctx.getResources();
        String package_name = ctx.getPackageName();
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            int currentId;
            try {
                currentId = resources.getIdentifier(field.getName(), "id", package_name);
            } catch (Exception e) {
                continue;
            }
            // getIdentifier returns 0 when no id has the field's name, so unrelated fields are
            // skipped. A null view leaves the field's existing value.
            if (currentId > 0) {
                try {
                    field.setAccessible(true);
                    Object view = findViewByIdMethod.invoke(obj, (currentId));
                    if (view != null) {
                        field.set(obj, view);
                    }
                } catch (Exception e) {
                    // A failure on one field is printed and the loop moves on to the next field.
                    e.printStackTrace();
                } finally {
                    try {
                        field.setAccessible(false);
                    } catch (Exception e2) {
                        // do nothing
                    }
                }
            }
        }
    }

    public static void init(Object obj, View sourceView) throws Exception {
        Class<?> clazz = obj.getClass();
        // Ids come from the application context, so the layout under sourceView must use ids from
        // this app package.
        Resources resources = TTApp.c().getResources();
        String package_name = TTApp.c().getPackageName();
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            int currentId;
            try {
                currentId = resources.getIdentifier(field.getName(), "id", package_name);
            } catch (Exception e) {
                continue;
            }
            if (currentId > 0) {
                try {
                    field.setAccessible(true);
                    Object view = sourceView.findViewById((currentId));
                    if (view != null) {
                        field.set(obj, view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        field.setAccessible(false);
                    } catch (Exception e2) {
                        // do nothing
                    }
                }
            }
        }
    }

}
