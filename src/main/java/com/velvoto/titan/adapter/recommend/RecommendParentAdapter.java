/*
 * Draws the category column of the all-recommend screen, each row showing a name and a number,
 * with one row highlighted. selected_position holds the highlighted index and starts at 0;
 * setSelectedPosition replaces it and redraws all rows so the old highlight is cleared. Most rows
 * show the count stored in their own data.
 */
package com.velvoto.titan.adapter.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.recommend.AllRecommendActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;

public class RecommendParentAdapter extends CustomAdapter<TTNews.CustomNewsRoot, RecommendParentAdapter.ViewHolder> {

    /**
     * Compared with each row's bound position; a value outside the list matches no row, so nothing
     * is highlighted.
     */
    private int selected_position = 0;

    public RecommendParentAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.list_item_parent_activity_all_recommend, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews.CustomNewsRoot recommendRoot, int i) {
        holder.setSelected(i == selected_position);

        // Row 0 shows the activity's myFocusNum instead of its stored count while the activity's
        // myFocusList has entries; this needs the adapter to be built with an
        // AllRecommendActivity.
        if (i == 0 && ((AllRecommendActivity)activity).myFocusList != null && ((AllRecommendActivity)activity).myFocusList.size() > 0) {
            holder.tv_name_and_num.setText(recommendRoot.name + " " + ((AllRecommendActivity)activity).myFocusNum);
        } else {
            holder.tv_name_and_num.setText(recommendRoot.name + " " + recommendRoot.count);
        }
    }

    public void setSelectedPosition(int selected) {
        this.selected_position = selected;
        notifyDataSetChanged();
    }

    public class ViewHolder extends CustomViewHolder {
        TextView tv_name_and_num;
        ImageView iv_line;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void setSelected(boolean isSelected) {
            // The unselected line uses the same colour as the unselected row background, so only
            // the selected row shows a visible red line.
            iv_line.setBackgroundColor(activity.getResources().getColor(isSelected ? R.color.ttplus_red : R.color.color_efefef));
            itemView.setBackgroundColor(activity.getResources().getColor(isSelected ? R.color.color_fbfbfb : R.color.color_efefef));
            tv_name_and_num.setTextColor(activity.getResources().getColor(isSelected ? R.color.ttplus_red : R.color.color_444444));
        }
    }
}
