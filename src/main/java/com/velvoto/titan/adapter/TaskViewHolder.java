/*
 * Holds the three text views of a task row, looked up by id once when the holder is created, so
 * binding code can reuse them without further lookups.
 */
package com.velvoto.titan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velvoto.titan.R;

class TaskViewHolder extends RecyclerView.ViewHolder {
	TextView tv_level, tv_is_receive, tv_experience;
	
	public TaskViewHolder(View itemView) {
		super(itemView);
		tv_level = (TextView) itemView.findViewById(R.id.tv_level);
		tv_experience = (TextView) itemView.findViewById(R.id.tv_experience);
		tv_is_receive = (TextView) itemView.findViewById(R.id.tv_is_receive);
	}
}
