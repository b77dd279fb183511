/*
 * Holds the state of a screen that shows another user's profile: the loaded profile entity, child
 * fragments, the selected tab index and a title alpha driven by app bar scrolling. The activity
 * gets it through the companion factory method, so it is scoped to that activity. userId must be
 * set before fetchOtherInfo runs, and fetchOtherInfo hands loading to
 * OtherIntelligenceViewModelPersonalInfoLoader. Each follow action needs otherEnitiy to already
 * hold a profile. It calls commonRepo with userId and the SPUtils uid, and on success flips the
 * matching flag on that same entity and republishes it.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders

import arrow.core.toOption

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.velvoto.titan.mvvm.entity.PersonalInfoEntity
import com.velvoto.titan.mvvm.ext.isNotNullOrEmpty
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ext.toBooleanOption
import com.velvoto.titan.mvvm.ext.toEither
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose

import io.reactivex.functions.Consumer

import kotlin.math.abs

class OtherIntelligenceViewModel internal constructor(
        private val repo: OtherIntelligenceDataSourceRepository,
        val commonRepo: IntelligenceCommonSourceRepository//通用
) : BaseViewModel() {

    val test = false

    val fragments = MutableLiveData<List<Fragment>>()

    val otherEnitiy = MutableLiveData<PersonalInfoEntity>()

    val titleAlpha = MutableLiveData<Float>()

    /**
     * Alpha is the absolute offset over the scroll range: an offset of -150 with a range of 300
     * gives 0.5, and a fully collapsed bar gives 1. postValue lets this be called from any thread.
     */
    val appBarLatOffsetChange = { verticalOffset: Int, fullScrollRange: Int ->
        titleAlpha.postValue(abs(verticalOffset).toFloat() / fullScrollRange)
    }

    val selectIndex = MutableLiveData<Int>()

    /**
     * Starts empty and is sent with every fetch and follow request, so the caller must assign it
     * first.
     */
    var userId = ""

    companion object {
        fun instance(activity: FragmentActivity, repo: OtherIntelligenceDataSourceRepository, commonRepo: IntelligenceCommonSourceRepository): OtherIntelligenceViewModel {
            val factory = OtherIntelligenceViewModelFactory(repo, commonRepo)
            // ViewModelProviders returns the instance already stored for this activity if one
            // exists, so the factory and its repositories are only used on first creation.
            val viewmodel = ViewModelProviders.of(activity, factory)[OtherIntelligenceViewModel::class.java]
            return viewmodel
        }
    }

    fun fetchOtherInfo() {
        test.toBooleanOption().fold({ Log.e("aasda", "$test goin:false") }, { Log.e("aasda", "$test goin:true") })

        // Passes userId and a loader bound to this view model to isNotNullOrEmpty.
        userId.isNotNullOrEmpty(OtherIntelligenceViewModelPersonalInfoLoader(this))
    }

    fun eventFollow() {
        // With no profile loaded yet, only a toast is shown and no request is sent. The entity
        // captured here is the object updated when the request succeeds.
        otherEnitiy.value.toOption().fold({ ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开") }) { entity ->
            commonRepo.managerFollow(userId, SPUtils.getInstance().uid, true)
                    .`as`(AutoDispose.autoDisposable(this))
                    .subscribe(Consumer {
                        // The left branch of toEither shows the error as a toast, and the right
                        // branch applies the success.
                        it.toEither().fold({
                            it.showToast()
                        }, {
                            // The same entity is mutated and then reassigned. The assignment is
                            // what notifies observers of otherEnitiy, because changing the field
                            // alone would not.
                            otherEnitiy.value = entity.apply {
                                isFollow = true
                            }
                            ToastUtils.getInstance().makeToast(it.content.msg)
                        })
                    }, {
                        // Handles errors raised by the request stream itself, as opposed to error
                        // responses handled through toEither above.
                        it.showToast()
                    })
        }
    }

    /**
     * Mirrors eventFollow, but sends false and clears isFollow on success.
     */
    fun eventUnFollow() {
        otherEnitiy.value.toOption().fold({ ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开") }) { entity ->
            commonRepo.managerFollow(userId, SPUtils.getInstance().uid, false)
                    .`as`(AutoDispose.autoDisposable(this))
                    .subscribe(Consumer {
                        it.toEither().fold({
                            it.showToast()
                        }, {
                            otherEnitiy.value = entity.apply {
                                isFollow = false
                            }
                            ToastUtils.getInstance().makeToast(it.content.msg)
                        })
                    }, {
                        it.showToast()
                    })
        }
    }

    /**
     * Same flow as eventFollow, but uses managerSpecialFollow and sets isSpecial rather than
     * isFollow.
     */
    fun eventSpFollow() {
        otherEnitiy.value.toOption().fold({ ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开") }) { entity ->
            commonRepo.managerSpecialFollow(userId, SPUtils.getInstance().uid, true)
                    .`as`(AutoDispose.autoDisposable(this))
                    .subscribe(Consumer {
                        it.toEither().fold({
                            it.showToast()
                        }, {
                            otherEnitiy.value = entity.apply {
                                isSpecial = true
                            }
                            ToastUtils.getInstance().makeToast(it.content.msg)
                        })
                    }, {
                        it.showToast()
                    })
        }
    }

    /**
     * Mirrors eventSpFollow, but sends false and clears isSpecial on success.
     */
    fun eventUnSpFollow() {
        otherEnitiy.value.toOption().fold({ ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开") }) { entity ->
            commonRepo.managerSpecialFollow(userId, SPUtils.getInstance().uid, false)
                    .`as`(AutoDispose.autoDisposable(this))
                    .subscribe(Consumer {
                        it.toEither().fold({
                            it.showToast()
                        }, {
                            otherEnitiy.value = entity.apply {
                                isSpecial = false
                            }
                            ToastUtils.getInstance().makeToast(it.content.msg)
                        })
                    }, {
                        it.showToast()
                    })
        }
    }
}
