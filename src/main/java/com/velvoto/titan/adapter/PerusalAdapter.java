/*
 * Binds in-depth news rows: a wide cover image, a title with its read state, the author, the time
 * and the comment count. The constructor builds one LayoutParams that all holders share for the
 * cover. changeCommentNum merges fresh comment counts into the rows by id and redraws the list
 * once.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;

import java.util.List;

/**
 * 精读新闻列表适配器
 */
public class PerusalAdapter extends CustomAdapter<TTNews, PerusalAdapter.ViewHolder> {

    private final BaseActivity activity;
    private final LinearLayout.LayoutParams lp_iv_title;

    public PerusalAdapter(EventActivity activity) {
        super(activity);
        this.activity = (BaseActivity) activity;
        // Cover width is the display width minus 20 dp, matching the 10 dp margin on each side,
        // and its height is half that width.
        int width = activity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(20);
        lp_iv_title = new LinearLayout.LayoutParams(width, width / 2);
        int padding = DensityUtils.dip2px(10);
        lp_iv_title.setMargins(padding, padding, padding, padding);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_activity_perusal, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews news, int position) {
        //图片
        if (SPUtils.getInstance().getWiFi()) {
            if (NetworkUtils.getInstance().isWifi(activity)) {
                GlideUtils.loadImageView(activity, news.imgurl ,holder.iv_title);
            } else {
                holder.iv_title.setImageResource(R.mipmap.iv_title_default_img);
            }
        } else {
            GlideUtils.loadImageView(activity, news.imgurl ,holder.iv_title);
        }
        //标题及已读状态
        holder.tv_title.setSelected(activity.isNewsHaveRead(news.id));
        holder.tv_title.setText(news.title);
        //作者及时间
        holder.tv_author_name.setText(news.authorName);
        CommonUtils.showTodayTime(news.newstime, holder.tv_time, 1);
        //评论数
        holder.tv_comment_num.setText("" + news.commentnum);
    }


    public class ViewHolder extends CustomViewHolder {
        //共同
        ImageView iv_title;
        TextView tv_title, tv_comment_num, tv_author_name, tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_title.setLayoutParams(lp_iv_title);
        }
    }

    @Override
    public void changeCommentNum(List<TTNews> news, ListView listView) {
        // Each row looks for a matching id in news. A match copies the count and is removed from
        // news, so later rows search fewer entries and the loop stops once every entry is used.
        // Given rows A, B, C and updates [C, A], matching A leaves [C], B changes nothing, and
        // matching C empties the list. The caller's list loses its matched entries.
        if (news == null || news.size() == 0){
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            TTNews ne = dataList.get(i);
            if (news.size() == 0){
                break;
            }
            for (int j = 0; j < news.size(); j++) {
                TTNews newsChangeNum = news.get(j);
                if (ne.id.equals(newsChangeNum.id)){
                    ne.commentnum = newsChangeNum.commentnum;
                    news.remove(j);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }
}
