/*
 * Wrap-content popup built from the guess-info layout. It closes on a tap on its content or
 * outside it, and on dismissal calls the inherited startIvScreenAnim with false.
 */
package com.velvoto.titan.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velvoto.titan.R;
import com.fenvilor.mylibrary.view.CustomPopupWindow;

public class GuessInfoPopup extends CustomPopupWindow implements PopupWindow.OnDismissListener {


	public GuessInfoPopup(Activity activity) {
		super(activity, activity.getLayoutInflater().inflate(R.layout.popup_guess_info, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setAnimationStyle(R.style.PopupWindowGuessInfoAnim);
		// A non-null background lets outside touches dismiss the popup on older platform versions.
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		getContentView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		setOnDismissListener(this);

	}

	@Override
	public void onDismiss() {
		startIvScreenAnim(false);
	}

}
