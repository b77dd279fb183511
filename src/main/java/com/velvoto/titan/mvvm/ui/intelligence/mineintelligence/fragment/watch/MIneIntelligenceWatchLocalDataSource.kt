/*
 * Implements the local-source interface, holding only the injected database.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.watch

import com.velvoto.titan.mvvm.db.MyDataBase

class MIneIntelligenceWatchLocalDataSource(val db: MyDataBase):
    IMIneIntelligenceWatchLocalDataSource
