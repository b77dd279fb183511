/*
 * Declares thirty view fields for the activity_new_match_detail layout, including image and text
 * views, autofit text views, relative and linear layouts, a collapsing toolbar, a toolbar and a
 * ViewPager. It also holds the bindable NewMatchDetailActivity variable and offers static
 * factories that inflate or bind the layout through the data binding runtime. The protected
 * constructor takes every view from a concrete subclass. setActivity stays abstract, so that
 * subclass controls how a new activity is applied.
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
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.gigamole.library.ShadowLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity;
import com.velvoto.titan.view.autofit.AutofitTextView;

public abstract class ActivityNewMatchDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView centerTitleTv;
    /**
     * intelligenceBtn is typed as a ShadowLayout container, not as a plain button view.
     */
    @NonNull
    public final ShadowLayout intelligenceBtn;
    @NonNull
    public final ImageView ivAnalyze;
    @NonNull
    public final ImageView ivData;
    @NonNull
    public final ImageView ivInformation;
    @NonNull
    public final ImageView matchDetailBackIv;
    @NonNull
    public final RelativeLayout matchDetailBackLyt;
    @NonNull
    public final ImageView matchDetailGuestLogoIv;
    /**
     * Four text fields use AutofitTextView instead of TextView: the guest and home names,
     * matchDetailSocreTv and matchDetailStatusTv.
     */
    @NonNull
    public final AutofitTextView matchDetailGuestNameTv;
    @NonNull
    public final ImageView matchDetailHomeLogoIv;
    @NonNull
    public final AutofitTextView matchDetailHomeNameTv;
    @NonNull
    public final TextView matchDetailNameTv;
    @NonNull
    public final TextView matchDetailOpenDateTv;
    @NonNull
    public final TextView matchDetailOpenTimeTv;
    @NonNull
    public final AutofitTextView matchDetailSocreTv;
    @NonNull
    public final AutofitTextView matchDetailStatusTv;
    @NonNull
    public final ImageView matchintelligenceSendBtnIconIv;
    @NonNull
    public final RelativeLayout rlAnalyze;
    @NonNull
    public final RelativeLayout rlData;
    @NonNull
    public final RelativeLayout rlInformation;
    @NonNull
    public final LinearLayout tabLyt;
    /**
     * tablayout is typed as a CollapsingToolbarLayout, not a tab widget; the field of type
     * LinearLayout is tabLyt.
     */
    @NonNull
    public final CollapsingToolbarLayout tablayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tv4;
    @NonNull
    public final TextView tv5;
    @NonNull
    public final TextView tv6;
    @NonNull
    public final TextView tvAnalyze;
    @NonNull
    public final TextView tvData;
    @NonNull
    public final TextView tvInformation;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Holds the bound activity. getActivity returns it, and it is null until a subclass's
     * setActivity stores one.
     */
    @Bindable
    protected NewMatchDetailActivity mActivity;

    /**
     * The thirty view arguments are stored in the order given. Many share a type, so passing two
     * of the same type in swapped order would still compile but fill the wrong fields.
     */
    protected ActivityNewMatchDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView centerTitleTv
        , ShadowLayout intelligenceBtn
        , ImageView ivAnalyze
        , ImageView ivData
        , ImageView ivInformation
        , ImageView matchDetailBackIv
        , RelativeLayout matchDetailBackLyt
        , ImageView matchDetailGuestLogoIv
        , AutofitTextView matchDetailGuestNameTv
        , ImageView matchDetailHomeLogoIv
        , AutofitTextView matchDetailHomeNameTv
        , TextView matchDetailNameTv
        , TextView matchDetailOpenDateTv
        , TextView matchDetailOpenTimeTv
        , AutofitTextView matchDetailSocreTv
        , AutofitTextView matchDetailStatusTv
        , ImageView matchintelligenceSendBtnIconIv
        , RelativeLayout rlAnalyze
        , RelativeLayout rlData
        , RelativeLayout rlInformation
        , LinearLayout tabLyt
        , CollapsingToolbarLayout tablayout
        , Toolbar toolbar
        , TextView tv4
        , TextView tv5
        , TextView tv6
        , TextView tvAnalyze
        , TextView tvData
        , TextView tvInformation
        , ViewPager viewPager
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.centerTitleTv = centerTitleTv;
        this.intelligenceBtn = intelligenceBtn;
        this.ivAnalyze = ivAnalyze;
        this.ivData = ivData;
        this.ivInformation = ivInformation;
        this.matchDetailBackIv = matchDetailBackIv;
        this.matchDetailBackLyt = matchDetailBackLyt;
        this.matchDetailGuestLogoIv = matchDetailGuestLogoIv;
        this.matchDetailGuestNameTv = matchDetailGuestNameTv;
        this.matchDetailHomeLogoIv = matchDetailHomeLogoIv;
        this.matchDetailHomeNameTv = matchDetailHomeNameTv;
        this.matchDetailNameTv = matchDetailNameTv;
        this.matchDetailOpenDateTv = matchDetailOpenDateTv;
        this.matchDetailOpenTimeTv = matchDetailOpenTimeTv;
        this.matchDetailSocreTv = matchDetailSocreTv;
        this.matchDetailStatusTv = matchDetailStatusTv;
        this.matchintelligenceSendBtnIconIv = matchintelligenceSendBtnIconIv;
        this.rlAnalyze = rlAnalyze;
        this.rlData = rlData;
        this.rlInformation = rlInformation;
        this.tabLyt = tabLyt;
        this.tablayout = tablayout;
        this.toolbar = toolbar;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tvAnalyze = tvAnalyze;
        this.tvData = tvData;
        this.tvInformation = tvInformation;
        this.viewPager = viewPager;
    }
    public abstract void setActivity(@Nullable NewMatchDetailActivity Activity);

    @Nullable
    public NewMatchDetailActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityNewMatchDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated factories forward DataBindingUtil's default component, which is null
        // unless the app has installed one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNewMatchDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root. When it is false, root
        // only supplies layout params.
        return androidx.databinding.ViewDataBinding.<ActivityNewMatchDetailBinding>inflateInternal(inflater, com.velvoto.titan.R.layout.activity_new_match_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityNewMatchDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNewMatchDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false mean the view is inflated on its own.
        return androidx.databinding.ViewDataBinding.<ActivityNewMatchDetailBinding>inflateInternal(inflater, com.velvoto.titan.R.layout.activity_new_match_detail, null, false, component);
    }
    @NonNull
    public static ActivityNewMatchDetailBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNewMatchDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated. The cast assumes the view came from
        // activity_new_match_detail.
        return (ActivityNewMatchDetailBinding)bind(component, view, com.velvoto.titan.R.layout.activity_new_match_detail);
    }
}
