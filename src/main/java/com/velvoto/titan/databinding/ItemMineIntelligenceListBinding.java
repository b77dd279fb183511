/*
 * Declares the abstract binding for the item_mine_intelligence_list layout, holding a
 * PersonalIntelligenceEntity, an item-click Consumer and the layout's seven named views. Callers
 * get instances through the static inflate and bind methods. Those methods route through
 * ViewDataBinding with the layout resource and, unless one is given, the default binding
 * component. A concrete subclass supplies setData and setItemEvent, which store these protected
 * fields and schedule the rebind.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalnebex.rhine.functional.Consumer;
import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity;

/**
 * 用戶情報列表item
 */
public abstract class ItemMineIntelligenceListBinding extends ViewDataBinding {

    @Bindable
    protected PersonalIntelligenceEntity mData;

    @Bindable
    protected Consumer<PersonalIntelligenceEntity> mItemEvent;
    @NonNull
    public final android.widget.TextView itemBuyTv;
    @NonNull
    public final android.widget.TextView itemContentTv;
    @NonNull
    public final android.widget.TextView itemDateTv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemIntelligenceMatchLyt;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemMatchIntelligenceLyt;
    @NonNull
    public final android.widget.TextView itemTgoldTv;
    @NonNull
    public final android.widget.TextView itemTimeTv;

    /**
     * Views arrive already found by the subclass and are only stored. The local field count goes
     * straight to ViewDataBinding.
     */
    protected ItemMineIntelligenceListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView itemBuyTv
        , android.widget.TextView itemContentTv
        , android.widget.TextView itemDateTv
        , androidx.constraintlayout.widget.ConstraintLayout itemIntelligenceMatchLyt
        , androidx.constraintlayout.widget.ConstraintLayout itemMatchIntelligenceLyt
        , android.widget.TextView itemTgoldTv
        , android.widget.TextView itemTimeTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemBuyTv = itemBuyTv;
        this.itemContentTv = itemContentTv;
        this.itemDateTv = itemDateTv;
        this.itemIntelligenceMatchLyt = itemIntelligenceMatchLyt;
        this.itemMatchIntelligenceLyt = itemMatchIntelligenceLyt;
        this.itemTgoldTv = itemTgoldTv;
        this.itemTimeTv = itemTimeTv;
    }

    /**
     * The implementing subclass decides how a new entity is stored and when views are refreshed.
     * getData then returns whatever was last stored in mData.
     */
    public abstract void setData(@Nullable PersonalIntelligenceEntity Data);

    @Nullable
    public PersonalIntelligenceEntity getData() {
        return mData;
    }
    public abstract void setItemEvent(@Nullable Consumer<PersonalIntelligenceEntity> ItemEvent);

    @Nullable
    public Consumer<PersonalIntelligenceEntity> getItemEvent() {
        return mItemEvent;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent() so the caller needs no component. The root and
     * attachToRoot are passed to the layout inflation as given.
     */
    @NonNull
    public static ItemMineIntelligenceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMineIntelligenceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so the inflated view must belong to item_mine_intelligence_list
        // for the cast to this type to hold.
        return (ItemMineIntelligenceListBinding)androidx.databinding.ViewDataBinding.<ItemMineIntelligenceListBinding>inflateInternal(inflater, R.layout.item_mine_intelligence_list, root, attachToRoot, component);
    }

    /**
     * This overload has no parent, so it delegates with the default component and inflates
     * detached.
     */
    @NonNull
    public static ItemMineIntelligenceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMineIntelligenceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the returned root has no parent
        // until the caller adds it.
        return (ItemMineIntelligenceListBinding)androidx.databinding.ViewDataBinding.<ItemMineIntelligenceListBinding>inflateInternal(inflater, R.layout.item_mine_intelligence_list, ((ViewGroup)null), false, component);
    }

    /**
     * Binds an already inflated view of this layout using the default component.
     */
    public static ItemMineIntelligenceListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMineIntelligenceListBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind is given this layout's id, and its result is cast to this binding
        // type.
        return (ItemMineIntelligenceListBinding)bind(component, view, R.layout.item_mine_intelligence_list);
    }
}
