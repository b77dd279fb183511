/*
 * Full-width bottom sheet with take-photo, pick-photo and cancel entries that forwards each tap,
 * and the dismissal, to a SelectPicPopupListener. With a null listener the entries get no
 * handlers, and the popup closes only on an outside touch.
 */
package com.velvoto.titan.view;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;

public class SelectPicPopup extends PopupWindow {

	public SelectPicPopup(final SelectPicPopupListener sppl){
		super(TTApp.getApp().inflateView(R.layout.popup_select_pic), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setAnimationStyle(R.style.PopupWindowAnim);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		// None of the entries dismisses the popup itself; closing it is left to the listener.
		if(sppl != null){
			getContentView().findViewById(R.id.tv_tack_photo).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sppl.takePhoto();
				}
			});
			getContentView().findViewById(R.id.tv_pick_photo).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sppl.pickPhoto();
				}
			});
			getContentView().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sppl.cancel();
				}
			});
			setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					sppl.onDismiss();
				}
			});
		}
	}

	public void show(View v){
		// Anchored at the bottom of the window that holds v, with no offset.
		showAtLocation(v, Gravity.BOTTOM,0,0);
	}

	public interface SelectPicPopupListener{
		void takePhoto();
		void pickPhoto();
		void cancel();
		void onDismiss();
	}

}
