/*
 * Declares the typed views and the inflate and bind entry points for the
 * activity_mine_intelligence_list layout: a RecyclerView, an ImageView and a ConstraintLayout,
 * plus a MineIntelligenceListActivity as the bindable variable. Every factory goes through the
 * base ViewDataBinding with the same fixed layout id, and the shorter overloads fill in
 * DataBindingUtil's default component.
 */
package com.velvoto.titan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist.MineIntelligenceListActivity;

public abstract class ActivityMineIntelligenceListBinding extends ViewDataBinding {

    public final RecyclerView intelligenceListRecycler;

    public final ImageView mineIntelligenceBackIv;

    public final ConstraintLayout mineIntelligenceTitleLyt;

    /**
     * Only subclasses can assign this field; getActivity returns it unchanged.
     */
    @Bindable
    protected MineIntelligenceListActivity mActivity;

    /**
     * _localFieldCount goes straight to the base class; the three views are stored in the order
     * given.
     */
    protected ActivityMineIntelligenceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                  RecyclerView intelligenceListRecycler, ImageView mineIntelligenceBackIv,
                                                  ConstraintLayout mineIntelligenceTitleLyt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.intelligenceListRecycler = intelligenceListRecycler;
        this.mineIntelligenceBackIv = mineIntelligenceBackIv;
        this.mineIntelligenceTitleLyt = mineIntelligenceTitleLyt;
    }

    public abstract void setActivity(@Nullable MineIntelligenceListActivity activity);

    @Nullable
    public MineIntelligenceListActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityMineIntelligenceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMineIntelligenceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Root and attachToRoot behave as in the other overload; a null root with attachToRoot
        // false yields a detached view.
        return ViewDataBinding.<ActivityMineIntelligenceListBinding>inflateInternal(inflater, R.layout.activity_mine_intelligence_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMineIntelligenceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMineIntelligenceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates detached, so the caller adds the root view itself.
        return ViewDataBinding.<ActivityMineIntelligenceListBinding>inflateInternal(inflater, R.layout.activity_mine_intelligence_list, null, false, component);
    }

    public static ActivityMineIntelligenceListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMineIntelligenceListBinding bind(@NonNull View view, @Nullable Object component) {
        // Fixes the layout id, so the view must have been inflated from
        // activity_mine_intelligence_list.
        return (ActivityMineIntelligenceListBinding)bind(component, view, R.layout.activity_mine_intelligence_list);
    }
}
