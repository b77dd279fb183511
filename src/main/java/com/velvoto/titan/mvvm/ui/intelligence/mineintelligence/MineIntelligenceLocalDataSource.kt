/*
 * Local data source that implements ILocalDataSource around a MyDataBase and declares no members
 * of its own.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence

import com.dalnebex.rhine.base.repository.ILocalDataSource
import com.velvoto.titan.mvvm.db.MyDataBase

class MineIntelligenceLocalDataSource(private val db: MyDataBase) : ILocalDataSource {

}
