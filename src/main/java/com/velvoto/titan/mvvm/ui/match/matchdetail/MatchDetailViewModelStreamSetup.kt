/*
 * Connects a match-detail view model to two RxJava pipelines once a RequestUrl request reports
 * success. The first takes repository request state through MatchDetailViewModelFirstMatchMapper
 * and MatchDetailViewModelMatchDataPoster into the view model's data LiveData, and turns errors
 * into Failure values that the failure toaster reports. The second waits for a tab layout pushed
 * into initTableLytRx, labels every tab from the sports type and matchStatus, and stores the
 * labels in tabNames. It then collects one URL per shown tab and hands the list to
 * MatchDetailViewModelTabFragmentsBuilder. Tab building needs data to hold a MatchBean, so the
 * second pipeline depends on the first having posted one.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.bean.RequestUrl
import com.velvoto.titan.mvvm.http.RequestUrlCallback
import com.velvoto.titan.utils.UrlManager
import com.uber.autodispose.AutoDispose

import io.reactivex.Flowable

/**
 * Request callback that, once a request succeeds, wires the view model's remote-state stream and
 * its tab-layout stream; both are auto-disposed with the view model.
 */
class MatchDetailViewModelStreamSetup(internal val viewModel: MatchDetailViewModel) :
        RequestUrlCallback<RequestUrl> {
    /**
     * Every call adds a new pair of subscriptions, and each lasts until AutoDispose ends it with
     * the view model. The remote-state source is subscribed on the io scheduler from RxSchedulers.
     * The mapper, the poster and everything after them run on the UI scheduler, because observeOn
     * comes before them.
     */
    override fun success(request: RequestUrl) {
        // run makes the view model the receiver, so repo, data, fragments, tabNames,
        // matchOpenStatus, initTableLytRx and the H5_ pairs below all resolve to its members.
        viewModel.run {

            // Remote request state is observed on the UI thread through the first-match mapper and
            // the match-data poster; an upstream error becomes a value via the error-to-failure
            // step, so the stream ends with that value instead of reaching the error consumer.
            repo.subscribeRemoteRequestState()
                    .observeOn(RxSchedulers.ui)
                    .flatMap(MatchDetailViewModelFirstMatchMapper(this@MatchDetailViewModelStreamSetup))
                    .doOnNext(MatchDetailViewModelMatchDataPoster(this@MatchDetailViewModelStreamSetup))
                    .onErrorReturn(MatchDetailViewModelRequestErrorToFailure)
                    .subscribeOn(RxSchedulers.io)
                    .`as`(AutoDispose.autoDisposable(this@MatchDetailViewModelStreamSetup.viewModel))
                    .subscribe(MatchDetailViewModelRequestFailureToaster, MatchDetailViewModelRequestErrorToaster)

            // Tabs are built once: a layout event passes only while no fragments exist yet (a null
            // list counts as empty) and match data is loaded, so the later force-unwraps of
            // data.value cannot fail on entry.
            initTableLytRx.observeOn(RxSchedulers.ui)
                    .subscribeOn(RxSchedulers.ui)
                    .filter { fragments.value?.isEmpty() ?: true }
                    .filter { data.value != null }
                    .flatMap { tab ->
                        // Soccer tabs are collected as Left, basketball tabs as Right
                        val mTabLytViews = ArrayList<Either<Pair<Int, TextView>, Pair<Int, TextView>>>()
                        // Each tab child is expected to be a RelativeLayout whose first child is a
                        // TextView; any other shape throws ClassCastException inside the stream.
                        for (index in 0 until tab.childCount) {
                            // Example: a tab row of four RelativeLayouts gives indexes 0 to 3,
                            // each paired with its first child. The index is kept so the next step
                            // can choose the tab's role and hide surplus tabs.
                            val view = (tab.getChildAt(index) as RelativeLayout).getChildAt(0) as TextView
                            // A sportsType other than "soccer" or "basket" adds nothing, so the
                            // URL list comes out empty.
                            when (data.value!!.sportsType) {
                                "soccer" -> mTabLytViews.add((index to view).left())
                                "basket" -> mTabLytViews.add((index to view).right())
                            }
                        }
                        // The whole list goes out as one emission, so the next step sees every tab
                        // together and builds its URL list in a single pass.
                        Flowable.just(mTabLytViews)
                    }
                    .flatMap { mTabLytViews ->
                        val remoteGetTabUrlArray = ArrayList<String>()
                        // Hidden tabs are always the highest indexes of a layout, so URL position
                        // k still matches tab index k. With six soccer tabs and an after-match
                        // status, indexes 0 to 3 give four URLs and tabs 4 and 5 are hidden.
                        for (either in mTabLytViews) {
                            // Left and Right only decide which label tables apply; both branches
                            // write the same view model fields and append to the same URL list.
                            when (either) {
                                is Either.Left -> {
                                    // The index and the text view are read from the same pair; the
                                    // index picks the tab's role below.
                                    val (_, value) = either.a
                                    // Example: with matchStatus 3 and four tabs, indexes 0 to 3
                                    // are labelled from H5_OUTS, H5_LIVE, H5_ANALYSIS and H5_NEW,
                                    // tabNames[0..3] receives those four names, and four URLs are
                                    // collected.
                                    when {
                                        // Soccer statuses 1 to 4 and -1 use the after-match
                                        // layout; every other status, including 0, uses the
                                        // pre-match one.
                                        data.value!!.matchStatus == 1 ||
                                        data.value!!.matchStatus == 2 ||
                                        data.value!!.matchStatus == 3 ||
                                        data.value!!.matchStatus == 4 ||
                                        data.value!!.matchStatus == -1 -> {
                                            // matchOpenStatus is set on every tab visit, so the
                                            // last tab processed decides its final value.
                                            matchOpenStatus = AFT_MATCH
                                            // either.a.first is the tab index that the previous
                                            // step stored alongside value.
                                            when (either.a.first) {
                                                0 -> {
                                                    // The label and tabNames entry are written together
                                                    // so the shown text and the stored name for this
                                                    // index always match.
                                                    value.text = H5_OUTS.second
                                                    // tabNames is indexed by tab position, which lets
                                                    // NewMatchDetailActivityInitialTabSelector turn a
                                                    // tab name from the intent back into a pager page.
                                                    tabNames[0] = H5_OUTS.second
                                                    // The URL is the getFeiJingH5Data base followed by
                                                    // the tab's path.
                                                    // MatchDetailViewModelTabFragmentsBuilder later
                                                    // either appends matchId to it or matches it as a
                                                    // live tab.
                                                    val url = UrlManager.getFeiJingH5Data() + H5_OUTS.first
                                                    // URLs are appended in visit order, so this URL's
                                                    // list position equals the tab's index.
                                                    remoteGetTabUrlArray.add(url)
                                                }
                                                // Index 1 is the live tab in both soccer layouts;
                                                // the tab-fragments builder recognises its URL and
                                                // opens MatchIntelligenceFragment instead of a web
                                                // page.
                                                1 -> {
                                                    value.text = H5_LIVE.second
                                                    tabNames[1] = H5_LIVE.second
                                                    val url = UrlManager.getFeiJingH5Data() + H5_LIVE.first
                                                    remoteGetTabUrlArray.add(url)
                                                }
                                                // Analysis sits at index 2 after the match but at
                                                // index 0 before it.
                                                2 -> {
                                                    value.text = H5_ANALYSIS.second
                                                    tabNames[2] = H5_ANALYSIS.second
                                                    val url = UrlManager.getFeiJingH5Data() + H5_ANALYSIS.first
                                                    remoteGetTabUrlArray.add(url)
                                                }
                                                // Index 3 is shown only in this after-match soccer
                                                // layout; the pre-match soccer layout hides it.
                                                3 -> {
                                                    value.text = H5_NEW.second
                                                    tabNames[3] = H5_NEW.second
                                                    // H5_NEW is used as a full URL, without the
                                                    // getFeiJingH5Data prefix the other tabs get.
                                                    val url = H5_NEW.first
                                                    // The value is stored without a base, so the
                                                    // tab-fragments builder receives H5_NEW.first
                                                    // unchanged when it picks this tab's fragment.
                                                    remoteGetTabUrlArray.add(url)
                                                }
                                                else -> (value.parent as View).visibility = View.GONE
                                            }
                                        }
                                        else -> {
                                            // PRE_MATCH is the value
                                            // NewMatchDetailActivityTabsInitializer compares
                                            // against when it chooses which navigation-bar log
                                            // event to write.
                                            matchOpenStatus = PRE_MATCH
                                            // Pre-match soccer shows three tabs: analysis, live,
                                            // then news; index 3 and above are hidden.
                                            when (either.a.first) {
                                                // Index 0 shows analysis here but outs after the
                                                // match, so both tabNames[0] and a lookup of a tab
                                                // by name depend on matchStatus.
                                                0 -> {
                                                    value.text = H5_ANALYSIS.second
                                                    tabNames[0] = H5_ANALYSIS.second
                                                    val url = UrlManager.getFeiJingH5Data() + H5_ANALYSIS.first
                                                    remoteGetTabUrlArray.add(url)
                                                }
                                                // Live keeps index 1 in both soccer layouts, so its
                                                // page position does not change with the match
                                                // status.
                                                1 -> {
                                                    value.text = H5_LIVE.second
                                                    tabNames[1] = H5_LIVE.second
                                                    val url = UrlManager.getFeiJingH5Data() + H5_LIVE.first
                                                    remoteGetTabUrlArray.add(url)
                                                }
                                                // News sits at index 2 before the match, one place
                                                // earlier than in the after-match layout.
                                                2 -> {
                                                    value.text = H5_NEW.second
                                                    tabNames[2] = H5_NEW.second
                                                    val url = H5_NEW.first
                                                    remoteGetTabUrlArray.add(url)
                                                }
                                                else -> (value.parent as View).visibility = View.GONE
                                            }
                                        }
                                    }
                                }
                                is Either.Right -> {
                                    // either.b holds the same index and text view pair for a
                                    // basketball tab.
                                    val (_, value) = either.b
                                    // Example: status 0 is pre-match for both sports and status -1
                                    // is after-match for both. Status 5, however, is pre-match for
                                    // soccer and after-match for basketball, so the same status
                                    // can produce different tab sets.
                                    when {
                                        // Basketball splits the opposite way: only status 0 is
                                        // pre-match, and any other value, including -1, is
                                        // after-match.
                                        data.value!!.matchStatus == 0 -> {
                                            // Pre-match basketball shows prospect, live and new at
                                            // indexes 0 to 2 and hides every higher index.
                                            matchOpenStatus = PRE_MATCH
                                            when (either.b.first) {
                                                0 -> {
                                                    value.text = H5_BASKET_PROSPECT.second
                                                    tabNames[0] = H5_BASKET_PROSPECT.second
                                                    val url = UrlManager.getFeiJingH5Data() + H5_BASKET_PROSPECT.first
                                                    remoteGetTabUrlArray.add(url)
                                                }
                                                1 -> {
                                                    value.text = H5_BASKET_LIVE.second
                                                    tabNames[1] = H5_BASKET_LIVE.second
                                                    val url = UrlManager.getFeiJingH5Data() + H5_BASKET_LIVE.first
                                                    remoteGetTabUrlArray.add(url)
                                                }
                                                // News is index 2 in both basketball layouts and
                                                // always uses the unprefixed H5_NEW value.
                                                2 -> {
                                                    value.text = H5_NEW.second
                                                    tabNames[2] = H5_NEW.second
                                                    val url = H5_NEW.first
                                                    remoteGetTabUrlArray.add(url)
                                                }
                                                else -> (value.parent as View).visibility = View.GONE
                                            }
                                        }
                                        else -> {
                                            // Example: with six tabs and matchStatus 2,
                                            // tabNames[0..4] and five URLs are filled and the
                                            // sixth tab is hidden. Prospect moves from index 0
                                            // before the match to index 4 after it.
                                            matchOpenStatus = AFT_MATCH
                                            // After-match basketball has five tabs: statistics,
                                            // contrast, news, live, prospect, in that order.
                                            when (either.b.first) {
                                                0 -> {
                                                    value.text = H5_BASKET_STATISTICS.second
                                                    tabNames[0] = H5_BASKET_STATISTICS.second
                                                    val url = UrlManager.getFeiJingH5Data() + H5_BASKET_STATISTICS.first
                                                    remoteGetTabUrlArray.add(url)
                                                }
                                                1 -> {
                                                    value.text = H5_BASKET_CONTRAST.second
                                                    tabNames[1] = H5_BASKET_CONTRAST.second
                                                    val url = UrlManager.getFeiJingH5Data() + H5_BASKET_CONTRAST.first
                                                    remoteGetTabUrlArray.add(url)
                                                }
                                                2 -> {
                                                    value.text = H5_NEW.second
                                                    tabNames[2] = H5_NEW.second
                                                    val url = H5_NEW.first
                                                    remoteGetTabUrlArray.add(url)
                                                }
                                                // Live moves to index 3 after the match; the
                                                // tab-fragments builder still finds it because it
                                                // matches by URL, not by position.
                                                3 -> {
                                                    value.text = H5_BASKET_LIVE.second
                                                    tabNames[3] = H5_BASKET_LIVE.second
                                                    val url = UrlManager.getFeiJingH5Data() + H5_BASKET_LIVE.first
                                                    remoteGetTabUrlArray.add(url)
                                                }
                                                4 -> {
                                                    value.text = H5_BASKET_PROSPECT.second
                                                    tabNames[4] = H5_BASKET_PROSPECT.second
                                                    val url = UrlManager.getFeiJingH5Data() + H5_BASKET_PROSPECT.first
                                                    remoteGetTabUrlArray.add(url)
                                                }
                                                else -> (value.parent as View).visibility = View.GONE
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The URL list, indexed like the visible tabs, is handed to the tab-fragments
                        // builder.
                        Flowable.just(remoteGetTabUrlArray)
                    }
                    .flatMap(MatchDetailViewModelTabFragmentsBuilder(this@MatchDetailViewModelStreamSetup))
                    .`as`(AutoDispose.autoDisposable(this@MatchDetailViewModelStreamSetup.viewModel))
                    .subscribe(MatchDetailViewModelTabsDoneIgnorer, MatchDetailViewModelTabsErrorIgnorer)
        }
    }

    /**
     * A failed request sets up neither pipeline, so this callback posts no match data and builds
     * no tabs.
     */
    override fun failed() {
    }
}
