/*
 * Shows a picture menu entry in a pager: the MenuItemNews from the "menuPic" extra is turned into
 * one AtlasFragment1 and served by the inner CustomAdapter. onCreate reads the extra first,
 * because both the log line and the fragment need it. It then builds the pager before adding data.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.MenuItemNews;
import com.velvoto.titan.fragment.AtlasFragment1;
import com.velvoto.titan.umeng.UMPushUtils;
import com.velvoto.titan.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AtlasActivity1 extends FragmentActivity implements
		View.OnClickListener {

	private MenuItemNews menuItemNews;

	private ImageView ivSeting;

	private LinearLayout linLayBack;

	private ViewPager viewPager;

	private List<Fragment> list;

	private CustomAdapter adapter;

	private AtlasActivity1 activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_atlas);
		// Must precede initDatas, which builds the fragment from menuItemNews.
		initIntentValues();
		activity = this;

		UMPushUtils.onAppStart(this);

		initView();
		initDatas();
	}

	private void initIntentValues() {
		// The extra is required; getExtras() or the cast result is dereferenced right away by the
		// log call.
		menuItemNews = (MenuItemNews) getIntent().getExtras().get("menuPic");
		LogUtils.logI("pics", "menuItemNews.name==" + menuItemNews.sctionpath);
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		viewPager = (ViewPager) findViewById(R.id.view_pager_atlas_activity);
		linLayBack = (LinearLayout) findViewById(R.id.top_left_btn_header_layout);
		linLayBack.setOnClickListener(this);
		// Guarded because nothing in this class assigns ivSeting, so it stays null unless set
		// elsewhere.
		if (ivSeting != null) {
			ivSeting.setOnClickListener(this);
		}
		adapter = new CustomAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
	}

	private void initDatas() {
		list = new ArrayList<Fragment>();
		list.add(new AtlasFragment1(menuItemNews));
		// The adapter keeps its own list, so a one-element list gives a pager with a single page.
		adapter.addDatas(list);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn_header_layout:

			break;

		default:
			break;
		}
	}

	class CustomAdapter extends FragmentPagerAdapter {

		private List<Fragment> list = new ArrayList<Fragment>();

		public CustomAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Skips null or empty lists; otherwise appends and notifies the pager so getCount picks up
		 * the new size.
		 */
		public void addDatas(List<Fragment> list) {
			if (null != list && list.size() > 0) {
				this.list.addAll(list);
				notifyDataSetChanged();
			}
		}

		public void clearDatas() {
			list.clear();
			notifyDataSetChanged();
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}
}
