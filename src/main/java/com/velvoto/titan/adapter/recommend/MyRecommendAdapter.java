/*
 * Lists the entries the current user follows and lets each one be unfollowed from its row. Each
 * row shows the entry's icon, name and keywords, with the follow button always in its selected
 * state. A tap posts the entry id with status "NO" to the custom_follow URL taken from the app's
 * init data. On a "success" reply the row is dropped from the local list, or, if it was the last
 * one, MyRecommendActivity is asked to refresh. MainActivity then receives a LOGIN_SUCCESS event
 * in both cases.
 */
package com.velvoto.titan.adapter.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.recommend.MyRecommendActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.guess.SuccessBean;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;

public class MyRecommendAdapter extends CustomAdapter<TTNews.CustomNewsBase, MyRecommendAdapter.ViewHolder> {

    public MyRecommendAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.list_item_activity_my_recommend, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews.CustomNewsBase recommendBase, final int i) {
        GlideUtils.loadImageView(activity, recommendBase.icon, holder.iv_icon);
        holder.tv_name.setText(recommendBase.name);
        holder.tv_summary.setText(recommendBase.keywords);
        // Every row in this list is an entry already followed, so the button is always drawn
        // selected with the same label; nothing in the bound data is read to choose its look.
        holder.tv_recommended.setSelected(true);
        holder.tv_recommended.setText("已关注");
        holder.tv_recommended.setOnClickListener(v -> {
            // Disabling the button while the request runs keeps a second tap from posting a
            // duplicate unfollow; success and failed both re-enable it, so the row is usable again
            // whatever the outcome.
            holder.tv_recommended.setClickable(false);
            String custom_follow = TTApp.getApp().initEntity.getApp().getUrls().getCustom_follow();
            NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), custom_follow, new RequestUrlCallback<String>() {
                @Override
                public void success(String s) {
                    holder.tv_recommended.setClickable(true);
                    SuccessBean successBean = JsonParserUtils.parserSuccessData(s);
                    if ("success".equals(successBean.getType())) {
                        // With one entry left (or none), removing it locally would empty the list,
                        // so the activity is sent a refresh event instead and the list itself is
                        // left as it is.
                        if (dataList.size() <= 1) {
                            EventPost.post(EventType.REFRESH, MyRecommendActivity.class);
                        } else {
                            // Removes the bound entry itself rather than its bind-time position; the full refresh
                            // afterwards rebinds every row, so later rows get their new positions.
                            dataList.remove(recommendBase);
                            notifyDataSetChanged();
                        }
                        EventPost.post(EventType.LOGIN_SUCCESS, MainActivity.class);
                    }
                }

                @Override
                public void failed() {
                    holder.tv_recommended.setClickable(true);
                }
            }, "userId", SPUtils.getInstance().getUid(), "wordId", recommendBase.id + "", "status", "NO");
        });
    }

    public class ViewHolder extends CustomViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_summary;
        TextView tv_recommended;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
