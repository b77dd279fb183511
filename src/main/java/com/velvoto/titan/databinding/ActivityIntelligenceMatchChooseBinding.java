/*
 * Gives typed access to the views of the activity_intelligence_match_choose layout and carries one
 * bindable IntelligenceMatchChooseActivity reference. It follows the same pattern as the detail
 * binding: inflate or bind through ViewDataBinding, with views stored once in final fields and the
 * activity held in mActivity.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch.IntelligenceMatchChooseActivity;

public abstract class ActivityIntelligenceMatchChooseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView intelligenceChooseBackIv;

  @NonNull
  public final ConstraintLayout intelligenceMatchChooseHeaderLyt;

  @NonNull
  public final ConstraintLayout intelligenceMatchChooseLeagueLyt;

  @NonNull
  public final ConstraintLayout intelligenceMatchChooseSportLyt;

  /**
   * The value is null until a subclass stores one, and getActivity returns it unchanged.
   */
  @Bindable
  protected IntelligenceMatchChooseActivity mActivity;

  protected ActivityIntelligenceMatchChooseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView intelligenceChooseBackIv,
      ConstraintLayout intelligenceMatchChooseHeaderLyt,
      ConstraintLayout intelligenceMatchChooseLeagueLyt,
      ConstraintLayout intelligenceMatchChooseSportLyt) {
    // The call to super must come first. The four assignments after it rely on the caller passing
    // the back image view and the three layouts in declaration order.
    super(_bindingComponent, _root, _localFieldCount);
    this.intelligenceChooseBackIv = intelligenceChooseBackIv;
    this.intelligenceMatchChooseHeaderLyt = intelligenceMatchChooseHeaderLyt;
    this.intelligenceMatchChooseLeagueLyt = intelligenceMatchChooseLeagueLyt;
    this.intelligenceMatchChooseSportLyt = intelligenceMatchChooseSportLyt;
  }

  /**
   * Abstract, so the way mActivity gets written depends on the concrete subclass.
   */
  public abstract void setActivity(@Nullable IntelligenceMatchChooseActivity activity);

  @Nullable
  public IntelligenceMatchChooseActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityIntelligenceMatchChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntelligenceMatchChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_intelligence_match_choose. root supplies layout params, and
    // attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<ActivityIntelligenceMatchChooseBinding>inflateInternal(inflater, R.layout.activity_intelligence_match_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntelligenceMatchChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntelligenceMatchChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and false for attachToRoot, so the returned root view starts out detached.
    return ViewDataBinding.<ActivityIntelligenceMatchChooseBinding>inflateInternal(inflater, R.layout.activity_intelligence_match_choose, null, false, component);
  }

  public static ActivityIntelligenceMatchChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntelligenceMatchChooseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds a binding for an existing view of this layout and casts the result to this type.
    return (ActivityIntelligenceMatchChooseBinding)bind(component, view, R.layout.activity_intelligence_match_choose);
  }
}
