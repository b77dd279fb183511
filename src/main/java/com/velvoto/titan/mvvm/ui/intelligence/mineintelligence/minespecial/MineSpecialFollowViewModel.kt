/*
 * Keeps a user's follows split into a special list and a normal list for the screen, and moves
 * single entries between them. fetchFollow loads every follow into allFollow, and the subscription
 * made in init passes each new value to distriEntity, which rebuilds both lists.
 * eventSpecialFollow and eventSpecialUnFollow call commonRepo.managerSpecialFollow with a true or
 * false flag. On a right result they set is_special on the entity, then on the UI scheduler add it
 * to one list and take it out of the other. Left results and stream errors become toasts, and each
 * subscription is disposed with this view model.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minespecial

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders

import arrow.core.None
import arrow.core.Some
import arrow.core.toOption

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.entity.FollowEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ext.toEither
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.autoDispose

import io.reactivex.Flowable

/**
 * 我的特别关注的数据交互类
 */
class MineSpecialFollowViewModel(
    private val repo: MineSpecialFollowDataSourceRepository,
    private val commonRepo: IntelligenceCommonSourceRepository
) : BaseViewModel() {

    //特别关注的用户数据
    val specialFollow = MutableLiveData<List<FollowEntity>>()
    //未特别关注的用户数据
    val normalFollow = MutableLiveData<List<FollowEntity>>()
    //所有的关注数据
    val allFollow = MutableLiveData<List<FollowEntity>>()
    //特别关注的数量
    val specialCount = MutableLiveData<Int>()

    init {
        // Re-splits every list written to allFollow, so fetchFollow never has to call distriEntity
        // itself.
        allFollow.toReactiveStream()
            .autoDispose(this)
            .subscribe { result -> distriEntity(result) }
    }

    companion object {

        /**
         * ViewModelProviders returns the existing instance scoped to this activity if there is
         * one, so the repositories passed here are only used the first time the factory creates
         * it.
         */
        fun instance(
            activity: FragmentActivity,
            repo: MineSpecialFollowDataSourceRepository,
            commonRepo: IntelligenceCommonSourceRepository
        ) = ViewModelProviders
            .of(activity, MineSpecialFollowViewModelFactory(repo, commonRepo))
            .get(MineSpecialFollowViewModel::class.java)
    }

    /**
     * 获取关注人数据
     */
    fun fetchFollow() {
        // Switching to the UI scheduler is needed because LiveData.value may only be set on the
        // main thread. Setting allFollow here then triggers the split through the init
        // subscription.
        repo.fetchFollow()
            .observeOn(RxSchedulers.ui)
            .autoDispose(this)
            .subscribe({ result ->
                result.toEither().fold({ left ->
                    showToast(left)
                }, { right ->
                    allFollow.value = right
                })
            }, { throwable ->
                showToast(throwable)
            })
    }

    /**
     * 将关注数据分为特别关注和普通关注
     * @param list List<FollowEntity>
     */
    fun distriEntity(list: List<FollowEntity>) {
        // One pass that keeps input order: is_special flags [true, false, true] give special
        // [item0, item2] and normal [item1]. An empty input sets both lists to empty lists rather
        // than leaving them null.
        val normalTemp = ArrayList<FollowEntity>()
        val specialTemp = ArrayList<FollowEntity>()
        for (i in 0 until list.size) {
            if (list[i].is_special) {
                specialTemp.add(list[i])
            } else {
                normalTemp.add(list[i])
            }
        }
        // Both values are new ArrayList objects. The event methods rely on this when they cast
        // them back to ArrayList and change them in place.
        specialFollow.value = specialTemp
        normalFollow.value = normalTemp
    }

    /**
     * 设为特别关注，成功后移入特别关注列表并从普通关注列表移除
     */
    fun eventSpecialFollow(entity: FollowEntity) {
        // Wraps the entity so that the Some branch below unwraps the same object.
        when (entity.toOption()) {
            is Some -> {
                val itemFollow: FollowEntity = (entity.toOption() as Some).t
                // Sends the followed user's id as a string together with the stored uid and true
                // to request a special follow. The flatMap marks the entity special only for a
                // right result, leaving a left result as it is.
                commonRepo.managerSpecialFollow((itemFollow.followed_user_id).toString(), SPUtils.getInstance().uid, true)
                    .observeOn(RxSchedulers.io)
                    .flatMap { status ->
                        status.toEither().fold(
                            { },
                            { right ->
                                itemFollow.is_special = true
                            }
                        )
                        // Passes the unchanged status on, so the subscriber folds the same result
                        // again to pick between a toast and the list updates.
                        Flowable.just(status)
                    }
                    .observeOn(RxSchedulers.ui)
                    .autoDispose(this)
                    .subscribe({ status ->
                        status.toEither().fold(
                            { left -> showToast(left) },
                            { right ->
                                when (specialFollow.value.toOption()) {
                                    is None -> {
                                        // With no special list set yet, the result is a
                                        // one-element list holding only this entity.
                                        val temp = ArrayList<FollowEntity>()
                                        temp.add(itemFollow)
                                        specialFollow.value = temp.toList()
                                    }
                                    is Some -> {
                                        // The list is changed in place, and the contains check
                                        // stops a repeated success from adding the entity twice.
                                        // Setting the same object back as the value still notifies
                                        // observers.
                                        val specialFollowTemp = (specialFollow.value.toOption() as Some).t as ArrayList<FollowEntity>
                                        if (!specialFollowTemp.contains(itemFollow)) {
                                            specialFollowTemp.add(itemFollow)
                                        }
                                        specialFollow.value = specialFollowTemp
                                    }
                                }
                                // The entity is only removed from the normal list when that list
                                // exists. When it is null, nothing is changed.
                                when (normalFollow.value.toOption()) {
                                    is Some -> {
                                        val temp = (normalFollow.value.toOption() as Some).t as ArrayList<FollowEntity>
                                        if (temp.contains(itemFollow)) {
                                            temp.remove(itemFollow)
                                        }
                                        normalFollow.value = temp
                                    }
                                    else -> {}
                                }
                                // Shows the message returned by the server for the successful
                                // change.
                                ToastUtils.getInstance().makeToast(right.content.msg)
                            }
                        )
                    }, { throwable ->
                        showToast(throwable)
                    })
            }
            is None -> {
                // Shows a fixed message asking the user to close and reopen the page.
                ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开")
            }
        }
    }

    /**
     * 取消特别关注，成功后移入普通关注列表并从特别关注列表移除
     */
    fun eventSpecialUnFollow(entity: FollowEntity) {
        when (entity.toOption()) {
            is Some -> {
                val itemFollow = (entity.toOption() as Some).t
                // Same request with false, which clears the special mark. On a right result
                // is_special is set back to false before the lists are updated.
                commonRepo.managerSpecialFollow((itemFollow.followed_user_id).toString(), SPUtils.getInstance().uid, false)
                    .observeOn(RxSchedulers.io)
                    .flatMap { status ->
                        status.toEither().fold(
                            { },
                            { right ->
                                itemFollow.is_special = false
                            }
                        )
                        // Re-emits the status unchanged, as in eventSpecialFollow.
                        Flowable.just(status)
                    }
                    .observeOn(RxSchedulers.ui)
                    .autoDispose(this)
                    .subscribe({ status ->
                        status.toEither().fold(
                            { left -> showToast(left) },
                            { right ->
                                when (normalFollow.value.toOption()) {
                                    is None -> {
                                        // With no normal list set yet, it is created holding just
                                        // this entity.
                                        val temp = ArrayList<FollowEntity>()
                                        temp.add(itemFollow)
                                        normalFollow.value = temp.toList()
                                    }
                                    is Some -> {
                                        // Adds to the existing normal list in place, skipping the
                                        // entity if it is already there.
                                        val tempNormal = (normalFollow.value.toOption() as Some).t as ArrayList<FollowEntity>
                                        if (!tempNormal.contains(itemFollow)) {
                                            tempNormal.add(itemFollow)
                                        }
                                        normalFollow.value = tempNormal
                                    }
                                }
                                // Takes the entity out of the special list when one exists; a null
                                // special list is left alone.
                                when (specialFollow.value.toOption()) {
                                    is Some -> {
                                        val temp = (specialFollow.value.toOption() as Some).t as ArrayList<FollowEntity>
                                        if (temp.contains(itemFollow)) {
                                            temp.remove(itemFollow)
                                        }
                                        specialFollow.value = temp
                                    }
                                    else -> {}
                                }
                                // Shows the server's message once both lists have been updated.
                                ToastUtils.getInstance().makeToast(right.content.msg)
                            }
                        )
                    }, { throwable ->
                        showToast(throwable)
                    })
            }
            is None -> {
                // Same fixed toast as in eventSpecialFollow.
                ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开")
            }
        }
    }

}
