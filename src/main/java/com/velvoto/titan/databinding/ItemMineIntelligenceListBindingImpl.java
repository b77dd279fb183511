/*
 * Binds one personal intelligence entry to its list row. setData and setItemEvent store a value,
 * set a bit in mDirtyFlags and ask for a rebind. executeBindings later copies and clears those
 * bits, then pushes text, visibility and a click handler onto the views. A data change or a full
 * invalidation recomputes every text and visibility, while the click handler is attached only on
 * the full pass, because the callback reads mItemEvent and mData at click time instead of
 * capturing them. Every access to mDirtyFlags is under synchronized(this), so a setter on one
 * thread and a bind on another do not lose bits.
 */
package com.velvoto.titan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.R;

/**
 * Implements the click listener interface so that mCallback1, built with this object as its
 * listener, can hand a tap on the match layout back to _internalCallbackAccept.
 */
public class ItemMineIntelligenceListBindingImpl extends ItemMineIntelligenceListBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are found by resource id instead of by layout tag.
        // itemIntelligenceMatchLyt fills slot 9 of the ten-slot bindings array, which the private
        // constructor passes to the superclass as a ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemIntelligenceMatchLyt, 9);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final com.velvoto.titan.view.autofit.AutofitTextView mboundView8;
    // listeners
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback1;

    public ItemMineIntelligenceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a ten-element array, one slot per bound
        // or id-listed view, and the private constructor then takes each view by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemMineIntelligenceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Each bound view has its tag cleared once it has been taken from the bindings array, and
        // setRootTag then ties this binding to the root view.
        this.itemBuyTv.setTag(null);
        this.itemContentTv.setTag(null);
        this.itemDateTv.setTag(null);
        this.itemMatchIntelligenceLyt.setTag(null);
        this.itemTgoldTv.setTag(null);
        this.itemTimeTv.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (com.velvoto.titan.view.autofit.AutofitTextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        // Starting with a full invalidation sets flag 0x4, so the first executeBindings both fills
        // every view from the (possibly null) data and attaches the click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because every bind block tests a mask
                // that contains 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until executeBindings copies and zeroes
            // mDirtyFlags. A setItemEvent call alone also counts, even though the next bind then
            // updates no view for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 4 and 9 are the data and itemEvent variables, the same ids the setters pass to
        // notifyPropertyChanged. Any other id stores nothing and returns false, and a value of the
        // wrong type fails with ClassCastException at the cast.
        boolean variableSet = true;
        // data
        if (4 == variableId) {
            setData((com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity) variable);
        }
        // itemEvent
        else if (9 == variableId) {
            setItemEvent((com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity Data) {
        // The field is written before the flag is set under the lock, and executeBindings reads
        // mData after taking the lock, so a bind that sees 0x1 also sees the new value. Null is
        // accepted, and every field is then read as zero or null.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setItemEvent(@Nullable com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity> ItemEvent) {
        // Sets flag 0x2, which no block in executeBindings tests, so no view is redrawn. The new
        // consumer still takes effect because _internalCallbackAccept reads mItemEvent when a tap
        // arrives.
        this.mItemEvent = ItemEvent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local observable fields, so there is never a nested
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock means a setter running during this bind sets
            // fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemBuyConutString = null;
        int dataAmount = 0;
        int betLostVisibility = 0;
        java.lang.String dataTitle = null;
        int priceVisibility = 0;
        com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity data = mData;
        long dataCreate_date = 0;
        java.lang.String eventOpenDateString = null;
        java.lang.String matchAllInfoString = null;
        int betWonVisibility = 0;
        java.lang.String round = null;
        java.lang.String priceString = null;
        java.lang.String eventOpenTimeString = null;
        java.lang.String leagueName = null;
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity> itemEvent = mItemEvent;
        java.lang.String guestName = null;
        long matchTime = 0;
        int matchType = 0;
        boolean betWinNotNull = false;
        boolean betWinNull = false;
        boolean betWon = false;
        boolean betLost = false;
        com.velvoto.titan.mvvm.entity.PersonalIntelligenceMatch dataMatch = null;
        int dataPaid_count = 0;
        java.lang.Boolean dataBetWin = null;
        java.lang.String homeName = null;
        int type = 0;

        // Mask 0x5 means a data change (0x1) or a full rebind (0x4). When data is null, every
        // local keeps its zero or null default, and the helpers below still run with those
        // defaults.
        if ((dirtyFlags & 0x5L) != 0) {



                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.match_type
                    matchType = data.getMatch_type();
                    // read data.match
                    dataMatch = data.getMatch();
                    // read data.paid_count
                    dataPaid_count = data.getPaid_count();
                    // read data.create_date
                    dataCreate_date = data.getCreate_date();
                    // read data.betWin
                    dataBetWin = data.getBetWin();
                    // read data.amount
                    dataAmount = data.getAmount();
                }


                // read data.match.leagueName
                if (dataMatch != null) {
                    // Match fields are read only when both data and data.match are non-null.
                    // Otherwise matchTime and type stay 0, and the names and round stay null when
                    // passed to showMatchAllInfo.
                    leagueName = dataMatch.getLeagueName();
                    // read data.match.matchTime
                    matchTime = dataMatch.getMatchTime();
                    // read data.match.homeName
                    homeName = dataMatch.getHomeName();
                    // read data.match.round
                    round = dataMatch.getRound();
                    // read data.match.guestName
                    guestName = dataMatch.getGuestName();
                    // read data.match.type
                    type = dataMatch.getType();
                }
                // read IntelligenceBindUtil.showBuyConut(data.getPaid_count())
                itemBuyConutString = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showBuyConut(dataPaid_count);
                // read IntelligenceBindUtil.eventOpenData(data.getCreate_date())
                eventOpenDateString = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.eventOpenData(dataCreate_date);
                // read IntelligenceBindUtil.eventOpenTime(data.getCreate_date())
                eventOpenTimeString = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.eventOpenTime(dataCreate_date);
                // read data.betWin != null
                betWinNotNull = (dataBetWin) != (null);
                // read data.betWin == null
                betWinNull = (dataBetWin) == (null);
                // read IntelligenceBindUtil.showPrice(data.getAmount())
                priceString = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showPrice(dataAmount);




                // These higher bits only record which branch this pass took and live in the local
                // copy, never in mDirtyFlags. Bit 0x10 marks betWin as non-null and gates the
                // unboxing block further down.
                if((dirtyFlags & 0x5L) != 0) {
                    if(betWinNotNull) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    // priceVisibility follows the same test: with betWin null the price text
                    // shows, and once betWin holds either outcome it is GONE.
                    if(betWinNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }



                // read IntelligenceBindUtil.showMatchAllInfo(...) from data.match and data.match_type
                matchAllInfoString = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showMatchAllInfo(matchTime, type, leagueName, round, matchType, homeName, guestName);
                // read data.betWin == null ? View.VISIBLE : View.GONE
                priceVisibility = ((betWinNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if (((dirtyFlags & 0x5L) != 0)) {

                // read data.betWin != null ? data.betWin : false
                betWon = androidx.databinding.ViewDataBinding.safeUnbox((betWinNotNull) ? (dataBetWin.booleanValue()) : (false));
                if((dirtyFlags & 0x5L) != 0) {
                    if(betWon) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read betWon ? View.VISIBLE : View.GONE
                betWonVisibility = ((betWon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Reached only when the earlier block set 0x10, meaning betWin is non-null, so safeUnbox
        // here always sees a real Boolean.
        if (((dirtyFlags & 0x10L) != 0)) {

                    // read !data.betWin
                    betLost = !androidx.databinding.ViewDataBinding.safeUnbox(dataBetWin);
        }

        if (((dirtyFlags & 0x5L) != 0)) {

                // read data.betWin != null ? !data.betWin : false
                betLost = ((betWinNotNull) ? (betLost) : (false));


                if((dirtyFlags & 0x5L) != 0) {
                    if(betLost) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read betLost ? View.VISIBLE : View.GONE
                betLostVisibility = ((betLost) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All text and visibility writes share the mask that computed them, so a pass triggered
        // only by setItemEvent leaves them untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemBuyTv, itemBuyConutString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemContentTv, dataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDateTv, eventOpenDateString);
            this.itemTgoldTv.setVisibility(priceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTgoldTv, priceString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTimeTv, eventOpenTimeString);
            this.mboundView3.setVisibility(betWonVisibility);
            this.mboundView4.setVisibility(betLostVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, matchAllInfoString);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full rebind (0x4), because mCallback1 is fixed for the binding's
            // lifetime and reads its inputs when tapped.
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.itemMatchIntelligenceLyt, this.mCallback1, (java.lang.Long) null);
        }
    }
    // callback impls
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemEvent
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity> itemEvent = mItemEvent;
        // data
        com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity data = mData;

        // Both values are read at tap time, may be null, and go to the helper without a check
        // here.
        com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.eventPersonalIntelligenceItem(data, itemEvent);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemEvent
        flag 2 (0x4L): null
        higher flags: branches taken by the last bind
    flag mapping end*/
}
