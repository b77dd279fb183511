/*
 * Connects an inflated layout to a MineFollowActivity. The view model's refreshing LiveData drives
 * the SwipeRefreshLayout in both directions, and its specialFollowCount LiveData is turned into
 * text for a TextView. The activity's adapter is bound to the RecyclerView, and two views get
 * click handlers. Setting the activity, or a change in either observed LiveData, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views they cover, while clicks arrive through _internalCallbackAccept, which
 * routes by the source id each ViewClickConsumer was built with.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.dalnebex.rhine.binding.support.SwipeRefreshLayoutBinding;
import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow.MineFollowActivity;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow.MineFollowViewModel;

public class ActivityMineFollowBindingImpl extends ActivityMineFollowBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions; each number is the view's slot in the
        // bindings array, after slots 0 to 5, which hold the views that carry bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mineFollowTitleLyt, 6);
        sViewsWithIds.put(R.id.mineFollowSpecialIv, 7);
        sViewsWithIds.put(R.id.mineFollowSpecialTitleTv, 8);
        sViewsWithIds.put(R.id.mineFollowSpecialTipTv, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView4;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView5;
    // callbacks
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback3;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback4;
    // listeners
    // Inverse Binding Event Handlers

    private InverseBindingListener mboundView4bindSwipeRefreshLayoutRefreshingAttrChanged = new InverseBindingListener() {
        // Runs when the SwipeRefreshLayout reports a refresh, because executeBindings registers
        // this listener as its refresh listener. It copies the layout's refreshing state into the
        // view model's refreshing LiveData, and does nothing if the activity, its view model or
        // that LiveData is null.
        @Override
        public void onChange() {
            // Inverse of activity.viewModel.refreshing.value
            boolean viewModelRefreshingGet = SwipeRefreshLayoutBinding.isSwipeRefreshLayoutRefreshing(mboundView4);
            // activity
            MineFollowActivity activity = mActivity;
            // activity != null
            boolean activityJavaLangObjectNull = false;
            // activity.getViewModel().getRefreshing()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRefreshing = null;
            // activity.getViewModel()
            MineFollowViewModel activityViewModel = null;
            // activity.getViewModel() != null
            boolean activityViewModelJavaLangObjectNull = false;



            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {


                activityViewModel = activity.getViewModel();

                activityViewModelJavaLangObjectNull = (activityViewModel) != (null);
                if (activityViewModelJavaLangObjectNull) {


                    viewModelRefreshing = activityViewModel.getRefreshing();

                    if (viewModelRefreshing != null) {
                        // Writing the LiveData reaches the observer registered in slot 0, which
                        // sets bit 0x1 so the next pass pushes the value back to the layout.
                        viewModelRefreshing.setValue(((boolean) (viewModelRefreshingGet)));
                    }
                }
            }
        }
    };

    public ActivityMineFollowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: indices 0 to 5 hold the views that carry bindings, and 6 to 9 hold the
        // id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMineFollowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 watches the refreshing LiveData and slot 1 the
        // specialFollowCount LiveData, matching the ids handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.mineFollowBackIv.setTag(null);
        this.mineFollowSpecialLyt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        // Source id 1 (mCallback3) is wired to the back icon and source id 2 (this one) to the
        // special layout; _internalCallbackAccept switches on these ids.
        mCallback4 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        // Sets bit 0x8, so the first pass attaches the listeners and click handlers and also reads
        // every value, since each mask in executeBindings includes 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which is enough because 0x8 alone passes every mask in
                // executeBindings; it also replaces the all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x8L;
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
        // Variable id 1 is the activity; any other id is ignored and reported as not set.
        if (1 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow.MineFollowActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow.MineFollowActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 falls in masks 0xc, 0xd and 0xe, so the adapter, the refreshing state and
            // the count text are all reread, but the listeners set only under 0x8 are not attached
            // again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the refreshing LiveData and 1 the specialFollowCount LiveData,
                // as registered by updateLiveDataRegistration in executeBindings; any other id
                // returns false and schedules no rebind.
                return onChangeActivityViewModelRefreshing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeActivityViewModelSpecialFollowCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ActivityViewModelRefreshing, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole LiveData value changed; the bit is set and true is
            // returned so the base class schedules a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeActivityViewModelSpecialFollowCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ActivityViewModelSpecialFollowCount, int fieldId) {
        switch (fieldId) {
            // Same rule for the count LiveData, which sets bit 0x2.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the same lock the setters use, so a change that lands
        // during this pass sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field value
        java.lang.Integer activityViewModelSpecialFollowCountGet = null;
        java.lang.String ActivityViewModelSpecialFollowCountString = null;
        // activity
        MineFollowActivity activity = mActivity;
        // activity.viewModel.refreshing.value
        java.lang.Boolean activityViewModelRefreshingValue = null;
        boolean activityViewModelRefreshingGet = false;
        // activity.adapter
        com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter activityAdapter = null;
        // activity != null
        boolean mActivityJavaLangObjectNull = false;
        // activity.viewModel.specialFollowCount
        androidx.lifecycle.MutableLiveData<java.lang.Integer> activityViewModelSpecialFollowCount = null;
        // activity.viewModel
        MineFollowViewModel activityViewModel = null;
        // activity.viewModel.refreshing
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> activityViewModelRefreshing = null;


        // 0xf covers all four bits. Example: if only the refreshing LiveData changed, dirtyFlags
        // is 0x1, which passes 0xd but fails 0xc and 0xe, so only the refreshing state is reread
        // and pushed to the SwipeRefreshLayout.
        if ((dirtyFlags & 0xfL) != 0) {

                // read activity != null
                mActivityJavaLangObjectNull = (activity) != (null);

            if (((dirtyFlags & 0xcL) != 0)) {

                if (mActivityJavaLangObjectNull) {

                    // read activity.adapter
                    activityAdapter = activity.getAdapter();
                }
            }

            // The view model is read whenever the activity is present; a null activity leaves it
            // null, and every value below then falls back to null or false.
            if (mActivityJavaLangObjectNull) {
                // read activity.viewModel
                activityViewModel = activity.getViewModel();
            }


            if ((dirtyFlags & 0xdL) != 0) {

                if (activityViewModel != null) {
                    // read activity.viewModel.refreshing
                    activityViewModelRefreshing = activityViewModel.getRefreshing();
                }
                // Called even with null, so the observer moves to the current LiveData or is
                // dropped when there is none; after setActivity this follows the new view model's
                // LiveData.
                updateLiveDataRegistration(0, activityViewModelRefreshing);

                if (activityViewModelRefreshing != null) {
                    // read activity.viewModel.refreshing.value
                    activityViewModelRefreshingValue = activityViewModelRefreshing.getValue();
                }
                // A missing LiveData or a null value unboxes to false, so the layout then shows as
                // not refreshing.
                activityViewModelRefreshingGet = safeUnbox(activityViewModelRefreshingValue);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (activityViewModel != null) {
                    // read activity.viewModel.specialFollowCount
                    activityViewModelSpecialFollowCount = activityViewModel.getSpecialFollowCount();
                }
                updateLiveDataRegistration(1, activityViewModelSpecialFollowCount);

                if (activityViewModelSpecialFollowCount != null) {
                    // read activity.viewModel.specialFollowCount.value
                    activityViewModelSpecialFollowCountGet = activityViewModelSpecialFollowCount.getValue();
                }

                // read IntelligenceBindUtil.showFollowSpecialCount(activity.viewModel.specialFollowCount.value)
                ActivityViewModelSpecialFollowCountString = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showFollowSpecialCount(activityViewModelSpecialFollowCountGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, ActivityViewModelSpecialFollowCountString);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.dalnebex.rhine.binding.support.SwipeRefreshLayoutBinding.setSwipeRefreshLayoutRefreshing(this.mboundView4, activityViewModelRefreshingGet);
        }
        // Only a pass with bit 0x8 attaches the refresh listener, the RecyclerView setting and the
        // two click handlers, and only invalidateAll sets that bit.
        if ((dirtyFlags & 0x8L) != 0) {

            com.dalnebex.rhine.binding.support.SwipeRefreshLayoutBinding.setOnRefreshListener(this.mboundView4, mboundView4bindSwipeRefreshLayoutRefreshingAttrChanged);
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.cancelItemAnim(this.mboundView5, true);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mineFollowBackIv, this.mCallback3, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mineFollowSpecialLyt, this.mCallback4, (java.lang.Long)null);
        }
        // Rebinds the adapter when the activity changes or on a full pass; a null activity passes
        // a null adapter.
        if ((dirtyFlags & 0xcL) != 0) {

            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.bindAdapter(this.mboundView5, activityAdapter);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        MineFollowActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // Each case rereads mActivity and does nothing while it is null, so a click after the
        // activity is cleared is dropped.
        switch(sourceId) {
            case 1: {
                // activity
                activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.finish();
                }
                break;
            }
            case 2: {
                // activity
                activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.eventJumpSpecial();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
