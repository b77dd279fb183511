/*
 * Binds TTNews items to item_det_commend rows for a recommendation list. Each row shows the
 * detCommentData author, avatar, comment text, publish time, rates, bet count and a result icon.
 * CustomAdapter creates the holders through onCreateViewHolder and fills them through
 * onBindViewHolder.
 */
package com.velvoto.titan.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.fenvilor.mylibrary.utils.DateFormedUtils;
import com.fenvilor.mylibrary.utils.MathUtils;

public class DetRecommAdapter extends CustomAdapter<TTNews, DetRecommAdapter.ViewHolder> {
    public DetRecommAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_det_commend, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews ttNews, int position) {
        //作者
        holder.tv_det_writer.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        holder.tv_det_writer.setText("球商App作家：" + ttNews.detCommentData.fname);
        //头像
        ImageLoaderUtils.getInstance().getImageLoader().displayImage("http://static-cdn.example/" + ttNews.detCommentData.pt,
                holder.iv_det_user, ImageLoaderUtils.getInstance().getDio_circle());
        //评论内容
        holder.tv_det_content.setText(ttNews.detCommentData.cont);
        //评论时间
        holder.tv_det_time.setText(DateFormedUtils.getTimeZ(DateFormedUtils.getStringToDate(ttNews.detCommentData.ctime)) + "发布");
        holder.tv_det_ya.setText("亚盘/" + ttNews.detCommentData.ror + "%");
        //盈利/投注
        if (ttNews.detCommentData.wins > 0) {
            holder.tv_bet_ying.setText("盈利/" + (MathUtils.getDouble(ttNews.detCommentData.wins * 100, "#.00")) + "%");
        } else {
            holder.tv_bet_ying.setText("盈利/" + ttNews.detCommentData.wins * 100 + "%");
        }
        holder.tv_det_bet.setText("投注场次/" + ttNews.detCommentData.tipcount);
        //输赢
        int Status = ttNews.detCommentData.detStatus;
        // Status 1, 2 and 3 select the ying, zou and shu icons; any other value clears the image,
        // so a recycled row never keeps a stale icon.
        if (1 == Status) {
            holder.iv_det_win.setImageResource(R.mipmap.ying);
        } else if (2 == Status) {
            holder.iv_det_win.setImageResource(R.mipmap.zou);
        } else if (3 == Status) {
            holder.iv_det_win.setImageResource(R.mipmap.shu);
        } else {
            holder.iv_det_win.setImageDrawable(null);
        }
    }

    /**
     * Declares one field per widget in item_det_commend; the constructor only forwards itemView to
     * CustomViewHolder.
     */
    public class ViewHolder extends CustomViewHolder {
        TextView tv_det_writer;//作者
        ImageView iv_det_user;//头像
        TextView tv_det_content;//评论内容
        TextView tv_det_time;//发布时间
        ImageView iv_det_win;//输赢
        TextView tv_det_ya;//亚盘赔率
        TextView tv_bet_ying;//盈利
        TextView tv_det_bet;//投注
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
