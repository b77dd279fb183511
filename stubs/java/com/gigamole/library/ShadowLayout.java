/* Stand-in for gigamole ShadowLayout (not served by any registry): the app only uses it as the
   container of a button, so it is a FrameLayout; no shadow is drawn. */
package com.gigamole.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
