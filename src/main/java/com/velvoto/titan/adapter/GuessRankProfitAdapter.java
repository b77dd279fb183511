/*
 * Binds a profit ranking list in which each row shows rank, avatar, nickname, profit and the total
 * count. Night-mode colors and the current user's uid are fixed at construction, and the row whose
 * userid matches that uid gets its own background color.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;

public class GuessRankProfitAdapter extends CustomAdapter<TTNews, GuessRankProfitAdapter.ViewHolder> {
    /**
     * Field initializers run before the constructor body, so isNight is already set when the
     * colors below are chosen; a later night-mode change needs a new adapter.
     */
    private final boolean isNight = TTApp.getApp().getIsNight();
    private final int color_1_3, color_4_;
    private final int color_is_me, color_othor_one;
    private final int id;

    public GuessRankProfitAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);

        color_1_3 = activity.getResources().getColor(R.color.white);
        color_4_ = activity.getResources().getColor(R.color.text_color_3a3a3a);
        color_is_me = activity.getResources().getColor(isNight ? R.color.night_color_list : R.color.simple_eeeeee);
        color_othor_one = activity.getResources().getColor(isNight ? R.color.night_color_bg : R.color.white);
        // The stored uid must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException and the adapter is not built.
        id = Integer.parseInt(SPUtils.getInstance().getUid());
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.list_item_guess_rank, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, TTNews news, int position) {
        // Both branches set a color, so a recycled row never keeps the highlight from a previous
        // user.
        viewHolder.itemView.setBackgroundColor(id == news.userid ? color_is_me : color_othor_one);

        setTvNum(viewHolder.tv_num, position);
        GlideUtils.loadCircleImageView(fragment, news.icon, viewHolder.iv_user, R.mipmap.default_user);
        viewHolder.tv_user_name.setText(news.nickname);
        // Concatenating with an empty string turns the numeric profit and total into text before
        // setText.
        viewHolder.tv_gold_or_profit.setText(news.profit + "");
        viewHolder.tv_count.setText(news.total + "");
    }

    private void setTvNum(TextView tv_num, int position) {
        // Ranks are one-based: position 0 shows 1 with the first medal image and the top-three
        // text color, position 3 shows 4 on the gray circle with the other text color.
        final int num = position + 1;
        tv_num.setText(num + "");
        tv_num.setTextColor(num > 0 && num <= 3 ? color_1_3 : color_4_);
        int res;
        switch (num) {
            case 1:
                res = R.mipmap.guess_rank_1;
                break;
            case 2:
                res = R.mipmap.guess_rank_2;
                break;
            case 3:
                res = R.mipmap.guess_rank_3;
                break;
            default:
                res = R.drawable.layout_circular_gray_shape;
                break;
        }
        tv_num.setBackgroundResource(res);
    }

    public class ViewHolder extends CustomViewHolder {
        TextView tv_num, tv_user_name, tv_gold_or_profit, tv_count;
        ImageView iv_user;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
