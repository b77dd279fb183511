/*
 * Builds eased property and value animators, keeps each one in a map under a caller-chosen tag,
 * and forwards its start, end, cancel and per-frame update events to one shared listener along
 * with that tag. Subclasses call a make method to create and register an animator, then start it
 * themselves; the cancel methods and clear find animators through the map. The listener field is
 * read when each event fires, so it can be set or swapped after animators are made, and events are
 * dropped while it is null. A tag reused in a later make call overwrites the earlier map entry.
 */
package com.velvoto.titan.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.daimajia.easing.Glider;
import com.daimajia.easing.Skill;

import java.util.HashMap;
import java.util.Iterator;

public abstract class EasingAnimator {
    /**
     * Shared target for every animator made here; may stay null.
     */
    public EasingAnimLisitener easingAnimLisitener;

    /**
     * Registry from tag to animator, one entry per tag, where the latest make call wins.
     */
    protected HashMap<String, ValueAnimator> valueAnimatorHashMap = new HashMap<>();
    public AnimatorSet animatorSet = new AnimatorSet();

    public EasingAnimator() {

    }

    /**
     * Stops and forgets every registered animator. For started ones, listeners are detached before
     * cancel, so the cancel and end callbacks that cancel would fire are not forwarded. Animators
     * that never started are only dropped from the map and keep their listeners.
     */
    public void clear() {
        Iterator<String> iterator = valueAnimatorHashMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            ValueAnimator animator = valueAnimatorHashMap.get(key);
            if (animator != null && animator.isStarted()) {
                animator.removeAllUpdateListeners();
                animator.removeAllListeners();
                animator.cancel();
            }
        }
        valueAnimatorHashMap.clear();
    }

    /**
     * Same as the full overload with no start delay.
     */
    public ValueAnimator makeFloatObjectAnim(String tag, View targetView, String propertyName, Skill skill, long duration, float... values) {
        return makeFloatObjectAnim(tag, targetView, propertyName, skill, duration, 0, values);
    }

    /**
     * The property name is resolved against targetView, so "rotation" drives setRotation. Glider
     * applies the easing curve for skill across duration, and the duration is then also set on the
     * animator itself. Passing a single value makes the object animator start from the property's
     * current value.
     */
    public ValueAnimator makeFloatObjectAnim(
            final String tag, View targetView, String propertyName, Skill skill,
            long duration, long startDelay, float... values) {
        ValueAnimator translationAnimator = Glider.glide(skill, duration,
                ObjectAnimator.ofFloat(targetView, propertyName, values));
        translationAnimator.setDuration(duration);
        translationAnimator.setStartDelay(startDelay);
        // The casts hold because this listener is attached only to translationAnimator, which is a
        // ValueAnimator.
        translationAnimator.addListener(new CustomAnimationLisitener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (easingAnimLisitener != null) {
                    easingAnimLisitener.easingStart((ValueAnimator) animation, tag);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (easingAnimLisitener != null) {
                    easingAnimLisitener.easingEnd((ValueAnimator) animation, tag);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (easingAnimLisitener != null) {
                    easingAnimLisitener.easingCancel((ValueAnimator) animation, tag);
                }
            }
        });
        // Fires every frame, and animation.getAnimatedValue() gives the eased value.
        translationAnimator.addUpdateListener(animation -> {
            if (easingAnimLisitener != null) {
                easingAnimLisitener.easingUpdate(animation, tag);
            }
        });
        // Replaces any animator already stored under tag; the replaced one is not cancelled and
        // can no longer be reached by the cancel methods or clear.
        valueAnimatorHashMap.put(tag, translationAnimator);
        return translationAnimator;
    }

    public ValueAnimator makeFloatValueAnim(String tag, Skill skill, long duration, float... values) {
        return makeFloatValueAnim(tag, skill, duration, 0, values);
    }

    /**
     * Animates no property, so callers read the values through easingUpdate. For example, values
     * 0f and 1f with duration 300 yield eased numbers from 0 to 1 over 300 ms.
     */
    public ValueAnimator makeFloatValueAnim(String tag, Skill skill, long duration, long startDelay, float... values) {
        ValueAnimator translationAnimator = Glider.glide(skill, duration, ValueAnimator.ofFloat(values));
        translationAnimator.setDuration(duration);
        translationAnimator.setStartDelay(startDelay);
        translationAnimator.addListener(new CustomAnimationLisitener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (easingAnimLisitener != null) {
                    easingAnimLisitener.easingStart((ValueAnimator) animation, tag);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (easingAnimLisitener != null) {
                    easingAnimLisitener.easingEnd((ValueAnimator) animation, tag);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (easingAnimLisitener != null) {
                    easingAnimLisitener.easingCancel((ValueAnimator) animation, tag);
                }
            }
        });
        translationAnimator.addUpdateListener(animation -> {
            if (easingAnimLisitener != null) {
                easingAnimLisitener.easingUpdate(animation, tag);
            }
        });
        valueAnimatorHashMap.put(tag, translationAnimator);
        return translationAnimator;
    }

    public ValueAnimator makeIntObjectAnim(String tag, View targetView, String propertyName, Skill skill, long duration, int... values) {
        return makeIntObjectAnim(tag, targetView, propertyName, skill, duration, 0, values);
    }

    /**
     * Int counterpart of the float object animator; the values in between are whole numbers.
     */
    public ValueAnimator makeIntObjectAnim(final String tag, View targetView, String propertyName, Skill skill, long duration, long startDelay, int... values) {
        ValueAnimator translationAnimator = Glider.glide(skill, duration, ObjectAnimator.ofInt(targetView, propertyName, values));
        translationAnimator.setDuration(duration);
        translationAnimator.setStartDelay(startDelay);
        translationAnimator.addListener(new CustomAnimationLisitener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (easingAnimLisitener != null) {
                    easingAnimLisitener.easingStart((ValueAnimator) animation, tag);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (easingAnimLisitener != null) {
                    easingAnimLisitener.easingEnd((ValueAnimator) animation, tag);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (easingAnimLisitener != null) {
                    easingAnimLisitener.easingCancel((ValueAnimator) animation, tag);
                }
            }
        });
        translationAnimator.addUpdateListener(animation -> {
            if (easingAnimLisitener != null) {
                easingAnimLisitener.easingUpdate(animation, tag);
            }
        });
        valueAnimatorHashMap.put(tag, translationAnimator);
        return translationAnimator;
    }

    public ValueAnimator makeIntValueAnim(String tag, Skill skill, long duration, int... values) {
        return makeIntValueAnim(tag, skill, duration, 0, values);
    }

    public ValueAnimator makeIntValueAnim(String tag, Skill skill, long duration, long startDelay, int... values) {
        ValueAnimator translationAnimator = Glider.glide(skill, duration, ValueAnimator.ofInt(values));
        translationAnimator.setDuration(duration);
        translationAnimator.setStartDelay(startDelay);
        translationAnimator.addListener(new CustomAnimationLisitener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (easingAnimLisitener != null) {
                    easingAnimLisitener.easingStart((ValueAnimator) animation, tag);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (easingAnimLisitener != null) {
                    easingAnimLisitener.easingEnd((ValueAnimator) animation, tag);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (easingAnimLisitener != null) {
                    easingAnimLisitener.easingCancel((ValueAnimator) animation, tag);
                }
            }
        });
        translationAnimator.addUpdateListener(animation -> {
            if (easingAnimLisitener != null) {
                easingAnimLisitener.easingUpdate(animation, tag);
            }
        });
        valueAnimatorHashMap.put(tag, translationAnimator);
        return translationAnimator;
    }

    public void setEasingAnimLisitener(EasingAnimLisitener easingAnimLisitener) {
        this.easingAnimLisitener = easingAnimLisitener;
    }

    /**
     * Ignores animators not registered in this instance, found by a linear scan of the map values.
     * On Android, cancel fires onAnimationCancel and then onAnimationEnd, so the listener receives
     * easingCancel followed by easingEnd.
     */
    public void cancelAnimator(ValueAnimator animator) {
        if (!valueAnimatorHashMap.containsValue(animator)) return;
        if (animator.isStarted()) animator.cancel();
    }

    /**
     * Cancels by tag and ignores unknown tags. The animator stays registered and keeps its
     * listeners, so it can be started again.
     */
    public void canelAnimator(String tag) {
        if (!valueAnimatorHashMap.containsKey(tag)) return;
        ValueAnimator animator = valueAnimatorHashMap.get(tag);
        if (animator != null && animator.isStarted()) animator.cancel();
    }

    /**
     * Cancels every started animator but, unlike clear, keeps the entries and listeners so
     * subclasses can restart them.
     */
    public void cancellAll() {
        Iterator<String> iterator = valueAnimatorHashMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            ValueAnimator animator = valueAnimatorHashMap.get(key);
            if (animator != null && animator.isStarted()) animator.cancel();
        }
    }

    /**
     * Removes the first key that maps to this exact instance, compared by identity. The break
     * right after remove matters, because continuing to iterate the key set after changing the map
     * would throw ConcurrentModificationException.
     */
    private void removeObject(ValueAnimator animator) {
        Iterator<String> iterator = valueAnimatorHashMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (valueAnimatorHashMap.get(key) == animator) {
                valueAnimatorHashMap.remove(key);
                break;
            }
        }
    }

    /**
     * Callbacks receive the animator and its registration tag, letting one listener tell several
     * animations apart.
     */
    public interface EasingAnimLisitener {
        void easingStart(ValueAnimator animator, String tag);

        void easingEnd(ValueAnimator animator, String tag);

        void easingCancel(ValueAnimator animator, String tag);

        void easingUpdate(ValueAnimator animator, String tag);
    }

    /**
     * No-op adapter, so the anonymous listeners above override only start, end and cancel; repeat
     * events are never forwarded.
     */
    public class CustomAnimationLisitener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
