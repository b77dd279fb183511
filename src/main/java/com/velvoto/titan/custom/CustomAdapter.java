/*
 * Base adapter for list and grid views over a list of beans. Subclasses supply onCreateViewHolder
 * and onBindViewHolder, and getView reuses rows by storing each row's holder as the tag of its
 * item view. The list is set once in the constructor and never replaced, so the data methods below
 * change it in place and call notifyDataSetChanged. getDataList returns that same list, so direct
 * edits through it show only after a notify call.
 */
package com.velvoto.titan.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义适配器，使用到该适配器，仅需要在ViewHolder中复新写初始化控件，之后传入对应的ViewHolder即可使用
 */
public abstract class CustomAdapter<Bean, VH extends CustomViewHolder> extends BaseAdapter {

    /**
     * Optional host fragment. It may be null and is only stored here, for subclasses to use.
     */
    protected Fragment fragment;
    public final EventActivity activity;
    /**
     * A list passed to the constructor is used as is, not copied, so the caller and the adapter
     * share every change to it.
     */
    public final List<Bean> dataList;
    protected final String TAG = getClass().getSimpleName();

    public CustomAdapter(@NonNull EventActivity activity) {
        this(activity, null, null);
    }

    public CustomAdapter(@NonNull EventActivity activity, @Nullable Fragment fragment) {
        this(activity, null, fragment);
    }

    public CustomAdapter(@NonNull EventActivity activity, @Nullable List<Bean> list) {
        this(activity,list,null);
    }

    public CustomAdapter(@NonNull EventActivity activity, @Nullable List<Bean> list, @Nullable Fragment fragment) {
        // The @NonNull annotation is not enforced at runtime, so a null activity is rejected here
        // before getView can use its layout inflater.
        if (activity == null) {
            throw new NullPointerException("Activity == Null");
        }
        this.fragment = fragment;
        this.activity = activity;
        this.dataList = list == null ? new ArrayList<Bean>() : list;
    }

    /**
     * 仅仅刷新数据，在列表中至少有一条数据的情况下，才会真正调用notifyDataSetChanged()刷新数据
     */
    public void refreshData() {
        // If the list is empty, nothing is notified. After removing every row through getDataList,
        // call notifyDataSetChanged instead, or the old rows stay on screen.
        if (getCount() != 0) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Bean getItem(int position) {
        // A position outside the list gives null instead of an exception, so onBindViewHolder can
        // receive a null bean.
        try {
            return dataList.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the same bean gets a new id whenever items are inserted
        // above it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomViewHolder holder;
        // A reused convertView must be a row made by this adapter, because its tag is cast back to
        // the holder.
        if (convertView == null) {
            holder = onCreateViewHolder(activity.getLayoutInflater(), parent, getItemViewType(position));
            holder.itemView.setTag(holder);
        } else {
            holder = (CustomViewHolder) convertView.getTag();
        }
        // While MyGridView reports a measuring pass, the row is returned without binding, so it
        // keeps whatever it last showed.
        if (parent instanceof MyGridView) {
            boolean measure = ((MyGridView) parent).isMeasure();
            if (measure) {
                return holder.itemView;
            } else {
                onBindViewHolder((VH) holder, getItem(position), position);
            }
        } else {
            onBindViewHolder((VH) holder, getItem(position), position);
        }
        return holder.itemView;
    }

    protected abstract void onBindViewHolder(VH holder, Bean bean, int position);

    protected abstract VH onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType);

    public void resetDataList(List<Bean> newList) {
        // Copying first matters when newList is dataList itself, since clearing would leave the
        // list empty.
        List<Bean> copy = newList == null ? null : new ArrayList<Bean>(newList);
        dataList.clear();
        if (copy != null) {
            dataList.addAll(copy);
        } else {
            dataList.clear();
        }
        notifyDataSetChanged();
    }

    //插入列表数据在最顶部
    public final void insertDataList(List<Bean> list) {
        if (list!=null) {
            // Items go in at the top in their given order, so [a, b] over [c] gives [a, b, c]. A
            // null list still triggers a notify.
            dataList.addAll(0, list);
        }
        notifyDataSetChanged();
    }

    //插入列表数据在最末尾
    public final void appendDataList(List<Bean> list) {
        // Unlike insertDataList, a null list returns without notifying.
        if (list == null) return;
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public final void clearDataList() {
        dataList.clear();
        notifyDataSetChanged();
    }

    //刷新一条datalist中的对象
    public final void refreshItem(int index, Bean item) {
        // An index outside 0 to size-1, or a null item, leaves the list as it was, but observers
        // are still notified.
        if (index >= 0 && index < dataList.size() && item != null) {
            dataList.remove(index);
            dataList.add(index, item);
        }
        notifyDataSetChanged();
    }

    //修改指定条目的评论数目变化评论总数，由子类实现
    public void changeCommentNum(List<Bean> dataMap, ListView listView){}

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public List<Bean> getDataList() {
        return dataList;
    }

    public Bean getLastItem() {
        // Returns null only for an empty list.
        return dataList != null && dataList.size() > 0 ? dataList.get(dataList.size() - 1) : null;
    }
}
