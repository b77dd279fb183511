/*
 * Scales each item's width and height together by its distance from the centre. The Builder writes
 * the minimum scale into the transformer, and build derives the span up to a fixed maximum of 1.
 */
package com.velvoto.titan.utils.discreteScrollView.transform;

import android.view.View;

/**
 * Scales items by their distance from the centre: the centred item (position 0) is drawn at the
 * maximum scale, items one place or more away at the minimum, with a straight line between.
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private float minScale = 0.8f;
    /**
     * Maximum minus minimum scale; the default 0.2 goes with 0.8 to give a range of 0.8 to 1.
     */
    private float maxMinDiff = 0.2f;

    @Override
    public void transformItem(View item, float position) {
        // Example: position 0.25 gives closeness 0.75, so the scale is 0.8 + 0.2 * 0.75 = 0.95.
        // Any |position| of 1 or more gives 0.8.
        float closenessToCenter = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + maxMinDiff * closenessToCenter;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {

        private final ScaleTransformer transformer = new ScaleTransformer();
        private float maxScale = 1f;

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            // The span is derived only here, so setMinScale must be called before build.
            transformer.maxMinDiff = maxScale - transformer.minScale;
            return transformer;
        }
    }
}
