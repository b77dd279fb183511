/*
 * Declares a local data source that holds a MyDataBase handle and meets ILocalDataSource without
 * adding members.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence

import com.dalnebex.rhine.base.repository.ILocalDataSource
import com.velvoto.titan.mvvm.db.MyDataBase

class OtherIntelligenceFragmentLocalDataSource constructor(
        private val db: MyDataBase
) : ILocalDataSource
