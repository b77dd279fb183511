/*
 * Shows one followed-user entry from a FollowEntity and sends its taps to an item consumer and a
 * button consumer. Each setter stores its value, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then snapshots and clears those bits under the instance lock, turns the entity's
 * fields into text, images and visibilities through IntelligenceBindUtil, and applies them. Click
 * handlers are attached once per full invalidation and look up the current consumers and entity
 * only when a tap arrives.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil;

/**
 * The Listener interface is how each ViewClickConsumer reports a tap back here, tagged with the id
 * it was built with.
 */
public class ItemFollowBindingImpl extends ItemFollowBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    /**
     * No included layouts and no extra id-only views exist, so both tables passed to mapBindings
     * are null.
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
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback35;
    /**
     * Built with id 1 and attached to the root view; a tap on it reaches case 1 in
     * _internalCallbackAccept.
     */
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback33;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback36;
    @Nullable
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback34;

    /**
     * Bits: 0x1 data, 0x2 itemEvent, 0x4 btnEvent, 0x8 everything. Starting at -1 marks all bits
     * pending until the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemFollowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout is expected to yield exactly nine views, indices 0 to 8, which the private
        // constructor casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemFollowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7, 8 and 6 are fansFollowBtn, fansFollowEachUsBtn and fansUnFollowBtn; 1 and 4 are
        // the avatar and level images; 2 is the name. Slots 0, 3 and 5 are kept privately below.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Each view's tag is cleared once mapBindings has used it to locate that view.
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
        mCallback35 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 3);
        // Ids: 1 for the root view, 2 for fansUnFollowBtn, 3 for fansFollowBtn, 4 for
        // fansFollowEachUsBtn. The field suffixes do not follow the id order, so match them
        // through these constructor arguments.
        mCallback33 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        mCallback36 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 4);
        mCallback34 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        // The first pass therefore runs with bit 0x8, which both fills the views and installs the
        // click handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, since 0x8 already implies every other update.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4, 9 and 3 are the variable ids for data, itemEvent and btnEvent. A mismatched value
        // type throws ClassCastException at the cast.
        if (4 == variableId) {
            setData((com.velvoto.titan.mvvm.entity.FollowEntity) variable);
        }
        else if (9 == variableId) {
            setItemEvent((com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FollowEntity>) variable);
        }
        else if (3 == variableId) {
            setBtnEvent((com.dalnebex.rhine.functional.Consumer<java.lang.Integer>) variable);
        }
        else {
            // Returns false for any other id and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velvoto.titan.mvvm.entity.FollowEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 alone refreshes the entity-driven views on the next pass without attaching
            // the click handlers again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setItemEvent(@Nullable com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FollowEntity> ItemEvent) {
        this.mItemEvent = ItemEvent;
        synchronized(this) {
            // Bit 0x2 does not select any work in executeBindings; a new itemEvent is used from
            // the next tap onward. btnEvent with bit 0x4 works the same way.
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
        // No observable fields are registered (the local field count is zero), so changes inside a
        // FollowEntity show only after setData or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits inside the lock means a setter racing with this pass
            // leaves its own bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataFans = 0;
        java.lang.String dataLevel_code = null;
        int dataFollowed_him = 0;
        int dataFollowed_user_id = 0;
        int dataFollowed_me = 0;
        java.lang.String dataIcon = null;
        java.lang.String dataNick_name = null;
        // One read of mData keeps the pass consistent if setData runs concurrently.
        com.velvoto.titan.mvvm.entity.FollowEntity data = mData;
        java.lang.String dataFansShowFans = null;
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FollowEntity> itemEvent = mItemEvent;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataIsShowFollowBtn = false;
        com.dalnebex.rhine.functional.Consumer<java.lang.Integer> btnEvent = mBtnEvent;
        int dataLevel_codeShowLevelIcon = 0;
        int dataIsWhichFollow = 0;
        boolean dataIsWhichFollowIsOne = false;
        boolean dataIsWhichFollowIsTwo = false;
        boolean dataIsWhichFollowIsNone = false;
        int dataIsShowFollowBtnViewVISIBLEViewGONE = 0;
        int dataIsWhichFollowIsOneViewGONEViewVISIBLE = 0;
        int dataIsWhichFollowIsTwoViewGONEViewVISIBLE = 0;
        int dataIsWhichFollowIsNoneViewGONEViewVISIBLE = 0;

        // Only a data change (0x1) or a full invalidation (0x8) recomputes the views; handler-only
        // changes skip this block.
        if ((dirtyFlags & 0x9L) != 0) {


                // A null entity leaves the defaults in place: fans 0, level_code null,
                // followed_user_id 0, followed_him 0 and followed_me 0. The helpers below run on
                // those defaults.
                if (data != null) {
                    // read data.fans
                    dataFans = data.getFans();
                    // read data.level_code
                    dataLevel_code = data.getLevel_code();
                    // read data.followed_him
                    dataFollowed_him = data.getFollowed_him();
                    // read data.followed_user_id
                    dataFollowed_user_id = data.getFollowed_user_id();
                    // read data.followed_me
                    dataFollowed_me = data.getFollowed_me();
                    // read data.nick_name
                    dataNick_name = data.getNick_name();
                    // read data.icon
                    dataIcon = data.getIcon();
                }


                // read IntelligenceBindUtil.showFans(data.fans)
                dataFansShowFans = IntelligenceBindUtil.showFans(dataFans);
                // read IntelligenceBindUtil.showLevelIcon(data.level_code)
                dataLevel_codeShowLevelIcon = IntelligenceBindUtil.showLevelIcon(dataLevel_code);
                // read IntelligenceBindUtil.isShowFollowBtn(data.followed_user_id)
                androidxDatabindingViewDataBindingSafeUnboxDataIsShowFollowBtn = IntelligenceBindUtil.isShowFollowBtn(dataFollowed_user_id);
                // read IntelligenceBindUtil.isWhichFollow(data.followed_him,data.followed_me)
                dataIsWhichFollow = IntelligenceBindUtil.isWhichFollow(dataFollowed_him, dataFollowed_me);
            // This and the later branch bits (0x10 to 0x800) are written only to the local copy;
            // the visibilities below come straight from the booleans.
            if((dirtyFlags & 0x9L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxDataIsShowFollowBtn) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read IntelligenceBindUtil.isShowFollowBtn(data.followed_user_id) ? View.VISIBLE : View.GONE
                dataIsShowFollowBtnViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxDataIsShowFollowBtn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (IntelligenceBindUtil.isWhichFollow(data.followed_him,data.followed_me) == 1)
                dataIsWhichFollowIsOne = (dataIsWhichFollow == 1);
                // read (IntelligenceBindUtil.isWhichFollow(data.followed_him,data.followed_me) == 2)
                dataIsWhichFollowIsTwo = (dataIsWhichFollow == 2);
                // read (IntelligenceBindUtil.isWhichFollow(data.followed_him,data.followed_me) == 0)
                dataIsWhichFollowIsNone = (dataIsWhichFollow == 0);
            // At most one of the three equality tests holds, so at most one follow button is
            // shown. A result other than 0, 1 or 2 hides all three.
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

            // For example, if isWhichFollow gives 1, only fansFollowBtn is VISIBLE, and a tap on
            // it sends 1 to btnEvent.
            this.fansFollowBtn.setVisibility(dataIsWhichFollowIsOneViewGONEViewVISIBLE);
            this.fansFollowEachUsBtn.setVisibility(dataIsWhichFollowIsTwoViewGONEViewVISIBLE);
            this.fansUnFollowBtn.setVisibility(dataIsWhichFollowIsNoneViewGONEViewVISIBLE);
            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrcCricle(this.itemFansAvaterIv, dataIcon, 0);
            // The int from showLevelIcon is passed as a drawable resource id.
            this.itemFansLevelIv.setImageResource(dataLevel_codeShowLevelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemFansNameTv, dataNick_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataFansShowFans);
            // Unlike the fan item, the container's visibility is decided from followed_user_id:
            // VISIBLE when isShowFollowBtn returns true, otherwise GONE.
            this.mboundView5.setVisibility(dataIsShowFollowBtnViewVISIBLEViewGONE);
        }
        // Runs only on a full invalidation. The four final consumers read the fields at tap time,
        // so data updates never need to reinstall them.
        if ((dirtyFlags & 0x8L) != 0) {

            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.fansFollowBtn, mCallback35, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.fansFollowEachUsBtn, mCallback36, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.fansUnFollowBtn, mCallback34, (java.lang.Long)null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView0, mCallback33, (java.lang.Long)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAccept(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // mItemEvent
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FollowEntity> mItemEvent = this.mItemEvent;
        // mData
        com.velvoto.titan.mvvm.entity.FollowEntity mData = this.mData;
        // mBtnEvent != null
        boolean mBtnEventJavaLangObjectNull = false;
        // mBtnEvent != null
        boolean mBtnEventJavaLangObjectNull1 = false;
        // mBtnEvent
        com.dalnebex.rhine.functional.Consumer<java.lang.Integer> mBtnEvent = this.mBtnEvent;
        // mBtnEvent != null
        boolean mBtnEventJavaLangObjectNull2 = false;



        // Taps arriving while the needed consumer is null are ignored.
        switch(sourceId) {
            // Id 4, from fansFollowEachUsBtn, sends 2; id 3, from fansFollowBtn, sends 1; id 2,
            // from fansUnFollowBtn, sends 0.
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
            case 1: {
                // itemEvent != null
                boolean mItemEventJavaLangObjectNull = (mItemEvent) != (null);
                if (mItemEventJavaLangObjectNull) {



                    // The row tap passes the entity as it is at tap time, which is null if setData
                    // was never called or was given null.
                    mItemEvent.accept(mData);
                }
                break;
            }
        }
    }
}
