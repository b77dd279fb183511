/*
 * Extends RecyclerView with its own LinearLayoutManager and centres items by driving
 * RecyclerView's own scrolling. Control enters in three places. The fling listener picks the
 * neighbouring item and scrolls it to the centre. The scroll listener re-centres the nearest item
 * whenever scrolling goes idle and then calls settle. onLayout pads the ends and posts centerNow.
 * The scrolling flag and currentPosition are the shared state: scrolling pairs each onScrollStart
 * with one onScrollEnd, and currentPosition changes only in settle, apart from resets to
 * NO_POSITION by setAdapter and empty layouts.
 */
package com.velvoto.titan.utils.discreteScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.utils.discreteScrollView.transform.DiscreteScrollItemTransformer;
import com.velvoto.titan.utils.discreteScrollView.util.ScrollListenerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel that always comes to rest with one item centred. Items scroll in one row (or column);
 * a fling moves one item; when scrolling stops the nearest item is brought to the centre within the
 * item transition time. The item transformer is applied to every visible item on each scroll step,
 * with the item's distance from the centre in item sizes (0 centred, -1 / 1 one place before /
 * after). Listeners hear the scroll start and end, each scroll step between the current and the
 * next item, and every change of the centred item.
 */
public class DiscreteScrollView extends RecyclerView {

    /**
     * Duration in milliseconds for smoothCenter until setItemTransitionTimeMillis changes it.
     */
    private static final int DEFAULT_TRANSITION_TIME = 150;

    /**
     * Raw-typed, so listeners for any ViewHolder type share one list. Listeners in both lists are
     * called in the order they were added.
     */
    private final List<ScrollStateChangeListener> scrollStateChangeListeners = new ArrayList<>();
    private final List<OnItemChangedListener> onItemChangedListeners = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private DiscreteScrollItemTransformer itemTransformer;
    private int transitionTime = DEFAULT_TRANSITION_TIME;
    /**
     * Adapter position of the centred item as last reported by settle; NO_POSITION until the first
     * settle.
     */
    private int currentPosition = NO_POSITION;
    /**
     * True from the first non-idle scroll state until settle. It keeps onScrollStart from
     * repeating when re-centring adds another SETTLING phase, and it stops centerNow from jumping
     * during a scroll.
     */
    private boolean scrolling;

    public DiscreteScrollView(Context context) {
        super(context);
        init(context);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Horizontal and not reversed by default; setOrientation switches the axis.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        // Children in the padding area must still be drawn, because the padding from onLayout is
        // where the neighbours of the centred item show.
        setClipToPadding(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnFlingListener(new OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // A positive velocity moves to the next item and a negative one to the previous,
                // whatever the speed: centred position 4 with velocityX 1200 targets 5.
                int velocity = isHorizontal() ? velocityX : velocityY;
                View center = findCenterView();
                if (center == null || velocity == 0) {
                    return false;
                }
                int target = getChildAdapterPosition(center) + (velocity > 0 ? 1 : -1);
                // Returning false lets RecyclerView run its normal fling, which the idle handler
                // then re-centres. This also happens past either end of the list.
                if (getAdapter() == null || target < 0 || target >= getAdapter().getItemCount()) {
                    return false;
                }
                // A target that is already laid out is animated straight to the centre within
                // transitionTime. Otherwise smoothScrollToPosition only brings it into view, with
                // its own timing, and the idle handler centres it afterwards.
                View targetView = layoutManager.findViewByPosition(target);
                if (targetView != null) {
                    smoothCenter(targetView);
                } else {
                    smoothScrollToPosition(target);
                }
                return true;
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    // Going idle off-centre starts smoothCenter, which passes through SETTLING and
                    // returns here idle with offset 0. Only then does settle run, so onScrollEnd
                    // and item changes are reported once the item is exactly centred.
                    View center = findCenterView();
                    if (center != null && centerOffset(center) != 0) {
                        smoothCenter(center);
                    } else {
                        settle();
                    }
                } else if (!scrolling) {
                    // This is the first non-idle state of a drag or animation. holder is null when
                    // currentPosition is NO_POSITION or its view is not attached.
                    scrolling = true;
                    ViewHolder holder = findViewHolderForAdapterPosition(currentPosition);
                    for (ScrollStateChangeListener listener : scrollStateChangeListeners) {
                        listener.onScrollStart(holder, currentPosition);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step, including the scrollBy from centerNow, so transforms
                // and onScroll progress follow each pixel.
                applyItemTransform();
                notifyScroll();
            }
        });
    }

    // Named in full: inside a RecyclerView the simple name is RecyclerView's own Orientation annotation.
    public void setOrientation(com.velvoto.titan.utils.discreteScrollView.Orientation orientation) {
        // isHorizontal reads this orientation, so offsets, flings and padding follow the new axis
        // from the next layout on.
        layoutManager.setOrientation(orientation == com.velvoto.titan.utils.discreteScrollView.Orientation.HORIZONTAL
                ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
    }

    public void setItemTransitionTimeMillis(int millis) {
        // There is no range check; the value becomes the duration of the next smoothCenter.
        transitionTime = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        // Applied at once to the attached children, so the new look appears without a scroll. Null
        // only stops further transforms, and views keep their last state.
        itemTransformer = transformer;
        applyItemTransform();
    }

    public int getCurrentItem() {
        return currentPosition;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Reset before the new adapter lays out, so the first settle announces its centred item
        // even when it has the same index as before.
        currentPosition = NO_POSITION;
        super.setAdapter(adapter);
    }

    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> onItemChangedListener) {
        onItemChangedListeners.add(onItemChangedListener);
    }

    public void removeItemChangedListener(@NonNull OnItemChangedListener<?> onItemChangedListener) {
        onItemChangedListeners.remove(onItemChangedListener);
    }

    public void addScrollStateChangeListener(@NonNull ScrollStateChangeListener<?> scrollStateChangeListener) {
        scrollStateChangeListeners.add(scrollStateChangeListener);
    }

    public void addScrollListener(@NonNull ScrollListener<?> scrollListener) {
        // The listener is wrapped by ScrollListenerAdapter and stored with the state listeners, so
        // the same calls in notifyScroll and the scroll listener reach it.
        addScrollStateChangeListener(new ScrollListenerAdapter(scrollListener));
    }

    /**
     * Pads both ends by half the space an item leaves, so the first and last items can reach the
     * centre too, then brings the nearest item to the centre.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() == 0) {
            currentPosition = NO_POSITION; // an emptied list has no current item; the next one laid out is announced
            return;
        }
        // Padding is sized from the first attached child, so all items are expected to have that
        // size: a view 1080 px wide with 600 px items gets 240 px on each side.
        View child = getChildAt(0);
        final int pad = isHorizontal() ? Math.max(0, (getWidth() - child.getWidth()) / 2)
                : Math.max(0, (getHeight() - child.getHeight()) / 2);
        boolean padded = isHorizontal() ? getPaddingLeft() == pad && getPaddingRight() == pad
                : getPaddingTop() == pad && getPaddingBottom() == pad;
        // Skipped once the padding matches, which ends the cycle of layout, setPadding, layout.
        if (!padded) {
            // setPadding requests a new layout, so it is posted rather than called during this
            // one.
            post(() -> {
                if (isHorizontal()) {
                    setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
                } else {
                    setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
                }
            });
        }
        // Layout can move children without any scroll event, so transforms are refreshed here too.
        applyItemTransform();
        if (!scrolling) {
            // Posted after the padding change, so it runs later in the queue and measures offsets
            // with the final padding.
            post(this::centerNow);
        }
    }

    private void centerNow() {
        // A drag or running animation is left alone; the idle handler centres the item afterwards.
        if (scrolling || getScrollState() != SCROLL_STATE_IDLE) {
            return;
        }
        View center = findCenterView();
        if (center == null) {
            return;
        }
        int offset = centerOffset(center);
        if (offset != 0) {
            // scrollBy moves at once: an offset of 30 px shifts the content back 30 px so the
            // view's centre lands on the middle. The resulting onScrolled refreshes the
            // transforms.
            scrollBy(isHorizontal() ? offset : 0, isHorizontal() ? 0 : offset);
        }
        // settle runs even at offset 0, so a freshly laid out list announces its centred item.
        settle();
    }

    /**
     * The scroll has come to rest on the centred item: report the end and any change of item.
     */
    private void settle() {
        View center = findCenterView();
        if (center == null) {
            return;
        }
        // NO_POSITION when the view is being removed; the change check below then skips it.
        int position = getChildAdapterPosition(center);
        ViewHolder holder = getChildViewHolder(center);
        // Only a scroll that reported onScrollStart reports onScrollEnd. A settle from centerNow
        // after layout reports just the item change.
        if (scrolling) {
            scrolling = false;
            for (ScrollStateChangeListener listener : scrollStateChangeListeners) {
                listener.onScrollEnd(holder, position);
            }
        }
        if (position != NO_POSITION && position != currentPosition) {
            currentPosition = position;
            for (OnItemChangedListener listener : onItemChangedListeners) {
                listener.onCurrentItemChanged(holder, position);
            }
        }
    }

    private void notifyScroll() {
        // Progress is measured from the last settled item, so nothing is reported before the first
        // settle.
        if (currentPosition == NO_POSITION || scrollStateChangeListeners.isEmpty() || getAdapter() == null) {
            return;
        }
        View current = layoutManager.findViewByPosition(currentPosition);
        if (current == null) {
            return;
        }
        // Offset in sizes of the current item. For a 600 px item whose centre is 150 px before the
        // middle this is -0.25, so the next item is the target and listeners get 0.25.
        float offset = centerOffset(current) / (float) Math.max(1, itemSize(current));
        if (offset == 0) {
            // An exactly centred current item has no direction, so nothing is reported.
            return;
        }
        int newIndex = offset < 0 ? currentPosition + 1 : currentPosition - 1;
        // There is no neighbour beyond either end of the list, so scrolling past the first or last
        // item reports nothing.
        if (newIndex < 0 || newIndex >= getAdapter().getItemCount()) {
            return;
        }
        ViewHolder currentHolder = findViewHolderForAdapterPosition(currentPosition);
        ViewHolder newHolder = findViewHolderForAdapterPosition(newIndex);
        // Both holders must be attached, so a neighbour that is not yet laid out gives no report.
        if (currentHolder == null || newHolder == null) {
            return;
        }
        // Clamped to -1..1 once the current item is more than one item size away. The sign is the
        // opposite of offset's.
        float scrollPosition = Math.max(-1f, Math.min(1f, -offset));
        for (ScrollStateChangeListener listener : scrollStateChangeListeners) {
            listener.onScroll(scrollPosition, currentPosition, newIndex, currentHolder, newHolder);
        }
    }

    private void applyItemTransform() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Distance in item sizes: a 600 px child whose centre is 600 px past the middle gets
            // 1.0. Math.max(1, ...) avoids dividing by zero for a child that is not yet measured.
            itemTransformer.transformItem(child, centerOffset(child) / (float) Math.max(1, itemSize(child)));
        }
    }

    private void smoothCenter(View view) {
        int offset = centerOffset(view);
        // A positive offset scrolls forward by that amount and moves the view back by as much.
        // DecelerateInterpolator slows the end of the move, which lasts transitionTime
        // milliseconds.
        smoothScrollBy(isHorizontal() ? offset : 0, isHorizontal() ? 0 : offset, new DecelerateInterpolator(), transitionTime);
    }

    @Nullable
    private View findCenterView() {
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(centerOffset(child));
            // The strict comparison keeps the first child on a tie. With no children the result is
            // null.
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }

    /**
     * How far the view's centre lies past the centre of the visible area, in pixels.
     */
    private int centerOffset(View view) {
        if (isHorizontal()) {
            // Uses integer halves. With left 240, right 840, 240 px of padding on each side and
            // width 1080, both centres are 540 and the result is 0. The middle is that of the
            // padded area, so with equal padding it is half the width.
            return (view.getLeft() + view.getRight()) / 2 - (getPaddingLeft() + getWidth() - getPaddingRight()) / 2;
        }
        return (view.getTop() + view.getBottom()) / 2 - (getPaddingTop() + getHeight() - getPaddingBottom()) / 2;
    }

    private int itemSize(View view) {
        // Serves as the divisor for offsets in item sizes, measured along the layout's axis.
        return isHorizontal() ? view.getWidth() : view.getHeight();
    }

    private boolean isHorizontal() {
        return layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    /**
     * onScrollStart comes from the first non-idle state, onScrollEnd from settle, and onScroll
     * from notifyScroll on each scroll step.
     */
    public interface ScrollStateChangeListener<T extends ViewHolder> {

        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }

    /**
     * Receives only the progress calls; addScrollListener adapts it into a state listener.
     */
    public interface ScrollListener<T extends ViewHolder> {

        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }

    /**
     * Called from settle, and only when the centred adapter position differs from the last one
     * reported.
     */
    public interface OnItemChangedListener<T extends ViewHolder> {

        /**
         * The centred item changed; viewHolder is null when the list is empty.
         */
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }
}
