/*
 * Keeps the raw text and the expand state, and buildText rebuilds the displayed text from them
 * whenever the text, the width or the state changes. buildText lays the raw text out at the
 * content width to count lines, and text of three lines or fewer is shown unchanged with no
 * toggle. The toggle words are ClickableSpans: a tap flips the state, rebuilds the text and only
 * then notifies the listener.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TextView for long comments: shrunk, it shows the first three lines ending in "...全文"; expanded,
 * the whole text followed by "收起". Tapping those words toggles the state and tells the
 * {@link OnExpandListener}. Lists keep the state per row and pass it back through
 * {@link #updateForRecyclerView}.
 */
public class ExpandableTextView extends TextView {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private static final int MAX_LINES_ON_SHRINK = 3;
    private static final String ELLIPSIS = "...";
    private static final String TO_EXPAND = "全文";
    private static final String TO_SHRINK = "  收起";

    /**
     * Never null, because updateForRecyclerView maps null to an empty string.
     */
    private CharSequence origText = "";
    private int state = STATE_SHRINK;
    /**
     * Width including padding that buildText lays out for. It is 0 until a width is passed in or
     * the view is first sized.
     */
    private int layoutWidth;
    private OnExpandListener listener;

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only the "全文" / "收起" words take taps; a tap elsewhere goes to the row the view sits in.
     */
    private void init() {
        // LinkMovementMethod is what routes taps to the ClickableSpans.
        setMovementMethod(LinkMovementMethod.getInstance());
        setFocusable(false);
        setClickable(false);
        setLongClickable(false);
        // Hides the highlight a pressed span would otherwise show.
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setExpandListener(OnExpandListener listener) {
        this.listener = listener;
    }

    public int getExpandState() {
        return state;
    }

    /**
     * Shows the text in the given state, laid out for the given width (the view's own width once it
     * is measured, when 0 is given).
     */
    public void updateForRecyclerView(CharSequence text, int width, int state) {
        this.origText = text == null ? "" : text;
        // If no width is given and the view is not laid out yet, this stays 0, and buildText
        // returns the raw text until onSizeChanged supplies a width.
        this.layoutWidth = width > 0 ? width : getWidth();
        this.state = state;
        setText(buildText());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first real size is taken; once layoutWidth is set, later size changes do not
        // rebuild the text.
        if (layoutWidth <= 0 && w > 0) {
            layoutWidth = w;
            // Posted so that setText runs after the current layout pass rather than inside it.
            post(() -> setText(buildText()));
        }
    }

    private CharSequence buildText() {
        // Example: a layoutWidth of 720 with 16 px of padding on each side leaves 688.
        int width = layoutWidth - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return origText;
        }
        TextPaint paint = getPaint();
        Layout layout = new StaticLayout(origText, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        if (layout.getLineCount() <= MAX_LINES_ON_SHRINK) {
            return origText;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (state == STATE_SHRINK) {
            // Index 2 is the third line, the last one shown while the text is shrunk.
            int lastLine = MAX_LINES_ON_SHRINK - 1;
            int start = layout.getLineStart(lastLine);
            int end = layout.getLineEnd(lastLine);
            // Example: a width of 688 and a suffix measuring 68 leave 620; characters are dropped
            // from the line's end until the rest measures at most 620.
            float room = width - paint.measureText(ELLIPSIS + TO_EXPAND);
            while (end > start && paint.measureText(origText, start, end) > room) {
                end--;
            }
            // A trailing newline would push the ellipsis onto a fourth line, so it is cut as well.
            while (end > start && (origText.charAt(end - 1) == '\n')) {
                end--;
            }
            builder.append(origText.subSequence(0, end)).append(ELLIPSIS);
            appendToggle(builder, TO_EXPAND);
        } else {
            builder.append(origText);
            appendToggle(builder, TO_SHRINK);
        }
        return builder;
    }

    private void appendToggle(SpannableStringBuilder builder, String label) {
        int start = builder.length();
        builder.append(label);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toggle();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Both labels get the same fixed link colour, with no underline.
                ds.setColor(0xFF0565C8);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void toggle() {
        state = state == STATE_SHRINK ? STATE_EXPAND : STATE_SHRINK;
        setText(buildText());
        // The listener runs after the rebuild, so getExpandState already returns the new state.
        if (listener != null) {
            if (state == STATE_EXPAND) {
                listener.onExpand(this);
            } else {
                listener.onShrink(this);
            }
        }
    }
}
