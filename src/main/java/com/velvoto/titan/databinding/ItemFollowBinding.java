package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the item_follow layout. It holds the same six view fields as the fan row,
 * with FollowEntity as the data type. The subclass supplies the setters, and each getter returns
 * the last value set, or null if none was set.
 */
public abstract class ItemFollowBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fansFollowBtn;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fansFollowEachUsBtn;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fansUnFollowBtn;
    @NonNull
    public final android.widget.ImageView itemFansAvaterIv;
    @NonNull
    public final android.widget.ImageView itemFansLevelIv;
    @NonNull
    public final android.widget.TextView itemFansNameTv;
    @Bindable
    protected com.velvoto.titan.mvvm.entity.FollowEntity mData;
    @Bindable
    protected com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FollowEntity> mItemEvent;
    @Bindable
    protected com.dalnebex.rhine.functional.Consumer<java.lang.Integer> mBtnEvent;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
     * are stored as given, and the subclass must pass views that match each parameter.
     */
    protected ItemFollowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout fansFollowBtn
        , androidx.constraintlayout.widget.ConstraintLayout fansFollowEachUsBtn
        , androidx.constraintlayout.widget.ConstraintLayout fansUnFollowBtn
        , android.widget.ImageView itemFansAvaterIv
        , android.widget.ImageView itemFansLevelIv
        , android.widget.TextView itemFansNameTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fansFollowBtn = fansFollowBtn;
        this.fansFollowEachUsBtn = fansFollowEachUsBtn;
        this.fansUnFollowBtn = fansUnFollowBtn;
        this.itemFansAvaterIv = itemFansAvaterIv;
        this.itemFansLevelIv = itemFansLevelIv;
        this.itemFansNameTv = itemFansNameTv;
    }
    public abstract void setData(@Nullable com.velvoto.titan.mvvm.entity.FollowEntity Data);
    @Nullable
    public com.velvoto.titan.mvvm.entity.FollowEntity getData() {
        return mData;
    }
    public abstract void setItemEvent(@Nullable com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FollowEntity> ItemEvent);
    @Nullable
    public com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FollowEntity> getItemEvent() {
        return mItemEvent;
    }
    public abstract void setBtnEvent(@Nullable com.dalnebex.rhine.functional.Consumer<java.lang.Integer> BtnEvent);
    @Nullable
    public com.dalnebex.rhine.functional.Consumer<java.lang.Integer> getBtnEvent() {
        return mBtnEvent;
    }
    /**
     * Inflates the view and obtains the generated Binding class.
     *
     * @param inflater The inflater used to inflate the view.
     * @return Generated Binding class.
     */
    @NonNull
    public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil, so this works only if one has been set
        // or if none is needed.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view and obtains the generated Binding class.
     *
     * @param inflater The inflater used to inflate the view.
     * @return Generated Binding class.
     */
    @NonNull
    @Deprecated
    public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the layout params of the root are not resolved against any
        // container.
        return (ItemFollowBinding) ViewDataBinding.inflateInternal(inflater, com.velvoto.titan.R.layout.item_follow, null, false, bindingComponent);
    }
    /**
     * Inflates the view and obtains the generated Binding class.
     *
     * @param inflater The inflater used to inflate the view.
     * @param parent A view that parents the inflated layout. The <code>attachToRoot</code>
     * parameter is typically used to define how the parameters are used.
     * @param attachToParent <code>true</code> to attach the inflated layout to the parent; otherwise
     * <code>false</code>
     * @return Generated Binding class.
     */
    @NonNull
    public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Pass attachToParent false when the caller attaches the view itself, for example a
        // RecyclerView adapter creating a row.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view and obtains the generated Binding class.
     *
     * @param inflater The inflater used to inflate the view.
     * @param parent A view that parents the inflated layout. The <code>attachToRoot</code>
     * parameter is typically used to define how the parameters are used.
     * @param attachToParent <code>true</code> to attach the inflated layout to the parent; otherwise
     * <code>false</code>
     * @return Generated Binding class.
     */
    @NonNull
    @Deprecated
    public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast holds only because item_follow is a data-binding layout whose generated class
        // is this one.
        return (ItemFollowBinding) ViewDataBinding.inflateInternal(inflater, com.velvoto.titan.R.layout.item_follow, parent, attachToParent, bindingComponent);
    }
    /**
     * Binds to the specified root view and obtains the generated Binding class.
     *
     * @param view The root view to bind.
     * @return Generated Binding class.
     */
    @NonNull
    public static ItemFollowBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds to the specified root view and obtains the generated Binding class.
     *
     * @param view The root view to bind.
     * @return Generated Binding class.
     */
    @NonNull
    @Deprecated
    public static ItemFollowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an item_follow layout for the cast to hold.
        return (ItemFollowBinding)bind(bindingComponent, view, com.velvoto.titan.R.layout.item_follow);
    }
}
