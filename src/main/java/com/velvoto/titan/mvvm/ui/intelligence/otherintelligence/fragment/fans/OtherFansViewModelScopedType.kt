/*
 * Subclasses Kodein's TypeReference to capture the Fragment type, not the view model, at runtime.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

import androidx.fragment.app.Fragment

import org.kodein.di.TypeReference

class OtherFansViewModelScopedType : TypeReference<Fragment>()
