/*
 * Binds the match-choosing screen's layout to an activity object and its view model. It shows the
 * chosen sport and league text, switches the league row and the list between VISIBLE and GONE
 * depending on whether those values are null, attaches the activity's adapter to the list, and
 * sends three click targets back to the activity. Each change, whether a new activity or a
 * LiveData update, sets a bit in mDirtyFlags and requests a rebind. executeBindings later copies
 * and clears those bits and refreshes only the views whose bits are set. The three observed
 * LiveData objects sit in local slots 0 to 2, which onFieldChange maps back to bits 0x1, 0x2 and
 * 0x4.
 */
package com.velvoto.titan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvoto.titan.BR;
import com.velvoto.titan.R;

public class ActivityIntelligenceMatchChooseBindingImpl extends ActivityIntelligenceMatchChooseBinding implements com.velvoto.titan.generated.callback.ViewClickConsumer.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the header layout and the title view are looked up by resource id, into slots 7 and
        // 8. mapBindings fills slots 0 to 6 from the views the layout tagged.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.intelligenceMatchChooseHeaderLyt, 7);
        sViewsWithIds.put(R.id.intelligenceMatchChooseTitleTv, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView6;
    // listeners
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback42;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback40;
    private final com.dalnebex.rhine.binding.ViewClickConsumer mCallback41;

    public ActivityIntelligenceMatchChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns nine slots, indexed 0 to 8, which
        // the private constructor casts into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityIntelligenceMatchChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 gives one observer slot to each LiveData this binding
        // watches. Slots 8, 7, 4 and 2 go to the superclass as its public view fields.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // Clearing each bound view's tag removes the marker the layout used to find that view, so
        // the tag is free again once binding is set up.
        this.intelligenceMatchChooseLeagueLyt.setTag(null);
        this.intelligenceMatchChooseSportLyt.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for the same root
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback42 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 3);
        // Source ids must match the cases in _internalCallbackAccept. Id 3 (mCallback42) opens the
        // league picker, id 1 (mCallback40) finishes the activity and id 2 (mCallback41) opens the
        // sport picker.
        mCallback40 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 1);
        mCallback41 = new com.velvoto.titan.generated.callback.ViewClickConsumer(this, 2);
        // Queues the first full pass; no view gets its values until that rebind request is served.
        invalidateAll();
    }

    /**
     * Bit 0x10 alone forces a full pass, because it is included in every mask that reads the
     * activity or its LiveData. It is also the only bit that attaches the click handlers. The
     * flags are replaced rather than ORed because a full pass already covers every other bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true while any change bit is still waiting for executeBindings. It uses the same
     * lock as every method that writes mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1, the activity, is accepted. Any other id returns false, so the caller can
     * tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch.IntelligenceMatchChooseActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 makes the next pass re-read the adapter, the view model and all three LiveData
     * without re-attaching click handlers. A null activity is accepted: the next pass then binds
     * null text, hides the league row and the list, and passes null to each LiveData registration.
     */
    @Override
    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch.IntelligenceMatchChooseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 is sportSelectShow, 1 is
     * leagueSelectShow and 2 is leagueEntitys. Returning true marks the binding for another pass;
     * any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelSportSelectShow((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeActivityViewModelLeagueSelectShow((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeActivityViewModelLeagueEntitys((androidx.lifecycle.MutableLiveData<java.util.List<com.velvoto.titan.mvvm.entity.LeagueChooseEntity>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all), which is the id a LiveData update reports, sets bit
     * 0x1. Any other field id returns false and leaves the flags alone.
     */
    private boolean onChangeActivityViewModelSportSelectShow(androidx.lifecycle.MutableLiveData<java.lang.String> ActivityViewModelSportSelectShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the sport handler, but it sets bit 0x2, which refreshes the league text and the
     * list visibility.
     */
    private boolean onChangeActivityViewModelLeagueSelectShow(androidx.lifecycle.MutableLiveData<java.lang.String> ActivityViewModelLeagueSelectShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4. That bit lies in the 0x1d mask, so the league row's visibility is worked out
     * again together with the sport value.
     */
    private boolean onChangeActivityViewModelLeagueEntitys(androidx.lifecycle.MutableLiveData<java.util.List<com.velvoto.titan.mvvm.entity.LeagueChooseEntity>> ActivityViewModelLeagueEntitys, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * mDirtyFlags is copied and zeroed under the lock, so a change that arrives while views are
     * being updated sets fresh bits and requests another pass instead of being lost. Each group
     * below runs only when its mask overlaps the copied bits. For example, setActivity alone
     * leaves 0x8, which matches 0x1f, 0x18, 0x1d, 0x1a and 0x19 but not 0x10, so the views refresh
     * but the click handlers are not attached again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String activityViewModelSportSelectShow = null;
        com.dalnebex.rhine.adapter.BaseDataBindingAdapter activityAdapter = null;
        com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch.IntelligenceMatchChooseViewModel activityViewModel = null;
        com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch.IntelligenceMatchChooseActivity activity = mActivity;
        androidx.lifecycle.MutableLiveData<java.util.List<com.velvoto.titan.mvvm.entity.LeagueChooseEntity>> activityViewModelLeagueEntitys = null;
        boolean activityViewModelSportSelectShowGetValueNull = false;
        boolean activityViewModelLeagueEntitysGetValueNull = false;
        int activityViewModelLeagueEntitysViewGONEViewVISIBLE = 0;
        int activityViewModelLeagueSelectShowViewGONEViewVISIBLE = 0;
        java.lang.String activityViewModelLeagueSelectShow = null;
        java.util.List<com.velvoto.titan.mvvm.entity.LeagueChooseEntity> activityViewModelLeagueEntitysGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> activityViewModelSportSelectShow_1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> activityViewModelLeagueSelectShow_1 = null;

        if ((dirtyFlags & 0x1fL) != 0) {



                    // read activity != null
                    boolean activityJavaLangObjectNull = false;
                    // read activity
                    activityJavaLangObjectNull = (activity) != (null);
                // The adapter is read only for a new activity or a full pass (0x18). A LiveData
                // change alone leaves activityAdapter null, but the final bindAdapter call uses
                // the same mask and is skipped as well.
                if ((dirtyFlags & 0x18L) != 0) {
                    if (activityJavaLangObjectNull) {
                            // read activity.getAdapter()
                            activityAdapter = activity.getAdapter();
                    }
                }


                    // read activity != null ? activity.getViewModel() : null
                    activityViewModel = ((activityJavaLangObjectNull) ? (activity.getViewModel()) : (null));

            // 0x1d covers the sport LiveData, the leagues LiveData, the activity and a full pass.
            // The leagues bit is included because the league row's visibility below depends on the
            // sport value too.
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (activityViewModel != null) {
                        // read activity.viewModel.sportSelectShow
                        activityViewModelSportSelectShow_1 = activityViewModel.getSportSelectShow();
                    }
                    // Points observer slot 0 at the current LiveData, so a replaced or missing
                    // view model no longer reaches onFieldChange through the old object.
                    updateLiveDataRegistration(0, activityViewModelSportSelectShow_1);


                    if (activityViewModelSportSelectShow_1 != null) {
                        // read activity.viewModel.sportSelectShow.getValue()
                        activityViewModelSportSelectShow = activityViewModelSportSelectShow_1.getValue();
                    }


                    // read activity.viewModel.sportSelectShow.getValue() == null
                    activityViewModelSportSelectShowGetValueNull = (activityViewModelSportSelectShow) == (null);
                // A non-null sport value sets bit 0x20, which is the only gate for reading
                // leagueEntitys below. With no sport, the leagues LiveData is not read and its
                // null flag stays false, but the sport test alone already makes the visibility
                // test true.
                if (activityViewModelSportSelectShowGetValueNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // 0x1a covers the league text LiveData, the activity and a full pass.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (activityViewModel != null) {
                        // read activity.viewModel.leagueSelectShow
                        activityViewModelLeagueSelectShow_1 = activityViewModel.getLeagueSelectShow();
                    }
                    updateLiveDataRegistration(1, activityViewModelLeagueSelectShow_1);


                    if (activityViewModelLeagueSelectShow_1 != null) {
                        // read activity.viewModel.leagueSelectShow.getValue()
                        activityViewModelLeagueSelectShow = activityViewModelLeagueSelectShow_1.getValue();
                    }


                    // read activity.viewModel.leagueSelectShow.getValue() == null
                    boolean activityViewModelLeagueSelectShowGetValueNull = (activityViewModelLeagueSelectShow) == (null);
                // The same null test also decides the list's visibility further down. Any string
                // in leagueSelectShow makes the RecyclerView VISIBLE, and null makes it GONE.
                if (activityViewModelLeagueSelectShowGetValueNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }


                    // read activity.viewModel.leagueSelectShow.getValue() == null ? View.GONE : View.VISIBLE
                    activityViewModelLeagueSelectShowViewGONEViewVISIBLE = ((activityViewModelLeagueSelectShowGetValueNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // This block is reached only when the sport value was non-null in this pass. A change to
        // leagueEntitys sets bit 0x4, which falls in 0x1d, so the sport value is read first and
        // then control arrives here.
        if ((dirtyFlags & 0x20L) != 0) {

                if (activityViewModel != null) {
                    // read activity.viewModel.leagueEntitys
                    activityViewModelLeagueEntitys = activityViewModel.getLeagueEntitys();
                }
                updateLiveDataRegistration(2, activityViewModelLeagueEntitys);


                if (activityViewModelLeagueEntitys != null) {
                    // read activity.viewModel.leagueEntitys.getValue()
                    activityViewModelLeagueEntitysGetValue = activityViewModelLeagueEntitys.getValue();
                }


                // read activity.viewModel.leagueEntitys.getValue() == null
                activityViewModelLeagueEntitysGetValueNull = (activityViewModelLeagueEntitysGetValue) == (null);
        }
        // Example: a sport value of "Football" with a null leagues list gives false || true, so
        // GONE. Both values non-null gives false || false, so VISIBLE.
        if ((dirtyFlags & 0x1dL) != 0) {

                // the league picker is hidden until both a sport and its leagues are available
                boolean activityViewModelSportSelectShowGetValueNullActivityViewModelLeagueEntitysGetValueNull = activityViewModelSportSelectShowGetValueNull || activityViewModelLeagueEntitysGetValueNull;
            if (activityViewModelSportSelectShowGetValueNullActivityViewModelLeagueEntitysGetValueNull) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }


                // read activity.viewModel.sportSelectShow.getValue() == null || activity.viewModel.leagueEntitys.getValue() == null ? View.GONE : View.VISIBLE
                activityViewModelLeagueEntitysViewGONEViewVISIBLE = ((activityViewModelSportSelectShowGetValueNullActivityViewModelLeagueEntitysGetValueNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            this.intelligenceMatchChooseLeagueLyt.setVisibility(activityViewModelLeagueEntitysViewGONEViewVISIBLE);
        }
        // Runs only on a full pass. It attaches the three click consumers to the league row, the
        // sport row and mboundView1, and applies cancelItemAnim to the list. These setups are
        // therefore not repeated on each data change.
        if ((dirtyFlags & 0x10L) != 0) {

            com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.intelligenceMatchChooseLeagueLyt, this.mCallback42, (java.lang.Long) null);
                com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.intelligenceMatchChooseSportLyt, this.mCallback41, (java.lang.Long) null);
                com.dalnebex.rhine.binding.ViewBindingKt.setOnClickEvent(this.mboundView1, this.mCallback40, (java.lang.Long) null);
                com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.cancelItemAnim(this.mboundView6, true);
        }
        // 0x19 covers the sport LiveData, the activity and a full pass. mboundView3 shows the raw
        // sport string, and shows nothing when it is null.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, activityViewModelSportSelectShow);
        }
        // The league text and the list visibility share the 0x1a mask because both come from
        // leagueSelectShow.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, activityViewModelLeagueSelectShow);
            this.mboundView6.setVisibility(activityViewModelLeagueSelectShowViewGONEViewVISIBLE);
        }
        // bindAdapter receives null when the activity is null.
        if ((dirtyFlags & 0x18L) != 0) {

            com.dalnebex.rhine.binding.recyclerview.RecyclerViewBindingKt.bindAdapter(this.mboundView6, activityAdapter);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAccept(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch.IntelligenceMatchChooseActivity activity = mActivity;



        // sourceId is the id each click consumer was built with. Each case reads the activity at
        // the time of the click, so a click after the activity variable is cleared does nothing,
        // and an unknown id falls through without effect.
        switch(sourceId) {
            case 3: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.showLeagueSelect();
                }
                break;
            }
            case 1: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.finish();
                }
                break;
            }
            case 2: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.showSportSelect();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.viewModel.sportSelectShow
        flag 1 (0x2L): activity.viewModel.leagueSelectShow
        flag 2 (0x4L): activity.viewModel.leagueEntitys
        flag 3 (0x8L): activity
        flag 4 (0x10L): null
    flag mapping end*/
}
