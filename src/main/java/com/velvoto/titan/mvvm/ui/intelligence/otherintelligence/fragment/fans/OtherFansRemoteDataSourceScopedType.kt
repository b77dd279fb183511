/*
 * Subclasses Kodein's TypeReference to capture the Fragment type, not the remote source, at
 * runtime.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

import androidx.fragment.app.Fragment

import org.kodein.di.TypeReference

class OtherFansRemoteDataSourceScopedType : TypeReference<Fragment>()
