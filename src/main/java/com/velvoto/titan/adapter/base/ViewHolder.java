/*
 * Wraps one item view that is fixed at construction, and getConvertView always returns that same
 * view.
 */
package com.velvoto.titan.adapter.base;

import android.view.View;

/**
 * Holds the view of one list item, the one an ItemViewDelegate fills in convert.
 */
public class ViewHolder {
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }
}
