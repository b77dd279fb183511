package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

import org.kodein.di.TypeReference

/**
 * Repository type for a singleton binding.
 */
class MineInetlligenceOwnKodeinModuleMineinetlligenceownKodeinModuleSpecialInlinedSingletonClosure1x2 : TypeReference<MineInetlligenceOwnDataSourceRepository>()
