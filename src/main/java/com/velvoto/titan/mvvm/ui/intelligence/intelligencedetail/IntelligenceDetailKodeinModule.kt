/*
 * Registers the intelligence detail screen's repository, view model and remote data source in a
 * Kodein module that also imports the shared intelligence activity bindings. Each is a singleton
 * scoped to an AppCompatActivity, so every activity gets its own instances, which are dropped when
 * that activity is destroyed.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail

import androidx.appcompat.app.AppCompatActivity
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.intelligenceCommonActivityKodein
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

private const val INTELLIGENCEDETAIL_MODULE_TAG  = "INTELLIGENCEDETAIL_MODULE_TAG"
val intelligencedetailKodeinModule = Kodein.Module(INTELLIGENCEDETAIL_MODULE_TAG){
    import(intelligenceCommonActivityKodein)
    // Constructor arguments come from instance() lookups that run on first retrieval, so this
    // binding may come before the ones it depends on.
    bind<IntelligenceDetailDataSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        IntelligenceDetailDataSourceRepository(instance())
    }
    bind<IntelligenceDetailViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        // Here context is the AppCompatActivity that owns the scope, not an application context.
        IntelligenceDetailViewModel.instance(context,instance(),instance())
    }
    bind<IntelligenceDetailRemoteDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton{
        IntelligenceDetailRemoteDataSource(instance())
    }

}
