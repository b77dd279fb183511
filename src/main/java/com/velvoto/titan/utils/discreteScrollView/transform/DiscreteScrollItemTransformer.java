package com.velvoto.titan.utils.discreteScrollView.transform;

import android.view.View;

/**
 * Called per visible item while scrolling; position is a float, so fractional scroll offsets reach
 * the implementation.
 */
public interface DiscreteScrollItemTransformer {

  /**
   * Applies a transformation to an item view for the given scroll position.
   *
   * @param item     View to transform
   * @param position Current position of the view
   */
  void transformItem(View item, float position);
}
