/*
 * Binds a PdfTextNews item to item_pdf_text: the title string goes into the TextView, and clicks
 * on the root ConstraintLayout go to the item event along with the current data. The data and
 * event setters only record dirty bits (0x2 and 0x1) and request a rebind, while invalidateAll
 * sets 0x4. executeBindings reads and clears those bits under the object lock and updates the
 * views for the bits present. Click delivery does not go through executeBindings: the listener
 * attached on the first full pass calls _internalCallbackAccept, which reads the fields at click
 * time.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemPdfTextBindingImpl extends ItemPdfTextBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer clickCallback;

    private long mDirtyFlags = -1L;

    public ItemPdfTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the count of mapped views: slot 0 holds the root layout and slot 1 the title
        // TextView, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPdfTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.itemPdfText.setTag(null);
        this.pdfTextNewsTitleTv.setTag(null);
        setRootTag(root);
        this.clickCallback = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        // Ensures the first executeBindings sets both the title and the click listener.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. Any other id returns
        // false and changes nothing.
        if (9 == variableId) {
            setItemEvent((com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PdfTextNews>) variable);
        }
        else if (4 == variableId) {
            setData((com.velvoto.titan.mvvm.entity.PdfTextNews) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemEvent(@Nullable com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PdfTextNews> ItemEvent) {
        this.mItemEvent = ItemEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.velvoto.titan.mvvm.entity.PdfTextNews Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so there is
        // no field change to handle.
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
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PdfTextNews> itemEvent = mItemEvent;
        com.velvoto.titan.mvvm.entity.PdfTextNews data = mData;
        java.lang.String dataTitle = null;

        // Example: the first pass has flags 0x4, and 0x4 & 0x6 is 4, so the title is read here
        // too. If data is null, the TextView gets null text.
        if ((dirtyFlags & 0x6L) != 0) {



                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only when bit 0x4 is set, and only invalidateAll sets that bit, so data or
            // event changes never re-register the listener.
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.itemPdfText, (com.dalnebex.rhine.binding.ViewClickConsumer)clickCallback, (java.lang.Long)(null));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pdfTextNewsTitleTv, dataTitle);
        }
    }
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PdfTextNews> itemEvent = mItemEvent;
        com.velvoto.titan.mvvm.entity.PdfTextNews data = mData;
        // itemEvent != null
        boolean itemEventJavaLangObjectNull = false;



        // A click before any item event is set does nothing. With an event but no data, the
        // consumer receives null.
        itemEventJavaLangObjectNull = (itemEvent) != (null);
        if (itemEventJavaLangObjectNull) {


            itemEvent.accept(data);
        }
    }
}
