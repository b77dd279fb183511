/*
 * Gives typed access to the match intelligence list item layout. It exposes twelve views as public
 * final fields and declares three bindable variables: a MatchIntelligenceEntity and two consumers
 * of that entity. The setters are abstract and left to a subclass, while the getters return the
 * stored fields. The static inflate and bind methods hand the item_match_intelligence layout to
 * the data binding library, either inflating it fresh or wrapping a view that was already
 * inflated.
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
import com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity;

public abstract class ItemMatchIntelligenceBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView highDataTv;

  @NonNull
  public final TextView itemContentTv;

  @NonNull
  public final TextView itemDateTv;

  @NonNull
  public final ImageView itemFreeIv;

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
   protected MatchIntelligenceEntity mData;

  @Bindable
   protected Consumer<MatchIntelligenceEntity> mItemEvent;

  @Bindable
   protected Consumer<MatchIntelligenceEntity> mHeadEvent;

  /**
   * All twelve views are stored exactly as passed. Several parameters share the same view type, so
   * passing them in the wrong order would still compile but wire the wrong views.
   */
  protected ItemMatchIntelligenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView highDataTv, TextView itemContentTv, TextView itemDateTv, ImageView itemFreeIv,
      ImageView itemLookIv, ConstraintLayout itemMatchIntelligenceLyt, TextView itemTgoldTv,
      TextView itemTimeTv, ImageView matchIntelligenceAvaterIv, ImageView matchIntelligenceLevelIv,
      TextView recentDataTv, TextView textView2) {
    // The local field count sets how many observable-field registration slots the base class keeps
    // for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.highDataTv = highDataTv;
    this.itemContentTv = itemContentTv;
    this.itemDateTv = itemDateTv;
    this.itemFreeIv = itemFreeIv;
    this.itemLookIv = itemLookIv;
    this.itemMatchIntelligenceLyt = itemMatchIntelligenceLyt;
    this.itemTgoldTv = itemTgoldTv;
    this.itemTimeTv = itemTimeTv;
    this.matchIntelligenceAvaterIv = matchIntelligenceAvaterIv;
    this.matchIntelligenceLevelIv = matchIntelligenceLevelIv;
    this.recentDataTv = recentDataTv;
    this.textView2 = textView2;
  }

  @Nullable
  public MatchIntelligenceEntity getData() {
    return mData;
  }

  /**
   * The setter belongs to the subclass, which decides which views to refresh when the data
   * changes.
   */
  public abstract void setData(@Nullable MatchIntelligenceEntity data);
  @Nullable
  public Consumer<MatchIntelligenceEntity> getItemEvent() {
    return mItemEvent;
  }

  public abstract void setItemEvent(@Nullable Consumer<MatchIntelligenceEntity> itemEvent);
  @Nullable
  public Consumer<MatchIntelligenceEntity> getHeadEvent() {
    return mHeadEvent;
  }

  /**
   * Abstract like the other setters. The getter above returns whatever this last stored.
   */
  public abstract void setHeadEvent(@Nullable Consumer<MatchIntelligenceEntity> headEvent);

  @NonNull
  public static ItemMatchIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id ties this class to item_match_intelligence, so the layout and this
    // class must change together.
    return ViewDataBinding.<ItemMatchIntelligenceBinding>inflateInternal(inflater, R.layout.item_match_intelligence, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMatchIntelligenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMatchIntelligenceBinding>inflateInternal(inflater, R.layout.item_match_intelligence, null, false, component);
  }

  @NonNull
  public static ItemMatchIntelligenceBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout, such as a recycled list row.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchIntelligenceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for the given view through the library, using this class's
    // layout id.
    return (ItemMatchIntelligenceBinding)bind(component, view, R.layout.item_match_intelligence);
  }
}
