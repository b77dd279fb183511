/*
 * Re-splits the text on every measure. onMeasure keeps the unsplit text in rawText, inserts line
 * breaks to fit the width left between the paddings, and sets the result back only when it
 * differs. splitText remembers its own last output, so a new text set by a caller can be told
 * apart from its own setText.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that breaks its lines itself, character by character, so a long word or number is not
 * pushed whole onto the next line and the lines stay filled to the width.
 */
public class AutoSplitTextView extends TextView {

    private String rawText;
    private String splitText;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content width. With an unspecified spec it can be 0 or less, and then no split is done.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        String text = getText().toString();
        if (!text.equals(splitText)) {
            // Text set from outside since the last split.
            rawText = text;
        }
        if (width > 0 && rawText != null) {
            String split = split(rawText, width);
            splitText = split;
            // setText starts another layout pass, so skipping it when nothing changed lets the
            // next measure finish without setting text again.
            if (!split.equals(text)) {
                setText(split);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private String split(String text, float width) {
        TextPaint paint = getPaint();
        StringBuilder builder = new StringBuilder();
        // Existing line breaks are kept and carriage returns dropped. The limit -1 keeps trailing
        // empty paragraphs, so blank lines survive.
        for (String paragraph : text.replace("\r", "").split("\n", -1)) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            float lineWidth = 0;
            for (int i = 0; i < paragraph.length(); i++) {
                char ch = paragraph.charAt(i);
                float charWidth = paint.measureText(String.valueOf(ch));
                // Example: width 100 and characters 30 wide; three characters fit (90) and the
                // fourth (120) breaks. lineWidth > 0 lets a character wider than the whole line
                // sit alone instead of starting with an empty line.
                if (lineWidth + charWidth > width && lineWidth > 0) {
                    builder.append('\n');
                    lineWidth = 0;
                }
                builder.append(ch);
                lineWidth += charWidth;
            }
        }
        return builder.toString();
    }
}
