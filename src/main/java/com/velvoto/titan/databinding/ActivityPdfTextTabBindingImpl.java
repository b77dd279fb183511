/*
 * Builds the concrete binding for the PDF text tab layout and wires its back image to close the
 * bound activity. The constructor fills a five-slot array through mapBindings and passes slots 1
 * to 4 to the parent. It then creates a ViewClickConsumer that calls back into this object with
 * source id 1, and invalidateAll sets flag 0x2. The first executeBindings sees that flag and
 * attaches the consumer to matchDataBackIv. setActivity sets only flag 0x1, which changes no view,
 * since the click callback reads mActivity when it fires.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvoto.titan.R;

/**
 * Implements the consumer's Listener so that clicks arrive in _internalCallbackAccept.
 */
public class ActivityPdfTextTabBindingImpl extends ActivityPdfTextTabBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The id table starts at slot 2; slot 1, matchDataBackIv, is found by mapBindings through
        // its binding tag, not by id.
        sViewsWithIds.put(R.id.pdfTextTabTopLyt, 2);
        sViewsWithIds.put(R.id.pdfTextTab, 3);
        sViewsWithIds.put(R.id.pdfTextTagViewPager, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click consumer created once in the constructor and reused on every rebind that sets flag
     * 0x2.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback32;

    public ActivityPdfTextTabBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the back image at 1, and the three id-mapped views at 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPdfTextTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        // Clears the binding tag that mapBindings used to locate the back image.
        this.matchDataBackIv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        // Runs after the consumer exists, so the first executeBindings can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 stands for a full rebind, which is the only case that attaches the
                // click consumer.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 matches the activity variable; other ids are rejected with false.
        if (1 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.pdf.tab.PdfTextTabActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.pdf.tab.PdfTextTabActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Example: with flags 0 after a rebind, this makes them 0x1, so the next
            // executeBindings skips the 0x2 branch and leaves the listener in place.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 1, which the flag mapping ties to the activity variable, so observers
        // see the change.
        notifyPropertyChanged(1);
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
            // Takes and clears the flags under the lock, so a flag set during this rebind is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvoto.titan.mvvm.ui.pdf.tab.PdfTextTabActivity activity = mActivity;
        // Only a full rebind from invalidateAll re-attaches the listener; null is passed for the
        // last argument of setOnClickEvent.
        if ((dirtyFlags & 0x2L) != 0) {
            // the back icon closes the activity through mCallback32
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.matchDataBackIv, mCallback32, (java.lang.Long)(null));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // Reads the activity when the click fires, so a later setActivity takes effect without
        // rebinding; sourceId is not consulted because 1 is the only consumer id.
        com.velvoto.titan.mvvm.ui.pdf.tab.PdfTextTabActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = (activity) != (null);
        // If no activity has been set, or it was set to null, the click does nothing.
        if (activityJavaLangObjectNull) {
            activity.finish();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
