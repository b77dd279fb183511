/* Stand-in for the Umeng Community SDK (not served by any registry): the signed-in community user (none
   until one is saved). */
package com.umeng.comm.core.beans;

public class CommConfig {

    private static final CommConfig CONFIG = new CommConfig();

    public CommUser loginedUser = new CommUser();

    public static CommConfig getConfig() {
        return CONFIG;
    }
}
