/*
 * Base activity that wraps every content layout in a shared title frame. The frame holds a toolbar
 * with title text, left and right icons, a right text button, a loading spinner and an overlay
 * whose alpha subclasses can set. Every setContentView variant funnels into the View-plus-canMove
 * one. That method inflates the frame, optionally enables swipe-to-finish, inserts the content and
 * binds the title views. The setters below rely on that call having happened, since the view
 * fields are null until then.
 */
package com.fenvilor.mylibrary.base;

import android.annotation.SuppressLint;
import android.os.Build;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fenvilor.mylibrary.R;
import com.fenvilor.mylibrary.base.event.EventActivity;
import com.fenvilor.mylibrary.utils.EmptyUtils;
import com.fenvilor.mylibrary.utils.ResUtils;
import com.fenvilor.mylibrary.view.CustomTextView;
import com.fenvilor.mylibrary.view.SlidingFinishLayout;

public abstract class TitleWrapActivity extends EventActivity
{
	private Toolbar vgTitle;
	private CustomTextView tvTitle;
	private ImageView ivTopLeft;
	private ImageView ivTopRight;
	private CustomTextView btnRight; // 顶部右侧按钮
	private ProgressBar pbLoading;
	private ViewGroup alpha;
	/**
	 * Taps on the title since the last long press; the time of the first tap goes into
	 * pressTitleFirstTimeMillis.
	 */
	private int pressTitleTimes = 0;
	private long pressTitleFirstTimeMillis;

	/** 设置内容页面 */
	@Override
	public final void setContentView(int layoutResID)
	{
		// Swipe-to-finish is on by default for every overload that takes no canMove.
		setContentView(layoutResID, true);
	}

	/**
	 * @param layoutResID
	 *            内容页面布局
	 * @param canMove
	 *            能否响应手势关闭此页面
	 */
	public final void setContentView(int layoutResID, boolean canMove)
	{
		// Inflated with a null parent, so the content layout's root layout params are not resolved
		// against a container.
		setContentView(getLayoutInflater().inflate(layoutResID, null), canMove);
	}

	/**
	 * @param view
	 *            内容页面布局
	 */
	@Override
	public final void setContentView(View view)
	{
		setContentView(view, true);
	}

	@SuppressLint("InflateParams")
	public final void setContentView(View view, boolean canMove)
	{
		SlidingFinishLayout sflGlobal = (SlidingFinishLayout) getLayoutInflater().inflate(R.layout.activity_title, null);
		ViewGroup vgMarginLeft = (ViewGroup) sflGlobal.findViewById(R.id.leftSlidingFinish);
		ViewGroup vgContent = (ViewGroup) sflGlobal.findViewById(R.id.activityViewContent);
		if(canMove)
		{
			// The left margin strip and the content area are handed to the sliding layout as the
			// regions that respond to the finish gesture.
			sflGlobal.setTouchView(vgMarginLeft, vgContent);
			sflGlobal.setOnSlidingFinishListener(new SlidingFinishLayout.OnSlidingFinishListener() {
				@Override
				public void onSlidingFinish() {
					finish();
					// Passing zero animations makes the window close without a second transition
					// after the slide.
					overridePendingTransition(0, 0);
				}
			});
		}

		// 整个布局的内容
		vgContent.removeAllViews();
		// After clearing, the given view is the only child of the content area.
		vgContent.addView(view);

		super.setContentView(sflGlobal);

		vgTitle = (Toolbar) findViewById(R.id.vgTitle);
		alpha = (ViewGroup) findViewById(R.id.alpha);
		// Honeycomb and later start the overlay fully transparent; older versions paint it black
		// instead, because View.setAlpha is not available there.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			alpha.setAlpha(0.0f);
		else
			alpha.setBackgroundColor(ResUtils.getColor(R.color.black));
		tvTitle = (CustomTextView) findViewById(R.id.tvTitle);
		pbLoading = (ProgressBar) findViewById(R.id.pbLoading);
		// The spinner starts hidden and the left icon becomes a back arrow that finishes the
		// activity. The right icon and right button stay gone until a subclass sets them.
		setLoadingComplete();
		ivTopLeft = (ImageView) findViewById(R.id.ivTopLeft);
		ivTopRight = (ImageView) findViewById(R.id.ivTopRight);
		setIvTopLeft(R.mipmap.back_top, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ivTopRight.setVisibility(View.GONE);
		btnRight = (CustomTextView) findViewById(R.id.btnRight);
		btnRight.setVisibility(View.GONE);

		tvTitle.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				// The first tap of a sequence records the start time; the long-press handler below
				// resets the count to zero.
				if (pressTitleTimes == 0) {
					pressTitleFirstTimeMillis = System.currentTimeMillis();
				}
				pressTitleTimes++;
			}
		});
		tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (pressTitleTimes == 5) {
					if (System.currentTimeMillis() - pressTitleFirstTimeMillis < 10000) {

					}
				}
				pressTitleTimes = 0;
				return true;
			}
		});

		// The toolbar becomes the support action bar only after the frame has been set as the
		// content view.
		setSupportActionBar(vgTitle);
	}

	protected final void setTitleVisibility(int visibility)
	{
		// Any value other than the three View visibility constants is ignored.
		if(visibility == View.VISIBLE || visibility == View.GONE || visibility == View.INVISIBLE)
			vgTitle.setVisibility(visibility);
	}

	public final void setTitleText(String title)
	{
		tvTitle.setText(title);
	}

	public final void setIvTopLeft(View.OnClickListener listener) {
		setIvTopLeft(0, listener);
	}

	public final void setIvTopLeft(int resources, View.OnClickListener listener)
	{
		// A resource id of 0 keeps the current image and a null listener keeps the current
		// handler; the icon is made visible either way.
		if(resources > 0)
			ivTopLeft.setImageResource(resources);
		if(listener != null)
			ivTopLeft.setOnClickListener(listener);
		ivTopLeft.setVisibility(View.VISIBLE);
	}

	protected void setIvTopRight(View.OnClickListener listener)
	{
		setIvTopRight(0, listener);
	}


	/**
	 *  顶部右侧按钮
	 *
	 * @param text 内容
	 * @param listener 点击事件
     */
	protected void setBtnRight(String text,View.OnClickListener listener){
		// The button becomes visible only when a listener is given; text alone changes the label
		// but leaves visibility as it was.
		if(!EmptyUtils.isStringEmpty(text)){
			btnRight.setText(text);
		}
		if(listener != null){
			btnRight.setOnClickListener(listener);
			btnRight.setVisibility(View.VISIBLE);
		}
	}

	protected void setBtnRightEnable(boolean enable){
		btnRight.setEnabled(enable);
	}

	protected void setIvTopRight(int resources, View.OnClickListener listener)
	{
		if(resources > 0)
			ivTopRight.setImageResource(resources);
		if(listener != null)
			ivTopRight.setOnClickListener(listener);
		ivTopRight.setVisibility(View.VISIBLE);
	}

	protected void setViewAlpha(float alpha)
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			// The negated comparisons also catch NaN: 1.5 becomes 1, -0.2 becomes 0, and NaN fails
			// the first test and becomes 0.
			if(!(alpha >= 0f))
				alpha = 0f;
			if(!(alpha <= 1f))
				alpha = 1f;
			this.alpha.setAlpha(alpha);
		}
	}

	public final void setLoadingStart() {
		pbLoading.setVisibility(View.VISIBLE);
	}

	public final void setLoadingComplete() {
		pbLoading.setVisibility(View.GONE);
	}
}
