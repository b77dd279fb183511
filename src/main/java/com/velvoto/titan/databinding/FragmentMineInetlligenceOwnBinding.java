/*
 * Binds the fragment_mine_inetlligence_own layout to a MineInetlligenceOwnFragment variable and
 * exposes no view fields. Instances come only from the static inflate and bind factories, which
 * pass the layout id to ViewDataBinding and rely on a concrete subclass to implement setFragment.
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
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own.MineInetlligenceOwnFragment;

public abstract class FragmentMineInetlligenceOwnBinding extends ViewDataBinding {
  /**
   * Starts null; getFragment returns it as stored.
   */
  @Bindable
  protected MineInetlligenceOwnFragment mFragment;

  /**
   * No view arguments follow the field count, since this type declares no view fields.
   */
  protected FragmentMineInetlligenceOwnBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public MineInetlligenceOwnFragment getFragment() {
    return mFragment;
  }

  /**
   * Left to the subclass, which decides how the new value reaches the views.
   */
  public abstract void setFragment(@Nullable MineInetlligenceOwnFragment fragment);

  @NonNull
  public static FragmentMineInetlligenceOwnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineInetlligenceOwnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate routes end in inflateInternal with this layout id; the deprecated forms let a
    // caller choose a binding component instead of the default.
    return ViewDataBinding.<FragmentMineInetlligenceOwnBinding>inflateInternal(inflater, R.layout.fragment_mine_inetlligence_own, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineInetlligenceOwnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineInetlligenceOwnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineInetlligenceOwnBinding>inflateInternal(inflater, R.layout.fragment_mine_inetlligence_own, null, false, component);
  }

  public static FragmentMineInetlligenceOwnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineInetlligenceOwnBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view came from fragment_mine_inetlligence_own.
    return (FragmentMineInetlligenceOwnBinding)bind(component, view, R.layout.fragment_mine_inetlligence_own);
  }
}
