/*
 * Singleton creator for the fans remote data source: the Fragment-scoped binding calls it at most
 * once per fragment, and it wraps the container's ServiceManager.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

import androidx.fragment.app.Fragment

import com.velvoto.titan.mvvm.http.service.ServiceManager

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

/**
 * Remote source factory; a ServiceManager binding must be registered elsewhere or resolution
 * fails.
 */
internal object OtherFansRemoteDataSourceCreator : (NoArgSimpleBindingKodein<Fragment>) -> OtherFansRemoteDataSource {
    override fun invoke(kodein: NoArgSimpleBindingKodein<Fragment>): OtherFansRemoteDataSource {
        // The lookup uses the untagged ServiceManager binding, resolved by reified type.
        return OtherFansRemoteDataSource(kodein.instance<ServiceManager>())
    }
}
