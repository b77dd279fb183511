/*
 * Shows a video column as a pull-to-refresh list whose loading is handed to UrlManager.
 * onCreateView asks UrlManager.getInitColumnId for the column's starting record id, with the
 * fragment's Handler as the reply target. A message with what 1 stores that id in menuItemNews and
 * starts getLoadDatas, and what 2 steps menuItemNews.tagCount back by one and loads again.
 * Pull-down and pull-up call UrlManager's down and up loaders with the same adapter, list and
 * handler, and a tapped row opens VideoDetailActivity with its title, video URL and image URL.
 */
package com.velvoto.titan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.adapter.ChildVideoFragmentAdapter;
import com.velvoto.titan.bean.MenuItemNews;
import com.velvoto.titan.bean.TTVideoNews;
import com.velvoto.titan.db.UrlManager;
import com.velvoto.titan.umeng.TrackAgent;
import com.velvoto.titan.utils.LogUtils;

public class ChildVideoFragment extends Fragment {
	private static final String TAG = "ChildHeadlineFragment";
	/**
	 * getActivity() runs with the field initializers, before the fragment is attached, so this
	 * starts as null; initView assigns the real activity.
	 */
	private Activity activity = getActivity();
	private ListView child_realListview;
	private PullToRefreshListView child_listview;
	private ChildVideoFragmentAdapter childVideoAdapter;
	private MenuItemNews menuItemNews;
	/**异步请求对象*/
	private Handler handler;
	/**
	 * Passed to UrlManager's load calls; no code in this class changes it from -1.
	 */
	private int tagCount = -1;

	public ChildVideoFragment() {
	}

	/**
	 * 子目录界面
	 * @param menuItemNews
	 */
	@SuppressLint("ValidFragment")
	public ChildVideoFragment(MenuItemNews menuItemNews) {
		this.menuItemNews = menuItemNews;
		// Saved in the arguments so that onCreateView still finds the item after the system
		// recreates the fragment through the no-arg constructor.
		Bundle args = new Bundle();
		args.putSerializable("menuItemNews", menuItemNews);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_child_header_headline, null);
		menuItemNews = (MenuItemNews) getArguments().getSerializable("menuItemNews");
		// initView creates the handler and initListViewAndListener creates the adapter; both must
		// exist before getInitColumnId, which is given the handler and whose replies use the
		// adapter.
		initView(view);
		initListViewAndListener();

		UrlManager.getInitColumnId(menuItemNews, handler, child_listview,null);

		return view;
	}

	private void testMessage() {
		Message msg = Message.obtain();
		msg.obj = "http://203.0.113.10/publish/app/list/video/0.json";
		msg.what = 1;
		handler.sendMessage(msg);
	}

	/**
	 * 初始化控件
	 * @param view
	 */
	private void initView(View view) {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 1:
						// For code 1, obj must be an Integer record id, and that id becomes both
						// tagCount and recordId on menuItemNews.
						int recordId = (Integer) msg.obj;
						LogUtils.logI("header", "发送请求的初始值==" + recordId);
						menuItemNews.tagCount = recordId;
						menuItemNews.recordId = recordId;
						LogUtils.logI("header", "teststep1==" + recordId);
						LogUtils.logI("header", "listurl ==" + recordId + "===tagCount==" + menuItemNews.tagCount);
						UrlManager.getLoadDatas(tagCount, recordId, menuItemNews, null, null,
								null, childVideoAdapter, null, child_listview, activity,
								4, handler,null);
						break;
					case 2:
						// Code 2 moves menuItemNews.tagCount back one and reloads with -1 as the
						// record id; its log message says this happens when fewer than five items
						// came back.
						menuItemNews.tagCount--;
						LogUtils.logI("alertRes", "发送请求的请求值=alerts=" + menuItemNews.tagCount);
						LogUtils.logI("isA", "数据不足五条获取最新的数据--" + "tagCount" + tagCount);
						UrlManager.getLoadDatas(tagCount, -1, menuItemNews, null, null,
								null, childVideoAdapter, null, child_listview, activity,
								4, handler,null);
						break;
				}
			}
		};
		child_listview = (PullToRefreshListView) view.findViewById(R.id.child_header_headline);
		child_realListview = child_listview.getRefreshableView();
		// This replaces the null from the field initializer, and the handler reads activity only
		// when a message arrives, after this assignment.
		activity = getActivity();
	}

	/**
	 * 初始化数据
	 */
	private void initListView() {
		childVideoAdapter = new ChildVideoFragmentAdapter(activity);
		child_realListview.setAdapter(childVideoAdapter);
	}


	private void initListener(){
		// 设置item的点击事件
		child_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position - 1 turns the pull-to-refresh list position, which counts its header
				// row, into an adapter index.
				TTVideoNews data = (TTVideoNews) childVideoAdapter.getItem(position - 1);
					Intent intent = new Intent(activity,VideoDetailActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("videotitle",data.title);
					intent.putExtra("videourl",data.videourl);
					intent.putExtra("imgurl",data.imgurl);
					startActivity(intent);
			}
		});

		// BOTH enables pull-down and pull-up, and each is handled by a UrlManager loader below.
		child_listview.setMode(PullToRefreshBase.Mode.BOTH);
		child_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				//下拉
				UrlManager.getLoadDownDatas(null,null,null, childVideoAdapter,null,
						menuItemNews,handler, 4,child_listview,null);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				//上拉
				UrlManager.getLoadUpDatas(null,null,null, childVideoAdapter,null,
						child_realListview,tagCount,4,handler, menuItemNews);
			}
		});

	}
	/**
	 * 初始化数据和监听器
	 */
	private void initListViewAndListener() {
		initListView();
		initListener();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogUtils.logI(TAG, "activity created");
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onResume() {
		super.onResume();
		TrackAgent.onPageStart("MainActivity");
	}


	@Override
	public void onPause() {
		super.onPause();

		TrackAgent.onPageEnd("MainActivity");
	}
	
}
