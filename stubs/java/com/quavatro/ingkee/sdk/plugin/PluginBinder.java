/* Stand-in for the missing parts of the Inke live-room plug-in SDK (not served by any registry; the
   plug-in itself is never here): the binder the plug-in talks to the host
   through. */
package com.quavatro.ingkee.sdk.plugin;

import android.os.Binder;

public abstract class PluginBinder extends Binder {
}
