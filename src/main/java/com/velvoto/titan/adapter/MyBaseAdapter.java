/*
 * Base for BaseAdapter lists of TTNews. The constructor derives the inflater from the activity and
 * takes the image options from the ImgLoader singleton once per adapter. Subclasses share these
 * fields and supply getView.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.imgloader.ImgLoader;

import java.util.List;

/**
 * Base of the list adapters over a list of news items: keeps the activity, its inflater, the list,
 * the shared image display options and a log tag; subclasses supply getView.
 */
public abstract class MyBaseAdapter extends BaseAdapter {
    /**
     * TAG is evaluated per instance, so it holds the concrete subclass's name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Activity activity;
    protected LayoutInflater inflater;
    protected List<TTNews> list;
    protected DisplayImageOptions dio;

    public MyBaseAdapter(Activity activity, List<TTNews> list) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.list = list;
        this.dio = ImgLoader.getSingleImgLoader().getImgOptions();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when the list changes.
        return position;
    }
}
