/*
 * Sits between the fans request and its paging manager. It turns a MyResult holding the whole
 * FansListBean into a Flowable of a MyResult that holds only the fan entities.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.FansEntity
import com.velvoto.titan.mvvm.entity.FansListBean
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.ext.toEither

import io.reactivex.Flowable
import io.reactivex.functions.Function

//将粉丝列表请求结果转换为粉丝数据列表
internal object IntelligenceCommonSourceRepositoryFansListMapper :
        Function<MyResult<FansListBean>, Flowable<MyResult<List<FansEntity>>>> {
    /**
     * Used with flatMap on the fans request. A failed result passes through unchanged, and on
     * success only content.list is checked against the server code.
     */
    override fun apply(result: MyResult<FansListBean>): Flowable<MyResult<List<FansEntity>>> {
        return result.toEither().fold({
            // The unchecked cast to MyResult<Nothing> lets the same failed object be returned as a
            // list result. Generics are erased, so nothing is checked at runtime.
            Flowable.just(result as MyResult<Nothing>)
        }, {
            // codeJugement supplies the Flowable itself, so its outcome decides what downstream
            // sees.
            it.code.codeJugement(it.content.list, it.errMsg)
        })
    }
}
