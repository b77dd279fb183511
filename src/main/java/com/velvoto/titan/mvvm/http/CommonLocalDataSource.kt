/*
 * Reads and replaces stored RequestUrl records through MyDataBase's requestUrlDoa; the read comes
 * back as a Maybe with addDbScheduler applied.
 */
package com.velvoto.titan.mvvm.http

import com.dalnebex.rhine.base.repository.ILocalDataSource
import com.dalnebex.rhine.ext.addDbScheduler
import com.velvoto.titan.bean.RequestUrl
import com.velvoto.titan.mvvm.db.MyDataBase

import io.reactivex.Maybe

class CommonLocalDataSource(val db: MyDataBase) : ILocalDataSource {

    fun queryRequestUrlFromDb(): Maybe<RequestUrl> =
            db.requestUrlDoa().queryItem().addDbScheduler()

    fun insertRequestUrlToDb(requestUrl: RequestUrl) {
        // Existing rows are cleared first so the insert replaces them; only the clear runs inside
        // this transaction.
        db.runInTransaction {
            db.requestUrlDoa().clearItem()
        }
        db.requestUrlDoa().insert(requestUrl)
    }
}
