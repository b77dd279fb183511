/*
 * Stand-in for the Rhine MVVM library (com.dalnebex.rhine; not served by any registry), written from the app's calls:
 * a callback taking one value, as the bindings' item, button and head events.
 */
package com.dalnebex.rhine.functional;

public interface Consumer<T> {
    void accept(T t);
}
