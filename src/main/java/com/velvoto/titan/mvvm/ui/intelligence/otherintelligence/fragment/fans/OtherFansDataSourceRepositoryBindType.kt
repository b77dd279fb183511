/*
 * Subclasses Kodein's TypeReference so the OtherFansDataSourceRepository type argument stays
 * readable at runtime.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

import org.kodein.di.TypeReference

class OtherFansDataSourceRepositoryBindType : TypeReference<OtherFansDataSourceRepository>()
