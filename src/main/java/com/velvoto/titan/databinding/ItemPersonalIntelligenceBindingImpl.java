/*
 * Binds one PersonalIntelligenceEntity to a list-item layout. It fills texts for the nickname,
 * title, price, dates, stat tags and match summary, and chooses which icons to show from the
 * entity's betWin, info_type, paid and lose_refund values. setData and setItemEvent store a value,
 * raise a dirty bit under the object lock and request a rebind; executeBindings later takes and
 * clears the bits, derives every display value and pushes it to the views. Inside executeBindings,
 * a local copy of the bits gains extra flags that record which branch each condition took, so
 * later blocks read only the fields that branch needs. Clicks on the match layout reach
 * _internalCallbackAccept, which forwards the current data and item event to IntelligenceBindUtil.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil;

/**
 * Holds the views that the base binding has no fields for, plus one click callback. All pending
 * work is tracked in mDirtyFlags: bit 0x1 marks new data, 0x2 a new item event and 0x4 a full
 * invalidation.
 */
public class ItemPersonalIntelligenceBindingImpl extends ItemPersonalIntelligenceBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the match layout id to bindings slot 17, the only view registered here by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.itemIntelligenceMatchLyt, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final com.velvoto.titan.view.autofit.AutofitTextView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    /**
     * mboundView12 is visible only when betWin is TRUE and mboundView13 only when it is FALSE;
     * both stay gone while betWin is null.
     */
    @NonNull
    private final android.widget.ImageView mboundView13;
    /**
     * Receives the single match summary string built by IntelligenceBindUtil.showMatchAllInfo.
     */
    @NonNull
    private final com.velvoto.titan.view.autofit.AutofitTextView mboundView16;
    // listeners
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback60;

    /**
     * Resolves the 18 view slots from the inflated root, then hands the array to the private
     * constructor.
     */
    public ItemPersonalIntelligenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemPersonalIntelligenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered, which is why onFieldChange can always
        // return false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag of every captured view except the slot-17 layout, which was registered by
        // id.
        this.highDataTv.setTag(null);
        this.itemContentTv.setTag(null);
        this.itemDateTv.setTag(null);
        this.itemFreeIv.setTag(null);
        this.itemLookIv.setTag(null);
        this.itemMatchIntelligenceLyt.setTag(null);
        this.itemTgoldTv.setTag(null);
        this.itemTimeTv.setTag(null);
        this.matchIntelligenceAvaterIv.setTag(null);
        this.matchIntelligenceLevelIv.setTag(null);
        // Views that have no field in the base binding are captured here into the mboundView
        // fields.
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.velvoto.titan.view.autofit.AutofitTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView16 = (com.velvoto.titan.view.autofit.AutofitTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.recentDataTv.setTag(null);
        this.textView2.setTag(null);
        // Tags the root with this binding so a later bind call on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback60 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        // Schedules the first full pass with bit 0x4, which is also the only kind of pass that
        // attaches mCallback60 as the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending 0x1 and 0x2 bits are dropped; nothing is
                // skipped, because 0x4 passes every test against mask 0x5.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending until executeBindings clears it, including 0x2
            // from setItemEvent, which no binding block reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one setData or setItemEvent passes to notifyPropertyChanged, and any
        // other id is reported with false. A non-entity value for id 4 throws ClassCastException
        // at the cast.
        if (4 == variableId) {
            setData((com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity) variable);
        }
        else if (9 == variableId) {
            setItemEvent((com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity Data) {
        // Only the dirty bit is guarded by the lock; the views are not touched here but later, in
        // executeBindings.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setItemEvent(@Nullable com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity> ItemEvent) {
        // Only bit 0x2 is raised, and no binding block tests it. The click path reads mItemEvent
        // at click time, so a new consumer takes effect without a redraw.
        this.mItemEvent = ItemEvent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered in the constructor, there is no field change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter called during binding raises fresh
        // bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity data = mData;
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity> itemEvent = mItemEvent;
        java.lang.Boolean dataBetWin = null;
        boolean dataBetWinNotNull = false;
        boolean dataBetWinNull = false;
        java.lang.String statTagHigh = null;
        java.lang.String dataNickName = null;
        java.lang.String priceText = null;
        java.lang.String dataTitle = null;
        java.lang.String matchAllInfo = null;
        int levelIcon = 0;
        java.lang.String statTagRecent = null;
        int highDataVisibility = 0;
        java.lang.String openTime = null;
        int recentDataVisibility = 0;
        java.lang.String dataIcon = null;
        java.lang.String openDate = null;
        boolean dataPaid = false;
        boolean dataLoseRefund = false;
        boolean betWinFalse = false;
        int betWinVisibility = 0;
        boolean infoTypeIsOne = false;
        boolean showFund = false;
        boolean infoTypeIsZero = false;
        int betLostVisibility = 0;
        int freeVisibility = 0;
        int fundVisibility = 0;
        boolean notPaid = false;
        int lookVisibility = 0;
        boolean noRefund = false;
        int tgoldVisibility = 0;


        // Bit 0x1 (new data) or 0x4 (full refresh) makes every data-derived value be recomputed; a
        // lone 0x2 skips all of it.
        if ((dirtyFlags & 0x5L) != 0) {
            int dataAmount = 0;
            int dataMatchType = 0;
            java.lang.String dataLevelCode = null;
            com.velvoto.titan.mvvm.entity.PersonalIntelligenceStat dataStat = null;
            com.velvoto.titan.mvvm.entity.PersonalIntelligenceMatch dataMatch = null;
            long dataCreateDate = 0;

                // With null data every value keeps its default: amount 0, a null level code and
                // create date 0 still go through the IntelligenceBindUtil formatters.
                if (data != null) {
                    // read data.nick_name
                    dataNickName = data.getNick_name();
                    // read data.betWin
                    dataBetWin = data.getBetWin();
                    // read data.amount
                    dataAmount = data.getAmount();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.match_type
                    dataMatchType = data.getMatch_type();
                    // read data.level_code
                    dataLevelCode = data.getLevel_code();
                    // read data.stat
                    dataStat = data.getStat();
                    // read data.match
                    dataMatch = data.getMatch();
                    // read data.create_date
                    dataCreateDate = data.getCreate_date();
                    // read data.icon
                    dataIcon = data.getIcon();
                }


                // read data.betWin != null
                dataBetWinNotNull = (dataBetWin) != (null);
                // read data.betWin == null
                dataBetWinNull = (dataBetWin) == (null);
                // read IntelligenceBindUtil.showPrice(data.amount)
                priceText = IntelligenceBindUtil.showPrice(dataAmount);
                // read IntelligenceBindUtil.showLevelIcon(data.level_code)
                levelIcon = IntelligenceBindUtil.showLevelIcon(dataLevelCode);
                // read IntelligenceBindUtil.eventOpenData(data.create_date)
                openDate = IntelligenceBindUtil.eventOpenData(dataCreateDate);
                // read IntelligenceBindUtil.eventOpenTime(data.create_date)
                openTime = IntelligenceBindUtil.eventOpenTime(dataCreateDate);
            // These extra bits only record which betWin branch was taken and steer later blocks;
            // for example, 0x10 enables the betWinFalse read and 0x10000000 the paid and
            // lose_refund read.
            if((dirtyFlags & 0x5L) != 0) {
                if(dataBetWinNotNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x2000000L;
                }
            }
            // A null betWin sets 0x400000, 0x10000000 and 0x100000000, which open the info_type
            // block for the free, fund and paid icons.
            if((dirtyFlags & 0x5L) != 0) {
                if(dataBetWinNull) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x80000000L;
                }
            }

            // A null stat leaves both tags null, which hides both tag views below.
            if (dataStat != null) {
                // read data.stat.tag_high
                statTagHigh = dataStat.getTag_high();
                // read data.stat.tag_recent
                statTagRecent = dataStat.getTag_recent();
            }

            int matchType = 0;
            java.lang.String matchHomeName = null;
            java.lang.String matchGuestName = null;
            java.lang.String matchLeagueName = null;
            java.lang.String matchRound = null;
            long matchTime = 0;
            // A null match passes null names and a zero time and type to showMatchAllInfo.
            if (dataMatch != null) {
                // read data.match.leagueName
                matchLeagueName = dataMatch.getLeagueName();
                // read data.match.homeName
                matchHomeName = dataMatch.getHomeName();
                // read data.match.round
                matchRound = dataMatch.getRound();
                // read data.match.matchTime
                matchTime = dataMatch.getMatchTime();
                // read data.match.guestName
                matchGuestName = dataMatch.getGuestName();
                // read data.match.type
                matchType = dataMatch.getType();
            }


                // read data.stat.tag_high == null
                boolean tagHighNull = (statTagHigh) == (null);
                // read data.stat.tag_recent == null
                boolean tagRecentNull = (statTagRecent) == (null);
                // read IntelligenceBindUtil.showMatchAllInfo(data.match.matchTime, data.match.type, data.match.leagueName, data.match.round, data.match_type, data.match.homeName, data.match.guestName)
                matchAllInfo = IntelligenceBindUtil.showMatchAllInfo(matchTime, matchType, matchLeagueName, matchRound, dataMatchType, matchHomeName, matchGuestName);
            if((dirtyFlags & 0x5L) != 0) {
                if(tagHighNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(tagRecentNull) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }

                // read data.stat.tag_high == null ? View.GONE : View.VISIBLE
                highDataVisibility = tagHighNull ? View.GONE : View.VISIBLE;
                // read data.stat.tag_recent == null ? View.GONE : View.VISIBLE
                recentDataVisibility = tagRecentNull ? View.GONE : View.VISIBLE;
        }
        // Reached only when betWin is null; these two values feed isShowFund.
        if ((dirtyFlags & 0x10000000L) != 0) {

                if (data != null) {
                    // read data.paid
                    dataPaid = data.getPaid();
                    // read data.lose_refund
                    dataLoseRefund = data.getLose_refund();
                }
        }
        // Runs only when betWin is non-null, because 0x10 is set only on that branch.
        if ((dirtyFlags & 0x10L) != 0) {

                // read !data.betWin
                betWinFalse = !androidx.databinding.ViewDataBinding.safeUnbox(dataBetWin);
        }
        // Example: betWin TRUE gives betWinTrue true and makes mboundView12 VISIBLE; FALSE or null
        // gives GONE.
        if ((dirtyFlags & 0x5L) != 0) {

                // read data.betWin != null ? data.betWin : false
                boolean betWinTrue = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(dataBetWinNotNull ? dataBetWin.booleanValue() : false));
            if((dirtyFlags & 0x5L) != 0) {
                if(betWinTrue) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                betWinVisibility = betWinTrue ? View.VISIBLE : View.GONE;
        }
        // The mask 0x110400000 combines the three bits set only for a null betWin. Example: null
        // data leaves betWin null and info_type 0, so infoTypeIsZero is true and the free icon
        // shows.
        if ((dirtyFlags & 0x110400000L) != 0) {
            int dataInfoType = 0;

                if (data != null) {
                    // read data.info_type
                    dataInfoType = data.getInfo_type();
                }

                // read data.info_type == 1
                infoTypeIsOne = (dirtyFlags & 0x100000000L) != 0 && dataInfoType == 1;
            if ((dirtyFlags & 0x10000000L) != 0) {
                // read IntelligenceBindUtil.isShowFund(data.info_type, data.paid, data.lose_refund)
                showFund = IntelligenceBindUtil.isShowFund(dataInfoType, dataPaid, dataLoseRefund);
            }
                // read data.info_type == 0
                infoTypeIsZero = (dirtyFlags & 0x400000L) != 0 && dataInfoType == 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // conditions only apply when betWin is set (lost) or not set (open)
                if (!dataBetWinNotNull) {
                    betWinFalse = false;
                }
                // Example: betWin FALSE keeps betWinFalse true and forces the three open-item
                // flags false, so only mboundView13 shows among the result and status icons.
                if (!dataBetWinNull) {
                    infoTypeIsZero = false;
                    showFund = false;
                    infoTypeIsOne = false;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(betWinFalse) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(infoTypeIsZero) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(showFund) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(infoTypeIsOne) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800000L;
                }
            }

                betLostVisibility = betWinFalse ? View.VISIBLE : View.GONE;
                freeVisibility = infoTypeIsZero ? View.VISIBLE : View.GONE;
                fundVisibility = showFund ? View.VISIBLE : View.GONE;
        }
        // Bits 0x40 and 0x1000000 are set only when infoTypeIsOne is true, so paid is read here
        // only for type-1 items whose betWin is null.
        if ((dirtyFlags & 0x1000040L) != 0) {

                if (data != null) {
                    // read data.paid
                    dataPaid = data.getPaid();
                }
            if ((dirtyFlags & 0x1000000L) != 0) {
                // read !data.paid
                notPaid = !dataPaid;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // Clears paid in every other case, so the look icon and the gold price stay hidden
                // unless the item is type 1 with a null betWin.
                if (!infoTypeIsOne) {
                    dataPaid = false;
                    notPaid = false;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(dataPaid) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(notPaid) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                lookVisibility = dataPaid ? View.VISIBLE : View.GONE;
        }
        // 0x400 is set only when notPaid is true.
        if ((dirtyFlags & 0x400L) != 0) {

                // read !data.lose_refund
                noRefund = !(data != null ? data.getLose_refund() : dataLoseRefund);
        }
        // Example: betWin null, info_type 1, paid false and lose_refund false give notPaid true,
        // noRefund true and itemTgoldTv VISIBLE; with paid true, itemLookIv shows instead.
        if ((dirtyFlags & 0x5L) != 0) {

                if (!notPaid) {
                    noRefund = false;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(noRefund) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

                tgoldVisibility = noRefund ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Every text and visibility is written together on each data or full pass; null texts
            // and GONE visibilities come from the defaults set above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.highDataTv, statTagHigh);
            this.highDataTv.setVisibility(highDataVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemContentTv, dataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDateTv, openDate);
            this.itemFreeIv.setVisibility(freeVisibility);
            this.itemLookIv.setVisibility(lookVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTgoldTv, priceText);
            this.itemTgoldTv.setVisibility(tgoldVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTimeTv, openTime);
            // Loads dataIcon through ImageViewBindKt.setImageSrcCricle; levelIcon from
            // showLevelIcon is applied as a drawable resource id.
            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrcCricle(this.matchIntelligenceAvaterIv, dataIcon, 0);
            this.matchIntelligenceLevelIv.setImageResource(levelIcon);
            this.mboundView10.setVisibility(fundVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, priceText);
            this.mboundView12.setVisibility(betWinVisibility);
            this.mboundView13.setVisibility(betLostVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, matchAllInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recentDataTv, statTagRecent);
            this.recentDataTv.setVisibility(recentDataVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, dataNickName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full refresh; the callback reads mData and mItemEvent at click
            // time, so later setData or setItemEvent calls need no reattach.
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.itemMatchIntelligenceLyt, mCallback60, (java.lang.Long) null);
        }
    }
    // callback impls
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data
        com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity data = mData;
        // itemEvent
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity> itemEvent = mItemEvent;

                // Reached with source id 1 from mCallback60; neither the id nor the clicked view
                // is used, and both values are read once into locals before forwarding.
                com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.eventPersonalIntelligenceItem(data, itemEvent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
