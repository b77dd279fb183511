/*
 * Declares the binding for the item_fans layout. It exposes the three follow-state buttons, the
 * avatar and level images and the name text as public fields. It also holds three bindable
 * variables: the FansEntity row, a consumer for item events and an Integer consumer for button
 * events. The setters are abstract, and the static inflate and bind factories resolve the concrete
 * binding for R.layout.item_fans.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnebex.rhine.functional.Consumer;
import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.entity.FansEntity;

public abstract class ItemFansBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout fansFollowBtn;

  @NonNull
  public final ConstraintLayout fansFollowEachUsBtn;

  @NonNull
  public final ConstraintLayout fansUnFollowBtn;

  @NonNull
  public final ImageView itemFansAvaterIv;

  @NonNull
  public final ImageView itemFansLevelIv;

  @NonNull
  public final TextView itemFansNameTv;

  /**
   * The row's entity; bindable, and written through the subclass's setData.
   */
  @Bindable
  protected FansEntity mData;

  /**
   * Receives a FansEntity, the same type as mData; only the implementation's setItemEvent stores
   * it.
   */
  @Bindable
  protected Consumer<FansEntity> mItemEvent;

  /**
   * Accepts an Integer rather than an entity, so whatever calls it passes only a number.
   */
  @Bindable
  protected Consumer<Integer> mBtnEvent;

  /**
   * Each view argument is stored once in a final field, so the view references never change for
   * the life of the binding.
   */
  protected ItemFansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout fansFollowBtn, ConstraintLayout fansFollowEachUsBtn,
      ConstraintLayout fansUnFollowBtn, ImageView itemFansAvaterIv, ImageView itemFansLevelIv,
      TextView itemFansNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fansFollowBtn = fansFollowBtn;
    this.fansFollowEachUsBtn = fansFollowEachUsBtn;
    this.fansUnFollowBtn = fansUnFollowBtn;
    this.itemFansAvaterIv = itemFansAvaterIv;
    this.itemFansLevelIv = itemFansLevelIv;
    this.itemFansNameTv = itemFansNameTv;
  }

  /**
   * Abstract, like the other two setters, so the implementing class decides how storing a value
   * marks the binding for rebind.
   */
  public abstract void setData(@Nullable FansEntity Data);

  @Nullable
  public FansEntity getData() {
    return mData;
  }

  public abstract void setItemEvent(@Nullable Consumer<FansEntity> ItemEvent);

  @Nullable
  public Consumer<FansEntity> getItemEvent() {
    return mItemEvent;
  }

  public abstract void setBtnEvent(@Nullable Consumer<Integer> BtnEvent);

  @Nullable
  public Consumer<Integer> getBtnEvent() {
    return mBtnEvent;
  }

  @NonNull
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the row view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.item_fans and returns its binding cast to this type.
    return ViewDataBinding.<ItemFansBinding>inflateInternal(inflater, R.layout.item_fans, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemFansBinding>inflateInternal(inflater, R.layout.item_fans, null, false, bindingComponent);
  }

  @NonNull
  public static ItemFansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFansBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Fetches the binding for an already-inflated item_fans view and casts it to this type.
    return (ItemFansBinding)bind(bindingComponent, view, R.layout.item_fans);
  }
}
