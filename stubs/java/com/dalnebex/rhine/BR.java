/*
 * Stands for the BR class the data-binding compiler generates for the Rhine library module in the
 * app's build (no compiler runs here): the variables its base classes set. The compiler gives every
 * module's BR the app-wide ids, so these equal com.velvoto.titan.BR's.
 */
package com.dalnebex.rhine;

public class BR {
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int fragment = 6;
}
