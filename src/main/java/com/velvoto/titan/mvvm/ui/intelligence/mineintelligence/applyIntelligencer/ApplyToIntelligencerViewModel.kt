/*
 * Exposes the intelligencer application and SMS-code requests to the UI through the repository.
 * The application call hands the caller an unsubscribed Flowable to handle itself. The SMS call
 * subscribes internally and shows its outcome as a toast on the UI thread, with the subscription
 * tied to this ViewModel. instance obtains the ViewModel through its factory for a given activity.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose

import io.reactivex.Flowable

class ApplyToIntelligencerViewModel(private val repo: ApplyToIntelligencerDataSourceRepository) : BaseViewModel(){

    val smsCode: MutableLiveData<String> = MutableLiveData()

    /**
     * Nothing runs until the caller subscribes; scheduling and disposal are up to the caller.
     */
    fun applyToIntelligencer(realName: String, idCardNo: String, payAccount: String, phoneNumber: String, smsCode: String, info: String?): Flowable<MyResult<StatusBean>> {
        return repo.applyToIntelligencerInternal(realName, idCardNo, payAccount, phoneNumber, smsCode, info)
    }

    fun sendSMSCode(phone: String) {
        repo.sendSMSCode(phone)
                .observeOn(RxSchedulers.ui)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({ myResult ->
                    when (myResult) {
                        is MyResult.Success -> ToastUtils.getInstance().makeToast(myResult.data.content.msg)
                        is MyResult.Failure -> showToast(myResult.error)
                        else -> {}
                    }
                }, { showToast(it) })
    }

    companion object {
        fun instance(activity: FragmentActivity, repo: ApplyToIntelligencerDataSourceRepository): ApplyToIntelligencerViewModel {
            // ViewModelProviders hands back the activity's existing instance if one exists, so
            // repo only matters when the factory first creates it.
            return ViewModelProviders.of(activity, ApplyToIntelligencerViewModelFactory(repo)).get(ApplyToIntelligencerViewModel::class.java)
        }
    }
}
