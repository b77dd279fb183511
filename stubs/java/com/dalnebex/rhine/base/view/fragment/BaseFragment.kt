/*
 * Stand-in for the Rhine MVVM library (com.dalnebex.rhine; not served by any registry), written from the app's calls:
 * the base of the data-bound fragments. It inflates layoutId through data binding, binds the
 * fragment to the layout's "fragment" variable with the fragment as lifecycle owner, and calls
 * initView once the view exists. It keeps whether the fragment is shown to the user (resumed and,
 * in a pager that hints it, the visible page), whether it went through a pause, and whether its
 * first load is still to come. Subclasses build their kodein on parentKodein, the closest Kodein
 * of the host activity or application, and tie subscriptions to scopeProvider.
 */
package com.dalnebex.rhine.base.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import com.dalnebex.rhine.BR
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein

abstract class BaseFragment<B : ViewDataBinding> : Fragment(), KodeinAware {

    protected val parentKodein: Kodein by closestKodein()

    abstract val layoutId: Int

    protected lateinit var binding: B

    /** True while the fragment is resumed and, where its pager says so, the page shown. */
    val isVisiable = MutableLiveData<Boolean>()

    /** Set when the fragment pauses; a subclass clears it once it has reacted to coming back. */
    var isOnPause = false

    /** True until a subclass has made its first load. */
    var isFristStart = true

    /** Disposes a subscription at the lifecycle event that matches the one it was made in. */
    val scopeProvider: AndroidLifecycleScopeProvider by lazy { AndroidLifecycleScopeProvider.from(this) }

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.setVariable(BR.fragment, this)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        updateVisible()
    }

    override fun onPause() {
        super.onPause()
        isOnPause = true
        updateVisible()
    }

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        updateVisible()
    }

    @Suppress("DEPRECATION")
    private fun updateVisible() {
        val visible = isResumed && userVisibleHint
        if (isVisiable.value != visible) {
            isVisiable.value = visible
        }
    }
}
