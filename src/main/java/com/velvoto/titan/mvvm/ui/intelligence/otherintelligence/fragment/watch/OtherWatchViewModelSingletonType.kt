/*
 * Type token for OtherWatchViewModel, captured through a TypeReference subclass.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import org.kodein.di.TypeReference

class OtherWatchViewModelSingletonType : TypeReference<OtherWatchViewModel>()
