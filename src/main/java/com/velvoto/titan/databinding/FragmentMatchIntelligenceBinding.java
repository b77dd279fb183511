/*
 * Exposes the matchIntelligenceNodataTv view of the fragment_match_intelligence layout and a
 * MatchIntelligenceFragment variable, with static inflate and bind factories that go through
 * ViewDataBinding. FragmentMatchIntelligenceBindingImpl, shown below, extends it to wire the
 * fragment's view model and adapter into the layout's other views.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.matchintelligence.MatchIntelligenceFragment;

public abstract class FragmentMatchIntelligenceBinding extends ViewDataBinding {
  @NonNull
  public final TextView matchIntelligenceNodataTv;

  /**
   * Read by the subclass in executeBindings and in its inverse refresh listener; while it is null,
   * the subclass binds refreshing as false and passes a null adapter.
   */
  @Bindable
  protected MatchIntelligenceFragment mFragment;

  /**
   * The subclass passes 1 for _localFieldCount, matching its single observed LiveData.
   */
  protected FragmentMatchIntelligenceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView matchIntelligenceNodataTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.matchIntelligenceNodataTv = matchIntelligenceNodataTv;
  }

  @Nullable
  public MatchIntelligenceFragment getFragment() {
    return mFragment;
  }

  /**
   * The subclass stores the value, marks its fragment flag dirty and requests a rebind.
   */
  public abstract void setFragment(@Nullable MatchIntelligenceFragment fragment);

  @NonNull
  public static FragmentMatchIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMatchIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated form lets a caller choose the binding component instead of the default.
    return ViewDataBinding.<FragmentMatchIntelligenceBinding>inflateInternal(inflater, R.layout.fragment_match_intelligence, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMatchIntelligenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMatchIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMatchIntelligenceBinding>inflateInternal(inflater, R.layout.fragment_match_intelligence, null, false, component);
  }

  public static FragmentMatchIntelligenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMatchIntelligenceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from fragment_match_intelligence, the layout id
    // passed for the lookup.
    return (FragmentMatchIntelligenceBinding)bind(component, view, R.layout.fragment_match_intelligence);
  }
}
