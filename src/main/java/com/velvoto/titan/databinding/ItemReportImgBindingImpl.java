/*
 * Binds a five-view item (a root, an image, a text view for a count, and two containers that take
 * clicks) to a data string, a show flag, an observed integer LiveData and two string consumers.
 * Each setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits and updates only the views whose inputs changed. A new
 * LiveData value arrives through onFieldChange and marks the same bit as setSelectNum. Clicks come
 * back through _internalCallbackAccept, which hands the current data string to the add or the
 * delete consumer.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalnebex.rhine.binding.ViewBindingKt;

public class ItemReportImgBindingImpl extends ItemReportImgBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    /**
     * Both stay null, so mapBindings is given no included layouts and no id-to-index table for
     * this layout.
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
    private final android.widget.RelativeLayout mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.RelativeLayout mboundView4;
    // listeners
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback106;
    /**
     * Click consumer with source id 2. It is attached to mboundView4, and its clicks reach case 2
     * of _internalCallbackAccept.
     */
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback107;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemReportImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects the five bound views, indices 0 to 4, from the inflated root and passes them to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemReportImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which setSelectNum uses for the
        // LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each view's tag is cleared once the view has been taken from bindings, and setRootTag
        // then links this binding to the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback106 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        mCallback107 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        // Sets only the full-rebind bit. The first executeBindings pass therefore sets every view,
        // including the click handlers, which are attached only on that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 selectNum, 0x2 addEvent, 0x4 data, 0x8 deleteEvent, 0x10 show, 0x20
                // full rebind. Assigning 0x20 is enough to run every block in executeBindings,
                // because every mask there includes 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even 0x2 or 0x8, which update no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its setter. An unknown id changes nothing and returns false.
        if (12 == variableId) {
            setSelectNum((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else if (2 == variableId) {
            setAddEvent((com.dalnebex.rhine.functional.Consumer<java.lang.String>) variable);
        }
        else if (4 == variableId) {
            setData((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setDeleteEvent((com.dalnebex.rhine.functional.Consumer<java.lang.String>) variable);
        }
        else if (14 == variableId) {
            setShow((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelectNum(androidx.lifecycle.LiveData<java.lang.Integer> SelectNum) {
        // Observes the LiveData in slot 0, so a later value change reaches onFieldChange with
        // localFieldId 0. Calling this again with another LiveData re-registers slot 0 with the
        // new object.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<java.lang.Integer>) SelectNum);
        this.mSelectNum = SelectNum;
        synchronized(this) {
            // Bit 0x1 is picked up by the 0x21 masks, which recompute and set the count text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setAddEvent(com.dalnebex.rhine.functional.Consumer<java.lang.String> AddEvent) {
        // No mask in executeBindings includes bit 0x2. The click handler reads mAddEvent at click
        // time, so a new consumer takes effect without any view update.
        this.mAddEvent = AddEvent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setData(java.lang.String Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x4 drives the image visibility, the image source and the visibility of
            // mboundView4 through mask 0x24.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setDeleteEvent(com.dalnebex.rhine.functional.Consumer<java.lang.String> DeleteEvent) {
        // Like addEvent, bit 0x8 feeds no view; mDeleteEvent is read when mboundView4 is clicked.
        this.mDeleteEvent = DeleteEvent;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setShow(java.lang.Boolean Show) {
        this.mShow = Show;
        synchronized(this) {
            // Bit 0x10 drives the visibility of mboundView2 through mask 0x30.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the selectNum LiveData, is observed, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectNum((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectNum(androidx.lifecycle.LiveData<java.lang.Integer> SelectNum, int fieldId) {
        // A fieldId of 0 means the LiveData's value changed. Returning true makes the base class
        // schedule a rebind.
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
        // Flags are read and cleared under the lock. A setter running during this pass sets its
        // bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> selectNum = mSelectNum;
        com.dalnebex.rhine.functional.Consumer<java.lang.String> addEvent = mAddEvent;
        java.lang.String data = mData;
        int dataEmptyViewGONEViewVISIBLE = 0;
        com.dalnebex.rhine.functional.Consumer<java.lang.String> deleteEvent = mDeleteEvent;
        java.lang.Boolean show = mShow;
        java.lang.Integer selectNumGetValue = null;
        int showViewVISIBLEViewGONE = 0;
        java.lang.String intelligenceBindUtilShowItemReportSelectNumSelectNumGetValue = null;
        boolean dataEmpty = false;
        boolean showBoolean = false;

        // Runs on a data change or a full rebind. For example, data null or "" makes dataEmpty
        // true and gives View.GONE, while "x" gives View.VISIBLE.
        if ((dirtyFlags & 0x24L) != 0) {
            // read TextUtils.isEmpty(data)
            dataEmpty = android.text.TextUtils.isEmpty(data);
            if((dirtyFlags & 0x24L) != 0) {
                if(dataEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read TextUtils.isEmpty(data) ? View.GONE : View.VISIBLE
            dataEmptyViewGONEViewVISIBLE = (dataEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // safeUnbox turns a null show into false, so an unset show hides mboundView2.
        if ((dirtyFlags & 0x30L) != 0) {
            // read ViewDataBinding.safeUnbox(show)
            showBoolean = androidx.databinding.ViewDataBinding.safeUnbox(show);
            if((dirtyFlags & 0x30L) != 0) {
                if(showBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read ViewDataBinding.safeUnbox(show) ? View.VISIBLE : View.GONE
            showViewVISIBLEViewGONE = (showBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        // If selectNum is unset, null is passed to showItemReportSelectNum. Whatever it returns
        // becomes the text of mboundView3.
        if ((dirtyFlags & 0x21L) != 0) {
                if (selectNum != null) {
                    // read selectNum.getValue()
                    selectNumGetValue = selectNum.getValue();
                }


                // read com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showItemReportSelectNum(selectNumGetValue)
                intelligenceBindUtilShowItemReportSelectNumSelectNumGetValue = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showItemReportSelectNum(selectNumGetValue);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.mboundView1.setVisibility(dataEmptyViewGONEViewVISIBLE);
                // The image view is hidden first when data is empty, and it still receives the
                // data string.
                com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrcRound(this.mboundView1, data, 0, 10);
            this.mboundView4.setVisibility(dataEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView2.setVisibility(showViewVISIBLEViewGONE);
        }
        // Handlers are attached only on a full rebind. The two consumers are fixed objects that
        // read the current fields when clicked, so later setter calls need not reattach them.
        if ((dirtyFlags & 0x20L) != 0) {

            ViewBindingKt.setOnClickEvent(this.mboundView2, mCallback106, (java.lang.Long) null);
            ViewBindingKt.setOnClickEvent(this.mboundView4, mCallback107, (java.lang.Long) null);
        }
        if ((dirtyFlags & 0x21L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView3, intelligenceBindUtilShowItemReportSelectNumSelectNumGetValue);
        }
    }

    /**
     * Dispatches a click by source id. Case 1 passes mData to mAddEvent and case 2 passes it to
     * mDeleteEvent. mData may be null, and an unknown id does nothing.
     */
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // data
                java.lang.String data = mData;
                // addEvent != null
                boolean addEventJavaLangObjectNull = false;
                // addEvent
                com.dalnebex.rhine.functional.Consumer<java.lang.String> addEvent = mAddEvent;


                // With no consumer set, the click is ignored rather than throwing.
                addEventJavaLangObjectNull = (addEvent) != (null);
                if (addEventJavaLangObjectNull) {

                    addEvent.accept(data);
                }
                break;
            }
            case 2: {
                // deleteEvent
                com.dalnebex.rhine.functional.Consumer<java.lang.String> deleteEvent = mDeleteEvent;
                // data
                java.lang.String data = mData;
                // deleteEvent != null
                boolean deleteEventJavaLangObjectNull = false;


                deleteEventJavaLangObjectNull = (deleteEvent) != (null);
                if (deleteEventJavaLangObjectNull) {

                    deleteEvent.accept(data);
                }
                break;
            }
        }
    }
}
