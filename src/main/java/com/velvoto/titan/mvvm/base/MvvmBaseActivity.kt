/*
 * onCreate works in a fixed order: the parent's onCreate, the layout, the activity variable, the
 * lifecycle owner, and only then initView. This way initView can use binding and the bound
 * variable.
 */
package com.velvoto.titan.mvvm.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.velvoto.titan.BR
import com.velvoto.titan.activity.BaseActivity
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein

/**
 * Base of the data-binding screens (a BaseActivity, so they have its context and are taken by
 * IntentUtils): sets the layout through data binding with the activity as its
 * "activity" variable, gives the subclass the application's Kodein to extend (parentKodein) and a
 * scope that ends with the activity, then calls initView.
 */
abstract class MvvmBaseActivity<B : ViewDataBinding> : BaseActivity(), KodeinAware {

    /**
     * Resolved lazily by the delegate from the nearest Kodein found through the context.
     */
    protected val parentKodein: Kodein by closestKodein()

    abstract val layoutId: Int

    /**
     * lateinit, so reading binding before onCreate has set it throws.
     */
    lateinit var binding: B

    /** True until the screen's first onResume has run; the screen clears it there. */
    var isFrsitStart = true

    /**
     * Created on first access. Subscriptions bound to it are disposed at the lifecycle event
     * matching the one they were made in.
     */
    val scopeProvider: AndroidLifecycleScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        binding.setVariable(BR.activity, this)
        // Lets LiveData used in the layout update the views, and stop observing when the activity
        // is destroyed.
        binding.lifecycleOwner = this
        initView()
    }

    abstract fun initView()
}
