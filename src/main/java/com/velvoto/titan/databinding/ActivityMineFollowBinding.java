/*
 * Declares the typed binding for the activity_mine_follow layout. It has six public view fields:
 * the back icon, the title layout, and a special section with its icon, layout, tip text and title
 * text. It also holds a bindable activity property whose setter a concrete subclass supplies. Its
 * static inflate and bind helpers all end in ViewDataBinding with R.layout.activity_mine_follow,
 * which creates the concrete binding and casts it to this type. Overloads without a component use
 * DataBindingUtil's default component.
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

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow.MineFollowActivity;

public abstract class ActivityMineFollowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView mineFollowBackIv;
    @NonNull
    public final ImageView mineFollowSpecialIv;
    @NonNull
    public final ConstraintLayout mineFollowSpecialLyt;
    @NonNull
    public final TextView mineFollowSpecialTipTv;
    @NonNull
    public final TextView mineFollowSpecialTitleTv;
    @NonNull
    public final ConstraintLayout mineFollowTitleLyt;

    @Bindable
    protected MineFollowActivity mActivity;

    /**
     * Stores the views the subclass resolved from the inflated layout. _localFieldCount is the
     * number of observable slots the subclass watches.
     */
    protected ActivityMineFollowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView mineFollowBackIv,
                                        ImageView mineFollowSpecialIv, ConstraintLayout mineFollowSpecialLyt, TextView mineFollowSpecialTipTv,
                                        TextView mineFollowSpecialTitleTv, ConstraintLayout mineFollowTitleLyt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mineFollowBackIv = mineFollowBackIv;
        this.mineFollowSpecialIv = mineFollowSpecialIv;
        this.mineFollowSpecialLyt = mineFollowSpecialLyt;
        this.mineFollowSpecialTipTv = mineFollowSpecialTipTv;
        this.mineFollowSpecialTitleTv = mineFollowSpecialTitleTv;
        this.mineFollowTitleLyt = mineFollowTitleLyt;
    }

    public abstract void setActivity(@Nullable MineFollowActivity Activity);

    @Nullable
    public MineFollowActivity getActivity() {
        return mActivity;
    }

    /**
     * Delegates to the four-argument form with the default component.
     */
    public static ActivityMineFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMineFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityMineFollowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_mine_follow, root, attachToRoot, component);
    }

    public static ActivityMineFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMineFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned binding's root has no
        // parent, and the root element's layout attributes get no parent layout parameters to
        // apply to.
        return (ActivityMineFollowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_mine_follow, null, false, component);
    }

    public static ActivityMineFollowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMineFollowBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches a binding to a view already inflated from activity_mine_follow instead of
        // inflating a new one.
        return (ActivityMineFollowBinding) bind(component, view, R.layout.activity_mine_follow);
    }
}
