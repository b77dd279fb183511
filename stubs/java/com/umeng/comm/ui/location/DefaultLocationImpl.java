/* Stand-in for the Umeng Community SDK (not served by any registry): the default location provider; it
   has no location service to ask. */
package com.umeng.comm.ui.location;

public class DefaultLocationImpl {
}
