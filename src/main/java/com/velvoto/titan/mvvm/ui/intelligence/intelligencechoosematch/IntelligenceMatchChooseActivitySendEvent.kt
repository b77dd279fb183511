/*
 * Handles a tap on a match row: runs the view model's jugementIsSend check for the match and the
 * selected sport, then on success copies the row's fields into a MatchTimelyBean.MatchBean and
 * opens SendIntelligenceActivity with it in a Bundle. The result is observed on the UI scheduler
 * and bound through AutoDispose to the activity's scopeProvider, so a response arriving after that
 * scope ends is not acted on.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch

import android.os.Bundle

import com.dalnebex.rhine.functional.Consumer
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.bean.MatchTimelyBean
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.MatchChooseEntity
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.FlowableSubscribeProxy

internal class IntelligenceMatchChooseActivitySendEvent(val binder: IntelligenceMatchChooseActivityMatchRowBinder) : Consumer<MatchChooseEntity> {
    override fun accept(t: MatchChooseEntity) {
        // The match is checked with the server before the send screen opens; with no sport
        // selected an empty string is sent.
        binder.activity.viewModel.jugementIsSend(t.matchID.toString(), binder.activity.viewModel.sportSelect.value ?: "")
                .observeOn(RxSchedulers.ui)
                .`as`<FlowableSubscribeProxy<MyResult<StatusBean>>>(AutoDispose.autoDisposable(binder.activity.scopeProvider))
                .subscribe({
                    // Results other than Success and Failure are ignored, and the empty second
                    // lambda of subscribe ignores stream errors too, so neither gives the user any
                    // feedback.
                    when (it) {
                        is MyResult.Success -> {
                            // Only a successful check opens the send screen; a failure shows the
                            // error as a toast.
                            val matchDetailBean = MatchTimelyBean.MatchBean().apply {
                                setHomeName(t.homeName)
                                setGuestName(t.guestName)
                                setMatchStatus(t.matchStatus)
                                setMatchID(t.matchID)
                                // The sport code is read again on the result, so it reflects the
                                // selection when the response arrives.
                                setSportsType(binder.activity.viewModel.sportSelect.value)
                                setMatchTimeLong(t.matchtime)
                                setLeagueName(t.leagueName)
                            }
                            // putSerializable takes a Serializable, so MatchTimelyBean.MatchBean
                            // must stay Serializable for this to compile.
                            val bundle = Bundle()
                            // The key "matchDetailBean" must match the one the send screen reads
                            // from the bundle.
                            bundle.putSerializable("matchDetailBean", matchDetailBean)
                            // This runs on the UI scheduler because of observeOn above, and only
                            // while the activity's scope is alive.
                            SendIntelligenceActivity.launch(binder.activity,bundle)
                        }
                        is MyResult.Failure -> showToast(it.error)
                        else -> {}
                    }
                }) {}
    }
}
