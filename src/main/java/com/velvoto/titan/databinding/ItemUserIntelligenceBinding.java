/*
 * Declares the binding for the item_user_intelligence layout. It exposes eight views as public
 * final fields, two layouts and six text or image views, so callers can reach them directly. It
 * holds two bindable values: a PersonalIntelligenceEntity and a consumer of that entity. Setters
 * are abstract, so the concrete class can mark views dirty. The static methods inflate the layout
 * or bind to a view already inflated from it.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnebex.rhine.functional.Consumer;
import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity;

public abstract class ItemUserIntelligenceBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from views found by id in the layout, so each field is fixed for
   * the binding's life.
   */
  public final TextView itemContentTv;

  public final TextView itemDateTv;

  public final ImageView itemFreeIv;

  public final ConstraintLayout itemIntelligenceMatchLyt;

  public final ImageView itemLookIv;

  public final ConstraintLayout itemMatchIntelligenceLyt;

  public final TextView itemTgoldTv;

  public final TextView itemTimeTv;

  /**
   * Consumer receiving a PersonalIntelligenceEntity. How it is triggered depends on the concrete
   * binding.
   */
  @Bindable
  protected Consumer<PersonalIntelligenceEntity> mItemEvent;

  @Bindable
  protected PersonalIntelligenceEntity mData;

  /**
   * Takes each view already located by the caller and stores it unchanged.
   */
  protected ItemUserIntelligenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemContentTv, TextView itemDateTv, ImageView itemFreeIv,
      ConstraintLayout itemIntelligenceMatchLyt, ImageView itemLookIv,
      ConstraintLayout itemMatchIntelligenceLyt, TextView itemTgoldTv, TextView itemTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContentTv = itemContentTv;
    this.itemDateTv = itemDateTv;
    this.itemFreeIv = itemFreeIv;
    this.itemIntelligenceMatchLyt = itemIntelligenceMatchLyt;
    this.itemLookIv = itemLookIv;
    this.itemMatchIntelligenceLyt = itemMatchIntelligenceLyt;
    this.itemTgoldTv = itemTgoldTv;
    this.itemTimeTv = itemTimeTv;
  }

  public abstract void setItemEvent(Consumer<PersonalIntelligenceEntity> itemEvent);

  public Consumer<PersonalIntelligenceEntity> getItemEvent() {
    return mItemEvent;
  }

  public abstract void setData(PersonalIntelligenceEntity data);

  public PersonalIntelligenceEntity getData() {
    return mData;
  }

  /**
   * Uses the default DataBindingComponent. attachToRoot decides whether the new root is added to
   * root.
   */
  public static ItemUserIntelligenceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserIntelligenceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemUserIntelligenceBinding>inflateInternal(inflater, R.layout.item_user_intelligence, root, attachToRoot, component);
  }

  public static ItemUserIntelligenceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserIntelligenceBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemUserIntelligenceBinding>inflateInternal(inflater, R.layout.item_user_intelligence, null, false, component);
  }

  public static ItemUserIntelligenceBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base class's result, so the view must come from item_user_intelligence.
   */
  @Deprecated
  public static ItemUserIntelligenceBinding bind(View view, Object component) {
    return (ItemUserIntelligenceBinding)bind(component, view, R.layout.item_user_intelligence);
  }
}
