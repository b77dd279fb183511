/*
 * Registers the match-detail dependency graph with Kodein: a parser model, local and remote data
 * sources, a repository and a view model, each built lazily once per FragmentActivity and dropped
 * with that activity's lifecycle, with constructor arguments resolved by type through instance().
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import androidx.fragment.app.FragmentActivity

import com.velvoto.titan.model.MatchDataParserModel

import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * Also used as the Kodein module's name.
 */
const val MATCH_DETAIL_TAG = "MATCH_DETAIL_TAG"

val matchDetailKodeinModule = Kodein.Module(MATCH_DETAIL_TAG){
    bind<MatchDataParserModel>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton { MatchDataParserModel() }
    bind<MatchDetailLocalDataSource>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton { MatchDetailLocalDataSource(instance()) }
    bind<MatchDetailRemoteDataSource>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton { MatchDetailRemoteDataSource(instance()) }
    bind<MatchDetailRepository>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton { MatchDetailRepository(instance(), instance()) }
    // Here context is the scoping FragmentActivity, handed to the view model's factory.
    bind<MatchDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton { MatchDetailViewModel.instance(context, instance()) }
}
