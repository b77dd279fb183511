/*
 * Scales each direct child once, right after the XML children are inflated, so sizes written for
 * the design width fit the screen. Children added later from code and the layout itself are left
 * unscaled, and deeper descendants are scaled only if they sit in such a layout too.
 */
package com.velvoto.titan.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.velvoto.titan.autolayout.utils.AutoUtils;

/**
 * RelativeLayout whose inflated children are scaled to the screen width by {@link AutoUtils#auto}.
 */
public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            AutoUtils.auto(getChildAt(i));
        }
    }
}
