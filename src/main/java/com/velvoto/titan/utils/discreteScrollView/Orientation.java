/*
 * The two axes along which the scroll view can move.
 */
package com.velvoto.titan.utils.discreteScrollView;

/**
 * The direction a {@link DiscreteScrollView} scrolls in.
 */
public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
