/*
 * Backs a list of followed users. A user id triggers loading of follow data through the common
 * repository, and that repository's request-state stream fills the paged list or shows an error
 * toast; a refresh flag asks the repository to refresh. Follow and unfollow actions call the
 * repository. On success they update the stored follow entry, adjust the special-follow counter,
 * rebind the row and copy the new state into the matching fans entry. All subscriptions are scoped
 * to this view model through AutoDispose.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import arrow.core.Either
import arrow.core.None
import arrow.core.Some
import arrow.core.toOption
import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.databinding.ItemFollowBinding
import com.velvoto.titan.mvvm.entity.FollowEntity
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ext.toEither
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose
import io.reactivex.Flowable

class MineFollowViewModel(private val repo: MineFollowDataSourceRepository,
                          private val commonRepo: IntelligenceCommonSourceRepository
) : BaseViewModel() {
    /**
     * Set only from the remote request-state stream when a result converts to Right, so it stays
     * null until the first load succeeds.
     */
    val data = MutableLiveData<PagedList<FollowEntity>>()
    /**
     * Setting true starts a refresh. The init block resets it to false whenever a request-state
     * result arrives, so a later true passes distinctUntilChanged again.
     */
    val refreshing = MutableLiveData<Boolean>()
    var theUserId = MutableLiveData<String>()
    /**
     * Read and decremented by eventUnFollow; while it is null the decrement is skipped.
     */
    var specialFollowCount = MutableLiveData<Int>()

    init {
        // Only changes to true start a refresh; a repeated true with no false in between is
        // dropped.
        refreshing.toReactiveStream()
                .distinctUntilChanged()
                .filter { it }
                .subscribeOn(RxSchedulers.io)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe {
                    commonRepo.refreshFollowData()
                }

        // Every emitted id triggers fetchData, which reads the current value of theUserId rather
        // than the emitted one.
        theUserId
                .toReactiveStream()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe { fetchData() }

        // Results of both fetch and refresh arrive here rather than at the callers, so this is the
        // one place that ends the refreshing state.
        commonRepo.subscribeRemoteFollowRequestState()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    // Posted before the result is unpacked, so the refresh indicator clears for
                    // both success and failure results.
                    refreshing.postValue(false)
                    val either = it.toEither()
                    when (either) {
                        is Either.Right -> data.value = either.b
                        is Either.Left -> showToast(either.a)
                    }
                }, {
                    showToast(it)
                })
    }

    private fun fetchData() {
        // A null id gives None, and then nothing is fetched.
        val theId = theUserId.value.toOption()
        when (theId) {
            is None -> {
            }
            is Some -> {
                commonRepo.fetchFollowData(
                        theId.t,
                        this
                )
            }
        }
    }

    fun eventFollow(bind: ItemFollowBinding, entity: FollowEntity) {
        val item = entity.toOption()
        when (item) {
            is None ->
                ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开")
            is Some -> {
                // The third argument true means follow; eventUnFollow passes false to the same
                // call.
                commonRepo.managerFollow(item.t.followed_user_id.toString(), SPUtils.getInstance().uid, true)
                        .observeOn(RxSchedulers.io)
                        .flatMap {
                            // Runs only when the response converts to Right. The entity is marked
                            // followed (1), saved locally and its fans copy synced, all on the io
                            // scheduler before the result reaches the UI thread.
                            it.toEither().map {
                                item.t.followed_him = 1
                                commonRepo.updateFollowData(item.t)
                                syncFansData(item.t)
                            }
                            // The response is passed on unchanged so the subscriber can choose
                            // between the success toast and the error.
                            return@flatMap Flowable.just(it)
                        }
                        .observeOn(RxSchedulers.ui)
                        .`as`(AutoDispose.autoDisposable(this))
                        .subscribe({
                            val either = it.toEither()
                            when (either) {
                                is Either.Right -> {
                                    // Reassigning the changed entity rebinds the row so it shows
                                    // the new follow state.
                                    bind.data = item.t
                                    val success: StatusBean = either.b
                                    ToastUtils.getInstance().makeToast(success.content.msg)
                                }

                                is Either.Left -> showToast(either.a)
                            }
                        },
                                { showToast(it) })
            }
        }
    }

    fun eventUnFollow(bind: ItemFollowBinding, entity: FollowEntity) {
        val item = entity.toOption()
        when (item) {
            is None ->
                ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开")
            is Some -> {
                // Same flow as eventFollow, but with false and followed_him set to 0.
                commonRepo.managerFollow(item.t.followed_user_id.toString(), SPUtils.getInstance().uid, false)
                        .observeOn(RxSchedulers.io)
                        .flatMap {
                            it.toEither().map { v ->
                                item.t.followed_him = 0
                                commonRepo.updateFollowData(item.t)
                                // Decrease the special-follow counter unless it is already zero
                                if (item.t.is_special && specialFollowCount.value != null) {
                                    if (specialFollowCount.value != 0) {
                                        // Example: a count of 3 becomes 2, while a count of 0
                                        // stays 0. postValue is used because this block runs on
                                        // the io scheduler, off the main thread.
                                        specialFollowCount.postValue(specialFollowCount.value!! - 1)
                                    }
                                }
                                syncFansData(item.t)
                            }
                            return@flatMap Flowable.just(it)
                        }
                        .observeOn(RxSchedulers.ui)
                        .`as`(AutoDispose.autoDisposable(this))
                        .subscribe({
                            val either = it.toEither()
                            when (either) {
                                is Either.Right -> {
                                    bind.data = item.t
                                    val success: StatusBean = either.b
                                    ToastUtils.getInstance().makeToast(success.content.msg)
                                }

                                is Either.Left -> showToast(either.a)
                            }
                        },
                                MineFollowViewModelUnfollowErrorToaster)
            }
        }
    }


    /**
     * Looks up the first fans record for the entity's myUserId and followed user id, then copies
     * followed_him into it and saves it so both lists agree. Success and completion results are
     * ignored; only errors reach a handler.
     */
    fun syncFansData(followEntity: FollowEntity) {
        commonRepo.qeryFansFristData(
                followEntity.myUserId,
                followEntity.followed_user_id.toString()
        ).observeOn(RxSchedulers.io)
                .doOnSuccess {
                    // By this point eventFollow or eventUnFollow has already set followed_him to 1
                    // or 0.
                    it.followed_him = followEntity.followed_him
                    commonRepo.updateFansData(it)
                }
                .observeOn(RxSchedulers.ui)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(
                        MineFollowViewModelSyncFansResultIgnorer,
                        MineFollowViewModelSyncFansErrorToaster,
                        MineFollowViewModelSyncFansCompleteIgnorer)
    }

    companion object {

        /**
         * The view model is scoped to the activity, so callers passing the same activity share one
         * instance; the factory hands both repositories to the constructor.
         */
        fun instance(activity: FragmentActivity, repo: MineFollowDataSourceRepository,
                     commonRepo: IntelligenceCommonSourceRepository): MineFollowViewModel =
                ViewModelProviders.of(
                        activity,
                        MineFollowViewModelFactory(repo, commonRepo)
                )
                        .get(MineFollowViewModel::class.java)
    }
}
