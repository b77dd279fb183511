/*
 * Serves several paged lists (an events feed, one user's events, fans and follows) plus one-off
 * remote calls (personal info and follow or unfollow), and reads and updates fans and follow rows
 * in the local source. Each paged list pairs an Int refresh processor, handed to the page manager
 * that its fetch method builds, with a request-state PublishProcessor exposed as a Flowable. A
 * PublishProcessor does not replay, so a caller should subscribe to a state Flowable before the
 * matching fetch or refresh to see what follows. Every remote reply goes through toEither().fold:
 * a left result is re-emitted unchanged, and a right one passes its code, payload and errMsg to
 * codeJugement.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import androidx.paging.PagedList

import arrow.core.toOption

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.FansEntity
import com.velvoto.titan.mvvm.entity.FollowEntity
import com.velvoto.titan.mvvm.entity.PersonalInfoEntity
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.ext.toEither
import com.velvoto.titan.mvvm.http.FetchlocalOrRemoteToFlowableFuc
import com.velvoto.titan.mvvm.http.fetchlocalOrRemoteToFlowable
import com.uber.autodispose.ScopeProvider

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.processors.PublishProcessor

class IntelligenceCommonSourceRepository(
        remoteDataSource: IntelligenceCommonRemoteDataSource,
        localDataSource: IntelligenceCommonLocalDataSource
) : BaseRepositoryBoth<IntelligenceCommonRemoteDataSource, IntelligenceCommonLocalDataSource>(remoteDataSource, localDataSource) {
    /**
     * Page size handed to every page manager this class builds.
     */
    val perSize = 10
    /**
     * Read each time fetchEventByPage runs, so changing it affects only later page requests.
     */
    var type = "watch" //请求类型，默认值为watch
    /**
     * These four processors are internal, so only code in this module can push results into them.
     */
    internal val mRemoteOwnOrWatchRequestStateProcessor = PublishProcessor.create<MyResult<PagedList<PersonalIntelligenceEntity>>>()
    internal val mRemoteMyIntelligenceRequestStateProcessor = PublishProcessor.create<MyResult<PagedList<PersonalIntelligenceEntity>>>()
    internal val mRemoteFansRequesStateProcessor = PublishProcessor.create<MyResult<PagedList<FansEntity>>>()
    internal val mRemoteFollowRequesStateProcessor = PublishProcessor.create<MyResult<PagedList<FollowEntity>>>()
    /**
     * Returns the processor typed as a Flowable, so the public signature offers no onNext.
     */
    fun subscribeRemoteIntelligenceForUidRequestState(): Flowable<MyResult<PagedList<PersonalIntelligenceEntity>>> =
            mRemoteMyIntelligenceRequestStateProcessor

    fun subscribeRemoteRequestState(): Flowable<MyResult<PagedList<PersonalIntelligenceEntity>>> =
            mRemoteOwnOrWatchRequestStateProcessor


    fun subscribeRemoteFansRequestState(): Flowable<MyResult<PagedList<FansEntity>>> =
            mRemoteFansRequesStateProcessor

    fun subscribeRemoteFollowRequestState(): Flowable<MyResult<PagedList<FollowEntity>>> =
            mRemoteFollowRequesStateProcessor

    //通知刷新动态数据
    fun refreshDataSource() {
        // The emitted value is ignored; any item on this processor only signals a refresh to the
        // page manager.
        refreshOwnOrWatchPagedProcessor.onNext(1)
    }

    //通知刷新某用户动态数据
    fun refreshInetelligenceForUidData() {
        // As in refreshDataSource, only the arrival of an item matters, not its value.
        refreshMyIntelligencePagedProcessor.onNext(1)
    }

    //通知刷新粉丝数据
    fun refreshFansData() {
        refreshFansPagedProcessor.onNext(1)
    }

    //通知刷新关注数据
    fun refreshFollowData() {
        refreshFollowPagedProcessor.onNext(1)
    }

    /**
     * The one instance here is passed to each page manager that fetchPageList creates.
     */
    private val refreshOwnOrWatchPagedProcessor = PublishProcessor.create<Int>()
    /**动态分页列表 */
    fun fetchPageList(scopeProvider: ScopeProvider) {
        // The page manager is given perSize and the refresh processor here, so each call starts
        // a new paged list bound to scopeProvider.
        IntelligenceCommonSourceRepositoryEventsPageManager(this, scopeProvider, scopeProvider, perSize, refreshOwnOrWatchPagedProcessor)
    }

    /**
     * Both branches make the same call, because the page-1 branch passes a literal 1 that equals
     * pageIndex. For example, pageIndex 3 with the default 10 requests fetchEventsByPage(type, 3,
     * 10), and a right result hands content.list to codeJugement.
     */
    internal fun fetchEventByPage(pageIndex: Int, remoteRequestPerPage: Int = 10): Flowable<MyResult<List<PersonalIntelligenceEntity>>> {
        return if (pageIndex == 1) {
            remoteDataSource.fetchEventsByPage(type, 1, remoteRequestPerPage).flatMap { result ->
                result.toEither().fold({
                    // The left value carries no payload, so casting it to MyResult<Nothing> lets
                    // it stand for any result type.
                    Flowable.just(result as MyResult<Nothing>)
                }, {
                    it.code.codeJugement(it.content.list, it.errMsg) //判断code
                })

            }
        } else {
            remoteDataSource.fetchEventsByPage(type, pageIndex, remoteRequestPerPage).flatMap { result ->
                result.toEither().fold({
                    Flowable.just(result as MyResult<Nothing>)
                }, {
                    it.code.codeJugement(it.content.list, it.errMsg)
                })

            }
        }
    }

    /**
     * 动态用户信息
     * 用来请求动态用户的其他信息。
     */
    fun fetPersonalInfo(userId: String, myUserId: String?): Flowable<MyResult<PersonalInfoEntity>> {
        // Only fetchRemote is overridden, so this request never reads from the local source.
        return fetchlocalOrRemoteToFlowable(object : FetchlocalOrRemoteToFlowableFuc<PersonalInfoEntity>() {
            override fun fetchRemote(): Flowable<MyResult<PersonalInfoEntity>> {
                return remoteDataSource.fetchPersonalInfo(userId, myUserId).flatMap { result ->
                    result.toEither().fold({
                        Flowable.just(result as MyResult<Nothing>)
                    }, {b->
                        b.code.codeJugement(b.content,b.errMsg)
                    })
                }
            }
        })
    }

    /**
     * 用户关注状态
     * 对用户进行关注或者取消关注的操作。
     */
    fun managerSpecialFollow(thdUserId: String, myUserId: String, isFollow: Boolean): Flowable<MyResult<StatusBean>> {
        return fetchlocalOrRemoteToFlowable(object : FetchlocalOrRemoteToFlowableFuc<StatusBean>() {
            override fun fetchRemote(): Flowable<MyResult<StatusBean>> {
                // Unlike fetPersonalInfo, this passes the whole response b to codeJugement, not a
                // content field, so the StatusBean result is the response object itself.
                return remoteDataSource.managerSpecialFollow(thdUserId, myUserId, isFollow).flatMap { result ->
                    result.toEither().fold({
                        Flowable.just(result as MyResult<Nothing>)
                    }, {b->
                        b.code.codeJugement(b,b.errMsg)
                    })
                }
            }
        })
    }

    /**
     * 操作关注接口
     */
    fun managerFollow(thdUserId: String, myUserId: String, isFollow: Boolean): Flowable<MyResult<StatusBean>> {
        return fetchlocalOrRemoteToFlowable(object : FetchlocalOrRemoteToFlowableFuc<StatusBean>() {
            override fun fetchRemote(): Flowable<MyResult<StatusBean>> {
                // Same handling as managerSpecialFollow, but it calls the remote managerFollow
                // endpoint.
                return remoteDataSource.managerFollow(thdUserId, myUserId, isFollow).flatMap { result ->
                    result.toEither().fold({
                        Flowable.just(result as MyResult<Nothing>)
                    }, {b->
                        b.code.codeJugement(b,b.errMsg)
                    })
                }
            }
        })
    }

    private val refreshMyIntelligencePagedProcessor = PublishProcessor.create<Int>()
    /**某用户动态数据*/
    fun fetchMyIntelligence(userId: String, type: String, scopeProvider: ScopeProvider) {
        // The type parameter shadows the class property, so the page manager gets this value and
        // this.type stays as it was.
        IntelligenceCommonSourceRepositoryUserIntelligencePageManager(this, userId, type, scopeProvider, scopeProvider, perSize, refreshMyIntelligencePagedProcessor)
    }

    private val refreshFollowPagedProcessor = PublishProcessor.create<Int>()
    /**我的关注*/
    fun fetchFollowData(userId: String, scopeProvider: ScopeProvider) {
        // A new page manager is built on every call, and each one shares
        // refreshFollowPagedProcessor.
        IntelligenceCommonSourceRepositoryFollowPageManager(this, userId, scopeProvider, scopeProvider, perSize, refreshFollowPagedProcessor)
    }

    //粉丝列表
    private val refreshFansPagedProcessor = PublishProcessor.create<Int>()
    fun fetchFansData(userId: String, scopeProvider: ScopeProvider) {
        // Shares refreshFansPagedProcessor in the same way that the follow list shares its
        // processor.
        IntelligenceCommonSourceRepositoryFansPageManager(this, userId, scopeProvider, scopeProvider, perSize, refreshFansPagedProcessor)
    }

    /**
     * 更新粉丝表数据
     */
    fun updateFansData(fansEntity: FansEntity) {
        // The parameter type is non-null, so for Kotlin callers the Option is always Some; the
        // empty branch only skips a null that arrives from Java.
        fansEntity.toOption().fold({}, {
            localDataSource.updateFansData(fansEntity)
        })
    }

    /**
     * 更新关注表数据
     */
    fun updateFollowData(followEntity: FollowEntity) {
        // The same null guard as in updateFansData, applied to the follow table.
        followEntity.toOption().fold({}, {
            localDataSource.updateFollowData(followEntity)
        })
    }

    //查找关注第一条数据
    fun qeryFollowFristData(myUserId: String, userId: String,followUserId: String): Maybe<FollowEntity> {
        // Hands back the local source's Maybe directly, without any remote fallback.
        return localDataSource.queryFristFollowEntity(myUserId,userId, followUserId)
    }

    //查找粉丝第一条数据
    fun qeryFansFristData(myUserId: String,followUserId: String): Maybe<FansEntity> {
        // Unlike the follow query, this lookup takes no userId and uses only myUserId and
        // followUserId.
        return localDataSource.queryFristFansEntity(myUserId,followUserId)
    }

}
