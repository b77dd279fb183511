/*
 * Shows one author's profile header above a paged list of that author's news, with controls to
 * subscribe and to switch push notifications. onCreate binds the views, builds the header and
 * footer, attaches listeners and the adapter, then fills the header and loads page 0 if an
 * authorId extra is present. Paging is driven by page and is_loading: scrolling to the bottom
 * increments page, pull-to-refresh resets it to 0, and initDataSuccess either replaces or appends
 * the adapter's data. Subscription and push state are always re-read from the server by
 * set_cb_sub_checked after a change succeeds.
 */
package com.velvoto.titan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.recommend.RecommendAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.Comment;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.fenvilor.mylibrary.utils.InitViewByIdUtils;
import com.fenvilor.mylibrary.utils.LogUtils;
import com.fenvilor.mylibrary.utils.ToastUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SubListActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * These six views are never assigned in this class, so init(), setListener() and
	 * initAdapterView() rely on InitViewByIdUtils.init having filled them.
	 */
	private SwipeRefreshLayout layout_swipe_refresh;
	private ListView list_view;
	private LinearLayout top_left_btn;
	private TextView tv_title;
	private ImageView iv_line;
	private View layout_top;

	// view

	private View header_view;
	/**
	 * Added as the list's last row, so it counts in totalItemCount and must be skipped when
	 * mapping a click to an adapter item.
	 */
	private View footer_view;
	private ImageView iv_tag;
	private ImageView iv_author_icon;
	private TextView tv_author_name;
	private TextView tv_author_info;
	private CheckBox cb_sub_list_author;
	private ProgressBar pb_loading;
	private TextView tv_loading;
	private CheckBox cb_push;
	private TextView tv_no_mark;

	// data
	private RecommendAdapter adapter;
	/**
	 * Set before a bottom-of-list request and cleared on success or error, so at most one
	 * scroll-triggered page request runs at a time.
	 */
	private boolean is_loading = false;
	private boolean is_sub = false;
	/**
	 * Zero-based page index sent as pagenum; 0 means the adapter's data is replaced rather than
	 * appended.
	 */
	private int page = 0;
	private Comment authorInfo;// 发布评论的作者的信息

	/**
	 * Filled by initAuthorInfo from the intent extras or from authorInfo; every request URL uses
	 * it.
	 */
	private String authorId;
	private String authorName;
	private String authorHeadImage;
	private String authorAuthentication;
	private String autohrDescription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MIUISetStatusBarLightMode(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sub_list);

		try {
			InitViewByIdUtils.init(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Order matters: init() creates the header's checkboxes that setListener() registers, and
		// initAdapterView() attaches the header and footer that init() inflated.
		init();
		setListener();
		initAdapterView();
		// A null or empty authorId skips the header and the first load, leaving an empty list
		// until a NOTIFY_INIT event arrives.
		if (getIntent().getStringExtra("authorId") != null && !"".equals(getIntent().getStringExtra("authorId"))) {
			initAuthorInfo();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
		// Runs 500 ms later on the main thread's looper; adapter is set in onCreate, so it is
		// non-null here.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				adapter.notifyDataSetChanged();
			}
		}, 500);
	}

	private void init() {
		// Inflated against list_view without attaching, so its layout params suit a ListView row.
		header_view = getLayoutInflater().inflate(R.layout.header_view_sub_list, list_view, false);

		iv_tag = (ImageView) header_view.findViewById(R.id.iv_tag);
		iv_author_icon = (ImageView) header_view.findViewById(R.id.iv_author_icon);
		tv_author_name = (TextView) header_view.findViewById(R.id.tv_author_name);
		tv_author_info = (TextView) header_view.findViewById(R.id.tv_author_info);
		cb_sub_list_author = (CheckBox) header_view.findViewById(R.id.cb_sub_list_author);
		cb_push = (CheckBox) header_view.findViewById(R.id.cb_push);
		// Hidden until set_cb_sub_checked reports a subscription, since push only applies to
		// subscribed authors.
		cb_push.setVisibility(View.GONE);
		footer_view = getLayoutInflater().inflate(R.layout.footer_view, null);
		pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
		tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
	}

	private void setListener() {
		top_left_btn.setOnClickListener(this);
		cb_sub_list_author.setOnClickListener(this);
		cb_push.setOnClickListener(this);

		// 点击
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (view != footer_view) {
					// The header takes list position 0, so the adapter index is position - 1;
					// tapping the first news row gives position 1 and item 0.
					TTNews ttNews = adapter.getItem(position - 1);
					/** 2:纯新闻类型 3:图集 4:图文混排 5:视频 8:外链H5直播 10:网络直播 */
					if (ttNews.type.equals("2")) {// 2:纯新闻类型
						saveReadNewsId(ttNews.id);
						adapter.notifyDataSetChanged();
						NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 1, 1, context);
						Intent intent = new Intent(SubListActivity.this, NewsDetailActivity.class);
						intent.putExtra("detailurl", ttNews.detailurl);
						startActivity(intent);
					} else if (ttNews.type.equals("3")) {// 3:图集
					} else if (ttNews.type.equals("4")) {// 4:图文混排
						saveReadNewsId(ttNews.id);
						adapter.notifyDataSetChanged();
						NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 6, 1,
								context);
						Intent intent = new Intent(SubListActivity.this, ImagePagerActivity.class);
						intent.putExtra("imgs", ttNews);
						startActivity(intent);
					} else if (ttNews.type.equals("5")) {// 5:视频
						saveReadNewsId(ttNews.id);
						adapter.notifyDataSetChanged();
						NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 7, 1,context);
						VideoDetailActivity.toVideoDetailActivity(SubListActivity.this, ttNews.id, ttNews.detailurl, ttNews.videourl, ttNews.superVideourl,
								ttNews.standardVideourl, ttNews.title, ttNews.summary, ttNews.thumbnail, ttNews.authorName, ttNews.authorHeadImage,
								ttNews.autohrDescription, ttNews.authorId, ttNews.authorSubscribe, ttNews.authorAuthentication);
					}else if (ttNews.type.equals("8")) {//  8 外链H5直播
						TTVedioActivity.toTTVedioActivity(SubListActivity.this, null, ttNews.url, ttNews.title, ttNews.summary);
					}else if (ttNews.type.equals("10")) {// 10:网络直播
						saveReadNewsId(ttNews.id);
						adapter.notifyDataSetChanged();
						NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 8, 1,
								context);
						// The XMPP login is started before the live screen opens.
						XmppConnection.getInstance().openConnectionAndLogin();
						Intent intent = new Intent(SubListActivity.this, NewsLiveActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("TTNews", ttNews);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
			}
		});

		// 滚动
		list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
			// Written by onScroll and read when scrolling stops, so loading only starts once the
			// user lets the list settle at the bottom.
			boolean mLastItemVisible;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 当不滚动时
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// 判断滚动到底部
					if (mLastItemVisible && !is_loading) {
						is_loading = true;
						// The page is advanced before the request, and initData reads this field
						// to build the URL.
						page++;
						initData();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				// 获得当前屏幕显示的第一个item
				View firstView = list_view.getChildAt(firstVisibleItem);

				// totalItemCount includes the header and footer rows; with 12 rows (header, 10
				// items, footer), first 5 and 6 visible, 5 + 6 = 11 >= 11, so the bottom is
				// counted as reached.
				mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);

				// Pull-to-refresh is enabled only when the header row is first and its top is
				// flush, so a pull partway down the list scrolls instead of refreshing.
				if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
					layout_swipe_refresh.setEnabled(true);
				} else {
					layout_swipe_refresh.setEnabled(false);
				}

				// The title bar appears only after the header has scrolled away, replacing the
				// author name the header showed.
				if (firstVisibleItem == 0) {
					setTopVisiable(tv_title, iv_line, layout_top, View.GONE);
				} else {
					setTopVisiable(tv_title, iv_line, layout_top, View.VISIBLE);
					tv_title.setText(authorName);
				}
			}
		});

		layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Resets paging so initDataSuccess replaces the list; the footer stays hidden
				// until that response arrives.
				page = 0;
				footer_view.setVisibility(View.GONE);
				pb_loading.setVisibility(View.VISIBLE);
				tv_loading.setText("加载更多...");
				initData();
			}
		});
	}

	private void initAuthorInfo() {
		// authorInfo is non-null only after a NOTIFY_INIT event, so event data takes priority over
		// the launching intent.
		if (authorInfo == null) {
			authorId = getIntent().getStringExtra("authorId");
			authorName = getIntent().getStringExtra("authorName");
			authorHeadImage = getIntent().getStringExtra("authorHeadImage");
			authorAuthentication = getIntent().getStringExtra("authorAuthentication");
			autohrDescription = getIntent().getStringExtra("autohrDescription");
		} else {
			authorId = authorInfo.authorId;
			authorName = authorInfo.authorName;
			authorHeadImage = authorInfo.authorHeadImage;
			authorAuthentication = authorInfo.authorAuthentication;
			autohrDescription = authorInfo.autohrDescription;
		}

		ImageLoaderUtils.getInstance().getImageLoader().displayImage(authorHeadImage, iv_author_icon, ImageLoaderUtils.getInstance().getDio_circle());
		// Only the exact value "1" shows the tag; null or any other value hides it.
		iv_tag.setVisibility("1".equals(authorAuthentication) ? View.VISIBLE : View.GONE);
		tv_author_name.setText(authorName);
		tv_author_info.setText(autohrDescription);
		set_cb_sub_checked();
		// Shows the spinner and loads the page currently held in page after 250 ms.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				layout_swipe_refresh.setRefreshing(true);
				initData();
			}
		}, 250);
	}

	private void set_cb_sub_checked() {
		String url = UrlManager.get_subscribe_findstatus() + "?userid=" + NetworkUtils.getInstance().getUserId() + "&editorid="
				+ SecurityUtil.encryptByteDES(authorId);
		NetworkUtils.getInstance().get(url, new CustomCallback() {

			@Override
			public void success(Call call, String result) {
				try {
					JSONObject obj = new JSONObject(result);
					// optInt returns 0 for a missing key, so a response without subscribestatus
					// reads as not subscribed and hides the push box.
					cb_sub_list_author.setChecked(obj.optInt("subscribestatus") == 1);
					cb_sub_list_author.setText(obj.optInt("subscribestatus") == 1 ? "已订阅" : "+ 订阅");
					cb_push.setVisibility(obj.optInt("subscribestatus") == 1 ? View.VISIBLE : View.GONE);
					cb_push.setChecked(obj.optInt("pushstatus") == 1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void error(Call call, IOException e) {

			}
		});
	}

	/**
	 * Applies one visibility value to all three title-bar views so they always change together.
	 */
	private void setTopVisiable(TextView tv_title, ImageView iv_line, View layout_top, int isVisible) {
		tv_title.setVisibility(isVisible);
		iv_line.setVisibility(isVisible);
		layout_top.setVisibility(isVisible);
	}

	protected void initAdapterView() {
		// Header and footer are added before setAdapter, which older ListView versions require.
		list_view.addHeaderView(header_view);
		list_view.addFooterView(footer_view);
		footer_view.setVisibility(View.GONE);
		pb_loading.setVisibility(View.VISIBLE);
		tv_loading.setText("加载更多...");
		// Created with no initial data; rows arrive through resetDataList or appendDataList.
		adapter = new RecommendAdapter(this, null, layout_swipe_refresh);
		list_view.setAdapter(adapter);
	}

	private void initData() {
		// The author id is passed through SecurityUtil.encryptByteDES before going into the query
		// string.
		String url = UrlManager.getEditorNewsUrl() + "?editorid=" + SecurityUtil.encryptByteDES(authorId) + "&pagenum=" + page;
		NetworkUtils.getInstance().get(url, new CustomCallback() {

			@Override
			public void success(Call call, String result) {
				initDataSuccess(result);
			}

			@Override
			public void error(Call call, IOException e) {
				// A failed request ends loading and shows the no-more message; page is left as it
				// was.
				is_loading = false;
				layout_swipe_refresh.setRefreshing(false);
				pb_loading.setVisibility(View.GONE);
				tv_loading.setText("没有更多新闻了~");
			}
		});
	}

	private void initDataSuccess(String result) {
		is_loading = false;
		// The footer is first shown here, after a response, so it never appears under an empty
		// list before the first load.
		footer_view.setVisibility(View.VISIBLE);
		layout_swipe_refresh.setRefreshing(false);
		List<TTNews> list = JsonParserUtils.getSubList(result);
		if (list != null && list.size() > 0) {
			if (page == 0) {
				adapter.resetDataList(list);
				// Only page 0 checks the size; returning 3 items shows the end message at once,
				// while a short later page is just appended.
				if (list.size() < 5) {// 小于5条，说明没有更多了
					pb_loading.setVisibility(View.GONE);
					tv_loading.setText("没有更多新闻了~");
				}
			} else {
				adapter.appendDataList(list);
			}
		} else {
			// An empty or unparseable response ends paging for both refresh and scroll loads.
			pb_loading.setVisibility(View.GONE);
			tv_loading.setText("没有更多新闻了~");
		}
	}

	/**
	 * A CheckBox toggles itself before onClick fires, so isChecked() here is already the state the
	 * user asked for.
	 */
	private void changeSubType() {
		if (!SPUtils.getInstance().isLogin()) {
			// Undoes the toggle so the box keeps showing the real state while the login screen
			// opens.
			cb_sub_list_author.setChecked(cb_sub_list_author.isChecked() ? false : true);// 防止背景图片变化时候的点错乱
			startActivity(RegisterOrLoginActivity.class);
		} else {
			if (authorId != null && !"".equals(authorId)) {
				ProgressBarUtils.showProguessBar(this);
				// true when the user is unsubscribing; this local shadows the is_sub field and
				// picks the toast text.
				final boolean is_sub = !cb_sub_list_author.isChecked() ? true : false;
				// A now-unchecked box means removing the subscription, a checked one means adding
				// it.
				String url = !cb_sub_list_author.isChecked() ? UrlManager.getRemoveSubUrl() : UrlManager.getAddSubUrl();
				try {
					NetworkUtils.getInstance().post(url, new CustomCallback() {

						@Override
						public void success(Call call, String result) {
							LogUtils.logE(TAG, "change_sub s = " + result);
							try {
								JSONObject obj = new JSONObject(result);
								if (obj.optInt("returncode") == 1) {// 1：成功
									ToastUtils.makeToast((is_sub ? "取消" : "添加") + "订阅成功");
									set_cb_sub_checked();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// Runs whether or not returncode was 1; the progress bar opened above
							// is dismissed by the REFRESH_MY_SUB_SUCCESS event, not here.
							TTApp.getApp().refresh_my_sub(SubListActivity.class, NewsDetailActivity.class, MySubscribeActivity.class, SubscribeActivity.class);
						}

						@Override
						public void error(Call call, IOException e) {
							ProgressBarUtils.dismiss();
							// Reverts the box to its state before the click.
							cb_sub_list_author.setChecked(!cb_sub_list_author.isChecked());
						}

					}, "editorid", URLDecoder.decode(SecurityUtil.encryptByteDES(authorId), "UTF-8"), "userid",
							URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "UTF-8"));
				} catch (UnsupportedEncodingException e1) {
					// UTF-8 is always supported in Java, so this branch is not reached in
					// practice.
					e1.printStackTrace();
				}
			} else {
				ToastUtils.makeToast("订阅失败");
			}
		}
	}

	private void changePush() {
		// cb_push is already toggled, so checked means turning push on.
		String url = cb_push.isChecked() ? UrlManager.get_subscribe_addpush() : UrlManager.get_subscribe_removepush();
		url += "?userid=" + NetworkUtils.getInstance().getUserId() + "&editorid=" + SecurityUtil.encryptByteDES(authorId);
		NetworkUtils.getInstance().get(url, new CustomCallback() {

			@Override
			public void success(Call call, String result) {
				// On success the server state is re-read; on failure the box keeps its toggled
				// value.
				if (JsonParserUtils.isSuccess(result)) {
					set_cb_sub_checked();
				}
			}

			@Override
			public void error(Call call, IOException e) {

			}
		});
	}

	@Override
	protected void onNotifyThisClass(EventMessage bean) {
		switch (bean.getType()) {
		case NOTIFY_INIT:
			// Loads the author from event data and reloads the header and list for that author.
			authorInfo = (Comment) bean.getData("data");
			initAuthorInfo();
			break;
		case REFRESH_MY_SUB_SUCCESS:
			set_cb_sub_checked();
			// The progress bar from changeSubType closes 300 ms after the refreshed status request
			// is sent.
			cb_sub_list_author.postDelayed(new Runnable() {

				@Override
				public void run() {
					ProgressBarUtils.dismiss();
				}
			}, 300);
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_left_btn:
			onBackPressed();
			break;
		case R.id.cb_sub_list_author:// 点击订阅
			changeSubType();
			break;
		case R.id.cb_push:// 点击通知
			changePush();
			break;
		}

	}

	@Override
	protected void onDestroy() {
		// Posts a PLAY event addressed to VideoDetailActivity before this screen is torn down.
		EventPost.post(EventType.PLAY, VideoDetailActivity.class);
		super.onDestroy();
	}

	/**
	 * Extra keys, including the spelling autohrDescription, must match those read in onCreate and
	 * initAuthorInfo; a null or empty authorId opens the screen without loading anything.
	 */
	public static void toSubListActivity(Context context, String authorId, String authorName, String authorHeadImage, String authorAuthentication,
			String autohrDescription) {
		Intent intent = new Intent(context, SubListActivity.class);
		intent.putExtra("authorId", authorId);
		intent.putExtra("authorName", authorName);
		intent.putExtra("authorHeadImage", authorHeadImage);
		intent.putExtra("authorAuthentication", authorAuthentication);
		intent.putExtra("autohrDescription", autohrDescription);
		context.startActivity(intent);
	}
}
