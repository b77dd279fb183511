/*
 * Subclasses Kodein's TypeReference so the OtherFansViewModel type argument stays readable at
 * runtime.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

import org.kodein.di.TypeReference

class OtherFansViewModelBindType : TypeReference<OtherFansViewModel>()
