/*
 * Holds a row's root view and, when built, fills the subclass's own fields with child views whose
 * id resource names equal the field names. Failures are only printed.
 */
package com.fenvilor.mylibrary.custom;

import android.view.View;

import com.fenvilor.mylibrary.utils.InitViewByIdUtils;

public class CustomViewHolder {
    public final View itemView;


    public CustomViewHolder(View itemView) {
        this.itemView = itemView;
        try {
            InitViewByIdUtils.init(this, this.itemView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
