/*
 * View model for the mine screen. It exposes title fade values driven by the app bar offset and
 * loads the logged-in user's personal info through the common repository into mineEntity.
 * instance() obtains it from the activity's ViewModel store through the factory.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.PersonalInfoEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose

import kotlin.math.abs

class MineIntelligenceViewModel(
    private val repo: MineIntelligenceDataSourceRepository,
    private val commonRepo: IntelligenceCommonSourceRepository
) : BaseViewModel() {
    val titleAlpha: MutableLiveData<Float> = MutableLiveData()
    val titleAlphaReverse: MutableLiveData<Float> = MutableLiveData()
    val mineEntity: MutableLiveData<PersonalInfoEntity> = MutableLiveData()
    val selectIndex: MutableLiveData<Int> = MutableLiveData()
    /**
     * Maps the app bar collapse to opacity. With verticalOffset -150 and a total range of 300,
     * both titleAlpha and titleAlphaReverse get 0.5. Fully collapsed at -300 gives 1 and 0.
     * postValue lets the lambda be called from any thread.
     */
    val appBarLatOffsetChange = { verticalOffset: Int, appBarLayoutTotalRange: Int ->
        val offsetPh = abs(verticalOffset) / appBarLayoutTotalRange.toFloat()
        titleAlpha.postValue(offsetPh)
        titleAlphaReverse.postValue(1 - offsetPh)
    }

    fun fetchMineData() {
        // Without a login, no request is made and only a login toast is shown.
        if (SPUtils.getInstance().isLogin) {
            // Sends the stored uid with null as the second argument. AutoDispose ties disposal of
            // the subscription to this view model's scope.
            commonRepo.fetPersonalInfo(SPUtils.getInstance().uid, null)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(
                    { result ->
                        when (result) {
                            is MyResult.Success -> {
                                mineEntity.value = result.data
                            }
                            is MyResult.Failure -> {
                                // Failure results and stream errors both surface as toasts, and
                                // any other MyResult case is ignored.
                                result.error.showToast()
                            }
                            else -> {}
                        }
                    },
                    { e ->
                        e.showToast()
                    }
                )
        } else {
            ToastUtils.getInstance().makeLoginToast()
        }
    }

    companion object {
        /**
         * Repeated calls from the same activity return the stored instance, so the repositories
         * passed here only take effect the first time.
         */
        fun instance(activity: FragmentActivity, repo: MineIntelligenceDataSourceRepository, commonRepo: IntelligenceCommonSourceRepository) = ViewModelProviders.of(
            activity,
            MineIntelligenceViewModelFactory(repo, commonRepo)
        )
            .get(MineIntelligenceViewModel::class.java)
    }
}
