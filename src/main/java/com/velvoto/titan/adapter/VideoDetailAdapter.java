/*
 * Binds a video detail page's list, where each NewComment row is either a user comment or a
 * related video, chosen per item by isCommnet(), and one row layout serves both kinds. Related
 * videos come first, with their section heading at position 1. Comments follow, with their heading
 * at relation_videos_count + 1, so the caller must set that count to match the data. Tapping a
 * comment's like area checks login, logs the event and updates the item and row at once. It then
 * sends the like through sendLikeUnlike, which first fetches the app's init data to learn the
 * endpoint.
 */
package com.velvoto.titan.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.NewComment;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;

/**
 * 视频详情
 */
public class VideoDetailAdapter extends CustomRecyclerAdapter<NewComment, VideoDetailAdapter.HeaderViewHolder, VideoDetailAdapter.FooterViewHolder, VideoDetailAdapter.ContentViewHolder> {

    /**
     * Title and id stored by setTitle; they are read only when building the comment-like log
     * value, and stay empty strings until setTitle is called.
     */
    private String VideoTitle = "";
    private String newsId = "";
    /**
     * Number of related-video rows ahead of the comments; the comment heading goes on the row at
     * this count plus one, e.g. 3 related videos put it at position 4, and a count of 0 puts it at
     * position 1.
     */
    public int relation_videos_count = 0;//相关视频的数量

    public VideoDetailAdapter(EventActivity activity) {
        super(activity);
    }

    public void setTitle(String id,String title){
        this.VideoTitle = title;
        this.newsId = id;
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View view) {
        // A missing view yields no holder rather than a holder wrapped around null; the footer
        // factory below follows the same rule.
        return view == null?null:new HeaderViewHolder(view);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View view) {
        return view == null?null:new FooterViewHolder(view);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // its own row layout: this holder's cb_up is an image, where list_item_news_video_comment's users take a CheckBox
        return new ContentViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_video_detail_comment,parent,false));
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder viewHolder, int position) {

    }

    @Override
    protected void onBindContentViewHolder(final ContentViewHolder holder, final NewComment value, final int position) {
        // Both kinds of row share one holder, so each branch sets the visibility of both sections;
        // otherwise a recycled row could still show the other kind's views.
        if(value.isCommnet()){
            holder.comment_layout.setVisibility(View.VISIBLE);
            holder.relation_videos_layout.setVisibility(View.GONE);
            holder.tv_new_comment_tag.setText("评论");
            // Only the first comment row shows the comments heading.
            holder.layout_top.setVisibility(position==relation_videos_count+1?View.VISIBLE:View.GONE);

            if (value != null) {
                if (value.getUsericonurl()!= null && !value.getUsericonurl().equals("") && (value.getUsericonurl().indexOf("http://") >=0 || value.getUsericonurl().indexOf("https://")>=0)) {
                    GlideUtils.loadCircleImageView(activity,value.getUsericonurl(), holder.iv_author_icon);
                } else {
                    holder.iv_author_icon.setImageResource(R.mipmap.user_default_icon);
                }
                holder.tv_author_name.setText(value.getUsername());
                CommonUtils.showMemberIcon(value.getN_member_type_id(), holder.iv_member_icon, holder.tv_author_name, R.color.color_666666, R.color.color_ff9800,activity);
                CommonUtils.showTodayTime(value.getTime(), holder.tv_time, 1);
                holder.tv_content.setText(value.getContent());
                // A parent id above 0 marks this comment as a reply, so the quoted parent's name,
                // text and member badge are shown; otherwise the quote block is hidden.
                // getParent() must not return null here.
                if (value.getParent().getId() >0) {
                    holder.tv_reply_username.setText(value.getParent().getUsername());
                    holder.tv_reply_content.setText(value.getParent().getContent());
                    holder.ll_reply.setVisibility(View.VISIBLE);
                    CommonUtils.showMemberIcon(value.getParent().getN_member_type_id(), holder.iv_member_repicon, holder.tv_reply_username, R.color.color_666666, R.color.color_ff9800,activity);
                } else {
                    holder.ll_reply.setVisibility(View.GONE);
                }
                // A negative like count is shown as 0.
                if (value.getLikenum() < 0) {
                    holder.tv_up_num.setText("0");
                } else {
                    holder.tv_up_num.setText(String.valueOf(value.getLikenum()));
                }
                if (value.getIs_like()!=0) {
                    holder.tv_up_num.setTextColor(Color.parseColor("#FF2323"));
                }

                // The like image follows the same is_like flag as the red count: any non-zero
                // value counts as liked.
                if (value.getIs_like()!=0) {
                    holder.cb_up.setImageResource(R.mipmap.news_comment_like_up_selected);
                } else {
                    holder.cb_up.setImageResource(R.mipmap.news_comment_like_up);
                }
                // The click handler updates these captured views right away, before the full
                // refresh at the end of the handler.
                final ImageView cb_up = holder.cb_up;
                final TextView tv_up_num = holder.tv_up_num;
                holder.layout_like_click.setOnClickListener(
                        v -> {
                            // Guests are only sent to login; the count, flag and list stay
                            // unchanged.
                            if(!SPUtils.getInstance().isLogin()){
                                activity.startActivity(RegisterOrLoginActivity.class);
                            }else{
                                //点击了点赞
                                if (value.getIs_like() == 0) {
                                    //没有点赞，则点赞
                                    //log
                                    LogModel.getInstance().putLogToDb(activity, LogIdEnum.VIDEODETAIL_COMMENTLIKE,
                                            LogValueFactory.createVideodetailCommentlikeValue(newsId,VideoTitle,value.getId()+""));

                                    // The count and liked flag change locally at once; both
                                    // request callbacks are empty, so the server's answer never
                                    // alters them.
                                    value.setLikenum(value.getLikenum()+1);
                                    sendLikeUnlike(String.valueOf(value.getId()),true);

                                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.like_anim);
                                    cb_up.startAnimation(animation);
                                    cb_up.setImageResource( R.mipmap.news_comment_like_up_selected);
                                    tv_up_num.setTextColor(Color.parseColor("#FF2323"));

                                    // With is_like set to 1, a second tap takes the else branch
                                    // and shows the already-liked toast instead of liking again.
                                    value.setIs_like(1);
                                } else {
                                    ToastUtils.getInstance().makeToast("已赞");
                                }
                                // Runs on both branches. It then posts a REFRESH event aimed at
                                // NewsDetailActivity and rebinds every row so the list shows the
                                // new state.
                                tv_up_num.setText(String.valueOf(value.getLikenum()));
                                EventPost.post(EventType.REFRESH,NewsDetailActivity.class);
                                notifyDataSetChanged();
                            }
                        }
                );
            }
        }else{
            holder.comment_layout.setVisibility(View.GONE);
            holder.relation_videos_layout.setVisibility(View.VISIBLE);
            // The related-video heading shows only on the row at position 1, the first related
            // video.
            holder.layout_relation_video_top.setVisibility(position==1?View.VISIBLE:View.GONE);
            holder.tv_title.setText(value.getShorttitle());
            holder.author_name.setText(value.getAuthorName());
            CommonUtils.showTimeFromNow(value.getNewstime(),holder.tv_publish_time);
            GlideUtils.loadRoundedCornersImageView(activity,value.getThumbnail(),holder.video_img,4);
        }


    }

    @Override
    protected void onBindFooterViewHolder(BottomViewHolder viewHolder, int position) {

    }

    //点赞，或者取消点赞
    public void sendLikeUnlike(String docId,boolean flag) {

        // The endpoint's base and path come from the app's init data, so the request is built only
        // after getInitEntity reports success; if that call fails, nothing is sent.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl initData) {

                // flag true sends LIKE and false sends CANCEL. The post passes userId, commentId,
                // type and news_type SHORT_VIDEO as alternating key and value arguments.
                String type = flag?"LIKE":"CANCEL";

                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase()
                        , TTApp.getApp().initEntity.getApp().getUrls().getComment_like(),
                        new RequestUrlCallback<String>() {
                            @Override
                            public void success(String s) {

                            }

                            @Override
                            public void failed() {

                            }
                        },"userId", NetworkUtils.getInstance().getUserId(),"commentId",docId,"type",type,"news_type","SHORT_VIDEO");
            }

            @Override
            public void failed() {

            }
        });
    }

    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder{

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of both the comment section and the related-video section of the shared row
     * layout; the bind step shows one section and hides the other.
     */
    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder{
        TextView tv_title;//标题
        TextView author_name;
        TextView tv_publish_time;
        ImageView video_img;
        LinearLayout layout_relation_video_top;
        View layout_top;
        TextView tv_new_comment_tag;
        TextView tv_author_name;//作者昵称
        TextView tv_time;//评论时间
        TextView tv_user_tag;
        TextView tv_content, tv_reply_username, tv_reply_content;
        ImageView iv_author_icon;//作者头像
        LinearLayout ll_reply;
        RelativeLayout relation_videos_layout,comment_layout;//相关视频和评论,用来设置visible的
        ImageView iv_member_icon,iv_member_repicon;
        RelativeLayout layout_bg;
        TextView tv_up_num;
        ImageView cb_up;
        View layout_like_click;//点击布局


        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder{


        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
