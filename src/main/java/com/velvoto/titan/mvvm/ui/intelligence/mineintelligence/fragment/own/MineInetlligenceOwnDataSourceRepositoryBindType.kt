/*
 * Wraps the repository type in a Kodein TypeReference so its full generic type is kept at runtime.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

import org.kodein.di.TypeReference

class MineInetlligenceOwnDataSourceRepositoryBindType : TypeReference<MineInetlligenceOwnDataSourceRepository>()
