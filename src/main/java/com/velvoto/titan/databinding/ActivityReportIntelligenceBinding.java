/*
 * Declares the typed view handle for the activity_report_intelligence layout: its public final
 * fields hold the named views, filled once by the constructor, and mActivity holds the
 * ReportIntelligenceActivity that the layout reads. The static inflate overloads all reach
 * ViewDataBinding.inflateInternal with this layout id, bind wraps an inflated view, and a subclass
 * supplies setActivity and the binding work.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.report.ReportIntelligenceActivity;

public abstract class ActivityReportIntelligenceBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemReportImgTv;
  @NonNull
  public final ImageView reportBackIv;
  @NonNull
  public final ConstraintLayout reportItemLyt;
  @NonNull
  public final RecyclerView reportItemRcycle;
  @NonNull
  public final TextView reportTipTv1;
  @NonNull
  public final TextView reportTipTv2;
  @NonNull
  public final TextView reportTipTv3;
  @NonNull
  public final ConstraintLayout reportTitleLyt;
  @NonNull
  public final RecyclerView sendInetlligenceImgsRcycle;
  @Bindable
  protected ReportIntelligenceActivity mActivity;

  /**
   * The views must arrive in the order the subclass's bindings array supplies them; the subclass
   * shown passes 1 as _localFieldCount, for the one LiveData it observes.
   */
  protected ActivityReportIntelligenceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemReportImgTv, ImageView reportBackIv,
      ConstraintLayout reportItemLyt, RecyclerView reportItemRcycle, TextView reportTipTv1,
      TextView reportTipTv2, TextView reportTipTv3, ConstraintLayout reportTitleLyt,
      RecyclerView sendInetlligenceImgsRcycle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemReportImgTv = itemReportImgTv;
    this.reportBackIv = reportBackIv;
    this.reportItemLyt = reportItemLyt;
    this.reportItemRcycle = reportItemRcycle;
    this.reportTipTv1 = reportTipTv1;
    this.reportTipTv2 = reportTipTv2;
    this.reportTipTv3 = reportTipTv3;
    this.reportTitleLyt = reportTitleLyt;
    this.sendInetlligenceImgsRcycle = sendInetlligenceImgsRcycle;
  }

  /**
   * Implemented by the subclass; null is accepted and leaves adapters, text and clicks without an
   * activity.
   */
  public abstract void setActivity(@Nullable ReportIntelligenceActivity activity);

  /**
   * Returns the value last given to setActivity, or null before any call.
   */
  @Nullable
  public ReportIntelligenceActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityReportIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component variant that the other inflate overloads lead into, always with
    // activity_report_intelligence.
    return ViewDataBinding.<ActivityReportIntelligenceBinding>inflateInternal(inflater, R.layout.activity_report_intelligence, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportIntelligenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, as the single-argument overload uses.
    return ViewDataBinding.<ActivityReportIntelligenceBinding>inflateInternal(inflater, R.layout.activity_report_intelligence, null, false, component);
  }

  public static ActivityReportIntelligenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportIntelligenceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base lookup resolve this binding; the cast holds only for a view tree
    // inflated from activity_report_intelligence.
    return (ActivityReportIntelligenceBinding)bind(component, view, R.layout.activity_report_intelligence);
  }
}
