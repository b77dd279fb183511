/*
 * Stand-in for the Rhine MVVM library (com.dalnebex.rhine; not served by any registry), written from the app's calls:
 * the callback that ViewPagerBindingKt.bindOnPageChangeListener calls with the selected page.
 */
package com.dalnebex.rhine.binding.support;

public interface ViewPagerConsumer {
    void accept(Integer position);
}
