/*
 * Declares the typed view handle for the activity_pic_text_pdf layout. Each public final field
 * holds one view from that layout and is set once by the constructor, while mActivity holds the
 * PicTextPdfActivity variable the layout reads. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout resource, and bind wraps a view tree that
 * is already inflated. A concrete subclass supplies setActivity and the work of applying values to
 * views, so callers obtain instances through these static factories.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfActivity;
import com.velvoto.titan.utils.discreteScrollView.DiscreteScrollView;
import com.velvoto.titan.view.RoundProgressBar;

/**
 * Abstract so that the subclass decides how views are located and how mActivity feeds the layout;
 * the fields here are just the named views that callers may use directly.
 */
public abstract class ActivityPicTextPdfBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomSheet;
  @NonNull
  public final TextView noDataTv;
  @NonNull
  public final ConstraintLayout pdfPicTitleLyt;
  @NonNull
  public final RelativeLayout pdfTextDownloadLyt;
  @NonNull
  public final ImageView pdfTextDownloadPauseIv;
  @NonNull
  public final RoundProgressBar pdfTextDownloadProgress;
  @NonNull
  public final ImageView pdfTextGudieFinishIv;
  @NonNull
  public final ConstraintLayout pdfTextGuideLyt;
  @NonNull
  public final ImageView pdfTextGuideTabIv;
  @NonNull
  public final DiscreteScrollView pdfTextImagRecycl;
  @NonNull
  public final ImageView pdfTextImgBackIv;
  @NonNull
  public final TextView pdfTextImgTitle;
  @NonNull
  public final ConstraintLayout pdfTextImgTitleLyt;
  @NonNull
  public final RelativeLayout pdfTextReadIv;
  @NonNull
  public final TextView pdfTextReadTv;
  @NonNull
  public final View pdfTextShadowView;
  @NonNull
  public final ImageView picTextNewsBtn;
  @NonNull
  public final RelativeLayout picTextNewsBtnLyt;
  @NonNull
  public final RecyclerView picTextRecycle;
  @Bindable
  protected PicTextPdfActivity mActivity;

  /**
   * The views arrive already resolved, in a fixed parameter order that the subclass's bindings
   * array indices must match; _localFieldCount tells the base class how many observable fields it
   * will track, and the subclass shown passes 0.
   */
  protected ActivityPicTextPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomSheet, TextView noDataTv, ConstraintLayout pdfPicTitleLyt,
      RelativeLayout pdfTextDownloadLyt, ImageView pdfTextDownloadPauseIv,
      RoundProgressBar pdfTextDownloadProgress, ImageView pdfTextGudieFinishIv,
      ConstraintLayout pdfTextGuideLyt, ImageView pdfTextGuideTabIv,
      DiscreteScrollView pdfTextImagRecycl, ImageView pdfTextImgBackIv, TextView pdfTextImgTitle,
      ConstraintLayout pdfTextImgTitleLyt, RelativeLayout pdfTextReadIv, TextView pdfTextReadTv,
      View pdfTextShadowView, ImageView picTextNewsBtn, RelativeLayout picTextNewsBtnLyt,
      RecyclerView picTextRecycle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.noDataTv = noDataTv;
    this.pdfPicTitleLyt = pdfPicTitleLyt;
    this.pdfTextDownloadLyt = pdfTextDownloadLyt;
    this.pdfTextDownloadPauseIv = pdfTextDownloadPauseIv;
    this.pdfTextDownloadProgress = pdfTextDownloadProgress;
    this.pdfTextGudieFinishIv = pdfTextGudieFinishIv;
    this.pdfTextGuideLyt = pdfTextGuideLyt;
    this.pdfTextGuideTabIv = pdfTextGuideTabIv;
    this.pdfTextImagRecycl = pdfTextImagRecycl;
    this.pdfTextImgBackIv = pdfTextImgBackIv;
    this.pdfTextImgTitle = pdfTextImgTitle;
    this.pdfTextImgTitleLyt = pdfTextImgTitleLyt;
    this.pdfTextReadIv = pdfTextReadIv;
    this.pdfTextReadTv = pdfTextReadTv;
    this.pdfTextShadowView = pdfTextShadowView;
    this.picTextNewsBtn = picTextNewsBtn;
    this.picTextNewsBtnLyt = picTextNewsBtnLyt;
    this.picTextRecycle = picTextRecycle;
  }

  /**
   * Implemented by the subclass; null is accepted and leaves the layout with no activity to read
   * adapters or click targets from.
   */
  public abstract void setActivity(@Nullable PicTextPdfActivity activity);

  /**
   * Returns whatever setActivity stored last, or null if it was never called.
   */
  @Nullable
  public PicTextPdfActivity getActivity() {
    return mActivity;
  }

  /**
   * Uses the library's default binding component; with attachToRoot true the inflated root is
   * added to root, as LayoutInflater does.
   */
  @NonNull
  public static ActivityPicTextPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit binding component; every other inflate overload funnels into
   * this inflateInternal call or its parentless twin with the same layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityPicTextPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPicTextPdfBinding>inflateInternal(inflater, R.layout.activity_pic_text_pdf, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container, the usual form before handing the root view to
   * setContentView.
   */
  @NonNull
  public static ActivityPicTextPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicTextPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false mirrors the one-argument overload.
    return ViewDataBinding.<ActivityPicTextPdfBinding>inflateInternal(inflater, R.layout.activity_pic_text_pdf, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_pic_text_pdf, using the default component.
   */
  public static ActivityPicTextPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicTextPdfBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the base lookup resolves the binding for this layout; the cast
    // holds only if the view really came from activity_pic_text_pdf.
    return (ActivityPicTextPdfBinding)bind(component, view, R.layout.activity_pic_text_pdf);
  }
}
