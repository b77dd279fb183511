/*
 * Spins a view two full turns, linearly over two seconds, and restarts from zero on each call.
 */
package com.velvoto.titan.anim;

import android.animation.ValueAnimator;
import android.view.View;

import com.daimajia.easing.Skill;

import java.util.ArrayList;
import java.util.List;

public class MatchImportantRefreshAnimation extends EasingAnimator {

    public static final long ANIM_DURATION = 2000;
    public static final String ROTATIOON_ANIMATION_TAG = "rotation_tag";
    private final List<ValueAnimator> animators = new ArrayList<>();

    public MatchImportantRefreshAnimation() {
        animatorSet.setDuration(ANIM_DURATION);
    }

    public void rotation(View view) {
        cancellAll();
        // Throws if createAnim has not run. cancellAll stops a spin in progress, so start begins
        // again at 0°.
        animators.get(0).start();
    }

    public void createAnim(View view) {
        animators.clear();
        // Both pivots use the width, so the view turns about its centre only when it is square.
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getWidth() / 2f);
        ValueAnimator rotationAnim = makeFloatObjectAnim(ROTATIOON_ANIMATION_TAG, view, "rotation",
                Skill.Linear, ANIM_DURATION, 0, 360 * 2);
        animators.add(rotationAnim);
    }
}
