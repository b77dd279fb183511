/*
 * Provides empty implementations of all four easing callbacks, so a subclass can override only the
 * events it needs and ignore the rest.
 */
package com.velvoto.titan.anim;

import android.animation.ValueAnimator;

public class CustomEasingAnimatorLisitener implements EasingAnimator.EasingAnimLisitener {
    @Override
    public void easingStart(ValueAnimator animator, String tag) {

    }

    @Override
    public void easingEnd(ValueAnimator animator, String tag) {

    }

    @Override
    public void easingCancel(ValueAnimator animator, String tag) {

    }

    @Override
    public void easingUpdate(ValueAnimator animator, String tag) {

    }
}
