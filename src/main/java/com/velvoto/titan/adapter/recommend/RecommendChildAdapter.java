/*
 * Shows the entries under one category on the all-recommend screen, each with a follow toggle. The
 * button's background, text colour and label come from the entry's status field, where 1 draws the
 * followed style and any other value the unfollowed one. A tap requests the opposite of the
 * current state from the custom_follow URL. Only after a "success" reply is status flipped in
 * memory, the list redrawn and the hosting AllRecommendActivity given the new status. An "error"
 * reply shows its content in a centred toast.
 */
package com.velvoto.titan.adapter.recommend;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.recommend.AllRecommendActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.guess.SuccessBean;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;

public class RecommendChildAdapter extends CustomAdapter<TTNews.CustomNewsSecondary, RecommendChildAdapter.ViewHolder> {

    /**
     * Values sent as the request's status parameter: YES asks to follow the entry, NO asks to
     * unfollow it.
     */
    private static final String STATUS_YES = "YES";
    private static final String STATUS_NO = "NO";

    public RecommendChildAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.list_item_child_activity_all_recommend, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final TTNews.CustomNewsSecondary recommendSecondary, final int i) {
        GlideUtils.loadImageView(activity, recommendSecondary.icon, holder.iv_icon);
        holder.tv_name.setText(recommendSecondary.name);
        if (recommendSecondary.status == 1) {
            holder.tv_follow.setBackgroundResource(R.drawable.fragment_recommend_list_no_focus_bg);
            holder.tv_follow.setTextColor(Color.parseColor("#222222"));
        } else {
            holder.tv_follow.setBackgroundResource(R.drawable.fragment_recommend_list_focus_bg);
            holder.tv_follow.setTextColor(Color.parseColor("#FFFFFF"));
        }
        holder.tv_follow.setText(recommendSecondary.status == 1 ? "已关注" : "关注");
        holder.tv_follow.setOnClickListener(v -> {
            // Status 0 requests YES and any other value requests NO; for example an entry at 0
            // sends YES and becomes 1 once the server confirms, which then draws the followed
            // style.
            String status = recommendSecondary.status == 0 ? STATUS_YES : STATUS_NO;
            String custom_follow = TTApp.getApp().initEntity.getApp().getUrls().getCustom_follow();
            NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), custom_follow, new RequestUrlCallback<String>() {
                @Override
                public void success(String s) {
                    SuccessBean successBean = JsonParserUtils.parserSuccessData(s);
                    if ("success".equals(successBean.getType())) {
                        // The local flip waits for server confirmation, so a failed or rejected
                        // request leaves the row unchanged; notifyDataSetChanged redraws all rows
                        // so this one picks up its new style.
                        recommendSecondary.status = recommendSecondary.status == 0 ? 1 : 0;
                        // The adapter must be built with an AllRecommendActivity, because the next
                        // step casts activity to that type to pass on the updated status.
                        notifyDataSetChanged();

                        ((AllRecommendActivity) activity).refreshMyFocusCount(recommendSecondary.status);
                    } else if ("error".equals(successBean.getType())) {
                        // The toast text is whatever content the server returned with its error
                        // reply.
                        Toast toast = Toast.makeText(activity, successBean.getContent(), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                        toast.show();
                    }
                }

                @Override
                public void failed() {
                }
            }, "userId", SPUtils.getInstance().getUid(), "wordId", recommendSecondary.id + "", "status", status);
        });
    }

    public class ViewHolder extends CustomViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_follow;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
