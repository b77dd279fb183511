/*
 * Declares the binding for the fragment_other_watch layout, holding the bindable
 * OtherWatchFragment variable and offering static factories. The inflate overloads inflate that
 * layout and return the binding. The bind overloads attach a binding to a view that already
 * exists. The overloads without a component parameter pass DataBindingUtil's default component to
 * their deprecated counterparts.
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

public abstract class FragmentOtherWatchBinding extends ViewDataBinding {
  /**
   * Bindable, so property-change notifications can be raised for it; subclasses store it through
   * setFragment.
   */
  @Bindable
  protected com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch.OtherWatchFragment mFragment;

  protected FragmentOtherWatchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the implementing class can also mark its dirty state and schedule a rebind when
   * the fragment is replaced.
   */
  public abstract void setFragment(@Nullable com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch.OtherWatchFragment Fragment);

  @Nullable
  public com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch.OtherWatchFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentOtherWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the inflated view is
    // added to root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtherWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.fragment_other_watch and returns the binding created for
    // it, cast to this type.
    return ViewDataBinding.<FragmentOtherWatchBinding>inflateInternal(inflater, R.layout.fragment_other_watch, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentOtherWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtherWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and attachToRoot false, the returned root view is detached, and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<FragmentOtherWatchBinding>inflateInternal(inflater, R.layout.fragment_other_watch, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentOtherWatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtherWatchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks up the binding for the given view against R.layout.fragment_other_watch and casts it
    // to this type.
    return (FragmentOtherWatchBinding)bind(bindingComponent, view, R.layout.fragment_other_watch);
  }
}
