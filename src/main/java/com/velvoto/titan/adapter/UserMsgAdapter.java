/*
 * Shows user activity messages (TTNews items) through CustomAdapter. Each row shows the creating
 * user, the notice title and a creation time, which CommonUtils.showTodayTime writes into the time
 * view using mode 1.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.CommonUtils;

/**
 * 用户动态，即最新消息
 */
public class UserMsgAdapter extends CustomAdapter<TTNews, UserMsgAdapter.ViewHolder>{
    public UserMsgAdapter(EventActivity mActivity) {
        super(mActivity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflated without attaching, leaving the parent list to add the row itself.
        View view = inflater.inflate(R.layout.list_item_activity_user_msg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder vh, final TTNews t, int position) {
        vh.tv_user_name.setText(t.user_create);
        vh.tv_msg.setText(t.notice_title);
        // The raw time_create value and the target view are passed on, and the helper sets the
        // view's text itself.
        CommonUtils.showTodayTime(t.time_create,vh.tv_time,1);
    }

    public class ViewHolder extends CustomViewHolder {
        TextView tv_user_name,tv_msg,tv_time;
        public ViewHolder(View view) {
            super(view);
        }
    }
}
