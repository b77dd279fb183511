/*
 * Implements the report-reason row binding. The setters store their values, set dirty bits and
 * request a rebind; selectIndex is also observed as LiveData, so a value change sets bit 0x1
 * through onChangeSelectIndex. executeBindings sets the checkbox from whether the selected index
 * equals this row's index, fills the name text from data, and attaches the click handler to the
 * whole row. A click passes the row's entity to itemEvent.
 */
package com.velvoto.titan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemIntelligenceReportBindingImpl extends ItemIntelligenceReportBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback7;

    public ItemIntelligenceReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemIntelligenceReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0, which holds the selectIndex LiveData
        // registration.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.reportCk.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the full-refresh bit. Every mask tested in executeBindings (0x15,
                // 0x18 and 0x10) includes it.
                mDirtyFlags = 0x10L;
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
        // Ids 9, 8, 11 and 4 select itemEvent, index, selectIndex and data. Any other id returns
        // false.
        if (9 == variableId) {
            setItemEvent((com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity>) variable);
        }
        else if (8 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (11 == variableId) {
            setSelectIndex((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else if (4 == variableId) {
            setData((com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemEvent(@Nullable com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity> ItemEvent) {
        this.mItemEvent = ItemEvent;
        synchronized(this) {
            // No executeBindings mask includes 0x2. The consumer is only read when a click
            // arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setIndex(@Nullable java.lang.Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setSelectIndex(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> SelectIndex) {
        // Replaces whatever LiveData was observed in slot 0, so the old one stops triggering
        // rebinds. A null argument only clears the slot.
        updateLiveDataRegistration(0, SelectIndex);

        this.mSelectIndex = SelectIndex;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setData(@Nullable com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered field, so every other slot returns false.
            case 0 :
                return onChangeSelectIndex((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectIndex(androidx.lifecycle.LiveData<java.lang.Integer> SelectIndex, int fieldId) {
        // Only fieldId 0 marks selectIndex dirty. Returning true tells the base class to schedule
        // a rebind.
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
            mDirtyFlags = 0;
        }
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity> itemEvent = mItemEvent;
        java.lang.Integer index = mIndex;
        androidx.lifecycle.LiveData<java.lang.Integer> selectIndex = mSelectIndex;
        java.lang.Integer selectIndexGetValue = null;
        boolean reportCkIndexSelectIndexGetValue = false;
        com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity data = mData;
        java.lang.String dataName = null;

        // 0x15 covers selectIndex, index and full refresh. For example, a selected value of 2
        // checks the row whose index is 2 and unchecks the row whose index is 3. A null LiveData
        // gives a null value, which checks only a row whose index is also null.
        if ((dirtyFlags & 0x15L) != 0) {


            if (selectIndex != null) {
                // read selectIndex.getValue()
                selectIndexGetValue = selectIndex.getValue();
            }


                // read (selectIndex.getValue()) == (index)
                reportCkIndexSelectIndexGetValue = java.util.Objects.equals(selectIndexGetValue, index);
            if((dirtyFlags & 0x15L) != 0) {
                if(reportCkIndexSelectIndexGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // 0x18 covers data and full refresh. A null data leaves the name null, and that null is
        // passed to setText.
        if ((dirtyFlags & 0x18L) != 0) {



                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Puts the click on the whole row, so tapping the text also fires itemEvent.
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView0, this.mCallback7, (java.lang.Long)null);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataName);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The checkbox state always follows the bound values. Any toggle it shows on its own
            // is overwritten on the next pass.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.reportCk, reportCkIndexSelectIndexGetValue);
        }
    }
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // itemEvent != null
        boolean itemEventJavaLangObjectNull = false;
        // itemEvent
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity> itemEvent = mItemEvent;
        // data
        com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity data = mData;



        itemEventJavaLangObjectNull = (itemEvent) != (null);
        if (itemEventJavaLangObjectNull) {




            itemEvent.accept(data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectIndex
        flag 1 (0x2L): itemEvent
        flag 2 (0x4L): index
        flag 3 (0x8L): data
        flag 4 (0x10L): null
        flag 5 (0x20L): reportCkIndexSelectIndexGetValue
        flag 6 (0x40L): reportCkIndexSelectIndexGetValue
    flag mapping end*/
}
