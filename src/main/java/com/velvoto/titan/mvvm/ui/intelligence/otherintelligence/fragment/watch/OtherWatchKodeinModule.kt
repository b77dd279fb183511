/*
 * Bundles the OtherWatch bindings into one named Kodein module whose body is
 * OtherWatchKodeinModuleBindings.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import org.kodein.di.Kodein

private val OTHERWATCH_MODULE_TAG = "OTHERWATCH_MODULE_TAG"

val otherwatchKodeinModule: Kodein.Module =
    Kodein.Module(
        OTHERWATCH_MODULE_TAG, false,
        init = OtherWatchKodeinModuleBindings
    )
