/* Stand-in for the missing classes of the monitoring module com.lorvatec.monitor (not served by any
   registry): its log tag. */
package com.lorvatec.monitor;

public class LogConstants {

    public static final String TAG = "Monitor";
}
