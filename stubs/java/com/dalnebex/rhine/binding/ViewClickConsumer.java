/*
 * Stand-in for the Rhine MVVM library (com.dalnebex.rhine; not served by any registry), written from the app's calls:
 * the click callback that ViewBindingKt.setOnClickEvent calls with the clicked view.
 */
package com.dalnebex.rhine.binding;

import android.view.View;

public interface ViewClickConsumer {
    void accept(View view);
}
