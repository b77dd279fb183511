/*
 * getItemOffsets reserves space for the divider and onDraw paints into it. Both read the same
 * drawable and orientation, so the gap and the painted strip match in size. Any orientation value
 * other than 1 is treated as horizontal.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a drawable as the divider after each item: below it for orientation 1 (vertical), to its
 * right for orientation 0 (horizontal). Its height (or width) is the drawable's intrinsic size.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Drawable divider;
    private final int orientation;

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        this.orientation = orientation;
        // May be null when the id resolves to no drawable; both callbacks then reserve and draw
        // nothing.
        this.divider = ContextCompat.getDrawable(context, drawableId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == VERTICAL) {
            // Math.max keeps the offset at 0 when the drawable reports -1 for no intrinsic height.
            outRect.set(0, 0, 0, Math.max(0, divider.getIntrinsicHeight()));
        } else {
            outRect.set(0, 0, Math.max(0, divider.getIntrinsicWidth()), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The cast relies on RecyclerView giving its item views RecyclerView.LayoutParams.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                // Example: a child bottom of 200, a bottom margin of 8 and an intrinsic height of
                // 2 give bounds from 208 to 210.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(child.getLeft(), top, child.getRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, child.getTop(), left + divider.getIntrinsicWidth(), child.getBottom());
            }
            divider.draw(c);
        }
    }
}
