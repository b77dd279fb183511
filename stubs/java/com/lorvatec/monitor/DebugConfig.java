/* Stand-in for the missing classes of the monitoring module com.lorvatec.monitor (not served by any
   registry): whether it logs its own failures (not in a release build). */
package com.lorvatec.monitor;

public class DebugConfig {

    public static final boolean DEBUG = false;
}
