/*
 * Binds the fans screen's layout to an activity and its view model. It drives a
 * SwipeRefreshLayout's spinner from viewModel.refreshing in both directions, attaches the
 * activity's paging adapter to the list, and makes the back icon finish the activity. Changes set
 * bits in mDirtyFlags (0x1 refreshing, 0x2 activity, 0x4 full pass) and request a rebind.
 * executeBindings copies and clears those bits and refreshes only the matching views. The inverse
 * listener is the path back: a pull gesture writes the layout's refreshing state into the
 * LiveData, and the resulting change returns through onFieldChange.
 */
package com.velvoto.titan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.BR;
import com.velvoto.titan.R;

public class ActivityMineFansBindingImpl extends ActivityMineFansBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title layout is looked up by id, into slot 4; slots 0 to 3 come from the views
        // the layout tagged.
        sViewsWithIds.put(R.id.mineFansTitleLyt, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    // listeners
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback85;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView2bindSwipeRefreshLayoutRefreshingAttrChanged = new InverseBindingListener() {
        // Reads the layout's current refreshing state and writes it into
        // activity.viewModel.refreshing. It follows the chain with null checks, so a missing
        // activity, view model or LiveData simply drops the value. executeBindings passes it to
        // setOnRefreshListener on each full pass, so it runs on the layout's refresh events.
        @Override
        public void onChange() {
            // Inverse of activity.viewModel.refreshing
            boolean mboundView2BindSwipeRefreshLayoutRefreshing = com.dalnebex.rhine.binding.support.SwipeRefreshLayoutBinding.isSwipeRefreshLayoutRefreshing(mboundView2);
            // localize variables for thread safety
            // activity.viewModel.refreshing
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> activityViewModelRefreshing = null;
            // activity != null
            boolean activityJavaLangObjectNull = false;
            // activity
            com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans.MineFansActivity activity = mActivity;
            // activity.viewModel
            com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans.MineFansViewModel activityViewModel = null;
            // activity.viewModel != null
            boolean activityViewModelJavaLangObjectNull = false;



            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {


                activityViewModel = activity.getViewModel();

                activityViewModelJavaLangObjectNull = (activityViewModel) != (null);
                if (activityViewModelJavaLangObjectNull) {


                    activityViewModelRefreshing = activityViewModel.getRefreshing();

                    if (activityViewModelRefreshing != null) {
                        // Once the observer in slot 0 is notified, bit 0x1 is set, and the next
                        // pass pushes the same value back to the layout.
                        activityViewModelRefreshing.setValue(((boolean) (mboundView2BindSwipeRefreshLayoutRefreshing)));
                    }
                }
            }
        }
    };

    public ActivityMineFansBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns five view slots, indexed 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMineFansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, the refreshing LiveData in slot 0. Slot 1 becomes the back
        // icon and slot 4 the title layout.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mineFansBackIv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback85 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        // Queues the first full pass.
        invalidateAll();
    }

    /**
     * Bit 0x4 alone forces a full pass. It lies in both the 0x7 and 0x6 masks, and it is the only
     * bit that attaches the refresh listener, cancelItemAnim and the back click.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only id 1, the activity, is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans.MineFansActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 makes the next pass re-read the adapter, the view model and the refreshing LiveData
     * without re-attaching listeners.
     */
    @Override
    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans.MineFansActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Slot 0 is the refreshing LiveData registered in executeBindings; any other slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelRefreshing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, the id a LiveData update reports, sets bit 0x1.
     */
    private boolean onChangeActivityViewModelRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ActivityViewModelRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The bits are copied and cleared under the lock, so a change during this pass triggers
     * another one. Example: a refreshing update leaves 0x1, which passes the 0x7 test and resets
     * the spinner but fails 0x4 and 0x6, so neither the adapter nor the listeners are touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter activityAdapter = null;
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans.MineFansViewModel activityViewModel = null;
        java.lang.Boolean activityViewModelRefreshingGetValue = null;
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans.MineFansActivity activity = mActivity;
        boolean activityViewModelRefreshingGetValueJavaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> activityViewModelRefreshing = null;

        if ((dirtyFlags & 0x7L) != 0) {



                    // read activity != null
                    boolean activityJavaLangObjectNull = false;
                    // read activity
                    activityJavaLangObjectNull = (activity) != (null);
                // The adapter is read only for 0x2 or 0x4, the same mask that guards bindAdapter
                // below.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (activityJavaLangObjectNull) {
                            // read activity.getAdapter()
                            activityAdapter = activity.getAdapter();
                    }
                }


                    // read activity != null ? activity.getViewModel() : null
                    activityViewModel = ((activityJavaLangObjectNull) ? (activity.getViewModel()) : (null));


                if (activityViewModel != null) {
                    // read activity.viewModel.refreshing
                    activityViewModelRefreshing = activityViewModel.getRefreshing();
                }
                // Points slot 0 at the current LiveData, or at null when there is no activity or
                // view model.
                updateLiveDataRegistration(0, activityViewModelRefreshing);


                if (activityViewModelRefreshing != null) {
                    // read activity.viewModel.refreshing.getValue()
                    activityViewModelRefreshingGetValue = activityViewModelRefreshing.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(activity.viewModel.refreshing.getValue())
                activityViewModelRefreshingGetValueJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(activityViewModelRefreshingGetValue);
        }
        // activityViewModelRefreshingGetValueJavaLangObjectNull holds the unboxed refreshing
        // value. safeUnbox maps a null Boolean to false, so a missing activity, view model,
        // LiveData or value stops the spinner.
        if ((dirtyFlags & 0x7L) != 0) {

            com.dalnebex.rhine.binding.support.SwipeRefreshLayoutBinding.setSwipeRefreshLayoutRefreshing(this.mboundView2, activityViewModelRefreshingGetValueJavaLangObjectNull);
        }
        // On a full pass only, the inverse listener becomes the refresh listener, the list gets
        // cancelItemAnim, and the back icon gets the click consumer.
        if ((dirtyFlags & 0x4L) != 0) {

            com.dalnebex.rhine.binding.support.SwipeRefreshLayoutBinding.setOnRefreshListener(this.mboundView2, mboundView2bindSwipeRefreshLayoutRefreshingAttrChanged);
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.cancelItemAnim(this.mboundView3, true);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mineFansBackIv, this.mCallback85, (java.lang.Long) null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.bindAdapter(this.mboundView3, activityAdapter);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans.MineFansActivity activity = mActivity;



        // activity != null
        activityJavaLangObjectNull = (activity) != (null);
        // sourceId is not checked because only one consumer, id 1, exists here. A click while no
        // activity is set does nothing.
        if (activityJavaLangObjectNull) {

            activity.finish();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.viewModel.refreshing
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
