/*
 * Concrete binding for activity_pic_text_pdf: the constructor maps the view tree into a 20-slot
 * array, passes those slots to the parent's typed fields and schedules a first bind. Changes are
 * tracked as bits in mDirtyFlags, where setActivity sets 0x1 and invalidateAll sets 0x2, and
 * executeBindings takes and clears those bits to choose which views to update. A click on the back
 * image goes through mCallback31 into _internalCallbackAccept, which finishes the bound activity.
 */
package com.velvoto.titan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;

/**
 * Implementing the Listener is how ViewClickConsumer instances created with this object route
 * their clicks back into _internalCallbackAccept.
 */
public class ActivityPicTextPdfBindingImpl extends ActivityPicTextPdfBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array; slots 0 to 2 are not listed because the
        // root, the back image and the item recycler carry binding expressions and are found
        // through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pdfPicTitleLyt, 3);
        sViewsWithIds.put(R.id.pdfTextImgTitleLyt, 4);
        sViewsWithIds.put(R.id.pdfTextImgTitle, 5);
        sViewsWithIds.put(R.id.pdfTextReadIv, 6);
        sViewsWithIds.put(R.id.pdfTextReadTv, 7);
        sViewsWithIds.put(R.id.pdfTextDownloadLyt, 8);
        sViewsWithIds.put(R.id.pdfTextDownloadProgress, 9);
        sViewsWithIds.put(R.id.pdfTextDownloadPauseIv, 10);
        sViewsWithIds.put(R.id.pdfTextImagRecycl, 11);
        sViewsWithIds.put(R.id.pdfTextShadowView, 12);
        sViewsWithIds.put(R.id.bottomSheet, 13);
        sViewsWithIds.put(R.id.picTextNewsBtnLyt, 14);
        sViewsWithIds.put(R.id.picTextNewsBtn, 15);
        sViewsWithIds.put(R.id.noDataTv, 16);
        sViewsWithIds.put(R.id.pdfTextGuideLyt, 17);
        sViewsWithIds.put(R.id.pdfTextGuideTabIv, 18);
        sViewsWithIds.put(R.id.pdfTextGudieFinishIv, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built once with source id 1 and attached to the back image during the first full bind.
     */
    @NonNull
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback31;

    public ActivityPicTextPdfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the slot count, covering indices 0 to 19 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPicTextPdfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields are registered, so onFieldChange never has anything to react
        // to; bindings[1] is the back image and bindings[2] the item RecyclerView.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.velvoto.titan.view.RoundProgressBar) bindings[9]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (com.velvoto.titan.utils.discreteScrollView.DiscreteScrollView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the binding markers from the three tagged views so their tags
        // are free afterwards.
        this.mboundView0.setTag(null);
        this.pdfTextImgBackIv.setTag(null);
        this.picTextRecycle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback31 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        // Queues the first pass so the click listener, the item animation setting and the adapter
        // are all applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: it replaces any pending bits with 0x2, and
                // because the adapter mask 0x3 includes 0x2, a full pass still rebinds the
                // adapter.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, meaning a rebind has been requested but executeBindings
            // has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the activity variable, the same id setActivity passes to notifyPropertyChanged;
        // any other id is refused with false.
        if (1 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 on its own rebinds only the adapter; the click listener and item animation
            // setup from the 0x2 pass stay in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered in this layout, so no change is ever accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setActivity during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfActivity activity = mActivity;
        com.dalnebex.rhine.adapter.BaseDataBindingAdapter activityAdapter = null;
        // Mask 0x3 covers both a new activity and a full pass; for example, after only setActivity
        // dirtyFlags is 0x1, so just this read and the adapter bind below run.
        if ((dirtyFlags & 0x3L) != 0) {
                    // read activity.adapter
                    activityAdapter = activity != null ? activity.getAdapter() : null;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // This setup depends on nothing from the activity, so it runs only on a full pass.
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.pdfTextImgBackIv, mCallback31, (java.lang.Long) null);
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.cancelItemAnim(this.picTextRecycle, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null activity yields a null adapter, which is passed on as is.
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.bindAdapter(this.picTextRecycle, activityAdapter);
        }
    }
    // callback impls
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // mActivity is read at click time, so a click after setActivity(null) does nothing;
        // sourceId is not checked because only one callback feeds this method.
        activityJavaLangObjectNull = (activity) != (null);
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
