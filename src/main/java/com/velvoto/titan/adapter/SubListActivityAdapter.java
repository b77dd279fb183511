/*
 * Binds TTNews items into three kinds of list rows: plain news rows, picture rows that fill a
 * horizontal RecyclerView from a network request, and video rows used for every item when the
 * adapter is built with is_video set. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder sends each item to addDatas, addPicDatas or
 * addVideoDatas. adapter_map keeps one inner picture adapter per list position across binds, so a
 * loaded picture strip is not fetched again. changeCommentNum merges fresh comment counts into
 * dataList and redraws the list.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.fenvilor.mylibrary.base.event.EventActivity;
import com.fenvilor.mylibrary.custom.CustomAdapter;
import com.fenvilor.mylibrary.custom.CustomViewHolder;
import com.fenvilor.mylibrary.utils.DateFormedUtils;
import com.fenvilor.mylibrary.utils.DensityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SubListActivityAdapter extends CustomAdapter<TTNews, CustomViewHolder> {
	private static final int TYPE_1 = 1;
	private static final int TYPE_2 = 2;
	private static final int TYPE_3 = 3;
	private BaseActivity activity;
	private boolean is_video;
	private MainActivity ma;
	private int viewWidth;
	private int viewHeight;
	private RelativeLayout.LayoutParams lp;
	private RelativeLayout.LayoutParams lpIvVideo;
	/**
	 * Keyed by list position; an entry is added when a picture row's request starts and removed
	 * when it fails or returns nothing.
	 */
	private Map<Integer, NewsListFragmentPicListRecyclerViewAdapter> adapter_map;
	/**
	 * The two-argument constructor sets activity when given a BaseActivity; addDatas,
	 * addVideoDatas and the picture-list click handlers need it.
	 */
	public SubListActivityAdapter(EventActivity activity) {
		this(activity, false);
		this.activity = (BaseActivity) activity;
	}

	public SubListActivityAdapter(EventActivity activity, boolean is_video) {
		super(activity);
		// super.activity is the superclass field; ma stays null for any other activity, which is
		// why the picture-row code checks it before use.
		if (super.activity instanceof MainActivity) {
			ma = (MainActivity) super.activity;
		}
		adapter_map = new HashMap<>();
		this.is_video = is_video;
		if (activity instanceof BaseActivity) {
			this.activity = (BaseActivity) activity;
		}
		viewWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		// Video images use a 2:1 frame, e.g. a 1080-pixel-wide screen gives 540 pixels of height.
		viewHeight = viewWidth / 2;
		lp = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
		lp.setMargins(0, 0, 0, 0);
		
		lpIvVideo = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Top margin is half the frame height minus 20 dp converted to pixels; if that conversion
		// gives 60, a 540-pixel frame yields 270 − 60 = 210.
		lpIvVideo.setMargins(0, viewHeight / 2 - DensityUtils.dip2px(20), 0, 0);
		lpIvVideo.addRule(RelativeLayout.CENTER_HORIZONTAL);
	}

	@Override
	public int getViewTypeCount() {
		// ListView expects item types from 0 to count − 1; the types used here are 1 to 3, so the
		// count must be at least 4.
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		int type;
		if (is_video) {
			type = TYPE_3;
		} else {
			// The type string is parsed as an integer, so a non-numeric type throws here; only "4"
			// selects the picture row.
			switch (Integer.parseInt(dataList.get(position).type)) {
			case 4:
				type = TYPE_2;
				break;
			default:
				type = TYPE_1;
				break;
			}
		}
		return type;
	}

	@Override
	protected CustomViewHolder onCreateViewHolder(LayoutInflater inflater,
			ViewGroup parent, int viewType) {
		CustomViewHolder holder = null;
		try {
			switch (viewType) {
			case TYPE_2:
				holder = new ViewHolderPic(inflater.inflate(
						R.layout.list_item_fragment_news_list_pic, parent,
						false));
				break;
			case TYPE_3:
				holder = new ViewHolderVideo(inflater.inflate(
						R.layout.list_item_fragment_headlines, parent, false));
				break;
			default:
				holder = new ViewHolder(inflater.inflate(
						R.layout.list_item_fragment_news_list, parent, false));
				break;
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			System.gc();
			switch (viewType) {
			case TYPE_2:
				holder = new ViewHolderPic(inflater.inflate(
						R.layout.list_item_fragment_news_list_pic, parent,
						false));
				break;
			case TYPE_3:
				holder = new ViewHolderVideo(inflater.inflate(
						R.layout.list_item_fragment_headlines, parent, false));
				break;
			default:
				holder = new ViewHolder(inflater.inflate(
						R.layout.list_item_fragment_news_list, parent, false));
				break;
			}
		}
		return holder;
	}

	@Override
	protected void onBindViewHolder(final CustomViewHolder viewHolder,
			final TTNews ttNews, int position) {
		// The type is worked out again from the position, and ListView reuses rows only within the
		// same type, so each cast matches the holder built for that type.
		switch (getItemViewType(position)) {
		case TYPE_1:
			addDatas(ttNews, (ViewHolder) viewHolder, position);
			break;
		case TYPE_2:
			addPicDatas(ttNews, (ViewHolderPic) viewHolder, position);
			break;
		case TYPE_3:
			addVideoDatas(ttNews, (ViewHolderVideo) viewHolder, position);
			break;
		default:
			break;
		}

	}

	private void addDatas(final TTNews ttNews, final ViewHolder vh,
			int position) {
		String img_url;
		// The thumbnail is used when it is non-null and non-empty; otherwise the row falls back to
		// imgurl.
		if (ttNews.thumbnail != null && !"".equals(ttNews.thumbnail)) {
			img_url = ttNews.thumbnail;
		} else {
			img_url = ttNews.imgurl;
		}
		
		// 根据网络设置决定是否显示图片
		if (SPUtils.getInstance().getWiFi()) {
			if (NetworkUtils.getInstance().isWifi(activity)) {
				// WiFi状态 显示图片,检查缓存
				ImageLoaderUtils
						.getInstance()
						.getImageLoader()
						.displayImage(
								 img_url,
								vh.iv_title,
								ImageLoaderUtils.getInstance()
										.getDio_rectangle());
				vh.iv_title.setTag(img_url);
			} else {
				// 非WiFi状态, 显示预设图片
				vh.iv_title.setImageResource(R.mipmap.iv_title_default_img);
			}
		} else {
			ImageLoaderUtils
					.getInstance()
					.getImageLoader()
					.displayImage(
							img_url,
							vh.iv_title,
							ImageLoaderUtils.getInstance()
									.getDio_rectangle());
			vh.iv_title.setTag(img_url);
		}
		vh.tv_title.setText(ttNews.title);
		// Selected state marks titles of news the activity reports as already read.
		vh.tv_title.setSelected(activity.isNewsHaveRead(ttNews.id));
		vh.tv_summary.setText(DateFormedUtils.getTime_MM_dd_HH_MM(ttNews.newstime));
		vh.tv_comment_num.setText(ttNews.commentnum+ "");
		// 设置各种类型
		if (ttNews.type.equals("2")) {// 纯新闻
			vh.iv_tag_video.setVisibility(View.GONE);
			vh.iv_tag.setVisibility(View.GONE);
			vh.layout_comment.setVisibility(View.VISIBLE);
		} else if (ttNews.type.equals("3")) {// 专题新闻
			vh.layout_comment.setVisibility(View.GONE);
			vh.iv_tag_video.setVisibility(View.GONE);
		} else if (ttNews.type.equals("4")) {// 图片新闻 pic-list
		} else if (ttNews.type.equals("5")) {// 视频(正常视频新闻)
			vh.iv_tag.setImageResource(R.mipmap.tag_video);
			vh.iv_tag.setVisibility(View.VISIBLE);
			vh.iv_tag_video.setVisibility(View.VISIBLE);
			vh.layout_comment.setVisibility(View.GONE);
		} else if (ttNews.type.equals("8")) {// 拓展新闻
			vh.layout_comment.setVisibility(View.GONE);
			 vh.iv_tag.setImageResource(R.mipmap.tag_extension);
			 vh.iv_tag.setVisibility(View.VISIBLE);
			vh.iv_tag_video.setVisibility(View.GONE);
		} else if (ttNews.type.equals("10")) {// 直播 live
			vh.layout_comment.setVisibility(View.GONE);
			vh.iv_tag_video.setVisibility(View.GONE);
			vh.iv_tag.setImageResource(R.mipmap.tag_live);
			vh.iv_tag.setVisibility(View.VISIBLE);
		}
	}

	private void addPicDatas(final TTNews ttNews, final ViewHolderPic vhp, final int position) {
		if (ma != null) {
			vhp.tv_title.setSelected(ma.isNewsHaveRead(ttNews.id));
		}
		vhp.tv_title.setText(ttNews.shorttitle);
		vhp.tv_author_name.setText(ttNews.authorName);
		vhp.tv_comment_num.setText(String.valueOf(ttNews.commentnum));
		// layout_recycler_view +recycler_view
		showPicList(false, vhp);
		final boolean cached = adapter_map.containsKey(position);
		final NewsListFragmentPicListRecyclerViewAdapter adapter = cached ? adapter_map.get(position)
				: new NewsListFragmentPicListRecyclerViewAdapter(activity, new ArrayList<TTNews>());
		// The click listener and title listener are set on every bind, so they follow the item shown.
			adapter.setOnItemClickLitener(new NewsListFragmentPicListRecyclerViewAdapter.OnItemClickLitener() {
				@Override
				public void onItemClick(View view, int position) {
					if (ma != null) {
						ma.saveReadNewsId(ttNews.id);
					}
					// The uid is sent only when logged in; otherwise an empty string is passed.
					NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 6, 1, activity);
					SPUtils.getInstance().saveReadNewsId(ttNews.id);
					vhp.tv_title.setTextColor(activity.getResources().getColor(
							R.color.night_color_zhuang_shi));
					
					Intent intent = new Intent(activity, ImagePagerActivity.class);
					intent.putExtra("imgs", ttNews);
					// This position is the tapped picture's index within the strip, which shadows
					// the row position.
					intent.putExtra("position", position);
					activity.startActivity(intent);
				}

				@Override
				public void onItemLongClick(View view, int position) {

				}
			});
		// Opening from the title passes no position extra, unlike a tap on a single picture.
		vhp.tv_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ImagePagerActivity.class);
				intent.putExtra("imgs", ttNews);
				activity.startActivity(intent);
			}
		});
		if (cached) {
			// A cached adapter already holds its pictures, so it is reattached and shown without a
			// new request.
			vhp.recycler_view.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			showPicList(true, vhp);
		} else {
			vhp.recycler_view.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
			vhp.recycler_view.setAdapter(adapter);
			// Cached before the request completes; a failed or empty response drops it so a later
			// bind refetches.
			adapter_map.put(position, adapter);
			// The callback writes to the holder captured at bind time.
			NetworkUtils.getInstance().get(ttNews.picsList, new CustomCallback() {
				@Override
				public void success(Call call, String result) {
					List<TTNews> list = JsonParserUtils.getNewsListPicListDatas(result);
					if (list != null && list.size() > 0) {
						// The fetched pictures are also stored on the item in pic_list.
						ttNews.pic_list = list;
						adapter.addNewsDatas(list);
						showPicList(true, vhp);
					} else {
						adapter_map.remove(position);
					}
				}
				
				@Override
				public void error(Call call, IOException e) {
					adapter_map.remove(position);
					showPicList(false, vhp);
				}
			});
		}
		
	}
	private void showPicList(boolean b, ViewHolderPic vhp) {
		// showPicList(true, …) hides the placeholder and shows the strip; false does the reverse.
		vhp.layout_recycler_view.setVisibility(b ? View.GONE : View.VISIBLE);
		vhp.recycler_view.setVisibility(b ? View.VISIBLE : View.GONE);
	}
	
	

	private void addVideoDatas(final TTNews ttNews, final ViewHolderVideo holder,
			int position) {
		holder.tv_title.setText(ttNews.title);
		// Same Wi-Fi rule as addDatas, but always uses imgurl with no thumbnail fallback.
		if (SPUtils.getInstance().getWiFi()) {
			if (NetworkUtils.getInstance().isWifi(activity)) {
				// WiFi状态 显示图片,检查缓存
				ImageLoaderUtils
						.getInstance()
						.getImageLoader()
						.displayImage(
								ttNews.imgurl,
								holder.iv_title,
								ImageLoaderUtils.getInstance()
										.getDio_rectangle());
				holder.iv_title.setTag(ttNews.imgurl);
			} else {
				// 非WiFi状态, 显示预设图片
				holder.iv_title.setImageResource(R.mipmap.iv_title_default_img);
			}
		} else {
			ImageLoaderUtils
					.getInstance()
					.getImageLoader()
					.displayImage(
							ttNews.imgurl,
							holder.iv_title,
							ImageLoaderUtils.getInstance()
									.getDio_rectangle());
			holder.iv_title.setTag(ttNews.imgurl);
		}
		holder.tv_comment_num.setText(ttNews.commentnum+ "");
	}

	public class ViewHolder extends CustomViewHolder {
		View layout_bg;
		ImageView iv_line;
		ImageView iv_title;
		ImageView iv_tag;
		ImageView iv_tag_video;
		ImageView iv_tag_special;
		TextView tv_title;
		TextView tv_summary;
		TextView tv_comment_num;
		RelativeLayout layout_comment;

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}

	public class ViewHolderVideo extends CustomViewHolder {
		ImageView iv_title, iv_auther_ntication, iv_video,
				iv_aughor_icon;
		TextView tv_author_name, tv_comment_num, tv_title;

		public ViewHolderVideo(View itemView) {
			super(itemView);
			// Every video image gets the shared full-width, half-height params built in the
			// constructor.
			iv_title.setLayoutParams(lp);
		}
	}

	public class ViewHolderPic extends CustomViewHolder {
		View layout_bg;
		ImageView iv_line;
		TextView tv_author_name, tv_comment_num;
		public TextView tv_title;
		RecyclerView recycler_view;
		LinearLayout layout_recycler_view;
		public ViewHolderPic(View itemView) {
			super(itemView);
		}
	}

	@Override
	public void changeCommentNum(List<TTNews> list_comment_num, ListView listView) {
		// A null list leaves the data and the view unchanged.
		if (list_comment_num != null) {
			//刷新评论数
			for (int i = 0; i < dataList.size(); i++) {
				//本地
				TTNews news = dataList.get(i);
				// Stops scanning once every fetched count has been used up.
				if(list_comment_num.size() == 0) {
					break;
				}
				for (int j = 0; j < list_comment_num.size(); j++) {
					//网络获取
					TTNews comment_num = list_comment_num.get(j);
					if (news.id.equals(comment_num.id)) {
						//注意这里要重新赋值
						news.commentnum = comment_num.commentnum;
						//去掉已经用过的
						list_comment_num.remove(j);
						break;
					}
				}
			}
			// Called once after merging, even when no id matched.
			notifyDataSetChanged();
		}
	} 
}
