/*
 * Shows circle posts; each row has text, a formatted publish date, a like count, a like icon and a
 * grid of images. getView reuses rows through a ViewHolder, binds the item and gives the grid a
 * fresh CircleGridAdapter. It then re-attaches listeners that capture that item. Like state lives
 * in a HashSet of posts shared by all rows, so each bind recomputes the icon from the set and the
 * like area's click handler toggles it. Tapping a grid image starts CircleImageActivity with the
 * tapped index and the post's URL list.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.CircleImageActivity;
import com.velvoto.titan.bean.CircleNews;
import com.velvoto.titan.utils.DateUtil;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

public class ChildCircleFragmentAdapter extends BaseAdapter {

	private ArrayList<CircleNews> lists = new ArrayList<CircleNews>();

	/**
	 * One flag is shared by the whole adapter; it holds the clicked row's state, which is kept
	 * per item in likedNews.
	 */
	private boolean isLike = false;

	/**
	 * Posts liked while this adapter lives; membership relies on CircleNews equals and hashCode,
	 * and clearOldDatas leaves the set untouched.
	 */
	private HashSet<CircleNews> likedNews = new HashSet<CircleNews>();

	private Activity activity;

	public ChildCircleFragmentAdapter(Activity activity) {
		super();
		this.activity = activity;
	}

	public void changeDatas(ArrayList<CircleNews> newLists) {
		addNewDatas(newLists);
		notifyDataSetChanged();
	}

	/**
	 * Does not notify; follow with changeDatas or notifyDataSetChanged before the list view draws
	 * again.
	 */
	public void clearOldDatas() {
		if (lists != null && !lists.isEmpty()) {
			lists.clear();
		}
	}

	public void addNewDatas(ArrayList<CircleNews> newLists) {
		if (newLists != null && !newLists.isEmpty()) {
			lists.addAll(newLists);
		}
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(activity,
					R.layout.fragment_child_header_circle_item, null);

			initViewholder(holder, convertView);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final CircleNews circleNews = lists.get(position);

		setAllValues(holder, circleNews);

		return convertView;
	}

	private void setAllValues(ViewHolder holder, final CircleNews circleNews) {
		
		
		holder.circle_content.setText(circleNews.content);
		// publishtime goes into new Date, so it is read as epoch milliseconds.
		holder.circle_time.setText(""
				+ DateUtil.getDateFormatMMDD(new Date(circleNews.publishtime)));
		holder.circle_like_nums.setText("" + circleNews.likenum);
		// The icon is taken from likedNews rather than left on the view, because a recycled row
		// may still show the previous post's state.
		holder.circle_like_pic.setImageResource(likedNews.contains(circleNews)
				? R.drawable.news_detail_up_selected : R.drawable.news_detail_up);
		
		LogUtils.logI("circleadapters", "items==1234" + circleNews.urlList);
		// A new grid adapter on every bind keeps the grid matched to this post's images.
		holder.grid_imgs.setAdapter(new CircleGridAdapter(circleNews, activity));

		setViewListener(holder, circleNews);

	}

	/**
	 * Both listeners are replaced on every bind, so a reused row never acts on the post it showed
	 * before.
	 */
	private void setViewListener(final ViewHolder holder,
			final CircleNews circleNews) {
		holder.grid_imgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ArrayList<String> urlList = circleNews.urlList;
				Intent intent = new Intent(activity, CircleImageActivity.class);
				intent.putExtra("currentPos", position);
				// The grid cell index is used both as the start position and to pick currentUrl
				// from urlList; the whole list goes along as "urls".
				intent.putExtra("currentUrl", urlList.get(position));
				intent.putExtra("urls", urlList);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			}
		});

		holder.like_linearlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The post's state is read from the set, not from the field. First tap: absent, so
				// the selected icon is shown, the flag flips to true and the post is added; a
				// second tap reverses both. Only the icon and the set change; circle_like_nums
				// keeps likenum.
				isLike = likedNews.contains(circleNews);
				if (!isLike) {
					holder.circle_like_pic
							.setImageResource(R.drawable.news_detail_up_selected);
				} else {
					holder.circle_like_pic
							.setImageResource(R.drawable.news_detail_up);
				}

				isLike = !isLike;
				if (isLike) {
					likedNews.add(circleNews);
				} else {
					likedNews.remove(circleNews);
				}
			}
		});

	}

	class ViewHolder {
		ImageView circle_head_icon;
		TextView circle_commenters;
		TextView circle_content;
		LinearLayout circle_pic_container;
		TextView circle_time;
		TextView circle_save_nums;
		TextView circle_like_nums;
		ImageView circle_like_pic;
		NoScrollGridView grid_imgs;
		LinearLayout like_linearlayout;

	}

	private void initViewholder(ViewHolder holder, View convertView) {
		holder.circle_head_icon = (ImageView) convertView
				.findViewById(R.id.circle_head_icon);
		holder.circle_commenters = (TextView) convertView
				.findViewById(R.id.circle_commenters);
		holder.circle_content = (TextView) convertView
				.findViewById(R.id.circle_content);
		holder.circle_pic_container = (LinearLayout) convertView
				.findViewById(R.id.circle_pic_container);
		holder.circle_time = (TextView) convertView
				.findViewById(R.id.circle_time);
		holder.circle_save_nums = (TextView) convertView
				.findViewById(R.id.circle_save_nums);
		holder.circle_like_nums = (TextView) convertView
				.findViewById(R.id.circle_like_nums);
		holder.circle_like_pic = (ImageView) convertView
				.findViewById(R.id.circle_like_pic);
		holder.grid_imgs = (NoScrollGridView) convertView
				.findViewById(R.id.grid_imgs);
		holder.like_linearlayout = (LinearLayout) convertView
				.findViewById(R.id.like_linearlayout);
	}

}
