/*
 * Keeps a pull-to-refresh layout and its RecyclerView in step with the fragment's view model and
 * adapter. Setting the fragment, a change in the view model's refreshing LiveData, or a full
 * invalidation each set a bit in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits and updates only the parts they cover. The inverse listener carries the
 * layout's refreshing state back into the same LiveData, so the value can flow in both directions.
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
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own.MineInetlligenceOwnFragment;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own.MineInetlligenceOwnViewModel;

public class FragmentMineInetlligenceOwnBindingImpl extends FragmentMineInetlligenceOwnBinding  {

    /**
     * With both tables null, mapBindings collects only the tagged views into the array, which has
     * the two slots the public constructor asks for.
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
        // Runs in the view-to-model direction: it reads the layout's current refreshing state and
        // stores it in the view model's LiveData.
        @Override
        public void onChange() {
            // Inverse of fragment.viewModel.refreshing
            boolean swipeRefreshLayoutRefreshing = SwipeRefreshLayoutBinding.isSwipeRefreshLayoutRefreshing(mboundView0);
            // fragment
            MineInetlligenceOwnFragment fragment = mFragment;
            // fragment.viewModel != null
            boolean fragmentViewModelNotNull = false;
            // fragment != null
            boolean fragmentNotNull = false;
            // fragment.viewModel
            MineInetlligenceOwnViewModel fragmentViewModel = null;

            // Each link in fragment.viewModel.refreshing is checked, so a missing fragment, view
            // model or LiveData drops the value without throwing.
            fragmentNotNull = (fragment) != (null);
            if (fragmentNotNull) {

                fragmentViewModel = fragment.getViewModel();

                fragmentViewModelNotNull = (fragmentViewModel) != (null);
                if (fragmentViewModelNotNull) {

                    MutableLiveData<Boolean> fragmentViewModelRefreshing = fragmentViewModel.getRefreshing();

                    boolean fragmentViewModelRefreshingNotNull = (fragmentViewModelRefreshing) != (null);
                    if (fragmentViewModelRefreshingNotNull) {

                        // The LiveData registered in executeBindings observes this write, marks
                        // flag 0x1, and the next pass writes the same value back to the layout.
                        fragmentViewModelRefreshing.setValue(swipeRefreshLayoutRefreshing);
                    }
                }
            }
        }
    };

    public FragmentMineInetlligenceOwnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the array: index 0 is the root SwipeRefreshLayout and index 1 is the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentMineInetlligenceOwnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, slot 0, which holds the refreshing LiveData registration.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (SwipeRefreshLayout) bindings[0];
        // The binding tags are cleared once the views are captured, so they are not left on the
        // views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first bind, because no flag is set until this call.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone forces a full pass, because each test in executeBindings masks
                // with 0x7, 0x6 or 0x4 and all three include 0x4. It also replaces the all-ones
                // starting value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any flag being set until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6, the id that setFragment notifies, is accepted; any other id returns false so
        // the caller knows the variable was not taken.
        if (6 == variableId) {
            setFragment((MineInetlligenceOwnFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable MineInetlligenceOwnFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Flag 0x2 makes the next pass re-read the fragment's view model and adapter, but it
            // does not reinstall the refresh listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the slot that updateLiveDataRegistration(0, ...) fills with the
                // refreshing LiveData.
                return onChangeFragmentViewModelRefreshing((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentViewModelRefreshing(MutableLiveData<Boolean> FragmentViewModelRefreshing, int fieldId) {
        // Only fieldId 0 marks the binding dirty; returning true tells the base class that a
        // rebind is needed.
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
            // The flags are copied and zeroed under the lock, so a bit set while this pass runs
            // stays set and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineInetlligenceOwnFragment fragment = mFragment;
        // fragment.viewModel.refreshing.getValue()
        boolean fragmentViewModelRefreshingGetValue = false;
        // fragment.adapter
        BasePagingDataBindingAdapter<PersonalIntelligenceEntity, ItemPersonalIntelligenceBinding> fragmentAdapter = null;

        // For example, if only the LiveData changed, dirtyFlags is 0x1: 0x1 & 0x7 is non-zero, so
        // refreshing is re-read, but 0x1 & 0x6 is 0, so the adapter is neither fetched nor
        // rebound.
        if ((dirtyFlags & 0x7L) != 0) {

            // fragment.viewModel.refreshing
            MutableLiveData<Boolean> fragmentViewModelRefreshing = null;
            // fragment.viewModel
            MineInetlligenceOwnViewModel fragmentViewModel = null;

            if ((fragment) != (null)) {
                fragmentViewModel = fragment.getViewModel();
            }
            if ((fragmentViewModel) != (null)) {
                fragmentViewModelRefreshing = fragmentViewModel.getRefreshing();
            }
            // Registration is redone on every such pass, so the observer follows whichever
            // LiveData the current fragment exposes, and a null chain registers nothing.
            updateLiveDataRegistration(0, fragmentViewModelRefreshing);

            // safeUnbox maps a null LiveData or a null value to false, so the layout shows as not
            // refreshing.
            fragmentViewModelRefreshingGetValue = ViewDataBinding.safeUnbox(fragmentViewModelRefreshing != null ? fragmentViewModelRefreshing.getValue() : null);

            // The adapter is fetched only for a fragment change or a full invalidation.
            if ((dirtyFlags & 0x6L) != 0 && (fragment) != (null)) {
                fragmentAdapter = fragment.getAdapter();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            SwipeRefreshLayoutBinding.setSwipeRefreshLayoutRefreshing(this.mboundView0, fragmentViewModelRefreshingGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // These run only under bit 0x4, meaning once per invalidateAll, and not when just the
            // fragment is replaced.
            SwipeRefreshLayoutBinding.setOnRefreshListener(this.mboundView0, mboundView0bindSwipeRefreshLayoutRefreshingAttrChanged);
            RecyclerViewBindingKt.cancelItemAnim(this.mboundView1, true);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null fragment leaves fragmentAdapter null, and that null is what gets bound.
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
