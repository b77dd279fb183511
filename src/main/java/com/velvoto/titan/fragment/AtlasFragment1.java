/*
 * Shows one column of picture items in a pull-to-refresh list and opens a pager with the tapped
 * item. onCreateView restores the column from the arguments and builds the handler, list and
 * adapter. It then asks UrlManager for the column's starting id, passing this handler. The handler
 * reacts to three codes: 1 carries a record id and starts the first load, 2 steps the column's
 * tagCount down and loads again, and 9 ends the refresh animation. Pull-down and pull-up both go
 * to UrlManager with the same adapter, list and handler.
 */
package com.velvoto.titan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.bean.MenuItemNews;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.db.UrlManager;
import com.velvoto.titan.utils.LogUtils;
import com.fenvilor.mylibrary.utils.ToastUtils;
import com.velvoto.titan.view.PLA_AdapterView;
import com.velvoto.titan.view.ScaleImageView;
import com.velvoto.titan.waterfallCache.ImageFetcher;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**图集模块主页面*/
@SuppressLint("ValidFragment")
public class AtlasFragment1 extends Fragment implements PLA_AdapterView.OnItemClickListener {
	private Activity activity;
	private ImageFetcher mImageFetcher;
	private PullToRefreshListView child_listview;
	private ListView child_realListview;
	/**
	 * Created in initListview, after the handler. The handler reads this field only when a message
	 * arrives, so it sees the adapter.
	 */
	private StaggeredAdapter childAdapter = null;

	/********* 第一次创建页面的索引 ********/
	private int currentPage = 0;
	String sectionIdUrl = UrlManager.getSectionidurl();
	private MenuItemNews menuItemNews = null;
	private Handler handler = null;
	/**
	 * Passed to UrlManager on message 2 and on pull-up; nothing shown here changes it from -1,
	 * unlike menuItemNews.tagCount.
	 */
	private int tagCount = -1;

	/** The system creates the fragment anew (rotation, process restore) through this one. */
	public AtlasFragment1() {
	}

	/**
	 * The column is kept in the arguments too, so a fragment the system creates anew gets it back
	 * in onCreateView.
	 */
	@SuppressLint("ValidFragment")
	public AtlasFragment1(MenuItemNews menuItemNews) {
		this.menuItemNews = menuItemNews;
		Bundle args = new Bundle();
		args.putSerializable("menuItemNews", menuItemNews);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_child_header_headline, null);
		activity = getActivity();
		menuItemNews = (MenuItemNews) getArguments().getSerializable("menuItemNews");
		// initView must come first: it creates the handler and the list that both the listener
		// setup and the column request below use.
		initView(view);
		initLiviewAndListener();
		// 初始化connectID
		UrlManager.getInitColumnId(menuItemNews, handler, child_listview, null);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		mImageFetcher.setExitTasksEarly(false);
	}

	@SuppressLint("HandlerLeak")
	private void initView(View view) {
		// Bound to the thread running onCreateView, the main thread, so its cases may touch views.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					//这里获取是从网络请求数据后的
					case 1 :
						// The record id arrives boxed in msg.obj. It becomes both the column's
						// recordId and its tagCount, the counter that case 2 steps down, and the
						// first load starts from it.
						int recordId = (Integer) msg.obj;
						LogUtils.logI("header", "发送请求的初始值==" + recordId);
						menuItemNews.tagCount = recordId;
						menuItemNews.recordId = recordId;
						LogUtils.logI("pics", "teststep1==" + recordId);
						LogUtils.logI("pics", "listurl ==" + recordId + "===tagCount==" + menuItemNews.tagCount);
						//此处为了方便，直接使用的第一条传过来的那个标号
						UrlManager.getLoadDatas(recordId, recordId, menuItemNews, null, null, null, null,
								childAdapter, child_listview, activity, 5, handler, null);
						break;
					//这里分两个步骤，1是传递过来的自减，2是发送请求
					case 2 :
						LogUtils.logI("header", "自减是否执行==tagCount=" + menuItemNews.tagCount);
						// Stepped down before the load, so a tagCount of 40 becomes 39; the load
						// call itself receives this fragment's tagCount field and -1.
						menuItemNews.tagCount--;
						LogUtils.logI("header", "发送请求的请求值==" + menuItemNews.tagCount);

						LogUtils.logI("header", "listurl ==2=" + menuItemNews.tagCount);
						UrlManager.getLoadDatas(tagCount, -1, menuItemNews, null, null, null, null, childAdapter,
								child_listview, activity, 5, handler, null);
						break;
					case 9:
						// Stops the pull animation at either end of the list.
						child_listview.onRefreshComplete();
						break;

					default :
						break;
				}
			}

		};

		child_listview = (PullToRefreshListView) view.findViewById(R.id.child_header_headline);
		// The inner ListView holds the adapter; the pull-to-refresh wrapper only adds the
		// gestures.
		child_realListview = child_listview.getRefreshableView();
		
		mImageFetcher = new ImageFetcher(activity, 240);
		mImageFetcher.setLoadingImage(R.drawable.empty_photo);
	}

	private void initLiviewAndListener() {
		initListview();
		initListener();
	}

	private void initListview() {
		childAdapter = new StaggeredAdapter(activity);
		child_realListview.setAdapter(childAdapter);
	}

	private void initListener() {
		// BOTH enables pull-down at the top and pull-up at the bottom, each routed to one of the
		// two callbacks below.
		child_listview.setMode(PullToRefreshBase.Mode.BOTH);
		child_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			// 下拉更新监听
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				UrlManager.getLoadDownDatas(null, null, null, null, childAdapter, menuItemNews, handler,
						5, child_listview, null);
			}

			// 上刷新监听
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up passes the fragment's tagCount field, not menuItemNews.tagCount.
				UrlManager.getLoadUpDatas(null, null, null, null, childAdapter, child_realListview, tagCount,
						5, handler, menuItemNews);
			}
		});

	}

	public class StaggeredAdapter extends BaseAdapter {
		private LinkedList<TTNews> mInfos;

		public StaggeredAdapter(Context context) {
			mInfos = new LinkedList<TTNews>();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			LogUtils.logI("pics", "staggerAdapter==长度" + mInfos.size());
			TTNews duitangInfo = mInfos.get(position);
			LogUtils.logI("pics", "staggerAdapter== title----" + duitangInfo.title);

			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.infos_list, null);

				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			/** 设置新闻标题 */
			holder.contentView.setText(duitangInfo.title);
			/** 设置点赞个数 */
			TextView likeNumView = holder.likeNumView;
			likeNumView.setText(duitangInfo.likenum+"");

			/** 设置点赞 */
			CheckBox likeImgBtn = holder.likeImgBtn;
			// Each bind replaces the previous listener, so a recycled row never keeps an old one;
			// the listener only shows a toast.
			likeImgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ToastUtils.makeToast("like", true);
				}
			});

			/** 加载图片 */
			holder.imageView.setTag(position);
			// The position tag is set before loading because a recycled image view may be rebound
			// to another row.
			mImageFetcher.loadImage(duitangInfo.imgurl, holder.imageView);

			return convertView;
		}

		@Override
		public int getCount() {
			return mInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return mInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so ids cannot tell rows apart; use the position instead.
			return 0;
		}

		public void addItemLast(List<TTNews> datas) {
			// Appends without notifying; callers must trigger the redraw themselves.
			mInfos.addAll(datas);
		}

		public void addItemTop(List<TTNews> datas) {
			// Reversed order: adding [a, b] to [c] gives [b, a, c].
			for (TTNews info : datas) {
				mInfos.addFirst(info);
			}
		}

		public void addDatas(List<TTNews> datas) {
			mInfos.clear();
			if (datas != null) {
				mInfos.addAll(datas);
			}
			notifyDataSetChanged();
		}
		/** 列表 */
		class ViewHolder {
			ScaleImageView imageView;
			TextView contentView;
			TextView timeView;
			TextView likeNumView;
			CheckBox likeImgBtn;

			public ViewHolder(View convertView) {
				this.imageView = (ScaleImageView) convertView.findViewById(R.id.news_pic);
				this.contentView = (TextView) convertView.findViewById(R.id.news_title);
				this.timeView = (TextView) convertView.findViewById(R.id.news_time);
				this.likeNumView = (TextView) convertView.findViewById(R.id.like_num_text_view_list_item_fragment_atlas);
				this.likeImgBtn = (CheckBox) convertView.findViewById(R.id.img_btn_like_list_item_fragment_atlas);
			}

		}

		/**
		 * Appends rather than replaces, then redraws even when the batch adds nothing.
		 */
		public void changeDatas(ArrayList<TTNews> newLists) {
			LogUtils.logI("pics", "pics==" + newLists.size());
			addNewDatas(newLists);
			notifyDataSetChanged();
		}

		/**
		 * Clears without notifying; the list redraws only on a later notify.
		 */
		public void clearOldDatas() {
			if (mInfos == null || mInfos.isEmpty()) {
				return;
			}
			mInfos.clear();
		}

		public void addNewDatas(ArrayList<TTNews> newLists) {
			// A null or empty batch is ignored.
			if (newLists == null || newLists.isEmpty()) {
				return;
			}
			mInfos.addAll(newLists);
			LogUtils.logI("pics", "mInfos.长度==" + mInfos.size());
		}

	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
		ToastUtils.makeToast("item", true);
		Intent intent = new Intent(activity, ImagePagerActivity.class);
		// The position is shifted by one before the lookup, so row 1 maps to adapter item 0; only
		// that single item goes to the pager, with no position extra.
		intent.putExtra("imgs", (TTNews) childAdapter.getItem(position-1));
		activity.startActivity(intent);
	}

}
