/*
 * Supplies the horizontal match strip shown in headline row 0. Each match item is half the screen
 * width and shows both teams' logos and names, a start time and a status text. Matches are added
 * only through appendDataList, and HeadlinesFragmentAdapter clears the list directly. Taps go to
 * an OnItemClickLitener, which must be set before items are bound because listeners are attached
 * during binding.
 */
package com.velvoto.titan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.fenvilor.mylibrary.base.event.EventActivity;
import com.fenvilor.mylibrary.utils.DateFormedUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class HeadlinesRecyclerAdapter extends RecyclerView.Adapter<HeadlinesViewHolder> {

    List<TTNews> list = new ArrayList<>();
    EventActivity activity;
    /**
     * Captured once at construction; start times are compared with this instant, not with the time
     * of each bind.
     */
    Date date;
    ViewGroup.LayoutParams lp;


    public HeadlinesRecyclerAdapter(EventActivity activity) {
        this.activity = activity;
        date = new Date();
        // Every item gets half the screen width, so two matches span the full width.
        lp=new ViewGroup.LayoutParams(activity.getWindowManager().getDefaultDisplay().getWidth()/2, ViewGroup.LayoutParams.WRAP_CONTENT);


    }

    @Override
    public HeadlinesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeadlinesViewHolder(activity.getLayoutInflater().inflate(R.layout.list_item_match_header_line, parent, false),lp);
    }

    @Override
    public void onBindViewHolder(HeadlinesViewHolder holder, int position) {
        TTNews ttNews = list.get(position);
        ImageLoaderUtils.getInstance().getImageLoader().displayImage(ttNews.logo1, holder.iv_team_1, ImageLoaderUtils.getInstance().getDio_rectangle());
        holder.iv_team_1.setTag(ttNews.logo1);
        ImageLoaderUtils.getInstance().getImageLoader().displayImage(ttNews.logo2, holder.iv_team_2, ImageLoaderUtils.getInstance().getDio_rectangle());
        holder.iv_team_2.setTag(ttNews.logo2);
        holder.tv_team_1.setText(ttNews.team1);
        holder.tv_team_2.setText(ttNews.team2);
        // The date fields are packed as year*10000 + month*100 + day; month (0 to 11) and day (1
        // to 31) stay below 100, so comparing the packed ints compares calendar dates.
        Date date = new Date(ttNews.begin_time);
        // A match on a later calendar date shows "dd日 HH:mm"; otherwise only HH:mm is shown.
        if (date.getYear() * 10000 + date.getMonth() * 100 + date.getDate()
                > this.date.getYear() * 10000 + this.date.getMonth() * 100 + this.date.getDate()) {
            holder.tv_date_and_time.setText(DateFormedUtils.getTime(ttNews.begin_time, "dd日 HH:mm"));
        } else {
            holder.tv_date_and_time.setText(DateFormedUtils.getTime_HH_MM(ttNews.begin_time));
        }
        // Status 1 and 2 pick their own texts; any other number keeps the default "直播中".
        // Integer.parseInt throws on a null or non-numeric status.
        String state = "直播中";
        switch (Integer.parseInt(ttNews.status)) {
            case 1:
                state = "未开始";
                break;
            case 2:
                state = "已结束";
                break;
        }
        holder.tv_state.setText(state);
        // New listeners are attached on every bind and replace the previous ones on the recycled
        // view.
        setOnitemClick(holder);
        // The divider shows only when there is more than one match.
        holder.iv_line.setVisibility(getItemCount() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void appendDataList(List<TTNews> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    //为每一个item设置监听
    protected void setOnitemClick(final RecyclerView.ViewHolder holder) {
        // If no listener was set when an item was bound, that item gets none until it is bound
        // again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so the reported position follows any shifts since the
                    // item was bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
