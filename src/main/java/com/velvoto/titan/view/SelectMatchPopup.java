/*
 * Shows the tournament names of the given list in a four-column grid of grey cells and passes back
 * the index of a tapped cell. That index is also the index into the list, because the names are
 * copied in order. The popup only reports taps and never dismisses itself, so closing it is left
 * to the caller.
 */
package com.velvoto.titan.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvoto.titan.bean.TTNews;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down grid of all tournaments on the data page, as tall as the pages under the tab strip.
 * Tapping a tournament reports its position.
 */
public class SelectMatchPopup extends PopupWindow {

    public interface OnItemClick {
        void onItemClick(int position);
    }

    public SelectMatchPopup(Activity activity, int height, List<TTNews> list, final OnItemClick onItemClick) {
        super(activity);
        List<String> names = new ArrayList<>();
        // One name per entry, in list order, so grid positions equal list positions.
        for (TTNews news : list) {
            names.add(news.utour_name);
        }
        final float density = activity.getResources().getDisplayMetrics().density;
        GridView gridView = new GridView(activity);
        gridView.setNumColumns(4);
        gridView.setBackgroundColor(Color.WHITE);
        int pad = (int) (10 * density);
        gridView.setPadding(pad, pad, pad, pad);
        gridView.setVerticalSpacing(pad);
        gridView.setHorizontalSpacing(pad);
        gridView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // ArrayAdapter may hand back a reused cell, so the styling is applied on every
                // call and not only when a cell is new.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setSingleLine(true);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                view.setMinHeight((int) (32 * density));
                view.setBackgroundColor(0xFFF2F2F2);
                return view;
            }
        });
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // A null listener is allowed, and taps then do nothing.
            if (onItemClick != null) {
                onItemClick.onItemClick(position);
            }
        });
        setContentView(gridView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A height of zero or less falls back to wrapping the grid's content.
        setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
    }
}
