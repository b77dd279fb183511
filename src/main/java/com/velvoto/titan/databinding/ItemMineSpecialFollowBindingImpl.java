/*
 * Binds a FollowEntity to one follow-list row and routes its three taps to two consumers. Setters
 * store a value, set a bit in mDirtyFlags and request a rebind. executeBindings then recomputes
 * the name, fan count, avatar, level icon and the two button visibilities on a data change or a
 * full invalidation, and attaches the three click handlers only on the full pass. Taps land in
 * _internalCallbackAccept, which uses the source id to choose between itemEvent with the current
 * data and btnEvent with code 0 or 1, reading each consumer at tap time.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemMineSpecialFollowBindingImpl extends ItemMineSpecialFollowBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null here means no view is looked up by id, so all seven slots of the bindings array are
     * filled from layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView3;
    /**
     * Source ids by field: mCallback37 is 1 (the root row), mCallback38 is 2 (the unfollow button)
     * and mCallback39 is 3 (the follow-each-us button). The numbers in the field names are not the
     * ids the switch uses.
     */
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback39;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback37;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback38;

    public ItemMineSpecialFollowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMineSpecialFollowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.fansFollowEachUsBtn.setTag(null);
        this.fansUnFollowBtn.setTag(null);
        this.itemFansAvaterIv.setTag(null);
        this.itemFansLevelIv.setTag(null);
        this.itemFansNameTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 3);
        mCallback37 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        mCallback38 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        // Sets 0x8 so the first bind fills every view and attaches the click handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, and both bind blocks test masks that include it (0x9
                // and 0x8).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 4, 9 and 3 map to data, itemEvent and btnEvent. Any other id returns false with
        // nothing stored.
        boolean variableSet = true;
        // data
        if (4 == variableId) {
            setData((com.velvoto.titan.mvvm.entity.FollowEntity) variable);
        }
        // itemEvent
        else if (9 == variableId) {
            setItemEvent((com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FollowEntity>) variable);
        }
        // btnEvent
        else if (3 == variableId) {
            setBtnEvent((com.dalnebex.rhine.functional.Consumer<java.lang.Integer>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velvoto.titan.mvvm.entity.FollowEntity Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setItemEvent(@Nullable com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FollowEntity> ItemEvent) {
        this.mItemEvent = ItemEvent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * As with setItemEvent, its bit 0x4 is tested by no bind block, so no view changes, and the
     * next tap simply reads the new consumer.
     */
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvoto.titan.mvvm.entity.FollowEntity data = mData;
        java.lang.String stringValueOfDataGetFans = null;
        java.lang.String dataGetLevel_code = null;
        int fansUnFollowBtnVisibility = 0;
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FollowEntity> itemEvent = mItemEvent;
        boolean dataIs_special = false;
        java.lang.String dataGetIcon = null;
        int fansFollowEachUsBtnVisibility = 0;
        com.dalnebex.rhine.functional.Consumer<java.lang.Integer> btnEvent = mBtnEvent;
        java.lang.String dataGetNick_name = null;
        int dataGetFans = 0;
        int levelIcon = 0;

        // Mask 0x9 covers a data change or a full rebind. With data null, fans is 0, is_special is
        // false and the strings stay null, and the helpers still run on those values.
        if ((dirtyFlags & 0x9L) != 0) {



                if (data != null) {
                    // read data.fans
                    dataGetFans = data.getFans();
                    // read data.level_code
                    dataGetLevel_code = data.getLevel_code();
                    // read data.is_special
                    dataIs_special = data.is_special();
                    // read data.nick_name
                    dataGetNick_name = data.getNick_name();
                    // read data.icon
                    dataGetIcon = data.getIcon();
                }


                // Branch bits 0x10 to 0x80 are set only on the local copy to record which way
                // is_special went, and they never reach mDirtyFlags.
                if((dirtyFlags & 0x9L) != 0) {
                    if(dataIs_special) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                // read IntelligenceBindUtil.showFans(data.fans)
                stringValueOfDataGetFans = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showFans(dataGetFans);
                // read IntelligenceBindUtil.showLevelIcon(data.level_code)
                levelIcon = com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil.showLevelIcon(dataGetLevel_code);
                // read data.is_special ? View.GONE : View.VISIBLE
                fansUnFollowBtnVisibility = ((dataIs_special) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read data.is_special ? View.VISIBLE : View.GONE
                fansFollowEachUsBtnVisibility = ((dataIs_special) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.fansFollowEachUsBtn.setVisibility(fansFollowEachUsBtnVisibility);
            this.fansUnFollowBtn.setVisibility(fansUnFollowBtnVisibility);
            com.velvoto.titan.mvvm.bind.ImageViewBindKt.setImageSrcCricle(this.itemFansAvaterIv, dataGetIcon, 0);
            this.itemFansLevelIv.setImageResource(levelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemFansNameTv, dataGetNick_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringValueOfDataGetFans);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The handlers are fixed objects that read the consumers when tapped, so they need
            // attaching only once, on a full rebind.
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.fansFollowEachUsBtn, this.mCallback39, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.fansUnFollowBtn, this.mCallback38, (java.lang.Long) null);
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView0, this.mCallback37, (java.lang.Long) null);
        }
    }
    // callback impls
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // btnEvent
        com.dalnebex.rhine.functional.Consumer<java.lang.Integer> btnEvent = mBtnEvent;
        // btnEvent != null
        boolean btnEventNotNull = false;
        // itemEvent
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.FollowEntity> itemEvent = mItemEvent;
        // data
        com.velvoto.titan.mvvm.entity.FollowEntity data = mData;
        // itemEvent != null
        boolean itemEventNotNull = false;

        // Each case checks its consumer for null and does nothing if none is set. data itself may
        // be null and is passed on unchecked.
        switch(sourceId) {
            case 3: {
                // btnEvent != null
                btnEventNotNull = (btnEvent) != (null);
                if(btnEventNotNull) {

                    // The follow-each-us button (source 3) sends 1, while the unfollow button
                    // (source 2) sends 0.
                    btnEvent.accept(1);
                }
                break;
            }
            case 1: {
                // itemEvent != null
                itemEventNotNull = (itemEvent) != (null);
                if(itemEventNotNull) {

                    itemEvent.accept(data);
                }
                break;
            }
            case 2: {
                // btnEvent != null
                btnEventNotNull = (btnEvent) != (null);
                if(btnEventNotNull) {

                    btnEvent.accept(0);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemEvent
        flag 2 (0x4L): btnEvent
        flag 3 (0x8L): null
        higher flags: branches of data.is_special taken by the last bind
    flag mapping end*/
}
