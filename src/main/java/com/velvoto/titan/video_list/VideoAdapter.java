/*
 * Feeds a RecyclerView with video news cards built from a list of TTNews items, plus an optional
 * footer row. refresh, appendData and clearDataList change the list, and each ends with a full
 * notifyDataSetChanged. onCreateViewHolder and onBindViewHolder pick between a footer holder and a
 * video card holder. update fills each card and wires click handlers for opening details, sharing
 * and playback; playback clicks go to the listener given to setClick, which must be set before the
 * user taps a video. Each card's player is sized once from the screen width when its holder is
 * created.
 */
package com.velvoto.titan.video_list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.view.TTJCVideoPlayerStandard;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;

    /**
     * Player width is the screen width minus 30dp, which matches the 15dp left and right margins
     * set on the player in VideoViewHolder.
     */
    private final int viewWidth;
    /**
     * Computed as viewWidth / 16 * 9 in integer math, so the division truncates first; for a width
     * of 1000 this gives 62 * 9 = 558, not 562.
     */
    private final int viewHeight;
    protected final EventActivity activity;
    private final Fragment fragment;

    private final List<TTNews> list;
    private View footerView;
    /**
     * Fixed at zero, so adapter positions map directly to list indices and no header row is
     * produced.
     */
    private final int mHeaderCount = 0;//头部View个数
    /**
     * Becomes 1 only after addFooterView receives a non-null view.
     */
    private int mBottomCount = 0;//底部View个数
    public VideoAdapter(EventActivity activity, Fragment fragment){
        this.activity = activity;
        this.fragment = fragment;
        list = new ArrayList<>();
        viewWidth = activity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(30);
        viewHeight = viewWidth / 16 * 9;
    }

    /**
     * Returns null instead of throwing when the position is outside the list.
     */
    public TTNews getItem(int position){
        try {
            return list.get(position);
        }catch (Exception e){
            return null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_BOTTOM) {
            // With no footer view set this returns null, but the bottom type is only reported once
            // addFooterView has supplied one.
            return getFooterViewHolder(footerView);
        } else {
            //创建视图
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
            view.setTag(new VideoViewHolder(view));
            return new VideoViewHolder(view);
        }
    }
    public int playPosition = -1;
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position){
        if (holder instanceof BottomViewHolder) {
            //底部ViewHolder绑定数据
            onBindFooterViewHolder((BottomViewHolder) holder, position);
        } else {
            final VideoViewHolder vh = (VideoViewHolder) holder;
            update(vh, position);
        }
    }

    /**
     * position is the list index captured at bind time, and the click lambdas below keep that
     * value until the holder is bound again.
     */
    public void update(final VideoViewHolder holder, final int position) {
        final TTNews item = list.get(position);
        holder.tv_title.setText(item.title);

        // Title and duration show while the player is in state 0 or screen -1, and are hidden
        // otherwise. The duration view's visibility is overwritten again by the duration check
        // further down.
        if (holder.video_player.currentState == 0
                || holder.video_player.currentScreen == -1) {

            holder.tv_title.setVisibility(View.VISIBLE);
            holder.tv_video_duration.setVisibility(View.VISIBLE);
        } else {
            holder.tv_title.setVisibility(View.GONE);
            holder.tv_video_duration.setVisibility(View.GONE);
        }

        holder.video_player.setAllControlsVisible(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
        // Dispatches through the listener set by setClick, passing the bound position, the player
        // and this holder.
        holder.video_player.setOnVideoClickListener(() -> click.onclick(position, holder.video_player, holder));

        // On Wi-Fi the card uses imgurl for its cover; otherwise it falls back to thumbnail.
        if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
            GlideUtils.loadRoundedCornersImageView(fragment, item.imgurl, holder.video_player.thumbImageView, 4);
        } else {
            GlideUtils.loadRoundedCornersImageView(fragment, item.thumbnail, holder.video_player.thumbImageView, 4);
        }

        GlideUtils.loadCircleImageView(fragment, item.authorHeadImage, holder.iv_aughor_icon);
        holder.tv_author_name.setText(item.authorName);
        holder.tv_comment_num.setText(item.commentnum + "");
        final double videoDuration = item.videoDuration;
        // Shows the duration only when it is positive. The value is multiplied by 60 * 1000, which
        // treats it as minutes and passes milliseconds; for example, 2.5 becomes 150000.
        if (videoDuration > 0) {
            holder.tv_video_duration.setVisibility(View.VISIBLE);
            DateFormedUtils.getTime_Duration_HH_MM(holder.tv_video_duration, (long) (videoDuration * 60 * 1000));
        } else {
            holder.tv_video_duration.setVisibility(View.GONE);
        }
        // Uses getAdapterPosition at bind time, which can differ from the position argument
        // captured by the click lambdas.
        holder.video_player.setPosition(holder.getAdapterPosition());
        // Tapping the text area logs the detail view locally, uploads a news log with the user id
        // (an empty string when logged out), and opens the detail screen. The item's 4G setting is
        // stored before the detail screen opens.
        holder.layout_msg.setOnClickListener(v -> {
            LogModel.getInstance().putLogToDb(activity, LogIdEnum.VIDEOCHANNEL_DETAIL,
                    LogValueFactory.createVideochannelDetailValue(item.id, item.title));
            String uid = SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "";
            NetworkUtils
                    .getInstance()
                    .upLoadNewsLog(item.id, uid, 7, 1, activity);
            VideoDetailActivity.setPlayStatus(item.allow4GPlay);
            LogUtils.logE("VideoListLayoutFragment", "allow4GPlay = " + item.allow4GPlay);
            VideoDetailActivity.toVideoDetailActivity(activity,
                    item.id,
                    item.detailurl,
                    item.videourl,
                    item.superVideourl,
                    item.standardVideourl,
                    item.title,
                    item.summary,
                    item.thumbnail,
                    item.authorName,
                    item.authorHeadImage,
                    item.autohrDescription,
                    item.authorId,
                    item.authorSubscribe,
                    item.authorAuthentication);
        });
        // A new share popup is built on each tap. A POPUP_SHOW event tagged with
        // VideoListLayoutFragment is posted, and each platform choice writes a VIDEOCHANNEL_SHARE
        // log with the item's id, title and platform.
        holder.iv_share.setOnClickListener(v -> {
            PopupWindowUtils popupWindowUtils = new PopupWindowUtils(activity, 1);
            popupWindowUtils.setShareContent(item.title, item.summary, item.imgurl, item.shareurl, null, item.id);
            popupWindowUtils.getSharePopupWindow(holder.iv_share);
            EventPost.post(EventType.POPUP_SHOW, VideoListLayoutFragment.class);
            popupWindowUtils.setSharePlatformClickListener(new PopupWindowUtils.OnSharePlatformClickListener() {
                @Override
                public void onWeChatClick() {
                    LogModel.getInstance().putLogToDb(activity, LogIdEnum.VIDEOCHANNEL_SHARE,
                            LogValueFactory.createVideochannelShareValue(item.id, item.title, LogValueFactory.ValueEnum.SHARE_WEIXIN));
                }

                @Override
                public void onQQClick() {
                    LogModel.getInstance().putLogToDb(activity, LogIdEnum.VIDEOCHANNEL_SHARE,
                            LogValueFactory.createNewsdetailShareValue(item.id, item.title, LogValueFactory.ValueEnum.SHARE_QQ));
                }

                @Override
                public void onFriendCircleClick() {
                    LogModel.getInstance().putLogToDb(activity, LogIdEnum.VIDEOCHANNEL_SHARE,
                            LogValueFactory.createNewsdetailShareValue(item.id, item.title, LogValueFactory.ValueEnum.SHARE_WEIXIN_CRICLE));
                }

                @Override
                public void onWeiboClick() {
                    LogModel.getInstance().putLogToDb(activity, LogIdEnum.VIDEOCHANNEL_SHARE,
                            LogValueFactory.createNewsdetailShareValue(item.id, item.title, LogValueFactory.ValueEnum.SHARE_WEIBO));
                }
            });
        });
    }

    @Override
    public int getItemCount(){
        // For example, 10 items with a footer give 0 + 10 + 1 = 11 rows.
        return mHeaderCount + getContentItemCount() + mBottomCount;
    }
    /**
     * Inner (non-static) class, because it reads the adapter's viewWidth and viewHeight when
     * sizing the player.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_title;
        public ImageView iv_aughor_icon;
        public TextView tv_author_name;
        public TextView tv_comment_num;
        public ImageView iv_share;
        public View layout_msg;
        public TextView tv_video_duration;
        public TTJCVideoPlayerStandard video_player;
        public int position;

        public VideoViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            iv_aughor_icon = (ImageView) view.findViewById(R.id.iv_aughor_icon);
            tv_author_name = (TextView) view.findViewById(R.id.tv_author_name);
            tv_comment_num = (TextView) view.findViewById(R.id.tv_comment_num);
            iv_share = (ImageView) view.findViewById(R.id.iv_share);
            layout_msg = view.findViewById(R.id.layout_msg);
            tv_video_duration = (TextView) view.findViewById(R.id.tv_video_duration);
            video_player = (TTJCVideoPlayerStandard) view.findViewById(R.id.video_player);
            // Sets a static flag of the player library, so it applies to every player and not only
            // this holder's.
            JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
            // Gives the player a fixed size computed once in the adapter constructor, so it is not
            // recomputed when the device rotates.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(viewWidth, viewHeight);
            layoutParams.leftMargin = DensityUtils.dip2px(15);
            layoutParams.rightMargin = DensityUtils.dip2px(15);
            video_player.setLayoutParams(layoutParams);
        }
    }

    protected int getContentItemCount() {
        return list == null ? 0 : list.size();
    }
    @Override
    public int getItemViewType(int position) {
        final int contentItemCount = getContentItemCount();
        // A position at or past the end of the content becomes the footer only when a footer is
        // present. For example, with 10 items and a footer, position 10 is the bottom type and
        // positions 0 to 9 are content.
        if (mHeaderCount != 0 && position < mHeaderCount) {
            return ITEM_TYPE_HEADER;
        } else if (mBottomCount != 0 && position >= (mHeaderCount + contentItemCount)) {
            return ITEM_TYPE_BOTTOM;
        } else {
            return ITEM_TYPE_CONTENT;
        }

    }

    /**
     * Clears the list, then appends the new items, which triggers a single full refresh.
     */
    public void refresh(List<TTNews> list) {
        this.list.clear();
        appendData(list);
    }

    /**
     * Items are added to the end, and every row is rebound rather than only the new range.
     */
    public void appendData(List<TTNews> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clearDataList() {
        this.list.clear();
        notifyDataSetChanged();
    }

    //重写之后ViewHolder的创建和数据绑定
    protected BottomViewHolder getFooterViewHolder(View view) {
        return view == null ? null : new BottomViewHolder(view);
    }

    /**
     * Empty here, so a footer row keeps whatever its inflated view already shows.
     */
    protected void onBindFooterViewHolder(BottomViewHolder holder, int position) {
    }
    private onClick click;
    public void setClick(onClick click){
        this.click = click;
    }
    public interface onClick {
        /**
         * position is the list index captured when the card was bound.
         */
        void onclick(int position, JCVideoPlayerStandard videoPlayerStandard, VideoViewHolder holder);
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder{
        public BottomViewHolder(View v){
            super(v);
            // Failures from view-field injection are printed and swallowed, so the holder is still
            // built.
            try {
                InitViewByIdUtils.init(this, v);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null view is ignored and leaves any earlier footer in place. Only one footer is supported,
     * since the count is set to 1 and not incremented.
     */
    protected void addFooterView(View footerView) {
        if (footerView != null) {
            this.footerView = footerView;
            this.mBottomCount = 1;
        }
    }

    /**
     * Returns null for an empty list; otherwise it returns the last appended item.
     */
    public TTNews getLastItem() {
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(list.size() - 1);
    }
}
