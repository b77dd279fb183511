/*
 * Builds a dimmed overlay with a lit hole over a target view, adds it to a root ViewGroup, and
 * turns the first finger-up on it into listener callbacks. Both setViews overloads call show. show
 * first removes any earlier mask, works out the hole in container coordinates and records the
 * container and mask in the singleton's fields. dismiss later uses those fields to take the mask
 * off, so only one mask shows at a time. The two overloads differ only in how a tap's position
 * maps to callbacks.
 */
package com.velvoto.titan.view.mask;

import android.app.Activity;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows one guide mask at a time over a screen's root layout: the target view stays lit, the guide
 * layout sits beside it, and a tap anywhere reports to the listener and removes the mask.
 */
public class MaskManager {

    /**
     * Created on first use; the synchronized getter keeps two threads from each creating a
     * manager.
     */
    private static MaskManager instance;

    /**
     * The container the current mask was added to, and that mask; both are null when no mask
     * shows, and show sets them together at its end.
     */
    private ViewGroup container;
    private MaskView maskView;

    public static synchronized MaskManager getInstance() {
        if (instance == null) {
            instance = new MaskManager();
        }
        return instance;
    }

    public interface OnMaskClickListener {
        void onHighLightClick();

        void onTextClick();
    }

    public interface OnClickListener {
        void onTopClick();

        void onBottomClick();

        void onTopLeftClick();

        void onTopRightClick();

        void onBottomLeftClick();

        void onBottomRightClick();

        void onDismiss();
    }

    /**
     * Taps on the highlight report onHighLightClick, taps on the guide layout onTextClick.
     */
    public void setViews(View target, int containerId, ViewGroup container, Activity activity, int layoutId, int padding,
                         int[] location, final OnMaskClickListener listener) {
        // show returns null when no container is found or the target is null; then nothing is
        // shown and no touch listener is set.
        final MaskView mask = show(target, containerId, container, activity, layoutId, padding, location);
        if (mask == null) {
            return;
        }
        // Only ACTION_UP acts, but returning true for every event keeps downs and moves on the
        // mask, so they never reach the views beneath it.
        mask.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The guide's bounds are checked as half-open: left and top edges count as inside,
                // right and bottom do not.
                View guide = mask.getGuideView();
                // The highlight is tested first, so a tap inside both the highlight and the guide
                // reports onHighLightClick. Event coordinates are relative to the mask, which
                // fills the container, so they compare directly with the highlight's container
                // coordinates and the guide's layout bounds.
                if (mask.getHighLight().contains(event.getX(), event.getY())) {
                    // The mask is removed before the callback, so a listener that shows the next
                    // mask does not have it removed by this one.
                    dismiss();
                    if (listener != null) {
                        listener.onHighLightClick();
                    }
                } else if (guide != null && event.getX() >= guide.getLeft() && event.getX() < guide.getRight()
                        && event.getY() >= guide.getTop() && event.getY() < guide.getBottom()) {
                    dismiss();
                    if (listener != null) {
                        listener.onTextClick();
                    }
                } else {
                    // A tap outside both areas removes the mask with no callback.
                    dismiss();
                }
            }
            return true;
        });
    }

    /**
     * A tap above or below the highlight reports its side: left of it, right of it, or within its
     * width. Every tap removes the mask and reports onDismiss.
     */
    public void setViews(View target, int containerId, ViewGroup container, Activity activity, int layoutId, int padding,
                         int[] location, final OnClickListener listener) {
        final MaskView mask = show(target, containerId, container, activity, layoutId, padding, location);
        if (mask == null) {
            return;
        }
        mask.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                RectF light = mask.getHighLight();
                float x = event.getX();
                float y = event.getY();
                // x and y are read before dismiss, and the mask goes before any callback so a
                // listener may show the next mask.
                dismiss();
                if (listener != null) {
                    // With the highlight spanning x 100..300 and y 400..500: a tap at (50, 200)
                    // gives onTopLeftClick, and one at (200, 600) gives onBottomClick. A tap at
                    // (350, 450), beside the highlight at its height, matches neither branch and
                    // reports only onDismiss, as does a tap exactly on the top or bottom edge.
                    if (y < light.top) {
                        if (x < light.left) {
                            listener.onTopLeftClick();
                        } else if (x > light.right) {
                            listener.onTopRightClick();
                        } else {
                            listener.onTopClick();
                        }
                    } else if (y > light.bottom) {
                        if (x < light.left) {
                            listener.onBottomLeftClick();
                        } else if (x > light.right) {
                            listener.onBottomRightClick();
                        } else {
                            listener.onBottomClick();
                        }
                    }
                    // onDismiss follows every tap, after any side callback.
                    listener.onDismiss();
                }
            }
            return true;
        });
    }

    /**
     * Removes the mask now showing, if any.
     */
    public void dismiss() {
        // With no mask showing this only clears the fields again.
        if (container != null && maskView != null) {
            container.removeView(maskView);
        }
        container = null;
        maskView = null;
    }

    /**
     * Adds the mask over the container (found by id in the activity when none is given). The
     * highlight is the target's rectangle grown by padding dp on each side; a given screen location
     * moves it to that location's height.
     */
    private MaskView show(View target, int containerId, ViewGroup container, Activity activity, int layoutId, int padding,
                          int[] location) {
        // Any earlier mask is removed even when this call then returns null.
        dismiss();
        // A container passed in wins over containerId.
        if (container == null) {
            container = (ViewGroup) activity.findViewById(containerId);
        }
        if (container == null || target == null) {
            return null;
        }
        // Both positions are taken on screen, so their difference is the target's offset inside
        // the container, whatever lies between them.
        int[] targetOnScreen = new int[2];
        target.getLocationOnScreen(targetOnScreen);
        int[] containerOnScreen = new int[2];
        container.getLocationOnScreen(containerOnScreen);
        float left = targetOnScreen[0] - containerOnScreen[0];
        // Only the y of location (index 1) is used, and the x still comes from the target:
        // location {0, 900} with the container at screen y 75 puts the top at 825.
        float top = (location != null ? location[1] : targetOnScreen[1]) - containerOnScreen[1];
        // padding is in dp: 8 dp at density 2 grows by 16 px, so a 100×40 target at (20, 300) gets
        // the highlight (4, 284, 136, 356).
        float grow = padding * activity.getResources().getDisplayMetrics().density;
        RectF rect = new RectF(left - grow, top - grow, left + target.getWidth() + grow, top + target.getHeight() + grow);

        MaskView mask = new MaskView(activity);
        // The growth also becomes the hole's corner radius.
        mask.setHighLight(rect, grow);
        // Inflated against the mask only for its layout params; setGuideView then adds it.
        mask.setGuideView(LayoutInflater.from(activity).inflate(layoutId, mask, false));
        // MATCH_PARENT makes the mask cover the whole container and catch every tap on it.
        container.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.container = container;
        this.maskView = mask;
        return mask;
    }
}
