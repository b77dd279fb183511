/*
 * Stand-in for androidx data binding's Converters (databinding-adapters is not served by any
 * registry): a colour value bound where a Drawable is expected becomes a ColorDrawable.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
