/*
 * Holds a custom permission name as a string constant.
 */
package com.velvoto.titan;

public final class Manifest {

    public static final class permission {

        public static final String JPUSH_MESSAGE =
            "com.velvoto.titan.permission.JPUSH_MESSAGE";
    }
}
