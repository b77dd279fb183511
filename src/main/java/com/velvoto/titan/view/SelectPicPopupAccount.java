/*
 * Bottom sheet popup offering take photo, pick photo and cancel, each forwarded to a
 * SelectPicPopupListener, which also hears every dismissal. Tapping outside closes it, and the
 * two-argument constructor can hide the take-photo row.
 */
package com.velvoto.titan.view;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;

public class SelectPicPopupAccount extends PopupWindow {
    public SelectPicPopupAccount(SelectPicPopupListener listener) {

        super(TTApp.getApp().inflateView(R.layout.popup_select_pic_account),
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.PopupWindowAnim);
        this.setBackgroundDrawable(new BitmapDrawable());// 响应点击屏幕，窗口消失的事件
        this.setOutsideTouchable(true);
        // With a null listener no click or dismiss handlers are set, so the rows do nothing.
        if (listener != null) {
            // The rows do not dismiss the popup themselves; closing it is left to the listener.
            this.getContentView().findViewById(R.id.tv_tack_photo).setOnClickListener(v -> listener.takePhoto());
            this.getContentView().findViewById(R.id.tv_pick_photo).setOnClickListener(v -> listener.pickPhoto());
            this.getContentView().findViewById(R.id.tv_cancel).setOnClickListener(v -> listener.cancel());
            this.setOnDismissListener(() -> listener.onDismiss());
        }
    }

    public SelectPicPopupAccount(SelectPicPopupListener listener, boolean isShowTack) {
        this(listener);
        // GONE rather than INVISIBLE, so the hidden row takes no space and the sheet gets shorter.
        this.getContentView().findViewById(R.id.tv_tack_photo).setVisibility(isShowTack ? View.VISIBLE : View.GONE);
    }

    public void show(View v) {
        // Anchored at the bottom edge of the window that holds v, with no offset.
        this.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    public interface SelectPicPopupListener {
        void takePhoto();

        void pickPhoto();

        void cancel();

        void onDismiss();
    }
}
