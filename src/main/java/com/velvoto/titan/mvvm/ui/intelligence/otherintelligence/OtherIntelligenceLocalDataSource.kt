/*
 * Local data source that keeps a database reference privately and declares no members of its own.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import com.dalnebex.rhine.base.repository.ILocalDataSource
import com.velvoto.titan.mvvm.db.MyDataBase

class OtherIntelligenceLocalDataSource(private val db: MyDataBase) : ILocalDataSource
