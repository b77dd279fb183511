/*
 * Type token for Fragment, the context type of the view model creator.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

class OtherWatchViewModelScopedType : TypeReference<Fragment>()
