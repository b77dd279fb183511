/* Stand-in for the Umeng Community SDK (not served by any registry): result listeners. */
package com.umeng.comm.core.listeners;

public class Listeners {

    public static abstract class SimpleFetchListener<T> {
        public abstract void onComplete(T response);
    }
}
