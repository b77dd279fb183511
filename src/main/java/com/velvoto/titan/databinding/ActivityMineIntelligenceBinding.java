/*
 * Declares the typed view fields and the inflate and bind entry points for the
 * activity_mine_intelligence layout, with a MineIntelligenceActivity as its one bindable variable.
 * The inflate overloads inflate that layout and bind it, while bind attaches to a view already
 * inflated from it; each casts the result to this type. Every two- or one-argument overload fills
 * in DataBindingUtil's default component and forwards to its deprecated counterpart. A subclass
 * supplies the views through the constructor and implements setActivity, while getActivity only
 * returns the stored field.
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
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity;

public abstract class ActivityMineIntelligenceBinding extends ViewDataBinding {


    public final TextView highDataTv;

    public final ImageView imageView10;

    public final ImageView imageView7;

    public final ImageView imageView8;

    public final ImageView imageView9;


    public final ImageView ivAnalyze;


    public final ImageView ivData;


    public final RelativeLayout matchDetailBackLyt;


    public final ImageView mineIntelligenceBackIv;


    public final RelativeLayout mineIntelligenceContentHeadeLyt;


    public final ConstraintLayout mineIntelligenceIsLyt;


    public final ConstraintLayout mineIntelligenceNotIsLyt;


    public final ConstraintLayout mineIntelligenceShouYiLyt;


    public final TextView mineIntelligenceTitlNameTv;


    public final RelativeLayout mineIntelligenceTitleHeadeLyt;


    public final ConstraintLayout mineLevelLyt;


    public final TextView recentDataTv;


    public final RelativeLayout rlAnalyze;


    public final RelativeLayout rlData;


    public final LinearLayout tabLyt;

    public final CollapsingToolbarLayout tablayout;


    public final TextView textView;

    public final Toolbar toolbar;


    public final TextView tvAnalyze;


    public final TextView tvData;


    public final ViewPager viewPager;

    @Bindable
    protected MineIntelligenceActivity mActivity;

    /**
     * The view arguments are stored one for one in the order of the field list; _localFieldCount
     * goes to the base class and sets how many observable slots it keeps.
     */
    protected ActivityMineIntelligenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              TextView highDataTv, ImageView imageView10, ImageView imageView7,
                                              ImageView imageView8, ImageView imageView9, ImageView ivAnalyze,
                                              ImageView ivData, RelativeLayout matchDetailBackLyt, ImageView mineIntelligenceBackIv,
                                              RelativeLayout mineIntelligenceContentHeadeLyt, ConstraintLayout mineIntelligenceIsLyt,
                                              ConstraintLayout mineIntelligenceNotIsLyt,
                                              ConstraintLayout mineIntelligenceShouYiLyt, TextView mineIntelligenceTitlNameTv,
                                              RelativeLayout mineIntelligenceTitleHeadeLyt, ConstraintLayout mineLevelLyt,
                                              TextView recentDataTv, RelativeLayout rlAnalyze, RelativeLayout rlData,
                                              LinearLayout tabLyt, CollapsingToolbarLayout tablayout, TextView textView,
                                              Toolbar toolbar, TextView tvAnalyze, TextView tvData,
                                              ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.highDataTv = highDataTv;
        this.imageView10 = imageView10;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.ivAnalyze = ivAnalyze;
        this.ivData = ivData;
        this.matchDetailBackLyt = matchDetailBackLyt;
        this.mineIntelligenceBackIv = mineIntelligenceBackIv;
        this.mineIntelligenceContentHeadeLyt = mineIntelligenceContentHeadeLyt;
        this.mineIntelligenceIsLyt = mineIntelligenceIsLyt;
        this.mineIntelligenceNotIsLyt = mineIntelligenceNotIsLyt;
        this.mineIntelligenceShouYiLyt = mineIntelligenceShouYiLyt;
        this.mineIntelligenceTitlNameTv = mineIntelligenceTitlNameTv;
        this.mineIntelligenceTitleHeadeLyt = mineIntelligenceTitleHeadeLyt;
        this.mineLevelLyt = mineLevelLyt;
        this.recentDataTv = recentDataTv;
        this.rlAnalyze = rlAnalyze;
        this.rlData = rlData;
        this.tabLyt = tabLyt;
        this.tablayout = tablayout;
        this.textView = textView;
        this.toolbar = toolbar;
        this.tvAnalyze = tvAnalyze;
        this.tvData = tvData;
        this.viewPager = viewPager;
    }

    /**
     * Left to the concrete binding, which decides how the new activity is recorded and rebound.
     */
    public abstract void setActivity(@Nullable MineIntelligenceActivity activity);

    @Nullable
    public MineIntelligenceActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityMineIntelligenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil, which the component
        // parameter allows to be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMineIntelligenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new view is added to root; with a null root nothing is
        // attached.
        return ViewDataBinding.<ActivityMineIntelligenceBinding>inflateInternal(inflater, R.layout.activity_mine_intelligence, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMineIntelligenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMineIntelligenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller must add the root view itself.
        return ViewDataBinding.<ActivityMineIntelligenceBinding>inflateInternal(inflater, R.layout.activity_mine_intelligence, null, false, component);
    }

    public static ActivityMineIntelligenceBinding bind(@NonNull View view) {
        // The view must come from activity_mine_intelligence, because the layout id passed to the
        // base bind is fixed to it.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMineIntelligenceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the base bind returns a binding made for this layout.
        return (ActivityMineIntelligenceBinding)bind(component, view, R.layout.activity_mine_intelligence);
    }
}
