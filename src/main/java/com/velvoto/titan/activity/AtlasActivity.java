/*
 * Shows a gallery for one news item: the TTNews passed in the "imgs" extra is wrapped in a single
 * AtlasFragment and fed to a ViewPager through the inner CustomAdapter. initView must run before
 * initDatas, because initDatas pushes fragments into the adapter that initView creates. The
 * header's back button closes the screen. A successful result for request code 5 dismisses the
 * fragment's login popup.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.fragment.AtlasFragment;
import com.velvoto.titan.umeng.TrackAgent;
import com.velvoto.titan.umeng.UMPushUtils;

import java.util.ArrayList;
import java.util.List;

public class AtlasActivity extends FragmentActivity implements View.OnClickListener {

	private TextView tv_top_logo;

	private LinearLayout linLayBack;

	private ViewPager viewPager;

	private List<Fragment> list;

	private CustomAdapter adapter;

	private AtlasActivity activity;

	private AtlasFragment atlasFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_atlas);
		activity = this;

		UMPushUtils.onAppStart(this);

		initView();
		// Runs after initView, since it calls adapter.addDatas and the adapter only exists once
		// initView has run.
		initDatas();
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		viewPager = (ViewPager) findViewById(R.id.view_pager_atlas_activity);
		tv_top_logo = (TextView) findViewById(R.id.tv_top_logo_header_layout);
		linLayBack = (LinearLayout) findViewById(R.id.top_left_btn_header_layout);
		tv_top_logo.setText("图集");

		linLayBack.setOnClickListener(this);

		adapter = new CustomAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
	}

	private void initDatas() {
		list = new ArrayList<Fragment>();
		// A null extra still reaches the fragment constructor; AtlasFragment decides what to show
		// for it.
		TTNews ttNews = (TTNews) getIntent().getSerializableExtra("imgs");
		atlasFragment = new AtlasFragment(ttNews);
		list.add(atlasFragment);
		adapter.addDatas(list);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn_header_layout:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result -1 is Activity.RESULT_OK; on request 5 the fragment's open login popup is
		// dismissed, if it has one.
		if (5 == requestCode) {
			if (-1 == resultCode) {
				if (null != atlasFragment.loginPopupWindow) {
					atlasFragment.loginPopupWindow.dismiss();
				}
			}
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

	/**
	 * Serves fragments from its own list, so getCount and getItem always agree; getItem(0) returns
	 * the single AtlasFragment.
	 */
	class CustomAdapter extends FragmentPagerAdapter {

		private List<Fragment> list = new ArrayList<Fragment>();

		public CustomAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Null or empty input is ignored, so the pager is not notified for nothing; otherwise
		 * fragments are appended, not replaced.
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
