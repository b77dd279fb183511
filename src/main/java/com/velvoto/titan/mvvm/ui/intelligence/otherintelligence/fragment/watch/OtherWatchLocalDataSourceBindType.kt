/*
 * Subclasses TypeReference to capture OtherWatchLocalDataSource as a Kodein type token.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import org.kodein.di.TypeReference

class OtherWatchLocalDataSourceBindType : TypeReference<OtherWatchLocalDataSource>()
