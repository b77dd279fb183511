/*
 * Implements ILocalDataSource around a privately held MyDataBase; the class body declares no
 * members of its own.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import com.dalnebex.rhine.base.repository.ILocalDataSource
import com.velvoto.titan.mvvm.db.MyDataBase

class OtherWatchLocalDataSource(private val db: MyDataBase) : ILocalDataSource {
}
