package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer.ApplyToIntelligencerActivity;

/**
 * Binding for R.layout.activity_apply_to_intelligencer. It exposes the two id'd views and holds
 * the activity variable that expressions read from.
 */
public abstract class ActivityApplyToIntelligencerBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final Button button2;

  @NonNull
  public final EditText editText;

  @Bindable
  protected ApplyToIntelligencerActivity mActivity;

  /**
   * _localFieldCount is the number of observable fields the implementation tracks. The Impl passes
   * 1, for the smsCode LiveData.
   */
  protected ActivityApplyToIntelligencerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button2, EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button2 = button2;
    this.editText = editText;
  }

  /**
   * Implementations store the activity, mark it dirty and schedule a rebind.
   */
  public abstract void setActivity(@Nullable ApplyToIntelligencerActivity pActivity);

  @Nullable
  public ApplyToIntelligencerActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityApplyToIntelligencerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Every inflate or bind without a component uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @Deprecated
  @NonNull
  public static ActivityApplyToIntelligencerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityApplyToIntelligencerBinding>inflateInternal(inflater, R.layout.activity_apply_to_intelligencer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityApplyToIntelligencerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @Deprecated
  @NonNull
  public static ActivityApplyToIntelligencerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so layout params from a parent are not applied.
    return ViewDataBinding.<ActivityApplyToIntelligencerBinding>inflateInternal(inflater, R.layout.activity_apply_to_intelligencer, null, false, component);
  }

  public static ActivityApplyToIntelligencerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @Deprecated
  public static ActivityApplyToIntelligencerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fails with a cast error if the view was not inflated from this layout.
    return (ActivityApplyToIntelligencerBinding)bind(component, view, R.layout.activity_apply_to_intelligencer);
  }
}
