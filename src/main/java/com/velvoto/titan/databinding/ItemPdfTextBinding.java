/*
 * Abstract binding for the item_pdf_text layout. It holds the root ConstraintLayout and the title
 * TextView found at inflation, plus the bindable PdfTextNews data and its click consumer, whose
 * setters subclasses implement. The static inflate and bind methods all resolve to the same layout
 * resource and differ only in parent, attach flag and binding component.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnebex.rhine.functional.Consumer;
import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.entity.PdfTextNews;

public abstract class ItemPdfTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemPdfText;

  @NonNull
  public final TextView pdfTextNewsTitleTv;

  @Bindable
  protected PdfTextNews mData;

  @Bindable
  protected Consumer<PdfTextNews> mItemEvent;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the views arrive
   * already located by the subclass.
   */
  protected ItemPdfTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemPdfText, TextView pdfTextNewsTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemPdfText = itemPdfText;
    this.pdfTextNewsTitleTv = pdfTextNewsTitleTv;
  }

  /**
   * Implementations store the value and schedule a rebind, so getData returns the last value
   * stored even before the views update.
   */
  public abstract void setData(@Nullable PdfTextNews data);

  @Nullable
  public PdfTextNews getData() {
    return mData;
  }

  public abstract void setItemEvent(@Nullable Consumer<PdfTextNews> ItemEvent);

  @Nullable
  public Consumer<PdfTextNews> getItemEvent() {
    return mItemEvent;
  }

  @NonNull
  public static ItemPdfTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Uses the default component set through DataBindingUtil, which is null when none was
    // configured.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPdfTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passing attachToParent true adds the root to parent, while false uses the parent only to
    // build the root's layout params.
    return ViewDataBinding.<ItemPdfTextBinding>inflateInternal(inflater, R.layout.item_pdf_text, parent, attachToParent, component);
  }

  @NonNull
  public static ItemPdfTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPdfTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToParent false, the root view is created detached and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<ItemPdfTextBinding>inflateInternal(inflater, R.layout.item_pdf_text, null, false, component);
  }

  public static ItemPdfTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPdfTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_pdf_text, because that layout id selects the binding class the
    // result is cast to.
    return (ItemPdfTextBinding)bind(component, view, R.layout.item_pdf_text);
  }
}
