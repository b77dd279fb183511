/*
 * Stand-in for the Rhine MVVM library (com.dalnebex.rhine; not served by any registry), written from the app's calls:
 * the RecyclerView binding adapters the generated bindings call as RecyclerViewBindingKt.
 */
package com.dalnebex.rhine.binding.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Sets the adapter (once); a list with no layout manager of its own gets a vertical one. */
fun bindAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
    if (recyclerView.layoutManager == null) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }
    if (recyclerView.adapter !== adapter) {
        recyclerView.adapter = adapter
    }
}

/** With cancel true, item changes are shown without the default item animations. */
fun cancelItemAnim(recyclerView: RecyclerView, cancel: Boolean) {
    if (cancel) {
        recyclerView.itemAnimator = null
    }
}
