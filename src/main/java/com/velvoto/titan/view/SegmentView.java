/*
 * Builds a horizontal row of equal-width text segments inside a 1 dp rounded outline, with
 * everything drawn in one colour; the selected segment is filled with that colour and its text
 * turns white. Both constructors build the segments from segmentTexts(). A tap runs select()
 * before the listener hears the position, while select() on its own only repaints.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Segmented tab bar of the hot-read ranking: 日榜, 周榜, 月榜 in one rounded outline. The first
 * segment starts selected; a tap selects its segment and reports its position.
 */
public class SegmentView extends LinearLayout {

    /**
     * The outline, the selected fill and the unselected text colour all share this value.
     */
    private static final int COLOR = 0xFFE60012;

    private TextView[] segments;
    private onSegmentViewClickListener listener;

    public SegmentView(Context context) {
        super(context);
        // segmentTexts() runs during construction, so an override must not read fields of its own
        // subclass, because those are still unset at that point.
        init(segmentTexts());
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(segmentTexts());
    }

    /**
     * The labels of the segments, left to right.
     */
    protected String[] segmentTexts() {
        return new String[]{"日榜", "周榜", "月榜"};
    }

    private void init(String[] texts) {
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable outline = new GradientDrawable();
        outline.setStroke((int) density, COLOR);
        outline.setCornerRadius(4 * density);
        setBackground(outline);
        segments = new TextView[texts.length];
        for (int i = 0; i < texts.length; i++) {
            final int position = i;
            TextView segment = new TextView(getContext());
            segment.setText(texts[i]);
            segment.setGravity(Gravity.CENTER);
            segment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            segment.setPadding((int) (12 * density), (int) (4 * density), (int) (12 * density), (int) (4 * density));
            // A tap on the segment that is already selected still reports its position to the
            // listener.
            segment.setOnClickListener(v -> {
                select(position);
                if (listener != null) {
                    listener.onSegmentViewClick(v, position);
                }
            });
            // Width 0 with weight 1 shares the row equally among all the segments.
            addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            segments[i] = segment;
        }
        select(0);
    }

    /**
     * Marks one segment selected (filled) without reporting it.
     */
    protected void select(int position) {
        for (int i = 0; i < segments.length; i++) {
            // A position outside the array matches no segment, so every segment is shown
            // unselected; select(-1) is an example.
            boolean selected = i == position;
            segments[i].setBackgroundColor(selected ? COLOR : Color.TRANSPARENT);
            segments[i].setTextColor(selected ? Color.WHITE : COLOR);
        }
    }

    protected TextView segment(int position) {
        // A position outside the segments throws ArrayIndexOutOfBoundsException.
        return segments[position];
    }

    public void setOnSegmentViewClickListener(onSegmentViewClickListener listener) {
        this.listener = listener;
    }

    public interface onSegmentViewClickListener {
        void onSegmentViewClick(View v, int position);
    }
}
