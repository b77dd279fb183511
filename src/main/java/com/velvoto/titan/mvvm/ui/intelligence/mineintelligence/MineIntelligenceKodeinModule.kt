/*
 * Wires the mine intelligence screen's dependency graph in a Kodein module that also imports the
 * shared intelligence bindings; the view model, repository and both data sources are each one
 * instance per activity.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.intelligenceCommonActivityKodein

import androidx.appcompat.app.AppCompatActivity

import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

private const val MINEINTELLIGENCE_MODULE_TAG = "MINEINTELLIGENCE_MODULE_TAG"

val mineintelligenceKodeinModule = Kodein.Module(MINEINTELLIGENCE_MODULE_TAG) {
    // the view model's common repository comes from the shared intelligence module
    import(intelligenceCommonActivityKodein)

    // Activity-scoped singleton: each AppCompatActivity gets one view model, dropped when that
    // activity's lifecycle ends; the two instance() arguments are resolved by type.
    bind<MineIntelligenceViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        MineIntelligenceViewModel.instance(context, instance(), instance())
    }

    // Both constructor arguments are resolved by type from this module or the imported one.
    bind<MineIntelligenceDataSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        MineIntelligenceDataSourceRepository(instance(), instance())
    }

    bind<MineIntelligenceLocalDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton { MineIntelligenceLocalDataSource(instance()) }

    // Same activity scope as the local source.
    bind<MineIntelligenceRemoteDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton { MineIntelligenceRemoteDataSource(instance()) }

}
