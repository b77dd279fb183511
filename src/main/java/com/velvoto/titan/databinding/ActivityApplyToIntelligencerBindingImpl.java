/*
 * Binds the apply-to-intelligencer layout to its activity. The edit text is two-way bound to
 * activity.viewModel.smsCode, and the two buttons call eventApply and eventSendCode. Changes are
 * tracked as bits in mDirtyFlags: bit 0 the LiveData, bit 1 the activity, bit 2 a full rebind.
 * Setters and the LiveData observer set bits and request a rebind. executeBindings then takes and
 * clears the bits under the lock, reads the state and updates the views. Typed text flows back
 * through the inverse listener into the LiveData.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.velvoto.titan.BR;

public class ActivityApplyToIntelligencerBindingImpl extends ActivityApplyToIntelligencerBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no extra id-mapped views, mapBindings fills the bindings
        // array only from the layout's tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView3;
    /**
     * mCallback5 is source 1 (eventApply) and mCallback6 is source 2 (eventSendCode), as
     * dispatched in _internalCallbackAccept.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback5;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback6;
    // listeners
    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the current text and walks activity, then viewModel, then smsCode. If any link is
        // null the text is dropped silently, so typing before setActivity stores nothing.
        @Override
        public void onChange() {
            // Inverse of activity.viewModel.smsCode.getValue()
            //         is activity.viewModel.smsCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // activity.viewModel.smsCode.setValue((java.lang.String) callbackArg_0)
            {
                java.lang.String activityViewModelSmsCodeGetValue = callbackArg_0;
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer.ApplyToIntelligencerActivity activity = mActivity;
                // activity.viewModel
                com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer.ApplyToIntelligencerViewModel activityViewModel = null;
                // activity.viewModel.smsCode
                androidx.lifecycle.MutableLiveData<java.lang.String> activityViewModelSmsCode = null;

                if ((activity) != (null)) {



                    activityViewModel = activity.getViewModel();

                    if ((activityViewModel) != (null)) {





                        activityViewModelSmsCode = activityViewModel.getSmsCode();





                        if ((activityViewModelSmsCode) != (null)) {
                            // read activity.viewModel.smsCode.setValue((java.lang.String) callbackArg_0)
                            activityViewModelSmsCode.setValue(((java.lang.String) (activityViewModelSmsCodeGetValue)));
                        }
                    }
                }
            }
        }
    };

    public ActivityApplyToIntelligencerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of bound views. The casts below place them as 0 root, 1 editText, 2
        // button2 and 3 mboundView3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityApplyToIntelligencerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: only the smsCode LiveData, which is local field
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        // The tags were only needed for mapBindings to find these views, so they are cleared here.
        this.button2.setTag(null);
        this.editText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        mCallback6 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        // Requests the first binding pass, so listeners and text are applied even before
        // setActivity is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is set, and the 0x7 mask in executeBindings also covers it, so one
                // pass installs the listeners and reads the text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit waits for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the activity variable, matching notifyPropertyChanged(1). Any other id returns
        // false, and nothing changes.
        if (1 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer.ApplyToIntelligencerActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer.ApplyToIntelligencerActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 1 marks the activity as changed. That re-reads the text chain but does not
            // reinstall the click listeners, which need bit 2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered by updateLiveDataRegistration(0, ...)
                // in executeBindings.
                return onChangeActivityViewModelSmsCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelSmsCode(androidx.lifecycle.MutableLiveData<java.lang.String> ActivityViewModelSmsCode, int fieldId) {
        // Any fieldId other than BR._all returns false and leaves the flags alone, so no rebind
        // follows.
        if (fieldId == BR._all) {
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
            // Taking and clearing the flags under the lock means a change made during this pass
            // sets new bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityViewModelSmsCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> activityViewModelSmsCode = null;
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer.ApplyToIntelligencerActivity activity = mActivity;
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer.ApplyToIntelligencerViewModel activityViewModel = null;

        // Any of the three bits re-reads the chain. For example, after setActivity the flags are
        // 0x2: 0x2 & 0x7 is nonzero, so the text is refreshed, while 0x2 & 0x4 is zero, so the
        // listeners are not set again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (activity != null) {
                    // read activity.viewModel
                    activityViewModel = activity.getViewModel();
                }


                if (activityViewModel != null) {
                    // read activity.viewModel.smsCode
                    activityViewModelSmsCode = activityViewModel.getSmsCode();
                }
                // Observes whichever LiveData the chain now yields. If the chain breaks and gives
                // null, the old observation is dropped.
                updateLiveDataRegistration(0, activityViewModelSmsCode);


                // A null link anywhere leaves the text null, which clears the field.
                if (activityViewModelSmsCode != null) {
                    // read activity.viewModel.smsCode.getValue()
                    activityViewModelSmsCodeGetValue = activityViewModelSmsCode.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.button2, mCallback5, (java.lang.Long) null);
            // Only the inverse listener is attached, so each edit reaches the onChange above and
            // updates smsCode.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView3, mCallback6, (java.lang.Long) null);
        }
        // TextViewBindingAdapter.setText skips text equal to what the field holds, so the value
        // that typing echoes back through smsCode does not reset the field.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, activityViewModelSmsCodeGetValue);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer.ApplyToIntelligencerActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        // Source ids come from the ViewClickConsumer constructors. A click while the activity is
        // null does nothing.
        switch(sourceId) {
            case 1: {
                // activity
                activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);



                if (activityJavaLangObjectNull) {


                    activity.eventApply();
                }
                break;
            }
            case 2: {
                // activity
                activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);



                if (activityJavaLangObjectNull) {


                    activity.eventSendCode();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.viewModel.smsCode
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
