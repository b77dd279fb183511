/*
 * Shows a local-area screen: a paged news list with an optional banner header, a horizontal row of
 * column links and two copies of a section tab strip. The area data comes from the intent, or,
 * when a positive jump_id is given, is fetched and parsed first; initDataSuccess then builds the
 * tabs and header and selects tab 0, which starts the first list request. Choosing a tab resets
 * paging and fetches by section type: keyword search, column or editor. Scrolling near the end of
 * the list loads the next page. Once the list moves past its top row, a pinned copy of the tab
 * strip appears; the two strips mirror each other's horizontal scroll.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.transformer.TransitionEffect;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.BannersImgAdapter;
import com.velvoto.titan.adapter.HeaderRecyclerAdapter;
import com.velvoto.titan.adapter.NewsListFragmentListViewAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.MyHorizontalScrollView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地圈子界面
 */
public class LocalAreaActivity_2 extends BaseNonPercentActivity{

	/**
	 * Left empty, so EventMessage deliveries have no effect on this screen.
	 */
	protected void onNotifyThisClass(EventMessage eventMessage){

    }

	private LinearLayout header_view;
	private View footer_view;
	private ImageButton iv_top_left;
	private View layout_top_left;
	private TextView tv_top_logo;
	private View layout_top_right;
	private ImageView iv_top_right;
	/**
	 * This and other view fields, such as layout_tob_group_top and scroll_view_top, are assigned
	 * only by InitViewByIdUtils.init in onCreate, so every method that touches them must run after
	 * that call.
	 */
	private ListView list_view;
	private LMBanners banners;

	/**
	 * The area being shown: its section list drives the tabs, handle the banner request and
	 * columns the header row; it is nulled in onDestroy so a late banner response is dropped.
	 */
	private TTNews ttNews;
	/**
	 * Section of the selected tab; scroll-triggered and chained load-more requests use it.
	 */
	private TTNews tt_selected;
	private LinearLayout layout_tab;
	private View layout_switcher;
	private View layout_header;
    private RecyclerView recycler_view_header;

	/**
	 * Page number, used only in the editor-type URL; reset to 0 on each tab change and incremented
	 * on each load-more.
	 */
	private int page = 0;
	/**
	 * Blocks overlapping list requests; it is cleared when a response or error arrives and also
	 * when a tab is chosen.
	 */
	private boolean is_loading = false;
	/**
	 * Lets only the first appearance of the pinned strip copy the header strip's scroll offset.
	 */
	private boolean is_first_visibility = true;

	private CustomAdapter adapter;
	private HeaderRecyclerAdapter adapter_header_recycler;
	private List<TTNews> headDataList;
	private List<String> titleList = new ArrayList<String>();
	private List<String> urlImgList = new ArrayList<String>();
	private List<String> contentList = new ArrayList<String>();
	private View layout_community;
	private View layout_bg;

	/**
	 * A positive jump_id makes onCreate fetch the area data by id instead of reading a TTNews
	 * extra.
	 */
	public static void intent(EventActivity context, int jump_id, String title){
        Intent intent = new Intent(context, LocalAreaActivity_2.class);
		intent.putExtra("jump_id", jump_id);
		intent.putExtra("title", title);
        context.startActivity(intent);
    }

	/**
	 * jump_id is absent here, so it reads as 0 and the passed TTNews is shown directly.
	 */
	public static void intent(EventActivity context, TTNews ttNews){
        Intent intent = new Intent(context, LocalAreaActivity_2.class);
		intent.putExtra("ttNews", ttNews);
        context.startActivity(intent);
    }

	private int jumpId;
	private String title;
    private LinearLayout layout_tab_group_header;
	private MyHorizontalScrollView scroll_view_header;
	private MyHorizontalScrollView scroll_view_top;
	private LinearLayout layout_tob_group_top;
	/**
	 * save tab's holder
	 */
	private class TabHolder{

		View item_view;
		TextView tv;
		View line;

		/**
		 * Inflates one tab, binds tv and line through InitViewByIdUtils, labels it with the
		 * section name and appends it to group; a tap selects this position in both strips.
		 */
		public TabHolder(ViewGroup group, final int position, final List<TTNews> list) {
			item_view = getLayoutInflater().inflate(R.layout.layout_tab_item_activity_local_area, group, false);
			try {
				InitViewByIdUtils.init(this, item_view);
			} catch (Exception e) {
				e.printStackTrace();
			}

			TTNews o = list.get(position);
			tv.setText(o.name);

			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					setTabSelected(position, list);
				}
			});

			// Only tab 0 starts underlined, matching the setTabSelected(0, ...) call made once
			// both strips are built.
			line.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

			group.addView(item_view);
		}

		public void setSelected(boolean isSelected){

			tv.setTextColor(getResources().getColor(isSelected ? R.color.ttplus_red : R.color.color_888888));
			line.setVisibility(isSelected ? View.VISIBLE : View.GONE);

		}
	}

	/**
	 * Parallel holder lists indexed by tab position; setTabSelected reads list_top with the
	 * indices of list_header, so both strips must hold the same number of tabs.
	 */
	private List<TabHolder> list_header = new ArrayList<TabHolder>();
	private List<TabHolder> list_top = new ArrayList<TabHolder>();

	/**
	 * Order matters: views are bound first, init builds the header and footer views,
	 * initAdapterView attaches them before setAdapter, and listeners are set before any data
	 * arrives.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_area_2);

		try {
			InitViewByIdUtils.init(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		jumpId = getIntent().getIntExtra("jump_id", 0);
		title = getIntent().getStringExtra("title");
		ttNews = (TTNews) getIntent().getSerializableExtra("ttNews");

		init();

		initAdapterView();
		setListener();

		// With no jump_id the intent's TTNews, possibly null, is used as is; initDataSuccess does
		// nothing when it is null.
		if(jumpId > 0){

			initData();

		}else{

			initDataSuccess();

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName()); // Activity名称
		MobclickAgent.onResume(this); // 友盟统计时长

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName()); // Activity名称
		MobclickAgent.onPause(this);

		// One second after pausing, the list adapter is told to redraw; the Handler is created on
		// the main thread, so runOnUiThread runs its task at once.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				LocalAreaActivity_2.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						adapter.notifyDataSetChanged();
					}
				});

			}
		}, 1000);

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void init(){

		list_view.setDividerHeight(0);

        // The pinned strip stays hidden until the list scrolls past its top row.
        layout_tob_group_top.setVisibility(View.GONE);

		header_view = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_headline_new, list_view, false);
		header_view.findViewById(R.id.layout_search).setVisibility(View.GONE);
		header_view.findViewById(R.id.layout_switch).setVisibility(View.GONE);
		banners = (LMBanners) header_view.findViewById(R.id.banners);

		// The banner height is half the screen width, so a 1080-pixel-wide display gives a 1080 x
		// 540 banner.
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = screenWidth / 2;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenHeight);
		banners.setLayoutParams(params);
		layout_switcher = header_view.findViewById(R.id.layout_switcher);

		// The banner header stays hidden until initHeadDataSuccess receives at least one banner
		// item.
		header_view.setVisibility(View.GONE);
		layout_switcher.setVisibility(View.GONE);

		//------------------------------------ top -------------------------------

        recycler_view_header = (RecyclerView) header_view.findViewById(R.id.recycler_view_header);
        adapter_header_recycler = new HeaderRecyclerAdapter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向布局
        recycler_view_header.setLayoutManager(linearLayoutManager);
        recycler_view_header.setAdapter(adapter_header_recycler);

		//------------------------------------ scroll view --------------------------------

		scroll_view_header = (MyHorizontalScrollView) getLayoutInflater().inflate(R.layout.horizontal_scroll_view_activity_local_area, list_view, false);
		// This strip scrolls with the list as its second header row; layout_tob_group_top is the
		// pinned copy built from the same sections.
		layout_tab_group_header = (LinearLayout) scroll_view_header.findViewById(R.id.layout_tab_group_header);

		//------------------------------------

		footer_view = getLayoutInflater().inflate(R.layout.footer_view, null);
		// The footer's spinner and text show either the loading state or the end-of-list state,
		// switched by loading() and noMore().
		pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
		tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
		tv_loading.setText(text_loading);
	}

	/**
	 * ListView counts header and footer rows in its positions, so row 0 is the banner header and
	 * row 1 the tab strip until the banner header is removed.
	 */
	private void initAdapterView(){

		//固定 header view
        list_view.addHeaderView(header_view);

		//动态 header view
        list_view.addHeaderView(scroll_view_header);
        list_view.addFooterView(footer_view);

		adapter = new NewsListFragmentListViewAdapter(this);

        list_view.setAdapter(adapter);
	}

	private void setListener(){

        layout_top_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
			// True when the footer or the last data row is on screen, as computed in onScroll.
			boolean mLastItemVisible;
			int firstVisibleItem;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// Loads the next page only once scrolling stops near the end, not on every scroll
				// frame.
				if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mLastItemVisible){
					loadMoreNewsListDatas(tt_selected);
				}

				if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){

					if(firstVisibleItem== 0)
                        layout_tob_group_top.setVisibility(View.GONE);

				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				this.firstVisibleItem = firstVisibleItem;

				// Example: firstVisibleItem 5, visibleItemCount 6, totalItemCount 12 gives 11 >=
				// 11, so the flag is set; the total includes the header and footer rows.
				mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);

				// Row 0 is the banner header, or the tab strip if the banner header was removed;
				// once it scrolls off, the pinned strip takes over.
				if(firstVisibleItem < 1){

                    layout_tob_group_top.setVisibility(View.GONE);
					scroll_view_top.setVisibility(View.GONE);

				}else{

                    layout_tob_group_top.setVisibility(View.VISIBLE);
					scroll_view_top.setVisibility(View.VISIBLE);

                    if(is_first_visibility){
                        // Aligns the pinned strip with the in-list strip the first time it
                        // appears; afterwards the scroll listeners keep them in step.
                        scroll_view_top.scrollTo(scroll_view_header.getScrollX(), 0);
						is_first_visibility = false;
                    }

				}

			}
		});

        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

				int p = position;
				// The list has two header views (banner header and tab strip) until the banner
				// header is removed, then one, so the adapter index is the row position minus
				// that count.
				if (list_view.getHeaderViewsCount() > 1)
					p = position - 2;
				else
					p = position - 1;

				if(view == footer_view){

					return;
				}
				// Types 2, 4, 5 and 10 mark the item as read before opening it; type 8 opens
				// without marking and type 3 does nothing.
				if (adapter.getCount()> 0){
					TTNews ttNews = (TTNews) adapter.getItem(p);
					if(ttNews != null){
						if(ttNews.type != null){

							if(ttNews.type.equals("2")){

								saveReadNewsId(ttNews.id);

								startActivity(NewsDetailActivity.class, "detailurl", ttNews.detailurl);

							}else if(ttNews.type.equals("3")){

								//类型3不处理

							}else if (ttNews.type.equals("4")){

								saveReadNewsId(ttNews.id);

								Intent intent = new Intent(LocalAreaActivity_2.this, ImagePagerActivity.class);
								intent.putExtra("imgs", ttNews);
								startActivity(intent);

							}else if (ttNews.type.equals("5")){

								saveReadNewsId(ttNews.id);
								VideoDetailActivity.toVideoDetailActivity(LocalAreaActivity_2.this, ttNews.id, ttNews.detailurl, ttNews.videourl, ttNews.superVideourl, ttNews.standardVideourl, ttNews.title, ttNews.summary, ttNews.thumbnail, ttNews.authorName, ttNews.authorHeadImage, ttNews.autohrDescription, ttNews.authorId, ttNews.authorSubscribe, ttNews.authorAuthentication);

							}else if (ttNews.type.equals("8")){

								TTVedioActivity.toTTVedioActivity(LocalAreaActivity_2.this, null, ttNews.url, ttNews.title, ttNews.summary);

							}else if (ttNews.type.equals("10")){//直播

								saveReadNewsId(ttNews.id);

								// The chat connection is opened before the live screen starts.
								XmppConnection.getInstance().openConnectionAndLogin();

								startActivity(NewsLiveActivity.class, "ttNews", ttNews);

							}

						}
					}
				}
			}
		});
	}

	/**
	 * Fetches the area by jump_id; on error nothing is shown and no tabs are built.
	 */
	private void initData(){
		String url = UrlManager.get_local_sports_one()+ "?id=" + jumpId;
		NetworkUtils.getInstance().get(url, new CustomCallback() {
			@Override
			public void success(Call call, String json) {
				ttNews = JsonParserUtils.parseLocalAreaData(json);
				initDataSuccess();
			}

			@Override
			public void error(Call call, IOException e) {

			}
		});
	}

	private void initDataSuccess(){
		if(ttNews != null){
			tv_top_logo.setText(ttNews.title);
			if(ttNews.section != null && ttNews.section.size() > 0){
				// Both strips are built from the same sections; selecting tab 0 then issues the
				// first list request.
				createTab(ttNews.section, layout_tab_group_header);
				createTab(ttNews.section, layout_tob_group_top);
				setTabSelected(0, ttNews.section);
			}

			initHeadData();

            initHeaderRecyclerData();

			// Each strip drives the other only while the pinned strip is in the matching
			// visibility state, so one strip leads at a time and they do not feed each other's
			// scroll events back.
			scroll_view_header.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
				@Override
				public void onScrollChanged(HorizontalScrollView horizontalScrollView, int x, int y, int oldX, int oldY) {
					if(layout_tob_group_top.getVisibility() == View.GONE)
						scroll_view_top.smoothScrollTo(x, 0);
				}
			});

			scroll_view_top.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
				@Override
				public void onScrollChanged(HorizontalScrollView horizontalScrollView, int x, int y, int oldX, int oldY) {
					if(layout_tob_group_top.getVisibility() == View.VISIBLE)
						scroll_view_header.smoothScrollTo(x, 0);
				}
			});
		}
	}

	/**
	 * Each created holder goes to list_header or list_top depending on which layout is passed.
	 */
	private void createTab(List<TTNews> list, LinearLayout layout){
		layout.removeAllViews();
		for (int i = 0; i < list.size(); i++) {

            if(layout == layout_tab_group_header){
                list_header.add(new TabHolder(layout, i, list));
            }else{
                list_top.add(new TabHolder(layout, i, list));
            }

		}
	}

	/**
	 * is_loading is cleared first so a tab change goes ahead even while an earlier request is
	 * still pending.
	 */
	private void setTabSelected(int position, List<TTNews> list){
        tt_selected = list.get(position);
		is_loading = false;

		for (int i = 0; i < list_header.size(); i++) {
			TabHolder holder_header = list_header.get(i);
			holder_header.setSelected((position == i));

			TabHolder holder_top = list_top.get(i);
			holder_top.setSelected((position == i));
		}

		initNewsListDatas(tt_selected);
	}

	/**
	 * Cursor for column and keyword paging, taken from the pid of the last item received; 0 means
	 * the first page.
	 */
	private int last_id = 0;

	/**
	 * page and last_id are reset before the busy check, so the cursor resets even when this call
	 * returns without a request.
	 */
	private void initNewsListDatas(TTNews ttNews){

		page = 0;
		last_id = 0;

		if(is_loading){

			return;

		}else{

			is_loading = true;

		}

		loading();
		setTabSelected(ttNews, false);
	}

	private void loadMoreNewsListDatas(TTNews ttNews){

		if(is_loading){

			return;

		}else{

			is_loading = true;

		}

		page++;
		setTabSelected(ttNews, true);
	}

	/**
	 * type must be a numeric string: 0 is keyword search, 1 a column, 2 an editor; any other
	 * number sends no request.
	 */
	private void setTabSelected(TTNews ttNews, boolean load_more){

		if(ttNews == null || TextUtils.isEmpty(ttNews.type)){//如果没有tab内容，不再刷新

			return;

		}

		String url = null;

		switch (Integer.parseInt(ttNews.type)) {//类型，0关键字，1栏目，2主编
			case 0:
				columnsOrKeywords(UrlManager.get_list_search(), "?keywords=", ttNews.content, 0, load_more);
				break;
			case 1:
				columnsOrKeywords(UrlManager.get_solr_url(), "", ttNews.content, 1, load_more);
				break;
			case 2://主编
				// The editor id is DES-encrypted through SecurityUtil and the page number is
				// appended.
				url = UrlManager.getEditorNewsUrl() + "?editorid="+ SecurityUtil.encryptByteDES(ttNews.content) +"&pagenum=" + page;
				initListDatas(url, Integer.parseInt(ttNews.type), load_more);
				break;
		}

	}

	/**
	 * Builds the column or keyword URL from the encoded body. Example with last_id 57: keywords
	 * give base?keywords=word&lastid=57, and a column whose content has no "?" gives
	 * base+content?lastid=57.
	 */
	private void columnsOrKeywords(String baseUrl, String head, String body, int type, boolean load_more){
		String url = null;
		try {
			// UTF-8 is always supported by Java, so this catch is not expected to run.
			url = baseUrl + head + URLEncoder.encode(body, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// The cursor is appended with "&" when the URL already holds a query such as "?keywords=",
		// otherwise with "?".
		if(last_id > 0){
			url = url + (url.contains("?") ? "&" : "?") + "lastid="+ last_id;
		}

		initListDatas(url, type, load_more);
	}

	/**
	 * On a network error the footer switches to the end-of-list text and the busy flag is cleared.
	 */
	private void initListDatas(String url, final int type, final boolean load_more){

		NetworkUtils.getInstance().get(url, new CustomCallback() {
			@Override
			public void success(Call call, String json) {
				initListDatasSuccess(json, type, load_more);
			}

			@Override
			public void error(Call call, IOException e) {
				noMore();
				is_loading = false;
			}
		});

	}

	/**
	 * Parses by type: 1 as a column list, 2 as an editor sublist, anything else as search results.
	 */
	private void initListDatasSuccess(String json, int type, boolean load_more){
		is_loading = false;

		List<TTNews> newsListDatas = null;

		switch (type) {
			case 1:
				newsListDatas = JsonParserUtils.getNewsListDatas(json);
				break;
			case 2:
				newsListDatas = JsonParserUtils.getSubList(json);
				break;
			default:
				//搜索
				try {
					newsListDatas = JsonParserUtils.getNewSearchDatas(new JSONObject(json));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		}

		if(newsListDatas != null && newsListDatas.size() > 0){

			// The last item's pid becomes the cursor for the next column or keyword page.
			last_id = newsListDatas.get(newsListDatas.size() - 1).pid;

			if(!load_more){
				adapter.resetDataList(newsListDatas);
			}else{
				adapter.appendDataList(newsListDatas);
			}

			// A page of fewer than 10 items starts another load-more at once. Example: 7 items are
			// shown, then the next page is requested, and so on until a page comes back empty and
			// noMore runs.
			if(newsListDatas.size() < 10){
				loadMoreNewsListDatas(tt_selected);
			}

		}else{

			// An empty first page clears rows left from the previous tab; an empty load-more page
			// keeps the rows already shown.
			if(!load_more){
				adapter.clearDataList();
			}

			noMore();

		}

	}

	private void loading(){
		tv_loading.setText(text_loading);
		pb_loading.setVisibility(View.VISIBLE);
	}

	private void noMore(){
		tv_loading.setText(text_no_more);
		pb_loading.setVisibility(View.GONE);
	}

	/**
	 * An empty handle removes the banner header from the list entirely, dropping the header count
	 * to one; this changes the click offset and which row counts as the top for the pinned strip.
	 */
	private void initHeadData() {
		if(header_view != null)
            header_view.setVisibility(View.GONE);

		if(ttNews.handle == null || "".equals(ttNews.handle)){

            banners.setVisibility(View.GONE);
            list_view.removeHeaderView(header_view);

			has_header = false;

			return;
		}

		String url = ttNews.handle;

		NetworkUtils.getInstance().get(url, new CustomCallback() {
			@Override
			public void success(Call call, String json) {
				// ttNews is null after onDestroy, so a response arriving later is ignored.
				if(ttNews != null)
					initHeadDataSuccess(json);
			}

			@Override
			public void error(Call call, IOException e) {
				if(banners != null)
					banners.setVisibility(View.GONE);

				has_header = false;
			}
		});

	}

	/**
	 * Builds three lists with one entry per banner item, index for index: the title (full for type
	 * "10", short otherwise), the image URL and the detail URL.
	 */
	private void initHeadDataSuccess(String json){

		headDataList = JsonParserUtils.getHeaderListDatas(json, false);

		titleList.clear();
		urlImgList.clear();
		contentList.clear();

		if(headDataList != null && headDataList.size()>0){
			
			for(int i = 0; i < headDataList.size(); i++){
				
				if("10".equals(headDataList.get(i).type)){
					
					titleList.add(headDataList.get(i).title);
					
				}else{
					
					titleList.add(headDataList.get(i).shorttitle);
					
				}

                urlImgList.add(headDataList.get(i).imgurl);
                contentList.add(headDataList.get(i).detailurl);
                
            }

			// Settings: automatic looping playback, horizontal scrolling, 222 ms transitions, a
			// 5000 ms interval and 5-wide dot indicators.
			banners.setAdapter(new BannersImgAdapter(this, headDataList, contentList, BannersImgAdapter.FROM_NEWS_AREA), urlImgList, titleList, null);
			//设置自动轮播
			banners.setAutoPlay(true);
			//设置是否竖轮播
			banners.setVertical(false);
			//设置切换滚动时长
			banners.setScrollDurtion(222);
			//设置轮播是否循环
			banners.setCanLoop(true);
			//设置指示器选中Res
			banners.setSelectIndicatorRes(R.mipmap.dot_focus);
			//设置指示器未选中Res
			banners.setUnSelectUnIndicatorRes(R.mipmap.dot_normal);
			banners.setIndicatorWidth(5);
			//设置横轮播切换效果
			banners.setHoriZontalTransitionEffect(TransitionEffect.Default);
			//设置轮播间隔时间
			banners.setDurtion(5000);
			//显示指示器
			banners.showIndicatorLayout();
			header_view.setVisibility(View.VISIBLE);
			has_header = true;
		}else{

			banners.setVisibility(View.GONE);

		}

        // Runs again after the banner arrives, replacing the header row's list with the columns
        // parsed anew.
        initHeaderRecyclerData();
    }

    /**
     * Parses ttNews.columns into header items; a tap opens the item's link titled with its name,
     * and an empty or null value hides the row.
     */
    private void initHeaderRecyclerData(){

        if(ttNews.columns == null || "".equals(ttNews.columns)){

            recycler_view_header.setVisibility(View.GONE);

            return;

        }

        final List<TTNews> list = JsonParserUtils.parserColumns(ttNews.columns);
        adapter_header_recycler.resetList(list);
        adapter_header_recycler.setOnItemClickLitener(new HeaderRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                TTNews ttNews = list.get(position);
                TTVedioActivity.toTTVedioActivity(LocalAreaActivity_2.this, ttNews.name, ttNews.link, true);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

	/**
	 * Footer views bound in init; loading() and noMore() switch them between the two footer texts.
	 */
	protected ProgressBar pb_loading;
	protected TextView tv_loading;
	private boolean has_header = false;

	private static final String text_loading = "加载更多...";
	private static final String text_no_more = "已显示全部";

	/**
	 * Clearing ttNews makes a pending banner response skip its update.
	 */
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    ttNews = null;
	}

	@Override
	protected boolean isSwipeBack() {
		return true;
	}

}
