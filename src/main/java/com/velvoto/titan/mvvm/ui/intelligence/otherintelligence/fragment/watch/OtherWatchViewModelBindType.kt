/*
 * Subclasses TypeReference to capture OtherWatchViewModel as a Kodein type token.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import org.kodein.di.TypeReference

class OtherWatchViewModelBindType : TypeReference<OtherWatchViewModel>()
