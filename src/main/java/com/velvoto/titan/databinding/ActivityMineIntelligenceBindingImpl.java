/*
 * Binds a profile-style screen to a MineIntelligenceActivity and to the view model that activity
 * exposes, and sends view clicks and page changes back to that activity. The screen shows
 * nickname, avatar, level icon, counts, tag texts, two tabs and a pager. Changes are tracked as
 * bits in mDirtyFlags. Bits 0x1, 0x2, 0x4 and 0x8 stand for the four observed LiveData fields,
 * 0x10 for a new activity and 0x20 for a full invalidate. setActivity, invalidateAll and
 * onFieldChange only set bits and request a rebind; executeBindings later takes and clears the
 * bits, reads what each set bit needs and writes it into the views.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvoto.titan.R;

/**
 * Implements both callback listener interfaces, so each click wrapper and the page-change wrapper
 * created in the constructor calls back into this object with its own integer source id.
 */
public class ActivityMineIntelligenceBindingImpl extends ActivityMineIntelligenceBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener, com.velvoto.titan.generated.callback.ViewPagerConsumer.Listener {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 32–40 of the bindings array; these views are found by id and have no
     * bound expressions, so they are only passed to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mineIntelligenceContentHeadeLyt, 32);
        sViewsWithIds.put(R.id.imageView8, 33);
        sViewsWithIds.put(R.id.imageView9, 34);
        sViewsWithIds.put(R.id.imageView10, 35);
        sViewsWithIds.put(R.id.toolbar, 36);
        sViewsWithIds.put(R.id.match_detail_back_lyt, 37);
        sViewsWithIds.put(R.id.mineIntelligenceTitleHeadeLyt, 38);
        sViewsWithIds.put(R.id.tablayout, 39);
        sViewsWithIds.put(R.id.ll_tabparent, 40);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Views that carry bindings but are not exposed by the superclass are kept here under their
     * slot number; mboundView1, the AppBarLayout, receives the offset-change callback in
     * executeBindings.
     */
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView20;
    @NonNull
    private final android.widget.ImageView mboundView21;
    @NonNull
    private final android.widget.ImageView mboundView23;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback100;
    /**
     * Each wrapper holds this object and a source id, from mCallback89 with id 1 up to
     * mCallback102 with id 14. The ids are assigned in the constructor and select the branch in
     * the two callback methods.
     */
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback94;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback101;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback95;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback89;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback92;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback93;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback99;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback90;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback91;
    private final com.dalnebex.rhine.binding.support.ViewPagerConsumer mCallback102;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback96;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback98;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback97;

    /**
     * mapBindings walks the root view and fills an array of 41 slots (0–40); the slot numbers line
     * up with sViewsWithIds and with the indexes read in the private constructor.
     */
    public ActivityMineIntelligenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivityMineIntelligenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching ids 0–3 in onFieldChange and
        // updateLiveDataRegistration. The cast arguments must follow the superclass constructor's
        // parameter order, or views land in the wrong fields.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[40]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[39]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[36]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (androidx.viewpager.widget.ViewPager) bindings[31]
            );
        // Clears the tags that mapping used to locate each bound view, now that every such view is
        // held in a field.
        this.highDataTv.setTag(null);
        this.imageView7.setTag(null);
        this.ivAnalyze.setTag(null);
        this.ivData.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.ImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (android.widget.ImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mineIntelligenceBackIv.setTag(null);
        this.mineIntelligenceIsLyt.setTag(null);
        this.mineIntelligenceNotIsLyt.setTag(null);
        this.mineIntelligenceShouYiLyt.setTag(null);
        this.mineIntelligenceTitlNameTv.setTag(null);
        this.mineLevelLyt.setTag(null);
        this.recentDataTv.setTag(null);
        this.rlAnalyze.setTag(null);
        this.rlData.setTag(null);
        this.textView.setTag(null);
        this.tvAnalyze.setTag(null);
        this.tvData.setTag(null);
        this.viewPager.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback100 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 12);
        mCallback94 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 6);
        mCallback101 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 13);
        mCallback95 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 7);
        mCallback89 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        mCallback92 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 4);
        mCallback93 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 5);
        mCallback99 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 11);
        mCallback90 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        mCallback91 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 3);
        mCallback102 = new com.velvoto.titan.generated.callback.ViewPagerConsumer(this, 14);
        mCallback96 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 8);
        mCallback98 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 10);
        mCallback97 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 9);
        // Runs last so that every view field and callback wrapper exists before the first binding
        // pass. It also replaces the all-ones initial flag value with 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because 0x20 already matches every mask tested in
                // executeBindings (0x20, 0x30, 0x31, 0x32, 0x34, 0x38 and 0x3f), so all values and
                // listeners are rebound anyway.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the activity, the only variable this binding accepts; any other id
        // leaves state untouched and returns false so the caller knows it was not applied.
        if (1 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x10 matches masks 0x30 through 0x3f, so a new activity re-reads the view model,
            // all four LiveData fields, the offset callback and the pager setup. It does not match
            // 0x20, so click listeners are not re-attached.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that variable 1 changed, then schedules executeBindings
        // rather than binding right away.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 titleAlphaReverse, 1
        // selectIndex, 2 mineEntity, 3 titleAlpha. A true result asks for a rebind; unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelTitleAlphaReverse((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeActivityViewModelSelectIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeActivityViewModelMineEntity((androidx.lifecycle.MutableLiveData<com.velvoto.titan.mvvm.entity.PersonalInfoEntity>) object, fieldId);
            case 3 :
                return onChangeActivityViewModelTitleAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelTitleAlphaReverse(androidx.lifecycle.MutableLiveData<java.lang.Float> ActivityViewModelTitleAlphaReverse, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. It marks bit 0x1 and returns true;
        // any other fieldId is ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewModelSelectIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ActivityViewModelSelectIndex, int fieldId) {
        // Marks bit 0x2, which drives tab text colours and tab indicator visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewModelMineEntity(androidx.lifecycle.MutableLiveData<com.velvoto.titan.mvvm.entity.PersonalInfoEntity> ActivityViewModelMineEntity, int fieldId) {
        // Marks bit 0x4, which drives every field read from the profile entity.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewModelTitleAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ActivityViewModelTitleAlpha, int fieldId) {
        // Marks bit 0x8, which drives the alpha of mboundView20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that the whole pass works against one activity, even if
        // setActivity runs meanwhile.
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity activity = mActivity;
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceViewModel activityViewModel = null;
        kotlin.jvm.functions.Function2<java.lang.Integer, java.lang.Integer, kotlin.Unit> activityViewModelAppBarLatOffsetChange = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> activityViewModelTitleAlphaReverse = null;
        float activityViewModelTitleAlphaReverseValue = 0f;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> activityViewModelSelectIndex = null;
        int activityViewModelSelectIndexValue = 0;
        int tvDataTextColor = 0;
        int ivDataVisibility = 0;
        int tvAnalyzeTextColor = 0;
        int ivAnalyzeVisibility = 0;
        androidx.lifecycle.MutableLiveData<com.velvoto.titan.mvvm.entity.PersonalInfoEntity> activityViewModelMineEntity = null;
        com.velvoto.titan.mvvm.entity.PersonalInfoEntity activityViewModelMineEntityValue = null;
        com.velvoto.titan.mvvm.entity.PersonalInfoStat activityViewModelMineEntityStat = null;
        java.lang.String activityViewModelMineEntityNickName = null;
        java.lang.String activityViewModelMineEntityLevelCode = null;
        java.lang.String activityViewModelMineEntityAuthStatus = null;
        java.lang.String activityViewModelMineEntityIcon = null;
        int levelIcon = 0;
        boolean isIntelligencer = false;
        java.lang.String applyIntelligenceText = null;
        java.lang.String tagRecent = null;
        java.lang.String tagHigh = null;
        int fansCount = 0;
        int infoCount = 0;
        int followedCount = 0;
        java.lang.String infoCountText = null;
        java.lang.String fansCountText = null;
        java.lang.String followedCountText = null;
        int intelligencerVisibility = 0;
        int notIntelligencerVisibility = 0;
        int recentDataVisibility = 0;
        int highDataVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Float> activityViewModelTitleAlpha = null;
        float activityViewModelTitleAlphaValue = 0f;
        java.util.List<androidx.fragment.app.Fragment> activitySetFragments = null;
        androidx.fragment.app.FragmentManager activityGetSupportFragmentManager = null;

        // 0x3f covers all six bits; each block below then checks its own bit together with 0x10
        // and 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {

                if (activity != null) {
                    // read activity.viewModel
                    activityViewModel = activity.getViewModel();
                }

            // The offset callback is not LiveData, so it is re-read only when the activity changes
            // or on a full invalidate.
            if ((dirtyFlags & 0x30L) != 0) {
                if (activityViewModel != null) {
                    // read activity.viewModel.appBarLatOffsetChange
                    activityViewModelAppBarLatOffsetChange = activityViewModel.getAppBarLatOffsetChange();
                }
            }

            if ((dirtyFlags & 0x31L) != 0) {

                    if (activityViewModel != null) {
                        // read activity.viewModel.titleAlphaReverse
                        activityViewModelTitleAlphaReverse = activityViewModel.getTitleAlphaReverse();
                    }
                // Observes the LiveData in slot 0 and drops any earlier observation. With no
                // activity or view model, null is registered and the value unboxes to 0f.
                updateLiveDataRegistration(0, activityViewModelTitleAlphaReverse);

                // read activity.viewModel.titleAlphaReverse.value
                activityViewModelTitleAlphaReverseValue = androidx.databinding.ViewDataBinding.safeUnbox(activityViewModelTitleAlphaReverse != null ? activityViewModelTitleAlphaReverse.getValue() : null);
            }

            if ((dirtyFlags & 0x32L) != 0) {

                    if (activityViewModel != null) {
                        // read activity.viewModel.selectIndex
                        activityViewModelSelectIndex = activityViewModel.getSelectIndex();
                    }
                // Slot 1 observation; a missing LiveData or a null value unboxes to 0.
                updateLiveDataRegistration(1, activityViewModelSelectIndex);

                // read activity.viewModel.selectIndex.value
                activityViewModelSelectIndexValue = androidx.databinding.ViewDataBinding.safeUnbox(activityViewModelSelectIndex != null ? activityViewModelSelectIndex.getValue() : null);
                // Index 1 selects the data tab and index 0 the analyze tab. A null value becomes 0
                // and selects analyze; an index such as 2 selects neither, so both texts turn
                // color_555555 and both indicators are hidden.
                boolean dataTabSelected = (activityViewModelSelectIndexValue == 1);
                boolean analyzeTabSelected = (activityViewModelSelectIndexValue == 0);

                if((dirtyFlags & 0x32L) != 0) {
                    if(dataTabSelected) {
                            // These bits are set only on the local copy and record which branch
                            // was taken.
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x200000L;
                    } else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(analyzeTabSelected) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x8000L;
                    } else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                // Example: index 1 gives tvData color_222222 with ivData VISIBLE, and tvAnalyze
                // color_555555 with ivAnalyze GONE.
                tvDataTextColor = dataTabSelected ? getColorFromResource(tvData, R.color.color_222222) : getColorFromResource(tvData, R.color.color_555555);
                ivDataVisibility = dataTabSelected ? View.VISIBLE : View.GONE;
                tvAnalyzeTextColor = analyzeTabSelected ? getColorFromResource(tvAnalyze, R.color.color_222222) : getColorFromResource(tvAnalyze, R.color.color_555555);
                ivAnalyzeVisibility = analyzeTabSelected ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x34L) != 0) {

                    if (activityViewModel != null) {
                        // read activity.viewModel.mineEntity
                        activityViewModelMineEntity = activityViewModel.getMineEntity();
                    }
                // Slot 2 observation. If the LiveData or its value is null, every entity field
                // below stays null and every count stays 0.
                updateLiveDataRegistration(2, activityViewModelMineEntity);

                if (activityViewModelMineEntity != null) {
                    // read activity.viewModel.mineEntity.getValue()
                    activityViewModelMineEntityValue = activityViewModelMineEntity.getValue();
                }

                // Nickname, level code, auth status, icon and stat are all read from the same
                // entity snapshot, so the views receive one consistent set of values.
                if (activityViewModelMineEntityValue != null) {
                    // read activity.viewModel.mineEntity.value.nick_name
                    activityViewModelMineEntityNickName = activityViewModelMineEntityValue.getNick_name();
                    // read activity.viewModel.mineEntity.value.level_code
                    activityViewModelMineEntityLevelCode = activityViewModelMineEntityValue.getLevel_code();
                    // read activity.viewModel.mineEntity.value.authStatus
                    activityViewModelMineEntityAuthStatus = activityViewModelMineEntityValue.getAuthStatus();
                    // read activity.viewModel.mineEntity.value.icon
                    activityViewModelMineEntityIcon = activityViewModelMineEntityValue.getIcon();
                    // read activity.viewModel.mineEntity.value.stat
                    activityViewModelMineEntityStat = activityViewModelMineEntityValue.getStat();
                }

                // The level icon resource and the apply-button text come from helper functions and
                // are also called when the entity is absent, with null arguments.
                levelIcon = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showLevelIcon(activityViewModelMineEntityLevelCode);
                isIntelligencer = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.isIntelligencer(activityViewModelMineEntityAuthStatus);
                applyIntelligenceText = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showApplyIntelligence(activityViewModelMineEntityAuthStatus);

                // Records in the local flags whether the user counts as an intelligencer.
                if ((dirtyFlags & 0x34L) != 0) {
                    if (isIntelligencer) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                }

                // With no stat object, both tags stay null and fans, info and followed counts stay
                // 0.
                if (activityViewModelMineEntityStat != null) {
                    // read activity.viewModel.mineEntity.value.stat.tag_recent
                    tagRecent = activityViewModelMineEntityStat.getTag_recent();
                    // read activity.viewModel.mineEntity.value.stat.fans_count
                    fansCount = activityViewModelMineEntityStat.getFans_count();
                    // read activity.viewModel.mineEntity.value.stat.tag_high
                    tagHigh = activityViewModelMineEntityStat.getTag_high();
                    // read activity.viewModel.mineEntity.value.stat.info_count
                    infoCount = activityViewModelMineEntityStat.getInfo_count();
                    // read activity.viewModel.mineEntity.value.stat.followed_count
                    followedCount = activityViewModelMineEntityStat.getFollowed_count();
                }

                // The two layouts are mutually exclusive: exactly one of mineIntelligenceIsLyt and
                // mineIntelligenceNotIsLyt is VISIBLE.
                notIntelligencerVisibility = isIntelligencer ? View.GONE : View.VISIBLE;
                intelligencerVisibility = isIntelligencer ? View.VISIBLE : View.GONE;
                boolean tagRecentMissing = (tagRecent == null);
                // Counts are shown as plain decimal text, so a missing stat displays "0", not an
                // empty field.
                fansCountText = java.lang.String.valueOf(fansCount);
                boolean tagHighMissing = (tagHigh == null);
                infoCountText = java.lang.String.valueOf(infoCount);
                followedCountText = java.lang.String.valueOf(followedCount);

                if ((dirtyFlags & 0x34L) != 0) {
                    if (tagRecentMissing) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                if ((dirtyFlags & 0x34L) != 0) {
                    if (tagHighMissing) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // A null tag hides its text view; an empty but non-null tag still leaves the view
                // VISIBLE.
                recentDataVisibility = tagRecentMissing ? View.GONE : View.VISIBLE;
                highDataVisibility = tagHighMissing ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x38L) != 0) {

                    if (activityViewModel != null) {
                        // read activity.viewModel.titleAlpha
                        activityViewModelTitleAlpha = activityViewModel.getTitleAlpha();
                    }
                // Slot 3 observation; a null LiveData or value gives alpha 0f.
                updateLiveDataRegistration(3, activityViewModelTitleAlpha);

                // read activity.viewModel.titleAlpha.value
                activityViewModelTitleAlphaValue = androidx.databinding.ViewDataBinding.safeUnbox(activityViewModelTitleAlpha != null ? activityViewModelTitleAlpha.getValue() : null);
            }

            // The fragment list and fragment manager are fetched from the activity on activity
            // change or full invalidate, and stay null when there is no activity.
            if ((dirtyFlags & 0x30L) != 0) {
                    if (activity != null) {
                        // read activity.setFragments()
                        activitySetFragments = activity.setFragments();
                        // read activity.getSupportFragmentManager()
                        activityGetSupportFragmentManager = activity.getSupportFragmentManager();
                    }
            }
        }

        // All profile-driven view updates run together whenever bit 0x4 or a broader bit is set.
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.highDataTv, tagHigh);
            this.highDataTv.setVisibility(highDataVisibility);
            this.imageView7.setImageResource(levelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, infoCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, fansCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, followedCountText);
            // The same icon value feeds both avatar views, the header one and the collapsed-title
            // one.
            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrcCricle(this.mboundView2, activityViewModelMineEntityIcon, 0);
            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrcCricle(this.mboundView21, activityViewModelMineEntityIcon, 0);
            // imageView7 and mboundView23 show the same level icon.
            this.mboundView23.setImageResource(levelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, applyIntelligenceText);
            // mineLevelLyt shares its visibility with mineIntelligenceIsLyt; its alpha is set
            // separately from titleAlphaReverse.
            this.mineIntelligenceIsLyt.setVisibility(intelligencerVisibility);
            this.mineIntelligenceNotIsLyt.setVisibility(notIntelligencerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mineIntelligenceTitlNameTv, activityViewModelMineEntityNickName);
            this.mineLevelLyt.setVisibility(intelligencerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recentDataTv, tagRecent);
            this.recentDataTv.setVisibility(recentDataVisibility);
            // The nickname goes both to the title text and to textView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, activityViewModelMineEntityNickName);
        }
        // Tab styling is applied only when the selected index, the activity or the whole binding
        // changed.
        if ((dirtyFlags & 0x32L) != 0) {
            this.ivAnalyze.setVisibility(ivAnalyzeVisibility);
            this.ivData.setVisibility(ivDataVisibility);
            this.tvAnalyze.setTextColor(tvAnalyzeTextColor);
            this.tvData.setTextColor(tvDataTextColor);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Passes the view model's offset callback to the app bar; when there is no activity or
            // view model it passes null.
            com.velvoto.titan.mvvm.bind.AppbarLayoutBindKt.setOffsetChange(this.mboundView1, activityViewModelAppBarLatOffsetChange);
            // Binds the pager adapter from the activity's fragment list and fragment manager; both
            // are null when no activity is set.
            com.dalnebex.rhine.binding.support.ViewPagerBindingKt.bindViewPagerAdapter(this.viewPager, activityGetSupportFragmentManager, activitySetFragments, 1);
        }
        // Listeners are attached only on a full invalidate (bit 0x20). They do not capture the
        // activity, because each click reads mActivity when it happens.
        if ((dirtyFlags & 0x20L) != 0) {
            // Click routing by source id: mboundView8 1, mineIntelligenceShouYiLyt 2, mboundView12
            // 3, mboundView13/14 4 and 5, mboundView15/16 6 and 7, mboundView17/18 8 and 9, back
            // icon 10, mineLevelLyt 11, rlAnalyze 12, rlData 13.
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView12, this.mCallback91, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView13, this.mCallback92, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView14, this.mCallback93, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView15, this.mCallback94, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView16, this.mCallback95, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView17, this.mCallback96, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView18, this.mCallback97, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView8, this.mCallback89, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mineIntelligenceBackIv, this.mCallback98, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mineIntelligenceShouYiLyt, this.mCallback90, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mineLevelLyt, this.mCallback99, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.rlAnalyze, this.mCallback100, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.rlData, this.mCallback101, (java.lang.Long)null);
            // Page changes go through wrapper id 14 into _internalCallbackAccept1.
            com.dalnebex.rhine.binding.support.ViewPagerBindingKt.bindOnPageChangeListener(this.viewPager, this.mCallback102);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Header alpha follows titleAlpha, while mineLevelLyt below follows titleAlphaReverse,
            // so the two can fade in opposite directions.
            com.dalnebex.rhine.binding.ViewBindingKt.setAlpha(this.mboundView20, activityViewModelTitleAlphaValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            com.dalnebex.rhine.binding.ViewBindingKt.setAlpha(this.mineLevelLyt, activityViewModelTitleAlphaReverseValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean activityNotNull = false;
        // Read once so that the null check and the call use the same activity.
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity activity = mActivity;
        int widgetIdBinding = 0;
        widgetIdBinding = sourceId;


        // Each case checks the activity first; when no activity is set the click is dropped
        // silently.
        switch(widgetIdBinding) {
            case 1: {
                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    activity.eventApplyIntelligencer();
                }
                break;
            }
            case 2: {
                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    activity.eventMyEner();
                }
                break;
            }
            case 3: {
                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    activity.eventSendIntelligence();
                }
                break;
            }
            // Ids 4 and 5, the count text and its neighbouring label, open the same screen; the
            // fans pair (6, 7) and the follow pair (8, 9) work the same way.
            case 4: {
                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    activity.eventMineIntelligence();
                }
                break;
            }
            case 5: {
                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    activity.eventMineIntelligence();
                }
                break;
            }
            case 6: {
                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    activity.eventMineFans();
                }
                break;
            }
            case 7: {
                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    activity.eventMineFans();
                }
                break;
            }
            case 8: {
                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    activity.eventMineFollow();
                }
                break;
            }
            case 9: {
                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    activity.eventMineFollow();
                }
                break;
            }
            // The back icon, id 10, closes the activity.
            case 10: {
                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    activity.finish();
                }
                break;
            }
            case 11: {
                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    activity.eventMyLevel();
                }
                break;
            }
            // Ids 12 and 13 select tab 0 (analyze) and tab 1 (data), the same indexes that
            // selectIndex uses for tab styling.
            case 12: {
                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    activity.tabSelect(0);
                }
                break;
            }
            case 13: {
                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    activity.tabSelect(1);
                }
                break;
            }
        }
    }
    /**
     * Sole target of the page-change wrapper, so sourceId is not checked; the new page index is
     * passed to the activity unchanged and is dropped when no activity is set.
     */
    @Override
    public final void _internalCallbackAccept1(int sourceId , java.lang.Integer callbackArg_0) {
        // localize variables for thread safety
        com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity activity = mActivity;
        boolean activityNotNull = (activity) != (null);
        if (activityNotNull) {
            activity.eventViewPageChange(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
