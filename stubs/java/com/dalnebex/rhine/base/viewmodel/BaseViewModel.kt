/*
 * Stand-in for the Rhine MVVM library (com.dalnebex.rhine; not served by any registry), written from the app's calls:
 * the base ViewModel, also the AutoDispose scope of the subscriptions it makes: they are disposed
 * when the ViewModel is cleared.
 */
package com.dalnebex.rhine.base.viewmodel

import androidx.lifecycle.ViewModel

import com.uber.autodispose.ScopeProvider

import io.reactivex.CompletableSource
import io.reactivex.subjects.CompletableSubject

open class BaseViewModel : ViewModel(), ScopeProvider {

    private val clearedScope: CompletableSubject = CompletableSubject.create()

    override fun requestScope(): CompletableSource = clearedScope

    override fun onCleared() {
        clearedScope.onComplete()
        super.onCleared()
    }
}
