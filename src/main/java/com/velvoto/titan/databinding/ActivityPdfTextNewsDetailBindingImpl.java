/*
 * Builds the concrete binding for the PDF text news detail layout. A static table maps ten view
 * ids to array slots, mapBindings fills an eleven-slot array from the root, and the private
 * constructor hands the typed slots to the parent. No expression is bound: setActivity only stores
 * the activity, and executeBindings just clears the dirty flags that invalidateAll set, so the
 * activity variable changes no view.
 */
package com.velvoto.titan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvoto.titan.R;

public class ActivityPdfTextNewsDetailBindingImpl extends ActivityPdfTextNewsDetailBinding  {

    /**
     * No included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pdfTextNewsTitle, 1);
        sViewsWithIds.put(R.id.layout_top_left, 2);
        sViewsWithIds.put(R.id.iv_top_left, 3);
        sViewsWithIds.put(R.id.iv_top_logo, 4);
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.rl_content, 6);
        sViewsWithIds.put(R.id.pdf_text_news_title_tv, 7);
        sViewsWithIds.put(R.id.pdf_text_news_time_tv, 8);
        sViewsWithIds.put(R.id.pdf_text_news_author_tv, 9);
        sViewsWithIds.put(R.id.pdf_text_news_webview, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPdfTextNewsDetailBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 covers slot 0 plus the ten ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPdfTextNewsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because this binding observes nothing; the casts must match the view
        // types in the layout or construction fails.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.velvoto.titan.view.autofit.AutofitTextView) bindings[7]
            , (com.velvoto.titan.view.MyWebView) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ScrollView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root view that mapBindings used to find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones flags with a single bit, which
                // hasPendingBindings then reports as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 routes to setActivity; any other id returns false and stores nothing.
        if (1 == variableId) {
            setActivity((com.velvoto.titan.mvvm.ui.pdf.news.PdfTextNewsDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.velvoto.titan.mvvm.ui.pdf.news.PdfTextNewsDetailActivity Activity) {
        // Only stores the activity: no flag is set and no rebind is requested.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply, so it only resets the flags; hasPendingBindings is false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
