/*
 * Binds the mine-intelligence list screen to its activity. It puts the activity's adapter into the
 * RecyclerView, keeps the swipe-to-refresh spinner in step with the view model's refreshing
 * LiveData in both directions, and finishes the activity when the back icon is clicked.
 * invalidateAll, setActivity and onFieldChange record changes as bits in mDirtyFlags: 0x1 means
 * refreshing changed, 0x2 means the activity was replaced, and 0x4 means a full rebind.
 * executeBindings later takes and clears those bits and touches only the views they cover. The
 * inverse listener and the click callback read mActivity when the event fires, so both do nothing
 * until a non-null activity has been set.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvoto.titan.R;

public class ActivityMineIntelligenceListBindingImpl extends ActivityMineIntelligenceListBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array that mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title layout is found by id, and it lands in slot 4. mapBindings fills slots 0
        // to 3 by other means.
        sViewsWithIds.put(R.id.mineIntelligenceTitleLyt, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView2;
    /**
     * Click consumer for the back icon. It is created with source id 1 and routes clicks to
     * _internalCallbackAccept.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback86;

    public ActivityMineIntelligenceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array: 0 is the root ConstraintLayout, 1 the back ImageView,
        // 2 the SwipeRefreshLayout, 3 the RecyclerView and 4 the title layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMineIntelligenceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Local field 0 is the refreshing LiveData
        // that executeBindings registers.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        // Each bound view's tag is reset to null once the view has been mapped.
        this.intelligenceListRecycler.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mineIntelligenceBackIv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback86 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        // This runs last, so the first rebind finds every view and the callback in place. It also
        // replaces the all-ones initial value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 alone is enough because every mask tested in
                // executeBindings (0x7, 0x6 and 0x4) contains that bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, as the activity. Any other id changes nothing and
        // returns false, so the caller knows the variable was not consumed. A value of the wrong
        // type fails the cast with ClassCastException.
        if (1 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist.MineIntelligenceListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist.MineIntelligenceListActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings re-read both the adapter and the view model
            // from the new activity.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        // requestRebind schedules a later executeBindings rather than binding at once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field. Any other id is reported as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelRefreshing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ActivityViewModelRefreshing, int fieldId) {
        // Only fieldId 0 raises bit 0x1. With that bit alone, executeBindings updates the spinner
        // but skips the adapter, since 0x1 & 0x6 is 0.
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
            // The flags are copied and cleared under the lock. A change that arrives during the
            // pass then sets fresh bits and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This starts as false, so with no activity, view model or LiveData the spinner is
        // switched off.
        java.lang.Boolean activityViewModelRefreshingJavaLangObjectNull = false;
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist.MineIntelligenceListActivity activity = mActivity;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> activityViewModelRefreshing = null;
        com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter javaLangStringActivityAdapter = null;
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist.MineIntelligenceListViewModel activityViewModel = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // Example: after setActivity alone, dirtyFlags is 0x2. Since 0x2 & 0x6 is
                // non-zero, the adapter is read, and the view model chain is walked as well.
                if (activity != null) {
                    if ((dirtyFlags & 0x6L) != 0) {
                        // read activity.adapter
                        javaLangStringActivityAdapter = activity.getAdapter();
                    }
                    // read activity.viewModel
                    activityViewModel = activity.getViewModel();
                }


                if (activityViewModel != null) {
                    // read activity.viewModel.refreshing
                    activityViewModelRefreshing = activityViewModel.getRefreshing();
                }
            // This is called even with a null LiveData. Replacing the activity or view model
            // therefore swaps which refreshing LiveData is observed as local field 0.
            updateLiveDataRegistration(0, activityViewModelRefreshing);


                if (activityViewModelRefreshing != null) {
                    // read activity.viewModel.refreshing.getValue()
                    activityViewModelRefreshingJavaLangObjectNull = activityViewModelRefreshing.getValue();
                }
        }
        // The adapter is rebound only on an activity change or a full rebind. A change to
        // refreshing alone leaves it in place.
        if ((dirtyFlags & 0x6L) != 0) {
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.bindAdapter(this.intelligenceListRecycler, javaLangStringActivityAdapter);
        }
        // This runs only on a full rebind. It cancels item animations, attaches the inverse
        // listener below as the swipe layout's refresh listener, and gives the back icon its click
        // consumer with a null Long argument.
        if ((dirtyFlags & 0x4L) != 0) {
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.cancelItemAnim(this.intelligenceListRecycler, true);
            com.dalnebex.rhine.binding.support.SwipeRefreshLayoutBinding.setOnRefreshListener(this.mboundView2, mboundView2bindSwipeRefreshLayoutRefreshingAttrChanged);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mineIntelligenceBackIv, mCallback86, (java.lang.Long)null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns a null Boolean into false. For example, a LiveData whose value is
            // still unset stops the spinner.
            com.dalnebex.rhine.binding.support.SwipeRefreshLayoutBinding.setSwipeRefreshLayoutRefreshing(this.mboundView2, androidx.databinding.ViewDataBinding.safeUnbox(activityViewModelRefreshingJavaLangObjectNull));
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist.MineIntelligenceListActivity activity = mActivity;



        // The activity is read at click time, so a click before setActivity, or after it was set
        // to null, does nothing. sourceId is not checked because mCallback86 is the only callback
        // here.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.finish();
        }
    }

    /**
     * Called when the swipe layout reports a change in its refreshing state. It writes that state
     * back into activity.viewModel.refreshing. Each link in that chain is null-checked, and any
     * null link drops the update.
     */
    private androidx.databinding.InverseBindingListener mboundView2bindSwipeRefreshLayoutRefreshingAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of activity.viewModel.refreshing.getValue()
            boolean swipeRefreshLayoutActivityViewModelRefreshing = com.dalnebex.rhine.binding.support.SwipeRefreshLayoutBinding.isSwipeRefreshLayoutRefreshing(mboundView2);
            // activity != null
            boolean activityJavaLangObjectNull = false;
            // activity.viewModel.refreshing != null
            boolean activityViewModelRefreshingJavaLangObjectNull = false;
            // activity.viewModel != null
            boolean activityViewModelJavaLangObjectNull = false;
            // activity.viewModel.refreshing
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> activityViewModelRefreshing = null;
            // activity
            com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist.MineIntelligenceListActivity activity = mActivity;
            // activity.viewModel
            com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist.MineIntelligenceListViewModel activityViewModel = null;



            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {


                activityViewModel = activity.getViewModel();

                activityViewModelJavaLangObjectNull = (activityViewModel) != (null);
                if (activityViewModelJavaLangObjectNull) {


                    activityViewModelRefreshing = activityViewModel.getRefreshing();

                    activityViewModelRefreshingJavaLangObjectNull = (activityViewModelRefreshing) != (null);
                    if (activityViewModelRefreshingJavaLangObjectNull) {




                        // MutableLiveData.setValue must be called on the main thread.
                        activityViewModelRefreshing.setValue(((java.lang.Boolean) (swipeRefreshLayoutActivityViewModelRefreshing)));
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
