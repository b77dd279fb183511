/*
 * Base RelativeLayout whose constructors inflate the subclass's getLayoutId layout into itself and
 * then call initViews to bind children. A layout id of -1 skips inflation, and an OutOfMemoryError
 * is printed and swallowed.
 */
package com.quavatro.ingkee.sdk.plugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public abstract class CustomBaseViewRelative extends RelativeLayout {

	public Context context;
	public LayoutInflater inflater;

	public CustomBaseViewRelative(Context context) {
		super(context);	
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		try {
			// Both hooks run from this superclass constructor, before subclass field initializers
			// run. Fields assigned in initViews must therefore have no initializer, or the
			// initializer would reset them once this constructor returns.
			if (getLayoutId() != -1) {
				inflater.inflate(getLayoutId(), this, true);
			}
			initViews();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	public CustomBaseViewRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		try {
			if (getLayoutId() != -1) {
				inflater.inflate(getLayoutId(), this, true);
				initViews();
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	protected abstract int getLayoutId();

	protected abstract void initViews();

}
