/*
 * Binds one match-intelligence list row: a MatchIntelligenceEntity fills texts, icons and
 * visibilities, and two Consumer events are fired by clicks on the row and its header views.
 * Setters store a value, set its bit in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears the bits under the lock and applies the values. It adds local bits to decide
 * which entity fields it must read. For example, paid, lose_refund and info_type are read only
 * when betWin is null. Click handlers are attached once, on the invalidate-all bit, and read the
 * current fields when a click arrives.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMatchIntelligenceBindingImpl extends ItemMatchIntelligenceBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    /**
     * No included layouts and no extra id-only views, so mapBindings relies on the layout's own
     * tagged views alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * Views 10 to 13 have no public field in the base class, so this class keeps them to set their
     * visibility and text.
     */
    @NonNull
    private final com.velvoto.titan.view.autofit.AutofitTextView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    // click callbacks
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback59;
    /**
     * Each of the four handlers is built with this binding and an id from 1 to 4.
     * _internalCallbackAccept switches on that id to choose the action.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback56;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback57;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback58;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings is asked for 16 slots because the bound views use indices 0 to 15 of the
     * returned array.
     */
    public ItemMatchIntelligenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemMatchIntelligenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order here must match the base constructor's parameter order. The 0 means
        // there are no observable fields to watch, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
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
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.velvoto.titan.view.autofit.AutofitTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.recentDataTv.setTag(null);
        this.textView2.setTag(null);
        // Tags are cleared on every bound view once they have been looked up, and the root is then
        // linked to this binding.
        setRootTag(root);
        // listeners
        mCallback59 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 4);
        mCallback56 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        mCallback57 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        mCallback58 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 3);
        // This replaces the initial -1 flags with only the invalidate-all bit, so the first
        // executeBindings sets both the values and the click handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x8 on its own passes the 0x9 value mask and
                // the 0x8 click mask, so every view is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, from a setter or from invalidateAll, means executeBindings has
            // not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4, 7 and 9 are the same ids that setData, setHeadEvent and setItemEvent pass to
        // notifyPropertyChanged. Any other id, or a value of the wrong type, is not handled here.
        // The wrong type fails the cast with a ClassCastException.
        if (4 == variableId) {
            setData((com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity) variable);
        }
        else if (7 == variableId) {
            setHeadEvent((com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity>) variable);
        }
        else if (9 == variableId) {
            setItemEvent((com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 is part of the 0x9 mask, so a new entity refreshes every text and visibility
            // but leaves the click handlers alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setHeadEvent(@Nullable com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity> HeadEvent) {
        this.mHeadEvent = HeadEvent;
        synchronized(this) {
            // Bit 0x2 is in neither mask of executeBindings, so no view changes. The new consumer
            // takes effect because the click handlers read mHeadEvent when they fire.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setItemEvent(@Nullable com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity> ItemEvent) {
        this.mItemEvent = ItemEvent;
        synchronized(this) {
            // Like headEvent, bit 0x4 triggers no view update. Case 1 of _internalCallbackAccept
            // reads mItemEvent at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity data = mData;
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity> headEvent = mHeadEvent;
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity> itemEvent = mItemEvent;
        java.lang.String dataGetNick_name = null;
        java.lang.Boolean dataBetWin = null;
        int dataAmount = 0;
        java.lang.String dataTitle = null;
        java.lang.String dataDataGetLevel_code = null;
        com.velvoto.titan.mvvm.entity.MatchIntelligenceStat dataStat = null;
        long dataCreate_date = 0;
        java.lang.String dataIcon = null;
        boolean dataBetWinNotNull = false;
        boolean dataBetWinNull = false;
        java.lang.String dataIntelligenceBindUtilShowPriceDataAmountToDouble = null;
        int levelIntelligenceBindUtilShowLevelIconLevel_code = 0;
        java.lang.String dataIntelligenceBindUtilEventOpenDataCreate_date = null;
        java.lang.String dataIntelligenceBindUtilEventOpenTimeDataCreate_date = null;
        java.lang.String dataStatTagHigh = null;
        java.lang.String dataStatTagRecent = null;
        int dataStatTagHighNullViewGONEViewVISIBLE = 0;
        int dataStatTagRecentNullViewGONEViewVISIBLE = 0;
        boolean dataGetPaid = false;
        boolean dataLose_refund = false;
        boolean dataBetWinFalse = false;
        int dataBetWinViewVISIBLEViewGONE = 0;
        int dataInfoType = 0;
        boolean dataInfoTypeEqualsInteger1 = false;
        boolean dataInfoTypeEqualsInteger0 = false;
        boolean dataShowFund = false;
        int dataBetWinFalseViewVISIBLEViewGONE = 0;
        int dataShowFundViewVISIBLEViewGONE = 0;
        int dataInfoTypeEqualsInteger0ViewVISIBLEViewGONE = 0;
        boolean dataNotPaid = false;
        int dataGetPaidViewVISIBLEViewGONE = 0;
        boolean dataNotLoseRefund = false;
        int dataNotLoseRefundViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x9L) != 0) {

                // With a null entity every field keeps its default: null strings, 0 amount and
                // date, and a null betWin. The row then takes the betWin-null branch.
                if (data != null) {
                    dataGetNick_name = data.getNick_name();
                    dataBetWin = data.getBetWin();
                    dataAmount = data.getAmount();
                    dataTitle = data.getTitle();
                    dataDataGetLevel_code = data.getLevel_code();
                    dataStat = data.getStat();
                    dataCreate_date = data.getCreate_date();
                    dataIcon = data.getIcon();
                }

            dataBetWinNotNull = (dataBetWin != null);
            dataBetWinNull = (dataBetWin == null);
            dataIntelligenceBindUtilShowPriceDataAmountToDouble = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showPrice(dataAmount);
            levelIntelligenceBindUtilShowLevelIconLevel_code = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showLevelIcon(dataDataGetLevel_code);
            dataIntelligenceBindUtilEventOpenDataCreate_date = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.eventOpenData(dataCreate_date);
            dataIntelligenceBindUtilEventOpenTimeDataCreate_date = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.eventOpenTime(dataCreate_date);
            // The bits above 0x8 are local to this pass. They mark which later branches need their
            // inputs. 0x20 asks for !betWin. 0x8000, 0x800000 and 0x200000000 ask for paid and
            // lose_refund, infoType == 0 and infoType == 1.
            if((dirtyFlags & 0x9L) != 0) {
                if(dataBetWinNotNull) {
                        dirtyFlags |= 0x20L | 0x8000000L;
                } else {
                        dirtyFlags |= 0x10L | 0x4000000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(dataBetWinNull) {
                        dirtyFlags |= 0x8000L | 0x800000L | 0x200000000L;
                } else {
                        dirtyFlags |= 0x4000L | 0x400000L | 0x100000000L;
                }
            }
                if (dataStat != null) {
                    dataStatTagHigh = dataStat.getTag_high();
                    dataStatTagRecent = dataStat.getTag_recent();
                }
            if((dirtyFlags & 0x9L) != 0) {
                // Bits 0x1000 and 0x2000 are only recorded. The visibility itself is chosen
                // directly from the null test below.
                if(dataStatTagHigh == null) {
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(dataStatTagRecent == null) {
                        dirtyFlags |= 0x800000000L;
                } else {
                        dirtyFlags |= 0x400000000L;
                }
            }

            // read data.stat.tagHigh == null ? View.GONE : View.VISIBLE
            dataStatTagHighNullViewGONEViewVISIBLE = ((dataStatTagHigh == null) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read data.stat.tagRecent == null ? View.GONE : View.VISIBLE
            dataStatTagRecentNullViewGONEViewVISIBLE = ((dataStatTagRecent == null) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Paid and lose_refund are read only when betWin is null, because only that branch shows
        // the fund and price views.
        if ((dirtyFlags & 0x8000L) != 0) {

                if (data != null) {
                    dataGetPaid = data.getPaid();
                    dataLose_refund = data.getLose_refund();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                // read !safeUnbox(data.betWin)
                dataBetWinFalse = !androidx.databinding.ViewDataBinding.safeUnbox(dataBetWin);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // If betWin is null this yields false instead of unboxing null. For example, betWin =
            // TRUE gives true and shows view 12, while null or FALSE hides it.
            boolean safeUnboxDataBetWin = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf((dataBetWinNotNull) ? (dataBetWin.booleanValue()) : (false)));
            if((dirtyFlags & 0x9L) != 0) {
                if(safeUnboxDataBetWin) {
                        dirtyFlags |= 0x20000L;
                } else {
                        dirtyFlags |= 0x10000L;
                }
            }

            // read data.betWin ? View.VISIBLE : View.GONE
            dataBetWinViewVISIBLEViewGONE = ((safeUnboxDataBetWin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The mask is the three bits set when betWin is null. info_type is read only in that case,
        // and each comparison runs only if its own bit was set.
        if ((dirtyFlags & 0x200808000L) != 0) {

                if (data != null) {
                    dataInfoType = data.getInfo_type();
                }
                if((dirtyFlags & 0x200000000L) != 0) {
                        // read data.infoType == 1
                        dataInfoTypeEqualsInteger1 = ((dataInfoType)==(1));
                }
                if((dirtyFlags & 0x800000L) != 0) {
                        // read data.infoType == 0
                        dataInfoTypeEqualsInteger0 = ((dataInfoType)==(0));
                }
                if((dirtyFlags & 0x8000L) != 0) {
                        // read IntelligenceBindUtil.isShowFund(data.info_type,data.paid,data.loseRefund)
                        dataShowFund = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.isShowFund(dataInfoType, dataGetPaid, dataLose_refund);
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // values that depend on data.infoType only apply while data.betWin is null
            dataBetWinFalse = ((dataBetWinNotNull) ? (dataBetWinFalse) : (false));
            // For example, with betWin = FALSE, dataShowFund and both info_type tests become
            // false, so view 10, itemFreeIv and the paid views are hidden, and view 13 is shown.
            dataShowFund = ((dataBetWinNull) ? (dataShowFund) : (false));
            dataInfoTypeEqualsInteger0 = ((dataBetWinNull) ? (dataInfoTypeEqualsInteger0) : (false));
            dataInfoTypeEqualsInteger1 = ((dataBetWinNull) ? (dataInfoTypeEqualsInteger1) : (false));
            if((dirtyFlags & 0x9L) != 0) {
                if(dataBetWinFalse) {
                        dirtyFlags |= 0x80000000L;
                } else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(dataShowFund) {
                        dirtyFlags |= 0x20000000L;
                } else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(dataInfoTypeEqualsInteger0) {
                        dirtyFlags |= 0x200000L;
                } else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(dataInfoTypeEqualsInteger1) {
                        // Bits 0x80 and 0x2000000 are set only when betWin is null and info_type
                        // is 1. They request the paid read and its negation in the next block.
                        dirtyFlags |= 0x80L | 0x2000000L;
                } else {
                        dirtyFlags |= 0x40L | 0x1000000L;
                }
            }

            dataBetWinFalseViewVISIBLEViewGONE = ((dataBetWinFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            dataShowFundViewVISIBLEViewGONE = ((dataShowFund) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            dataInfoTypeEqualsInteger0ViewVISIBLEViewGONE = ((dataInfoTypeEqualsInteger0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        else {
            // Without a data or invalidate-all bit, the result is forced to false so later blocks
            // see no info_type == 1 case.
            dataInfoTypeEqualsInteger1 = false;
        }
        if ((dirtyFlags & 0x2000080L) != 0) {

                if (data != null) {
                    // Paid is read again here because the earlier read ran only for the
                    // betWin-null bit. Both bits are set together, so the value is the same.
                    dataGetPaid = data.getPaid();
                }
                if((dirtyFlags & 0x2000000L) != 0) {
                        // read !data.paid
                        dataNotPaid = !dataGetPaid;
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Paid-based visibility applies only to info_type 1. For example, info_type 1 with
            // paid true shows itemLookIv, and with paid false it sets 0x800 for the refund check.
            dataGetPaid = ((dataInfoTypeEqualsInteger1) ? (dataGetPaid) : (false));
            dataNotPaid = ((dataInfoTypeEqualsInteger1) ? (dataNotPaid) : (false));
            if((dirtyFlags & 0x9L) != 0) {
                if(dataGetPaid) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(dataNotPaid) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }

            dataGetPaidViewVISIBLEViewGONE = ((dataGetPaid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        else {
            dataNotPaid = false;
        }
        // Bit 0x800 is set only when info_type is 1 and paid is false. With a null entity the
        // default false is used, which gives true here.
        if ((dirtyFlags & 0x800L) != 0) {

                // read !data.loseRefund
                dataNotLoseRefund = !((data != null) ? (data.getLose_refund()) : (dataLose_refund));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // itemTgoldTv shows only for an unpaid info_type 1 entry without lose_refund. For
            // example, betWin null, info_type 1, paid false and lose_refund false gives VISIBLE.
            dataNotLoseRefund = ((dataNotPaid) ? (dataNotLoseRefund) : (false));
            if((dirtyFlags & 0x9L) != 0) {
                if(dataNotLoseRefund) {
                        dirtyFlags |= 0x80000L;
                } else {
                        dirtyFlags |= 0x40000L;
                }
            }

            dataNotLoseRefundViewVISIBLEViewGONE = ((dataNotLoseRefund) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All texts and visibilities are written together whenever the entity changed or
        // everything was invalidated. Views stay unchanged when only the event consumers changed.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.highDataTv, dataStatTagHigh);
            this.highDataTv.setVisibility(dataStatTagHighNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemContentTv, dataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDateTv, dataIntelligenceBindUtilEventOpenDataCreate_date);
            // With a null entity, info_type falls back to 0 and betWin to null, so this icon is
            // shown while the other result views are hidden.
            this.itemFreeIv.setVisibility(dataInfoTypeEqualsInteger0ViewVISIBLEViewGONE);
            this.itemLookIv.setVisibility(dataGetPaidViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTgoldTv, dataIntelligenceBindUtilShowPriceDataAmountToDouble);
            this.itemTgoldTv.setVisibility(dataNotLoseRefundViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTimeTv, dataIntelligenceBindUtilEventOpenTimeDataCreate_date);
            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrcCricle(this.matchIntelligenceAvaterIv, dataIcon, 0);
            this.matchIntelligenceLevelIv.setImageResource(levelIntelligenceBindUtilShowLevelIconLevel_code);
            this.mboundView10.setVisibility(dataShowFundViewVISIBLEViewGONE);
            // View 11 shows the same price string as itemTgoldTv, but its visibility follows the
            // enclosing view 10 instead of the refund check.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, dataIntelligenceBindUtilShowPriceDataAmountToDouble);
            this.mboundView12.setVisibility(dataBetWinViewVISIBLEViewGONE);
            this.mboundView13.setVisibility(dataBetWinFalseViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recentDataTv, dataStatTagRecent);
            this.recentDataTv.setVisibility(dataStatTagRecentNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, dataGetNick_name);
        }
        // Handlers are attached only on the invalidate-all bit. The ViewClickConsumer fields are
        // final, so a new entity or consumer needs no new attachment.
        if ((dirtyFlags & 0x8L) != 0) {

            // Row clicks go to id 1. Avatar clicks go to id 2, the name text to id 3 and the level
            // icon to id 4, and ids 2 to 4 all call headEvent.
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.itemMatchIntelligenceLyt, this.mCallback56, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.matchIntelligenceAvaterIv, this.mCallback57, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.matchIntelligenceLevelIv, this.mCallback59, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.textView2, this.mCallback58, (java.lang.Long) null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // Ids not from 1 to 4 do nothing. Each case copies the fields first, so a setter running
        // at the same time cannot change the consumer between the null check and the call.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity> itemEvent = mItemEvent;
                com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity data = mData;

                // The item event and entity are passed as they are, and the null handling is left
                // to eventItem.
                com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.eventItem(data, itemEvent);
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity> headEvent = mHeadEvent;
                com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity data = mData;

                if (headEvent != null) {
                    // The current entity, possibly null, is passed. A null headEvent makes the
                    // click do nothing.
                    headEvent.accept(data);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity> headEvent = mHeadEvent;
                com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity data = mData;

                if (headEvent != null) {
                    headEvent.accept(data);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity> headEvent = mHeadEvent;
                com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity data = mData;

                if (headEvent != null) {
                    headEvent.accept(data);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (local field count 0), so no field-change notice
        // can mark this binding dirty.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): headEvent
        flag 2 (0x4L): itemEvent
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
