/*
 * Declares the binding for the fragment_pdf_text_tab layout. It exposes the no-data TextView and
 * the RecyclerView as public fields, holds the bindable PdfTextTabFragment, and offers static
 * inflate and bind factories. The component-less overloads delegate with DataBindingUtil's default
 * component. Subclasses assign the views through the protected constructor and implement
 * setFragment.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.pdf.tab.fragment.PdfTextTabFragment;

public abstract class FragmentPdfTextTabBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor; the implementation finds it by its view id rather than by a
   * binding tag.
   */
  @NonNull
  public final TextView noDataTv;

  /**
   * Holds the RecyclerView that receives the fragment's adapter and has its item animation
   * cancelled on the first bind.
   */
  @NonNull
  public final RecyclerView pdfTextTagRecycler;

  /**
   * Bindable so change notifications can be raised; it is written only by the subclass's
   * setFragment.
   */
  @Bindable
  protected PdfTextTabFragment mFragment;

  protected FragmentPdfTextTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noDataTv, RecyclerView pdfTextTagRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataTv = noDataTv;
    this.pdfTextTagRecycler = pdfTextTagRecycler;
  }

  /**
   * Abstract so the implementation can record a dirty bit and request a rebind along with storing
   * the fragment.
   */
  public abstract void setFragment(@Nullable PdfTextTabFragment Fragment);

  @Nullable
  public PdfTextTabFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentPdfTextTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot controls whether the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfTextTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.fragment_pdf_text_tab and returns its binding cast to this type.
    return ViewDataBinding.<FragmentPdfTextTabBinding>inflateInternal(inflater, R.layout.fragment_pdf_text_tab, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentPdfTextTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfTextTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the returned root view is unattached and needs no parent to exist.
    return ViewDataBinding.<FragmentPdfTextTabBinding>inflateInternal(inflater, R.layout.fragment_pdf_text_tab, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentPdfTextTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfTextTabBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Returns the binding associated with the view for R.layout.fragment_pdf_text_tab, cast to
    // this type.
    return (FragmentPdfTextTabBinding)bind(bindingComponent, view, R.layout.fragment_pdf_text_tab);
  }
}
