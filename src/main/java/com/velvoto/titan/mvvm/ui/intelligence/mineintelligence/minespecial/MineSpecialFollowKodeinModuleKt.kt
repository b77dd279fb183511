/*
 * Declares a Kodein module that supplies a view model, a repository and a remote data source. Each
 * is created once per AppCompatActivity and kept for that activity's lifecycle. Their constructor
 * arguments are resolved by type from this module or from the imported common module.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minespecial

import androidx.appcompat.app.AppCompatActivity
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.intelligenceCommonActivityKodein
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

private const val MINESPECIALFOLLOW_MODULE_TAG = "MINESPECIALFOLLOW_MODULE_TAG"

val minespecialfollowKodeinModule = Kodein.Module(MINESPECIALFOLLOW_MODULE_TAG) {
    import(intelligenceCommonActivityKodein)

    // `context` here is the scoping activity; the two `instance()` calls are matched to the
    // constructor's parameter types.
    bind<MineSpecialFollowViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        MineSpecialFollowViewModel.instance(
                context,
                instance(),
                instance()
        )
    }

    bind<MineSpecialFollowDataSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        MineSpecialFollowDataSourceRepository(instance())
    }

    bind<MineSpecialFollowRemoteDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        MineSpecialFollowRemoteDataSource(instance())
    }
}
