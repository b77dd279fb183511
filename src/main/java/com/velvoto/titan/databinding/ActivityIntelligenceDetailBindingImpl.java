/*
 * Binds the intelligence detail layout to an IntelligenceDetailActivity and its view model. Views
 * are looked up once into a 64-slot array by the index table in the static block, and eight click
 * callbacks are made once. State lives in mDirtyFlags: onFieldChange sets bits 0 to 5 when one of
 * six LiveData values changes, setActivity sets bit 6 and invalidateAll sets bit 7.
 * executeBindings takes and clears the bits under the lock, rereads and re-registers all six
 * LiveData, then updates only the view groups whose mask meets a set bit; clicks return through
 * _internalCallbackAccept to the activity.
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
 * Concrete binding: the buttons and panels call the activity's event methods; the countdown texts
 * follow the view model's deadline hour, minute and second; the author, match, content, price and
 * recommendations follow the loaded post (intelligenceDetailEntity, recEntity, deadlineLong).
 */
public class ActivityIntelligenceDetailBindingImpl extends ActivityIntelligenceDetailBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    /**
     * There are no included layouts, so mapBindings places views by sViewsWithIds alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array; slot 0 is left for the root,
        // which the constructor reads as mboundView0, so slots run from 1 to 63 and the array
        // needs 64 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.constraintLayout2, 2);
        sViewsWithIds.put(R.id.dateTv, 3);
        sViewsWithIds.put(R.id.discountPriceTv, 4);
        sViewsWithIds.put(R.id.highDataTv, 5);
        sViewsWithIds.put(R.id.imageView2, 6);
        sViewsWithIds.put(R.id.imageView3, 7);
        sViewsWithIds.put(R.id.imageView4, 8);
        sViewsWithIds.put(R.id.imageView5, 9);
        sViewsWithIds.put(R.id.imageView6, 10);
        sViewsWithIds.put(R.id.inetlelligenceDetailDeadLineTipHourSplitTv, 11);
        sViewsWithIds.put(R.id.inetlelligenceDetailDeadLineTipHourTv, 12);
        sViewsWithIds.put(R.id.inetlelligenceDetailDeadLineTipMinSplitTv, 13);
        sViewsWithIds.put(R.id.inetlelligenceDetailDeadLineTipMinTv, 14);
        sViewsWithIds.put(R.id.inetlelligenceDetailDeadLineTipSecTv, 15);
        sViewsWithIds.put(R.id.inetlelligenceDetailDeadLineTipTv, 16);
        sViewsWithIds.put(R.id.intelligenceDetailBetLyt, 17);
        sViewsWithIds.put(R.id.intelligenceDetailContentImgsLyt, 18);
        sViewsWithIds.put(R.id.intelligenceDetailContentLyt, 19);
        sViewsWithIds.put(R.id.intelligenceDetailContentTv, 20);
        sViewsWithIds.put(R.id.intelligenceDetailFollowBtn, 21);
        sViewsWithIds.put(R.id.intelligenceDetailFreeLyt, 22);
        sViewsWithIds.put(R.id.intelligenceDetailHeaderLyt, 23);
        sViewsWithIds.put(R.id.intelligenceDetailLevelIv, 24);
        sViewsWithIds.put(R.id.intelligenceDetailMatchDateTv, 25);
        sViewsWithIds.put(R.id.intelligenceDetailMatchGuestIv, 26);
        sViewsWithIds.put(R.id.intelligenceDetailMatchGuestTv, 27);
        sViewsWithIds.put(R.id.intelligenceDetailMatchHomeIv, 28);
        sViewsWithIds.put(R.id.intelligenceDetailMatchHomeTv, 29);
        sViewsWithIds.put(R.id.intelligenceDetailMatchLyt, 30);
        sViewsWithIds.put(R.id.intelligenceDetailMatchTimeTv, 31);
        sViewsWithIds.put(R.id.intelligenceDetailPayBtn, 32);
        sViewsWithIds.put(R.id.intelligenceDetailRecomm, 33);
        sViewsWithIds.put(R.id.intelligenceDetailRecomm01Tv, 34);
        sViewsWithIds.put(R.id.intelligenceDetailRecomm02Tv, 35);
        sViewsWithIds.put(R.id.intelligenceDetailRecomm03Tv, 36);
        sViewsWithIds.put(R.id.intelligenceDetailRecommLyt01, 37);
        sViewsWithIds.put(R.id.intelligenceDetailRecommLyt02, 38);
        sViewsWithIds.put(R.id.intelligenceDetailRecommLyt03, 39);
        sViewsWithIds.put(R.id.intelligenceDetailReportLyt, 40);
        sViewsWithIds.put(R.id.intelligenceDetailScoreTv, 41);
        sViewsWithIds.put(R.id.intelligenceHeadeIv, 42);
        sViewsWithIds.put(R.id.intelligenceNameIv, 43);
        sViewsWithIds.put(R.id.loseFundTv, 44);
        sViewsWithIds.put(R.id.recentDataTv, 45);
        sViewsWithIds.put(R.id.relativeLayout, 46);
        sViewsWithIds.put(R.id.sendInetlligenceBetDCZQLyt, 47);
        sViewsWithIds.put(R.id.sendInetlligenceBetJCLQLyt, 48);
        sViewsWithIds.put(R.id.sendInetlligenceBetJCZQLyt, 49);
        sViewsWithIds.put(R.id.sendIntelligenceBetDCZQ, 50);
        sViewsWithIds.put(R.id.sendIntelligenceBetDCZQGuestLyt, 51);
        sViewsWithIds.put(R.id.sendIntelligenceBetDCZQHomeLyt, 52);
        sViewsWithIds.put(R.id.sendIntelligenceBetJCLQTab, 53);
        sViewsWithIds.put(R.id.sendIntelligenceBetJCZQ, 54);
        sViewsWithIds.put(R.id.sendIntelligenceDCZQGuestTv, 55);
        sViewsWithIds.put(R.id.sendIntelligenceDCZQHomeTv, 56);
        sViewsWithIds.put(R.id.textView10, 57);
        sViewsWithIds.put(R.id.textView3, 58);
        sViewsWithIds.put(R.id.textView5, 59);
        sViewsWithIds.put(R.id.textView6, 60);
        sViewsWithIds.put(R.id.textView7, 61);
        sViewsWithIds.put(R.id.textView8, 62);
        sViewsWithIds.put(R.id.timeTv, 63);
    }
    // views
    @NonNull
    private final android.view.ViewGroup mboundView0;
    /**
     * One click callback per clickable view; each carries the id, 1 to 8, that
     * _internalCallbackAccept switches on.
     */
    @NonNull
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback1;
    @NonNull
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback2;
    @NonNull
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback3;
    @NonNull
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback4;
    @NonNull
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback5;
    @NonNull
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback6;
    @NonNull
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback7;
    @NonNull
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback8;

    /**
     * Public entry: maps the views under root first, then the private constructor casts each slot.
     */
    public ActivityIntelligenceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 64 is the size of the bindings array: the root plus the 63 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the slot numbers of sViewsWithIds, because each slot's view is passed
     * as the matching superclass argument.
     */
    private ActivityIntelligenceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields: the deadline hour, minute and second LiveData at 0, 1 and 2, the post
        // at 3, the recommendations at 4 and the remaining time at 5.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (com.velvoto.titan.view.autofit.AutofitTextView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (com.velvoto.titan.view.autofit.AutofitTextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatButton) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.RelativeLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (android.widget.TableLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (android.widget.TableLayout) bindings[53]
            , (android.widget.TableLayout) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[63]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // Clears the root's tag, then setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        mCallback2 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        mCallback3 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 3);
        mCallback4 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 4);
        mCallback5 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 5);
        mCallback6 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 6);
        mCallback7 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 7);
        mCallback8 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 8);
        // Schedules the first bind; see invalidateAll for what flag 7 triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 7 alone and replaces any pending bits, yet still rebinds every view,
                // since every mask in executeBindings includes 0x80: with 0x80 the test against
                // 0xff passes, the click listeners are set, and 0xc1, 0xc2, 0xc4, 0xc8, 0xe8 and
                // 0xd0 all share the 0x80 bit.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is set, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the activity variable is accepted; any other id returns false, and a value of the
        // wrong type fails the cast with a ClassCastException.
        if (com.velvoto.titan.BR.activity == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail.IntelligenceDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail.IntelligenceDetailActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Flag 6 meets every text and visibility mask (0xc1 through 0xe8) but not the click
            // mask 0x80, so a new activity rereads the view model's LiveData without setting the
            // click listeners again.
            mDirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged tells observers of this binding about the new activity;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(com.velvoto.titan.BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Indexes match the updateLiveDataRegistration calls in executeBindings; field id 0 means
        // the LiveData value changed.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId <= 5) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true tells the binding that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are taken and cleared under the lock, a change that arrives while
            // views are being set lands in a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mActivity is read once into a local, so the whole pass works from one activity even if
        // setActivity runs meanwhile.
        com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail.IntelligenceDetailActivity activity = mActivity;
        androidx.lifecycle.MutableLiveData<java.lang.String> activityViewModelDeadlineHour = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> activityViewModelDeadlineMin = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> activityViewModelDeadlineSec = null;
        androidx.lifecycle.MutableLiveData<com.velvoto.titan.mvvm.entity.IntelligenceDetailBeanEntity> activityViewModelIntelligenceDetailEntity = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.velvoto.titan.mvvm.entity.IntelligenceRecommentEntity>> activityViewModelRecEntity = null;
        androidx.lifecycle.MutableLiveData<java.lang.Long> activityViewModelDeadlineLong = null;
        com.velvoto.titan.mvvm.entity.One one = null;
        com.velvoto.titan.mvvm.entity.Match oneMatch = null;
        com.velvoto.titan.mvvm.entity.IntelligenceDetailStat oneStat = null;
        java.util.List<com.velvoto.titan.mvvm.entity.IntelligenceRecommentEntity> recEntity = null;
        java.lang.Integer oneAmount = null;

        // Any set bit rereads all six LiveData, so the six registrations are refreshed together
        // whichever bit caused the pass.
        if ((dirtyFlags & 0xffL) != 0) {

                    // read activity.viewModel
                    com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail.IntelligenceDetailViewModel activityViewModel = (activity != null) ? activity.getViewModel() : null;
                    // read activity.viewModel.deadlineHour, deadlineMin, deadlineSec, intelligenceDetailEntity, recEntity, deadlineLong
                    activityViewModelDeadlineHour = (activityViewModel != null) ? activityViewModel.getDeadlineHour() : null;
                    activityViewModelDeadlineMin = (activityViewModel != null) ? activityViewModel.getDeadlineMin() : null;
                    activityViewModelDeadlineSec = (activityViewModel != null) ? activityViewModel.getDeadlineSec() : null;
                    activityViewModelIntelligenceDetailEntity = (activityViewModel != null) ? activityViewModel.getIntelligenceDetailEntity() : null;
                    activityViewModelRecEntity = (activityViewModel != null) ? activityViewModel.getRecEntity() : null;
                    activityViewModelDeadlineLong = (activityViewModel != null) ? activityViewModel.getDeadlineLong() : null;
                    // The index passed here is the localFieldId that onFieldChange receives, so 0
                    // to 5 must stay in step with the flag mapping at the end of the class.
                    updateLiveDataRegistration(0, activityViewModelDeadlineHour);
                    updateLiveDataRegistration(1, activityViewModelDeadlineMin);
                    updateLiveDataRegistration(2, activityViewModelDeadlineSec);
                    updateLiveDataRegistration(3, activityViewModelIntelligenceDetailEntity);
                    updateLiveDataRegistration(4, activityViewModelRecEntity);
                    updateLiveDataRegistration(5, activityViewModelDeadlineLong);
                    // read activity.viewModel.intelligenceDetailEntity.getValue().one, .one.match, .one.stat
                    com.velvoto.titan.mvvm.entity.IntelligenceDetailBeanEntity detail = (activityViewModelIntelligenceDetailEntity != null) ? activityViewModelIntelligenceDetailEntity.getValue() : null;
                    one = (detail != null) ? detail.getOne() : null;
                    oneMatch = (one != null) ? one.getMatch() : null;
                    oneStat = (one != null) ? one.getStat() : null;
                    // oneAmount is read here, outside the masked blocks, because both the price
                    // text (0xc8) and the pay button text (0xe8) need it.
                    oneAmount = (one != null) ? one.getAmount() : null;
                    // read activity.viewModel.recEntity.getValue()
                    recEntity = (activityViewModelRecEntity != null) ? activityViewModelRecEntity.getValue() : null;
        }
        // Click listeners are set only on flag 7, the full invalidation the constructor asks for,
        // since the callbacks are final and need no update afterward.
        if ((dirtyFlags & 0x80L) != 0) {

            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.intelligenceDetailPayBtn, mCallback1, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.intelligenceDetailReportLyt, mCallback2, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.intelligenceHeadeIv, mCallback3, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.intelligenceDetailFollowBtn, mCallback4, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.intelligenceDetailMatchLyt, mCallback5, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.intelligenceDetailRecommLyt01, mCallback6, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.intelligenceDetailRecommLyt02, mCallback7, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.intelligenceDetailRecommLyt03, mCallback8, (java.lang.Long) null);
        }
        // Each countdown text refreshes on its own LiveData bit (0x1, 0x2 or 0x4), or on a new
        // activity or full bind (0xc0).
        if ((dirtyFlags & 0xc1L) != 0) {

            // If the view model has not yet posted a value, getValue() is null and the text is
            // cleared.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inetlelligenceDetailDeadLineTipHourTv, (activityViewModelDeadlineHour != null) ? activityViewModelDeadlineHour.getValue() : null);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inetlelligenceDetailDeadLineTipMinTv, (activityViewModelDeadlineMin != null) ? activityViewModelDeadlineMin.getValue() : null);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inetlelligenceDetailDeadLineTipSecTv, (activityViewModelDeadlineSec != null) ? activityViewModelDeadlineSec.getValue() : null);
        }
        // 0x8 is the post, and 0xc0 adds the activity and a full bind; the whole author, match and
        // post block is reset together whenever the post value changes.
        if ((dirtyFlags & 0xc8L) != 0) {

            // the author: avatar, name, level, record tags and the follow button (not on one's own post)
            java.lang.String oneStatTagRecent = (oneStat != null) ? oneStat.getTag_recent() : null;
            java.lang.String oneStatTagHigh = (oneStat != null) ? oneStat.getTag_high() : null;
            // The avatar is loaded as a circle with 0 as the last argument; the match logos below
            // use setImageSrc with a null Drawable.
            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrcCricle(this.intelligenceHeadeIv, (one != null) ? one.getIcon() : null, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.intelligenceNameIv, (one != null) ? one.getNick_name() : null);
            this.intelligenceDetailLevelIv.setImageResource(IntelligenceBindUtil.showLevelIcon((one != null) ? one.getLevel_code() : null));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recentDataTv, oneStatTagRecent);
            // Only null hides a tag; an empty string leaves the view visible with no text.
            this.recentDataTv.setVisibility((oneStatTagRecent == null) ? android.view.View.GONE : android.view.View.VISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.highDataTv, oneStatTagHigh);
            this.highDataTv.setVisibility((oneStatTagHigh == null) ? android.view.View.GONE : android.view.View.VISIBLE);
            this.intelligenceDetailFollowBtn.setBackgroundResource(IntelligenceBindUtil.showIsFollowBg((one != null) ? one.getFollowed() : null));
            // Whether the follow button shows depends only on the post's user id, as judged by
            // IntelligenceBindUtil.showFollowBtn.
            this.intelligenceDetailFollowBtn.setVisibility(IntelligenceBindUtil.showFollowBtn((one != null) ? one.getUser_id() : null) ? android.view.View.VISIBLE : android.view.View.GONE);
            // the match: teams, logos, date and kick-off
            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrc(this.intelligenceDetailMatchHomeIv, (oneMatch != null) ? oneMatch.getHomeLogo() : null, (android.graphics.drawable.Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.intelligenceDetailMatchHomeTv, (oneMatch != null) ? oneMatch.getHomeName() : null);
            // The match date and kick-off time come from the same matchTime value, split by
            // eventOpenData and eventOpenTime; dateTv and timeTv do the same with the post's
            // create_date.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.intelligenceDetailMatchDateTv, IntelligenceBindUtil.eventOpenData((oneMatch != null) ? oneMatch.getMatchTime() : null));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.intelligenceDetailMatchTimeTv, IntelligenceBindUtil.eventOpenTime((oneMatch != null) ? oneMatch.getMatchTime() : null));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.intelligenceDetailMatchGuestTv, (oneMatch != null) ? oneMatch.getGuestName() : null);
            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrc(this.intelligenceDetailMatchGuestIv, (oneMatch != null) ? oneMatch.getGuestLogo() : null, (android.graphics.drawable.Drawable) null);
            // the post: title, publishing time, content (empty until bought) and its pictures
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, (one != null) ? one.getTitle() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTv, IntelligenceBindUtil.eventOpenData((one != null) ? one.getCreate_date() : null));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, IntelligenceBindUtil.eventOpenTime((one != null) ? one.getCreate_date() : null));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.intelligenceDetailContentTv, (one != null) ? one.getContent() : null);
            // showImagesLyt returns the visibility value itself, unlike the boolean helpers whose
            // results are turned into VISIBLE or GONE here.
            this.intelligenceDetailContentImgsLyt.setVisibility(IntelligenceBindUtil.showImagesLyt((one != null) ? one.getImg_list() : null));
            // the bets of the post's play type, and the refund notice of an unbought paid post
            java.util.List<com.velvoto.titan.mvvm.entity.BetRecord> oneBetRecordList = (one != null) ? one.getBetRecordList() : null;
            // Each bet panel is shown when isShowBetInDetail accepts the bet list for that panel's
            // play-type code.
            this.sendInetlligenceBetJCZQLyt.setVisibility(IntelligenceBindUtil.isShowBetInDetail(oneBetRecordList, "jczq") ? android.view.View.VISIBLE : android.view.View.GONE);
            this.sendInetlligenceBetDCZQLyt.setVisibility(IntelligenceBindUtil.isShowBetInDetail(oneBetRecordList, "dczq") ? android.view.View.VISIBLE : android.view.View.GONE);
            this.sendInetlligenceBetJCLQLyt.setVisibility(IntelligenceBindUtil.isShowBetInDetail(oneBetRecordList, "jclq") ? android.view.View.VISIBLE : android.view.View.GONE);
            // isShowFund weighs the info type, the paid state and the lose-refund value together.
            this.intelligenceDetailFreeLyt.setVisibility(IntelligenceBindUtil.isShowFund((one != null) ? one.getInfo_type() : null, (one != null) ? one.getPaid() : null, (one != null) ? one.getLose_refund() : null) ? android.view.View.VISIBLE : android.view.View.GONE);
            // the price bar, shown while the post still has to be bought
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountPriceTv, IntelligenceBindUtil.showAmount(oneAmount));
            // The price bar needs five values from two objects; with no post loaded, each of them
            // is passed as null.
            this.constraintLayout.setVisibility(IntelligenceBindUtil.isNeedPaid((one != null) ? one.getInfo_type() : null, (one != null) ? one.getPaid() : null, (one != null) ? one.getUser_id() : null, (oneMatch != null) ? oneMatch.getMatchStatus() : null, (one != null) ? one.getMatch_type() : null) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // 0xe8 joins bit 3 (the post, for the amount) and bit 5 (deadlineLong), so the pay button
        // text follows either of them: a change of deadlineLong alone sets 0x20 and updates this
        // text and nothing else.
        if ((dirtyFlags & 0xe8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.intelligenceDetailPayBtn, IntelligenceBindUtil.payBtnText(oneAmount, (activityViewModelDeadlineLong != null) ? activityViewModelDeadlineLong.getValue() : null));
        }
        // 0xd0 is bit 4, the recommendations, plus the activity and full-bind bits.
        if ((dirtyFlags & 0xd0L) != 0) {

            // showRec receives the slot's layout and the slot's index, 0 to 2, into recEntity, and
            // returns the text for that slot.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.intelligenceDetailRecomm01Tv, IntelligenceBindUtil.showRec(this.intelligenceDetailRecommLyt01, 0, recEntity));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.intelligenceDetailRecomm02Tv, IntelligenceBindUtil.showRec(this.intelligenceDetailRecommLyt02, 1, recEntity));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.intelligenceDetailRecomm03Tv, IntelligenceBindUtil.showRec(this.intelligenceDetailRecommLyt03, 2, recEntity));
        }
    }
    // callback impls
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // Read once, so every case uses the same snapshot of the activity; nothing happens while
        // no activity is set.
        com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail.IntelligenceDetailActivity activity = mActivity;
        if (activity == null) {
            return;
        }
        // sourceId is the id each ViewClickConsumer was built with in the constructor; any other
        // id does nothing.
        switch(sourceId) {

            case 1: {
                // Each case calls one event method of the activity; the clicked view,
                // callbackArg_0, is not used.
                activity.eventPayBtn();
                break;
            }
            case 2: {
                activity.eventReport();
                break;
            }
            case 3: {
                activity.eventAvater();
                break;
            }
            case 4: {
                activity.eventFollow();
                break;
            }
            case 5: {
                activity.eventMatch();
                break;
            }
            // Ids 6 to 8 belong to the three recommendation layouts and pass the slot index 0 to
            // 2, the same index showRec used to fill them.
            case 6: {
                activity.eventRec(0);
                break;
            }
            case 7: {
                activity.eventRec(1);
                break;
            }
            case 8: {
                activity.eventRec(2);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.viewModel.deadlineHour
        flag 1 (0x2L): activity.viewModel.deadlineMin
        flag 2 (0x4L): activity.viewModel.deadlineSec
        flag 3 (0x8L): activity.viewModel.intelligenceDetailEntity
        flag 4 (0x10L): activity.viewModel.recEntity
        flag 5 (0x20L): activity.viewModel.deadlineLong
        flag 6 (0x40L): activity
        flag 7 (0x80L): null
    flag mapping end*/
}

