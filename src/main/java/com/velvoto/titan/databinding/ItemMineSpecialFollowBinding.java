/*
 * Declares the binding for the item_mine_special_follow layout: five views exposed as final
 * fields, and three bindable variables (a FollowEntity and two consumers) with plain getters and
 * abstract setters. Static factories inflate the layout or bind a view that is already inflated.
 * Each factory without a component argument delegates to its sibling with
 * DataBindingUtil.getDefaultComponent(), and the concrete subclass decides how setter calls reach
 * the views.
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
import com.velvoto.titan.mvvm.entity.FollowEntity;

public abstract class ItemMineSpecialFollowBinding extends ViewDataBinding {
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
   * Fields are protected so that the concrete subclass assigns them in its setters. The getters
   * return whatever was last set, null included.
   */
  @Bindable
  protected FollowEntity mData;

  @Bindable
  protected Consumer<FollowEntity> mItemEvent;

  /**
   * Receives an Integer code rather than the entity, and the subclass decides which codes are
   * sent.
   */
  @Bindable
  protected Consumer<Integer> mBtnEvent;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, which sizes its table of observed fields
   * from it.
   */
  protected ItemMineSpecialFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout fansFollowEachUsBtn, ConstraintLayout fansUnFollowBtn,
      ImageView itemFansAvaterIv, ImageView itemFansLevelIv, TextView itemFansNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fansFollowEachUsBtn = fansFollowEachUsBtn;
    this.fansUnFollowBtn = fansUnFollowBtn;
    this.itemFansAvaterIv = itemFansAvaterIv;
    this.itemFansLevelIv = itemFansLevelIv;
    this.itemFansNameTv = itemFansNameTv;
  }

  public abstract void setData(@Nullable FollowEntity data);

  @Nullable
  public FollowEntity getData() {
    return mData;
  }

  public abstract void setItemEvent(@Nullable Consumer<FollowEntity> itemEvent);

  @Nullable
  public Consumer<FollowEntity> getItemEvent() {
    return mItemEvent;
  }

  public abstract void setBtnEvent(@Nullable Consumer<Integer> btnEvent);

  @Nullable
  public Consumer<Integer> getBtnEvent() {
    return mBtnEvent;
  }

  @NonNull
  public static ItemMineSpecialFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows the LayoutInflater rule: when false, root only supplies layout
    // parameters and the inflated row is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMineSpecialFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMineSpecialFollowBinding>inflateInternal(inflater, R.layout.item_mine_special_follow, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineSpecialFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMineSpecialFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMineSpecialFollowBinding>inflateInternal(inflater, R.layout.item_mine_special_follow, null, false, component);
  }

  public static ItemMineSpecialFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineSpecialFollowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_mine_special_follow, whose layout id is
    // passed so the matching binding class is chosen.
    return (ItemMineSpecialFollowBinding)bind(component, view, R.layout.item_mine_special_follow);
  }
}
