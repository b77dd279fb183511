/*
 * Connects the fans fragment to a SwipeRefreshLayout and a RecyclerView. The fragment's refreshing
 * LiveData drives the layout's refreshing state, and the layout's state is written back through an
 * inverse listener. The fragment's paging adapter of fans is bound to the list. Dirty bits 0x1
 * (LiveData), 0x2 (fragment) and 0x4 (full invalidation) decide which of these steps
 * executeBindings repeats.
 */
package com.velvoto.titan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter;
import com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt;
import com.dalnebex.rhine.binding.support.SwipeRefreshLayoutBinding;
import com.velvoto.titan.mvvm.entity.FansEntity;
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans.OtherFansFragment;
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans.OtherFansViewModel;

public class FragmentOtherFansBindingImpl extends FragmentOtherFansBinding  {

    /**
     * With no include or id tables, mapBindings gathers just the two views the constructor asks
     * for.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final SwipeRefreshLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView0bindSwipeRefreshLayoutRefreshingAttrChanged =
    new InverseBindingListener(){
        // Pushes the layout's refreshing flag into the view model's LiveData.
        @Override
        public void onChange() {
            // Inverse of fragment.viewModel.refreshing
            boolean swipeRefreshLayoutRefreshing = SwipeRefreshLayoutBinding.isSwipeRefreshLayoutRefreshing(mboundView0);
            // fragment
            OtherFansFragment fragment = mFragment;
            // fragment.viewModel != null
            boolean fragmentViewModelNotNull = false;
            // fragment != null
            boolean fragmentNotNull = false;
            // fragment.viewModel
            OtherFansViewModel fragmentViewModel = null;

            // If the fragment, view model or LiveData is null, nothing is stored and no exception
            // is raised.
            fragmentNotNull = (fragment) != (null);
            if (fragmentNotNull) {

                fragmentViewModel = fragment.getViewModel();

                fragmentViewModelNotNull = (fragmentViewModel) != (null);
                if (fragmentViewModelNotNull) {

                    MutableLiveData<Boolean> fragmentViewModelRefreshing = fragmentViewModel.getRefreshing();

                    boolean fragmentViewModelRefreshingNotNull = (fragmentViewModelRefreshing) != (null);
                    if (fragmentViewModelRefreshingNotNull) {

                        // The registered observer then sets flag 0x1, so the layout is rebound to
                        // the value it already shows.
                        fragmentViewModelRefreshing.setValue(swipeRefreshLayoutRefreshing);
                    }
                }
            }
        }
    };

    public FragmentOtherFansBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root SwipeRefreshLayout and index 1 is the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentOtherFansBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is reserved for the refreshing LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (SwipeRefreshLayout) bindings[0];
        // The tags are cleared after the views are captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Requests the first bind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is part of all three masks in executeBindings, so it alone triggers
                // every update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 6, which setFragment notifies; any other id returns false.
        if (6 == variableId) {
            setFragment((OtherFansFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable OtherFansFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // The fragment bit makes the next pass refresh the LiveData binding and the adapter,
            // but not the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 is the LiveData slot set in executeBindings.
                return onChangeFragmentViewModelRefreshing((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentViewModelRefreshing(MutableLiveData<Boolean> FragmentViewModelRefreshing, int fieldId) {
        // Only fieldId 0 counts as a change worth a rebind.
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
            // The flags are read and reset together under the lock, so no concurrent mark is lost.
            mDirtyFlags = 0;
        }
        OtherFansFragment fragment = mFragment;
        // fragment.viewModel.refreshing.getValue()
        boolean fragmentViewModelRefreshingGetValue = false;
        // fragment.adapter
        BasePagingDataBindingAdapter<FansEntity, ItemFansBinding> fragmentAdapter = null;

        // Example: invalidateAll gives dirtyFlags 0x4, which passes this test, the 0x6 test and
        // the 0x4 test, so every binding is applied.
        if ((dirtyFlags & 0x7L) != 0) {

            // fragment.viewModel.refreshing
            MutableLiveData<Boolean> fragmentViewModelRefreshing = null;
            // fragment.viewModel
            OtherFansViewModel fragmentViewModel = null;

            if ((fragment) != (null)) {
                fragmentViewModel = fragment.getViewModel();
            }
            if ((fragmentViewModel) != (null)) {
                fragmentViewModelRefreshing = fragmentViewModel.getRefreshing();
            }
            // The observer is re-pointed to the current LiveData, or none when the chain is null.
            updateLiveDataRegistration(0, fragmentViewModelRefreshing);

            // A null LiveData or value becomes false.
            fragmentViewModelRefreshingGetValue = ViewDataBinding.safeUnbox(fragmentViewModelRefreshing != null ? fragmentViewModelRefreshing.getValue() : null);

            if ((dirtyFlags & 0x6L) != 0 && (fragment) != (null)) {
                fragmentAdapter = fragment.getAdapter();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            SwipeRefreshLayoutBinding.setSwipeRefreshLayoutRefreshing(this.mboundView0, fragmentViewModelRefreshingGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Applied only on full invalidation.
            SwipeRefreshLayoutBinding.setOnRefreshListener(this.mboundView0, mboundView0bindSwipeRefreshLayoutRefreshingAttrChanged);
            RecyclerViewBindingKt.cancelItemAnim(this.mboundView1, true);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The fans adapter, or null when there is no fragment, goes to the list.
            RecyclerViewBindingKt.bindAdapter(this.mboundView1, fragmentAdapter);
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
