/*
 * Topic detail screen that takes a title and endpoint strings from the intent, shows the title in
 * a styled header, and loads the topic's article list into a pull-to-refresh list. onCreate runs
 * in a fixed order: intent values are read before initView uses the title, and the adapter exists
 * before initData starts the request whose results are appended to its list. Volley results come
 * back through SpecialActivityHandler, keyed by message what: 29472 for success and -29472 for
 * failure. Tapping a row opens NewsDetailActivity with that article's detailurl.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.SpecialActivityAdapter;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.net.VolleyUtils;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.umeng.TrackAgent;
import com.velvoto.titan.umeng.UMPushUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ProgressBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 专题详情
 * 
 */

public class SpecialActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Set from the runtime class, so a subclass would log under its own name.
	 */
	private final String TAG = getClass().getSimpleName();
	/** 专题详情列表 */
	private PullToRefreshListView listView;

	/** 返回按钮 */
	private LinearLayout linLayBack;

	/** 专题新闻列表 */
	private List<TTNews> datas;
	/** 专题新闻列表适配器 */
	private SpecialActivityAdapter adapter;

	/** 顶部自定义导航头 */
	private LinearLayout layout_header;
	private ImageButton img_btn_top_left;
	private TextView tv_top_logo;
	/** 请求到的详情数据成功的标志 */
	private static final int INIT_SPECIAL_CONTENT_SUCCESS = 19384;
	/** 请求到的详情数据失败的标志 */
	private static final int INIT_SPECIAL_CONTENT_ERROR = -19384;

	/** 三个参数，从列表页面传过来 专题名字： */
	private String specialTitle;
	/** 文章列表接口 url */
	private String specialNewsList;
	/** 专题详情内容接口 */
	private String specialContent;

	private SpecialActivityHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special);
		UMPushUtils.onAppStart(this);
		// Created before initData because the request needs the handler to deliver its result.
		handler = new SpecialActivityHandler();
		initIntentValue();
		initView();
		setListview();
		setListener();
		initData();
	}

	/** 接受从其他页面传过来的值 */
	private void initIntentValue() {
		this.specialTitle = getIntent().getStringExtra("specialTitle");
		this.specialContent = getIntent().getStringExtra("specialContent");
		this.specialNewsList = getIntent().getStringExtra("specialNewsList");
	}

	private void initView() {
		listView = (PullToRefreshListView) findViewById(R.id.list_view_activity_special);
		linLayBack = (LinearLayout) findViewById(R.id.top_left_btn_header_layout);

		layout_header = (LinearLayout) findViewById(R.id.layout_header);
		img_btn_top_left = (ImageButton) findViewById(R.id.img_btn_top_left);
		tv_top_logo = (TextView) findViewById(R.id.tv_top_logo_header_layout);
		tv_top_logo.setText(specialTitle);
		tv_top_logo.setVisibility(View.VISIBLE);
		// Converts 5.2 dp to pixels and passes that number to setTextSize, which reads it as sp.
		tv_top_logo.setTextSize(DensityUtils.dip2px(this, 5.2f));
		tv_top_logo.setTextColor(getResources().getColor(R.color.white));
		layout_header.setBackgroundColor(getResources().getColor(R.color.layout_background_top_tab_selected));
		img_btn_top_left.setBackgroundResource(R.drawable.back_white);
		linLayBack.setOnClickListener(this);
	}

	private void setListview() {
		datas = new ArrayList<TTNews>();
		adapter = new SpecialActivityAdapter(this, datas);
		listView.setAdapter(adapter);
	}

	private void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent = new Intent(SpecialActivity.this, NewsDetailActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The row position is reduced by one to skip the refresh header that the
				// pull-to-refresh list places at position 0.
				intent.putExtra("detailurl", datas.get(position - 1).detailurl);
				startActivity(intent);
			}
		});
	}

	private void initData() {
		ProgressBarUtils.showProguessBar(this);
		/** 获取专题列表 */
		VolleyUtils.getRequest(specialNewsList, 29472, handler);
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
	protected void onResume() {
		super.onResume();
		TrackAgent.onResume(SpecialActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TrackAgent.onPause(SpecialActivity.this);
	}

	/**
	 * Hides the progress bar, parses the response, and appends any non-empty result to the
	 * adapter's list. Because it appends rather than replaces, calling it again would add
	 * duplicate rows.
	 */
	private void initDataSuccess(String res) {
		LogUtils.logE(TAG, "initDataSuccess = " + res);
		ProgressBarUtils.dismiss();

		List<TTNews> list = JsonParserUtils.getSpecialDatas(res);
		if (list != null && list.size() > 0) {
			datas.addAll(list);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Only logs the body; this activity never issues the request that returns
	 * INIT_SPECIAL_CONTENT_SUCCESS.
	 */
	private void initSpecialContentSuccess(String res) {
		LogUtils.logE(TAG, "initSpecialContentSuccess = " + res);
	}

	/**
	 * Created on the main thread in onCreate, so the UI updates in these cases run there. msg.obj
	 * is expected to carry the response body whenever a success code arrives.
	 */
	class SpecialActivityHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			// 专题列表请求成功
			case 29472:
				initDataSuccess(msg.obj.toString().trim());
				break;
			// 专题列表请求失败
			case -29472:
				// On failure only the progress bar is hidden, and the list stays as it was.
				ProgressBarUtils.dismiss();
				break;
			case INIT_SPECIAL_CONTENT_SUCCESS:
				initSpecialContentSuccess(msg.obj.toString().trim());
				break;
			case INIT_SPECIAL_CONTENT_ERROR:
				ProgressBarUtils.dismiss();
				break;
			default:
				break;
			}
		}

	}

}
