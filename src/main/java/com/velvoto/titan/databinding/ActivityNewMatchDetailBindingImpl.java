/*
 * Binds the match detail screen's views to a NewMatchDetailActivity and the MatchDetailViewModel
 * it exposes, and sends view clicks and pager page changes back to that activity. Setting the
 * activity, or a change in any of five observed LiveData values, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits, recomputes only the values
 * whose bits are set, and pushes them into the views. Bits 0x1 to 0x10 stand for
 * matchIntelligenceBtn, data, selectIndex, fragments and titleAlpha, 0x20 for the activity, and
 * 0x40 for a full refresh. Click and page-change listeners are fixed objects, each tagged with a
 * source id, that call _internalCallbackAccept or _internalCallbackAccept1; those methods read the
 * current activity when the event happens.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvoto.titan.R;

/**
 * Implements both listener interfaces so that every ViewClickConsumer and ViewPagerConsumer built
 * in the constructor can hand its source id back to this object, which then dispatches on that id.
 */
public class ActivityNewMatchDetailBindingImpl extends ActivityNewMatchDetailBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener, com.velvoto.titan.generated.callback.ViewPagerConsumer.Listener {

    /**
     * Stays null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression, and gives each a slot from 36 to
        // 40 in the bindings array so mapBindings can find it by id. These views go to the
        // superclass constructor, but this class never clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 36);
        sViewsWithIds.put(R.id.match_detail_back_lyt, 37);
        sViewsWithIds.put(R.id.tablayout, 38);
        sViewsWithIds.put(R.id.ll_center_title, 39);
        sViewsWithIds.put(R.id.matchintelligence_send_btn_icon_iv, 40);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    /**
     * Despite its name, mboundView0 holds bindings[1], the AppBarLayout; executeBindings attaches
     * the view model's offset-change function to it.
     */
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView0;
    /**
     * Shows the home team name and, like mboundView14 and centerTitleTv, takes its alpha from
     * titleAlpha.
     */
    @NonNull
    private final com.velvoto.titan.view.autofit.AutofitTextView mboundView12;
    @NonNull
    private final com.velvoto.titan.view.autofit.AutofitTextView mboundView14;
    /**
     * A click on tab1 calls tabSelect(3), and tab1Ico is visible only while selectIndex is 3; tab2
     * and tab3 do the same for indexes 4 and 5.
     */
    @NonNull
    private final android.widget.RelativeLayout tab1;
    @NonNull
    private final android.widget.ImageView tab1Ico;
    @NonNull
    private final android.widget.RelativeLayout tab2;
    @NonNull
    private final android.widget.ImageView tab2Ico;
    @NonNull
    private final android.widget.RelativeLayout tab3;
    @NonNull
    private final android.widget.ImageView tab3Ico;
    /**
     * A click on tab4 selects no tab; it goes to source id 11, which calls eventSendIntelligence.
     */
    @NonNull
    private final android.widget.RelativeLayout tab4;
    // listeners
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback27;
    /**
     * Source id 11, attached to tab4. Each callback field is final and created once in the
     * constructor, so the same listener object stays attached across rebinds.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback30;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback28;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback25;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback26;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback23;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback24;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback21;
    /**
     * The only pager consumer, with source id 10; its events arrive at _internalCallbackAccept1,
     * not the click switch.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.support.ViewPagerConsumer mCallback29;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback20;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback22;

    /**
     * mapBindings walks the root view and fills a 41-slot array, indexes 0 to 40, with tagged
     * views and with the id-only views listed in sViewsWithIds.
     */
    public ActivityNewMatchDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 passed to super matches the five local field ids, 0 to 4, that executeBindings
     * registers and onFieldChange switches on. Each cast must match the view type at that slot, or
     * construction fails with a ClassCastException.
     */
    private ActivityNewMatchDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[13]
            , (com.gigamole.library.ShadowLayout) bindings[34]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.ImageView) bindings[7]
            , (com.velvoto.titan.view.autofit.AutofitTextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (com.velvoto.titan.view.autofit.AutofitTextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.velvoto.titan.view.autofit.AutofitTextView) bindings[9]
            , (com.velvoto.titan.view.autofit.AutofitTextView) bindings[4]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[39]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[38]
            , (androidx.appcompat.widget.Toolbar) bindings[36]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (androidx.viewpager.widget.ViewPager) bindings[33]
            );
        // Clears the layout tags that mapBindings used to locate each bound view, for the
        // superclass fields and then for the views kept here.
        this.centerTitleTv.setTag(null);
        this.intelligenceBtn.setTag(null);
        this.ivAnalyze.setTag(null);
        this.ivData.setTag(null);
        this.ivInformation.setTag(null);
        this.matchDetailBackIv.setTag(null);
        this.matchDetailGuestLogoIv.setTag(null);
        this.matchDetailGuestNameTv.setTag(null);
        this.matchDetailHomeLogoIv.setTag(null);
        this.matchDetailHomeNameTv.setTag(null);
        this.matchDetailNameTv.setTag(null);
        this.matchDetailOpenDateTv.setTag(null);
        this.matchDetailOpenTimeTv.setTag(null);
        this.matchDetailSocreTv.setTag(null);
        this.matchDetailStatusTv.setTag(null);
        // Slot 0 is the root CoordinatorLayout, and slot 1 the AppBarLayout inside it.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.mboundView0 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView12 = (com.velvoto.titan.view.autofit.AutofitTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (com.velvoto.titan.view.autofit.AutofitTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.tab1 = (android.widget.RelativeLayout) bindings[24];
        this.tab1.setTag(null);
        this.tab1Ico = (android.widget.ImageView) bindings[26];
        this.tab1Ico.setTag(null);
        this.tab2 = (android.widget.RelativeLayout) bindings[27];
        this.tab2.setTag(null);
        this.tab2Ico = (android.widget.ImageView) bindings[29];
        this.tab2Ico.setTag(null);
        this.tab3 = (android.widget.RelativeLayout) bindings[30];
        this.tab3.setTag(null);
        this.tab3Ico = (android.widget.ImageView) bindings[32];
        this.tab3Ico.setTag(null);
        this.tab4 = (android.widget.RelativeLayout) bindings[35];
        this.tab4.setTag(null);
        this.rlAnalyze.setTag(null);
        this.rlData.setTag(null);
        this.rlInformation.setTag(null);
        this.tv4.setTag(null);
        this.tv5.setTag(null);
        this.tv6.setTag(null);
        this.tvAnalyze.setTag(null);
        this.tvData.setTag(null);
        this.tvInformation.setTag(null);
        this.viewPager.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback27 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 8);
        mCallback30 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 11);
        mCallback28 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 9);
        mCallback25 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 6);
        mCallback26 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 7);
        mCallback23 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 4);
        mCallback24 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 5);
        mCallback21 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        mCallback29 = new com.velvoto.titan.generated.callback.ViewPagerConsumer(this, 10);
        mCallback20 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        mCallback22 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 3);
        // Runs after every view and callback field has been assigned, so the first executeBindings
        // pass finds them all set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites every other bit with just 0x40. Every mask tested in executeBindings
                // includes 0x40, so one pass refreshes all values and also reattaches the
                // listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set. Before the constructor's invalidateAll the field holds all 64
        // bits.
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
        // Only variable id 1 is known, and it is routed to setActivity. Any other id returns
        // false, so a caller can tell that this binding does not declare that variable.
        if (1 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity Activity) {
        // The field is written before the 0x20 bit is set, so the next executeBindings sees the
        // new activity. notifyPropertyChanged(1) reports the change with the same id that
        // setVariable accepts.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration: 0 matchIntelligenceBtn,
        // 1 data, 2 selectIndex, 3 fragments, 4 titleAlpha. Any other id returns false and
        // triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelMatchIntelligenceBtn((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeActivityViewModelData((androidx.lifecycle.MutableLiveData<com.velvoto.titan.bean.MatchTimelyBean.MatchBean>) object, fieldId);
            case 2 :
                return onChangeActivityViewModelSelectIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeActivityViewModelFragments((androidx.lifecycle.MutableLiveData<java.util.List<androidx.fragment.app.Fragment>>) object, fieldId);
            case 4 :
                return onChangeActivityViewModelTitleAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelMatchIntelligenceBtn(androidx.lifecycle.MutableLiveData<java.lang.Integer> ActivityViewModelMatchIntelligenceBtn, int fieldId) {
        // Only field id 0, the id a LiveData value change arrives with, marks the bit. Returning
        // true tells the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewModelData(androidx.lifecycle.MutableLiveData<com.velvoto.titan.bean.MatchTimelyBean.MatchBean> ActivityViewModelData, int fieldId) {
        // Bit 0x2 drives every team name, logo, score, status text and color, and the open date
        // and time.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewModelSelectIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ActivityViewModelSelectIndex, int fieldId) {
        // Bit 0x4 recomputes all six tab label colors and indicator visibilities together.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewModelFragments(androidx.lifecycle.MutableLiveData<java.util.List<androidx.fragment.app.Fragment>> ActivityViewModelFragments, int fieldId) {
        // Bit 0x8 rebuilds the pager adapter, together with the fragment manager read under the
        // same mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewModelTitleAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ActivityViewModelTitleAlpha, int fieldId) {
        // Bit 0x10 reapplies alpha to the three title views only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, 0 or false. A value reaches a view only through the apply
        // block whose mask matches the block that computed it, so these defaults show only when
        // the activity, view model or a LiveData value is null.
        java.lang.String activityViewModelDataHomeLogo = null;
        com.velvoto.titan.bean.MatchTimelyBean.MatchBean activityViewModelDataValue = null;
        kotlin.jvm.functions.Function2<java.lang.Integer, java.lang.Integer, kotlin.Unit> activityViewModelAppBarLatOffsetChange = null;
        androidx.lifecycle.MutableLiveData<com.velvoto.titan.bean.MatchTimelyBean.MatchBean> activityViewModelData = null;
        java.lang.String activityViewModelDataGuestName = null;
        java.lang.String activityViewModelDataGuestLogo = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> activityViewModelTitleAlpha = null;
        java.lang.String activityViewModelDataHomeName = null;
        java.lang.String activityViewModelDataMatchTime = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> activityViewModelMatchIntelligenceBtn = null;
        // mActivity is read once, so the whole pass uses one activity even if setActivity runs
        // meanwhile.
        com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> activityViewModelSelectIndex = null;
        com.velvoto.titan.mvvm.ui.match.matchdetail.MatchDetailViewModel activityViewModel = null;
        int activityViewModelMatchIntelligenceBtnUnboxed = 0;
        java.lang.String activityViewModelDataMatchName = null;
        java.lang.String activityViewModelDataStatusText = null;
        int activityViewModelDataStatusColor = 0;
        java.lang.String activityViewModelDataMatchScore = null;
        java.lang.String activityViewModelDataOpenDate = null;
        java.lang.String activityViewModelDataOpenTime = null;
        int activityViewModelSelectIndexUnboxed = 0;
        boolean selectIndexIs0 = false;
        boolean selectIndexIs1 = false;
        boolean selectIndexIs2 = false;
        boolean selectIndexIs3 = false;
        boolean selectIndexIs4 = false;
        boolean selectIndexIs5 = false;
        int tvAnalyzeColor = 0;
        int tvDataColor = 0;
        int tvInformationColor = 0;
        int tv4Color = 0;
        int tv5Color = 0;
        int tv6Color = 0;
        int ivAnalyzeVisibility = 0;
        int ivDataVisibility = 0;
        int ivInformationVisibility = 0;
        int tab1IcoVisibility = 0;
        int tab2IcoVisibility = 0;
        int tab3IcoVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.util.List<androidx.fragment.app.Fragment>> activityViewModelFragments = null;
        java.util.List<androidx.fragment.app.Fragment> activityViewModelFragmentsValue = null;
        java.lang.Float activityViewModelTitleAlphaValue = null;
        float activityViewModelTitleAlphaUnboxed = 0;
        androidx.fragment.app.FragmentManager activitySupportFragmentManager = null;

        // 0x7f is the union of bits 0x1 to 0x40, so any set bit needs the view model. A null
        // activity makes every later read null.
        if ((dirtyFlags & 0x7fL) != 0) {


                // read activity.viewModel
                activityViewModel = activity != null ? activity.getViewModel() : null;

            // 0x60 is the activity bit plus full refresh. appBarLatOffsetChange is read as a plain
            // property, not LiveData, so it is re-read only when the activity changes.
            if ((dirtyFlags & 0x60L) != 0) {

                    // read activity.viewModel.appBarLatOffsetChange
                    activityViewModelAppBarLatOffsetChange = activityViewModel != null ? activityViewModel.getAppBarLatOffsetChange() : null;
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    // read activity.viewModel.matchIntelligenceBtn
                    activityViewModelMatchIntelligenceBtn = activityViewModel != null ? activityViewModel.getMatchIntelligenceBtn() : null;

                    // Observes this LiveData under local id 0, replacing whatever was observed
                    // under that id before, for example after a new activity brings a new view
                    // model.
                    updateLiveDataRegistration(0, activityViewModelMatchIntelligenceBtn);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(activity.viewModel.matchIntelligenceBtn.getValue())
                    activityViewModelMatchIntelligenceBtnUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(activityViewModelMatchIntelligenceBtn != null ? activityViewModelMatchIntelligenceBtn.getValue() : null);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read activity.viewModel.data
                    activityViewModelData = activityViewModel != null ? activityViewModel.getData() : null;

                    // Registered under id 1, so later value changes come back through
                    // onChangeActivityViewModelData.
                    updateLiveDataRegistration(1, activityViewModelData);


                    // read activity.viewModel.data.getValue()
                    activityViewModelDataValue = activityViewModelData != null ? activityViewModelData.getValue() : null;


                // With no data value, the names, logos and match time stay null.
                if (activityViewModelDataValue != null) {
                    // read activity.viewModel.data.getValue().getGuestName()
                    activityViewModelDataGuestName = activityViewModelDataValue.getGuestName();
                    // read activity.viewModel.data.getValue().getMatchTime()
                    activityViewModelDataMatchTime = activityViewModelDataValue.getMatchTime();
                    // read activity.viewModel.data.getValue().getHomeName()
                    activityViewModelDataHomeName = activityViewModelDataValue.getHomeName();
                    // read activity.viewModel.data.getValue().getHomelogo()
                    activityViewModelDataHomeLogo = activityViewModelDataValue.getHomelogo();
                    // read activity.viewModel.data.getValue().getGuestlogo()
                    activityViewModelDataGuestLogo = activityViewModelDataValue.getGuestlogo();
                }


                    // read com.velvoto.titan.mvvm.ui.match.matchdetail.MatchDetailBindUtils.eventMatchName(activity.viewModel.data.getValue())
                    activityViewModelDataMatchName = com.velvoto.titan.mvvm.ui.match.matchdetail.MatchDetailBindUtils.eventMatchName(activityViewModelDataValue);
                    // read com.velvoto.titan.mvvm.ui.match.matchdetail.MatchDetailBindUtils.eventMatchStatus(activity.viewModel.data.getValue())
                    activityViewModelDataStatusText = com.velvoto.titan.mvvm.ui.match.matchdetail.MatchDetailBindUtils.eventMatchStatus(activityViewModelDataValue);
                    // read com.velvoto.titan.mvvm.ui.match.matchdetail.MatchDetailBindUtils.eventStatusColor(activity.viewModel.data.getValue())
                    activityViewModelDataStatusColor = com.velvoto.titan.mvvm.ui.match.matchdetail.MatchDetailBindUtils.eventStatusColor(activityViewModelDataValue);
                    // read com.velvoto.titan.mvvm.ui.match.matchdetail.MatchDetailBindUtils.eventMatchScore(activity.viewModel.data.getValue())
                    activityViewModelDataMatchScore = com.velvoto.titan.mvvm.ui.match.matchdetail.MatchDetailBindUtils.eventMatchScore(activityViewModelDataValue);
                    // read com.velvoto.titan.mvvm.ui.match.matchdetail.MatchDetailBindUtils.eventOpenData(activity.viewModel.data.getValue().getMatchTime())
                    activityViewModelDataOpenDate = com.velvoto.titan.mvvm.ui.match.matchdetail.MatchDetailBindUtils.eventOpenData(activityViewModelDataMatchTime);
                    // read com.velvoto.titan.mvvm.ui.match.matchdetail.MatchDetailBindUtils.eventOpenTime(activity.viewModel.data.getValue().getMatchTime())
                    activityViewModelDataOpenTime = com.velvoto.titan.mvvm.ui.match.matchdetail.MatchDetailBindUtils.eventOpenTime(activityViewModelDataMatchTime);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    // read activity.viewModel.selectIndex
                    activityViewModelSelectIndex = activityViewModel != null ? activityViewModel.getSelectIndex() : null;

                    // Registered under id 2, so a page or tab change written to selectIndex
                    // restyles the tabs on the next pass.
                    updateLiveDataRegistration(2, activityViewModelSelectIndex);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(activity.viewModel.selectIndex.getValue())
                    activityViewModelSelectIndexUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(activityViewModelSelectIndex != null ? activityViewModelSelectIndex.getValue() : null);


                    // For indexes 0 to 5, exactly one of the six flags is true. Any other index,
                    // for example 7 or -1, leaves all six false: every indicator is GONE and every
                    // label uses color_555555.
                    selectIndexIs1 = (activityViewModelSelectIndexUnboxed) == (1);
                    selectIndexIs0 = (activityViewModelSelectIndexUnboxed) == (0);
                    selectIndexIs3 = (activityViewModelSelectIndexUnboxed) == (3);
                    selectIndexIs2 = (activityViewModelSelectIndexUnboxed) == (2);
                    selectIndexIs5 = (activityViewModelSelectIndexUnboxed) == (5);
                    selectIndexIs4 = (activityViewModelSelectIndexUnboxed) == (4);
                if((dirtyFlags & 0x64L) != 0) {
                    if(selectIndexIs1) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000000L;
                    }
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(selectIndexIs0) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(selectIndexIs3) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(selectIndexIs2) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(selectIndexIs5) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(selectIndexIs4) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // selected tab text is drawn in color_222222, the others in color_555555
                    tvDataColor = selectIndexIs1 ? getColorFromResource(tvData, R.color.color_222222) : getColorFromResource(tvData, R.color.color_555555);
                    // Mapping: index 0 styles tvAnalyze and ivAnalyze, 1 tvData and ivData, 2
                    // tvInformation and ivInformation, 3 tv4 and tab1Ico, 4 tv5 and tab2Ico, 5 tv6
                    // and tab3Ico. These are the indexes the click handlers pass to tabSelect.
                    // Example: for index 4, tv5 gets color_222222, tab2Ico is VISIBLE, and the
                    // other five stay grey and GONE.
                    ivDataVisibility = (selectIndexIs1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    tvAnalyzeColor = selectIndexIs0 ? getColorFromResource(tvAnalyze, R.color.color_222222) : getColorFromResource(tvAnalyze, R.color.color_555555);
                    ivAnalyzeVisibility = (selectIndexIs0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    tv4Color = selectIndexIs3 ? getColorFromResource(tv4, R.color.color_222222) : getColorFromResource(tv4, R.color.color_555555);
                    tab1IcoVisibility = (selectIndexIs3) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    tvInformationColor = selectIndexIs2 ? getColorFromResource(tvInformation, R.color.color_222222) : getColorFromResource(tvInformation, R.color.color_555555);
                    ivInformationVisibility = (selectIndexIs2) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    tv6Color = selectIndexIs5 ? getColorFromResource(tv6, R.color.color_222222) : getColorFromResource(tv6, R.color.color_555555);
                    tab3IcoVisibility = (selectIndexIs5) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    tab2IcoVisibility = (selectIndexIs4) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    tv5Color = selectIndexIs4 ? getColorFromResource(tv5, R.color.color_222222) : getColorFromResource(tv5, R.color.color_555555);
            }
            // 0x68 covers fragments, the activity and full refresh, so the adapter's inputs are
            // read again whenever the list or the activity changes.
            if ((dirtyFlags & 0x68L) != 0) {

                    // read activity.viewModel.fragments
                    activityViewModelFragments = activityViewModel != null ? activityViewModel.getFragments() : null;

                    updateLiveDataRegistration(3, activityViewModelFragments);


                    // read activity.viewModel.fragments.getValue()
                    activityViewModelFragmentsValue = activityViewModelFragments != null ? activityViewModelFragments.getValue() : null;
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    // read activity.viewModel.titleAlpha
                    activityViewModelTitleAlpha = activityViewModel != null ? activityViewModel.getTitleAlpha() : null;

                    // Registered under id 4, so each titleAlpha update, such as one driven by app
                    // bar scrolling, reapplies the alpha.
                    updateLiveDataRegistration(4, activityViewModelTitleAlpha);


                    // read activity.viewModel.titleAlpha.getValue()
                    activityViewModelTitleAlphaValue = activityViewModelTitleAlpha != null ? activityViewModelTitleAlpha.getValue() : null;


                    // read androidx.databinding.ViewDataBinding.safeUnbox(activity.viewModel.titleAlpha.getValue())
                    activityViewModelTitleAlphaUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(activityViewModelTitleAlphaValue);
            }
            // The fragment manager is read under the same mask as fragments, so the adapter is
            // always built with the current activity's manager.
            if ((dirtyFlags & 0x68L) != 0) {

                    // read activity.supportFragmentManager
                    activitySupportFragmentManager = activity != null ? activity.getSupportFragmentManager() : null;
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // centerTitleTv and matchDetailSocreTv both show the match score text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.centerTitleTv, activityViewModelDataMatchScore);
            // Each logo call gets the team's logo string plus the match_icon_default drawable as a
            // third argument; both logos use the same drawable.
            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrc(this.matchDetailGuestLogoIv, activityViewModelDataGuestLogo, getDrawableFromResource(this.matchDetailGuestLogoIv, R.drawable.match_icon_default));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchDetailGuestNameTv, activityViewModelDataGuestName);
            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrc(this.matchDetailHomeLogoIv, activityViewModelDataHomeLogo, getDrawableFromResource(this.matchDetailHomeLogoIv, R.drawable.match_icon_default));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchDetailHomeNameTv, activityViewModelDataHomeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchDetailNameTv, activityViewModelDataMatchName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchDetailOpenDateTv, activityViewModelDataOpenDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchDetailOpenTimeTv, activityViewModelDataOpenTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchDetailSocreTv, activityViewModelDataMatchScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchDetailStatusTv, activityViewModelDataStatusText);
            // eventStatusColor returns a color int that goes straight to setTextColor, so it must
            // be a resolved color, not a resource id.
            this.matchDetailStatusTv.setTextColor(activityViewModelDataStatusColor);
            // mboundView12 and mboundView14 repeat the home and guest names; these are the copies
            // that fade with titleAlpha.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, activityViewModelDataHomeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, activityViewModelDataGuestName);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The same alpha goes to the center title and both name copies, so they fade in and
            // out together.
            com.dalnebex.rhine.binding.ViewBindingKt.setAlpha(this.centerTitleTv, activityViewModelTitleAlphaUnboxed);
            com.dalnebex.rhine.binding.ViewBindingKt.setAlpha(this.mboundView12, activityViewModelTitleAlphaUnboxed);
            com.dalnebex.rhine.binding.ViewBindingKt.setAlpha(this.mboundView14, activityViewModelTitleAlphaUnboxed);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The Integer goes straight in as a visibility, so the view model must hold
            // View.VISIBLE, INVISIBLE or GONE.
            this.intelligenceBtn.setVisibility(activityViewModelMatchIntelligenceBtnUnboxed);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // All twelve writes run together under the selectIndex mask, so the tab row never
            // shows a mix of old and new selection.
            this.ivAnalyze.setVisibility(ivAnalyzeVisibility);
            this.ivData.setVisibility(ivDataVisibility);
            this.ivInformation.setVisibility(ivInformationVisibility);
            this.tab1Ico.setVisibility(tab1IcoVisibility);
            this.tab2Ico.setVisibility(tab2IcoVisibility);
            this.tab3Ico.setVisibility(tab3IcoVisibility);
            this.tv4.setTextColor(tv4Color);
            this.tv5.setTextColor(tv5Color);
            this.tv6.setTextColor(tv6Color);
            this.tvAnalyze.setTextColor(tvAnalyzeColor);
            this.tvData.setTextColor(tvDataColor);
            this.tvInformation.setTextColor(tvInformationColor);
        }
        // Runs only on a full refresh. setActivity does not reattach listeners because every
        // callback reads mActivity when the event fires, not when it is attached.
        if ((dirtyFlags & 0x40L) != 0) {

            // Each setOnClickEvent call gets a null Long as its last argument.
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.matchDetailBackIv, this.mCallback22, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.matchDetailGuestLogoIv, this.mCallback21, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.matchDetailHomeLogoIv, this.mCallback20, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.tab1, this.mCallback26, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.tab2, this.mCallback27, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.tab3, this.mCallback28, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.tab4, this.mCallback30, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.rlAnalyze, this.mCallback23, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.rlData, this.mCallback24, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.rlInformation, this.mCallback25, (java.lang.Long) null);
            // mCallback29 forwards page changes to _internalCallbackAccept1 with source id 10.
            com.dalnebex.rhine.binding.support.ViewPagerBindingKt.bindOnPageChangeListener(this.viewPager, mCallback29);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The offset function can be null when there is no activity or view model; it is
            // passed unchanged.
            com.velvoto.titan.mvvm.bind.AppbarLayoutBindKt.setOffsetChange(this.mboundView0, activityViewModelAppBarLatOffsetChange);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The adapter gets the fragment manager and the fragment list, either of which can be
            // null when the activity, view model or LiveData value is missing.
            com.dalnebex.rhine.binding.support.ViewPagerBindingKt.bindViewPagerAdapter(this.viewPager, activitySupportFragmentManager, activityViewModelFragmentsValue, 2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the consumer in the constructor. Id 10 never reaches this
        // switch because it belongs to the pager consumer, and an unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityNotNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;

                activityNotNull = (activity) != (null);
                // A click that arrives before setActivity, or after the activity is set to null,
                // is dropped without error.
                if (activityNotNull) {

                    // Reached from the home logo, through mCallback20.
                    activity.clickHomeIcon();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityNotNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;

                activityNotNull = (activity) != (null);
                if (activityNotNull) {

                    // Reached from the guest logo, through mCallback21.
                    activity.clickGuestIcon();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity != null
                boolean activityNotNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;

                activityNotNull = (activity) != (null);
                if (activityNotNull) {

                    // Reached from the back icon, through mCallback22, and closes the activity.
                    activity.finish();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activity != null
                boolean activityNotNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;

                activityNotNull = (activity) != (null);
                if (activityNotNull) {

                    // Reached from rlAnalyze; index 0 matches the styling that executeBindings
                    // gives tvAnalyze and ivAnalyze.
                    activity.tabSelect(0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // activity != null
                boolean activityNotNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;

                activityNotNull = (activity) != (null);
                if (activityNotNull) {

                    // Reached from rlData; index 1 matches the tvData and ivData styling.
                    activity.tabSelect(1);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // activity != null
                boolean activityNotNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;

                activityNotNull = (activity) != (null);
                if (activityNotNull) {

                    // Reached from rlInformation; index 2 matches the tvInformation and
                    // ivInformation styling.
                    activity.tabSelect(2);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // activity != null
                boolean activityNotNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;

                activityNotNull = (activity) != (null);
                if (activityNotNull) {

                    // Reached from tab1; index 3 matches the tv4 and tab1Ico styling.
                    activity.tabSelect(3);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // activity != null
                boolean activityNotNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;

                activityNotNull = (activity) != (null);
                if (activityNotNull) {

                    // Reached from tab2; index 4 matches the tv5 and tab2Ico styling.
                    activity.tabSelect(4);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // activity != null
                boolean activityNotNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;

                activityNotNull = (activity) != (null);
                if (activityNotNull) {

                    // Reached from tab3; index 5 matches the tv6 and tab3Ico styling.
                    activity.tabSelect(5);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // activity != null
                boolean activityNotNull = false;
                // activity
                com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;

                activityNotNull = (activity) != (null);
                if (activityNotNull) {

                    // Reached from tab4, source id 11. It calls a send action rather than
                    // tabSelect, so no tab styling follows from this click.
                    activity.eventSendIntelligence();
                }
                break;
            }
        }
    }
    /**
     * Only one pager consumer exists, so sourceId is not checked; every call, with id 10, takes
     * the same path.
     */
    @Override
    public final void _internalCallbackAccept1(int sourceId , java.lang.Integer callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityNotNull = false;
        // activity
        com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity activity = mActivity;

        activityNotNull = (activity) != (null);
        if (activityNotNull) {

            // The Integer from the ViewPagerConsumer is forwarded unchanged and may be null.
            // Nothing is forwarded when no activity is set.
            activity.eventViewPageChange(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
