/*
 * Is the doOnNext side effect of the remote-state stream: it posts each loaded MatchBean into the
 * view model's data LiveData, or shows the request-error toast for a Failure.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import com.velvoto.titan.bean.MatchTimelyBean
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.utils.ToastUtils

import io.reactivex.functions.Consumer

class MatchDetailViewModelMatchDataPoster(
        private val callback: MatchDetailViewModelStreamSetup
): Consumer<MyResult<Any>>{
    /**
     * Any result that is neither Success nor Failure is ignored.
     */
    override fun accept(t: MyResult<Any>) {
        if (t is MyResult.Success) {
            // The data must be a MatchBean, or the cast throws ClassCastException.
            callback.viewModel.data.postValue(t.data as MatchTimelyBean.MatchBean)
        } else if (t is MyResult.Failure) {
            // A Failure still continues downstream, where the subscriber's failure toaster also
            // acts on it.
            ToastUtils.getInstance().makeRequestErrorToast()
        }
    }
}
