/*
 * Shows a list of image URLs as a full-screen swipeable pager. onCreate must read the intent
 * extras before initPager, because the adapter's getCount reads urls. initView must also run
 * before initPager, because initPager uses both the pager and the inflater. Each page inflates a
 * layout holding a DragImageView and loads its URL through the shared ImgLoader. Tapping an image
 * closes the activity.
 */
package com.velvoto.titan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.velvoto.titan.R;
import com.velvoto.titan.imgloader.ImgLoader;
import com.velvoto.titan.umeng.TrackAgent;
import com.velvoto.titan.umeng.UMPushUtils;
import com.velvoto.titan.view.DragImageView;
import com.velvoto.titan.view.DragViewPager;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class CircleImageActivity extends Activity {

	//应用程序的屏幕宽度和高度
	private int window_width; 
	private int window_height; 

	//状态条
	private int state_height;

	private DragViewPager dragViewPager = null; 
	private CirclePageAdapter circlePageAdapter;


	private ViewTreeObserver viewTreeObserver; 

	private ArrayList<String> urls = null;
	private String currentUrl = null;
	private int currentPos = -1; // 当前图片的位置
	private LayoutInflater inflater = null; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_img_pager);
		UMPushUtils.onAppStart(this);

		//加载分辨率的尺寸
		this.initWindow();

		//初始化获取意图值
		this.initIntenetValue();

		//加载控件
		this.initView();

		//加载图片翻页控件
		this.initPager();


	}

	/**
	 * Reads the display size through the deprecated Display width and height getters.
	 */
	private void initWindow(){
		//获取应用程序的尺寸
		WindowManager manager = getWindowManager();
		window_width = manager.getDefaultDisplay().getWidth();
		window_height = manager.getDefaultDisplay().getHeight();
	}




	private void initView(){
		dragViewPager = (DragViewPager) findViewById(R.id.circle_pager);

		inflater = LayoutInflater.from(this);
	}

	private void initIntenetValue(){
		Bundle bundle = getIntent().getExtras();
		// Expects an ArrayList of strings under "urls"; getCount calls urls.size(), so it must be
		// present.
		urls = (ArrayList<String>) bundle.getSerializable("urls");
		currentUrl = bundle.getString("currentUrl");
		// The position of the image to show first.
		currentPos = bundle.getInt("currentPos");

	}

	private void initPager(){
		circlePageAdapter = new CirclePageAdapter();
		dragViewPager.setAdapter(circlePageAdapter);
		// Opens on the requested image; a missing "currentPos" reads as 0, the first image.
		dragViewPager.setCurrentItem(currentPos);

	}


	/**
	 * 图片页面适配器
	 *
	 */
	private class CirclePageAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the inflated root view as the page key, so an identity check
			// is enough here.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated with attachToRoot false and added manually below, so the same view can be
			// returned as the key.
			View view =  inflater.inflate(R.layout.circle_page_item, container,false);
			DragImageView item_view = (DragImageView) view.findViewById(R.id.item_tag); 

			//加载数据
			String singleUrl = urls.get(position);
			// Loading runs through the image loader, so the page is returned before the bitmap
			// arrives.
			ImgLoader.getSingleImgLoader().getImageLoader().displayImage(singleUrl, item_view);

			container.addView(view);

			// Any tap on the image closes the whole activity, not just the page.
			item_view.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

				@Override
				public void onViewTap(View arg0, float arg1, float arg2) {
					//让activity自动关闭
					finish();
				}
			});

			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same root view that instantiateItem added, keeping the container in step
			// with the adapter.
			container.removeView((View) object);

		}
	}


	@Override
	protected void onResume() {
		super.onResume();

		TrackAgent.onResume(this);
	}


	@Override
	protected void onPause() {
		super.onPause();

		TrackAgent.onPause(this);
	}
}
