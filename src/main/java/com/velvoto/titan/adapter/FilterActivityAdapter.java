/*
 * Grid of filter options, each a label plus a checkbox. Check state is stored in each
 * TTNews.isChecked, so it survives view recycling. isAllSelected sets every flag, and getFilterSet
 * hands back the same list so callers can read the flags.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;

import java.util.List;

public class FilterActivityAdapter extends MyBaseAdapter {
	private boolean isNight;

	public FilterActivityAdapter(Activity activity,
			List<TTNews> filterlist) {
		super(activity, filterlist);
		isNight = TTApp.getApp().getIsNight();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_item_filter,
					parent, false);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final TTNews ttNews = list.get(position);
		vh.tv_item_filter.setText(ttNews.utour_name);
        final TextView tv = vh.tv_item_filter;
        final CheckBox cb = vh.check_box;
		// Copies the checkbox state into the item and mirrors it to the label's selected state;
		// setChecked below does not fire this click listener, so binding never changes the model.
		vh.check_box.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean isChecked = ttNews.isChecked;
				boolean isCheckedNew = cb.isChecked();
				ttNews.isChecked = cb.isChecked();
				tv.setSelected(ttNews.isChecked);
			}
		});
		// The state is restored from the item, because a recycled checkbox may still carry the
		// previous item's state.
		vh.check_box.setChecked(ttNews.isChecked);
		tv.setSelected(ttNews.isChecked);
		return convertView;
	}

	// class with widget in the list_item
	class ViewHolder {
		TextView tv_item_filter;
		CheckBox check_box;

		public ViewHolder(View v) {
			tv_item_filter = (TextView) v
					.findViewById(R.id.tv_item_grid_item_activity_filter);
			check_box = (CheckBox) v
					.findViewById(R.id.check_box_list_item_activity_filter);
		}
	}
	/**
	 * 是否全选
	 */
	public void isAllSelected(boolean isChecked){
		// Sets the flag on every item, then redraws so the checkboxes match.
		for(TTNews ttNews:list){
			ttNews.isChecked = isChecked;
		}
		notifyDataSetChanged();
	}
	/**
	 * 可以直接赛选的集合
	 */
	public List<TTNews> getFilterSet(){
		// Returns the adapter's own list, not a copy, with each item's isChecked flag as set in
		// the grid.
		return list;
	}

}
