/*
 * Concrete binding for activity_report_intelligence: it maps an 11-slot view array, attaches click
 * callbacks to the back image and an AppCompatButton, binds two RecyclerView adapters taken from
 * the activity, and sets reportTipTv2 from the view model's nickName LiveData. Three dirty bits
 * drive executeBindings: 0x1 when the observed nickName changes, 0x2 after setActivity, and 0x4
 * for the full pass that invalidateAll requests. Registering that LiveData as local field 0 is how
 * later nickName updates arrive in onFieldChange and cause another bind.
 */
package com.velvoto.titan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;

/**
 * Implementing the Listener lets both ViewClickConsumer instances send clicks back into
 * _internalCallbackAccept.
 */
public class ActivityReportIntelligenceBindingImpl extends ActivityReportIntelligenceBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 5 are missing here because those views carry binding expressions and are
        // located by their binding tags.
        sViewsWithIds.put(R.id.reportTitleLyt, 6);
        sViewsWithIds.put(R.id.reportItemLyt, 7);
        sViewsWithIds.put(R.id.reportTipTv1, 8);
        sViewsWithIds.put(R.id.reportTipTv3, 9);
        sViewsWithIds.put(R.id.item_report_img_tv, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView5;
    /**
     * Source id 2, attached to the AppCompatButton in slot 5.
     */
    @NonNull
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback104;
    /**
     * Source id 1, attached to reportBackIv.
     */
    @NonNull
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback103;

    public ActivityReportIntelligenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count, for indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityReportIntelligenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the nickName LiveData registered in executeBindings;
        // bindings[2] is reportTipTv2 and bindings[4] the image RecyclerView.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatButton) bindings[5];
        this.mboundView5.setTag(null);
        this.reportBackIv.setTag(null);
        this.reportItemRcycle.setTag(null);
        this.reportTipTv2.setTag(null);
        this.sendInetlligenceImgsRcycle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback104 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        mCallback103 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits with 0x4; since the masks 0x7 and 0x6 both
                // include 0x4, a full pass rebinds the adapters and the text too.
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
        // Id 1 is the activity variable, matching notifyPropertyChanged(1) in setActivity; other
        // ids are refused.
        if (1 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.intelligence.report.ReportIntelligenceActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.intelligence.report.ReportIntelligenceActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 rebinds both adapters and, through mask 0x7, reads the nickName path again
            // from the new activity.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, the nickName LiveData; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelNickName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelNickName(androidx.lifecycle.MutableLiveData<java.lang.String> ActivityViewModelNickName, int fieldId) {
        // Only fieldId 0 sets the nickName bit, which reruns the text path but not the adapters,
        // since 0x1 lies outside mask 0x6.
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
            // Taking and clearing under the lock keeps bits set during binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityViewModelNickNameString = null;
        java.lang.String activityViewModelNickNameShownName = null;
        com.velvoto.titan.mvvm.ui.intelligence.report.ReportIntelligenceActivity activity = mActivity;
        com.dalnebex.rhine.adapter.BaseDataBindingAdapter activityImgAdapter = null;
        com.dalnebex.rhine.adapter.BaseDataBindingAdapter activityAdapter = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> activityViewModelNickName = null;

        // After a nickName change alone dirtyFlags is 0x1: this block runs, but the 0x6 test
        // inside makes both adapters null, and they are never applied because the adapter bind
        // below also requires 0x6.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read activity.imgAdapter
                    activityImgAdapter = (((dirtyFlags & 0x6L) != 0) && (activity != null)) ? activity.getImgAdapter() : null;
                    // read activity.adapter
                    activityAdapter = (((dirtyFlags & 0x6L) != 0) && (activity != null)) ? activity.getAdapter() : null;
                    // read activity.viewModel
                    com.velvoto.titan.mvvm.ui.intelligence.report.ReportIntelligenceViewModel activityViewModel = (activity != null) ? activity.getViewModel() : null;
                    // read activity.viewModel.nickName
                    activityViewModelNickName = (activityViewModel != null) ? activityViewModel.getNickName() : null;
                    // Keeps local field 0 pointing at the current nickName LiveData, so a new
                    // activity or view model moves observation to its LiveData.
                    updateLiveDataRegistration(0, activityViewModelNickName);
                    // read activity.viewModel.nickName.getValue()
                    activityViewModelNickNameString = ((activityViewModelNickName != null) ? activityViewModelNickName.getValue() : null);
                    // name shown in the report tip
                    activityViewModelNickNameShownName = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showReportedName(activityViewModelNickNameString);
        }
        // Click listeners and item animation settings depend on nothing from the activity, so they
        // run only on the full pass.
        if ((dirtyFlags & 0x4L) != 0) {

            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView5, mCallback104, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.reportBackIv, mCallback103, (java.lang.Long) null);
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.cancelItemAnim(this.reportItemRcycle, true);
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.cancelItemAnim(this.sendInetlligenceImgsRcycle, true);
        }
        // Adapters change only with a new activity or a full pass; a null activity passes null
        // adapters.
        if ((dirtyFlags & 0x6L) != 0) {

            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.bindAdapter(this.reportItemRcycle, activityAdapter);
            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.bindAdapter(this.sendInetlligenceImgsRcycle, activityImgAdapter);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any of the three bits, so a nickName change, a new activity or a full pass
            // each refresh the tip text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportTipTv2, activityViewModelNickNameShownName);
        }
    }
    // callback impls
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // mActivity is read at click time, so clicks after setActivity(null) are ignored.
        com.velvoto.titan.mvvm.ui.intelligence.report.ReportIntelligenceActivity activity = mActivity;



        // Ids match the ViewClickConsumer constructors: 2 is the AppCompatButton, which calls
        // eventReport, and 1 is reportBackIv, which finishes the activity; other ids do nothing.
        switch(sourceId) {
            case 2: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.eventReport();
                }
                break;
            }
            case 1: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.finish();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.viewModel.nickName
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
