/*
 * Stand-in for androidx data binding's CompoundButtonBindingAdapter (databinding-adapters is not
 * served by any registry): the android:checked binding.
 */
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {

    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
