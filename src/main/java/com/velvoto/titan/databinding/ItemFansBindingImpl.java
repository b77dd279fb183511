/*
 * Shows one fan entry from a FansEntity and routes its taps to two consumers supplied by the
 * caller. Each setter stores a value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the instance lock, derives display
 * values through IntelligenceBindUtil and pushes them into the views. Click handlers are attached
 * only on a full invalidation, and each one reads mItemEvent, mBtnEvent and mData when the tap
 * happens, not when the views were bound.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil;

/**
 * Implementing Listener lets the four ViewClickConsumer objects call back into
 * _internalCallbackAccept, each with its own numeric id.
 */
public class ItemFansBindingImpl extends ItemFansBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    /**
     * Both tables are null, so mapBindings collects no included layouts and no extra views beyond
     * the nine it maps.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    // listeners
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback55;
    /**
     * The number given to each consumer in the constructor picks its case in
     * _internalCallbackAccept. This one gets id 1 and is attached to the root view.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback52;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback54;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback53;

    /**
     * Bit 0x1 marks a data change, 0x2 itemEvent, 0x4 btnEvent and 0x8 a full invalidation. The
     * starting value of -1 sets every bit until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemFansBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine view slots, indices 0 to 8, are mapped; the private constructor casts each slot by
        // that exact index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemFansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 is fansFollowBtn, 8 fansFollowEachUsBtn, 6 fansUnFollowBtn, 1 the avatar, 4 the
        // level icon and 2 the name. Slots 0, 3 and 5 are kept below as the root, the showFans
        // text and the container driven by isShowFollowBtn.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.fansFollowBtn.setTag(null);
        this.fansFollowEachUsBtn.setTag(null);
        this.fansUnFollowBtn.setTag(null);
        this.itemFansAvaterIv.setTag(null);
        this.itemFansLevelIv.setTag(null);
        this.itemFansNameTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 4);
        // Id 1 belongs to the root view, 2 to fansUnFollowBtn, 3 to fansFollowBtn and 4 to
        // fansFollowEachUsBtn, matching the setOnClickEvent calls in executeBindings.
        mCallback52 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        mCallback54 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 3);
        mCallback53 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        // Starts the first pass with only bit 0x8 set, so executeBindings both fills the views and
        // attaches the click handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending 0x1, 0x2 or 0x4 bits are dropped, because
                // 0x8 already forces every data-driven update.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, meaning a setter or invalidateAll ran after the
            // last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4, 9 and 3 select data, itemEvent and btnEvent. A value of the wrong type fails with
        // ClassCastException at the cast.
        if (4 == variableId) {
            setData((com.velvoto.titan.mvvm.entity.FansEntity) variable);
        }
        else if (9 == variableId) {
            setItemEvent((com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FansEntity>) variable);
        }
        else if (3 == variableId) {
            setBtnEvent((com.dalnebex.rhine.functional.Consumer<java.lang.Integer>) variable);
        }
        else {
            // An unknown id changes nothing and returns false, so the caller can tell that the
            // variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velvoto.titan.mvvm.entity.FansEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // Only bit 0x1 is added, so the next pass recomputes the entity-driven views but does
            // not attach the click handlers again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setItemEvent(@Nullable com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FansEntity> ItemEvent) {
        this.mItemEvent = ItemEvent;
        synchronized(this) {
            // executeBindings never tests bit 0x2 on its own. A new itemEvent needs no view work,
            // because the click path reads the field at tap time; the same holds for btnEvent and
            // bit 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setBtnEvent(@Nullable com.dalnebex.rhine.functional.Consumer<java.lang.Integer> BtnEvent) {
        this.mBtnEvent = BtnEvent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observable field is tracked, which matches the local field
        // count of zero. Changes made inside the entity reach the views only through setData or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits under the lock means a setter that runs during a pass sets
        // a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataFans = 0;
        int dataUser_id = 0;
        java.lang.String dataLevel_code = null;
        int dataFollowed_him = 0;
        int dataFollowed_me = 0;
        java.lang.String dataIcon = null;
        java.lang.String dataNick_name = null;
        // mData is read once, so the whole pass works from one entity even if setData replaces it
        // in the meantime.
        com.velvoto.titan.mvvm.entity.FansEntity data = mData;
        java.lang.String dataFansShowFans = null;
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FansEntity> itemEvent = mItemEvent;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataIsShowFollowBtn = false;
        com.dalnebex.rhine.functional.Consumer<java.lang.Integer> btnEvent = mBtnEvent;
        int dataIsShowFollowBtnViewVISIBLEViewGONE = 0;
        int dataLevel_codeShowLevelIcon = 0;
        int dataIsWhichFollow = 0;
        boolean dataIsWhichFollowIsOne = false;
        boolean dataIsWhichFollowIsTwo = false;
        boolean dataIsWhichFollowIsNone = false;
        int dataIsWhichFollowIsOneViewGONEViewVISIBLE = 0;
        int dataIsWhichFollowIsTwoViewGONEViewVISIBLE = 0;
        int dataIsWhichFollowIsNoneViewGONEViewVISIBLE = 0;

        // 0x9 covers a data change (0x1) or a full invalidation (0x8). A change to only itemEvent
        // or btnEvent skips all view work.
        if ((dirtyFlags & 0x9L) != 0) {


                // With null data every local keeps its default, so the helpers below still run
                // with fans 0, user_id 0, level_code null and both follow flags 0.
                if (data != null) {
                    // read data.fans
                    dataFans = data.getFans();
                    // read data.user_id
                    dataUser_id = data.getUser_id();
                    // read data.level_code
                    dataLevel_code = data.getLevel_code();
                    // read data.followed_him
                    dataFollowed_him = data.getFollowed_him();
                    // read data.followed_me
                    dataFollowed_me = data.getFollowed_me();
                    // read data.nick_name
                    dataNick_name = data.getNick_name();
                    // read data.icon
                    dataIcon = data.getIcon();
                }


                // read IntelligenceBindUtil.showFans(data.fans)
                dataFansShowFans = IntelligenceBindUtil.showFans(dataFans);
                // read IntelligenceBindUtil.isShowFollowBtn(data.user_id)
                androidxDatabindingViewDataBindingSafeUnboxDataIsShowFollowBtn = IntelligenceBindUtil.isShowFollowBtn(dataUser_id);
                // read IntelligenceBindUtil.showLevelIcon(data.level_code)
                dataLevel_codeShowLevelIcon = IntelligenceBindUtil.showLevelIcon(dataLevel_code);
                // read IntelligenceBindUtil.isWhichFollow(data.followed_him,data.followed_me)
                dataIsWhichFollow = IntelligenceBindUtil.isWhichFollow(dataFollowed_him, dataFollowed_me);
            // The 0x40/0x80 bits, and the 0x10 to 0x800 bits below, only record in the local copy
            // which branch each condition took. The visibility values are computed straight from
            // the booleans.
            if((dirtyFlags & 0x9L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxDataIsShowFollowBtn) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read IntelligenceBindUtil.isShowFollowBtn(data.user_id) ? View.VISIBLE : View.GONE
                dataIsShowFollowBtnViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxDataIsShowFollowBtn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (IntelligenceBindUtil.isWhichFollow(data.followed_him,data.followed_me) == 1)
                dataIsWhichFollowIsOne = (dataIsWhichFollow == 1);
                // read (IntelligenceBindUtil.isWhichFollow(data.followed_him,data.followed_me) == 2)
                dataIsWhichFollowIsTwo = (dataIsWhichFollow == 2);
                // read (IntelligenceBindUtil.isWhichFollow(data.followed_him,data.followed_me) == 0)
                dataIsWhichFollowIsNone = (dataIsWhichFollow == 0);
            // At most one of the three comparisons is true, so at most one follow button becomes
            // VISIBLE. A result outside 0 to 2 hides all three.
            if((dirtyFlags & 0x9L) != 0) {
                if(dataIsWhichFollowIsOne) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(dataIsWhichFollowIsTwo) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(dataIsWhichFollowIsNone) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read (IntelligenceBindUtil.isWhichFollow(data.followed_him,data.followed_me) == 1) ? View.VISIBLE : View.GONE
                dataIsWhichFollowIsOneViewGONEViewVISIBLE = ((dataIsWhichFollowIsOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (IntelligenceBindUtil.isWhichFollow(data.followed_him,data.followed_me) == 2) ? View.VISIBLE : View.GONE
                dataIsWhichFollowIsTwoViewGONEViewVISIBLE = ((dataIsWhichFollowIsTwo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (IntelligenceBindUtil.isWhichFollow(data.followed_him,data.followed_me) == 0) ? View.VISIBLE : View.GONE
                dataIsWhichFollowIsNoneViewGONEViewVISIBLE = ((dataIsWhichFollowIsNone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // For example, if isWhichFollow gives 2, fansFollowEachUsBtn is VISIBLE and the other
            // two are GONE. Tapping it then sends 2 to btnEvent, the same number that made it
            // visible.
            this.fansFollowBtn.setVisibility(dataIsWhichFollowIsOneViewGONEViewVISIBLE);
            this.fansFollowEachUsBtn.setVisibility(dataIsWhichFollowIsTwoViewGONEViewVISIBLE);
            this.fansUnFollowBtn.setVisibility(dataIsWhichFollowIsNoneViewGONEViewVISIBLE);
            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrcCricle(this.itemFansAvaterIv, dataIcon, 0);
            // The int from showLevelIcon is used directly as a drawable resource id.
            this.itemFansLevelIv.setImageResource(dataLevel_codeShowLevelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemFansNameTv, dataNick_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataFansShowFans);
            // The container is VISIBLE only when isShowFollowBtn(user_id) is true, otherwise GONE.
            this.mboundView5.setVisibility(dataIsShowFollowBtnViewVISIBLEViewGONE);
        }
        // Handlers are attached only when bit 0x8 is set. The four consumers are final and read
        // the fields at tap time, so they never need attaching again after setData.
        if ((dirtyFlags & 0x8L) != 0) {

            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.fansFollowBtn, mCallback54, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.fansFollowEachUsBtn, mCallback55, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.fansUnFollowBtn, mCallback53, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView0, mCallback52, (java.lang.Long)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAccept(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // mItemEvent
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FansEntity> mItemEvent = this.mItemEvent;
        // mBtnEvent
        com.dalnebex.rhine.functional.Consumer<java.lang.Integer> mBtnEvent = this.mBtnEvent;
        // mData
        com.velvoto.titan.mvvm.entity.FansEntity mData = this.mData;
        // mBtnEvent != null
        boolean mBtnEventJavaLangObjectNull = false;
        // mBtnEvent != null
        boolean mBtnEventJavaLangObjectNull1 = false;
        // mBtnEvent != null
        boolean mBtnEventJavaLangObjectNull2 = false;



        switch(sourceId) {
            // Ids 4, 3 and 2 send 2, 1 and 0 to btnEvent, so the caller learns whether
            // fansFollowEachUsBtn, fansFollowBtn or fansUnFollowBtn was tapped. A tap with no
            // btnEvent set is dropped.
            case 4: {
                // btnEvent != null
                mBtnEventJavaLangObjectNull2 = (mBtnEvent) != (null);
                if (mBtnEventJavaLangObjectNull2) {



                    mBtnEvent.accept(2);
                }
                break;
            }
            case 3: {
                // btnEvent != null
                mBtnEventJavaLangObjectNull1 = (mBtnEvent) != (null);
                if (mBtnEventJavaLangObjectNull1) {



                    mBtnEvent.accept(1);
                }
                break;
            }
            case 2: {
                // btnEvent != null
                mBtnEventJavaLangObjectNull = (mBtnEvent) != (null);
                if (mBtnEventJavaLangObjectNull) {



                    mBtnEvent.accept(0);
                }
                break;
            }
            // Id 1 is a tap on the whole row. It hands the current mData, which may be null, to
            // itemEvent, and does nothing if itemEvent is unset.
            case 1: {
                // itemEvent != null
                boolean mItemEventJavaLangObjectNull = (mItemEvent) != (null);
                if (mItemEventJavaLangObjectNull) {



                    mItemEvent.accept(mData);
                }
                break;
            }
        }
    }
}
