/* Stand-in for the safe-keyboard library (not served by any registry): its own keyboard is not
   here, so the fields it is given keep the system keyboard and this one is never shown. */
package com.valence.safe.keyboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class SafeKeyboard {

    private final List<EditText> editTexts = new ArrayList<>();

    public SafeKeyboard(Context context, ViewGroup keyboardPlace, View rootView, View scrollView,
                        SafeKeyboardConfig config) {
    }

    public void setVibrateEnable(boolean enable) {
    }

    public void putEditText(EditText editText) {
        editTexts.add(editText);
    }

    /** The safe keyboard is never shown, so there is never one to hide by hand. */
    public boolean stillNeedOptManually(boolean isBackKey) {
        return false;
    }

    public void hideKeyboard() {
    }

    public void release() {
        editTexts.clear();
    }
}
