/*
 * Function object that fetches a user's personal info through the view model's common repository
 * and routes the result to OtherIntelligenceViewModelPersonalInfoConsumer, which writes it into
 * the view model; a new consumer is made per call, but every consumer shares this loader's view
 * model.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.utils.SPUtils
import com.uber.autodispose.AutoDispose

import io.reactivex.functions.Consumer

// Loads the personal info of the given user as seen by the logged-in user.
internal class OtherIntelligenceViewModelPersonalInfoLoader(
    val viewModel: OtherIntelligenceViewModel
) : (String) -> Unit {
    override fun invoke(userId: String) {
        // The second argument is the logged-in user's uid, so the result reflects that viewer;
        // errors go to a toast and the subscription ends with the view model's scope.
        viewModel.commonRepo.fetPersonalInfo(userId, SPUtils.getInstance().uid)
            .`as`(AutoDispose.autoDisposable(viewModel))
            .subscribe(OtherIntelligenceViewModelPersonalInfoConsumer(this), Consumer { showToast(it) })
    }
}
