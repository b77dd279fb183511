/*
 * Declares the typed binding for the activity_mine_fans layout: public fields for the back icon
 * and the title layout, a bindable activity property whose setter a concrete subclass supplies,
 * and static inflate and bind helpers. Each helper ends in ViewDataBinding's inflate or bind with
 * R.layout.activity_mine_fans, which creates the concrete binding and casts it to this type. The
 * overloads without a component pass DataBindingUtil's default component.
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

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans.MineFansActivity;

public abstract class ActivityMineFansBinding extends ViewDataBinding {
    @NonNull
    public final ImageView mineFansBackIv;
    @NonNull
    public final ConstraintLayout mineFansTitleLyt;

    @Bindable
    protected MineFansActivity mActivity;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass uses.
     */
    protected ActivityMineFansBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView mineFansBackIv,
                                      ConstraintLayout mineFansTitleLyt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mineFansBackIv = mineFansBackIv;
        this.mineFansTitleLyt = mineFansTitleLyt;
    }

    public abstract void setActivity(@Nullable MineFansActivity Activity);

    @Nullable
    public MineFansActivity getActivity() {
        return mActivity;
    }

    public static ActivityMineFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMineFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters; the inflated tree is not
        // added to it.
        return (ActivityMineFansBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_mine_fans, root, attachToRoot, component);
    }

    public static ActivityMineFansBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMineFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityMineFansBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_mine_fans, null, false, component);
    }

    public static ActivityMineFansBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMineFansBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMineFansBinding) bind(component, view, R.layout.activity_mine_fans);
    }
}
