/*
 * TextView still does all the line breaking; only the drawing is replaced. onDraw walks the
 * existing layout line by line and places each character itself. onLayout refreshes the public
 * fields after every layout, so they are meaningful only once the view has been laid out.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that draws each wrapped line spread to the full width (the last line of a paragraph
 * stays as it is). After each layout, {@link #lineCount} holds the number of lines and
 * {@link #threeLineText} the text of the first three lines, or null when the text fits in three.
 */
public class JustifyTextView extends TextView {

    public int lineCount;
    public String threeLineText;

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        lineCount = layout.getLineCount();
        // getLineEnd(2) is the end of the third line; for example, lines ending at 20, 41 and 63
        // give the first 63 characters.
        threeLineText = lineCount > 3 ? getText().subSequence(0, layout.getLineEnd(2)).toString() : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // Colour and state are set on the paint here because TextView's own text drawing is
        // skipped.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Honours maxLines, so lines past the limit are not drawn.
        int lines = Math.min(layout.getLineCount(), getMaxLines());
        for (int i = 0; i < lines; i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = text.subSequence(start, end).toString();
            float y = getPaddingTop() + layout.getLineBaseline(i);
            // A line ending in a newline, or the layout's last line, is drawn as is.
            boolean lastOfParagraph = i == layout.getLineCount() - 1 || line.endsWith("\n");
            line = line.replace("\n", "");
            // A line of one character has nothing to spread, and the divisor below would be zero.
            if (lastOfParagraph || line.length() < 2) {
                canvas.drawText(line, getPaddingLeft(), y, paint);
                continue;
            }
            // Example: a width of 600 and an 11-character line measuring 560 give a gap of 40 / 10
            // = 4 px.
            float gap = (width - paint.measureText(line)) / (line.length() - 1);
            float x = getPaddingLeft();
            for (int c = 0; c < line.length(); c++) {
                String ch = String.valueOf(line.charAt(c));
                canvas.drawText(ch, x, y, paint);
                // Each character advances by its own width plus the gap, so the last character
                // ends near the right edge.
                x += paint.measureText(ch) + gap;
            }
        }
    }
}
