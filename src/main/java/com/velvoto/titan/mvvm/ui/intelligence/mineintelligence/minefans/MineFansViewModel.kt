/*
 * Drives the list of fans for one user. Setting theUserId starts a fetch through the shared common
 * repository. That repository's request-state stream then delivers either an error toast or a new
 * PagedList into data. Setting refreshing to true asks the repository to reload, and each
 * successful emission from that stream posts false back. Follow and unfollow actions call the
 * repository and, on success, flip followed_him on the same entity, store it, copy the flag to the
 * matching follow record, and rebind the list item on the UI thread. All subscriptions are tied to
 * the ViewModel's lifetime through autoDispose(this).
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList

import arrow.core.toOption

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.databinding.ItemFansBinding
import com.velvoto.titan.mvvm.entity.FansEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ext.toEither
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.autoDispose

import io.reactivex.Flowable

class MineFansViewModel(
        private val repo: MineFansDataSourceRepository,
        internal val commonRepo: IntelligenceCommonSourceRepository
) : BaseViewModel() {

    /**
     * Holds the latest paged list from the repository; each successful response replaces it whole
     * rather than merging into it.
     */
    val data = MutableLiveData<PagedList<FansEntity>>()

    /**
     * Works in both directions: the UI sets true to request a reload, and the response handler in
     * init writes false back.
     */
    val refreshing = MutableLiveData<Boolean>()

    var theUserId: MutableLiveData<String> = MutableLiveData()

    init {
        // 监听刷新的请求
        refreshing.toReactiveStream()
                .distinctUntilChanged()
                .filter { it }
                .subscribeOn(RxSchedulers.io)
                .autoDispose(this)
                .subscribe{
                    // Only a change from false to true reaches here, because distinctUntilChanged
                    // drops a repeated true. A second refresh request while one is pending is
                    // therefore ignored until the response posts false.
                    commonRepo.refreshFansData()
                }


        theUserId.toReactiveStream()
                .autoDispose(this)
                .subscribe {
                    // Each value emitted for the user id starts a new fetch for that id.
                    fetchData()
                }

        // 监听响应请求
        commonRepo.subscribeRemoteFansRequestState()
                .autoDispose(this)
                .subscribe(
                        {
                            // postValue can be called from any thread. Writing false here also
                            // re-arms the refresh stream above, so the next true triggers a
                            // reload.
                            refreshing.postValue(false)
                            it.toEither()
                                    .fold(
                                            {
                                                // The error branch leaves data untouched, so the
                                                // previous list stays on screen.
                                                showToast(it)
                                            },
                                            {
                                                //刷新成功
                                                data.value = it
                                            }
                                    )
                        },
                        {
                            showToast(it)
                        }
                )
    }


    /**
     * 获取'我的'粉丝数据
     */
    private fun fetchData(){
        // While no id has been set, the value is null, toOption yields None, and nothing is
        // fetched.
        theUserId.value.toOption()
                .fold({}, {
                    // The ViewModel is passed along with the id. Results come back through the
                    // request-state stream subscribed in init, not as a return value.
                    commonRepo.fetchFansData(it,this)
                })

    }

    /**
     * 关注此人
     */
    fun eventFollow(bind:ItemFansBinding,entity: FansEntity){
        // The empty branch only shows a toast and sends no request.
        entity.toOption()
                .fold({
                    ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开")
                }){fans ->
                    commonRepo.managerFollow(fans.user_id.toString(), SPUtils.getInstance().uid,true)
                            .observeOn(RxSchedulers.io)
                            .flatMap {
                                //是否关注成功
                                it.toEither()
                                        .fold({
                                            //关注失败
                                            it
                                        },{
                                            //成功则更新数据
                                            fans.followed_him = 1

                                            // This runs on the io scheduler because of the
                                            // observeOn before flatMap. fans is the same object as
                                            // entity, so setting followed_him to 1 here is already
                                            // visible when bind.data is reassigned below.
                                            commonRepo.updateFansData(fans)
                                            //同步该用户的关注数据
                                            syncFollowData(fans)

                                        })

                                // The original response is re-emitted whatever the fold returned,
                                // so the subscriber below checks success again and shows the
                                // matching message.
                                Flowable.just(it)
                            }
                            .observeOn(RxSchedulers.ui)
                            .autoDispose(this)
                            .subscribe(
                                    {
                                        // This runs on the ui scheduler. Reassigning bind.data
                                        // redraws the item with the entity that was already
                                        // updated on io.
                                        it.toEither()
                                                .fold({
                                                    //关注失败
                                                    showToast(it)
                                                },{
                                                    //关注成功
                                                    bind.data = entity
                                                    ToastUtils.getInstance().makeToast(it.content.msg)
                                                })

                                    },
                                    {
                                        showToast(it)
                                    }
                            )
                }

    }

    /**
     * 取消关注此人
     */
    fun eventUnFollow(bind:ItemFansBinding,entity: FansEntity){
        entity.toOption()
                .fold({
                    ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开")
                }){fans ->
                    commonRepo.managerFollow(fans.user_id.toString(), SPUtils.getInstance().uid,false)
                            .observeOn(RxSchedulers.io)
                            .flatMap {
                                //是否取消关注成功
                                it.toEither()
                                        .fold({
                                            //取消关注失败
                                            it
                                        },{
                                            //成功则更新数据
                                            fans.followed_him = 0

                                            // Takes the same path as following, except
                                            // followed_him becomes 0 before the entity is stored
                                            // and synced.
                                            commonRepo.updateFansData(fans)
                                            //同步该用户的关注数据
                                            syncFollowData(fans)

                                        })

                                Flowable.just(it)
                            }
                            .observeOn(RxSchedulers.ui)
                            .autoDispose(this)
                            .subscribe(
                                    {
                                        it.toEither()
                                                .fold({
                                                    //取消关注失败
                                                    showToast(it)
                                                },{
                                                    //取消关注成功
                                                    bind.data = entity
                                                    ToastUtils.getInstance().makeToast(it.content.msg)
                                                })


                                    },
                                    {
                                        showToast(it)
                                    }
                            )
                }
    }

    /**
     * 同步关注的用户的数据
     * @param fansEntity FansEntity 粉丝数据
     */
    fun syncFollowData(fansEntity:FansEntity){
        // Looks up this user's follow record. The lookup result is handled on io in doOnSuccess,
        // and the subscriber then runs on the ui scheduler.
        commonRepo.qeryFollowFristData(fansEntity.myUserId,fansEntity.myUserId, fansEntity.user_id.toString())
                .observeOn(RxSchedulers.io)
                .doOnSuccess {
                    // Copies the flag just set by eventFollow or eventUnFollow (for example 1
                    // after a follow) so both stored lists agree. If the lookup finds nothing,
                    // doOnSuccess is skipped and the completion handler runs instead.
                    it.followed_him = fansEntity.followed_him
                    commonRepo.updateFollowData(it)
                }
                .observeOn(RxSchedulers.ui)
                .autoDispose(this)
                .subscribe({

                },MineFansViewModelSyncFollowErrorToaster,MineFansViewModelSyncFollowCompleteIgnorer)
    }

    companion object {
        /**
         * ViewModelProviders returns a ViewModel scoped to the activity and uses the factory only
         * to create it the first time. Later calls return the same instance, even if they pass
         * different repositories.
         */
        fun instance(
                activity: FragmentActivity,
                repo: MineFansDataSourceRepository,
                commonRepo: IntelligenceCommonSourceRepository
        ): MineFansViewModel = ViewModelProviders.of(activity, MineFansViewModelFactory(repo, commonRepo))
                .get(MineFansViewModel::class.java)
    }

}
