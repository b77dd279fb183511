/*
 * Shows the user's favourites in a paged list. When logged in, each page is fetched from a server
 * URL taken from TTApp's init entity, sending the DES-encrypted user id and a page number, and
 * appended to list; stopping the scroll at the bottom requests the next page. When not logged in,
 * the whole list is read once from the local database. A footer view shows either a spinner or the
 * "all shown" state, and is_loading keeps requests from overlapping.
 */
package com.velvoto.titan.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.CollectNewAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.CollectNews;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CollectNewActivity extends BaseNonPercentActivity implements
		View.OnClickListener {

	/**
	 * Items gathered across all pages; the same list is handed to the adapter each time.
	 */
	private List<CollectNews> list;
	/**
	 * Sent as pagenum; starts at 0 and is raised before each further request.
	 */
	private int page = 0;
	/**
	 * Set when a request is sent and cleared on success or failure; loadMore does nothing while it
	 * is set.
	 */
	private boolean is_loading = false;

	private static final String topLogo = "收藏";
	private CollectNewAdapter adapter;
	private ListView listView;
	private LinearLayout topBackLayout;
	private TextView tvTopLogo;
	private ProgressBar pb_loading;
	private TextView tv_loading;
	private View footer_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // Inflated before initView, which looks up the spinner and text inside it and attaches it
        // to the ListView.
        footer_view = this.getLayoutInflater().inflate(
				R.layout.footer_view, null);
		initView();
		if (SPUtils.getInstance().isLogin()) {
			// 用户已登录
			initData();
		} else {
			// 用户未登录
			List<CollectNews> list1 = DbUtils.getInstance().getCollectList();
			// Local favourites are shown all at once, so the footer goes straight to its final
			// state with no spinner.
			if (list1 != null && list1.size() > 0) {
				list.addAll(list1);
				adapter.setList(list);
				footer_view.setVisibility(View.VISIBLE);
				pb_loading.setVisibility(View.GONE);
				tv_loading.setText(text_no_more);
			} else {
				footer_view.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName()); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName()); // 保证 onPageEnd 在onPause 之前调用
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_layout:
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected boolean isSwipeBack() {
		return true;
	}

	private void initView() {
		tvTopLogo = (TextView) findViewById(R.id.tv_top_logo);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        topBackLayout = (LinearLayout) findViewById(R.id.top_left_layout);
		tvTopLogo.setText(topLogo);
		topBackLayout.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.collect_list_activity_collect);
		listView.addFooterView(footer_view);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			boolean mLastItemVisible;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads only once scrolling has stopped, not on every scroll frame.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE 
						&& mLastItemVisible) {
					loadMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the last visible position reaches the second-to-last row; the footer
				// counts in totalItemCount. E.g. 20 items plus the footer give 21, and first 12
				// with 8 visible gives 20 >= 20.
				mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
			}
		});
        // Created here because onCreate adds to it right after initView.
        if (list == null) {
			list = new ArrayList<>();
		}
		adapter = new CollectNewAdapter(CollectNewActivity.this);
		listView.setAdapter(adapter);
		footer_view.setVisibility(View.GONE);
	}

	private void initData() {
		// The request is sent only after the init entity supplies the base URL; if that step
		// fails, nothing is sent and is_loading is left as it was.
		TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
			
			@Override
			public void success(RequestUrl t) {
				is_loading = true;
				pb_loading.setVisibility(View.VISIBLE);
				tv_loading.setText("加载更多...");
				NetworkUtils
						.getInstance()
						.post(TTApp.getApp().initEntity.getApp().getBase(),
								TTApp.getApp().initEntity.getApp().getUrls().getFavorites_user(),
								new RequestUrlCallback<String>() {

									@Override
									public void success(String t) {
										is_loading = false;
										initDataSuccess(t);
									}

									@Override
									public void failed() {
										is_loading = false;
										err();
									}
								}, "userid",
								SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()),
								"pagenum", page + "");
			}
			
			@Override
			public void failed() {}
		});
	}

	private void loadMore() {
		if (!is_loading) {
			page++;
			initData();
		}
	}

	/**
	 * Appends the page, then switches the footer to "all shown" if it is fully on screen or off
	 * screen after the append; while it is only partly visible, the spinner stays.
	 */
	private void initDataSuccess(String s) {
		is_loading = false;
		footer_view.setVisibility(View.VISIBLE);
		List<CollectNews> list0 = JsonParserUtils.getCollectDatas(s);
        if (list0 != null && list0.size() > 0) {
            list.addAll(list0);
            adapter.setList(list);
            if (list0.size() > 0) {
				Rect rect = new Rect();
				if (footer_view.getGlobalVisibleRect(rect)) {
					// footerView可见
					if (rect.width() >= footer_view.getMeasuredWidth()
							&& rect.height() >= footer_view.getMeasuredHeight()) {
						// footerView已完全可见
						err();
					}
				} else {
					// footerview不可见
					err();
				}
			} else {
				err();
			}
        } else {
            err();
        }
		adapter.notifyDataSetChanged();
	}

	/**
	 * Used both for request failures and for the end of the data: the spinner is hidden and the
	 * footer shows the "all shown" text.
	 */
	private void err() {
		pb_loading.setVisibility(View.GONE);
		tv_loading.setText("已显示全部");
	}

	@Override
	protected void onNotifyThisClass(EventMessage msg) {
	}

	@Override
	protected void onDestroy() {
		// The adapter is released before the base class tears the activity down.
		if (adapter != null) {
			adapter.release();
		}
		super.onDestroy();
	}

}
