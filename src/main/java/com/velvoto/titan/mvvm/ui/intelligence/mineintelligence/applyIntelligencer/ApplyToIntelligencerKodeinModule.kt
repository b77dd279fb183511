/*
 * Registers a Kodein module binding the apply-to-intelligencer view model, repository and remote
 * data source, each resolving its constructor argument from the container with instance().
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer

import androidx.appcompat.app.AppCompatActivity
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

private const val APPLYTOINTELLIGENCER_MODULE_TAG = "APPLYTOINTELLIGENCER_MODULE_TAG"

val applytointelligencerKodeinModule = Kodein.Module(APPLYTOINTELLIGENCER_MODULE_TAG){

    // AndroidLifecycleScope singleton: one instance per AppCompatActivity, dropped when that
    // activity is destroyed.
    bind<ApplyToIntelligencerViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton{
        // context is the AppCompatActivity owning this scope.
        ApplyToIntelligencerViewModel.instance(context,instance())
    }

    bind<ApplyToIntelligencerDataSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        ApplyToIntelligencerDataSourceRepository(instance())
    }

    bind<ApplyToIntelligencerRemoteDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton{
        ApplyToIntelligencerRemoteDataSource(instance())
    }

}
