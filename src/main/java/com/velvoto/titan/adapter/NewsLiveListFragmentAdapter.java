/*
 * Binds live-broadcast news rows: a cover image, title, author, viewer count and a status badge.
 * The constructor computes one LayoutParams, the full display width by half that height, which
 * every ViewHolder applies to its cover, so all covers share a 2:1 size. Tapping a row starts the
 * chat connection, launches NewsLiveActivity with the item and records it as read. After a short
 * delay it refreshes the list so the title picks up its read state.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.utils.GlideUtils;

/**
 * 直播列表数据适配器
 */
public class NewsLiveListFragmentAdapter extends CustomAdapter<TTNews, NewsLiveListFragmentAdapter.ViewHolder> {

    private final BaseActivity activity;
    private final int viewWidth;
    private final int viewHeight;
    private final RelativeLayout.LayoutParams lp;

    public NewsLiveListFragmentAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
        this.activity = (BaseActivity) activity;
        viewWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // For example, a 1080 px wide display gives covers of 1080×540.
        viewHeight = viewWidth / 2;
        lp = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        lp.setMargins(0, 0, 0, 0);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_fragment_newslive, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews newse, int position) {
        //图片
        GlideUtils.loadImageView(fragment,newse.imgurl,holder.iv_title);
        holder.tv_title.setText(newse.title);
        // The selected state marks titles the user has already opened, using the read ids that the
        // click handler below saves.
        holder.tv_title.setSelected(activity.isNewsHaveRead(newse.id));
        holder.tv_source.setText(newse.authorName);
        holder.tv_watch_num.setText(newse.hot_count + "观看");
        // live_status selects the badge, and 0, 1 and 2 each map to their own image.
        switch (newse.live_status){
            case 0:
                holder.iv_state.setBackgroundResource(R.mipmap.zb_review);
                break;
            case 1:
                holder.iv_state.setBackgroundResource(R.mipmap.zb_trailer);
                break;
            case 2:
                holder.iv_state.setBackgroundResource(R.mipmap.zb_play);
                break;
        }
        View.OnClickListener listener = view -> {
            XmppConnection.getInstance().openConnectionAndLogin();

            // The item is looked up by the position captured at bind time. The whole TTNews goes
            // to the next screen as a Serializable under the key "TTNews".
            TTNews newse1 = getItem(position);
            Intent intent = new Intent(activity, NewsLiveActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("TTNews", newse1);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.saveReadNewsId(newse1.id);
            // Waits 500 ms, then posts the refresh to the UI thread, so the list redraws read
            // titles after the new screen has been started.
            new Handler().postDelayed(() -> activity.runOnUiThread(() -> notifyDataSetChanged()), 500);
        };
        holder.ll_item.setOnClickListener(listener);
    }

    public class ViewHolder extends CustomViewHolder {
        //共同
        ImageView iv_title, iv_state;
        TextView tv_title, tv_source, tv_watch_num;
        LinearLayout ll_item;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_title = itemView.findViewById(R.id.iv_title);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_source = itemView.findViewById(R.id.tv_source);
            tv_watch_num = itemView.findViewById(R.id.tv_watch_num);
            iv_state = itemView.findViewById(R.id.iv_state);
            ll_item = itemView.findViewById(R.id.ll_item);
            // Every holder receives the same LayoutParams instance built in the constructor.
            iv_title.setLayoutParams(lp);
        }
    }
}
