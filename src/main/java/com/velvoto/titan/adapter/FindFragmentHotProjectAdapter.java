/*
 * Shows hot-project items as grid cells, five to a row as getDataLineNum counts them. When there
 * are more than ten items, a toggle cell is inserted at adapter position 9, and every data index
 * from there on is shifted by one. Tapping the toggle flips the shared showMore flag and passes
 * the new state to OnItemClickListener, so the host can grow or shrink the visible area. Tapping
 * an item writes a local log entry, sends an event log over the network, then navigates with
 * IntentUtils. Until setDatas is called, getItemCount is 0 and nothing binds.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.fragment.NewFindFragment;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class FindFragmentHotProjectAdapter extends RecyclerView.Adapter<FindFragmentHotProjectAdapter.ViewHolder> {

    private List<TTNews> mDatas;
    private Fragment mFragment;
    private BaseActivity mActivity;
    /**
     * Shared by all binds and changed only by a tap on the toggle cell; setDatas does not reset
     * it.
     */
    private boolean showMore = false;

    private OnItemClickListener mOnItemClickListener;

    public FindFragmentHotProjectAdapter(NewFindFragment mFragment, BaseActivity mActivity) {
        this.mFragment = mFragment;
        this.mActivity = mActivity;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_hot_project, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Example with 12 items: getItemCount gives 13, positions 0–8 show items 0–8, position 9
        // is the toggle, and positions 10–12 show items 9–11.
        if (mDatas != null && mDatas.size() > 10) {
            if (position != 9) {
                // position 9 is the "more" cell, so later items shift back by one
                final TTNews ttNews = mDatas.get(position > 9 ? position - 1 : position);
                holder.tv_name.setText(ttNews.name);
                GlideUtils.loadSquareImageView(mFragment, ttNews.icon, holder.iv_cover);
                // The tag image is cleared when there is no tag, because a recycled holder may
                // still show the tag of an earlier item.
                if (ttNews.tag == null || "".equals(ttNews.tag)) {
                    holder.iv_tag.setImageResource(0);
                } else {
                    GlideUtils.loadImageView(mFragment, ttNews.tag, holder.iv_tag);
                }
                // This is the adapter position, not the data index, so for items after the toggle
                // the logged index is one greater than the index into mDatas.
                final int finalPosition = position;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogModel.getInstance().putLogToDb(mActivity.getApplicationContext(), LogIdEnum.NEWSPAPER_NEWSPAPERRECOMMEND, LogValueFactory.createNewspaperNewspaperecommendValue(finalPosition + "", ttNews.name));
                        String logparams = "{\"name\":\"" + ttNews.name + "\",\"type\":\"" + ttNews.type + "\",\"url\":\"" + ttNews.url + "\"}";
                        // Each tap is recorded twice, once in the local log database and once
                        // through the network event log, before navigation starts.
                        NetworkUtils.getInstance().sendEventLogs("0403", logparams, mActivity);
                        IntentUtils.intent(mActivity, ttNews);
                    }
                });
            } else {
                holder.tv_name.setText("更多");
                holder.iv_cover.setImageResource(R.mipmap.icon_hot_project_show_more);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only this holder's label and icon change, and the item count stays the
                        // same, so any actual expand or collapse is left to the listener.
                        showMore = !showMore;
                        if (showMore) {
                            holder.tv_name.setText("收起");
                            holder.iv_cover.setImageResource(R.mipmap.icon_hot_project_hide_more);
                        } else {
                            holder.tv_name.setText("更多");
                            holder.iv_cover.setImageResource(R.mipmap.icon_hot_project_show_more);
                        }
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(showMore);
                        }
                    }
                });
            }
        } else if (mDatas != null && mDatas.size() > 0 && position + 1 <= mDatas.size()) {
            final TTNews ttNews = mDatas.get(position);
            holder.tv_name.setText(ttNews.name);
            GlideUtils.loadSquareImageView(mFragment, ttNews.icon, holder.iv_cover);
            if (ttNews.tag == null || "".equals(ttNews.tag)) {
                holder.iv_tag.setImageResource(0);
            } else {
                GlideUtils.loadImageView(mFragment, ttNews.tag, holder.iv_tag);
            }
            final int finalPosition1 = position;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogModel.getInstance().putLogToDb(mActivity.getApplicationContext(), LogIdEnum.NEWSPAPER_NEWSPAPERRECOMMEND, LogValueFactory.createNewspaperNewspaperecommendValue(finalPosition1 + "", ttNews.name));
                    String logparams = "{\"name\":\"" + ttNews.name + "\",\"type\":\"" + ttNews.type + "\",\"url\":\"" + ttNews.url + "\"}";
                    NetworkUtils.getInstance().sendEventLogs("0403", logparams, mActivity);
                    IntentUtils.intent(mActivity, ttNews);
                }
            });
        }
    }

    /**
     * One cell is added for the toggle only above ten items; for example, 11 items give 12 cells
     * and 10 items give 10.
     */
    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        } else {
            if (mDatas.size() > 10) {
                return mDatas.size() + 1;
            } else {
                return mDatas.size();
            }
        }
    }

    /**
     * The adapter ends up holding the caller's list itself, not a copy. If a different list was
     * held before, that earlier list is emptied before the reference is replaced.
     */
    public void setDatas(List<TTNews> mDatas) {
        if (this.mDatas == null) {
            this.mDatas = new ArrayList<>();
        } else if (this.mDatas != mDatas) {
            this.mDatas.clear();
        }
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    /**
     * Rounds the cell count up to whole rows of five, counting the toggle cell. For example, 12
     * items give 13 cells, 13 / 5 = 2 remainder 3, so 3 rows; an empty or null list gives 0.
     */
    public int getDataLineNum() {
        int i = 0;
        if (mDatas != null && mDatas.size() > 0) {
            i = getItemCount() / 5;
            if (getItemCount() % 5 > 0) {
                i++;
            }
        }
        return i;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_cover;
        public ImageView iv_tag;
        public TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            iv_tag = itemView.findViewById(R.id.iv_tag);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * isShowMore is the state after the tap: true after the first tap, false after the second.
     */
    public interface OnItemClickListener {
        void onItemClick(boolean isShowMore);
    }
}
