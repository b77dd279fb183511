/*
 * Binds a four-view item (a root, two images and a container) to a data string, a show flag and
 * two string consumers. It observes no LiveData. Each setter stores its value, sets one dirty bit
 * and requests a rebind, and executeBindings applies only the changed parts. Tapping the second
 * image passes the current data string to the add consumer. Tapping the container passes it to the
 * delete consumer, through _internalCallbackAccept.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalnebex.rhine.binding.ViewBindingKt;

public class ItemSendIntelligenceImgBindingImpl extends ItemSendIntelligenceImgBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    /**
     * Both stay null, so mapBindings gets no included layouts and no id-to-index table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.ImageView mboundView2;
    private final android.widget.RelativeLayout mboundView3;
    // listeners
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback83;
    /**
     * Source id 2, attached to the mboundView3 container; it routes to the delete consumer.
     */
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback84;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSendIntelligenceImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects the four bound views, indices 0 to 3, from the inflated root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSendIntelligenceImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback83 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        mCallback84 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        // Sets the full-rebind bit, so the first pass sets all visibilities, the image and the
        // click handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 addEvent, 0x2 deleteEvent, 0x4 data, 0x8 show, 0x10 full rebind.
                // Every mask in executeBindings includes 0x10.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unknown id, including the selectNum id used by the report item binding, is rejected
        // with false.
        if (2 == variableId) {
            setAddEvent((com.dalnebex.rhine.functional.Consumer<java.lang.String>) variable);
        }
        else if (5 == variableId) {
            setDeleteEvent((com.dalnebex.rhine.functional.Consumer<java.lang.String>) variable);
        }
        else if (4 == variableId) {
            setData((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setShow((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAddEvent(com.dalnebex.rhine.functional.Consumer<java.lang.String> AddEvent) {
        // Bit 0x1 is in no mask; the add consumer is read only when mboundView2 is clicked.
        this.mAddEvent = AddEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setDeleteEvent(com.dalnebex.rhine.functional.Consumer<java.lang.String> DeleteEvent) {
        this.mDeleteEvent = DeleteEvent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setData(java.lang.String Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x4 drives mask 0x14, which sets the image visibility, the image source and the
            // container visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setShow(java.lang.Boolean Show) {
        this.mShow = Show;
        synchronized(this) {
            // Bit 0x8 drives mask 0x18, which sets the visibility of the mboundView2 image.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a setter running meanwhile marks the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalnebex.rhine.functional.Consumer<java.lang.String> addEvent = mAddEvent;
        int dataEmptyViewGONEViewVISIBLE = 0;
        com.dalnebex.rhine.functional.Consumer<java.lang.String> deleteEvent = mDeleteEvent;
        boolean dataEmpty = false;
        java.lang.Boolean show = mShow;
        int showViewVISIBLEViewGONE = 0;
        java.lang.String data = mData;
        boolean showBoolean = false;

        // For example, data "" makes dataEmpty true, which hides both mboundView1 and mboundView3.
        if ((dirtyFlags & 0x14L) != 0) {
            // read TextUtils.isEmpty(data)
            dataEmpty = android.text.TextUtils.isEmpty(data);
            if((dirtyFlags & 0x14L) != 0) {
                if(dataEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read TextUtils.isEmpty(data) ? View.GONE : View.VISIBLE
            dataEmptyViewGONEViewVISIBLE = (dataEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // A null show unboxes to false, which hides the mboundView2 image and its click target
        // with it.
        if ((dirtyFlags & 0x18L) != 0) {
            // read ViewDataBinding.safeUnbox(show)
            showBoolean = androidx.databinding.ViewDataBinding.safeUnbox(show);
            if((dirtyFlags & 0x18L) != 0) {
                if(showBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read ViewDataBinding.safeUnbox(show) ? View.VISIBLE : View.GONE
            showViewVISIBLEViewGONE = (showBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView1.setVisibility(dataEmptyViewGONEViewVISIBLE);
                com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrcRound(this.mboundView1, data, 0, 10);
            this.mboundView3.setVisibility(dataEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView2.setVisibility(showViewVISIBLEViewGONE);
        }
        // Attached once per full rebind; the consumers read mAddEvent and mDeleteEvent at click
        // time.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewBindingKt.setOnClickEvent(this.mboundView2, mCallback83, (java.lang.Long) null);
            ViewBindingKt.setOnClickEvent(this.mboundView3, mCallback84, (java.lang.Long) null);
        }
    }

    /**
     * Case 1 passes mData to mAddEvent and case 2 passes it to mDeleteEvent. A null consumer turns
     * the click into a no-op.
     */
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // data
                java.lang.String data = mData;
                // addEvent
                com.dalnebex.rhine.functional.Consumer<java.lang.String> addEvent = mAddEvent;
                // addEvent != null
                boolean addEventJavaLangObjectNull = false;


                addEventJavaLangObjectNull = (addEvent) != (null);
                if (addEventJavaLangObjectNull) {

                    addEvent.accept(data);
                }
                break;
            }
            case 2: {
                // data
                java.lang.String data = mData;
                // deleteEvent != null
                boolean deleteEventJavaLangObjectNull = false;
                // deleteEvent
                com.dalnebex.rhine.functional.Consumer<java.lang.String> deleteEvent = mDeleteEvent;


                deleteEventJavaLangObjectNull = (deleteEvent) != (null);
                // mData may be null here; it is passed to the consumer unchanged.
                if (deleteEventJavaLangObjectNull) {

                    deleteEvent.accept(data);
                }
                break;
            }
        }
    }
}
