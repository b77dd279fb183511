/*
 * Subclasses own the adapter through getAdapter and setAdapter and decide when a tap counts as an
 * item click. They then call performItemClick, the only place where the stored listener is
 * invoked. The type parameter lets each subclass fix its adapter type.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ScrollView;

/**
 * Base of the waterfall (multi-column) list: a vertical scroller that holds an adapter's items and
 * reports taps on them with their position and id.
 */
public abstract class PLA_AdapterView<T extends Adapter> extends ScrollView {

    private OnItemClickListener mOnItemClickListener;

    public PLA_AdapterView(Context context) {
        super(context);
    }

    public PLA_AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Declared final, so subclasses read the listener exactly as it was stored.
     */
    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * Reports a tap on the item view at the position; false when no listener is set.
     */
    public boolean performItemClick(View view, int position, long id) {
        if (mOnItemClickListener == null) {
            return false;
        }
        // Position and id are passed through as given, without checks against the adapter.
        mOnItemClickListener.onItemClick(this, view, position, id);
        return true;
    }

    public interface OnItemClickListener {
        void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
    }
}
