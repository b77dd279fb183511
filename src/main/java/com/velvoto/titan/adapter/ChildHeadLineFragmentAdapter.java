/*
 * Feeds the headline list with news rows sized to the screen. The constructor measures the display
 * once and prepares shared layout params and two image-loader option sets. Data comes in by
 * appending, which removes duplicates and writes every held item through TTDb; by prepending
 * through addTopData or changeDatas2; or by clearing. getView applies fonts and the precomputed
 * sizes only to newly inflated rows. initAllView then binds text, loads the cover and author
 * images, and switches parts of the layout by the item's type code. Cover loading depends on
 * SharedPreferenceUtils.getWiFi() and on whether the device is on Wi‑Fi.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.velvoto.titan.R;
import com.velvoto.titan.application.TTApplication;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.db.TTDb;
import com.velvoto.titan.imgloader.ImgLoader;
import com.velvoto.titan.utils.DateUtil;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.NetWorkHelper;
import com.velvoto.titan.utils.SharedPreferenceUtils;
import com.velvoto.titan.utils.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChildHeadLineFragmentAdapter extends BaseAdapter {

	private static final String TAG = "ChildHeadLineFragmentAdapter";
	/**
	 * Incremented and logged on each getView call, so it counts binds over the adapter's lifetime,
	 * starting at 1.
	 */
	int count = 1;

	private List<TTNews> lists = new ArrayList<TTNews>();
	/**
	 * Scratch list used by removeRepeat and cleared at the start of each run.
	 */
	private List<TTNews> repeat = new ArrayList<TTNews>();
	private TTDb ttdb;
	private Activity activity;
	int viewWidth, viewHeight;
	LinearLayout.LayoutParams lp;
	RelativeLayout.LayoutParams lpAuthorIcon, lpIvVideo;

	public ChildHeadLineFragmentAdapter(Activity activity) {
		super();
		this.activity = activity;

		ttdb = TTApplication.getSingleApplication().getTTDb();

		Display display = activity.getWindowManager().getDefaultDisplay();
		viewWidth = display.getWidth();
		// Covers are twice as wide as tall: a 1080 px wide display gives 1080 × 540.
		viewHeight = (display.getWidth()) / 2;
		author_icon_width_and_height = DensityUtils.dip2px(activity, 43);
		lp = new LinearLayout.LayoutParams(viewWidth, viewHeight);
		lp.setMargins(0, 0, 0, 0);
		lpAuthorIcon = new RelativeLayout.LayoutParams(
				author_icon_width_and_height, author_icon_width_and_height);
		// The 43 dp author icon sits at the cover's bottom right. A left margin of width minus 53
		// dp, plus the icon's own 43 dp, leaves 10 dp to the right edge. A top margin of height
		// minus 22 dp lets about half of the icon hang below the cover.
		lpAuthorIcon.setMargins(
				(viewWidth - DensityUtils.dip2px(activity, 53)),
				(viewHeight - DensityUtils.dip2px(activity, 22)),
				DensityUtils.dip2px(activity, 10), 0);
		lpIvVideo = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// With a 540 px cover the top margin is 270 px minus 20 dp, so the video icon's top sits
		// 20 dp above the cover's midline.
		lpIvVideo.setMargins(0, viewHeight/2-DensityUtils.dip2px(activity, 20), 0, 0);
		lpIvVideo.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// Both option sets are built once here and shared by every row; the author set uses
		// author_icon_default as its placeholder.
		options = ImgLoader.getSingleImgLoader().getImgOptions(500);

		dio = ImgLoader.getSingleImgLoader().getImgOptions(
				R.drawable.author_icon_default, 300);
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	/**
	 * Prepends without removing duplicates or notifying; passing null throws from
	 * ArrayList.addAll.
	 */
	public void addTopData(List<TTNews> list) {
		lists.addAll(0, list);
	}

	public void changeDatas(List<TTNews> newLists) {
		addNewDatas(newLists);
		// After removing duplicates, writes every item currently held to the database, not only
		// the new batch. No notifyDataSetChanged happens here, so the caller must trigger the
		// redraw.
		saveInDataBase();
	}

	private void saveInDataBase() {
		for (TTNews tt : lists) {
			ttdb.addOneNewCollection(tt);
		}
	}

	public void changeDatas2(List<TTNews> newLists) {
		ArrayList<TTNews> newsLists2 = new ArrayList<TTNews>();
		newsLists2.addAll(newLists);
		// Builds a new list with the batch first: existing [C, D] plus batch [A, B] becomes [A, B,
		// C, D]. No duplicates are removed, and lists is replaced, so a reference taken earlier
		// from getLists no longer follows the adapter.
		newsLists2.addAll(newLists.size(), lists);
		lists = newsLists2;
		notifyDataSetChanged();
	}

	/**
	 * 去除重复数据
	 */
	public void removeRepeat() {
		// Pairwise scan on id: every later item whose id equals an earlier one is collected. With
		// ids [1, 2, 1, 1], index 0 collects positions 2 and 3 and index 2 collects position 3
		// again, so repeat can hold one object twice. Each remove call drops one element matched
		// by TTNews.equals, and a null id at index i throws.
		repeat.clear();
		for (int i = 0; i < lists.size(); i++) {
			for (int j = i + 1; j < lists.size(); j++) {
				if (lists.get(i).id.equals(lists.get(j).id)) {
					// 重复
					repeat.add(lists.get(j));
				}
			}
		}

		for (TTNews tt : repeat) {
			lists.remove(tt);
		}
	}

	/**
	 * Returns the live list, not a copy; changes made through it bypass notifyDataSetChanged.
	 */
	public List<TTNews> getLists() {
		return lists;
	}

	public void clearOldDatas() {
		if (lists != null && !lists.isEmpty()) {
			lists.clear();
		}
		notifyDataSetChanged();
	}

	/**
	 * The duplicate scan runs over the whole list after appending, so a batch item that repeats an
	 * existing id is trimmed as well.
	 */
	public void addNewDatas(List<TTNews> newLists) {
		if (newLists != null && !newLists.isEmpty()) {
			lists.addAll(newLists);
			removeRepeat();
		}
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		LogUtils.logI("count", "" + count++);

		final TTNews ttNews = lists.get(position);

		// Fonts, typefaces and the shared layout params are applied only when a row is first
		// inflated, since recycled rows keep them.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(activity,
					R.layout.fragment_child_header_headline_item, null);
			initViewHolder(convertView, holder);
			convertView.setTag(holder);

			holder.child_img.setLayoutParams(lp);

			TextUtils.applyFont(holder.header_child_title, "TTZHJT_3.TTF");
			TextUtils.applyFont(holder.tvAuthor, "FZLTHJW.TTF");
			TextUtils.applyFont(holder.header_time, "FZLTHJW.TTF");
			holder.header_child_title.setTypeface(TTApplication.tf_TT);
			holder.tvAuthor.setTypeface(TTApplication.tf_H);
			holder.header_time.setTypeface(TTApplication.tf_H);
			holder.tv_comment_num.setTypeface(TTApplication.tf_H);

			holder.layout_author_icon.setLayoutParams(lpAuthorIcon);
			holder.iv_video.setLayoutParams(lpIvVideo);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		initAllView(holder, ttNews);
		return convertView;
	}

	private int getLabelResource(String type) {
		int Res = 0;
		// Integer.parseInt throws NumberFormatException for a non-numeric type, and codes without
		// a case return 0. initAllView calls this only for 3, 4, 6, 7 and 8, and each of those
		// maps to a drawable.
		switch (Integer.parseInt(type)) {
		case 4:
			Res = R.drawable.tag_atlas;
			break;
		case 6:
			Res = R.drawable.tag_live;
			break;
		case 3:
		case 7:
			Res = R.drawable.tag_special;
			break;
		case 8:
			Res = R.drawable.tag_extension;
			break;
		}
		return Res;
	}

	int author_icon_width_and_height;
	DisplayImageOptions options, dio;

	private void initAllView(ViewHolder holder, TTNews ttNews) {
		
		holder.header_child_title.setText(ttNews.title);
		holder.tvAuthor.setText(ttNews.authorName);
		holder.header_time
				.setText("" + DateUtil.getDateFormatMMDD(new Date(ttNews.newstime)));


		

		// When getWiFi() is true, the cover loads only if NetWorkHelper reports Wi‑Fi; otherwise
		// headline_default_img is shown. When getWiFi() is false, the cover always loads, and its
		// URL is stored as the view's tag.
		if (SharedPreferenceUtils.getWiFi()) {
			if (NetWorkHelper.isWifi(activity)) {

				ImgLoader.getSingleImgLoader().getImageLoader()
						.displayImage(ttNews.imgurl, holder.child_img, options);
				holder.child_img.setTag(ttNews.imgurl);

			} else {
				holder.child_img
						.setImageResource(R.drawable.headline_default_img);
			}
		} else {
			ImgLoader.getSingleImgLoader().getImageLoader()
					.displayImage(ttNews.imgurl, holder.child_img, options);
			holder.child_img.setTag(ttNews.imgurl);
		}

		// The author avatar loads whatever the network setting, using the dio options.
		ImgLoader.getSingleImgLoader().getImageLoader()
		.displayImage(ttNews.authorHeadImage, holder.iv_aughor_icon, dio);
		// The verification badge appears only for the exact string "1"; null or any other value
		// hides it.
		holder.iv_auther_ntication
				.setVisibility("1".equals(ttNews.authorAuthentication) ? View.VISIBLE
						: View.GONE);

		LogUtils.logE(TAG, "ttNews.authorAuthentication = "
				+ ttNews.authorAuthentication + " ttNews.title = "
				+ ttNews.title);
		LogUtils.logE(TAG, (holder.iv_auther_ntication.getVisibility() == View.VISIBLE) + "");

		holder.tv_comment_num.setText(ttNews.commentnum + "");
		// Type "2" shows author, time and comment count. Types 3, 4, 6, 7 and 8 show a tag image
		// from getLabelResource instead. Type "5" is like "2" plus the centred video icon. type
		// must not be null, since equals is called on it.
		if (ttNews.type.equals("2")) {
			holder.layout_author_icon.setVisibility(View.VISIBLE);
			holder.tvAuthor.setVisibility(View.VISIBLE);
			holder.layout_time_and_author.setVisibility(View.VISIBLE);
			holder.iv_label.setVisibility(View.GONE);
			holder.iv_video.setVisibility(View.GONE);
			holder.layout_comment_num.setVisibility(View.VISIBLE);
		} else if (ttNews.type.equals("3") || ttNews.type.equals("4")
				|| ttNews.type.equals("6") || ttNews.type.equals("7")
				|| ttNews.type.equals("8")) {
			// 标签
			holder.layout_author_icon.setVisibility(View.GONE);
			holder.layout_time_and_author.setVisibility(View.GONE);
			holder.layout_comment_num.setVisibility(View.GONE);
			holder.iv_label.setVisibility(View.VISIBLE);
			holder.iv_label.setImageResource(getLabelResource(ttNews.type));
			holder.iv_video.setVisibility(View.GONE);
		} else if (ttNews.type.equals("5")) {
			// 视频
			holder.layout_author_icon.setVisibility(View.VISIBLE);
			holder.tvAuthor.setVisibility(View.VISIBLE);
			holder.layout_time_and_author.setVisibility(View.VISIBLE);
			holder.iv_label.setVisibility(View.GONE);
			holder.iv_video.setVisibility(View.VISIBLE);
			holder.layout_comment_num.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Looks up each child view once per inflated row; getView calls this before any holder field
	 * is read.
	 */
	public void initViewHolder(View convertView, ViewHolder holder) {
		holder.child_img = (ImageView) convertView.findViewById(R.id.child_img);
		holder.iv_aughor_icon = (ImageView) convertView
				.findViewById(R.id.iv_aughor_icon_list_item_headline);
		holder.iv_auther_ntication = (ImageView) convertView
				.findViewById(R.id.iv_auther_ntication_list_item_headline);
		holder.iv_label = (ImageView) convertView.findViewById(R.id.iv_label);
		holder.iv_video = (ImageView) convertView.findViewById(R.id.iv_video);
		holder.header_time = (TextView) convertView
				.findViewById(R.id.header_time);
		holder.header_child_title = (TextView) convertView
				.findViewById(R.id.header_child_title);
		holder.tv_comment_num = (TextView) convertView
				.findViewById(R.id.tv_comment_num_list_item_headline);
		holder.tvAuthor = (TextView) convertView
				.findViewById(R.id.tv_author_name_list_item_headline);
		holder.layout_author_icon = (RelativeLayout) convertView
				.findViewById(R.id.layout_author_icon);
		holder.layout_comment_num = (LinearLayout) convertView
				.findViewById(R.id.layout_comment_num);
		holder.layout_time_and_author = (LinearLayout) convertView
				.findViewById(R.id.layout_time_and_author);
	}

	class ViewHolder {
		ImageView child_img;
		ImageView iv_aughor_icon, iv_auther_ntication, iv_label, iv_video;

		TextView header_time;
		TextView header_child_title;
		TextView tv_comment_num, tvAuthor;

		RelativeLayout layout_author_icon;
		LinearLayout layout_comment_num, layout_time_and_author;
	}

}
