/*
 * Shows recorded-video TTNews items as cards in a grid, each with title, play count, author avatar
 * and a cover sized to half the screen width, scaled to the video's aspect ratio. Tapping a card
 * opens RecordVideoDetailActivity with the item passed under the key TTNews. In a
 * StaggeredGridLayoutManager the row at position 0 and the footer fill the full width. In a
 * GridLayoutManager only view types 0 and 2 take one span.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.RecordVideoDetailActivity;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;

/**
 * 视频 recyclerView
 */
public class VideoRecordRecyclerViewAdapter extends CustomRecyclerAdapter<TTNews,
        VideoRecordRecyclerViewAdapter.HeaderViewHolder,
        VideoRecordRecyclerViewAdapter.FooterViewHolder,
        VideoRecordRecyclerViewAdapter.ContentViewHolder> {

    /**
     * Rebuilt on each bind, so every cover image gets its own LayoutParams instead of sharing one.
     */
    private LinearLayout.LayoutParams lp_iv_title;
    /**
     * The constructor casts, so the activity given must be a BaseActivity or construction throws
     * ClassCastException.
     */
    private final BaseActivity activity;

    public VideoRecordRecyclerViewAdapter(EventActivity activity) {
        super(activity);
        this.activity = (BaseActivity)activity;
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View view) {
        return view == null?null:new HeaderViewHolder(view);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View view) {
        return view == null?null:new FooterViewHolder(view);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_fragment_video_record,parent,false));
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder viewHolder, int position) {

    }

    @Override
    protected void onBindFooterViewHolder(BottomViewHolder viewHolder, int position) {
        // The footer spans every column in a staggered grid; the null check leaves it untouched
        // when the view has no layout params yet.
        StaggeredGridLayoutManager.LayoutParams stagLp = (StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
        if(stagLp!=null){
            stagLp.setFullSpan(true);
        }
    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, final TTNews value, int position) {
        // Set on every bind, true or false, so a recycled row never keeps the previous item's read
        // state.
        holder.tv_title.setSelected(activity.isNewsHaveRead(value.id));
        holder.tv_title.setText(value.title);
        holder.tv_play_count.setText(String.valueOf(value.play_count));
        holder.tv_author_name.setText(value.nickname);
        GlideUtils.loadCircleImageView(activity,value.icon,holder.iv_icon);
        // Cover width is half the screen and height keeps the video's ratio, e.g. a 1080-pixel
        // screen gives width 540, and a 720x1280 video gives 1280*540/720 = 960. A video width of
        // 0 or less leaves a 540 square.
        int width = activity.getWindowManager().getDefaultDisplay().getWidth()/2;
        int height = width;
        if(value.width > 0){
            height = value.height * width/value.width;
        }
        lp_iv_title = new LinearLayout.LayoutParams(width,height);
        holder.iv_title.setLayoutParams(lp_iv_title);
        // When the Wi-Fi preference is on, covers load only over Wi-Fi and other networks get the
        // default image; with it off, covers always load.
        if(SPUtils.getInstance().getWiFi()){
            if(NetworkUtils.getInstance().isWifi(activity)){
                GlideUtils.loadImageView(activity,value.thumbnail,holder.iv_title);
            }else{
                holder.iv_title.setImageResource(R.mipmap.iv_title_default_img);
            }
        }else{
            GlideUtils.loadImageView(activity,value.thumbnail,holder.iv_title);
        }
        holder.ll_content.setOnClickListener(v -> activity.startActivity(RecordVideoDetailActivity.class,"TTNews",value));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a lookup. View types 0 and 2 take one column each and
        // every other type fills the row, e.g. a type-1 row in a 2-column grid spans 2.
        if(manager instanceof GridLayoutManager){
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == 0)
                            || (getItemViewType(position) == 2) ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Staggered grids have no span lookup, so the row at layout position 0 is widened to full
        // span as it attaches; other layout managers are left alone.
        if(lp!=null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && (holder.getLayoutPosition() == 0)){
            StaggeredGridLayoutManager.LayoutParams stagLp = (StaggeredGridLayoutManager.LayoutParams) lp;
            stagLp.setFullSpan(true);
        }
    }

    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder{

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder{

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder{

        LinearLayout ll_content;
        ImageView iv_title;
        TextView tv_title;
        ImageView iv_icon;
        TextView tv_author_name;
        TextView tv_play_count;

        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
