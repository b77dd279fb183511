/*
 * Forms the last flatMap of the tab pipeline in MatchDetailViewModelStreamSetup, turning the
 * collected URL list into fragments for the view model's fragments LiveData. That pipeline's entry
 * filter passes layout events only while fragments is null or empty. Posting a non-empty list
 * therefore closes the filter, while an empty URL list posts an empty list and leaves it open.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.velvoto.titan.fragment.SearchFragment
import com.velvoto.titan.fragment.UrlScrollWebViewFragment
import com.velvoto.titan.mvvm.ui.intelligence.matchintelligence.MatchIntelligenceFragment
import com.velvoto.titan.utils.LogUtils
import com.velvoto.titan.utils.UrlManager

import io.reactivex.Flowable
import io.reactivex.functions.Function

import java.util.ArrayList

/**
 * Builds one fragment per tab URL, in the same order, and posts the list to fragments.
 */
class MatchDetailViewModelTabFragmentsBuilder(private val callback: MatchDetailViewModelStreamSetup)
    : Function<ArrayList<String>, Flowable<String>> {
    /**
     * Each entry picks one of three fragment kinds by exact string match: an empty entry becomes
     * SearchFragment, a full soccer or basketball live URL becomes MatchIntelligenceFragment, and
     * anything else becomes UrlScrollWebViewFragment.
     */
    override fun apply(htmls: ArrayList<String>): Flowable<String> {
        LogUtils.logE("inittalbeLyt", "flatmap-html")
        //标签混搭 正常页面用UrlScrollWebViewFragment代替
        val f: ArrayList<Fragment> = ArrayList()
        // The order of htmls decides the tab order, so it must match tabNames.
        htmls.forEach {
            // The live cases rebuild their URLs with the same concatenation the tab pipeline used,
            // so a change to either concatenation must be made in both places.
            when (it) {
                "" -> {
                    val fragment = SearchFragment()
                    val bundle = Bundle()
                    // Requires data to be loaded already; a null value throws here.
                    if (callback.viewModel.data.value!!.leagueName.contains("CBA")) {
                        // Any league name containing CBA searches for CBA alone rather than for
                        // the team names.
                        bundle.putString("searchWord", "CBA")
                    } else {
                        // The search word is the home and guest names joined by a space.
                        bundle.putString("searchWord", callback.viewModel.data.value!!.homeName + " " + callback.viewModel.data.value!!.guestName)
                    }
                    fragment.arguments = bundle
                    f.add(fragment)
                }
                // Both live tabs, soccer and basket, open the native intelligence page instead of
                // a web view.
                UrlManager.getFeiJingH5Data() + callback.viewModel.H5_LIVE.first,
                UrlManager.getFeiJingH5Data() + callback.viewModel.H5_BASKET_LIVE.first -> {
                    val fragment = MatchIntelligenceFragment.instance()
                    val bundle = Bundle()
                    // The live fragment gets only matchId and no URL.
                    bundle.putString("matchId", callback.viewModel.matchId)
                    fragment.arguments = bundle
                    f.add(fragment)
                }
                else -> {
                    val fragment = UrlScrollWebViewFragment()
                    val bundle = Bundle()
                    // The page URL is the tab path followed directly by matchId, with no separator
                    // added.
                    bundle.putString("url", it + callback.viewModel.matchId)
                    fragment.arguments = bundle
                    f.add(fragment)
                }
            }
        }
        // postValue hands the list to the main thread later, so fragments can still read as empty
        // right after this returns.
        callback.viewModel.fragments.postValue(f)
        // The emitted value only signals completion; the result goes out through LiveData.
        return Flowable.just("")
    }
}
