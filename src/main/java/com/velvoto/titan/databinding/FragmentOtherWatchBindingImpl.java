/*
 * Binds an OtherWatchFragment to a SwipeRefreshLayout and a RecyclerView that shows follow
 * entries. The refreshing flag is two-way: the layout writes into the view model's
 * MutableLiveData, and that LiveData, observed as local field 0, drives the layout back.
 * setFragment sets bit 0x2 and a LiveData change sets bit 0x1, and each one requests
 * executeBindings. That method clears the flags atomically and updates only what the set bits
 * cover. Bit 0x4 comes only from invalidateAll and runs the one-time listener and animation setup.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.dalnebex.rhine.binding.support.SwipeRefreshLayoutBinding;

public class FragmentOtherWatchBindingImpl extends FragmentOtherWatchBinding {

    /**
     * No included layouts and no id-only views; both views are located through their binding tags.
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
            // Reads the layout's own state, then walks fragment, view model and LiveData. A null
            // at any step discards the value silently.
            boolean swipeRefreshLayoutRefreshing = SwipeRefreshLayoutBinding.isSwipeRefreshLayoutRefreshing(mboundView0);
            com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch.OtherWatchFragment fragment = mFragment;
            if (fragment != null) {
                com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch.OtherWatchViewModel fragmentViewModel = fragment.getViewModel();
                if (fragmentViewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> refreshing 
                = fragmentViewModel.getRefreshing();
                if (refreshing != null) {
                    // The LiveData observer then sets bit 0x1, and the following rebind writes the
                    // same value back to the layout, which leaves it unchanged.
                    refreshing.setValue(((boolean) swipeRefreshLayoutRefreshing));
                }
                }
            }
        }
    };

    public FragmentOtherWatchBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of tagged views: index 0 is the root SwipeRefreshLayout and index 1
        // the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentOtherWatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for observing the refreshing LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Placed after both views are assigned, so the first pass can bind them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone suffices because every mask tested in executeBindings (0x7, 0x6, 0x4)
                // contains it.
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
        // Id 6 is the only variable this binding accepts; any other id returns false without
        // changing anything.
        if (6 == variableId) {
            setFragment((com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch.OtherWatchFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch.OtherWatchFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read both the adapter and the view model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is observed, so other ids report no change.
                return onChangeFragmentViewModelRefreshing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentViewModelRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentViewModelRefreshing, int fieldId) {
        // LiveData reports its changes with fieldId 0, which is the only case that dirties the
        // binding.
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
            // Clearing inside the lock means updates made during binding are kept for the next
            // pass rather than overwritten.
            mDirtyFlags = 0;
        }
        boolean fragmentViewModelRefreshingGet = false;
        com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter<com.velvoto.titan.mvvm.entity.FollowEntity, com.velvoto.titan.databinding.ItemFollowBinding> fragmentAdapter = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> fragmentViewModelRefreshing = null;
        com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch.OtherWatchFragment fragment = mFragment;
        com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch.OtherWatchViewModel fragmentViewModel = null;

        // Example: a fragment swap gives 0x2. 0x2 & 0x7 re-reads the LiveData, 0x2 & 0x6 re-reads
        // the adapter, and 0x2 & 0x4 is zero, so the listener and animation setup is not repeated.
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
                // A null LiveData or null value unboxes to false, shown as not refreshing.
                fragmentViewModelRefreshingGet = ViewDataBinding.safeUnbox(fragmentViewModelRefreshing != null ? fragmentViewModelRefreshing.getValue() : null);
                // The adapter is read only for fragment or full-invalidate changes. On a
                // refreshing-only change it stays null, but the bindAdapter block is skipped then
                // too.
                if ((dirtyFlags & 0x6L) != 0 && fragment != null) {
                    // read fragment.adapter
                    fragmentAdapter = fragment.getAdapter();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Covers every bit, so the layout's spinner tracks the latest LiveData value on any
            // rebind.
            SwipeRefreshLayoutBinding.setSwipeRefreshLayoutRefreshing(this.mboundView0, fragmentViewModelRefreshingGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The inverse listener is installed once, on the initial pass, since it is a fixed
            // field.
            SwipeRefreshLayoutBinding.setOnRefreshListener(this.mboundView0, mboundView0bindSwipeRefreshLayoutRefreshingAttrChanged);
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.cancelItemAnim(this.mboundView1, true);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Replaces the RecyclerView's adapter whenever the fragment changes; it receives null
            // if the fragment was cleared.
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
