/*
 * Loads match details, match video sources and whether intelligence can be sent, all from the
 * remote source. Successful responses without usable data become Errors.EmptyResultsError on the
 * Left side of an Either, and non-success results pass through as Right unchanged. Match detail
 * results are not returned to the caller. refreshDataSource pushes them into a shared
 * PublishProcessor that views obtain through subscribeRemoteRequestState. A PublishProcessor keeps
 * no past values, so views must subscribe before calling refreshDataSource or they miss that
 * result.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import arrow.core.Either
import com.dalnebex.rhine.base.repository.BaseRepositoryBoth
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.bean.MatchResponseBean
import com.velvoto.titan.bean.MatchVideoUrlBean
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.http.fetchlocalOrRemoteToFlowable
import com.velvoto.titan.mvvm.http.FetchlocalOrRemoteToFlowableFuc
import com.velvoto.titan.utils.ToastUtils
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

class MatchDetailRepository(remoteDataSource: MatchDetailRemoteDataSource, localDataSource: MatchDetailLocalDataSource) :
        BaseRepositoryBoth<MatchDetailRemoteDataSource, MatchDetailLocalDataSource>(remoteDataSource, localDataSource){

    /**
     * Only Right values from refreshDataSource reach this processor, so a failed request produces
     * a toast and no emission.
     */
    private val mRemoteRequestStateProcessor = PublishProcessor.create<MyResult<MatchResponseBean>>()

    /**
     * 订阅远程接口的请求结果
     */
    fun subscribeRemoteRequestState():Flowable<MyResult<MatchResponseBean>>{
        return mRemoteRequestStateProcessor
    }

    /**
     * 刷新数据
     * <p>
     *     将远程接口数据传递给订阅了的视图层
     * @param matchId
     */
    fun refreshDataSource(matchId: String,sportsType:String){
        // Results are moved to the UI scheduler before they reach the processor or the toast. Each
        // call starts a separate request.
        fetchRemoteData(matchId, sportsType).observeOn(RxSchedulers.ui)
                .subscribe({either ->
                    when(either){
                        is Either.Right -> mRemoteRequestStateProcessor.onNext(either.b)
                        is Either.Left -> ToastUtils.getInstance().makeRequestErrorToast()
                    }
                })
    }


    /**
     * 获取比赛视频源，分享地址为空时返回EmptyResultsError
     */
    fun fetchRemoteViedeoSource(matchId: String) :Flowable<Either<Errors, MyResult<MatchVideoUrlBean>>>{
        // Non-success results skip the shareurl check and are returned as Right.
        return remoteDataSource.fetchRemoteVideoData(matchId).flatMap(){
            when(it){
                is MyResult.Success ->{
                    // A Success is usable only when content, matchVideo and a non-empty shareurl
                    // are all present. For example, a shareurl of "" gives EmptyResultsError.
                    if (it.data.content!=null&&it.data.content!!.matchVideo!=null&&!it.data.content!!.matchVideo?.shareurl.isNullOrEmpty()) {
                        Flowable.just(Either.right(it))
                    } else {
                        Flowable.just(Either.left(Errors.EmptyResultsError))
                    }
                }else ->{Flowable.just(Either.right(it))}
            }
        }
    }

    /**
     * 获取比赛详情
     * <p>
     * 请求成功且数据有效时返回请求结果，数据为空或状态异常时返回EmptyResultsError；请求失败时直接返回请求结果
     * @param matchId
     */
    private fun fetchRemoteData(matchId: String,sportsType:String) : Flowable<Either<Errors, MyResult<MatchResponseBean>>> {
        return remoteDataSource.fetchRemoteData(matchId,sportsType).flatMap{
            when(it){
                is MyResult.Success ->{
                    // Both conditions are needed. Non-null data with status 1 still becomes
                    // EmptyResultsError.
                    if(it.data.data != null && it.data.status == 0){
                        Flowable.just(Either.right(it))
                    } else {
                        Flowable.just(Either.left(Errors.EmptyResultsError))
                    }
                }
                else -> Flowable.just(Either.right(it))
            }
        }
    }

    /**
     * 是否能发送情报数据源
     * @return Flowable<MyResult<StatusBean>>
     */
    fun fetchRemoteCanSendInetlligence(matchId: String,sportsType: String): Flowable<MyResult<StatusBean>> {
        // Only fetchRemote is overridden, so this result comes from the remote source.
        return fetchlocalOrRemoteToFlowable(object : FetchlocalOrRemoteToFlowableFuc<StatusBean>() {
            override fun fetchRemote(): Flowable<MyResult<StatusBean>> {
                return remoteDataSource.fetchRemoteIsCanSendIntelligece(matchId,sportsType).flatMap {
                    // Success responses go through codeJugement with the server's code and errMsg.
                    // Other results are passed on as they are.
                    when (it) {
                        is MyResult.Success -> codeJugement(it.data.code, it.data, it.data.errMsg)
                        else -> Flowable.just(it)
                    }
                }
            }
        })
    }
}
