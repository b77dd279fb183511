/*
 * Kodein type token that keeps Fragment as a runtime type for scoping.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

class IntelligenceCommonLocalDataSourceScopedType : TypeReference<Fragment>()
