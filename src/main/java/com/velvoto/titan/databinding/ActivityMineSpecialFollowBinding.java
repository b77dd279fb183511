/*
 * Declares the view fields and the activity variable for the activity_mine_special_follow layout.
 * It also provides static factories that inflate or bind that layout through the data binding
 * runtime. The constructor only stores the views handed in by a concrete subclass. setActivity is
 * left abstract, so the subclass decides how a new activity leads to a rebind.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minespecial.MineSpecialFollowActivity;

public abstract class ActivityMineSpecialFollowBinding extends ViewDataBinding {
    @NonNull
    public final TextView mineFollowSpecialTipTv;
    @NonNull
    public final TextView mineFollowSpecialTitleTv;
    @NonNull
    public final ImageView mineSpecialFollowBackIv;
    @NonNull
    public final ConstraintLayout mineSpecialFollowSpecialLyt;
    @NonNull
    public final RecyclerView mineSpecialFollowSpecialRecycler;
    @NonNull
    public final ConstraintLayout mineSpecialFollowTipLyt;
    @NonNull
    public final ConstraintLayout mineSpecialFollowTitleLyt;
    @Bindable
    protected MineSpecialFollowActivity mActivity;

    /**
     * _localFieldCount is passed straight to the base class and sets how many observable fields
     * the subclass may register. Each view argument is stored in the same-named final field.
     */
    protected ActivityMineSpecialFollowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView mineFollowSpecialTipTv
        , TextView mineFollowSpecialTitleTv
        , ImageView mineSpecialFollowBackIv
        , ConstraintLayout mineSpecialFollowSpecialLyt
        , RecyclerView mineSpecialFollowSpecialRecycler
        , ConstraintLayout mineSpecialFollowTipLyt
        , ConstraintLayout mineSpecialFollowTitleLyt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mineFollowSpecialTipTv = mineFollowSpecialTipTv;
        this.mineFollowSpecialTitleTv = mineFollowSpecialTitleTv;
        this.mineSpecialFollowBackIv = mineSpecialFollowBackIv;
        this.mineSpecialFollowSpecialLyt = mineSpecialFollowSpecialLyt;
        this.mineSpecialFollowSpecialRecycler = mineSpecialFollowSpecialRecycler;
        this.mineSpecialFollowTipLyt = mineSpecialFollowTipLyt;
        this.mineSpecialFollowTitleLyt = mineSpecialFollowTitleLyt;
    }
    public abstract void setActivity(@Nullable MineSpecialFollowActivity Activity);

    @Nullable
    public MineSpecialFollowActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityMineSpecialFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has installed
        // one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMineSpecialFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params, and the inflated view is not
        // added to it.
        return androidx.databinding.ViewDataBinding.<ActivityMineSpecialFollowBinding>inflateInternal(inflater, com.velvoto.titan.R.layout.activity_mine_special_follow, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMineSpecialFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMineSpecialFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated view stands alone and takes
        // no layout params from a parent.
        return androidx.databinding.ViewDataBinding.<ActivityMineSpecialFollowBinding>inflateInternal(inflater, com.velvoto.titan.R.layout.activity_mine_special_follow, null, false, component);
    }
    @NonNull
    public static ActivityMineSpecialFollowBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMineSpecialFollowBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated. The cast assumes the view came from
        // activity_mine_special_follow.
        return (ActivityMineSpecialFollowBinding)bind(component, view, com.velvoto.titan.R.layout.activity_mine_special_follow);
    }
}
