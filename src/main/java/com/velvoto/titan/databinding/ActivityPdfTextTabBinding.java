/*
 * Exposes the views of the activity_pdf_text_tab layout: a back image, a top bar, a TabLayout and
 * a ViewPager. It also carries a bindable PdfTextTabActivity variable. Static inflate and bind
 * overloads build the binding through ViewDataBinding, and the forms without a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass implements setActivity and decides what the
 * activity changes.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.pdf.tab.PdfTextTabActivity;

/**
 * Abstract holder whose four view fields are set once by the protected constructor.
 */
public abstract class ActivityPdfTextTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView matchDataBackIv;

  /**
   * The tab strip and the ViewPager below it are exposed separately; no link between them is made
   * here.
   */
  @NonNull
  public final TabLayout pdfTextTab;

  @NonNull
  public final RelativeLayout pdfTextTabTopLyt;

  @NonNull
  public final ViewPager pdfTextTagViewPager;

  @Bindable
  protected PdfTextTabActivity mActivity;

  /**
   * Stores the views found by a subclass; the root and local field count go to ViewDataBinding.
   */
  protected ActivityPdfTextTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView matchDataBackIv, TabLayout pdfTextTab, RelativeLayout pdfTextTabTopLyt,
      ViewPager pdfTextTagViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.matchDataBackIv = matchDataBackIv;
    this.pdfTextTab = pdfTextTab;
    this.pdfTextTabTopLyt = pdfTextTabTopLyt;
    this.pdfTextTagViewPager = pdfTextTagViewPager;
  }

  /**
   * Implemented by a subclass, which may also request a rebind.
   */
  public abstract void setActivity(@Nullable PdfTextTabActivity activity);

  @Nullable
  public PdfTextTabActivity getActivity() {
    return mActivity;
  }

  /**
   * With attachToRoot true the tree joins root; otherwise the caller attaches the returned root
   * view.
   */
  @NonNull
  public static ActivityPdfTextTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityPdfTextTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_pdf_text_tab and returns the binding built for that layout.
    return ViewDataBinding.<ActivityPdfTextTabBinding>inflateInternal(inflater, R.layout.activity_pdf_text_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPdfTextTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload that inflates with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityPdfTextTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfTextTabBinding>inflateInternal(inflater, R.layout.activity_pdf_text_tab, null, false, component);
  }

  /**
   * Binds a view tree that was already inflated from this layout.
   */
  public static ActivityPdfTextTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityPdfTextTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding, which is cast to this type.
    return (ActivityPdfTextTabBinding)bind(component, view, R.layout.activity_pdf_text_tab);
  }
}
