/*
 * Lists the records of a red packet, one row per recipient, with avatar, nickname, gold amount,
 * formatted time and a best-luck badge. Header and footer holders wrap the base class's views and
 * get no data; content rows are inflated from their own layout.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.RedPacketStatus;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;

public class RedPacketStateAdapter extends CustomRecyclerAdapter<RedPacketStatus.RedPacketRecord, RedPacketStateAdapter.HeadViewHolder, RedPacketStateAdapter.FootViewHolder, RedPacketStateAdapter.ViewHolder> {

    public RedPacketStateAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected HeadViewHolder getHeaderViewHolder(View view) {
        // With no header view, null is returned instead of a holder; the footer method does the
        // same.
        if (view == null) return null;
        return new HeadViewHolder(view);
    }

    @Override
    protected FootViewHolder getFooterViewHolder(View view) {
        if (view == null) return null;
        return new FootViewHolder(view);
    }

    @Override
    protected ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row layout's own layout_ attributes are not
        // applied.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_red_packet_state, null));
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder head, int position) {

    }

    @Override
    protected void onBindContentViewHolder(ViewHolder holder, RedPacketStatus.RedPacketRecord item, int position) {
        GlideUtils.loadImageView(activity, item.icon, holder.iv_user_icon);
        holder.tv_user_name.setText(item.nick_name);
        // The amount is followed by 金币, so 5 gives "5金币".
        holder.tv_red_packet_num.setText(item.amount + "金币");
        // The best-luck badge below is visible only when isEmpty is true and best equals 1;
        // otherwise it is INVISIBLE, so it still takes up its space.
        holder.tv_time.setText(DateFormedUtils.getNeedModelTime(item.time));
        //是手气最佳么
        if (item.isEmpty && item.best == 1) holder.tv_lucky_best.setVisibility(View.VISIBLE);
        else holder.tv_lucky_best.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder foot, int position) {

    }


    public class HeadViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {
        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FootViewHolder extends CustomRecyclerAdapter.BottomViewHolder {
        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        ImageView iv_user_icon;
        TextView tv_user_name, tv_time, tv_red_packet_num, tv_lucky_best;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
