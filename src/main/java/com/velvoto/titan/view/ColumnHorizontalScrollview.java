/*
 * Horizontal scroll view for a column strip whose three constructors only forward to the platform
 * view; setParam stores an activity, a per-item move distance and the item container in fields.
 */
package com.velvoto.titan.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class ColumnHorizontalScrollview extends HorizontalScrollView {
	/** 菜单条目移动距离*/
    private int moveDistance = 0;

	private Activity activity;

	private LinearLayout contentContainer;


	public ColumnHorizontalScrollview(Context context) {
		super(context);

	}

	public ColumnHorizontalScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public ColumnHorizontalScrollview(Context context, AttributeSet attrs,
                                      int defStyle) {
		super(context, attrs, defStyle);
	}


	/**
	 * Each call overwrites all three values, and no view work happens here.
	 */
	public void setParam(Activity mActivity,int moveItemDis, LinearLayout container) {
        moveDistance = moveItemDis;
		contentContainer = container;
		activity = mActivity;
	}

}
