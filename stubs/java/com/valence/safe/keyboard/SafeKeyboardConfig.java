/* Stand-in for the safe-keyboard library (not served by any registry): the keyboard's settings. */
package com.valence.safe.keyboard;

public class SafeKeyboardConfig {

    public String keyboardTitle;
    public String keyboardNumOnlyKeyNoneTitle;
    public int keyboardBgResId;

    public static SafeKeyboardConfig getDefaultConfig() {
        return new SafeKeyboardConfig();
    }
}
