/*
 * Declares the binding for the item_pdf_tag_img layout. It exposes a single ConstraintLayout and
 * two bindable variables, a PdfTextImg and a consumer of it, whose setters are left abstract for a
 * concrete subclass. The static inflate and bind methods are the entry points: overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to their deprecated siblings, which inflate
 * or bind by the layout id.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnebex.rhine.functional.Consumer;
import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.entity.PdfTextImg;

public abstract class ItemPdfTagImgBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemPdfText;

  /**
   * getData and getItemEvent return these values exactly as last set, null included.
   */
  @Bindable
  protected PdfTextImg mData;

  @Bindable
  protected Consumer<PdfTextImg> mItemEvent;

  protected ItemPdfTagImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemPdfText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemPdfText = itemPdfText;
  }

  public abstract void setData(@Nullable PdfTextImg data);

  @Nullable
  public PdfTextImg getData() {
    return mData;
  }

  public abstract void setItemEvent(@Nullable Consumer<PdfTextImg> itemEvent);

  @Nullable
  public Consumer<PdfTextImg> getItemEvent() {
    return mItemEvent;
  }

  @NonNull
  public static ItemPdfTagImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPdfTagImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ItemPdfTagImgBinding>inflateInternal(inflater, R.layout.item_pdf_tag_img, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPdfTagImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPdfTagImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPdfTagImgBinding>inflateInternal(inflater, R.layout.item_pdf_tag_img, null, false, component);
  }

  public static ItemPdfTagImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPdfTagImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_pdf_tag_img.
    return (ItemPdfTagImgBinding)bind(component, view, R.layout.item_pdf_tag_img);
  }
}
