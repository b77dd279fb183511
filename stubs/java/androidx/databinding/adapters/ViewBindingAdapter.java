/*
 * Stand-in for androidx data binding's ViewBindingAdapter (databinding-adapters is not served by any
 * registry): the android:background binding.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    /**
     * Unlike the library, there is no setBackgroundDrawable fallback before API 16.
     */
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
