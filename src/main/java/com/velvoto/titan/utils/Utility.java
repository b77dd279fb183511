/*
 * Walks a view tree once and recolours backgrounds and text from colour resource ids: the caller's
 * by day, and the fixed night palette in R.color at night. setIsNight colours the root and gives
 * its direct TextViews the title colour. Every other direct child goes to colorChild, which
 * recurses through nested groups.
 */
package com.velvoto.titan.utils;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoto.titan.R;

/**
 * Colours a settings-style page for day or night.
 */
public class Utility {

    /**
     * Colours root and its children. By day the given colour resources are used: bgColor for
     * root, titleColor for root's direct TextViews, lineColor for thin views (dividers, at most
     * 2 px high), itemColor for the backgrounds of nested groups that have a colour background,
     * textColor for all other TextViews; 0 leaves that part as it is. At night the night palette
     * (night_color_bg, _text, _line, _list) takes their place.
     */
    public static void setIsNight(View root, boolean isNight, int bgColor, int titleColor, int lineColor,
                                  int itemColor, int textColor) {
        if (root == null) {
            return;
        }
        if (isNight) {
            // Only zero is kept: any non-zero day id is replaced by its night id. The day ids
            // therefore decide which parts change at night, not which colours are used.
            bgColor = bgColor == 0 ? 0 : R.color.night_color_bg;
            titleColor = titleColor == 0 ? 0 : R.color.night_color_text;
            lineColor = lineColor == 0 ? 0 : R.color.night_color_line;
            itemColor = itemColor == 0 ? 0 : R.color.night_color_list;
            textColor = textColor == 0 ? 0 : R.color.night_color_text;
        }
        if (bgColor != 0) {
            // Resources.getColor is used without a theme everywhere here, and every id must name a
            // colour resource, not a colour value.
            root.setBackgroundColor(root.getResources().getColor(bgColor));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // With titleColor 0, direct TextViews fall through to colorChild and get textColor
                // instead.
                if (child instanceof TextView && titleColor != 0) {
                    ((TextView) child).setTextColor(root.getResources().getColor(titleColor));
                } else {
                    colorChild(child, lineColor, itemColor, textColor);
                }
            }
        }
    }

    private static void colorChild(View view, int lineColor, int itemColor, int textColor) {
        if (view instanceof TextView) {
            if (textColor != 0) {
                ((TextView) view).setTextColor(view.getResources().getColor(textColor));
            }
        } else if (view instanceof ViewGroup) {
            // Only a plain colour background is replaced, so images, shapes and selectors on a
            // group are kept. A group without a background stays uncoloured.
            if (itemColor != 0 && view.getBackground() instanceof ColorDrawable) {
                view.setBackgroundColor(view.getResources().getColor(itemColor));
            }
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                colorChild(group.getChildAt(i), lineColor, itemColor, textColor);
            }
        } else if (lineColor != 0 && view.getLayoutParams() != null
                && view.getLayoutParams().height > 0 && view.getLayoutParams().height <= 2) {
            // A leaf that is not a TextView counts as a divider only with a fixed layout height of
            // 1 or 2 px. A 1 px line is coloured; a 3 px view, or one using MATCH_PARENT or
            // WRAP_CONTENT, is not. Thin ViewGroups are handled as groups above, never as lines.
            view.setBackgroundColor(view.getResources().getColor(lineColor));
        }
    }
}
