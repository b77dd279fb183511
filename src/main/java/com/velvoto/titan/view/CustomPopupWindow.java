/*
 * Base popup window that pairs itself with an image view from ProgressBarUtils and animates that
 * view in whenever the popup is shown at a location. Subclasses supply the content view and size,
 * and can call startIvScreenAnim(false) to animate the image away.
 */
package com.velvoto.titan.view;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.ProgressBarUtils;

public abstract class CustomPopupWindow extends PopupWindow {
    protected ImageView iv;
    protected Activity activity;

    public CustomPopupWindow(Activity activity, View contentView, int width, int height) {
        super(contentView, width, height);
        this.activity = activity;
        // Created once per popup; only its visibility and animation are changed in this class.
        iv = ProgressBarUtils.createBlackBackgroundImage(activity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only this show method starts the animation; showAsDropDown is not overridden and shows
        // no image.
        startIvScreenAnim(true);
    }

    protected void startIvScreenAnim(boolean visible) {
        Animation animation = AnimationUtils.loadAnimation(activity, visible ? R.anim.slide_menu_open : R.anim.slide_menu_close);
        if (visible) {
            iv.setVisibility(View.VISIBLE);
        } else {
            // The view is hidden only when the close animation ends, so it stays visible while
            // that animation plays.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    iv.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        iv.startAnimation(animation);
    }
}
