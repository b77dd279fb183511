/*
 * Builds MatchDetailViewModel around the repository it is given. The companion wraps the
 * constructor in SingletonHolderSingleArg.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalnebex.rhine.util.SingletonHolderSingleArg

class MatchDetailViewFactory(private val repo:MatchDetailRepository) : ViewModelProvider.Factory{

    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so requesting any other ViewModel class fails at the cast.
        return MatchDetailViewModel(repo) as T
    }
    companion object : SingletonHolderSingleArg<MatchDetailViewFactory, MatchDetailRepository>(::MatchDetailViewFactory)
}
