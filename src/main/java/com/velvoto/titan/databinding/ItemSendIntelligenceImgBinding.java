/*
 * Declares the bindable state of the item_send_intelligence_img layout: an add consumer, a delete
 * consumer, a show flag and a data string. It also provides the static entry points that inflate
 * that layout or attach to a view already inflated from it. Setters are abstract, so the concrete
 * binding can mark its views dirty, while getters return the stored fields.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnebex.rhine.functional.Consumer;
import com.velvoto.titan.R;

public abstract class ItemSendIntelligenceImgBinding extends ViewDataBinding {
  @Bindable
  protected Consumer<String> mAddEvent;

  @Bindable
  protected Consumer<String> mDeleteEvent;

  @Bindable
  protected Boolean mShow;

  @Bindable
  protected String mData;

  /**
   * _localFieldCount tells the base class how many observable slots the concrete binding watches.
   */
  protected ItemSendIntelligenceImgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAddEvent(Consumer<String> addEvent);

  public Consumer<String> getAddEvent() {
    return mAddEvent;
  }

  public abstract void setDeleteEvent(Consumer<String> deleteEvent);

  public Consumer<String> getDeleteEvent() {
    return mDeleteEvent;
  }

  public abstract void setShow(Boolean show);

  public Boolean getShow() {
    return mShow;
  }

  public abstract void setData(String data);

  public String getData() {
    return mData;
  }

  /**
   * Uses the default DataBindingComponent. attachToRoot decides whether the new root view is added
   * to root.
   */
  public static ItemSendIntelligenceImgBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSendIntelligenceImgBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemSendIntelligenceImgBinding>inflateInternal(inflater, R.layout.item_send_intelligence_img, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is attached nowhere.
   */
  public static ItemSendIntelligenceImgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSendIntelligenceImgBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemSendIntelligenceImgBinding>inflateInternal(inflater, R.layout.item_send_intelligence_img, null, false, component);
  }

  /**
   * Binds to an existing view of this layout. The layout id lets the base class choose the
   * matching binding class.
   */
  public static ItemSendIntelligenceImgBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSendIntelligenceImgBinding bind(View view, Object component) {
    return (ItemSendIntelligenceImgBinding)bind(component, view, R.layout.item_send_intelligence_img);
  }
}
