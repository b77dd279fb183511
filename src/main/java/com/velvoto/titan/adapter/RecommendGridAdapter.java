/*
 * Shows TTNews items as square grid cells with text and an image, and tracks which cells the user
 * has selected. Cell size is computed once in the constructor, and every holder shares it through
 * one layout-params object. Selection is kept in three places that must agree: each item's
 * isChecked flag, each holder's is_selected flag and the adapter's set. Binding fills these from
 * isChecked, and clicks update them through changeSelected.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.LogUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecommendGridAdapter extends CustomAdapter<TTNews, RecommendGridAdapter.ViewHolder> {

    private final int width_and_height;

    /**
     * Counts binds over the adapter's whole life and is used only in the log message.
     */
    private int count = 0;

    private final AbsListView.LayoutParams lp;//创建布局参数对象

    private final Set<TTNews> set;

    /**
     * Cell side is the screen width less 40dp, split three ways with integer division; for example
     * a 1080px screen at density 3 gives (1080 - 120) / 3 = 320px.
     */
    public RecommendGridAdapter(EventActivity activity) {
        super(activity);
        //计算item的宽和高
        width_and_height = (activity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(40.0F)) / 3;
        //创建布局参数对象
        lp = new AbsListView.LayoutParams(width_and_height, width_and_height);
        //创建选中的集合
        set = new HashSet<>();
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup container, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_activity_plus, container, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews ttNews, int position) {
        holder.tv.setText(ttNews.content);
        GlideUtils.loadImageView(activity, ttNews.imgurl, holder.iv);
        // Binding adds checked items to the set and resets the background and flag for unchecked
        // ones, so a recycled holder shows the state of the item it is bound to.
        if (ttNews.isChecked) {
            holder.itemView.setBackgroundResource(R.drawable.shape_background_list_item_plus_selected);
            holder.is_selected = true;
            set.add(ttNews);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_background_list_item_plus);
            holder.is_selected = false;
        }

        LogUtils.logE(TAG, "onBindViewHolder count = " + ++count + " , ttNews.isChecked = " + ttNews.isChecked);

        // The listener is replaced on every bind, so a recycled cell toggles the item it now
        // shows.
        holder.itemView.setOnClickListener(view -> holder.changeSelected(ttNews));
    }

    @Override
    public void resetDataList(List<TTNews> dataList) {
        // Only delegates; the selection set keeps earlier items until clearSet is called.
        super.resetDataList(dataList);
    }

    /**
     * 获取选中项
     */
    public Set<TTNews> getSet() {
        // Returns the live set, so a caller that modifies it changes the adapter's selection.
        return set;
    }

    /**
     * 清楚选择数据
     */
    public void clearSet() {
        set.clear();
    }

    public class ViewHolder extends CustomViewHolder {

        public ImageView iv;
        public TextView tv;
        public boolean is_selected;

        public ViewHolder(View itemView) {
            super(itemView);
            is_selected = false;
            itemView.setLayoutParams(lp);
        }

        /**
         * Flips the holder flag and the item flag separately; they agree only because binding
         * copies isChecked into is_selected first.
         */
        public synchronized void changeSelected(TTNews ttNews) {
            //先判断当前item的点击状态是?
            is_selected = !is_selected;
            itemView.setSelected(is_selected);
            itemView.setBackgroundResource(is_selected ? R.drawable.shape_background_list_item_plus_selected : R.drawable.shape_background_list_item_plus);
            ttNews.isChecked = !ttNews.isChecked;
            //点的哪个item就修改修改哪个item的状态
            if (is_selected) set.add(ttNews);
            else set.remove(ttNews);
        }
    }

}
