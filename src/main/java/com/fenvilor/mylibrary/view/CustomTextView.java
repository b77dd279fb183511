/*
 * An AppCompatTextView under the library's name, with only the code and XML constructors.
 */
package com.fenvilor.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The TextView of the library's title bar (title and right-hand button).
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form; without it the view could not be declared in
     * XML.
     */
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
