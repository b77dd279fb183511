/*
 * Keeps a SwipeRefreshLayout and its RecyclerView in step with an OtherIntelligenceFragment. The
 * refreshing flag flows both ways between the layout and the view model's MutableLiveData, and the
 * RecyclerView gets the fragment's paging adapter. Changes arrive through setFragment (dirty bit
 * 0x2) or through the observed refreshing LiveData via onFieldChange (bit 0x1). Each one schedules
 * executeBindings, which drains mDirtyFlags under the lock and touches only the views tied to the
 * set bits. Bit 0x4 comes only from invalidateAll and triggers the one-time refresh-listener and
 * item-animation setup.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.dalnebex.rhine.binding.support.SwipeRefreshLayoutBinding;

public class FragmentOtherIntelligenceBindingImpl extends FragmentOtherIntelligenceBinding {

    /**
     * Both tables are null because this layout has no included layouts and no views found by id
     * alone; mapBindings locates both views through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    // listeners
    // writes the layout's refreshing state back into fragment.viewModel.refreshing
    private InverseBindingListener mboundView0bindSwipeRefreshLayoutRefreshingAttrChanged = new InverseBindingListener(){
        @Override
        public void onChange(){
            // The view's state is read first. If the fragment, its view model or the LiveData is
            // null, the value is dropped, so the write-back does nothing until setFragment
            // supplies a fragment whose view model exists.
            boolean swipeRefreshLayoutRefreshing = SwipeRefreshLayoutBinding.isSwipeRefreshLayoutRefreshing(mboundView0);
            com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence.OtherIntelligenceFragment fragment = mFragment;
            if (fragment != null) {
                com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence.OtherIntelligenceFragmentViewModel fragmentViewModel = fragment.getViewModel();
                if (fragmentViewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> refreshing 
                = fragmentViewModel.getRefreshing();
                if (refreshing != null) {
                    // Setting the LiveData notifies its observer, which sets bit 0x1 via
                    // onFieldChange. The next executeBindings then pushes the same value back to
                    // the layout, so the two sides converge instead of looping on a differing
                    // value.
                    refreshing.setValue(((boolean) swipeRefreshLayoutRefreshing));
                }
                }
            }
        }
    };

    public FragmentOtherIntelligenceBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 2-slot array: slot 0 is the root SwipeRefreshLayout and slot 1 the
        // RecyclerView, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentOtherIntelligenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed-field slot, local field 0, which executeBindings ties
        // to the refreshing LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        // Clears the tag mapBindings used to find the view, so it no longer carries binding
        // metadata.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last so that the first executeBindings sees both views assigned and binds
        // everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone is enough because every block in
                // executeBindings tests a mask that includes 0x4 (0x7, 0x6 or 0x4), so a full
                // invalidate rebinds all views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind has been requested but executeBindings has not yet
            // consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted and routed to setFragment; any other id leaves state
        // untouched and returns false so the caller knows it was not handled.
        if (6 == variableId) {
            setFragment((com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence.OtherIntelligenceFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence.OtherIntelligenceFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read both the view model's LiveData and the adapter.
            mDirtyFlags |= 0x2L;
        }
        // Listeners watching this binding for property 6 are told before the rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed field, so every other id is reported as no
                // change.
                return onChangeFragmentViewModelRefreshing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentViewModelRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentViewModelRefreshing, int fieldId) {
        // LiveData changes arrive with fieldId 0; returning true tells the base class a rebind is
        // needed, and any other fieldId is ignored.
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
            // Taking a snapshot and clearing the flags under the lock means changes made while
            // binding set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean fragmentViewModelRefreshingGet = false;
        com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity, com.velvoto.titan.databinding.ItemUserIntelligenceBinding> fragmentAdapter = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> fragmentViewModelRefreshing = null;
        com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence.OtherIntelligenceFragment fragment = mFragment;
        com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence.OtherIntelligenceFragmentViewModel fragmentViewModel = null;

        // Example: after invalidateAll, flags are 0x4. 0x4 & 0x7 is nonzero, so the view model and
        // LiveData are read, and 0x4 & 0x6 is nonzero, so the adapter is read too. After a
        // LiveData change alone (0x1), the adapter is not read and the bindAdapter block below is
        // skipped.
        if ((dirtyFlags & 0x7L) != 0) {


                if (fragment != null) {
                    // read fragment.viewModel
                    fragmentViewModel = fragment.getViewModel();
                }
                if (fragmentViewModel != null) {
                    fragmentViewModelRefreshing = fragmentViewModel.getRefreshing();
                }


                // read fragment.viewModel.refreshing
                updateLiveDataRegistration(0, fragmentViewModelRefreshing);
                // safeUnbox turns a null Boolean into false, so a missing fragment, view model,
                // LiveData or value all show as not refreshing.
                fragmentViewModelRefreshingGet = ViewDataBinding.safeUnbox(fragmentViewModelRefreshing != null ? fragmentViewModelRefreshing.getValue() : null);
                // The adapter stays null unless the fragment changed or a full invalidate ran;
                // this matches the 0x6 test guarding bindAdapter, so a null is never pushed on a
                // refreshing-only change.
                if ((dirtyFlags & 0x6L) != 0 && fragment != null) {
                    // read fragment.adapter
                    fragmentAdapter = fragment.getAdapter();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on every pass that touched any bit, so the layout always reflects the latest
            // LiveData value.
            SwipeRefreshLayoutBinding.setSwipeRefreshLayoutRefreshing(this.mboundView0, fragmentViewModelRefreshingGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only on the initial bind, because the listener object is a fixed field
            // that never changes.
            SwipeRefreshLayoutBinding.setOnRefreshListener(this.mboundView0, mboundView0bindSwipeRefreshLayoutRefreshingAttrChanged);
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.cancelItemAnim(this.mboundView1, true);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs when the fragment changes, so a new fragment's adapter, or null when the
            // fragment is cleared, replaces the old one.
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.bindAdapter(this.mboundView1, fragmentAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.viewModel.refreshing
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
