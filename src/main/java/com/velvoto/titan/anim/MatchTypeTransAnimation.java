/*
 * Slides a view horizontally by animating its x with an exponential ease-out over 300 ms, keeping
 * one animator per direction in a list by index.
 */
package com.velvoto.titan.anim;

import android.animation.ValueAnimator;
import android.view.View;

import com.daimajia.easing.Skill;

import java.util.ArrayList;
import java.util.List;

/**
 * description:赛事页面切换的动画
 */
public class MatchTypeTransAnimation extends EasingAnimator {

    public static final long ANIM_DURATION = 300;
    public static final String LEFT_TO_RIGHT_ANIMATION_TAG = "left_to_right";
    public static final String RIGHT_TO_LEFT_ANIMATION_TAG = "right_to_left";
    private final List<ValueAnimator> animators = new ArrayList<>();

    public MatchTypeTransAnimation() {
        animatorSet.setDuration(ANIM_DURATION);
    }

    public void leftToRight(View view) {
        cancellAll();
        // The start value is refreshed from the current x, so a slide cancelled midway continues
        // from where it stopped. For example, with x at 50 and width 200, x animates from 50 to
        // 200.
        animators.get(0).setFloatValues(view.getX(), view.getWidth());
        animators.get(0).start();
    }

    public void rightToLeft(View view) {
        cancellAll();
        // The end value is fixed at 0, moving the view's left edge back to x = 0 from wherever it
        // currently is.
        animators.get(1).setFloatValues(view.getX(), 0);
        animators.get(1).start();
    }

    /**
     * Must run before either slide method. It adds left-to-right at index 0 and right-to-left at
     * index 1, the order those methods rely on.
     */
    public void createAnim(View view) {
        animators.clear();
        ValueAnimator leftToRightAnim = makeFloatObjectAnim(LEFT_TO_RIGHT_ANIMATION_TAG, view, "x",
                Skill.ExpoEaseOut, ANIM_DURATION, view.getX(), view.getWidth());
        ValueAnimator rigttToLeftAnim = makeFloatObjectAnim(RIGHT_TO_LEFT_ANIMATION_TAG, view, "x",
                Skill.ExpoEaseOut, ANIM_DURATION, view.getX(), 0);
        animators.add(leftToRightAnim);
        animators.add(rigttToLeftAnim);
    }
}
