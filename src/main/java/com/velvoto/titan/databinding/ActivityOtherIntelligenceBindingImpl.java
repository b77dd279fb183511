/*
 * Connects the other-user intelligence screen's layout to its activity and view model. The
 * constructor takes the views out of a 39-slot mapping of the inflated hierarchy, clears their
 * tags, creates nine callback wrappers and then marks a full rebind. After that, changes arrive in
 * two ways: through setActivity, or through four observed LiveData values (select index, fragment
 * list, profile entity and title alpha). Each change sets one bit in mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits under the lock, recomputes only the
 * values whose inputs changed and writes them into the views. Clicks and page changes come back
 * through the two _internalCallbackAccept methods, which forward to whatever activity is current
 * at that moment.
 */
package com.velvoto.titan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil;

/**
 * Implements both callback listener interfaces so each click or page-change wrapper built in the
 * constructor can call back into this object with its source id. That id alone picks the branch
 * taken in _internalCallbackAccept.
 */
public class ActivityOtherIntelligenceBindingImpl extends ActivityOtherIntelligenceBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener, com.velvoto.titan.generated.callback.ViewPagerConsumer.Listener {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views that are found by resource id rather than carrying binding expressions. Each id
     * is mapped to the slot in the bindings array where mapBindings must place that view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ten entries fill slots 29 to 38 of the 39-slot array. The constructor passes
        // several of them (for example slots 30 to 38) to the superclass, but it never clears
        // their tags, unlike the lower-numbered bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.otherIntelligenceContentHeadeLyt, 29);
        sViewsWithIds.put(R.id.imageView8, 30);
        sViewsWithIds.put(R.id.imageView9, 31);
        sViewsWithIds.put(R.id.imageView10, 32);
        sViewsWithIds.put(R.id.imageView11, 33);
        sViewsWithIds.put(R.id.toolbar, 34);
        sViewsWithIds.put(R.id.match_detail_back_lyt, 35);
        sViewsWithIds.put(R.id.mineIntelligenceTitleHeadeLyt, 36);
        sViewsWithIds.put(R.id.tablayout, 37);
        sViewsWithIds.put(R.id.ll_right, 38);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView11;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView16;
    @NonNull
    private final android.widget.ImageView mboundView18;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView25;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    // listeners
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback43;
    /**
     * Each callback field holds a wrapper with its own source id, and the numeric suffix in the
     * field name is not that id. For example, mCallback48 carries id 6 and ends in tabSelect(0),
     * and mCallback43 carries id 1 and ends in eventFollow.
     */
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback48;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback45;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback50;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback49;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback46;
    private final com.dalnebex.rhine.binding.support.ViewPagerConsumer mCallback51;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback47;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback44;

    /**
     * mapBindings walks the root view and returns an array of 39 slots, indices 0 to 38. The
     * private constructor then casts these into typed fields.
     */
    public ActivityOtherIntelligenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * The views passed to the superclass must follow its constructor's parameter order. Each cast
     * throws ClassCastException if the layout puts a different view type in that slot, while an
     * empty slot passes through as null.
     */
    private ActivityOtherIntelligenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields. It matches local ids 0 to 3, which
        // executeBindings uses with updateLiveDataRegistration and onFieldChange uses to dispatch
        // changes.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[38]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[37]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[34]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (androidx.viewpager.widget.ViewPager) bindings[28]
            );
        // Tags are reset to null once mapping is done, so the markers used to locate bound views
        // do not stay on them. Only views with binding expressions or handlers are cleared here.
        this.highDataTv.setTag(null);
        this.imageView7.setTag(null);
        this.ivAnalyze.setTag(null);
        this.ivData.setTag(null);
        this.ivFans.setTag(null);
        this.matchDetailBackIv.setTag(null);
        // The root and the other bound views that have no id are kept only in these private
        // mboundView fields. Each field is taken from the slot matching its number, for example
        // mboundView25 from slot 25.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView25 = (android.widget.RelativeLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mineIntelligenceTitlNameTv.setTag(null);
        this.mineIntelligencefollowedLyt.setTag(null);
        this.otherIntelligenceFollowedLyt.setTag(null);
        this.otherIntelligenceNotFollowLyt.setTag(null);
        this.recentDataTv.setTag(null);
        this.rlAnalyze.setTag(null);
        this.rlData.setTag(null);
        this.textView.setTag(null);
        this.tvAnalyze.setTag(null);
        this.tvData.setTag(null);
        this.tvFans.setTag(null);
        this.viewPager.setTag(null);
        // Stores this binding on the root view so the binding can later be retrieved from that
        // root.
        setRootTag(root);
        // listeners
        mCallback43 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        // Source ids 1 to 8 are click sources handled by _internalCallbackAccept, and id 9 is the
        // page-change source handled by the Integer-taking _internalCallbackAccept1. The wrappers
        // are created once here, and executeBindings attaches these same instances on each full
        // rebind.
        mCallback48 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 6);
        mCallback45 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 3);
        mCallback50 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 8);
        mCallback49 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 7);
        mCallback46 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 4);
        mCallback51 = new com.velvoto.titan.generated.callback.ViewPagerConsumer(this, 9);
        mCallback47 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 5);
        mCallback44 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        // Sets only the full-rebind bit, so the first executeBindings pass computes every value
        // and attaches every listener.
        invalidateAll();
    }

    /**
     * The flags are replaced, not ORed, because bit 5 alone is enough. Every mask tested in
     * executeBindings (0x3f, 0x30, 0x31, 0x32, 0x34, 0x38 and 0x20) contains 0x20, so every
     * section runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Schedules a binding pass rather than running it inline, so several invalidations before
        // that pass collapse into one.
        requestRebind();
    }

    /**
     * Returns true while any bit is still waiting for executeBindings to clear it, whether it came
     * from setActivity, a LiveData change or invalidateAll. No included bindings exist, so there
     * is nothing else to consult.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the activity variable, the same id setActivity passes to
     * notifyPropertyChanged. Any other id is reported as not handled by returning false, and its
     * value is ignored. A non-null value of the wrong type for id 1 makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity Activity) {
        // The reference is stored before the lock is taken, while the dirty bit is set inside it.
        // executeBindings reads mActivity only after taking its snapshot of the bits, so it sees
        // this value once the bit is visible.
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 4 reruns every section that reads from the activity or its view model, because
            // the masks 0x30, 0x31, 0x32, 0x34 and 0x38 all include 0x10.
            mDirtyFlags |= 0x10L;
        }
        // Notifies property-change listeners on this binding that variable 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Dispatches by local field id, the same ids registered in executeBindings: 0 is selectIndex,
     * 1 is fragments, 2 is otherEnitiy and 3 is titleAlpha. A true result makes the base class
     * request a rebind, while an unknown id returns false and nothing is scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelSelectIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeActivityViewModelFragments((androidx.lifecycle.MutableLiveData<java.util.List<androidx.fragment.app.Fragment>>) object, fieldId);
            case 2 :
                return onChangeActivityViewModelOtherEnitiy((androidx.lifecycle.MutableLiveData<com.velvoto.titan.mvvm.entity.PersonalInfoEntity>) object, fieldId);
            case 3 :
                return onChangeActivityViewModelTitleAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is how a changed LiveData value is reported. It sets bit 0, so only the 0x31
     * sections (tab text colors and marker icons) are recomputed. Any other fieldId is ignored.
     */
    private boolean onChangeActivityViewModelSelectIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ActivityViewModelSelectIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 1, which reruns both 0x32 sections: fetching the fragment list and rebinding the
     * pager adapter together with the fragment manager.
     */
    private boolean onChangeActivityViewModelFragments(androidx.lifecycle.MutableLiveData<java.util.List<androidx.fragment.app.Fragment>> ActivityViewModelFragments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 2, which reruns the 0x34 profile section that fills names, icons, counts, tags and
     * the follow and special layouts.
     */
    private boolean onChangeActivityViewModelOtherEnitiy(androidx.lifecycle.MutableLiveData<com.velvoto.titan.mvvm.entity.PersonalInfoEntity> ActivityViewModelOtherEnitiy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 3, which reruns only the 0x38 title alpha section.
     */
    private boolean onChangeActivityViewModelTitleAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ActivityViewModelTitleAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it derives every value for the sections whose bits are set, then
     * it writes those values to views under the same masks. Locals start as null, false or 0, so a
     * section whose source is missing writes those defaults into its views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives while this
        // method runs sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity activity = mActivity;
        com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceViewModel activityViewModel = null;
        kotlin.jvm.functions.Function2 activityViewModelAppBarLatOffsetChange = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> activityViewModelSelectIndex = null;
        java.lang.Integer activityViewModelSelectIndexGetValue = null;
        int activityViewModelSelectIndexValue = 0;
        boolean activityViewModelSelectIndexInt1 = false;
        boolean activityViewModelSelectIndexInt0 = false;
        boolean activityViewModelSelectIndexInt2 = false;
        int tvDataColorId = 0;
        int ivDataVisible = 0;
        int tvAnalyzeColorId = 0;
        int ivAnalyzeVisible = 0;
        int tvFansColorId = 0;
        int ivFansVisible = 0;
        androidx.lifecycle.MutableLiveData<java.util.List<androidx.fragment.app.Fragment>> activityViewModelFragments = null;
        java.util.List<androidx.fragment.app.Fragment> activityViewModelFragmentsGetValue = null;
        androidx.lifecycle.MutableLiveData<com.velvoto.titan.mvvm.entity.PersonalInfoEntity> activityViewModelOtherEnitiy = null;
        com.velvoto.titan.mvvm.entity.PersonalInfoEntity activityViewModelOtherEnitiyGetValue = null;
        com.velvoto.titan.mvvm.entity.PersonalInfoStat activityViewModelOtherEnitiyStat = null;
        java.lang.String activityViewModelOtherEnitiyLevelCode = null;
        boolean activityViewModelOtherEnitiyIsSpecial = false;
        boolean activityViewModelOtherEnitiyIsFollow = false;
        java.lang.String activityViewModelOtherEnitiyNickName = null;
        java.lang.String activityViewModelOtherEnitiyIcon = null;
        java.lang.String activityViewModelOtherEnitiyUserInfo = null;
        java.lang.String activityViewModelOtherEnitiyStatTagHigh = null;
        java.lang.String activityViewModelOtherEnitiyStatTagRecent = null;
        int activityViewModelOtherEnitiyStatFansCount = 0;
        int activityViewModelOtherEnitiyStatFollowedCount = 0;
        int activityViewModelOtherEnitiyStatInfoCount = 0;
        int activityViewModelOtherEnitiyLevelIcon = 0;
        int mboundView11Visible = 0;
        int mboundView12Visible = 0;
        int otherIntelligenceNotFollowLytVisible = 0;
        int otherIntelligenceFollowedLytVisible = 0;
        boolean activityViewModelOtherEnitiyStatTagHighNull = false;
        boolean activityViewModelOtherEnitiyStatTagRecentNull = false;
        java.lang.String tvFansText = null;
        java.lang.String tvDataText = null;
        java.lang.String tvAnalyzeText = null;
        int highDataTvVisible = 0;
        int recentDataTvVisible = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Float> activityViewModelTitleAlpha = null;
        java.lang.Float activityViewModelTitleAlphaGetValue = null;
        float activityViewModelTitleAlphaValue = 0f;
        androidx.fragment.app.FragmentManager activitySupportFragmentManager = null;

        // 0x3f covers bits 0 to 5, and every apply mask lies inside it. When none of these bits is
        // set, nothing is derived and nothing is written.
        if ((dirtyFlags & 0x3fL) != 0) {


                // A null activity leaves activityViewModel null. Every LiveData reference below
                // then stays null, which drops its registration.
                if (activity != null) {
                    // read activity.viewModel
                    activityViewModel = activity.getViewModel();
                }


                // The offset-change function is read directly and is not observed. It is therefore
                // refreshed only when the activity changes or on a full rebind (mask 0x30), and a
                // LiveData change never refreshes it.
                if (((dirtyFlags & 0x30L) != 0) && (activityViewModel != null)) {
                    // read activity.viewModel.appBarLatOffsetChange
                    activityViewModelAppBarLatOffsetChange = activityViewModel.getAppBarLatOffsetChange();
                }
            // Tab state is recomputed when selectIndex changes, when the activity changes, or on a
            // full rebind.
            if ((dirtyFlags & 0x31L) != 0) {


                    if (activityViewModel != null) {
                        // read activity.viewModel.selectIndex
                        activityViewModelSelectIndex = activityViewModel.getSelectIndex();
                    }
                    // Registers an observer on the current selectIndex under local id 0, replacing
                    // any earlier one. Passing null removes the registration.
                    updateLiveDataRegistration(0, activityViewModelSelectIndex);


                    // safeUnbox turns a missing value into 0. A null selectIndex or a null value
                    // therefore behaves as index 0 and highlights the tvAnalyze tab.
                    if (activityViewModelSelectIndex != null) {
                        // read activity.viewModel.selectIndex.getValue()
                        activityViewModelSelectIndexGetValue = activityViewModelSelectIndex.getValue();
                    }


                    // read safeUnbox(activity.viewModel.selectIndex.getValue())
                    activityViewModelSelectIndexValue = androidx.databinding.ViewDataBinding.safeUnbox(activityViewModelSelectIndexGetValue);


                    // read activity.viewModel.selectIndex.getValue() == 1
                    activityViewModelSelectIndexInt1 = ((activityViewModelSelectIndexValue) == (1));
                // Records, in the local copy of the flags, which branch of the index-1 test was
                // taken. mDirtyFlags has already been cleared, so these higher bits exist only for
                // the rest of this call.
                if((dirtyFlags & 0x31L) != 0) {
                    // Example: index 1 gives tvData color_222222 with ivData VISIBLE, while
                    // tvAnalyze and tvFans get color_555555 with their markers GONE. An index
                    // outside 0 to 2, such as 3, leaves all three tabs in color_555555 with
                    // markers GONE.
                    if(activityViewModelSelectIndexInt1) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10000000L;
                    }
                }


                    // read (activity.viewModel.selectIndex.getValue() == 1) ? @color/color_222222 : @color/color_555555
                    tvDataColorId = ((activityViewModelSelectIndexInt1) ? (getColorFromResource(tvData, R.color.color_222222)) : (getColorFromResource(tvData, R.color.color_555555)));


                    // read (activity.viewModel.selectIndex.getValue() == 1) ? View.VISIBLE : View.GONE
                    ivDataVisible = ((activityViewModelSelectIndexInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    // read activity.viewModel.selectIndex.getValue() == 0
                    activityViewModelSelectIndexInt0 = ((activityViewModelSelectIndexValue) == (0));
                // The same branch record for the index-0 test, using its own pair of bits.
                if((dirtyFlags & 0x31L) != 0) {
                    if(activityViewModelSelectIndexInt0) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read (activity.viewModel.selectIndex.getValue() == 0) ? @color/color_222222 : @color/color_555555
                    tvAnalyzeColorId = ((activityViewModelSelectIndexInt0) ? (getColorFromResource(tvAnalyze, R.color.color_222222)) : (getColorFromResource(tvAnalyze, R.color.color_555555)));


                    // read (activity.viewModel.selectIndex.getValue() == 0) ? View.VISIBLE : View.GONE
                    ivAnalyzeVisible = ((activityViewModelSelectIndexInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    // read activity.viewModel.selectIndex.getValue() == 2
                    activityViewModelSelectIndexInt2 = ((activityViewModelSelectIndexValue) == (2));
                // The three equality tests are independent of each other, so at most one tab can
                // match at a time.
                if((dirtyFlags & 0x31L) != 0) {
                    if(activityViewModelSelectIndexInt2) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read (activity.viewModel.selectIndex.getValue() == 2) ? @color/color_222222 : @color/color_555555
                    tvFansColorId = ((activityViewModelSelectIndexInt2) ? (getColorFromResource(tvFans, R.color.color_222222)) : (getColorFromResource(tvFans, R.color.color_555555)));


                    // read (activity.viewModel.selectIndex.getValue() == 2) ? View.VISIBLE : View.GONE
                    ivFansVisible = ((activityViewModelSelectIndexInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The fragment list is refreshed on its own LiveData change, on an activity change, or
            // on a full rebind.
            if ((dirtyFlags & 0x32L) != 0) {


                    if (activityViewModel != null) {
                        // read activity.viewModel.fragments
                        activityViewModelFragments = activityViewModel.getFragments();
                    }
                    // Local id 1 ties this LiveData to onChangeActivityViewModelFragments.
                    updateLiveDataRegistration(1, activityViewModelFragments);
                if (activityViewModelFragments != null) {
                    // read activity.viewModel.fragments.getValue()
                    activityViewModelFragmentsGetValue = activityViewModelFragments.getValue();
                }
            }
            // The profile section runs when otherEnitiy changes, when the activity changes, or on
            // a full rebind.
            if ((dirtyFlags & 0x34L) != 0) {


                    if (activityViewModel != null) {
                        // read activity.viewModel.otherEnitiy
                        activityViewModelOtherEnitiy = activityViewModel.getOtherEnitiy();
                    }
                    // Local id 2 ties this LiveData to onChangeActivityViewModelOtherEnitiy.
                    updateLiveDataRegistration(2, activityViewModelOtherEnitiy);


                    if (activityViewModelOtherEnitiy != null) {
                        // read activity.viewModel.otherEnitiy.getValue()
                        activityViewModelOtherEnitiyGetValue = activityViewModelOtherEnitiy.getValue();
                    }


                    // With no entity value, every field keeps its default: strings null, flags
                    // false, counts 0 and stat null. Example: a null entity shows mboundView11 and
                    // otherIntelligenceNotFollowLyt and hides their partner layouts.
                    if (activityViewModelOtherEnitiyGetValue != null) {
                        // read activity.viewModel.otherEnitiy.getValue().getStat()
                        activityViewModelOtherEnitiyStat = activityViewModelOtherEnitiyGetValue.getStat();
                        // read activity.viewModel.otherEnitiy.getValue().getLevel_code()
                        activityViewModelOtherEnitiyLevelCode = activityViewModelOtherEnitiyGetValue.getLevel_code();
                        // read activity.viewModel.otherEnitiy.getValue().isSpecial()
                        activityViewModelOtherEnitiyIsSpecial = activityViewModelOtherEnitiyGetValue.isSpecial();
                        // read activity.viewModel.otherEnitiy.getValue().getNick_name()
                        activityViewModelOtherEnitiyNickName = activityViewModelOtherEnitiyGetValue.getNick_name();
                        // read activity.viewModel.otherEnitiy.getValue().isFollow()
                        activityViewModelOtherEnitiyIsFollow = activityViewModelOtherEnitiyGetValue.isFollow();
                        // read activity.viewModel.otherEnitiy.getValue().getUserInfo()
                        activityViewModelOtherEnitiyUserInfo = activityViewModelOtherEnitiyGetValue.getUserInfo();
                        // read activity.viewModel.otherEnitiy.getValue().getIcon()
                        activityViewModelOtherEnitiyIcon = activityViewModelOtherEnitiyGetValue.getIcon();
                    }
                // The branch record for isSpecial, kept only in the local flags.
                if((dirtyFlags & 0x34L) != 0) {
                    if(activityViewModelOtherEnitiyIsSpecial) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                // The branch record for isFollow, kept only in the local flags.
                if((dirtyFlags & 0x34L) != 0) {
                    if(activityViewModelOtherEnitiyIsFollow) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // A missing stat leaves both tags null and all three counts 0. This hides
                    // highDataTv and recentDataTv and passes 0 to each showItemNumber call.
                    if (activityViewModelOtherEnitiyStat != null) {
                        // read activity.viewModel.otherEnitiy.getValue().getStat().getTag_high()
                        activityViewModelOtherEnitiyStatTagHigh = activityViewModelOtherEnitiyStat.getTag_high();
                        // read activity.viewModel.otherEnitiy.getValue().getStat().getFans_count()
                        activityViewModelOtherEnitiyStatFansCount = activityViewModelOtherEnitiyStat.getFans_count();
                        // read activity.viewModel.otherEnitiy.getValue().getStat().getFollowed_count()
                        activityViewModelOtherEnitiyStatFollowedCount = activityViewModelOtherEnitiyStat.getFollowed_count();
                        // read activity.viewModel.otherEnitiy.getValue().getStat().getInfo_count()
                        activityViewModelOtherEnitiyStatInfoCount = activityViewModelOtherEnitiyStat.getInfo_count();
                        // read activity.viewModel.otherEnitiy.getValue().getStat().getTag_recent()
                        activityViewModelOtherEnitiyStatTagRecent = activityViewModelOtherEnitiyStat.getTag_recent();
                    }


                    // read IntelligenceBindUtil.showLevelIcon(activity.viewModel.otherEnitiy.getValue().getLevel_code())
                    activityViewModelOtherEnitiyLevelIcon = IntelligenceBindUtil.showLevelIcon(activityViewModelOtherEnitiyLevelCode);


                    // read (activity.viewModel.otherEnitiy.getValue().isSpecial()) ? View.GONE : View.VISIBLE
                    mboundView11Visible = ((activityViewModelOtherEnitiyIsSpecial) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                    // read (activity.viewModel.otherEnitiy.getValue().isSpecial()) ? View.VISIBLE : View.GONE
                    mboundView12Visible = ((activityViewModelOtherEnitiyIsSpecial) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    // read (activity.viewModel.otherEnitiy.getValue().isFollow()) ? View.GONE : View.VISIBLE
                    otherIntelligenceNotFollowLytVisible = ((activityViewModelOtherEnitiyIsFollow) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                    // read (activity.viewModel.otherEnitiy.getValue().isFollow()) ? View.VISIBLE : View.GONE
                    otherIntelligenceFollowedLytVisible = ((activityViewModelOtherEnitiyIsFollow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    // read activity.viewModel.otherEnitiy.getValue().getStat().getTag_high() == null
                    activityViewModelOtherEnitiyStatTagHighNull = (activityViewModelOtherEnitiyStatTagHigh) == (null);


                    // read IntelligenceBindUtil.showItemNumber("粉丝", activity.viewModel.otherEnitiy.getValue().getStat().getFans_count())
                    tvFansText = IntelligenceBindUtil.showItemNumber("\u7c89\u4e1d", activityViewModelOtherEnitiyStatFansCount);


                    // read IntelligenceBindUtil.showItemNumber("关注", activity.viewModel.otherEnitiy.getValue().getStat().getFollowed_count())
                    tvDataText = IntelligenceBindUtil.showItemNumber("\u5173\u6ce8", activityViewModelOtherEnitiyStatFollowedCount);


                    // read IntelligenceBindUtil.showItemNumber("情报", activity.viewModel.otherEnitiy.getValue().getStat().getInfo_count())
                    tvAnalyzeText = IntelligenceBindUtil.showItemNumber("\u60c5\u62a5", activityViewModelOtherEnitiyStatInfoCount);


                    // read activity.viewModel.otherEnitiy.getValue().getStat().getTag_recent() == null
                    activityViewModelOtherEnitiyStatTagRecentNull = (activityViewModelOtherEnitiyStatTagRecent) == (null);
                // Each pair of layouts always gets opposite visibilities, so exactly one of each
                // pair is visible. Example: isSpecial true hides mboundView11 and shows
                // mboundView12, and isFollow false shows otherIntelligenceNotFollowLyt and hides
                // otherIntelligenceFollowedLyt.
                if((dirtyFlags & 0x34L) != 0) {
                    if(activityViewModelOtherEnitiyStatTagHighNull) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // tvFans, tvData and tvAnalyze take their text from showItemNumber, which receives
                // a fixed label plus the fans count, followed count and info count respectively.
                if((dirtyFlags & 0x34L) != 0) {
                    if(activityViewModelOtherEnitiyStatTagRecentNull) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read (activity.viewModel.otherEnitiy.getValue().getStat().getTag_high() == null) ? View.GONE : View.VISIBLE
                    highDataTvVisible = ((activityViewModelOtherEnitiyStatTagHighNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                    // read (activity.viewModel.otherEnitiy.getValue().getStat().getTag_recent() == null) ? View.GONE : View.VISIBLE
                    recentDataTvVisible = ((activityViewModelOtherEnitiyStatTagRecentNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The title alpha is recomputed on its own change, an activity change or a full
            // rebind. safeUnbox turns a null value into 0f, and that 0f is what gets applied.
            if ((dirtyFlags & 0x38L) != 0) {


                    if (activityViewModel != null) {
                        // read activity.viewModel.titleAlpha
                        activityViewModelTitleAlpha = activityViewModel.getTitleAlpha();
                    }
                    // Local id 3 ties this LiveData to onChangeActivityViewModelTitleAlpha.
                    updateLiveDataRegistration(3, activityViewModelTitleAlpha);


                    if (activityViewModelTitleAlpha != null) {
                        // read activity.viewModel.titleAlpha.getValue()
                        activityViewModelTitleAlphaGetValue = activityViewModelTitleAlpha.getValue();
                    }


                    // read safeUnbox(activity.viewModel.titleAlpha.getValue())
                    activityViewModelTitleAlphaValue = androidx.databinding.ViewDataBinding.safeUnbox(activityViewModelTitleAlphaGetValue);
            }
            // The fragment manager is read under the same mask as the fragment list (0x32), so
            // bindViewPagerAdapter always gets both from the same pass. With no activity it is
            // null.
            if ((dirtyFlags & 0x32L) != 0) {


                    if (activity != null) {
                        // read activity.getSupportFragmentManager()
                        activitySupportFragmentManager = activity.getSupportFragmentManager();
                    }
            }
        }

        // Each apply block repeats a mask from the derive phase, so only views whose inputs were
        // just recomputed are written.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.highDataTv, activityViewModelOtherEnitiyStatTagHigh);
            this.highDataTv.setVisibility(highDataTvVisible);
            // imageView7 and mboundView18 both show the icon that showLevelIcon chose for the
            // level code.
            this.imageView7.setImageResource(activityViewModelOtherEnitiyLevelIcon);
            this.mboundView11.setVisibility(mboundView11Visible);
            this.mboundView12.setVisibility(mboundView12Visible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, activityViewModelOtherEnitiyUserInfo);
            // mboundView16 and mboundView2 both load the same icon string. textView and
            // mineIntelligenceTitlNameTv both show the nick name.
            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrcCricle(this.mboundView16, activityViewModelOtherEnitiyIcon, 0);
            this.mboundView18.setImageResource(activityViewModelOtherEnitiyLevelIcon);
            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrcCricle(this.mboundView2, activityViewModelOtherEnitiyIcon, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mineIntelligenceTitlNameTv, activityViewModelOtherEnitiyNickName);
            this.otherIntelligenceFollowedLyt.setVisibility(otherIntelligenceFollowedLytVisible);
            this.otherIntelligenceNotFollowLyt.setVisibility(otherIntelligenceNotFollowLytVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recentDataTv, activityViewModelOtherEnitiyStatTagRecent);
            this.recentDataTv.setVisibility(recentDataTvVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, activityViewModelOtherEnitiyNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAnalyze, tvAnalyzeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvData, tvDataText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFans, tvFansText);
        }
        // Applies the tab marker visibilities and text colors for the selected index.
        if ((dirtyFlags & 0x31L) != 0) {

            this.ivAnalyze.setVisibility(ivAnalyzeVisible);
            this.ivData.setVisibility(ivDataVisible);
            this.ivFans.setVisibility(ivFansVisible);
            this.tvAnalyze.setTextColor(tvAnalyzeColorId);
            this.tvData.setTextColor(tvDataColorId);
            this.tvFans.setTextColor(tvFansColorId);
        }
        // Listeners depend on no changing value, so they are attached only on a full rebind (bit
        // 5). The callbacks read mActivity when they fire, so a later setActivity still reaches
        // the new activity without reattaching them.
        if ((dirtyFlags & 0x20L) != 0) {

            // matchDetailBackIv maps to source 5 (finish), mboundView8 to 1 (eventFollow), and
            // mineIntelligencefollowedLyt to 2 (eventUnFollow). mboundView11 and mboundView12 map
            // to 3 and 4, while rlAnalyze, rlData and mboundView25 map to 6, 7 and 8.
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.matchDetailBackIv, mCallback47, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView11, mCallback45, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView12, mCallback46, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView25, mCallback50, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView8, mCallback43, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mineIntelligencefollowedLyt, mCallback44, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.rlAnalyze, mCallback48, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.rlData, mCallback49, (java.lang.Long) null);
            // Page changes on viewPager go to source 9 and reach eventViewPageChange.
            com.dalnebex.rhine.binding.support.ViewPagerBindingKt.bindOnPageChangeListener(this.viewPager, mCallback51);
        }
        // Set only on an activity change or a full rebind, matching the mask under which the
        // function was read.
        if ((dirtyFlags & 0x30L) != 0) {

            com.velvoto.titan.mvvm.bind.AppbarLayoutBindKt.setOffsetChange(this.mboundView1, activityViewModelAppBarLatOffsetChange);
        }
        // Applies the derived title alpha to mboundView15.
        if ((dirtyFlags & 0x38L) != 0) {

            com.dalnebex.rhine.binding.ViewBindingKt.setAlpha(this.mboundView15, activityViewModelTitleAlphaValue);
        }
        // Rebinds the pager adapter with the current fragment manager and fragment list. When
        // there is no activity, both arguments are null.
        if ((dirtyFlags & 0x32L) != 0) {

            com.dalnebex.rhine.binding.support.ViewPagerBindingKt.bindViewPagerAdapter(this.viewPager, activitySupportFragmentManager, activityViewModelFragmentsGetValue, 2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mActivity into a local and checks it once, so a setActivity running
        // meanwhile cannot null it between the check and the call. With no activity the event is
        // dropped. An unknown sourceId matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Source 1, attached to mboundView8.
                    activity.eventFollow();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Source 2, attached to mineIntelligencefollowedLyt.
                    activity.eventUnFollow();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Source 3, attached to mboundView11, which is visible only when the profile
                    // is not special.
                    activity.eventSpFollow();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Source 4, attached to mboundView12, which is visible only for a special
                    // profile.
                    activity.eventUnSpFollow();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Source 5, attached to matchDetailBackIv, closes the activity.
                    activity.finish();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Source 6, from rlAnalyze, selects tab 0. This is the index that highlights
                    // tvAnalyze once selectIndex reports it.
                    activity.tabSelect(0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Source 7, from rlData, selects tab 1, matching the tvData highlight.
                    activity.tabSelect(1);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // activity
                com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Source 8, from mboundView25, selects tab 2, matching the tvFans highlight.
                    activity.tabSelect(2);
                }
                break;
            }
        }
    }
    /**
     * Only the source-9 wrapper calls this method, so sourceId is not checked. The page value is
     * forwarded as given, including null, under the same local-copy guard as the click handler.
     */
    @Override
    public final void _internalCallbackAccept1(int sourceId , java.lang.Integer callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // callbackArg_0



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            activity.eventViewPageChange(callbackArg_0);
        }
    }
    // dirty flag: bits 0-3 track the live data fields, bit 4 the activity variable, bit 5 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
