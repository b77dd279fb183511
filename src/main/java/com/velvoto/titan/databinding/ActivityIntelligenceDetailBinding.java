/*
 * Gives typed, direct access to the views of the activity_intelligence_detail layout and carries
 * one bindable IntelligenceDetailActivity reference. The static inflate methods build a binding by
 * inflating that layout, and the bind methods build one for a view tree that already exists. Both
 * paths go through ViewDataBinding and return an instance of a concrete subclass, because this
 * class is abstract. The constructor stores each view once in a final field, so every field points
 * to the same view for the life of the binding. The activity reference starts null, and
 * getActivity reads it back.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail.IntelligenceDetailActivity;
import com.velvoto.titan.view.autofit.AutofitTextView;

/**
 * Abstract, with a protected constructor, so only a subclass can supply the implementation of
 * setActivity and create instances.
 */
public abstract class ActivityIntelligenceDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView discountPriceTv;

  @NonNull
  public final TextView highDataTv;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  /**
   * Typed as plain View, unlike imageView2 and imageView3, so only View methods are reachable here
   * without a cast. The same holds for imageView5 and imageView6.
   */
  @NonNull
  public final View imageView4;

  @NonNull
  public final View imageView5;

  @NonNull
  public final View imageView6;

  /**
   * The six inetlelligenceDetailDeadLineTip fields are separate TextViews, including the HourSplit
   * and MinSplit ones. Each piece of that text must therefore be set on its own view.
   */
  @NonNull
  public final TextView inetlelligenceDetailDeadLineTipHourSplitTv;

  @NonNull
  public final TextView inetlelligenceDetailDeadLineTipHourTv;

  @NonNull
  public final TextView inetlelligenceDetailDeadLineTipMinSplitTv;

  @NonNull
  public final TextView inetlelligenceDetailDeadLineTipMinTv;

  @NonNull
  public final TextView inetlelligenceDetailDeadLineTipSecTv;

  @NonNull
  public final TextView inetlelligenceDetailDeadLineTipTv;

  @NonNull
  public final ConstraintLayout intelligenceDetailBetLyt;

  @NonNull
  public final LinearLayout intelligenceDetailContentImgsLyt;

  @NonNull
  public final ConstraintLayout intelligenceDetailContentLyt;

  @NonNull
  public final TextView intelligenceDetailContentTv;

  @NonNull
  public final AppCompatButton intelligenceDetailFollowBtn;

  @NonNull
  public final ConstraintLayout intelligenceDetailFreeLyt;

  @NonNull
  public final RelativeLayout intelligenceDetailHeaderLyt;

  @NonNull
  public final ImageView intelligenceDetailLevelIv;

  @NonNull
  public final TextView intelligenceDetailMatchDateTv;

  @NonNull
  public final ImageView intelligenceDetailMatchGuestIv;

  /**
   * AutofitTextView is a project view type rather than a platform TextView. The home name field a
   * few lines below uses the same type.
   */
  @NonNull
  public final AutofitTextView intelligenceDetailMatchGuestTv;

  @NonNull
  public final ImageView intelligenceDetailMatchHomeIv;

  @NonNull
  public final AutofitTextView intelligenceDetailMatchHomeTv;

  @NonNull
  public final ConstraintLayout intelligenceDetailMatchLyt;

  @NonNull
  public final TextView intelligenceDetailMatchTimeTv;

  @NonNull
  public final AppCompatButton intelligenceDetailPayBtn;

  @NonNull
  public final ConstraintLayout intelligenceDetailRecomm;

  @NonNull
  public final TextView intelligenceDetailRecomm01Tv;

  @NonNull
  public final TextView intelligenceDetailRecomm02Tv;

  @NonNull
  public final TextView intelligenceDetailRecomm03Tv;

  @NonNull
  public final ConstraintLayout intelligenceDetailRecommLyt01;

  @NonNull
  public final ConstraintLayout intelligenceDetailRecommLyt02;

  @NonNull
  public final ConstraintLayout intelligenceDetailRecommLyt03;

  @NonNull
  public final ConstraintLayout intelligenceDetailReportLyt;

  @NonNull
  public final TextView intelligenceDetailScoreTv;

  @NonNull
  public final ImageView intelligenceHeadeIv;

  @NonNull
  public final TextView intelligenceNameIv;

  @NonNull
  public final TextView loseFundTv;

  @NonNull
  public final TextView recentDataTv;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * The sendInetlligenceBet and sendIntelligenceBet fields are spelled differently. Each must be
   * referenced exactly as declared here, or the code will not compile.
   */
  @NonNull
  public final ConstraintLayout sendInetlligenceBetDCZQLyt;

  @NonNull
  public final ConstraintLayout sendInetlligenceBetJCLQLyt;

  @NonNull
  public final ConstraintLayout sendInetlligenceBetJCZQLyt;

  /**
   * Three TableLayout fields appear in this group: DCZQ, JCLQTab and JCZQ. Each sits next to a
   * ConstraintLayout field with the matching sendInetlligenceBet name.
   */
  @NonNull
  public final TableLayout sendIntelligenceBetDCZQ;

  @NonNull
  public final ConstraintLayout sendIntelligenceBetDCZQGuestLyt;

  @NonNull
  public final ConstraintLayout sendIntelligenceBetDCZQHomeLyt;

  @NonNull
  public final TableLayout sendIntelligenceBetJCLQTab;

  @NonNull
  public final TableLayout sendIntelligenceBetJCZQ;

  @NonNull
  public final TextView sendIntelligenceDCZQGuestTv;

  @NonNull
  public final TextView sendIntelligenceDCZQHomeTv;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView timeTv;

  @Bindable
  protected IntelligenceDetailActivity mActivity;

  /**
   * The parameters follow the same order as the field declarations. A caller must pass each view
   * in this position, because nothing here checks which view arrives where.
   */
  protected ActivityIntelligenceDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2,
      TextView dateTv, TextView discountPriceTv, TextView highDataTv, ImageView imageView2,
      ImageView imageView3, View imageView4, View imageView5, View imageView6,
      TextView inetlelligenceDetailDeadLineTipHourSplitTv,
      TextView inetlelligenceDetailDeadLineTipHourTv,
      TextView inetlelligenceDetailDeadLineTipMinSplitTv,
      TextView inetlelligenceDetailDeadLineTipMinTv,
      TextView inetlelligenceDetailDeadLineTipSecTv, TextView inetlelligenceDetailDeadLineTipTv,
      ConstraintLayout intelligenceDetailBetLyt, LinearLayout intelligenceDetailContentImgsLyt,
      ConstraintLayout intelligenceDetailContentLyt, TextView intelligenceDetailContentTv,
      AppCompatButton intelligenceDetailFollowBtn, ConstraintLayout intelligenceDetailFreeLyt,
      RelativeLayout intelligenceDetailHeaderLyt, ImageView intelligenceDetailLevelIv,
      TextView intelligenceDetailMatchDateTv, ImageView intelligenceDetailMatchGuestIv,
      AutofitTextView intelligenceDetailMatchGuestTv, ImageView intelligenceDetailMatchHomeIv,
      AutofitTextView intelligenceDetailMatchHomeTv, ConstraintLayout intelligenceDetailMatchLyt,
      TextView intelligenceDetailMatchTimeTv, AppCompatButton intelligenceDetailPayBtn,
      ConstraintLayout intelligenceDetailRecomm, TextView intelligenceDetailRecomm01Tv,
      TextView intelligenceDetailRecomm02Tv, TextView intelligenceDetailRecomm03Tv,
      ConstraintLayout intelligenceDetailRecommLyt01,
      ConstraintLayout intelligenceDetailRecommLyt02,
      ConstraintLayout intelligenceDetailRecommLyt03,
      ConstraintLayout intelligenceDetailReportLyt, TextView intelligenceDetailScoreTv,
      ImageView intelligenceHeadeIv, TextView intelligenceNameIv, TextView loseFundTv,
      TextView recentDataTv, RelativeLayout relativeLayout,
      ConstraintLayout sendInetlligenceBetDCZQLyt, ConstraintLayout sendInetlligenceBetJCLQLyt,
      ConstraintLayout sendInetlligenceBetJCZQLyt, TableLayout sendIntelligenceBetDCZQ,
      ConstraintLayout sendIntelligenceBetDCZQGuestLyt,
      ConstraintLayout sendIntelligenceBetDCZQHomeLyt, TableLayout sendIntelligenceBetJCLQTab,
      TableLayout sendIntelligenceBetJCZQ, TextView sendIntelligenceDCZQGuestTv,
      TextView sendIntelligenceDCZQHomeTv, TextView textView10, TextView textView3, TextView textView5,
      TextView textView6, TextView textView7, TextView textView8, TextView timeTv) {
    // The call to super must come first. It hands ViewDataBinding the binding component, the root
    // view and the number of observable local fields it should track.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is copied straight into its field without checks. Swapping two parameters of
    // the same type, such as two TextViews, would still compile but bind the wrong view.
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.dateTv = dateTv;
    this.discountPriceTv = discountPriceTv;
    this.highDataTv = highDataTv;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.inetlelligenceDetailDeadLineTipHourSplitTv = inetlelligenceDetailDeadLineTipHourSplitTv;
    this.inetlelligenceDetailDeadLineTipHourTv = inetlelligenceDetailDeadLineTipHourTv;
    this.inetlelligenceDetailDeadLineTipMinSplitTv = inetlelligenceDetailDeadLineTipMinSplitTv;
    this.inetlelligenceDetailDeadLineTipMinTv = inetlelligenceDetailDeadLineTipMinTv;
    this.inetlelligenceDetailDeadLineTipSecTv = inetlelligenceDetailDeadLineTipSecTv;
    this.inetlelligenceDetailDeadLineTipTv = inetlelligenceDetailDeadLineTipTv;
    this.intelligenceDetailBetLyt = intelligenceDetailBetLyt;
    this.intelligenceDetailContentImgsLyt = intelligenceDetailContentImgsLyt;
    this.intelligenceDetailContentLyt = intelligenceDetailContentLyt;
    this.intelligenceDetailContentTv = intelligenceDetailContentTv;
    this.intelligenceDetailFollowBtn = intelligenceDetailFollowBtn;
    this.intelligenceDetailFreeLyt = intelligenceDetailFreeLyt;
    this.intelligenceDetailHeaderLyt = intelligenceDetailHeaderLyt;
    this.intelligenceDetailLevelIv = intelligenceDetailLevelIv;
    this.intelligenceDetailMatchDateTv = intelligenceDetailMatchDateTv;
    this.intelligenceDetailMatchGuestIv = intelligenceDetailMatchGuestIv;
    this.intelligenceDetailMatchGuestTv = intelligenceDetailMatchGuestTv;
    this.intelligenceDetailMatchHomeIv = intelligenceDetailMatchHomeIv;
    this.intelligenceDetailMatchHomeTv = intelligenceDetailMatchHomeTv;
    this.intelligenceDetailMatchLyt = intelligenceDetailMatchLyt;
    this.intelligenceDetailMatchTimeTv = intelligenceDetailMatchTimeTv;
    this.intelligenceDetailPayBtn = intelligenceDetailPayBtn;
    this.intelligenceDetailRecomm = intelligenceDetailRecomm;
    this.intelligenceDetailRecomm01Tv = intelligenceDetailRecomm01Tv;
    this.intelligenceDetailRecomm02Tv = intelligenceDetailRecomm02Tv;
    this.intelligenceDetailRecomm03Tv = intelligenceDetailRecomm03Tv;
    this.intelligenceDetailRecommLyt01 = intelligenceDetailRecommLyt01;
    this.intelligenceDetailRecommLyt02 = intelligenceDetailRecommLyt02;
    this.intelligenceDetailRecommLyt03 = intelligenceDetailRecommLyt03;
    this.intelligenceDetailReportLyt = intelligenceDetailReportLyt;
    this.intelligenceDetailScoreTv = intelligenceDetailScoreTv;
    this.intelligenceHeadeIv = intelligenceHeadeIv;
    this.intelligenceNameIv = intelligenceNameIv;
    this.loseFundTv = loseFundTv;
    this.recentDataTv = recentDataTv;
    this.relativeLayout = relativeLayout;
    this.sendInetlligenceBetDCZQLyt = sendInetlligenceBetDCZQLyt;
    this.sendInetlligenceBetJCLQLyt = sendInetlligenceBetJCLQLyt;
    this.sendInetlligenceBetJCZQLyt = sendInetlligenceBetJCZQLyt;
    this.sendIntelligenceBetDCZQ = sendIntelligenceBetDCZQ;
    this.sendIntelligenceBetDCZQGuestLyt = sendIntelligenceBetDCZQGuestLyt;
    this.sendIntelligenceBetDCZQHomeLyt = sendIntelligenceBetDCZQHomeLyt;
    this.sendIntelligenceBetJCLQTab = sendIntelligenceBetJCLQTab;
    this.sendIntelligenceBetJCZQ = sendIntelligenceBetJCZQ;
    this.sendIntelligenceDCZQGuestTv = sendIntelligenceDCZQGuestTv;
    this.sendIntelligenceDCZQHomeTv = sendIntelligenceDCZQHomeTv;
    this.textView10 = textView10;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.timeTv = timeTv;
  }

  /**
   * Abstract, so how mActivity is stored and whether bound views refresh afterwards both depend on
   * the concrete subclass.
   */
  public abstract void setActivity(@Nullable IntelligenceDetailActivity activity);

  /**
   * Returns mActivity as stored, which is null before any activity has been set.
   */
  @Nullable
  public IntelligenceDetailActivity getActivity() {
    return mActivity;
  }

  /**
   * Convenience form that fills in DataBindingUtil.getDefaultComponent() and delegates to the
   * four-argument inflate below.
   */
  @NonNull
  public static ActivityIntelligenceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_intelligence_detail through inflateInternal. When root is given, it
   * supplies layout params to the inflated root view, and the view is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static ActivityIntelligenceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntelligenceDetailBinding>inflateInternal(inflater, R.layout.activity_intelligence_detail, root, attachToRoot, component);
  }

  /**
   * Convenience form that uses the default component and delegates to the two-argument inflate
   * below.
   */
  @NonNull
  public static ActivityIntelligenceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false for attachToRoot. The inflated view therefore has no parent, and
   * no parent-derived layout params, until the caller adds it somewhere.
   */
  @NonNull
  @Deprecated
  public static ActivityIntelligenceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIntelligenceDetailBinding>inflateInternal(inflater, R.layout.activity_intelligence_detail, null, false, component);
  }

  /**
   * Builds a binding for a view that was already inflated, using the default component.
   */
  public static ActivityIntelligenceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntelligenceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id tells ViewDataBinding which layout the view came from. The result is
    // then cast to this binding type.
    return (ActivityIntelligenceDetailBinding)bind(component, view, R.layout.activity_intelligence_detail);
  }
}
