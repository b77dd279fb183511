/*
 * Exposes the views of the activity_pdf_text_news_detail layout: a top bar with a back button and
 * logo, a scroll view, and a title, time, author and web view for the article. It also carries a
 * bindable PdfTextNewsDetailActivity variable. Static inflate and bind overloads create the
 * binding through ViewDataBinding, and the forms without a component use
 * DataBindingUtil.getDefaultComponent(). The constructor stores each view once, and a subclass
 * implements setActivity.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.pdf.news.PdfTextNewsDetailActivity;
import com.velvoto.titan.view.MyWebView;
import com.velvoto.titan.view.autofit.AutofitTextView;

/**
 * Abstract holder of the view references and factories; how a stored activity affects the views is
 * decided by a subclass.
 */
public abstract class ActivityPdfTextNewsDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ivTopLeft;

  @NonNull
  public final ImageView ivTopLogo;

  @NonNull
  public final LinearLayout layoutTopLeft;

  @NonNull
  public final TextView pdfTextNewsAuthorTv;

  @NonNull
  public final TextView pdfTextNewsTimeTv;

  @NonNull
  public final RelativeLayout pdfTextNewsTitle;

  /**
   * Typed as AutofitTextView rather than TextView, so callers reach that view's own methods
   * without a cast.
   */
  @NonNull
  public final AutofitTextView pdfTextNewsTitleTv;

  /**
   * Typed as MyWebView, so code loading the article body uses that class directly.
   */
  @NonNull
  public final MyWebView pdfTextNewsWebview;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Stored activity variable, read back by getActivity; it stays null until setActivity is called.
   */
  @Bindable
  protected PdfTextNewsDetailActivity mActivity;

  /**
   * Stores the views a subclass has already found; the root and local field count go to
   * ViewDataBinding.
   */
  protected ActivityPdfTextNewsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton ivTopLeft, ImageView ivTopLogo, LinearLayout layoutTopLeft,
      TextView pdfTextNewsAuthorTv, TextView pdfTextNewsTimeTv, RelativeLayout pdfTextNewsTitle,
      AutofitTextView pdfTextNewsTitleTv, MyWebView pdfTextNewsWebview, RelativeLayout rlContent,
      ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTopLeft = ivTopLeft;
    this.ivTopLogo = ivTopLogo;
    this.layoutTopLeft = layoutTopLeft;
    this.pdfTextNewsAuthorTv = pdfTextNewsAuthorTv;
    this.pdfTextNewsTimeTv = pdfTextNewsTimeTv;
    this.pdfTextNewsTitle = pdfTextNewsTitle;
    this.pdfTextNewsTitleTv = pdfTextNewsTitleTv;
    this.pdfTextNewsWebview = pdfTextNewsWebview;
    this.rlContent = rlContent;
    this.scrollView = scrollView;
  }

  /**
   * A subclass chooses whether setting the activity triggers any rebinding.
   */
  public abstract void setActivity(@Nullable PdfTextNewsDetailActivity activity);

  @Nullable
  public PdfTextNewsDetailActivity getActivity() {
    return mActivity;
  }

  /**
   * Passes the default component on; with attachToRoot false the caller must add the returned root
   * view itself.
   */
  @NonNull
  public static ActivityPdfTextNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityPdfTextNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_pdf_text_news_detail and returns the binding created for that
    // layout.
    return ViewDataBinding.<ActivityPdfTextNewsDetailBinding>inflateInternal(inflater, R.layout.activity_pdf_text_news_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent by way of the overload that passes null and false.
   */
  @NonNull
  public static ActivityPdfTextNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityPdfTextNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means layout parameters from a parent are not applied to the inflated root.
    return ViewDataBinding.<ActivityPdfTextNewsDetailBinding>inflateInternal(inflater, R.layout.activity_pdf_text_news_detail, null, false, component);
  }

  /**
   * Wraps an existing view tree of this layout rather than inflating a new one.
   */
  public static ActivityPdfTextNewsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityPdfTextNewsDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the layout id to pick the binding, then casts the result to this type.
    return (ActivityPdfTextNewsDetailBinding)bind(component, view, R.layout.activity_pdf_text_news_detail);
  }
}
