/*
 * Data-binding adapter that forwards each AppBarLayout offset change, together with the layout's
 * current total scroll range, to a bound listener.
 */
package com.velvoto.titan.mvvm.bind

import androidx.databinding.BindingAdapter

import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.material.offsetChanges

@BindingAdapter("bind_appbarlayout_offsetChange")
fun setOffsetChange(appBarLayout: AppBarLayout, listener: (curPos:Int,totalPos:Int) -> Unit ) {
    appBarLayout.offsetChanges().subscribe {
        listener.invoke(it, appBarLayout.totalScrollRange)
    }
}
