/*
 * Declares two tagged Kodein modules for the intelligence-common screen. The activity module binds
 * the repository and both data sources once per FragmentActivity. The fragment module takes all
 * its bindings from IntelligenceCommonFragmentKodeinBindings.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import androidx.fragment.app.FragmentActivity
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

private const val INTELLIGENCECOMMON_ACTIVITY_MODULE_TAG = "MINEINTELLIGENCECOMMON_ACTIVITY_MODULE_TAG"

    val intelligenceCommonActivityKodein = Kodein.Module(INTELLIGENCECOMMON_ACTIVITY_MODULE_TAG) {

        // The multiItem scope creates one repository per activity instance on first request and
        // drops it when that activity is destroyed.
        bind<IntelligenceCommonSourceRepository>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
            // Both constructor arguments are resolved by type from the container, so each needs a
            // binding reachable from it.
            IntelligenceCommonSourceRepository(instance(), instance())
        }
        bind<IntelligenceCommonLocalDataSource>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
            IntelligenceCommonLocalDataSource(instance())
        }

        bind<IntelligenceCommonRemoteDataSource>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton {
            IntelligenceCommonRemoteDataSource(instance())
        }
    }


private const val INTELLIGENCECOMMON_FRAGMENT_MODULE_TAG = "MINEINTELLIGENCECOMMON_FRAGMENT_MODULE_TAG"

    /**
     * Bindings come from an external init value rather than an inline block.
     */
    val intelligenceCommonFragmentKodein = Kodein.Module(INTELLIGENCECOMMON_FRAGMENT_MODULE_TAG,
        init = IntelligenceCommonFragmentKodeinBindings)
