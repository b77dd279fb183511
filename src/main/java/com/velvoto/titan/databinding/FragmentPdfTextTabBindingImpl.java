/*
 * Binds a PdfTextTabFragment to a ConstraintLayout that holds a RecyclerView and a no-data
 * TextView. The only dynamic work is handing the fragment's adapter to the RecyclerView and
 * cancelling its item animation once. setFragment sets bit 0x1 and invalidateAll sets bit 0x2, and
 * executeBindings drains both under the lock. No LiveData or other field is observed, so nothing
 * else dirties this binding.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;

public class FragmentPdfTextTabBindingImpl extends FragmentPdfTextTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The no-data TextView carries an id but no binding expression, so it is mapped here by id
        // to slot 2 rather than through a binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.no_data_tv, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPdfTextTabBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 the RecyclerView found by tag, and 2 the
        // TextView found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPdfTextTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the tag-mapped views are cleared; noDataTv was found by id and keeps its tag
        // untouched.
        this.pdfTextTagRecycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is enough for a full rebind, since both binding blocks test masks containing
                // it (0x3 and 0x2).
                mDirtyFlags = 0x2L;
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
        // Only id 6 is handled; any other id returns false.
        if (6 == variableId) {
            setFragment((com.velvoto.titan.mvvm.ui.pdf.tab.fragment.PdfTextTabFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.velvoto.titan.mvvm.ui.pdf.tab.fragment.PdfTextTabFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read the fragment's adapter without redoing the
            // animation setup.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every notification is reported as no change.
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalnebex.rhine.adapter.BaseDataBindingAdapter<com.velvoto.titan.mvvm.entity.PdfTextImg, com.velvoto.titan.databinding.ItemPdfTagImgBinding> fragmentAdapter = null;
        com.velvoto.titan.mvvm.ui.pdf.tab.fragment.PdfTextTabFragment fragment = mFragment;

        // Example: setFragment gives 0x1. 0x1 & 0x3 reads and binds the adapter, and 0x1 & 0x2 is
        // zero, so cancelItemAnim is skipped. The first pass after invalidateAll gives 0x2, which
        // does both.
        if ((dirtyFlags & 0x3L) != 0) {



                if (fragment != null) {
                    // read fragment.adapter
                    fragmentAdapter = fragment.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null fragment leaves fragmentAdapter null, and that null is passed on as is.
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.bindAdapter(this.pdfTextTagRecycler, fragmentAdapter);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on a full invalidate, which in practice is the constructor's first bind.
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.cancelItemAnim(this.pdfTextTagRecycler, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
