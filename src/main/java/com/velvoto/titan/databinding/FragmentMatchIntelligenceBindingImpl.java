/*
 * Keeps a SwipeRefreshLayout's refresh state and a RecyclerView's adapter in step with the
 * MatchIntelligenceFragment variable. Setting the fragment, or a change to its view model's
 * refreshing LiveData, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes
 * a snapshot of those bits, clears them and pushes only the affected values.
 * swipeRefreshLayoutRefreshingAttrChanged works the other way, copying the layout's refreshing
 * state back into that LiveData. mDirtyFlags is only touched under the instance lock, so flags set
 * while a snapshot is taken are not lost.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;

public class FragmentMatchIntelligenceBindingImpl extends FragmentMatchIntelligenceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 2 of the bindings array is the view with this id; indexes 0 and 1 hold the tagged
        // views without ids, which the constructor reads.
        sViewsWithIds.put(R.id.match_intelligence_nodata_tv, 2);
    }
    // views
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener swipeRefreshLayoutRefreshingAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs through the refresh listener installed in executeBindings. It reads the layout's
        // current refreshing state and writes it into fragment.viewModel.refreshing, and it does
        // nothing if the fragment, its view model or the LiveData is null.
        @Override
        public void onChange() {
            // Inverse of fragment.viewModel.refreshing
            boolean swipeRefreshLayoutRefreshing = false;
            // fragment
            com.velvoto.titan.mvvm.ui.intelligence.matchintelligence.MatchIntelligenceFragment fragment = mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.getViewModel()
            com.velvoto.titan.mvvm.ui.intelligence.matchintelligence.MatchIntelligenceViewModel fragmentViewModel = null;
            // fragment.getViewModel().refreshing
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> fragmentViewModelRefreshing = null;
            // fragment.getViewModel() != null
            boolean fragmentViewModelJavaLangObjectNull = false;
            // fragment.viewModel.refreshing != null
            boolean fragmentViewModelRefreshingJavaLangObjectNull = false;

            swipeRefreshLayoutRefreshing = com.dalnebex.rhine.binding.support.SwipeRefreshLayoutBinding.isSwipeRefreshLayoutRefreshing(swipeRefreshLayout);

            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {

                fragmentViewModel = fragment.getViewModel();

                fragmentViewModelJavaLangObjectNull = (fragmentViewModel) != (null);
                if (fragmentViewModelJavaLangObjectNull) {

                    fragmentViewModelRefreshing = fragmentViewModel.getRefreshing();

                    fragmentViewModelRefreshingJavaLangObjectNull = (fragmentViewModelRefreshing) != (null);
                    if (fragmentViewModelRefreshingJavaLangObjectNull) {

                        // If this is the LiveData registered in slot 0, setValue reaches
                        // onFieldChange and sets flag 0x1, so the next pass pushes the same value
                        // back to the layout.
                        fragmentViewModelRefreshing.setValue(((java.lang.Boolean) (swipeRefreshLayoutRefreshing)));
                    }
                }
            }
        }
    };

    // End Inverse Binding Event Handlers

    public FragmentMatchIntelligenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a three-slot array, placing id'd views by
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMatchIntelligenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields; only slot 0 is used, for the refreshing
        // LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            );
        this.swipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        this.swipeRefreshLayout.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        // Stores this binding on the root view so a later bind on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the initial-binding bit alone; 0x4
                // overlaps the 0x7, 0x6 and 0x4 masks, so the first pass updates every view and
                // installs the listener.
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
        // 6 is the id that setFragment also reports through notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (6 == variableId) {
            setFragment((com.velvoto.titan.mvvm.ui.intelligence.matchintelligence.MatchIntelligenceFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable com.velvoto.titan.mvvm.ui.intelligence.matchintelligence.MatchIntelligenceFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Flag 0x2 matches the 0x7 and 0x6 masks but not 0x4, so a new fragment re-reads
            // refreshing and rebinds the adapter without reinstalling the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentViewModelRefreshing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentViewModelRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentViewModelRefreshing, int fieldId) {
        switch (fieldId) {
            // LiveData changes arrive with field id 0; returning true makes ViewDataBinding
            // request a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the snapshot and resets the flags under the lock, so flags set during this
            // pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field val refreshing
        boolean refreshing = false;
        // field val adapter
        com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter<com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity, com.velvoto.titan.databinding.ItemMatchIntelligenceBinding> adapter = null;
        // field val model
        com.velvoto.titan.mvvm.ui.intelligence.matchintelligence.MatchIntelligenceFragment model = mFragment;

        if ((dirtyFlags & 0x7L) != 0) {
                // fragment.getViewModel()
                com.velvoto.titan.mvvm.ui.intelligence.matchintelligence.MatchIntelligenceViewModel viewModel = null;
                // fragment.getViewModel().getRefreshing()
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> refreshingData = null;

                if (model != null) {
                        viewModel = model.getViewModel();
                }
                if (viewModel != null) {
                        refreshingData = viewModel.getRefreshing();
                }
                // Swaps the LiveData observed in slot 0; passing null drops the old registration,
                // so a replaced view model stops driving this layout.
                updateLiveDataRegistration(0, refreshingData);

                // read fragment.viewModel.refreshing.getValue()
                refreshing = androidx.databinding.ViewDataBinding.safeUnbox(refreshingData != null ? refreshingData.getValue() : null);
            // With flag 0x1 alone, 0x1 & 0x6 = 0, so the adapter is neither read nor passed to
            // bindAdapter.
            if ((dirtyFlags & 0x6L) != 0 && model != null) {
                        // read fragment.getAdapter()
                        adapter = model.getAdapter();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns a missing LiveData or null value into false, so the layout is told
            // it is not refreshing.
            com.dalnebex.rhine.binding.support.SwipeRefreshLayoutBinding.setSwipeRefreshLayoutRefreshing(this.swipeRefreshLayout, refreshing);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on the initial pass, because the listener object lasts as long as this
            // binding.
            com.dalnebex.rhine.binding.support.SwipeRefreshLayoutBinding.setOnRefreshListener(this.swipeRefreshLayout, swipeRefreshLayoutRefreshingAttrChanged);
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.cancelItemAnim(this.recyclerView, true);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.bindAdapter(this.recyclerView, adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.viewModel.refreshing
        flag 1 (0x2L): fragment
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
