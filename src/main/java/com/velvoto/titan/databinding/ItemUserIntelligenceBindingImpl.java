/*
 * Binds one personal intelligence list item. An entity passed to setData fills the title, date,
 * time, price and match-summary texts, and decides which of the win, lose, free, fund, look and
 * price views are shown. A Consumer passed to setItemEvent receives that entity when the match
 * layout is clicked. Setters mark bits in mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits, derives further bits from the bet result, info type and paid/refund
 * state, and writes the views. The click listener is attached on the first full bind and reads
 * mData and mItemEvent only when a click arrives.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalnebex.rhine.binding.ViewBindingKt;
import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil;

/**
 * Implements the generated click Listener so that mCallback82 can route clicks back into
 * _internalCallbackAccept on this instance.
 */
public class ItemUserIntelligenceBindingImpl extends ItemUserIntelligenceBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    /**
     * Null because the layout declares no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are found by id; this table puts
        // itemIntelligenceMatchLyt in slot 12 of the bindings array, which the constructor casts
        // to ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemIntelligenceMatchLyt, 12);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it. Bit 0x1 means
     * data changed, 0x2 means itemEvent changed and 0x4 means full invalidate; higher bits are
     * only set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final com.velvoto.titan.view.autofit.AutofitTextView mboundView11;
    /**
     * mboundView5 follows the fund check, and mboundView6 shows the same price string as
     * itemTgoldTv.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final com.velvoto.titan.view.autofit.AutofitTextView mboundView6;
    /**
     * mboundView7 is shown for a won bet and mboundView8 for a lost one.
     */
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    // listeners
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback82;

    public ItemUserIntelligenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into 13 slots, using binding tags plus
        // sViewsWithIds, and the private constructor picks the views out by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemUserIntelligenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the binding tags the layout put on each bound view, so those tags are not left on
        // the views after binding.
        this.itemContentTv.setTag(null);
        this.itemDateTv.setTag(null);
        this.itemFreeIv.setTag(null);
        this.itemLookIv.setTag(null);
        this.itemMatchIntelligenceLyt.setTag(null);
        this.itemTgoldTv.setTag(null);
        this.itemTimeTv.setTag(null);
        this.mboundView11 = (com.velvoto.titan.view.autofit.AutofitTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.velvoto.titan.view.autofit.AutofitTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        // Links the root view to this binding so it can later be found from the root.
        setRootTag(root);
        // listeners
        mCallback82 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        // Runs last, after every view field is assigned, so the first pass binds all views and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the -1 from the field initializer is dropped; 0x4
                // alone is enough because every view write tests either 0x5 or 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including 0x2 from setItemEvent, even though executeBindings writes
            // nothing for that bit alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id dispatches to its setter, with an unchecked cast of the argument; an
        // unknown id returns false and leaves the binding unchanged.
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

    @Override
    public void setData(@Nullable com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity Data) {
        // Stores the new value before marking it dirty, so the rebind reads it; the property id 4
        // is the same id that setVariable maps to setData.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setItemEvent(@Nullable com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity> ItemEvent) {
        // No view is written from this value; it is read only when a click arrives, so the 0x2 bit
        // never causes a view update.
        this.mItemEvent = ItemEvent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes inside the entity do not trigger a rebind; setData
        // must be called again for the item to refresh.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a setter running during
        // this pass marks bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean dataBetWin = null;
        long dataCreate_date = 0;
        boolean jBetWin = false;
        int dataInfo_type = 0;
        java.lang.String dataMatchHomeName = null;
        long dataMatchMatchTime = 0;
        java.lang.String stringValueOfDataAmount = null;
        java.lang.String dataMatchLeagueName = null;
        com.velvoto.titan.mvvm.entity.PersonalIntelligenceMatch dataMatch = null;
        // Local copies keep the whole pass on the same entity and consumer even if a setter runs
        // meanwhile.
        com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity data = mData;
        int dataAmount = 0;
        java.lang.String dataTitle = null;
        int dataMatchType = 0;
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity> itemEvent = mItemEvent;
        boolean jBetWinGetClass1 = false;
        int dataMatchType2 = 0;
        java.lang.String dataMatchGuestName = null;
        java.lang.String dataMatchRound = null;
        java.lang.String dateStr = null;
        java.lang.String timeStr = null;
        int dataMatchType1 = 0;
        java.lang.String showMatchAllInfoDataMatchLeagueNameDataMatchRoundStringValueOfDataMatchType = null;
        int tgoldVisibility = 0;

        // Mask 0x5 is data changed (0x1) or full invalidate (0x4); everything that reads the
        // entity is gated on it.
        if ((dirtyFlags & 0x5L) != 0) {



                // With null data every value keeps its default: betWin null, amount 0, create_date
                // 0, match null and match_type 0.
                if (data != null) {
                    // read data.betWin
                    dataBetWin = data.getBetWin();
                    // read data.amount
                    dataAmount = data.getAmount();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.match_type
                    dataMatchType = data.getMatch_type();
                    // read data.match
                    dataMatch = data.getMatch();
                    // read data.create_date
                    dataCreate_date = data.getCreate_date();
                }


                // read data.betWin != null
                jBetWin = (dataBetWin) != (null);
                // read data.betWin == null
                jBetWinGetClass1 = (dataBetWin) == (null);
                // read IntelligenceBindUtil.showPrice(data.amount)
                stringValueOfDataAmount = IntelligenceBindUtil.showPrice(dataAmount);
                // read IntelligenceBindUtil.eventOpenData(data.create_date)
                dateStr = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.eventOpenData(dataCreate_date);
                // read IntelligenceBindUtil.eventOpenTime(data.create_date)
                timeStr = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.eventOpenTime(dataCreate_date);
                // A non-null betWin sets 0x10, which gates the negation of betWin further down.
                if((dirtyFlags & 0x5L) != 0) {
                    if(jBetWin) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x800000L;
                    }
                }


                // A null betWin sets 0x4000000 (read paid and lose_refund, run isShowFund),
                // 0x100000 (test info_type == 0) and 0x40000000 (test info_type == 1); all three
                // fall inside mask 0x44100000.
                if((dirtyFlags & 0x5L) != 0) {
                    if(jBetWinGetClass1) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x20000000L;
                    }
                }


                // With a null match, showMatchAllInfo still runs, receiving null names and round
                // and zero time and type.
                if (dataMatch != null) {
                    // read data.match.leagueName
                    dataMatchLeagueName = dataMatch.getLeagueName();
                    // read data.match.homeName
                    dataMatchHomeName = dataMatch.getHomeName();
                    // read data.match.round
                    dataMatchRound = dataMatch.getRound();
                    // read data.match.matchTime
                    dataMatchMatchTime = dataMatch.getMatchTime();
                    // read data.match.guestName
                    dataMatchGuestName = dataMatch.getGuestName();
                    // read data.match.type
                    dataMatchType1 = dataMatch.getType();
                }
                // This is the entity's own match_type, separate from data.match.type, and it goes
                // in as the fifth argument.
                dataMatchType2 = dataMatchType;
                // read IntelligenceBindUtil.showMatchAllInfo(data.match.matchTime, data.match.type, data.match.leagueName, data.match.round, data.match_type, data.match.homeName, data.match.guestName)
                showMatchAllInfoDataMatchLeagueNameDataMatchRoundStringValueOfDataMatchType = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showMatchAllInfo(dataMatchMatchTime, dataMatchType1, dataMatchLeagueName, dataMatchRound, dataMatchType2, dataMatchHomeName, dataMatchGuestName);
        }
        boolean dataPaid = false;
        boolean dataLose_refund = false;
        // Runs only when betWin is null.
        if ((dirtyFlags & 0x4000000L) != 0) {
            if (data != null) {
                // read data.paid
                dataPaid = data.getPaid();
                // read data.lose_refund
                dataLose_refund = data.getLose_refund();
            }
        }
        boolean dataBetWinFalse = false;
        // Runs only when betWin is non-null, so safeUnbox sees the real value.
        if ((dirtyFlags & 0x10L) != 0) {
                // read !data.betWin
                dataBetWinFalse = !androidx.databinding.ViewDataBinding.safeUnbox(dataBetWin);
        }
        int betWinVisibility = 0;
        if ((dirtyFlags & 0x5L) != 0) {
                // read data.betWin != null ? data.betWin : false
                boolean dataBetWinTrue = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(jBetWin ? dataBetWin.booleanValue() : false));
                if((dirtyFlags & 0x5L) != 0) {
                    if(dataBetWinTrue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                betWinVisibility = dataBetWinTrue ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        boolean dataInfo_typeIsOne = false;
        boolean showFund = false;
        boolean dataInfo_typeIsZero = false;
        // info_type is read only when betWin is null. For example, null data gives info_type 0, so
        // itemFreeIv becomes VISIBLE.
        if ((dirtyFlags & 0x44100000L) != 0) {
                if (data != null) {
                    // read data.info_type
                    dataInfo_type = data.getInfo_type();
                }
                // read data.info_type == 1
                dataInfo_typeIsOne = (dirtyFlags & 0x40000000L) != 0 && (dataInfo_type) == (1);
                if ((dirtyFlags & 0x4000000L) != 0) {
                    // read IntelligenceBindUtil.isShowFund(data.info_type, data.paid, data.lose_refund)
                    showFund = IntelligenceBindUtil.isShowFund(dataInfo_type, dataPaid, dataLose_refund);
                }
                // read data.info_type == 0
                dataInfo_typeIsZero = (dirtyFlags & 0x100000L) != 0 && (dataInfo_type) == (0);
        }
        int betLoseVisibility = 0;
        int freeVisibility = 0;
        int fundVisibility = 0;
        if ((dirtyFlags & 0x5L) != 0) {
                // values only count when the bet result matches the branch they were read for
                if (!jBetWin) {
                    // Reset here because dataBetWinFalse holds its default unless 0x10 was set.
                    dataBetWinFalse = false;
                }
                if (!jBetWinGetClass1) {
                    // A known win or loss hides the free, fund and look states.
                    dataInfo_typeIsZero = false;
                }
                if (!jBetWinGetClass1) {
                    showFund = false;
                }
                if (!jBetWinGetClass1) {
                    dataInfo_typeIsOne = false;
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(dataBetWinFalse) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(dataInfo_typeIsZero) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(showFund) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(dataInfo_typeIsOne) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200000L;
                    }
                }
                // For example, betWin FALSE gives mboundView8 VISIBLE, and mboundView5 and
                // itemFreeIv GONE.
                betLoseVisibility = dataBetWinFalse ? android.view.View.VISIBLE : android.view.View.GONE;
                freeVisibility = dataInfo_typeIsZero ? android.view.View.VISIBLE : android.view.View.GONE;
                fundVisibility = showFund ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        else {
                // Without bit 0x5 no view is written, so these resets only keep later checks
                // false.
                dataInfo_typeIsOne = false;
        }
        boolean dataPaidFalse = false;
        // Bits 0x40 and 0x400000 are set only when betWin is null and info_type is 1, so paid is
        // read only in that case.
        if ((dirtyFlags & 0x400040L) != 0) {
                if (data != null) {
                    // read data.paid
                    dataPaid = data.getPaid();
                }
                if ((dirtyFlags & 0x400000L) != 0) {
                    // read !data.paid
                    dataPaidFalse = !dataPaid;
                }
        }
        int lookVisibility = 0;
        if ((dirtyFlags & 0x5L) != 0) {
                if (!dataInfo_typeIsOne) {
                    // paid may already have been read through the 0x4000000 path; it is cleared
                    // here so that it only counts when info_type is 1.
                    dataPaid = false;
                }
                if (!dataInfo_typeIsOne) {
                    dataPaidFalse = false;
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
                    if(dataPaidFalse) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // itemLookIv is VISIBLE only when betWin is null, info_type is 1 and paid is true.
                lookVisibility = dataPaid ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        else {
                dataPaidFalse = false;
        }
        boolean dataLose_refundFalse = false;
        // Bit 0x400 is set only when paid is false in the info_type 1 case. lose_refund is read
        // again from data, falling back to the earlier value when data is null.
        if ((dirtyFlags & 0x400L) != 0) {
                // read !data.lose_refund
                dataLose_refundFalse = !(data != null ? data.getLose_refund() : dataLose_refund);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                if (!dataPaidFalse) {
                    dataLose_refundFalse = false;
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(dataLose_refundFalse) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // tgoldVisibility starts at 0, which is VISIBLE, and stays so only when betWin is
                // null, info_type is 1, paid is false and lose_refund is false; for example, paid
                // true makes it GONE and shows itemLookIv instead.
                if (!dataLose_refundFalse) {
                    tgoldVisibility = android.view.View.GONE;
                }
        }
        // All text and visibility writes happen together, only when data changed or on full
        // invalidate.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.itemContentTv, dataTitle);
            TextViewBindingAdapter.setText(this.itemDateTv, dateStr);
            this.itemFreeIv.setVisibility(freeVisibility);
            this.itemLookIv.setVisibility(lookVisibility);
            this.itemTgoldTv.setVisibility(tgoldVisibility);
            // The same price string from showPrice also goes to mboundView6 below.
            TextViewBindingAdapter.setText(this.itemTgoldTv, stringValueOfDataAmount);
            TextViewBindingAdapter.setText(this.itemTimeTv, timeStr);
            TextViewBindingAdapter.setText(this.mboundView11, showMatchAllInfoDataMatchLeagueNameDataMatchRoundStringValueOfDataMatchType);
            this.mboundView5.setVisibility(fundVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, stringValueOfDataAmount);
            this.mboundView7.setVisibility(betWinVisibility);
            this.mboundView8.setVisibility(betLoseVisibility);
        }
        // Only the full-invalidate bit attaches the listener, passing a null Long as the last
        // argument; data or event changes leave it in place.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingKt.setOnClickEvent(this.itemMatchIntelligenceLyt, this.mCallback82, (java.lang.Long) null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // itemEvent
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity> itemEvent = mItemEvent;
        // Reads both fields at click time, so the latest setter values are used; mData can be null
        // if a click comes before setData.
        com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.eventPersonalIntelligenceItem(mData, itemEvent);
    }
}
