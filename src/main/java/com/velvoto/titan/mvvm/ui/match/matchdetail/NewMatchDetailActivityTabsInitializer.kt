/*
 * Starts the tab pipeline when match data arrives. For each MatchBean it waits for the tab
 * layout's post, sets a default selected tab, pushes the layout into initTableLytRx and logs the
 * navigation-bar view.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import android.widget.LinearLayout

import arrow.core.None
import arrow.core.toOption

import com.velvoto.titan.R
import com.velvoto.titan.bean.MatchTimelyBean
import com.velvoto.titan.model.log.LogIdEnum
import com.velvoto.titan.model.log.LogModel

import io.reactivex.functions.Consumer

/**
 * Holds the activity only to find views and reach its view model; the bean given to accept is not
 * read.
 */
internal class NewMatchDetailActivityTabsInitializer(
    private val activity: NewMatchDetailActivity
) : Consumer<MatchTimelyBean.MatchBean> {

    /**
     * Every MatchBean repeats this work, but the tab pipeline's fragments filter ignores layouts
     * once tabs exist.
     */
    override fun accept(bean: MatchTimelyBean.MatchBean) {

        // Runs after the tab layout's next layout pass, so it has been measured before it is
        // handed to initTableLytRx.
        activity.findViewById<LinearLayout>(R.id.tab_lyt).post {
            // Sets the selected index to 0 only when toOption yields None; any existing selection
            // is kept.
            when (activity.viewModel.selectIndex.value.toOption()) {
                is None -> activity.viewModel.selectIndex.postValue(0)
                else -> {}
            }

            // The log below reads matchOpenStatus, which the tab pipeline sets while it labels the
            // tabs.
            activity.viewModel.initTableLytRx.onNext(activity.findViewById<LinearLayout>(R.id.tab_lyt))
            // Logs the navigation-bar event as pre-match when matchOpenStatus equals PRE_MATCH,
            // and as after-match for every other status.
            LogModel.getInstance().putLogToDb(activity, if (activity.viewModel.matchOpenStatus == activity.viewModel.PRE_MATCH)LogIdEnum.MATCHDETAILPRE_NAVIGATIONBAR else LogIdEnum.MATCHDETAILAFTER_NAVIGATIONBAR,null)
        }
    }
}
