/*
 * Gives typed access to the report-reason list item: it exposes the checkbox and declares four
 * bindable variables. These are a click consumer, the row's index, the row's entity, and a
 * LiveData holding the currently selected index. The subclass implements the setters, and the
 * getters return the stored fields. Inflation and binding go through the data binding library with
 * the item_intelligence_report layout.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dalnebex.rhine.functional.Consumer;
import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity;

public abstract class ItemIntelligenceReportBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final CheckBox reportCk;

  @Bindable
   protected Consumer<RepoetItemTypeEntity> mItemEvent;

  @Bindable
   protected Integer mIndex;

  @Bindable
   protected RepoetItemTypeEntity mData;

  @Bindable
   protected LiveData<Integer> mSelectIndex;

  /**
   * reportCk arrives from binding slot 1.
   */
  protected ItemIntelligenceReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox reportCk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportCk = reportCk;
  }

  public abstract void setItemEvent(@Nullable Consumer<RepoetItemTypeEntity> itemEvent);
  @Nullable
  public Consumer<RepoetItemTypeEntity> getItemEvent() {
    return mItemEvent;
  }

  public abstract void setIndex(@Nullable Integer index);
  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  /**
   * The implementation also registers this LiveData for observation, so later value changes rebind
   * the row.
   */
  public abstract void setSelectIndex(@Nullable LiveData<Integer> selectIndex);

  @Nullable
  public RepoetItemTypeEntity getData() {
    return mData;
  }

  @Nullable
  public LiveData<Integer> getSelectIndex() {
    return mSelectIndex;
  }

  /**
   * The row's name text and the value passed to the click consumer both come from this entity.
   */
  public abstract void setData(@Nullable RepoetItemTypeEntity data);

  @NonNull
  public static ItemIntelligenceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIntelligenceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemIntelligenceReportBinding>inflateInternal(inflater, R.layout.item_intelligence_report, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static ItemIntelligenceReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIntelligenceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemIntelligenceReportBinding>inflateInternal(inflater, R.layout.item_intelligence_report, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout.
   */
  @NonNull
  public static ItemIntelligenceReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIntelligenceReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemIntelligenceReportBinding)bind(component, view, R.layout.item_intelligence_report);
  }
}
