/*
 * Binds each live source to a row showing its name. Every row except the last shows a divider. A
 * tap opens TTVedioActivity with an empty string and the source's URL.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.bean.LivingSource;

import java.util.List;

/**
 * The live sources of a match in the sources popup when there are too many for a plain list: one
 * row per source, a divider under all but the last, a tap opens that source's video.
 */
public class LivingSourcePopAdapter extends RecyclerView.Adapter<LivingSourcePopAdapter.ViewHolder> {
    private final Activity activity;
    private final List<LivingSource.DataBean> list;

    public LivingSourcePopAdapter(Activity activity, List<LivingSource.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row its parent's layout params while
        // leaving the attach to RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.list_item_living_source, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LivingSource.DataBean source = list.get(position);
        holder.tv_living_source.setText(source.getSourceName());
        // The divider is decided at bind time from the list size, so a row changes only when it is
        // rebound.
        holder.view_line.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
        // The listener is set again on every bind and captures that row's source, so a recycled
        // holder opens the right URL.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TTVedioActivity.toTTVedioActivity(activity, "", source.getSourceUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_living_source;
        View view_line;

        ViewHolder(View itemView) {
            super(itemView);
            tv_living_source = itemView.findViewById(R.id.tv_living_source);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }
}
