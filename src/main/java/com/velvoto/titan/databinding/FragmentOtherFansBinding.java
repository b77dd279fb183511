/*
 * Typed binding for the fragment_other_fans layout, holding the bindable OtherFansFragment
 * reference. Its static inflate and bind methods return the binding cast to this type. The
 * overloads without a component fill in DataBindingUtil's default component and forward to the
 * deprecated overloads. Those overloads pass the layout resource to ViewDataBinding's
 * inflateInternal or bind. setFragment is left to a subclass.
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
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans.OtherFansFragment;

public abstract class FragmentOtherFansBinding extends ViewDataBinding {
    /**
     * Null until setFragment stores a fragment; getFragment returns whatever is stored here.
     */
    @Bindable
    protected OtherFansFragment mFragment;
    protected FragmentOtherFansBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations keep the fragment and request a rebind.
     */
    public abstract void setFragment(@Nullable OtherFansFragment Fragment);
    @Nullable
    public OtherFansFragment getFragment() {
        return mFragment;
    }
    public static FragmentOtherFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOtherFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated layout is added to root; root may be null.
        return (FragmentOtherFansBinding)inflateInternal(inflater, R.layout.fragment_other_fans, root, attachToRoot, bindingComponent);
    }
    public static FragmentOtherFansBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOtherFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The view is inflated with no parent, so the caller must attach it.
        return (FragmentOtherFansBinding)inflateInternal(inflater, R.layout.fragment_other_fans, null, false, bindingComponent);
    }
    public static FragmentOtherFansBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOtherFansBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from fragment_other_fans.
        return (FragmentOtherFansBinding)bind(bindingComponent, view, R.layout.fragment_other_fans);
    }
}
