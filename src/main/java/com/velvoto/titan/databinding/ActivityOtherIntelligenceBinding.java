/*
 * Holds typed references to the views of the activity_other_intelligence layout, together with a
 * bindable OtherIntelligenceActivity variable. It offers static inflate and bind entry points that
 * build an instance through ViewDataBinding. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its counterpart, which calls inflateInternal or bind
 * with this layout id. The views arrive through the protected constructor and stay fixed for the
 * binding's lifetime. A subclass must supply setActivity, while getActivity reads the shared
 * mActivity field.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity;

/**
 * Abstract, so any reaction to a new activity lives in a subclass; this type only fixes the view
 * fields and the factory methods that create a binding for one layout.
 */
public abstract class ActivityOtherIntelligenceBinding extends ViewDataBinding {
  @NonNull
  public final TextView highDataTv;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView ivAnalyze;

  @NonNull
  public final ImageView ivData;

  @NonNull
  public final ImageView ivFans;

  @NonNull
  public final ImageView matchDetailBackIv;

  @NonNull
  public final RelativeLayout matchDetailBackLyt;

  @NonNull
  public final TextView mineIntelligenceTitlNameTv;

  @NonNull
  public final RelativeLayout mineIntelligenceTitleHeadeLyt;

  @NonNull
  public final ConstraintLayout mineIntelligencefollowedLyt;

  @NonNull
  public final RelativeLayout otherIntelligenceContentHeadeLyt;

  @NonNull
  public final ConstraintLayout otherIntelligenceFollowedLyt;

  @NonNull
  public final ConstraintLayout otherIntelligenceNotFollowLyt;

  @NonNull
  public final TextView recentDataTv;

  @NonNull
  public final RelativeLayout rlAnalyze;

  @NonNull
  public final RelativeLayout rlData;

  @NonNull
  public final LinearLayout tabLyt;

  /**
   * Despite its name this field holds a CollapsingToolbarLayout; the LinearLayout in tabLyt is a
   * separate view.
   */
  @NonNull
  public final CollapsingToolbarLayout tablayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAnalyze;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvFans;

  /**
   * The binding only exposes this ViewPager; it sets no adapter or page here.
   */
  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected OtherIntelligenceActivity mActivity;

  /**
   * Takes each view already looked up by a subclass and stores it; _localFieldCount tells
   * ViewDataBinding how many observable fields that subclass will track.
   */
  protected ActivityOtherIntelligenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView highDataTv, ImageView imageView10, ImageView imageView11, ImageView imageView7,
      ImageView imageView8, ImageView imageView9, ImageView ivAnalyze, ImageView ivData,
      ImageView ivFans, ImageView matchDetailBackIv, RelativeLayout matchDetailBackLyt,
      TextView mineIntelligenceTitlNameTv, RelativeLayout mineIntelligenceTitleHeadeLyt,
      ConstraintLayout mineIntelligencefollowedLyt, RelativeLayout otherIntelligenceContentHeadeLyt,
      ConstraintLayout otherIntelligenceFollowedLyt, ConstraintLayout otherIntelligenceNotFollowLyt,
      TextView recentDataTv, RelativeLayout rlAnalyze, RelativeLayout rlData, LinearLayout tabLyt,
      CollapsingToolbarLayout tablayout, TextView textView, Toolbar toolbar, TextView tvAnalyze,
      TextView tvData, TextView tvFans, ViewPager viewPager) {
    // The root view given here becomes the binding's root, so getRoot later returns it; the view
    // arguments are stored as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.highDataTv = highDataTv;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.ivAnalyze = ivAnalyze;
    this.ivData = ivData;
    this.ivFans = ivFans;
    this.matchDetailBackIv = matchDetailBackIv;
    this.matchDetailBackLyt = matchDetailBackLyt;
    this.mineIntelligenceTitlNameTv = mineIntelligenceTitlNameTv;
    this.mineIntelligenceTitleHeadeLyt = mineIntelligenceTitleHeadeLyt;
    this.mineIntelligencefollowedLyt = mineIntelligencefollowedLyt;
    this.otherIntelligenceContentHeadeLyt = otherIntelligenceContentHeadeLyt;
    this.otherIntelligenceFollowedLyt = otherIntelligenceFollowedLyt;
    this.otherIntelligenceNotFollowLyt = otherIntelligenceNotFollowLyt;
    this.recentDataTv = recentDataTv;
    this.rlAnalyze = rlAnalyze;
    this.rlData = rlData;
    this.tabLyt = tabLyt;
    this.tablayout = tablayout;
    this.textView = textView;
    this.toolbar = toolbar;
    this.tvAnalyze = tvAnalyze;
    this.tvData = tvData;
    this.tvFans = tvFans;
    this.viewPager = viewPager;
  }

  /**
   * Left to a subclass, which decides whether storing the activity also schedules a rebind.
   */
  public abstract void setActivity(@Nullable OtherIntelligenceActivity activity);

  /**
   * Returns whatever setActivity last stored, or null if it never ran or was given null.
   */
  @Nullable
  public OtherIntelligenceActivity getActivity() {
    return mActivity;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with a null root and false the tree
   * comes back detached.
   */
  @NonNull
  public static ActivityOtherIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityOtherIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_other_intelligence and returns the binding tied
    // to it; the explicit type argument sets the return type, so no cast is needed.
    return ViewDataBinding.<ActivityOtherIntelligenceBinding>inflateInternal(inflater, R.layout.activity_other_intelligence, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, since the overload it calls passes a null root and attachToRoot
   * false.
   */
  @NonNull
  public static ActivityOtherIntelligenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityOtherIntelligenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOtherIntelligenceBinding>inflateInternal(inflater, R.layout.activity_other_intelligence, null, false, component);
  }

  /**
   * Attaches a binding to a view tree already inflated from this layout, using the default
   * component.
   */
  public static ActivityOtherIntelligenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityOtherIntelligenceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells bind which binding to build for the view; the result is then cast to
    // this type.
    return (ActivityOtherIntelligenceBinding)bind(component, view, R.layout.activity_other_intelligence);
  }
}
