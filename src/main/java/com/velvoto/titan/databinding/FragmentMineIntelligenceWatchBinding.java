/*
 * Typed binding for the fragment_mine_intelligence_watch layout. It holds the bindable fragment
 * reference and offers static inflate and bind methods that return the layout's binding cast to
 * this type. The three-argument and one-argument inflate overloads and the one-argument bind pass
 * DataBindingUtil's default component to their deprecated counterparts. Those counterparts name
 * the layout resource and delegate to ViewDataBinding. A subclass supplies setFragment.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.watch.MIneIntelligenceWatchFragment;

public abstract class FragmentMineIntelligenceWatchBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setFragment and read back by getFragment; it is null until a
     * fragment is set.
     */
    @Bindable
    protected MIneIntelligenceWatchFragment mFragment;
    protected FragmentMineIntelligenceWatchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations store the fragment and schedule a rebind of the views that depend on it.
     */
    public abstract void setFragment(@Nullable MIneIntelligenceWatchFragment Fragment);
    @Nullable
    public MIneIntelligenceWatchFragment getFragment() {
        return mFragment;
    }
    public static FragmentMineIntelligenceWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMineIntelligenceWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentMineIntelligenceWatchBinding)inflateInternal(inflater, R.layout.fragment_mine_intelligence_watch, root, attachToRoot, bindingComponent);
    }
    public static FragmentMineIntelligenceWatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMineIntelligenceWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Without a parent, the root view comes back unattached for the caller to add.
        return (FragmentMineIntelligenceWatchBinding)inflateInternal(inflater, R.layout.fragment_mine_intelligence_watch, null, false, bindingComponent);
    }
    public static FragmentMineIntelligenceWatchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMineIntelligenceWatchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from fragment_mine_intelligence_watch.
        return (FragmentMineIntelligenceWatchBinding)bind(bindingComponent, view, R.layout.fragment_mine_intelligence_watch);
    }
}
