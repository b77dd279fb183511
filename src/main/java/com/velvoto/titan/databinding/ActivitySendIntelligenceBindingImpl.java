/*
 * Binds a form to a SendIntelligenceActivity and its view model, in both directions. The form
 * shows one match's header (names, date, time), grids of that match's odds, price options and
 * three text inputs. Emissions from eleven view-model LiveData fields, or a new activity, set bits
 * in a dirty mask through onFieldChange or setActivity. executeBindings later takes and clears
 * that mask under the lock and pushes only the affected values into the views. Edits in the three
 * inputs flow back into the view model through inverse listeners. Clicks on twenty-one views are
 * routed by source id through _internalCallbackAccept to the activity or its view model.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dalnebex.rhine.adapter.BaseDataBindingAdapter;
import com.dalnebex.rhine.binding.ViewBindingKt;
import com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt;
import com.velvoto.titan.BR;
import com.velvoto.titan.R;
import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.mvvm.entity.MatchPlayBean;
import com.velvoto.titan.mvvm.entity.MatchPlayContent;
import com.velvoto.titan.mvvm.entity.MatchPlayEntity;
import com.velvoto.titan.mvvm.entity.PersonalInfoEntity;
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil;
import com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity;
import com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceViewModel;

/**
 * Implements ViewClickConsumer.Listener so each click consumer below can call
 * _internalCallbackAccept with its own source id. Views with ids come from the parent's fields,
 * such as reFundLyt. The mboundView fields declared here cover the other views this class has to
 * touch.
 */
public class ActivitySendIntelligenceBindingImpl extends ActivitySendIntelligenceBinding  implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots 61 to 75 of the bindings array. Slots 0 to 60 are filled by the
     * layout's bound views, so these id-only views sit after them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sendIntelligenceHeaderLyt, 61);
        sViewsWithIds.put(R.id.sendIntelligenceBetLyt, 62);
        sViewsWithIds.put(R.id.sendInetlligenceBetJCZQTipTv, 63);
        sViewsWithIds.put(R.id.sendIntelligenceBetJCZQ, 64);
        sViewsWithIds.put(R.id.sendIntelligenceBetDCZQ, 65);
        sViewsWithIds.put(R.id.sendIntelligenceBetDCZQHomeLyt, 66);
        sViewsWithIds.put(R.id.sendIntelligenceDCZQHomeTv, 67);
        sViewsWithIds.put(R.id.sendIntelligenceBetDCZQGuestLyt, 68);
        sViewsWithIds.put(R.id.sendIntelligenceDCZQGuestTv, 69);
        sViewsWithIds.put(R.id.sendIntelligenceBetJCLQTab, 70);
        sViewsWithIds.put(R.id.sendInetlligenceTitleEvFadeView, 71);
        sViewsWithIds.put(R.id.sendIntelligenceFreeCkL, 72);
        sViewsWithIds.put(R.id.sendIntelligencePriceLyt, 73);
        sViewsWithIds.put(R.id.sendIntelligenceFreeIv, 74);
        sViewsWithIds.put(R.id.sendIntelligenceFreeTv, 75);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each mboundViewN field below, like mboundView0 above, holds the view from slot N of the
     * bindings array. The parent's constructor is not given these views, so this class keeps its
     * own typed reference for binding them.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.RelativeLayout mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.RelativeLayout mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final android.widget.TableRow mboundView31;
    @NonNull
    private final android.widget.LinearLayout mboundView32;
    @NonNull
    private final android.widget.TextView mboundView33;
    @NonNull
    private final android.widget.LinearLayout mboundView34;
    @NonNull
    private final android.widget.TextView mboundView35;
    @NonNull
    private final android.widget.LinearLayout mboundView36;
    @NonNull
    private final android.widget.TextView mboundView37;
    @NonNull
    private final android.widget.TextView mboundView38;
    @NonNull
    private final android.widget.LinearLayout mboundView39;
    @NonNull
    private final android.widget.TextView mboundView40;
    @NonNull
    private final android.widget.LinearLayout mboundView41;
    @NonNull
    private final android.widget.TextView mboundView42;
    @NonNull
    private final android.widget.TextView mboundView43;
    @NonNull
    private final android.widget.LinearLayout mboundView44;
    @NonNull
    private final android.widget.TextView mboundView45;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView52;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView53;
    @NonNull
    private final android.widget.TextView mboundView55;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView56;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView60;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView7;
    @NonNull
    private final android.widget.TableRow mboundView9;
    // variables
    private long mDirtyFlags = -1L;
    /**
     * mDirtyFlags holds one bit per observed LiveData slot, slot N being 1 << N (0x1 to 0x400). It
     * also holds 0x800 for a new activity and 0x1000 for a full rebind. mDirtyFlags_1 is a second
     * word. Only its local copy inside executeBindings ever gains bits; the field is reset to zero
     * by invalidateAll and by each snapshot in executeBindings.
     */
    private long mDirtyFlags_1 = -1L;
    // click callbacks
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback70;
    /**
     * Each mCallbackN is a click consumer whose source id is N minus 60, so mCallback61 is id 1
     * and mCallback81 is id 21. executeBindings attaches each one to a single view, and
     * _internalCallbackAccept switches on that id.
     */
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback71;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback80;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback81;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback69;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback67;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback79;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback68;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback65;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback77;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback64;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback78;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback66;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback74;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback62;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback76;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback63;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback75;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback72;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback61;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback73;
    // Inverse Binding Event Handlers
    private InverseBindingListener sendInetlligenceContentEvandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the user edits sendInetlligenceContentEv: it reads the current text and stores
        // it in the view model's inputContent LiveData. That LiveData is observed as slot 3, so
        // the write marks bit 0x8 through onFieldChange.
        @Override
        public void onChange() {
            // Inverse of activity.viewModel.inputContent.value
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(sendInetlligenceContentEv);
            // localize variables for thread safety
            // activity
            SendIntelligenceActivity activity = mActivity;
            // activity != null
            boolean activityJavaLangObjectNull = (activity) != (null);
            // Each link from activity to view model to LiveData is checked in turn. An edit made
            // before setActivity, or while the view model is null, is dropped instead of throwing.
            if (activityJavaLangObjectNull) {
                // activity.viewModel
                SendIntelligenceViewModel activityViewModel = activity.getViewModel();
                // activity.viewModel != null
                boolean activityViewModelJavaLangObjectNull = (activityViewModel) != (null);
                if (activityViewModelJavaLangObjectNull) {
                    // viewModel.inputContent
                    MutableLiveData<java.lang.String> activityViewModelInputContent = activityViewModel.getInputContent();
                    // If the view model returns no LiveData, there is nothing to write into and
                    // the typed text stays only in the view.
                    if ((activityViewModelInputContent) != (null)) {
                        activityViewModelInputContent.setValue(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Follows the same path as the content listener, but for sendInetlligenceInfoEv: its text goes
     * into inputInfo, which is observed as slot 6 (bit 0x40).
     */
    private InverseBindingListener sendInetlligenceInfoEvandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of activity.viewModel.inputInfo.value
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(sendInetlligenceInfoEv);
            // localize variables for thread safety
            // activity
            SendIntelligenceActivity activity = mActivity;
            // activity != null
            boolean activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {
                // activity.viewModel
                SendIntelligenceViewModel activityViewModel = activity.getViewModel();
                // activity.viewModel != null
                boolean activityViewModelJavaLangObjectNull = (activityViewModel) != (null);
                if (activityViewModelJavaLangObjectNull) {
                    // viewModel.inputInfo
                    MutableLiveData<java.lang.String> activityViewModelInputInfo = activityViewModel.getInputInfo();
                    if ((activityViewModelInputInfo) != (null)) {
                        activityViewModelInputInfo.setValue(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * The title counterpart: writes sendInetlligenceTitleEv's text into inputTitle, which is
     * observed as slot 10 (bit 0x400).
     */
    private InverseBindingListener sendInetlligenceTitleEvandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of activity.viewModel.inputTitle.value
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(sendInetlligenceTitleEv);
            // localize variables for thread safety
            // activity
            SendIntelligenceActivity activity = mActivity;
            // activity != null
            boolean activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {
                // activity.viewModel
                SendIntelligenceViewModel activityViewModel = activity.getViewModel();
                // activity.viewModel != null
                boolean activityViewModelJavaLangObjectNull = (activityViewModel) != (null);
                if (activityViewModelJavaLangObjectNull) {
                    // viewModel.inputTitle
                    MutableLiveData<java.lang.String> activityViewModelInputTitle = activityViewModel.getInputTitle();
                    // viewModel.inputTitle != null
                    boolean activityViewModelInputTitleJavaLangObjectNull = (activityViewModelInputTitle) != (null);
                    if (activityViewModelInputTitleJavaLangObjectNull) {
                        // The resulting rebind sets this same text back on the field.
                        // TextViewBindingAdapter.setText leaves the view alone when the contents
                        // are unchanged, so the write-back does not loop or reset the field while
                        // the user types.
                        activityViewModelInputTitle.setValue(callbackArg_0);
                    }
                }
            }
        }
    };

    /**
     * Collects all 76 view slots of root (0 to 75) into an array via mapBindings, using
     * sViewsWithIds to place slots 61 to 75. It then hands the array to the private constructor.
     */
    public ActivitySendIntelligenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 76 must stay one more than the highest slot used, which is 75, or mapBindings would have
        // no room for the last id-only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 76, sIncludes, sViewsWithIds));
    }
    /**
     * Wires the array slots into typed fields. Each cast must match the view class in the layout,
     * so changing a view's type there means changing the matching cast here.
     */
    private ActivitySendIntelligenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observed fields, slots 0 to 10. It matches the cases in
        // onFieldChange and the slot ids passed to updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 11
            , (android.widget.CheckBox) bindings[72]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[63]
            , (android.widget.EditText) bindings[47]
            , (android.widget.TextView) bindings[51]
            , (androidx.recyclerview.widget.RecyclerView) bindings[48]
            , (android.widget.EditText) bindings[50]
            , (android.widget.EditText) bindings[46]
            , (android.view.View) bindings[71]
            , (android.widget.TableLayout) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[68]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (android.widget.TableLayout) bindings[70]
            , (android.widget.TableLayout) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[67]
            , (android.widget.CheckBox) bindings[74]
            , (android.widget.TextView) bindings[75]
            , (android.widget.RelativeLayout) bindings[61]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[59]
            , (android.widget.CheckBox) bindings[54]
            , (android.widget.CheckBox) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[73]
            );
        // Clearing the tag of each bound view removes the marker tag the layout used to locate it,
        // leaving the tag free once the view is bound.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (android.widget.RelativeLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.RelativeLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView31 = (android.widget.TableRow) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.LinearLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.LinearLayout) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.LinearLayout) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.TextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.LinearLayout) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView40 = (android.widget.TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.LinearLayout) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.TextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (android.widget.TextView) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (android.widget.LinearLayout) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView45 = (android.widget.TextView) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView52 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[52];
        this.mboundView52.setTag(null);
        this.mboundView53 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[53];
        this.mboundView53.setTag(null);
        this.mboundView55 = (android.widget.TextView) bindings[55];
        this.mboundView55.setTag(null);
        this.mboundView56 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[56];
        this.mboundView56.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView60 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[60];
        this.mboundView60.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TableRow) bindings[9];
        this.mboundView9.setTag(null);
        // The parent's id-bearing views that take binding expressions get their marker tags
        // cleared the same way.
        this.reFundLyt.setTag(null);
        this.sendInetlligenceBetDCZQLyt.setTag(null);
        this.sendInetlligenceBetJCLQLyt.setTag(null);
        this.sendInetlligenceBetJCZQLyt.setTag(null);
        this.sendInetlligenceContentEv.setTag(null);
        this.sendInetlligenceHelpTv.setTag(null);
        this.sendInetlligenceImgsRcycle.setTag(null);
        this.sendInetlligenceInfoEv.setTag(null);
        this.sendInetlligenceTitleEv.setTag(null);
        this.sendIntelligenceHeaderMatchDateTv.setTag(null);
        this.sendIntelligenceHeaderMatchNameTv.setTag(null);
        this.sendIntelligenceHeaderMatchTimeTv.setTag(null);
        this.sendIntelligenceHeaderTitleTopTv.setTag(null);
        this.sendIntelligencePirceCountTv.setTag(null);
        this.sendIntelligencePirceFreeIv.setTag(null);
        this.sendIntelligencePircePriceIv.setTag(null);
        this.sendIntelligencePircePriceTv.setTag(null);
        // Stores this binding on the root so it can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback70 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 10);
        // Source ids are fixed here and reappear as the case labels in _internalCallbackAccept, so
        // renumbering one means changing both places.
        mCallback71 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 11);
        mCallback80 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 20);
        mCallback81 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 21);
        mCallback69 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 9);
        mCallback67 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 7);
        mCallback79 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 19);
        mCallback68 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 8);
        mCallback65 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 5);
        mCallback77 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 17);
        mCallback64 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 4);
        mCallback78 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 18);
        mCallback66 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 6);
        mCallback74 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 14);
        mCallback62 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        mCallback76 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 16);
        mCallback63 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 3);
        mCallback75 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 15);
        mCallback72 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 12);
        mCallback61 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        mCallback73 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 13);
        // Marks everything dirty and schedules the first executeBindings. Bit 0x1000, set only by
        // invalidateAll, is what attaches the click handlers and text watchers in that pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced rather than ORed. 0x1000 alone is enough because every group mask
        // in executeBindings contains it, so a full rebind reruns all groups.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
                mDirtyFlags_1 = 0L;
        }
        // Queues executeBindings instead of running it immediately, so several changes made in a
        // row share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After the constructor's invalidateAll, mDirtyFlags_1 stays zero outside
            // executeBindings, so only bits in the first word can make this true.
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the activity, the same id setActivity passes to notifyPropertyChanged.
        // Any other id is ignored, and false tells the caller the variable was not set.
        if (1 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity Activity) {
        // The new reference is read both by executeBindings and, at click or edit time, by every
        // callback and inverse listener. The listeners attached once therefore keep working with
        // the new activity.
        this.mActivity = Activity;
        synchronized(this) {
            // Every group mask in executeBindings contains 0x800. A new activity therefore
            // re-reads the image adapter, the view model and all eleven LiveData fields, and
            // re-points their observers.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // betPlayBean, 1 personalInfo, 2 selectPriceIndex, 3 inputContent, 4 matchBean, 5
        // selectBetOneIndex, 6 inputInfo, 7 publishEnable, 8 priceShow, 9 selectBetTwoIndex, 10
        // inputTitle. A true result asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelBetPlayBean((androidx.lifecycle.MutableLiveData<com.velvoto.titan.mvvm.entity.MatchPlayBean>) object, fieldId);
            case 1 :
                return onChangeActivityViewModelPersonalInfo((androidx.lifecycle.MutableLiveData<com.velvoto.titan.mvvm.entity.PersonalInfoEntity>) object, fieldId);
            case 2 :
                return onChangeActivityViewModelSelectPriceIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeActivityViewModelInputContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeActivityViewModelMatchBean((androidx.lifecycle.MutableLiveData<com.velvoto.titan.bean.MatchTimelyBean.MatchBean>) object, fieldId);
            case 5 :
                return onChangeActivityViewModelSelectBetOneIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeActivityViewModelInputInfo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeActivityViewModelPublishEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeActivityViewModelPriceShow((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeActivityViewModelSelectBetTwoIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeActivityViewModelInputTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Unknown slots mark nothing and ask for no rebind.
        return false;
    }
    /**
     * Each handler below ORs in bit 1 << slot only when fieldId is BR._all, here slot 0 giving
     * 0x1; any other fieldId is ignored. 0x1 falls in mask 0x1801, so a betPlayBean emission
     * reruns only the odds group.
     */
    private boolean onChangeActivityViewModelBetPlayBean(androidx.lifecycle.MutableLiveData<com.velvoto.titan.mvvm.entity.MatchPlayBean> ActivityViewModelBetPlayBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets 0x2, which reruns the 0x1802 account group: pay ability, input hints and pay
     * count.
     */
    private boolean onChangeActivityViewModelPersonalInfo(androidx.lifecycle.MutableLiveData<com.velvoto.titan.mvvm.entity.PersonalInfoEntity> ActivityViewModelPersonalInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets 0x4, which reruns the 0x1804 price-choice group.
     */
    private boolean onChangeActivityViewModelSelectPriceIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ActivityViewModelSelectPriceIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets 0x8, so only the content text is rebound.
     */
    private boolean onChangeActivityViewModelInputContent(androidx.lifecycle.MutableLiveData<java.lang.String> ActivityViewModelInputContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets 0x10, which reruns the 0x1810 match-header texts.
     */
    private boolean onChangeActivityViewModelMatchBean(androidx.lifecycle.MutableLiveData<com.velvoto.titan.bean.MatchTimelyBean.MatchBean> ActivityViewModelMatchBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets 0x20. That bit falls in both 0x1820 and 0x1a20, so both option grids are
     * recomputed.
     */
    private boolean onChangeActivityViewModelSelectBetOneIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ActivityViewModelSelectBetOneIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets 0x40, so only the info text is rebound.
     */
    private boolean onChangeActivityViewModelInputInfo(androidx.lifecycle.MutableLiveData<java.lang.String> ActivityViewModelInputInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets 0x80, so only the publish button's enabled state is rebound.
     */
    private boolean onChangeActivityViewModelPublishEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ActivityViewModelPublishEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 sets 0x100, so only the price text is rebound.
     */
    private boolean onChangeActivityViewModelPriceShow(androidx.lifecycle.MutableLiveData<java.lang.String> ActivityViewModelPriceShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets 0x200, which only the 0x1a20 grid depends on. The 0x1820 grid keeps its
     * backgrounds when the second index changes.
     */
    private boolean onChangeActivityViewModelSelectBetTwoIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ActivityViewModelSelectBetTwoIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 sets 0x400, so only the title text is rebound.
     */
    private boolean onChangeActivityViewModelInputTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ActivityViewModelInputTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Rebinds only what the dirty bits ask for. It first computes values for each dirty group,
     * then applies them to the views in a second phase guarded by the same masks. Each group mask
     * is its slot bit plus 0x800 and 0x1000. For example, 0x1801 is the betPlayBean group plus
     * activity and full rebind.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Takes and clears both words in one locked step. A LiveData change arriving during this
        // pass therefore sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Read once, so every group in this pass works from the same activity reference.
        SendIntelligenceActivity activity = mActivity;
        SendIntelligenceViewModel viewModel = null;
        BaseDataBindingAdapter<String, ItemSendIntelligenceImgBinding> activityAdapter = null;
        String winOdds = null;
        String drawOdds = null;
        String loseOdds = null;
        String rqWinOdds = null;
        String rqDrawOdds = null;
        String rqLoseOdds = null;
        String rqloseOdds = null;
        String rqGoal = null;
        String overOdds = null;
        String underOdds = null;
        String dxGoal = null;
        String betNumber = null;
        String betNumberReverse = null;
        boolean winOddsNull = false;
        int jczqVisibility = 0;
        int dczqVisibility = 0;
        int jclqVisibility = 0;
        int mboundView25TextColor = 0;
        int mboundView28TextColor = 0;
        String contentHint = null;
        String titleHint = null;
        String payCountText = null;
        int mboundView52Visibility = 0;
        int mboundView60Visibility = 0;
        boolean priceIndexIsZero = false;
        boolean priceIndexIsOne = false;
        int mboundView55TextColor = 0;
        int priceVisibility = 0;
        int sendIntelligencePircePriceTvTextColor = 0;
        String activityViewModelInputContent = null;
        String matchTitle = null;
        String matchTime = null;
        String matchDate = null;
        String leagueName = null;
        boolean betOneIsOne = false;
        boolean betOneIsTwo = false;
        boolean betOneIsThree = false;
        boolean betOneIsFour = false;
        boolean betOneIsFive = false;
        boolean betOneIsSix = false;
        int mboundView24Background = 0;
        int mboundView27Background = 0;
        int mboundView32Background = 0;
        int mboundView34Background = 0;
        int mboundView36Background = 0;
        int mboundView39Background = 0;
        int mboundView41Background = 0;
        int mboundView44Background = 0;
        String activityViewModelInputInfo = null;
        boolean activityViewModelPublishEnable = false;
        String activityViewModelPriceShow = null;
        String activityViewModelInputTitle = null;

        // 0x1fff covers all thirteen bits the fields can carry. All LiveData reads happen inside
        // it, while several derived checks further down run on the locals it fills.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // The image adapter is read from the activity, not from a LiveData. It is refreshed
            // only on a full rebind or a new activity, since 0x1800 holds just those two bits.
            if ((dirtyFlags & 0x1800L) != 0 && activity != null) {
                // read activity.adapter
                activityAdapter = activity.getAdapter();
            }
            if (activity != null) {
                // read activity.viewModel
                viewModel = activity.getViewModel();
            }

            // Odds group: walks betPlayBean's value, then its content, then its match, stopping at
            // the first null. Missing data at any level leaves every odd and rqGoal null, and
            // playType null if the content is missing.
            if ((dirtyFlags & 0x1801L) != 0) {
                // read activity.viewModel.betPlayBean
                MutableLiveData<MatchPlayBean> activityViewModelBetPlayBean = null;
                if (viewModel != null) {
                    activityViewModelBetPlayBean = viewModel.getBetPlayBean();
                }
                // Points observer slot 0 at the LiveData just read. If the view model hands back a
                // different instance, later emissions come from that one.
                updateLiveDataRegistration(0, activityViewModelBetPlayBean);

                MatchPlayBean activityViewModelBetPlayBeanValue = null;
                if (activityViewModelBetPlayBean != null) {
                    activityViewModelBetPlayBeanValue = activityViewModelBetPlayBean.getValue();
                }
                MatchPlayContent betPlayBeanContent = null;
                if (activityViewModelBetPlayBeanValue != null) {
                    betPlayBeanContent = activityViewModelBetPlayBeanValue.getContent();
                }
                MatchPlayEntity betPlayBeanContentMatch = null;
                String playType = null;
                if (betPlayBeanContent != null) {
                    betPlayBeanContentMatch = betPlayBeanContent.getMatch();
                    playType = betPlayBeanContent.getPlay_type();
                }
                if (betPlayBeanContentMatch != null) {
                    underOdds = betPlayBeanContentMatch.getUnderOdds();
                    dxGoal = betPlayBeanContentMatch.getDxGoal();
                    overOdds = betPlayBeanContentMatch.getOverOdds();
                    rqLoseOdds = betPlayBeanContentMatch.getRqLoseOdds();
                    winOdds = betPlayBeanContentMatch.getWinOdds();
                    rqDrawOdds = betPlayBeanContentMatch.getRqDrawOdds();
                    loseOdds = betPlayBeanContentMatch.getLoseOdds();
                    drawOdds = betPlayBeanContentMatch.getDrawOdds();
                    rqloseOdds = betPlayBeanContentMatch.getRqloseOdds();
                    rqWinOdds = betPlayBeanContentMatch.getRqWinOdds();
                    rqGoal = betPlayBeanContentMatch.getRqGoal();
                }

                // The play type is checked against three tags independently, and each answer
                // chooses VISIBLE or GONE for one of the three bet layouts. Any number of the
                // three layouts can therefore show.
                boolean jczqVisible = IntelligenceBindUtil.jugementBetVisiable(playType, "jczq");
                boolean dczqVisible = IntelligenceBindUtil.jugementBetVisiable(playType, "dczq");
                boolean jclqVisible = IntelligenceBindUtil.jugementBetVisiable(playType, "jclq");
                // The bits ORed into the local dirtyFlags and dirtyFlags_1 here and below record
                // which branch each test took in this pass; they are never copied back to the
                // fields. Some are read again later, such as 0x4000000 and dirtyFlags_1 0x10000,
                // which mark that winOdds was null.
                if ((dirtyFlags & 0x1801L) != 0) {
                    if (jczqVisible) {
                            dirtyFlags_1 |= 0x1L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000000L;
                    }
                }
                if ((dirtyFlags & 0x1801L) != 0) {
                    dirtyFlags |= dczqVisible ? 1048576L : 524288L;
                }
                if ((dirtyFlags & 0x1801L) != 0) {
                    if (jclqVisible) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // winOddsNull gates the later loseOdds and drawOdds checks. Those are tested only
                // when winOdds is null, through bits 0x4000000 and dirtyFlags_1 0x10000 set just
                // below.
                winOddsNull = winOdds == null;
                // betNumber and its reverse are both derived from rqGoal. Each is then tested with
                // betNumberIsPlus to choose its text color.
                betNumberReverse = IntelligenceBindUtil.setBetNumberReverse(rqGoal);
                betNumber = IntelligenceBindUtil.setBetNumber(rqGoal);
                boolean betNumberIsPlus = IntelligenceBindUtil.betNumberIsPlus(rqGoal);
                jczqVisibility = jczqVisible ? View.VISIBLE : View.GONE;
                dczqVisibility = dczqVisible ? View.VISIBLE : View.GONE;
                jclqVisibility = jclqVisible ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x1801L) != 0) {
                    if (winOddsNull) {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags_1 |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags_1 |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x1801L) != 0) {
                    dirtyFlags |= betNumberIsPlus ? 4398046511104L : 2199023255552L;
                }
                boolean betNumberReverseIsPlus = IntelligenceBindUtil.betNumberIsPlus(betNumberReverse);
                // A true betNumberIsPlus gives color_ff4b4b and a false one gives color_24bd3a.
                // This color goes to mboundView25, which also shows betNumber; mboundView28 gets
                // the same rule applied to betNumberReverse.
                mboundView25TextColor = getColorFromResource(mboundView25, betNumberIsPlus ? R.color.color_ff4b4b : R.color.color_24bd3a);
                if ((dirtyFlags & 0x1801L) != 0) {
                    dirtyFlags |= betNumberReverseIsPlus ? 1073741824L : 536870912L;
                }
                mboundView28TextColor = getColorFromResource(mboundView28, betNumberReverseIsPlus ? R.color.color_ff4b4b : R.color.color_24bd3a);
            }
            // Account group: a missing personalInfo value leaves levelCode null and all limits and
            // counts at 0. Those defaults still pass through the IntelligenceBindUtil formatters,
            // so the hints and pay count are set either way.
            if ((dirtyFlags & 0x1802L) != 0) {
                // read activity.viewModel.personalInfo
                MutableLiveData<PersonalInfoEntity> activityViewModelPersonalInfo = null;
                if (viewModel != null) {
                    activityViewModelPersonalInfo = viewModel.getPersonalInfo();
                }
                updateLiveDataRegistration(1, activityViewModelPersonalInfo);

                PersonalInfoEntity activityViewModelPersonalInfoValue = null;
                if (activityViewModelPersonalInfo != null) {
                    activityViewModelPersonalInfoValue = activityViewModelPersonalInfo.getValue();
                }
                String levelCode = null;
                int dayPublishedPayCount = 0;
                int contentLimit = 0;
                int dailyPayCount = 0;
                int titleLimit = 0;
                if (activityViewModelPersonalInfoValue != null) {
                    levelCode = activityViewModelPersonalInfoValue.getLevel_code();
                    dayPublishedPayCount = activityViewModelPersonalInfoValue.getDay_published_pay_count();
                    contentLimit = activityViewModelPersonalInfoValue.getContent_limit();
                    dailyPayCount = activityViewModelPersonalInfoValue.getDaily_pay_count();
                    titleLimit = activityViewModelPersonalInfoValue.getTitle_limit();
                }
                // canPay decides which of two blocks shows: mboundView52 when true, mboundView60
                // when false. After this group runs, exactly one of them is visible.
                boolean canPay = IntelligenceBindUtil.canPay(levelCode);
                contentHint = IntelligenceBindUtil.showSendContentHint(contentLimit);
                // The pay count text is built from two numbers: the daily allowance and the count
                // already published today.
                payCountText = IntelligenceBindUtil.showPayCount(dailyPayCount, dayPublishedPayCount);
                titleHint = IntelligenceBindUtil.showSendTitleHint(titleLimit);
                if ((dirtyFlags & 0x1802L) != 0) {
                    if (canPay) {
                            dirtyFlags |= 0x4000000000L;
                            dirtyFlags_1 |= 0x4L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                            dirtyFlags_1 |= 0x2L;
                    }
                }
                mboundView60Visibility = canPay ? View.GONE : View.VISIBLE;
                mboundView52Visibility = canPay ? View.VISIBLE : View.GONE;
            }
            // Price-choice group: a null LiveData or a null value unboxes to 0, so with no choice
            // the free option counts as selected.
            if ((dirtyFlags & 0x1804L) != 0) {
                // read activity.viewModel.selectPriceIndex
                MutableLiveData<Integer> activityViewModelSelectPriceIndex = null;
                if (viewModel != null) {
                    activityViewModelSelectPriceIndex = viewModel.getSelectPriceIndex();
                }
                updateLiveDataRegistration(2, activityViewModelSelectPriceIndex);

                int selectPriceIndex = ViewDataBinding.safeUnbox(activityViewModelSelectPriceIndex != null ? activityViewModelSelectPriceIndex.getValue() : null);
                // Only 0 and 1 have an effect. 0 checks the free box and colors mboundView55; 1
                // checks the price box, colors the price text and shows reFundLyt and the info
                // field. Any other value, such as 2, leaves both boxes unchecked, both texts in
                // color_555555, and the info field gone.
                priceIndexIsZero = selectPriceIndex == 0;
                priceIndexIsOne = selectPriceIndex == 1;
                if ((dirtyFlags & 0x1804L) != 0) {
                    dirtyFlags_1 |= priceIndexIsZero ? 16L : 8L;
                }
                if ((dirtyFlags & 0x1804L) != 0) {
                    if (priceIndexIsOne) {
                            dirtyFlags |= 0x10000000L | 70368744177664L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L | 35184372088832L;
                    }
                }
                mboundView55TextColor = getColorFromResource(mboundView55, priceIndexIsZero ? R.color.color_dc9e66 : R.color.color_555555);
                priceVisibility = priceIndexIsOne ? View.VISIBLE : View.GONE;
                sendIntelligencePircePriceTvTextColor = getColorFromResource(sendIntelligencePircePriceTv, priceIndexIsOne ? R.color.color_dc9e66 : R.color.color_555555);
            }
            // Reads the content text for the write-back to sendInetlligenceContentEv. A null
            // LiveData or value leaves the local null.
            if ((dirtyFlags & 0x1808L) != 0) {
                // read activity.viewModel.inputContent
                MutableLiveData<String> activityViewModelInputContent1 = null;
                if (viewModel != null) {
                    activityViewModelInputContent1 = viewModel.getInputContent();
                }
                updateLiveDataRegistration(3, activityViewModelInputContent1);

                if (activityViewModelInputContent1 != null) {
                    activityViewModelInputContent = activityViewModelInputContent1.getValue();
                }
            }
            // Match-header group: a missing match leaves the names null and matchTimeLong at 0L.
            // That one long value feeds both the time text and the date text.
            if ((dirtyFlags & 0x1810L) != 0) {
                // read activity.viewModel.matchBean
                MutableLiveData<MatchTimelyBean.MatchBean> activityViewModelMatchBean = null;
                if (viewModel != null) {
                    activityViewModelMatchBean = viewModel.getMatchBean();
                }
                updateLiveDataRegistration(4, activityViewModelMatchBean);

                MatchTimelyBean.MatchBean activityViewModelMatchBeanValue = null;
                if (activityViewModelMatchBean != null) {
                    activityViewModelMatchBeanValue = activityViewModelMatchBean.getValue();
                }
                String homeName = null;
                String sportsType = null;
                String guestName = null;
                long matchTimeLong = 0L;
                if (activityViewModelMatchBeanValue != null) {
                    homeName = activityViewModelMatchBeanValue.getHomeName();
                    sportsType = activityViewModelMatchBeanValue.getSportsType();
                    guestName = activityViewModelMatchBeanValue.getGuestName();
                    matchTimeLong = activityViewModelMatchBeanValue.getMatchTimeLong();
                    leagueName = activityViewModelMatchBeanValue.getLeagueName();
                }
                // The top title combines the sports type and both team names, while the league
                // name is shown on its own.
                matchTitle = IntelligenceBindUtil.showMatchName(sportsType, homeName, guestName);
                matchTime = IntelligenceBindUtil.eventOpenTime(matchTimeLong);
                matchDate = IntelligenceBindUtil.eventOpenData(matchTimeLong);
            }
            // First bet index group. 0x1a20 adds the second index's bit 0x200 to slot 5's 0x1820,
            // because the first grid's highlights combine both indices. The inner 0x1820 parts
            // feed the second grid, which uses only the first index.
            if ((dirtyFlags & 0x1a20L) != 0) {
                // read activity.viewModel.selectBetOneIndex
                MutableLiveData<Integer> activityViewModelSelectBetOneIndex = null;
                if (viewModel != null) {
                    activityViewModelSelectBetOneIndex = viewModel.getSelectBetOneIndex();
                }
                updateLiveDataRegistration(5, activityViewModelSelectBetOneIndex);

                // A null index unboxes to 0, which matches none of 1 to 6, so it highlights
                // nothing.
                int selectBetOneIndex = ViewDataBinding.safeUnbox(activityViewModelSelectBetOneIndex != null ? activityViewModelSelectBetOneIndex.getValue() : null);
                // The second-grid backgrounds for indices 5 and 6 are computed here; those for
                // indices 1 to 4 are computed in the 0x1820 block at the end of this group.
                if ((dirtyFlags & 0x1820L) != 0) {
                    boolean betOneSixSelected = selectBetOneIndex == 6;
                    boolean betOneFiveSelected = selectBetOneIndex == 5;
                    if ((dirtyFlags & 0x1820L) != 0) {
                        dirtyFlags |= betOneSixSelected ? 68719476736L : 34359738368L;
                    }
                    if ((dirtyFlags & 0x1820L) != 0) {
                        dirtyFlags_1 |= betOneFiveSelected ? 262144L : 131072L;
                    }
                    mboundView44Background = betOneSixSelected ? getColorFromResource(mboundView44, R.color.color_fff5ed)
                            : getColorFromResource(mboundView44, R.color.white);
                    mboundView41Background = betOneFiveSelected ? getColorFromResource(mboundView41, R.color.color_fff5ed)
                            : getColorFromResource(mboundView41, R.color.white);
                }
                // These six flags feed both grids. A single index equals at most one of 1 to 6, so
                // at least five of them are false.
                betOneIsOne = selectBetOneIndex == 1;
                betOneIsFour = selectBetOneIndex == 4;
                betOneIsFive = selectBetOneIndex == 5;
                betOneIsThree = selectBetOneIndex == 3;
                betOneIsSix = selectBetOneIndex == 6;
                betOneIsTwo = selectBetOneIndex == 2;
                // Each false result ORs in a "not selected" bit: 0x800000000000 for 1, 0x800000
                // for 2, 0x200000000000000 for 3, 0x2000 for 4, dirtyFlags_1 0x2000 for 5, and
                // 0x80000000 for 6. These bits later decide whether the second index is read.
                if ((dirtyFlags & 0x1a20L) != 0) {
                    if (betOneIsOne) {
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000L;
                    }
                }
                if ((dirtyFlags & 0x1820L) != 0) {
                    if (betOneIsOne) {
                            dirtyFlags |= 0x4000000000000L | 4611686018427387904L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000L | 2305843009213693952L;
                    }
                }
                if ((dirtyFlags & 0x1a20L) != 0) {
                    if (betOneIsFour) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x1820L) != 0) {
                    dirtyFlags |= betOneIsFour ? 17592186044416L : 8796093022208L;
                }
                if ((dirtyFlags & 0x1a20L) != 0) {
                    if (betOneIsFive) {
                            dirtyFlags_1 |= 0x4000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x1a20L) != 0) {
                    dirtyFlags |= betOneIsThree ? 288230376151711744L : 144115188075855872L;
                }
                if ((dirtyFlags & 0x1820L) != 0) {
                    dirtyFlags |= betOneIsThree ? 1152921504606846976L : 576460752303423488L;
                }
                if ((dirtyFlags & 0x1a20L) != 0) {
                    dirtyFlags |= betOneIsSix ? 4294967296L : 2147483648L;
                }
                if ((dirtyFlags & 0x1a20L) != 0) {
                    dirtyFlags |= betOneIsTwo ? 16777216L : 8388608L;
                }
                if ((dirtyFlags & 0x1820L) != 0) {
                    if (betOneIsTwo) {
                            dirtyFlags_1 |= 0x40L | 4096L;
                    }
                    else {
                            dirtyFlags_1 |= 0x20L | 2048L;
                    }
                }
                // Second-grid highlights, color_fff5ed when selected and white otherwise:
                // mboundView24 and mboundView32 follow index 1, mboundView27 and mboundView34
                // index 2, mboundView36 index 3, and mboundView39 index 4.
                if ((dirtyFlags & 0x1820L) != 0) {
                    mboundView24Background = betOneIsOne ? getColorFromResource(mboundView24, R.color.color_fff5ed)
                            : getColorFromResource(mboundView24, R.color.white);
                    mboundView32Background = betOneIsOne ? getColorFromResource(mboundView32, R.color.color_fff5ed)
                            : getColorFromResource(mboundView32, R.color.white);
                    mboundView39Background = betOneIsFour ? getColorFromResource(mboundView39, R.color.color_fff5ed)
                            : getColorFromResource(mboundView39, R.color.white);
                    mboundView36Background = betOneIsThree ? getColorFromResource(mboundView36, R.color.color_fff5ed)
                            : getColorFromResource(mboundView36, R.color.white);
                    mboundView27Background = betOneIsTwo ? getColorFromResource(mboundView27, R.color.color_fff5ed)
                            : getColorFromResource(mboundView27, R.color.white);
                    mboundView34Background = betOneIsTwo ? getColorFromResource(mboundView34, R.color.color_fff5ed)
                            : getColorFromResource(mboundView34, R.color.white);
                }
            }
            // Info text group, mask 0x1840: a null LiveData or value leaves the local null.
            if ((dirtyFlags & 0x1840L) != 0) {
                // read activity.viewModel.inputInfo
                MutableLiveData<String> activityViewModelInputInfo1 = null;
                if (viewModel != null) {
                    activityViewModelInputInfo1 = viewModel.getInputInfo();
                }
                updateLiveDataRegistration(6, activityViewModelInputInfo1);

                if (activityViewModelInputInfo1 != null) {
                    activityViewModelInputInfo = activityViewModelInputInfo1.getValue();
                }
            }
            // publishEnable group: a null LiveData or value unboxes to false, so the publish
            // button stays disabled until the view model says otherwise.
            if ((dirtyFlags & 0x1880L) != 0) {
                // read activity.viewModel.publishEnable
                MutableLiveData<Boolean> activityViewModelPublishEnable1 = null;
                if (viewModel != null) {
                    activityViewModelPublishEnable1 = viewModel.getPublishEnable();
                }
                updateLiveDataRegistration(7, activityViewModelPublishEnable1);

                activityViewModelPublishEnable = ViewDataBinding.safeUnbox(activityViewModelPublishEnable1 != null ? activityViewModelPublishEnable1.getValue() : null);
            }
            // Price text group, mask 0x1900. The text goes to the same view that carries callback
            // 21.
            if ((dirtyFlags & 0x1900L) != 0) {
                // read activity.viewModel.priceShow
                MutableLiveData<String> activityViewModelPriceShow1 = null;
                if (viewModel != null) {
                    activityViewModelPriceShow1 = viewModel.getPriceShow();
                }
                updateLiveDataRegistration(8, activityViewModelPriceShow1);

                if (activityViewModelPriceShow1 != null) {
                    activityViewModelPriceShow = activityViewModelPriceShow1.getValue();
                }
            }
            // Title group: 0x1c00 is slot 10's 0x400 plus 0x800 and 0x1000.
            if ((dirtyFlags & 0x1c00L) != 0) {
                // read activity.viewModel.inputTitle
                MutableLiveData<String> activityViewModelInputTitle1 = null;
                if (viewModel != null) {
                    activityViewModelInputTitle1 = viewModel.getInputTitle();
                }
                updateLiveDataRegistration(10, activityViewModelInputTitle1);

                if (activityViewModelInputTitle1 != null) {
                    activityViewModelInputTitle = activityViewModelInputTitle1.getValue();
                }
            }
        }

        // loseOdds is tested only when winOdds was null (bit 0x4000000); otherwise loseOddsNull
        // stays false.
        boolean loseOddsNull = (dirtyFlags & 0x4000000L) != 0 && loseOdds == null;
        // drawOdds is handled the same way through dirtyFlags_1 0x10000, which is also set only
        // when winOdds was null.
        boolean drawOddsNull = (dirtyFlags_1 & 0x10000L) != 0 && drawOdds == null;

        // an item counts as selected by the first bet index, otherwise by the second one
        boolean selectOne = false;
        boolean selectTwo = false;
        boolean selectThree = false;
        boolean selectFour = false;
        boolean selectFive = false;
        boolean selectSix = false;
        // The second index is read only when at least one first-index test came out false. The
        // mask 0x200800080802000 plus dirtyFlags_1 0x2000 is exactly those "not selected" bits. At
        // least five of them are set whenever the first-index group ran, so this block runs, and
        // slot 9 is registered, on every pass that touches 0x1a20.
        if ((dirtyFlags & 0x200800080802000L) != 0 || (dirtyFlags_1 & 0x2000L) != 0) {
            // read activity.viewModel.selectBetTwoIndex
            MutableLiveData<Integer> activityViewModelSelectBetTwoIndex = null;
            if (viewModel != null) {
                activityViewModelSelectBetTwoIndex = viewModel.getSelectBetTwoIndex();
            }
            updateLiveDataRegistration(9, activityViewModelSelectBetTwoIndex);

            // A null second index unboxes to 0 and so selects nothing.
            int selectBetTwoIndex = ViewDataBinding.safeUnbox(activityViewModelSelectBetTwoIndex != null ? activityViewModelSelectBetTwoIndex.getValue() : null);
            // At this point selectN is true only when the first index is not N and the second
            // index is N. For example, with first index 2 and second index 5, this gives
            // selectFive true, and selectTwo is set just below from the first index.
            selectOne = (dirtyFlags & 0x800000000000L) != 0 && selectBetTwoIndex == 1;
            selectTwo = (dirtyFlags & 0x800000L) != 0 && selectBetTwoIndex == 2;
            selectThree = (dirtyFlags & 0x200000000000000L) != 0 && selectBetTwoIndex == 3;
            selectFour = (dirtyFlags & 0x2000L) != 0 && selectBetTwoIndex == 4;
            selectFive = (dirtyFlags_1 & 0x2000L) != 0 && selectBetTwoIndex == 5;
            selectSix = (dirtyFlags & 0x80000000L) != 0 && selectBetTwoIndex == 6;
        }

        int mboundView10Background = 0;
        int mboundView12Background = 0;
        int mboundView14Background = 0;
        int mboundView17Background = 0;
        int mboundView19Background = 0;
        int mboundView21Background = 0;
        // Merges in the first index, so option N of the first grid is highlighted when either
        // index equals N. With first index 2 and second index 5, mboundView12 and mboundView19
        // turn color_fff5ed and the other four stay white.
        if ((dirtyFlags & 0x1a20L) != 0) {
            if (betOneIsFour) {
                selectFour = true;
            }
            if (betOneIsTwo) {
                selectTwo = true;
            }
            if (betOneIsSix) {
                selectSix = true;
            }
            if (betOneIsOne) {
                selectOne = true;
            }
            if (betOneIsThree) {
                selectThree = true;
            }
            if (betOneIsFive) {
                selectFive = true;
            }
            // More local branch bits, kept only for the rest of this pass.
            if ((dirtyFlags & 0x1a20L) != 0) {
                dirtyFlags |= selectFour ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 0x1a20L) != 0) {
                dirtyFlags |= selectTwo ? 72057594037927936L : 36028797018963968L;
            }
            if ((dirtyFlags & 0x1a20L) != 0) {
                dirtyFlags |= selectSix ? 1099511627776L : 549755813888L;
            }
            if ((dirtyFlags & 0x1a20L) != 0) {
                dirtyFlags |= selectOne ? 4503599627370496L : 2251799813685248L;
            }
            if ((dirtyFlags & 0x1a20L) != 0) {
                dirtyFlags |= selectThree ? 18014398509481984L : 9007199254740992L;
            }
            if ((dirtyFlags & 0x1a20L) != 0) {
                dirtyFlags |= selectFive ? 262144L : 131072L;
            }
            // Grid order is mboundView10 for 1, 12 for 2, 14 for 3, 17 for 4, 19 for 5 and 21 for
            // 6. These are the same views whose clicks send 1 to 6 to eventJCZQ.
            mboundView17Background = selectFour ? getColorFromResource(mboundView17, R.color.color_fff5ed)
                    : getColorFromResource(mboundView17, R.color.white);
            mboundView12Background = selectTwo ? getColorFromResource(mboundView12, R.color.color_fff5ed)
                    : getColorFromResource(mboundView12, R.color.white);
            mboundView21Background = selectSix ? getColorFromResource(mboundView21, R.color.color_fff5ed)
                    : getColorFromResource(mboundView21, R.color.white);
            mboundView10Background = selectOne ? getColorFromResource(mboundView10, R.color.color_fff5ed)
                    : getColorFromResource(mboundView10, R.color.white);
            mboundView14Background = selectThree ? getColorFromResource(mboundView14, R.color.color_fff5ed)
                    : getColorFromResource(mboundView14, R.color.white);
            mboundView19Background = selectFive ? getColorFromResource(mboundView19, R.color.color_fff5ed)
                    : getColorFromResource(mboundView19, R.color.white);
        }

        int mboundView31Visibility = 0;
        // Row visibilities depend only on the odds, so they are recomputed with the odds group.
        if ((dirtyFlags & 0x1801L) != 0) {
            // mboundView31 is hidden only when winOdds and loseOdds are both null. For example,
            // winOdds "1.5" with loseOdds null keeps it visible.
            boolean winAndLoseOddsNull = winOddsNull ? loseOddsNull : false;
            // Forcing drawOddsNull to false when winOdds exists means the all-missing test below
            // can pass only when winOdds is null too.
            if (!winOddsNull) {
                drawOddsNull = false;
            }
            if ((dirtyFlags & 0x1801L) != 0) {
                // Bit 0x400000000 records that drawOdds was found null; the test below reads it.
                dirtyFlags |= drawOddsNull ? 17179869184L : 8589934592L;
            }
            mboundView31Visibility = winAndLoseOddsNull ? View.GONE : View.VISIBLE;
        } else {
            // Without an odds pass, no row visibility is applied, and drawOddsNull is simply
            // cleared.
            drawOddsNull = false;
        }
        int mboundView9Visibility = 0;
        if ((dirtyFlags & 0x1801L) != 0) {
            // win, draw and lose odds all missing
            boolean allOddsNull = drawOddsNull ? ((dirtyFlags & 0x400000000L) != 0 ? loseOdds == null : loseOddsNull) : false;
            mboundView9Visibility = allOddsNull ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x1000L) != 0) {
            // Setup done on a full rebind: each click view gets its consumer with a null interval,
            // and the three inputs get text watchers that only call the inverse listeners.
            // Callbacks read mActivity when they fire, so a later setActivity does not need to
            // redo this.
            Long clickInterval = (Long) null;
            // mboundView1 carries id 1 and mboundView6 carries id 2; both finish the activity.
            ViewBindingKt.setOnClickEvent(this.mboundView1, mCallback61, clickInterval);
            ViewBindingKt.setOnClickEvent(this.mboundView10, mCallback64, clickInterval);
            ViewBindingKt.setOnClickEvent(this.mboundView12, mCallback65, clickInterval);
            ViewBindingKt.setOnClickEvent(this.mboundView14, mCallback66, clickInterval);
            ViewBindingKt.setOnClickEvent(this.mboundView17, mCallback67, clickInterval);
            ViewBindingKt.setOnClickEvent(this.mboundView19, mCallback68, clickInterval);
            ViewBindingKt.setOnClickEvent(this.mboundView21, mCallback69, clickInterval);
            ViewBindingKt.setOnClickEvent(this.mboundView24, mCallback70, clickInterval);
            ViewBindingKt.setOnClickEvent(this.mboundView27, mCallback71, clickInterval);
            ViewBindingKt.setOnClickEvent(this.mboundView32, mCallback72, clickInterval);
            ViewBindingKt.setOnClickEvent(this.mboundView34, mCallback73, clickInterval);
            ViewBindingKt.setOnClickEvent(this.mboundView36, mCallback74, clickInterval);
            ViewBindingKt.setOnClickEvent(this.mboundView39, mCallback75, clickInterval);
            ViewBindingKt.setOnClickEvent(this.mboundView41, mCallback76, clickInterval);
            ViewBindingKt.setOnClickEvent(this.mboundView44, mCallback77, clickInterval);
            ViewBindingKt.setOnClickEvent(this.mboundView53, mCallback79, clickInterval);
            ViewBindingKt.setOnClickEvent(this.mboundView56, mCallback80, clickInterval);
            ViewBindingKt.setOnClickEvent(this.mboundView6, mCallback62, clickInterval);
            ViewBindingKt.setOnClickEvent(this.mboundView7, mCallback63, clickInterval);
            // Only the final InverseBindingListener argument is given, so typing triggers the
            // write-back into the view model and nothing else.
            TextViewBindingAdapter.setTextWatcher(this.sendInetlligenceContentEv, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, sendInetlligenceContentEvandroidTextAttrChanged);
            ViewBindingKt.setOnClickEvent(this.sendInetlligenceHelpTv, mCallback78, clickInterval);
            // cancelItemAnim runs with true only on a full rebind. The list's adapter is bound
            // separately, under 0x1800.
            RecyclerViewBindingKt.cancelItemAnim(this.sendInetlligenceImgsRcycle, true);
            TextViewBindingAdapter.setTextWatcher(this.sendInetlligenceInfoEv, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, sendInetlligenceInfoEvandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.sendInetlligenceTitleEv, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, sendInetlligenceTitleEvandroidTextAttrChanged);
            ViewBindingKt.setOnClickEvent(this.sendIntelligencePircePriceTv, mCallback81, clickInterval);
        }
        // First-grid backgrounds, applied whenever either bet index, the activity or a full rebind
        // is dirty.
        if ((dirtyFlags & 0x1a20L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView10, Converters.convertColorToDrawable(mboundView10Background));
            ViewBindingAdapter.setBackground(this.mboundView12, Converters.convertColorToDrawable(mboundView12Background));
            ViewBindingAdapter.setBackground(this.mboundView14, Converters.convertColorToDrawable(mboundView14Background));
            ViewBindingAdapter.setBackground(this.mboundView17, Converters.convertColorToDrawable(mboundView17Background));
            ViewBindingAdapter.setBackground(this.mboundView19, Converters.convertColorToDrawable(mboundView19Background));
            ViewBindingAdapter.setBackground(this.mboundView21, Converters.convertColorToDrawable(mboundView21Background));
        }
        // Several values appear in more than one view. For example, rqWinOdds shows in
        // mboundView18, mboundView26 and mboundView40, and betNumber in mboundView16 and
        // mboundView25. A null odd is set as null text.
        if ((dirtyFlags & 0x1801L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, winOdds);
            TextViewBindingAdapter.setText(this.mboundView13, drawOdds);
            TextViewBindingAdapter.setText(this.mboundView15, loseOdds);
            TextViewBindingAdapter.setText(this.mboundView16, betNumber);
            TextViewBindingAdapter.setText(this.mboundView18, rqWinOdds);
            TextViewBindingAdapter.setText(this.mboundView20, rqDrawOdds);
            TextViewBindingAdapter.setText(this.mboundView22, rqLoseOdds);
            // The color and the text both come from the betNumber computed in this same pass, so
            // they always agree.
            this.mboundView25.setTextColor(mboundView25TextColor);
            TextViewBindingAdapter.setText(this.mboundView25, betNumber);
            TextViewBindingAdapter.setText(this.mboundView26, rqWinOdds);
            this.mboundView28.setTextColor(mboundView28TextColor);
            TextViewBindingAdapter.setText(this.mboundView28, betNumberReverse);
            TextViewBindingAdapter.setText(this.mboundView29, rqloseOdds);
            // Row visibilities come from the null checks computed after the value groups.
            this.mboundView31.setVisibility(mboundView31Visibility);
            TextViewBindingAdapter.setText(this.mboundView33, loseOdds);
            TextViewBindingAdapter.setText(this.mboundView35, winOdds);
            TextViewBindingAdapter.setText(this.mboundView37, rqLoseOdds);
            TextViewBindingAdapter.setText(this.mboundView38, rqGoal);
            TextViewBindingAdapter.setText(this.mboundView40, rqWinOdds);
            TextViewBindingAdapter.setText(this.mboundView42, overOdds);
            TextViewBindingAdapter.setText(this.mboundView43, dxGoal);
            TextViewBindingAdapter.setText(this.mboundView45, underOdds);
            this.mboundView9.setVisibility(mboundView9Visibility);
            // Each bet layout follows its own play-type check, so changing one tag affects only
            // that layout.
            this.sendInetlligenceBetDCZQLyt.setVisibility(dczqVisibility);
            this.sendInetlligenceBetJCLQLyt.setVisibility(jclqVisibility);
            this.sendInetlligenceBetJCZQLyt.setVisibility(jczqVisibility);
        }
        // Second-grid backgrounds use only the first index, so this block is guarded by 0x1820,
        // without the second index's 0x200.
        if ((dirtyFlags & 0x1820L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView24, Converters.convertColorToDrawable(mboundView24Background));
            ViewBindingAdapter.setBackground(this.mboundView27, Converters.convertColorToDrawable(mboundView27Background));
            ViewBindingAdapter.setBackground(this.mboundView32, Converters.convertColorToDrawable(mboundView32Background));
            ViewBindingAdapter.setBackground(this.mboundView34, Converters.convertColorToDrawable(mboundView34Background));
            ViewBindingAdapter.setBackground(this.mboundView36, Converters.convertColorToDrawable(mboundView36Background));
            ViewBindingAdapter.setBackground(this.mboundView39, Converters.convertColorToDrawable(mboundView39Background));
            ViewBindingAdapter.setBackground(this.mboundView41, Converters.convertColorToDrawable(mboundView41Background));
            ViewBindingAdapter.setBackground(this.mboundView44, Converters.convertColorToDrawable(mboundView44Background));
        }
        // Account results: exactly one of mboundView52 and mboundView60 is visible, and the hints
        // carry the title and content limits.
        if ((dirtyFlags & 0x1802L) != 0) {
            this.mboundView52.setVisibility(mboundView52Visibility);
            this.mboundView60.setVisibility(mboundView60Visibility);
            this.sendInetlligenceContentEv.setHint(contentHint);
            this.sendInetlligenceTitleEv.setHint(titleHint);
            TextViewBindingAdapter.setText(this.sendIntelligencePirceCountTv, payCountText);
        }
        // Price-choice results: mboundView55 and the price text swap colors with the index, and
        // reFundLyt shares the info field's visibility.
        if ((dirtyFlags & 0x1804L) != 0) {
            this.mboundView55.setTextColor(mboundView55TextColor);
            this.reFundLyt.setVisibility(priceVisibility);
            this.sendInetlligenceInfoEv.setVisibility(priceVisibility);
            // The adapter's setChecked changes the box only when its state differs, so re-applying
            // the same index fires no change listener.
            CompoundButtonBindingAdapter.setChecked(this.sendIntelligencePirceFreeIv, priceIndexIsZero);
            CompoundButtonBindingAdapter.setChecked(this.sendIntelligencePircePriceIv, priceIndexIsOne);
            this.sendIntelligencePircePriceTv.setTextColor(sendIntelligencePircePriceTvTextColor);
        }
        // This is the button with source id 3, so publishing can be clicked only while
        // publishEnable is true.
        if ((dirtyFlags & 0x1880L) != 0) {
            this.mboundView7.setEnabled(activityViewModelPublishEnable);
        }
        // The content value read earlier goes back to the field; unchanged text is skipped by
        // setText.
        if ((dirtyFlags & 0x1808L) != 0) {
            TextViewBindingAdapter.setText(this.sendInetlligenceContentEv, activityViewModelInputContent);
        }
        // A null activity binds a null adapter.
        if ((dirtyFlags & 0x1800L) != 0) {
            RecyclerViewBindingKt.bindAdapter(this.sendInetlligenceImgsRcycle, activityAdapter);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            TextViewBindingAdapter.setText(this.sendInetlligenceInfoEv, activityViewModelInputInfo);
        }
        // The title value goes back to the title input; setText skips unchanged text here too.
        if ((dirtyFlags & 0x1c00L) != 0) {
            TextViewBindingAdapter.setText(this.sendInetlligenceTitleEv, activityViewModelInputTitle);
        }
        // The league name goes to the name field, while the title built from sports type and team
        // names goes to the top title view.
        if ((dirtyFlags & 0x1810L) != 0) {
            TextViewBindingAdapter.setText(this.sendIntelligenceHeaderMatchDateTv, matchDate);
            TextViewBindingAdapter.setText(this.sendIntelligenceHeaderMatchNameTv, leagueName);
            TextViewBindingAdapter.setText(this.sendIntelligenceHeaderMatchTimeTv, matchTime);
            TextViewBindingAdapter.setText(this.sendIntelligenceHeaderTitleTopTv, matchTitle);
        }
        // The price text is set on sendIntelligencePircePriceTv, whose color was chosen by the
        // price index above.
        if ((dirtyFlags & 0x1900L) != 0) {
            TextViewBindingAdapter.setText(this.sendIntelligencePircePriceTv, activityViewModelPriceShow);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // Each case re-reads mActivity when the click arrives and does nothing if it is null.
        // Cases 4 to 17 also skip the click when the view model is null.
        switch(sourceId) {
            // Ids 1 and 2 come from mboundView1 and mboundView6, and both finish the activity.
            case 1: {
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.finish();
                }
                break;
            }
            case 2: {
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.finish();
                }
                break;
            }
            // Id 3 comes from the mboundView7 button, which is enabled only while publishEnable is
            // true.
            case 3: {
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.eventPublish();
                }
                break;
            }
            // Ids 4 to 9 are the first grid, mboundView10, 12, 14, 17, 19 and 21, calling
            // eventJCZQ with 1 to 6. Those are the same numbers whose match with either bet index
            // highlights each view.
            case 4: {
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.viewModel
                    com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceViewModel viewModel = activity.getViewModel();
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.eventJCZQ(1);
                    }
                }
                break;
            }
            case 5: {
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.viewModel
                    com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceViewModel viewModel = activity.getViewModel();
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.eventJCZQ(2);
                    }
                }
                break;
            }
            case 6: {
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.viewModel
                    com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceViewModel viewModel = activity.getViewModel();
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.eventJCZQ(3);
                    }
                }
                break;
            }
            case 7: {
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.viewModel
                    com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceViewModel viewModel = activity.getViewModel();
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.eventJCZQ(4);
                    }
                }
                break;
            }
            case 8: {
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.viewModel
                    com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceViewModel viewModel = activity.getViewModel();
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.eventJCZQ(5);
                    }
                }
                break;
            }
            case 9: {
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.viewModel
                    com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceViewModel viewModel = activity.getViewModel();
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.eventJCZQ(6);
                    }
                }
                break;
            }
            // Ids 10 to 17 are the second grid: mboundView24, 27, 32, 34, 36, 39, 41 and 44 call
            // eventNotJCZQ with 1, 2, 1, 2, 3, 4, 5 and 6. These are the same numbers under which
            // executeBindings highlights them.
            case 10: {
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.viewModel
                    com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceViewModel viewModel = activity.getViewModel();
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.eventNotJCZQ(1);
                    }
                }
                break;
            }
            case 11: {
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.viewModel
                    com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceViewModel viewModel = activity.getViewModel();
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.eventNotJCZQ(2);
                    }
                }
                break;
            }
            // Id 12 passes 1, like id 10, in line with mboundView32 sharing mboundView24's
            // highlight on index 1.
            case 12: {
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.viewModel
                    com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceViewModel viewModel = activity.getViewModel();
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.eventNotJCZQ(1);
                    }
                }
                break;
            }
            // Id 13 passes 2, like id 11, in line with mboundView34 sharing mboundView27's
            // highlight on index 2.
            case 13: {
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.viewModel
                    com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceViewModel viewModel = activity.getViewModel();
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.eventNotJCZQ(2);
                    }
                }
                break;
            }
            case 14: {
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.viewModel
                    com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceViewModel viewModel = activity.getViewModel();
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.eventNotJCZQ(3);
                    }
                }
                break;
            }
            case 15: {
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.viewModel
                    com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceViewModel viewModel = activity.getViewModel();
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.eventNotJCZQ(4);
                    }
                }
                break;
            }
            case 16: {
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.viewModel
                    com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceViewModel viewModel = activity.getViewModel();
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.eventNotJCZQ(5);
                    }
                }
                break;
            }
            case 17: {
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.viewModel
                    com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceViewModel viewModel = activity.getViewModel();
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.eventNotJCZQ(6);
                    }
                }
                break;
            }
            // Id 18 belongs to sendInetlligenceHelpTv.
            case 18: {
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.eventScoreInfo();
                }
                break;
            }
            // Ids 19 and 20 come from mboundView53 and mboundView56 and pass 0 and 1. These are
            // the same values executeBindings reads from selectPriceIndex for the free and priced
            // choices.
            case 19: {
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.eventPriceLyt(0);
                }
                break;
            }
            case 20: {
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.eventPriceLyt(1);
                }
                break;
            }
            // Id 21 belongs to sendIntelligencePircePriceTv, the view that shows priceShow.
            case 21: {
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.showPirceSelect();
                }
                break;
            }
        }
    }
}
