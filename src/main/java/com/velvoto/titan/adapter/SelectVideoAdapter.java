/*
 * Shows Video entries as square tiles with a thumbnail, a selection mark and a formatted duration,
 * and setItemSelected marks one entry at a time as selected. The constructor sizes a single
 * LayoutParams object that every content holder applies to its row.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.Video;
import com.velvoto.titan.utils.DensityUtils;

public class SelectVideoAdapter extends CustomRecyclerAdapter {

    /**
     * One instance is shared by every tile, so changing it changes all rows.
     */
    private final RecyclerView.LayoutParams lp;

    public SelectVideoAdapter(EventActivity activity) {
        super(activity);
        // The tile side is a third of the display width in pixels minus 40. For example, a 1080 px
        // wide display gives 1080/3-40 = 320 px, and the margins add 10 dp on the left and bottom.
        int width=activity.getWindowManager().getDefaultDisplay().getWidth()/3-40;
        lp= new RecyclerView.LayoutParams(width, width);
        lp.setMargins(DensityUtils.dip2px(10),0,0,DensityUtils.dip2px(10));
    }

    @Override
    protected RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_select_video, parent, false));
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View view) {
        // No header holder is created here, and the footer method below likewise returns none.
        return null;
    }

    @Override
    protected void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {

    }

    @Override
    protected BottomViewHolder getFooterViewHolder(View view) {
        return null;
    }

    @Override
    protected void onBindFooterViewHolder(BottomViewHolder holder, int position) {

    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object contentModel, int position) {
        ContentViewHolder vh = (ContentViewHolder) holder;
        // The item is read from dataList by position instead of through contentModel. The
        // thumbnail is only set when a bitmap exists, otherwise the recycled image stays.
        Video item = (Video) dataList.get(position);
        if (item != null&&item.getImage()!=null&&item.getImage().getBitmap()!=null) {
            vh.iv_title.setImageBitmap(item.getImage().getBitmap());
        }
        vh.iv_select_type.setImageResource(item.getSelected()?R.mipmap.select_video_selected:R.mipmap.select_video);
        set_tv_play_time_progress(item.getDuration(), vh.tv_duration);
    }

    private void set_tv_play_time_progress(long duration, TextView tv_duration) {
        // The duration is in milliseconds. For example, 3725000 gives 3725 s, which is 1 h 2 min 5
        // s and shows as 01:02:05, while 65000 has no hours and shows as 01:05.
        long totalSeconds = duration / 1000;
        // 计算得到小时数
        long hours = totalSeconds / 3600;
        // 计算得到分钟数
        long minutes = (totalSeconds % 3600) / 60;
        // 计算得到秒数
        long seconds = totalSeconds % 60;
        // 构建时长显示字符串
        if (hours > 0) {
            tv_duration.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
        } else {
            tv_duration.setText(String.format("%02d:%02d", minutes, seconds));
        }
    }

    public void setItemSelected(int position) {
        // Marks only the entry at position as selected and clears all others, so a position
        // outside the list clears every entry. The whole list is redrawn afterwards.
        for (int i = 0; i < dataList.size(); i++) {
             Video video= (Video) dataList.get(i);
            video.setSelected(i==position);
        }
        notifyDataSetChanged();
    }

    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {

        public ImageView iv_title;
        public ImageView iv_select_type;
        public TextView tv_duration;

        public ContentViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(lp);
        }

    }
}
