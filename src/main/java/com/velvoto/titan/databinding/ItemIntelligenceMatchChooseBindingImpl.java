/*
 * Implements the match-choose item binding. The constructor casts the six views found by
 * mapBindings, clears their tags, creates one click callback and marks everything dirty. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes the collected bits under a lock and updates only the views whose inputs changed. A
 * click on the button reaches _internalCallbackAccept, which hands the current match to sendEvent
 * when one is set.
 */
package com.velvoto.titan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil;

public class ItemIntelligenceMatchChooseBindingImpl extends ItemIntelligenceMatchChooseBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView5;
    // listeners
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback105;

    public ItemIntelligenceMatchChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 covers binding slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemIntelligenceMatchChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that were used to find each view, so they do not stay on the
        // views.
        this.itemInetlligenceMatchChooseLeagueNameTv.setTag(null);
        this.itemIntelligenceMatchChooseDateTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatButton) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root so that a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback105 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        // Runs last, after all fields are assigned, so the first executeBindings sees every view
        // and listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x8 stands for a full refresh. It is included in
                // the 0x9 and 0xb masks and alone gates the click wiring, so every view gets
                // rewritten.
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
        boolean variableSet = true;
        // Ids 10, 15 and 13 select match, sportsType and sendEvent. Any other id stores nothing
        // and returns false, so the caller can tell the variable did not belong to this layout.
        if (10 == variableId) {
            setMatch((com.velvoto.titan.mvvm.entity.MatchChooseEntity) variable);
        }
        else if (15 == variableId) {
            setSportsType((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setSendEvent((com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchChooseEntity>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMatch(@Nullable com.velvoto.titan.mvvm.entity.MatchChooseEntity Match) {
        this.mMatch = Match;
        synchronized(this) {
            // Bit 0x1 makes the next pass refresh the league name, date, time and title.
            // notifyPropertyChanged informs observers of this binding, and requestRebind schedules
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setSportsType(@Nullable java.lang.String SportsType) {
        this.mSportsType = SportsType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setSendEvent(@Nullable com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchChooseEntity> SendEvent) {
        this.mSendEvent = SendEvent;
        synchronized(this) {
            // No mask in executeBindings tests 0x4. The new consumer is picked up only when the
            // click callback reads mSendEvent.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared inside the lock, so a setter called during this pass
        // sets bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvoto.titan.mvvm.entity.MatchChooseEntity match = mMatch;
        java.lang.String sportsType = mSportsType;
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchChooseEntity> sendEvent = mSendEvent;
        long matchMatchtime = 0;
        java.lang.String matchLeagueName = null;
        java.lang.String intelligenceBindUtilEventOpenTimeMatchMatchtime = null;
        java.lang.String intelligenceBindUtilEventOpenDataMatchMatchtime = null;
        java.lang.String matchGuestName = null;
        java.lang.String matchHomeName = null;
        java.lang.String intelligenceBindUtilShowMatchNameSportsTypeMatchHomeNameMatchGuestName = null;

        // 0xb covers match, sportsType and full refresh. For example, setSportsType alone leaves
        // 0x2: 0x2 & 0xb is non-zero, so the title is recomputed, but 0x2 & 0x9 is zero, so the
        // date and league views are left alone.
        if ((dirtyFlags & 0xbL) != 0) {
            // 0x9 covers match and full refresh only. With a null match, matchtime stays 0, which
            // is what gets formatted, and the league name stays null.
            if ((dirtyFlags & 0x9L) != 0) {
                    if (match != null) {
                        // read match.matchtime
                        matchMatchtime = match.getMatchtime();
                        // read match.leagueName
                        matchLeagueName = match.getLeagueName();
                    }


                    // read IntelligenceBindUtil.eventOpenTime(match.matchtime)
                    intelligenceBindUtilEventOpenTimeMatchMatchtime = IntelligenceBindUtil.eventOpenTime(matchMatchtime);
                    // read IntelligenceBindUtil.eventOpenData(match.matchtime)
                    intelligenceBindUtilEventOpenDataMatchMatchtime = IntelligenceBindUtil.eventOpenData(matchMatchtime);
            }
                // With a null match, showMatchName receives null home and guest names together
                // with sportsType.
                if (match != null) {
                    // read match.guestName
                    matchGuestName = match.getGuestName();
                    // read match.homeName
                    matchHomeName = match.getHomeName();
                }


                // read IntelligenceBindUtil.showMatchName(sportsType, match.homeName, match.guestName)
                intelligenceBindUtilShowMatchNameSportsTypeMatchHomeNameMatchGuestName = IntelligenceBindUtil.showMatchName(sportsType, matchHomeName, matchGuestName);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The date view gets the eventOpenData text and mboundView4 gets the eventOpenTime
            // text, both built from the same match time.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemInetlligenceMatchChooseLeagueNameTv, matchLeagueName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemIntelligenceMatchChooseDateTv, intelligenceBindUtilEventOpenDataMatchMatchtime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, intelligenceBindUtilEventOpenTimeMatchMatchtime);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, intelligenceBindUtilShowMatchNameSportsTypeMatchHomeNameMatchGuestName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only a full refresh (0x8) attaches the handler. The same callback object serves
            // every later click.
            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView5, this.mCallback105, (java.lang.Long)null);
        }
    }
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // sendEvent != null
        boolean sendEventJavaLangObjectNull = false;
        // match
        com.velvoto.titan.mvvm.entity.MatchChooseEntity match = mMatch;
        // sendEvent
        com.dalnebex.rhine.functional.Consumer<com.velvoto.titan.mvvm.entity.MatchChooseEntity> sendEvent = mSendEvent;



        sendEventJavaLangObjectNull = (sendEvent) != (null);
        if (sendEventJavaLangObjectNull) {




            sendEvent.accept(match);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): match
        flag 1 (0x2L): sportsType
        flag 2 (0x4L): sendEvent
        flag 3 (0x8L): null
    flag mapping end*/
}
