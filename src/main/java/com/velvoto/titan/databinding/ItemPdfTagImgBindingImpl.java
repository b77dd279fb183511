/*
 * Binds a PdfTextImg item to a layout of two views: a ConstraintLayout root that takes clicks and
 * an ImageView whose image source is the item's img string. The setters store the variable, set a
 * dirty bit and request a rebind. executeBindings later reads and clears the bits under the lock
 * and updates only the views those bits cover. Clicks take a separate path: the callback made in
 * the constructor calls _internalCallbackAccept, which hands the current data to the current item
 * event. Bit 0x1 marks the item event, 0x2 the data and 0x4 a full rebind.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemPdfTagImgBindingImpl extends ItemPdfTagImgBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.ImageView boundImageView;

    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer clickCallback;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 0x4
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ItemPdfTagImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root and the image into a two-slot array, index 0 and 1, which
        // the private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPdfTagImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.itemPdfText.setTag(null);
        this.boundImageView = (android.widget.ImageView) bindings[1];
        this.boundImageView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first binding pass has a non-null callback to attach
        // to the root.
        this.clickCallback = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending 0x1 or 0x2 bits fold into 0x4, and 0x4
                // already matches every mask used in executeBindings.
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
        if (9 == variableId) {
            setItemEvent((com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PdfTextImg>) variable);
        }
        else if (4 == variableId) {
            setData((com.velvoto.titan.mvvm.entity.PdfTextImg) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemEvent(@Nullable com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PdfTextImg> ItemEvent) {
        this.mItemEvent = ItemEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        // No view depends on the item event alone: 0x1 & 0x6 and 0x1 & 0x4 are both 0, so this
        // pass changes nothing on screen. A new event takes effect at the next click, because the
        // callback reads the field at that time.
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.velvoto.titan.mvvm.entity.PdfTextImg Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags in one locked step means a setter called while the
            // views are updating sets fresh bits for a later pass, and those bits are not lost.
            mDirtyFlags = 0;
        }
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PdfTextImg> itemEvent = mItemEvent;
        com.velvoto.titan.mvvm.entity.PdfTextImg data = mData;
        java.lang.String dataImg = null;

        // Example: after setData the flags are 0x2. 0x2 & 0x6 is 2, so the image is rebound, while
        // 0x2 & 0x4 is 0, so the click listener is left as it is. With null data, dataImg stays
        // null and that null is passed to setImageSrc.
        if ((dirtyFlags & 0x6L) != 0) {



                if (data != null) {
                    // read data.img
                    dataImg = data.getImg();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full rebind, because the listener depends on no variable and
            // attaching it once is enough.
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.itemPdfText, (com.dalnebex.rhine.binding.ViewClickConsumer)clickCallback, (java.lang.Long)(null));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrc(this.boundImageView, dataImg, (android.graphics.drawable.Drawable)null);
        }
    }
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PdfTextImg> itemEvent = mItemEvent;
        com.velvoto.titan.mvvm.entity.PdfTextImg data = mData;
        // itemEvent != null
        boolean itemEventJavaLangObjectNull = false;



        // sourceId is not checked because this binding creates only one callback, with id 1. A
        // null data value is still passed to the consumer.
        itemEventJavaLangObjectNull = (itemEvent) != (null);
        if (itemEventJavaLangObjectNull) {


            itemEvent.accept(data);
        }
    }
}
