/*
 * Backs a paged list of the users that another user follows, with the list, a refreshing flag and
 * the viewed user id held as LiveData. Changes to the flag and the id are turned into reactive
 * streams, and AutoDispose ties each subscription to this view model's lifetime. Setting theUserId
 * starts a fetch through commonRepo. Results come back through the repository's follow-request
 * state stream, which clears refreshing and either publishes the list or shows a toast. Follow and
 * unfollow send a request and, on success, update the stored follow and fans records before
 * rebinding the row.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList

import arrow.core.Either
import arrow.core.toOption

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.databinding.ItemFollowBinding
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.FollowEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ext.toEither
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose

import io.reactivex.Flowable

class OtherWatchViewModel constructor(private val repo: OtherWatchDataSourceRepository,
                                      private val commonRepo: IntelligenceCommonSourceRepository) : BaseViewModel() {

    val data = MutableLiveData<PagedList<FollowEntity>>()

    val refreshing = MutableLiveData<Boolean>()

    var theUserId = MutableLiveData<String>()

    companion object {
        // Creates this view model scoped to the fragment, or reuses the existing one. The factory
        // is needed because the constructor takes both repositories.
        fun instance(fragment: Fragment,
                     repo: OtherWatchDataSourceRepository,
                     commonRepo: IntelligenceCommonSourceRepository) =
                ViewModelProviders.of(fragment, OtherWatchViewModelFactory(repo, commonRepo))
                        .get(OtherWatchViewModel::class.java)
    }

    init {

        // Only a change to true starts a refresh. distinctUntilChanged stops a repeated true from
        // refreshing twice, and the false posted when a result arrives resets it so the next true
        // passes the filter.
        refreshing.toReactiveStream()
                .distinctUntilChanged()
                .filter { it }
                .subscribeOn(RxSchedulers.io)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe {
                    commonRepo.refreshFollowData()
                }

        // Every emitted id triggers fetchData. fetchData reads the current value of theUserId
        // again instead of using the emitted item.
        theUserId.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe {
                    fetchData()
                }

        commonRepo.subscribeRemoteFollowRequestState()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(
                        {
                            // Refreshing is cleared for every result kind, including failure and
                            // empty, so the indicator stops whatever the outcome.
                            refreshing.postValue(false)
                            when (it) {
                                is MyResult.Success -> {
                                    data.value = it.data
                                }
                                is MyResult.Failure -> {
                                    showToast(it.error)
                                }
                                is MyResult.Empty -> {

                                }
                                else -> {}
                            }
                        },
                        {
                            showToast(it)
                        })
    }

    private fun fetchData() {
        // A null user id becomes None, and no fetch is made. Otherwise commonRepo fetches for that
        // id, with this view model passed along.
        theUserId.value.toOption().map {
            commonRepo.fetchFollowData(it, this)
        }
    }

    /**
     * Follows the entity's followed_user_id on behalf of the stored uid, sending true as the
     * follow flag. The local writes run on the io scheduler and the row updates on the ui
     * scheduler.
     */
    fun eventFollow(bind: ItemFollowBinding, entity: FollowEntity) {
        entity.toOption().fold(
                {
                    // A null entity only shows a toast; no request is sent.
                    ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开")
                },
                {
                    commonRepo.managerFollow(it.followed_user_id.toString(), SPUtils.getInstance().uid, true)
                            .observeOn(RxSchedulers.io)
                            .flatMap {
                                // Only a Right response marks the entity as followed (followed_him
                                // = 1), saves it and syncs the matching fans record. A Left
                                // response changes nothing locally.
                                it.toEither().map { status ->
                                    entity.followed_him = 1
                                    commonRepo.updateFollowData(entity)
                                    syncFansData(entity)
                                }
                                // The original response is passed on unchanged whether it was
                                // Right or Left. The subscriber therefore converts it again to
                                // choose between the success message and the error toast.
                                Flowable.just(it)
                            }.observeOn(RxSchedulers.ui)
                            .`as`(AutoDispose.autoDisposable(this@OtherWatchViewModel))
                            .subscribe(
                                    {
                                        val either = it.toEither()
                                        when (either) {
                                            is Either.Right -> {
                                                // Rebinding with the changed entity lets the row
                                                // show the new followed_him value.
                                                bind.setData(entity)
                                                ToastUtils.getInstance().makeToast(either.b.content.msg)
                                            }
                                            is Either.Left -> {
                                                showToast(either.a)
                                            }
                                        }
                                    },
                                    {
                                        showToast(it)
                                    }
                            )
                })
    }

    /**
     * Mirrors eventFollow, but sends false as the follow flag and sets followed_him to 0 on
     * success.
     */
    fun eventUnFollow(bind: ItemFollowBinding, entity: FollowEntity) {

        entity.toOption().fold(
                {
                    ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开")
                },
                {
                    commonRepo.managerFollow(it.followed_user_id.toString(), SPUtils.getInstance().uid, false)
                            .observeOn(RxSchedulers.io)
                            .flatMap {
                                it.toEither().map { status ->
                                    entity.followed_him = 0
                                    commonRepo.updateFollowData(entity)
                                    syncFansData(entity)
                                }
                                Flowable.just(it)
                            }.observeOn(RxSchedulers.ui)
                            .`as`(AutoDispose.autoDisposable(this@OtherWatchViewModel))
                            .subscribe(
                                    {
                                        val either = it.toEither()
                                        when (either) {
                                            is Either.Right -> {
                                                bind.setData(entity)
                                                ToastUtils.getInstance().makeToast(either.b.content.msg)
                                            }
                                            is Either.Left -> {
                                                showToast(either.a)
                                            }
                                        }
                                    },
                                    {
                                        showToast(it)
                                    })
                })
    }

    /**
     * Looks up the first fans record for the entity's myUserId and followed user. It copies the
     * entity's followed_him onto that record and saves it on the io scheduler. Because a complete
     * handler is passed, the lookup can finish with no record, and then nothing is saved.
     */
    fun syncFansData(followEntity: FollowEntity) {

        commonRepo
                .qeryFansFristData(followEntity.myUserId, followEntity.followed_user_id.toString())
                .observeOn(RxSchedulers.io)
                .doOnSuccess {
                    // followed_him must already be set on followEntity before this call, since
                    // that value is what gets copied.
                    it.followed_him = followEntity.followed_him
                    commonRepo.updateFansData(it)
                }.observeOn(RxSchedulers.ui)
                .`as`(AutoDispose.autoDisposable(this@OtherWatchViewModel))
                .subscribe(OtherWatchViewModelSyncFansResultIgnorer,
                        OtherWatchViewModelSyncFansErrorToaster,
                        OtherWatchViewModelSyncFansCompleteIgnorer)

    }
}
