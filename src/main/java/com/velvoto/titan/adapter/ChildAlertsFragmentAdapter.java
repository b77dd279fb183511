/*
 * Backs a list of alert news rows. Callers fill the internal list by appending or prepending
 * batches. changeDatas and changeLatestDatas add a batch and then call notifyDataSetChanged; the
 * plain add and clear helpers leave notifying to the caller. getView inflates or reuses a row,
 * binds the title and id text, and then rebuilds the label icons from the item's comma-separated
 * label string. Each bind first clears the row's label container and hides the video tag, so
 * recycled rows start empty.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.SpecialActivity;
import com.velvoto.titan.bean.TTAlertsNews;
import com.velvoto.titan.utils.LogUtils;

import java.util.ArrayList;

/**
 * 
 *         标签 ：独家 label_dujia，deep label_deep，专题 label_special
 *         视频 label_video
 */
public class ChildAlertsFragmentAdapter extends BaseAdapter {

	/**
	 * Backing store for every row; positions in getView and getItem index straight into it, and it
	 * is only cleared or extended, never replaced.
	 */
	private ArrayList<TTAlertsNews> lists = new ArrayList<TTAlertsNews>();
	private Activity activity;

	public ChildAlertsFragmentAdapter(Activity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 清空旧的数据
	 */
	public void clearOldDatas() {
		// Clears without notifying; call notifyDatas or a change method afterwards so the list
		// view stops using positions that no longer exist.
		if (lists != null && !lists.isEmpty()) {
			lists.clear();
		}
	}

	/**
	 * 更新老数据
	 */
	public void changeDatas(ArrayList<TTAlertsNews> newLists) {
		addNewDatas(newLists);
		notifyDataSetChanged();
	}

	/**
	 * 更新头部的最新数据
	 */
	public void changeLatestDatas(ArrayList<TTAlertsNews> newLists) {
		addLatestNewDatas(newLists);
		notifyDataSetChanged();
	}

	/**
	 * True only when a non-empty batch is already fully present, matched through
	 * TTAlertsNews.equals; a null or empty batch gives false, so an empty refresh never counts as
	 * already seen.
	 */
	public boolean isListdataAllExsit(ArrayList<TTAlertsNews> newLists) {
		if (newLists != null && !newLists.isEmpty()) {
			return lists.containsAll(newLists);
		}
		return false;
	}

	public void notifyDatas() {
		notifyDataSetChanged();
	}

	/**
	 * 添加数据到末尾
	 */
	public void addNewDatas(ArrayList<TTAlertsNews> newLists) {
		if (newLists != null && !newLists.isEmpty()) {
			lists.addAll(newLists);
		}
	}

	/**
	 * 添加即时数据到顶部
	 */
	public void addLatestNewDatas(ArrayList<TTAlertsNews> newLists) {
		if (newLists != null && !newLists.isEmpty()) {
			// Inserting at index 0 keeps the batch's own order: existing [C, D] plus batch [A, B]
			// becomes [A, B, C, D].
			lists.addAll(0, newLists);
		}
	}

	@Override
	public int getCount() {
		LogUtils.logI("lableschangdu", "adapter 中的申请的数据的长度==" + lists.size());
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so every id shifts when items are prepended.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its child views looked up once; the holder is then kept in the
		// view's tag and read back when the row is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(activity,
					R.layout.test_list_item_tt_make, null);
			initViewHolder(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TTAlertsNews ttAlertsNews = lists.get(position);

		LogUtils.logI("labelss", "这是第position==" + position + "个的lable==="
				+ ttAlertsNews.label);
		setAllViewValues(holder, ttAlertsNews);
		return convertView;
	}

	private void setAllViewValues(ViewHolder holder, TTAlertsNews ttAlertsNews) {
		holder.title_list_item_tt_maker_test.setText(ttAlertsNews.title);
		// The second text view shows the item's id, turned into a string by concatenating it with
		// an empty string.
		holder.comment_num_text_list_item_tt_maker_test.setText(""
				+ ttAlertsNews.id);
		initAllLablesShow(ttAlertsNews, holder);
	}

	private void initAllLablesShow(TTAlertsNews ttAlertsNews, ViewHolder holder) {
		String lable = ttAlertsNews.label;
		LogUtils.logI("lables", "lables的位置==" + ttAlertsNews.position
				+ "=====lables的name 名字是===" + lable);

		// The reset comes before the empty-label return; otherwise a recycled row would keep the
		// icons of the item it showed before.
		initLableTag(holder);

		if (lable == null || ("".equals(lable.trim()))) {
			return;
		} else {

			if (!lable.contains(",")) {
				initLableShow(lable, holder);
			} else {

				LogUtils.logI("lable", "lbale===" + lable + "---position=="
						+ ttAlertsNews.id);

				// Parts are matched exactly, without trimming. "label_deep,label_video" yields a
				// depth icon plus the visible video tag. " label_video", or the empty part in
				// "a,,b", matches nothing and adds no view.
				String[] lables = lable.split(",");

				if (lables != null && lables.length > 0) {
					for (int i = 0; i < lables.length; i++) {
						initLableShow(lables[i], holder);
					}
				}

			}

		}
	}

	/**
	 * Removes every dynamic label image and hides the video tag; alert_label_container is
	 * null-checked here but alert_video_tag is not.
	 */
	public void initLableTag(ViewHolder holder) {
		if (holder.alert_label_container != null
				&& holder.alert_label_container.getChildCount() > 0) {
			holder.alert_label_container.removeAllViews();
		}
		holder.alert_video_tag.setVisibility(View.GONE);

	}

	/**
	 * Each recognised image label gets a fresh wrap-content ImageView, centred, with an 8 px left
	 * margin that spaces it from the previous icon; the video label only makes the fixed tag view
	 * visible.
	 */
	private void initLableShow(String lable, ViewHolder holder) {
		ImageView img_View = new ImageView(activity);

		LinearLayout.LayoutParams img_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		img_params.gravity = Gravity.CENTER;

		if ("label_dujia".equals(lable)) {
			LogUtils.logI("lable", "lbale===" + lable + "---position==1"
					+ lable);
			img_params.setMargins(8, 0, 0, 0);
			img_View.setImageResource(R.drawable.related_news_scoop);
			img_View.setLayoutParams(img_params);
			holder.alert_label_container.addView(img_View);
		} else if ("label_deep".equals(lable)) {
			img_params.setMargins(8, 0, 0, 0);
			img_View.setImageResource(R.drawable.related_news_depth);
			img_View.setLayoutParams(img_params);
			holder.alert_label_container.addView(img_View);
		} else if ("label_special".equals(lable)) {
			img_params.setMargins(8, 0, 0, 0);
			img_View.setImageResource(R.drawable.related_news_special);
			img_View.setLayoutParams(img_params);
			holder.alert_label_container.addView(img_View);
		} else if ("label_video".equals(lable)) {
			holder.alert_video_tag.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Resets the labels, then for newstype "label_specal" adds the special icon and makes the
	 * whole row open SpecialActivity with FLAG_ACTIVITY_NEW_TASK.
	 */
	private void setLales(final TTAlertsNews ttAlertsNews, ViewHolder holder) {

		initLableTag(holder);

		ImageView img_View = new ImageView(activity);
		LinearLayout.LayoutParams img_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		img_params.gravity = Gravity.CENTER;

		String lable = ttAlertsNews.newstype;
		if ("label_specal".equals(lable)) {
			img_params.setMargins(8, 0, 0, 0);
			img_View.setImageResource(R.drawable.related_news_special);
			img_View.setLayoutParams(img_params);
			holder.alert_label_container.addView(img_View);
			holder.alerts_all_layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity,SpecialActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);
				}
			});
		}
	}

	/**
	 * Holds the child views found once per inflated row, so rebinding avoids repeated findViewById
	 * calls.
	 */
	class ViewHolder {
		TextView comment_num_text_list_item_tt_maker_test;
		TextView title_list_item_tt_maker_test;
		ImageView image_title_list_item_tt_maker_test;
		LinearLayout alert_label_container;
		ImageView alert_video_tag;
		LinearLayout alerts_all_layout;
	}

	private void initViewHolder(ViewHolder holder, View convertView) {
		holder.title_list_item_tt_maker_test = (TextView) convertView
				.findViewById(R.id.title_list_item_tt_maker_test);
		holder.comment_num_text_list_item_tt_maker_test = (TextView) convertView
				.findViewById(R.id.comment_num_text_list_item_tt_maker_test);
		holder.image_title_list_item_tt_maker_test = (ImageView) convertView
				.findViewById(R.id.image_title_list_item_tt_maker_test);
		holder.alert_label_container = (LinearLayout) convertView
				.findViewById(R.id.alert_label_container);
		holder.alert_video_tag = (ImageView) convertView
				.findViewById(R.id.alert_video_tag);
		holder.alerts_all_layout = (LinearLayout) convertView.findViewById(R.id.alerts_all_layout);
	}

}
