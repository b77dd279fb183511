/* Stand-in for the missing parts of the Inke live-room plug-in SDK (not served by any registry; the
   plug-in itself is never here): loads an installed plug-in. None is
   ever installed, so a load reports status -3 (install failed). */
package com.quavatro.ingkee.sdk.plugin.loader;

import com.quavatro.ingkee.sdk.plugin.PluginManager;

public class PluginLoader {

    private static final PluginLoader INSTANCE = new PluginLoader();

    private PluginLoader() {
    }

    public static PluginLoader getInstance() {
        return INSTANCE;
    }

    public void load() {
        PluginManager.notifyStatus(PluginManager.STATUS_INSTALL_FAILED);
    }
}
