/*
 * Base adapter for ListView or GridView that keeps a list of beans, creates a view holder per
 * recycled row through onCreateViewHolder and fills it through onBindViewHolder. getView stores
 * the holder as the row's tag, so a recycled convertView reuses it without another inflate. The
 * data-list methods change the list in place and then call notifyDataSetChanged so the attached
 * view redraws.
 */
package com.fenvilor.mylibrary.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.fenvilor.mylibrary.base.event.EventActivity;
import com.fenvilor.mylibrary.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public abstract class CustomAdapter<Bean, VH extends CustomViewHolder> extends BaseAdapter {
    protected final String TAG = getClass().getSimpleName();

    protected final EventActivity activity;
    protected final List<Bean> dataList;

    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(VH holder, Bean bean, int pos);

    public CustomAdapter(EventActivity activity, List<Bean> dataList) {
        super();
        if (activity == null) throw new NullPointerException("Activity == Null");
        this.activity = activity;
        // The given list itself is kept, not copied, so later changes by the caller show up here.
        // A null list becomes a new empty list.
        dataList = dataList == null ? new ArrayList<Bean>() : dataList;
        this.dataList = dataList;
    }

    public CustomAdapter(EventActivity activity) {
        this(activity, null);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Bean getItem(int position) {
        Bean bean = null;
        try {
            // An out-of-range position returns null instead of throwing, so onBindViewHolder may
            // get a null bean.
            bean = dataList.get(position);
        } catch (Exception ignored) {}
        return bean;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            holder = onCreateViewHolder(activity.getLayoutInflater(), parent, getItemViewType(position));
            // The tag links the row view to its holder. Without it the else branch would read a
            // null holder from a recycled view.
            holder.itemView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        //MyGridView 测量时不绑定数据
        if (parent instanceof MyGridView && ((MyGridView) parent).isMeasure()) {
            return holder.itemView;
        }
        onBindViewHolder(holder, getItem(position), position);
        return holder.itemView;
    }

    public void resetDataList(List<Bean> newList) {
        dataList.clear();
        if (newList != null) {
            dataList.addAll(newList);
        }
        notifyDataSetChanged();
    }

    public final void insertDataList(List<Bean> newList) {
        if (newList != null) {
            // Prepends, so inserting [c] into [a, b] gives [c, a, b].
            dataList.addAll(0, newList);
        }
        notifyDataSetChanged();
    }

    public final void appendDataList(List<Bean> newList) {
        // Unlike resetDataList and insertDataList, a null list here skips notifyDataSetChanged.
        if (newList != null) {
            dataList.addAll(newList);
            notifyDataSetChanged();
        }
    }

    public final void clearDataList() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public final void refreshItem(int pos, Bean newBean) {
        // An out-of-range position or a null bean leaves the list unchanged, but the view is still
        // notified.
        if (pos >= 0 && pos < dataList.size() && newBean != null) {
            dataList.remove(pos);
            dataList.add(pos, newBean);
        }
        notifyDataSetChanged();
    }

    /**
     * 刷新评论数
     */
    public void changeCommentNum(List<Bean> dataList, ListView lv) {

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public List<Bean> getDataList() {
        return dataList;
    }

    /**
     * 自动加载的时候可能判断最后一个是否为 NullObject 没有的话就无法加载更多
     */
    public Bean getLastItem() {
        if (dataList != null && dataList.size() > 1) {
            return dataList.get(dataList.size() - 1);
        }
        return null;
    }
}
