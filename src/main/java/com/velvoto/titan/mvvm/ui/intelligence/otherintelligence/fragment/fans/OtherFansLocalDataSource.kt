/*
 * Implements ILocalDataSource around a privately held MyDataBase, and declares no members of its
 * own.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

import com.dalnebex.rhine.base.repository.ILocalDataSource
import com.velvoto.titan.mvvm.db.MyDataBase

class OtherFansLocalDataSource(private val db: MyDataBase) : ILocalDataSource {
}
