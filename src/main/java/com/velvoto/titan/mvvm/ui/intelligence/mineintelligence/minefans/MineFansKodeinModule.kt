/*
 * Declares Kodein bindings for the fans screen and imports the shared intelligence module so that
 * its common repository can be injected. Each binding is an activity-scoped singleton, which means
 * one instance per AppCompatActivity that is dropped when that activity is destroyed.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans

import androidx.appcompat.app.AppCompatActivity
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.intelligenceCommonActivityKodein
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

private const val MINEFANS_MODULE_TAG = "MINEFANS_MODULE_TAG"

val minefansKodeinModule = Kodein.Module(MINEFANS_MODULE_TAG) {

    import(intelligenceCommonActivityKodein)

    // The view model is built from the activity context and both repositories, so it uses the same
    // repository instances as anything else resolved in that activity.
    bind<MineFansViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        MineFansViewModel.instance(context, instance<MineFansDataSourceRepository>(), instance<IntelligenceCommonSourceRepository>())
    }

    bind<MineFansDataSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        MineFansDataSourceRepository(instance<IMineFansRemoteDataSource>(), instance<IMineFansLocalDataSource>())
    }

    bind<MineFansLocalDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        MineFansLocalDataSource()
    }

    bind<MineFansRemoteDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        MineFansRemoteDataSource()
    }

}
