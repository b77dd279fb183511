/*
 * Typed binding for the fragment_other_intelligence layout, exposing the OtherIntelligenceFragment
 * as its one bindable variable. The static inflate and bind methods produce this binding from a
 * LayoutInflater or from an existing view. The simpler overloads supply DataBindingUtil's default
 * component and call the deprecated ones. Those pass the layout resource on to ViewDataBinding.
 * setFragment is implemented by a subclass.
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
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence.OtherIntelligenceFragment;

public abstract class FragmentOtherIntelligenceBinding extends ViewDataBinding {
    /**
     * Holds whatever setFragment last stored; it is read by getFragment and is null before any
     * set.
     */
    @Bindable
    protected OtherIntelligenceFragment mFragment;
    protected FragmentOtherIntelligenceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * A subclass records the fragment and schedules the dependent views for rebinding.
     */
    public abstract void setFragment(@Nullable OtherIntelligenceFragment Fragment);
    @Nullable
    public OtherIntelligenceFragment getFragment() {
        return mFragment;
    }
    public static FragmentOtherIntelligenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOtherIntelligenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root may be null; the layout is added to root only when attachToRoot is true.
        return (FragmentOtherIntelligenceBinding)inflateInternal(inflater, R.layout.fragment_other_intelligence, root, attachToRoot, bindingComponent);
    }
    public static FragmentOtherIntelligenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOtherIntelligenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The returned root view has no parent; attaching it is up to the caller.
        return (FragmentOtherIntelligenceBinding)inflateInternal(inflater, R.layout.fragment_other_intelligence, null, false, bindingComponent);
    }
    public static FragmentOtherIntelligenceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOtherIntelligenceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast is valid only for a view inflated from fragment_other_intelligence.
        return (FragmentOtherIntelligenceBinding)bind(bindingComponent, view, R.layout.fragment_other_intelligence);
    }
}
