/*
 * Local data source for match detail, holding the MyDataBase instance it is given.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import com.dalnebex.rhine.base.repository.ILocalDataSource
import com.velvoto.titan.mvvm.db.MyDataBase

class MatchDetailLocalDataSource(private val db: MyDataBase) : ILocalDataSource
