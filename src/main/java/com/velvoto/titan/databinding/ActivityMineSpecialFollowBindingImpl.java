/*
 * Binds the special-follow screen to its activity. Two RecyclerViews receive the activity's normal
 * and special adapters, a TextView shows a hint built from the view model's specialCount LiveData,
 * and the back icon finishes the activity. setActivity, invalidateAll and onFieldChange set bits
 * in mDirtyFlags (0x1 count changed, 0x2 activity replaced, 0x4 full rebind) and request a rebind.
 * executeBindings then takes and clears the bits and updates only the views they cover. The click
 * callback reads mActivity when the click happens, so nothing happens before an activity is set.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvoto.titan.R;

public class ActivityMineSpecialFollowBindingImpl extends ActivityMineSpecialFollowBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Five views are found by id and placed in slots 5 to 9. Slots 0 to 4 hold the root, the
        // back icon, the hint text, the special recycler and the normal recycler.
        sViewsWithIds.put(R.id.mineSpecialFollowTitleLyt, 5);
        sViewsWithIds.put(R.id.mineSpecialFollowSpecialLyt, 6);
        sViewsWithIds.put(R.id.mineFollowSpecialTitleTv, 7);
        sViewsWithIds.put(R.id.mineFollowSpecialTipTv, 8);
        sViewsWithIds.put(R.id.mineSpecialFollowTipLyt, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shows the special-follow count hint.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * A recycler with no field in the base class; it receives the normal adapter.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback87;

    public ActivityMineSpecialFollowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMineSpecialFollowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because specialCount is the single observed LiveData, with
        // local id 0. The arguments follow the base constructor's order, not slot order; for
        // example, the tip text sits in slot 8 but is passed first.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mineSpecialFollowBackIv.setTag(null);
        this.mineSpecialFollowSpecialRecycler.setTag(null);
        setRootTag(root);
        // listeners
        mCallback87 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        // Overwrites the all-ones initial flags with 0x4, so the first pass runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies every mask tested in executeBindings (0x7, 0x6 and 0x4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the activity. Other ids return false and change nothing.
        if (1 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minespecial.MineSpecialFollowActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minespecial.MineSpecialFollowActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read both adapters and the view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelSpecialCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelSpecialCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ActivityViewModelSpecialCount, int fieldId) {
        // Only fieldId 0 raises 0x1. With that bit alone, the hint text is refreshed but neither
        // adapter is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are swapped out under the lock, so a change that arrives during the pass
            // sets bits for another pass.
            mDirtyFlags = 0;
        }
        java.lang.Integer activityViewModelSpecialCountJavaLangObjectNull = null;
        java.lang.String activityViewModelSpecialCountHintFollowSpecial = null;
        com.dalnebex.rhine.adapter.BaseDataBindingAdapter<com.velvoto.titan.mvvm.entity.FollowEntity, com.velvoto.titan.databinding.ItemMineSpecialFollowBinding> activityNormalAdapter = null;
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minespecial.MineSpecialFollowActivity activity = mActivity;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> activityViewModelSpecialCount = null;
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minespecial.MineSpecialFollowViewModel activityViewModel = null;
        com.dalnebex.rhine.adapter.BaseDataBindingAdapter<com.velvoto.titan.mvvm.entity.FollowEntity, com.velvoto.titan.databinding.ItemMineSpecialFollowBinding> activitySpecialAdapter = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (activity != null) {
                    // The adapters are fetched only on an activity change or a full rebind. A
                    // count change (0x1) skips them.
                    if ((dirtyFlags & 0x6L) != 0) {
                        // read activity.normalAdapter
                        activityNormalAdapter = activity.getNormalAdapter();
                        // read activity.specialAdapter
                        activitySpecialAdapter = activity.getSpecialAdapter();
                    }
                    // read activity.viewModel
                    activityViewModel = activity.getViewModel();
                }


                if (activityViewModel != null) {
                    // read activity.viewModel.specialCount
                    activityViewModelSpecialCount = activityViewModel.getSpecialCount();
                }
            // Registering even a null LiveData replaces the previous registration, so a
            // specialCount from an old activity or view model stops being observed.
            updateLiveDataRegistration(0, activityViewModelSpecialCount);


                // The count stays null when any link in activity.viewModel.specialCount is missing
                // or its value is unset. That null is passed to showSpecialFollowCount unchanged.
                if (activityViewModelSpecialCount != null) {
                    // read activity.viewModel.specialCount.getValue()
                    activityViewModelSpecialCountJavaLangObjectNull = activityViewModelSpecialCount.getValue();
                }


                // read com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showSpecialFollowCount(activity.viewModel.specialCount.getValue())
                activityViewModelSpecialCountHintFollowSpecial = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showSpecialFollowCount(activityViewModelSpecialCountJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // This runs on every pass with any bit set, so the hint is recomputed whenever the
            // count, the activity or everything has changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, activityViewModelSpecialCountHintFollowSpecial);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: after setActivity, the flags are 0x2, so both recyclers get the new
            // activity's adapters. A null activity binds null adapters.
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.bindAdapter(this.mboundView4, activityNormalAdapter);
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.bindAdapter(this.mineSpecialFollowSpecialRecycler, activitySpecialAdapter);
        }
        // Done only on a full rebind: item animations are turned off on both recyclers and the
        // back icon's click consumer is installed.
        if ((dirtyFlags & 0x4L) != 0) {
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.cancelItemAnim(this.mboundView4, true);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mineSpecialFollowBackIv, mCallback87, (java.lang.Long)null);
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.cancelItemAnim(this.mineSpecialFollowSpecialRecycler, true);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minespecial.MineSpecialFollowActivity activity = mActivity;



        // Reads the activity at click time; without one, the click is ignored. sourceId goes
        // unchecked because mCallback87 is the only callback here.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.finish();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
