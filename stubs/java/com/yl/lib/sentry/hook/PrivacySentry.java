/* Stand-in for PrivacySentry (not served by any registry): its switches for the privacy dialog and the
   visitor mode. This stand-in records and limits nothing, so they do nothing. */
package com.yl.lib.sentry.hook;

public class PrivacySentry {

    public static class Privacy {

        public static void updatePrivacyShow() {
        }

        public static void closeVisitorModel() {
        }
    }
}
