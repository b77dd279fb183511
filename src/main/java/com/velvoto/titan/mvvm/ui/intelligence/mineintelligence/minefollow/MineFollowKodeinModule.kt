/*
 * Declares a Kodein module that binds the mine-follow view model, its repository and both data
 * sources, each kept as one instance per activity, alongside the imported common intelligence
 * bindings.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow

import androidx.appcompat.app.AppCompatActivity
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.intelligenceCommonActivityKodein
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

private const val MINEFOLLOW_MODULE_TAG = "MINEFOLLOW_MODULE_TAG"

val minefollowKodeinModule = Kodein.Module(MINEFOLLOW_MODULE_TAG) {

    import(intelligenceCommonActivityKodein)

    // Every binding here is a singleton per AppCompatActivity, dropped when that activity's
    // lifecycle ends; each instance() argument is resolved by its parameter type.
    bind<MineFollowViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        MineFollowViewModel.instance(context, instance(), instance())
    }

    bind<MineFollowDataSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        MineFollowDataSourceRepository(instance(), instance())
    }

    bind<MineFollowLocalDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton { MineFollowLocalDataSource() }

    bind<MineFollowRemoteDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton { MineFollowRemoteDataSource() }

}
