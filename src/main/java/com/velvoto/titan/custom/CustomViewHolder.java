package com.velvoto.titan.custom;

import android.view.View;

import com.velvoto.titan.utils.InitViewByIdUtils;

/**
 * Keeps a row's root view and has InitViewByIdUtils fill this holder's fields from it. Failures
 * are printed, not thrown.
 */
public class CustomViewHolder {
	public final View itemView;
	public CustomViewHolder(View itemView) {
		this.itemView = itemView;
		try {
			InitViewByIdUtils.init(this, itemView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
