/*
 * Binds a SwipeRefreshLayout and its RecyclerView to the watch fragment's view model and paging
 * adapter. Changes arrive as bits in mDirtyFlags: 0x1 from the refreshing LiveData, 0x2 from
 * setFragment, and 0x4 from invalidateAll. executeBindings takes these bits, clears them, and
 * updates only the matching views. An inverse listener writes the layout's refreshing state back
 * into the LiveData, closing the two-way loop.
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
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.watch.MIneIntelligenceWatchFragment;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.watch.MIneIntelligenceWatchViewModel;

public class FragmentMineIntelligenceWatchBindingImpl extends FragmentMineIntelligenceWatchBinding  {

    /**
     * Both tables are null, so mapBindings fills only the two array slots requested in the
     * constructor.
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
        // Copies the layout's refreshing state into the view model's refreshing LiveData.
        @Override
        public void onChange() {
            // Inverse of fragment.viewModel.refreshing
            boolean swipeRefreshLayoutRefreshing = SwipeRefreshLayoutBinding.isSwipeRefreshLayoutRefreshing(mboundView0);
            // fragment
            MIneIntelligenceWatchFragment fragment = mFragment;
            // fragment.viewModel != null
            boolean fragmentViewModelNotNull = false;
            // fragment != null
            boolean fragmentNotNull = false;
            // fragment.viewModel
            MIneIntelligenceWatchViewModel fragmentViewModel = null;

            // A null fragment, view model or LiveData at any step skips the write quietly.
            fragmentNotNull = (fragment) != (null);
            if (fragmentNotNull) {

                fragmentViewModel = fragment.getViewModel();

                fragmentViewModelNotNull = (fragmentViewModel) != (null);
                if (fragmentViewModelNotNull) {

                    MutableLiveData<Boolean> fragmentViewModelRefreshing = fragmentViewModel.getRefreshing();

                    boolean fragmentViewModelRefreshingNotNull = (fragmentViewModelRefreshing) != (null);
                    if (fragmentViewModelRefreshingNotNull) {

                        // This write is seen by the observer registered under local field 0, so
                        // flag 0x1 is set and the value is bound back on the next pass.
                        fragmentViewModelRefreshing.setValue(swipeRefreshLayoutRefreshing);
                    }
                }
            }
        }
    };

    public FragmentMineIntelligenceWatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds two views: index 0 is the SwipeRefreshLayout root and index 1 is the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentMineIntelligenceWatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single local field, index 0, is used to observe the refreshing LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (SwipeRefreshLayout) bindings[0];
        // Clearing the tags removes the markers used to locate these views during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Without this call no dirty bit is set, and the views would never receive their first
        // values.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 is enough for a full pass, since the 0x7, 0x6 and 0x4 masks all
                // contain that bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 matches the id that setFragment passes to notifyPropertyChanged; every other id
        // reports false.
        if (6 == variableId) {
            setFragment((MIneIntelligenceWatchFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable MIneIntelligenceWatchFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Marks only the fragment bit: the refreshing state and the adapter are re-read, and
            // the listener stays as it was.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, filled by updateLiveDataRegistration(0, ...).
                return onChangeFragmentViewModelRefreshing((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentViewModelRefreshing(MutableLiveData<Boolean> FragmentViewModelRefreshing, int fieldId) {
        // A fieldId other than 0 is ignored and reports no change.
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
            // Swapping under the lock keeps a concurrent flag from being wiped by this pass.
            mDirtyFlags = 0;
        }
        MIneIntelligenceWatchFragment fragment = mFragment;
        // fragment.viewModel.refreshing.getValue()
        boolean fragmentViewModelRefreshingGetValue = false;
        // fragment.adapter
        BasePagingDataBindingAdapter<PersonalIntelligenceEntity, ItemPersonalIntelligenceBinding> fragmentAdapter = null;

        // Example: setFragment gives dirtyFlags 0x2; 0x2 & 0x7 and 0x2 & 0x6 are both non-zero, so
        // refreshing and the adapter are rebound, while 0x2 & 0x4 is 0, so the listener is left
        // alone.
        if ((dirtyFlags & 0x7L) != 0) {

            // fragment.viewModel.refreshing
            MutableLiveData<Boolean> fragmentViewModelRefreshing = null;
            // fragment.viewModel
            MIneIntelligenceWatchViewModel fragmentViewModel = null;

            if ((fragment) != (null)) {
                fragmentViewModel = fragment.getViewModel();
            }
            if ((fragmentViewModel) != (null)) {
                fragmentViewModelRefreshing = fragmentViewModel.getRefreshing();
            }
            // Re-registering moves the observer to the current fragment's LiveData, or drops it
            // when the chain is null.
            updateLiveDataRegistration(0, fragmentViewModelRefreshing);

            // safeUnbox turns null into false.
            fragmentViewModelRefreshingGetValue = ViewDataBinding.safeUnbox(fragmentViewModelRefreshing != null ? fragmentViewModelRefreshing.getValue() : null);

            if ((dirtyFlags & 0x6L) != 0 && (fragment) != (null)) {
                fragmentAdapter = fragment.getAdapter();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            SwipeRefreshLayoutBinding.setSwipeRefreshLayoutRefreshing(this.mboundView0, fragmentViewModelRefreshingGetValue);
        }
        // The refresh listener and item-animation setting are applied only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            SwipeRefreshLayoutBinding.setOnRefreshListener(this.mboundView0, mboundView0bindSwipeRefreshLayoutRefreshingAttrChanged);
            RecyclerViewBindingKt.cancelItemAnim(this.mboundView1, true);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The adapter, or null when there is no fragment, is bound whenever bit 0x2 or 0x4 was
            // set.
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
