/*
 * Abstract binding for the item_personal_intelligence layout. It holds thirteen views (seven
 * TextViews, four ImageViews and two ConstraintLayouts) plus a bindable PersonalIntelligenceEntity
 * and a consumer for it. Subclasses locate the views, pass them in through the constructor and
 * implement the two setters. The inflate and bind factories all resolve to the same layout id.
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
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity;

public abstract class ItemPersonalIntelligenceBinding extends ViewDataBinding {
  @NonNull
  public final TextView highDataTv;

  @NonNull
  public final TextView itemContentTv;

  @NonNull
  public final TextView itemDateTv;

  @NonNull
  public final ImageView itemFreeIv;

  @NonNull
  public final ConstraintLayout itemIntelligenceMatchLyt;

  @NonNull
  public final ImageView itemLookIv;

  @NonNull
  public final ConstraintLayout itemMatchIntelligenceLyt;

  @NonNull
  public final TextView itemTgoldTv;

  @NonNull
  public final TextView itemTimeTv;

  @NonNull
  public final ImageView matchIntelligenceAvaterIv;

  @NonNull
  public final ImageView matchIntelligenceLevelIv;

  @NonNull
  public final TextView recentDataTv;

  @NonNull
  public final TextView textView2;

  @Bindable
  protected PersonalIntelligenceEntity mData;

  @Bindable
  protected Consumer<PersonalIntelligenceEntity> mItemEvent;

  /**
   * Views are assigned in parameter order, so a subclass must pass them in exactly this order.
   * Several TextViews, ImageViews and the two ConstraintLayouts share types, so a swapped argument
   * would still compile.
   */
  protected ItemPersonalIntelligenceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView highDataTv, TextView itemContentTv, TextView itemDateTv,
      ImageView itemFreeIv, ConstraintLayout itemIntelligenceMatchLyt, ImageView itemLookIv,
      ConstraintLayout itemMatchIntelligenceLyt, TextView itemTgoldTv, TextView itemTimeTv,
      ImageView matchIntelligenceAvaterIv, ImageView matchIntelligenceLevelIv,
      TextView recentDataTv, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.highDataTv = highDataTv;
    this.itemContentTv = itemContentTv;
    this.itemDateTv = itemDateTv;
    this.itemFreeIv = itemFreeIv;
    this.itemIntelligenceMatchLyt = itemIntelligenceMatchLyt;
    this.itemLookIv = itemLookIv;
    this.itemMatchIntelligenceLyt = itemMatchIntelligenceLyt;
    this.itemTgoldTv = itemTgoldTv;
    this.itemTimeTv = itemTimeTv;
    this.matchIntelligenceAvaterIv = matchIntelligenceAvaterIv;
    this.matchIntelligenceLevelIv = matchIntelligenceLevelIv;
    this.recentDataTv = recentDataTv;
    this.textView2 = textView2;
  }

  /**
   * Subclasses decide which views update and when, and getData returns the stored value whether or
   * not the views have caught up.
   */
  public abstract void setData(@Nullable PersonalIntelligenceEntity data);

  @Nullable
  public PersonalIntelligenceEntity getData() {
    return mData;
  }

  public abstract void setItemEvent(
      @Nullable Consumer<PersonalIntelligenceEntity> ItemEvent);

  @Nullable
  public Consumer<PersonalIntelligenceEntity> getItemEvent() {
    return mItemEvent;
  }

  @NonNull
  public static ItemPersonalIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument form with the default component from DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersonalIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the root is added to parent; with false the parent only supplies
    // layout params for the root.
    return ViewDataBinding.<ItemPersonalIntelligenceBinding>inflateInternal(inflater, R.layout.item_personal_intelligence, parent, attachToParent, component);
  }

  @NonNull
  public static ItemPersonalIntelligenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersonalIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is created detached and gets no layout params from a
    // container.
    return ViewDataBinding.<ItemPersonalIntelligenceBinding>inflateInternal(inflater, R.layout.item_personal_intelligence, null, false, component);
  }

  public static ItemPersonalIntelligenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPersonalIntelligenceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from item_personal_intelligence, because that id selects
    // the binding class the result is cast to.
    return (ItemPersonalIntelligenceBinding)bind(component, view, R.layout.item_personal_intelligence);
  }
}
