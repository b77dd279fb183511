/*
 * Binds comment rows for one news item: a section header where the hot block and the full list
 * begin, the commenter, an optional quoted parent comment, and a like counter the user can raise
 * once. The news id and title given at construction feed only the like log entries.
 * setHotCommentCount must be called before the rows are bound for the headers to split hot from
 * all comments. A like updates the NewComment in place, is sent to the server, and posts a REFRESH
 * event to the news and video detail screens.
 */
package com.velvoto.titan.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.NewComment;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateUtil;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;

import java.util.Date;

public class CommentListAdapter extends CustomAdapter<NewComment, CommentListAdapter.ViewHolder> {

    private final int news_id;
    private final String news_title;
    /**
     * Number of leading rows that are hot comments; 0 means the list has no hot section.
     */
    private int hotCommentCount = 0;

    public CommentListAdapter(EventActivity activity, int newsId, String newsTitle) {
        super(activity);
        this.news_id = newsId;
        this.news_title = newsTitle;
    }

    public void setHotCommentCount(int hotCommentCount) {
        this.hotCommentCount = hotCommentCount;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_news_details_comment, parent, false));
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final NewComment newComment, int position) {
        // Decides the header per row: with 3 hot comments, row 0 gets the hot-comments label, row
        // 3 the all-comments label and every other row hides the header; with 0 hot comments only
        // row 0 shows the all-comments label.
        if (hotCommentCount > 0 && (position == 0 || position == hotCommentCount)){
            if (position == 0){
                holder.tv_new_comment_tag.setText("热门评论");
            }else{
                holder.tv_new_comment_tag.setText("全部评论");
            }
            holder.layout_top.setVisibility(View.VISIBLE);
        } else if (position == 0){
            holder.tv_new_comment_tag.setText("全部评论");
            holder.layout_top.setVisibility(View.VISIBLE);
        }else{
            holder.layout_top.setVisibility(View.GONE);
        }
        if (newComment != null) {
            if (newComment.getUsericonurl() != null && !newComment.getUsericonurl().equals("") &&
                    (newComment.getUsericonurl().indexOf("http://") >= 0 || newComment.getUsericonurl().indexOf("https://") >= 0)) {
                GlideUtils.loadCircleImageView(activity, newComment.getUsericonurl(), holder.iv_author_icon);
            } else {
                holder.iv_author_icon.setImageResource(R.mipmap.user_default_icon);
            }
            holder.tv_author_name.setText(newComment.getUsername());
            // Member icon and name colour follow the commenter's member type.
            CommonUtils.showMemberIcon(
                    newComment.getN_member_type_id(),
                    holder.iv_member_icon,
                    holder.tv_author_name,
                    R.color.color_888888,
                    R.color.color_ff9900,
                    activity);
            // getTime is treated as epoch milliseconds and shown as month and day.
            holder.tv_time.setText(DateUtil.getDateFormatMMDD(new Date(newComment.getTime())));
            holder.tv_content.setText(newComment.getContent());
            // A parent id above 0 marks a reply, shown with the quoted parent's author and text.
            if (newComment.getParent().getId() > 0) {
                holder.tv_reply_username.setText(newComment.getParent().getUsername());
                holder.tv_reply_content.setText(newComment.getParent().getContent());
                holder.ll_reply.setVisibility(View.VISIBLE);
                // Status 1 draws the quoted text in grey, any other status in black.
                if (newComment.getParent().getStatus() == 1) {
                    holder.tv_reply_content.setTextColor(Color.parseColor("#787878"));
                } else {
                    holder.tv_reply_content.setTextColor(Color.parseColor("#000000"));
                }
                CommonUtils.showMemberIcon(
                        newComment.getP_n_member_type_id(),
                        holder.iv_member_repicon,
                        holder.tv_reply_username,
                        R.color.color_888888,
                        R.color.color_ff9900,
                        activity);
            } else {
                holder.ll_reply.setVisibility(View.GONE);
            }
            // A negative like count is shown as 0.
            if (newComment.getLikenum() < 0) {
                holder.tv_up_num.setText("0");
            } else {
                holder.tv_up_num.setText(String.valueOf(newComment.getLikenum()));
            }
            // A nonzero is_like means the user already liked it: red count and the selected icon.
            if (newComment.getIs_like() != 0) {
                holder.tv_up_num.setTextColor(Color.parseColor("#FF2323"));
            }
            if (newComment.getIs_like() != 0) {
                holder.cb_up.setImageResource(R.mipmap.news_comment_like_up_selected);
            } else {
                holder.cb_up.setImageResource(R.mipmap.news_comment_like_up);
            }
            final ImageView cb_up = holder.cb_up;
            final TextView tv_up_num = holder.tv_up_num;


            holder.layout_like_click.setOnClickListener(v -> {
                // The tap is logged first, for guests and for repeat taps alike.
                LogModel.getInstance().putLogToDb(activity, LogIdEnum.COMMENTLIST_COMMENTLIKE,
                        LogValueFactory.createCommentlistLikeValue(news_id + "", news_title,
                                newComment.getId() + ""));

                // Guests are sent to the login screen and the like is not recorded.
                if (!SPUtils.getInstance().isLogin()) {
                    activity.startActivity(RegisterOrLoginActivity.class);
                } else {
                    // The like is applied to the in-memory comment before the request, so the
                    // count and icon change at once whatever the server returns.
                    if (newComment.getIs_like() == 0) {
                        newComment.setLikenum(newComment.getLikenum() + 1);
                        // 发送点赞数
                        NetworkUtils.getInstance().sendLikeUnlike(String.valueOf(newComment.getId()), true);
                        // Animation
                        cb_up.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.like_anim));
                        holder.cb_up.setImageResource(R.mipmap.news_comment_like_up_selected);
                        tv_up_num.setTextColor(Color.parseColor("#FF2323"));
                        newComment.setIs_like(1);
                        tv_up_num.setText(String.valueOf(newComment.getLikenum()));
                        // Asks both detail screens to refresh so they pick up the new like.
                        EventPost.post(EventType.REFRESH, NewsDetailActivity.class, VideoDetailActivity.class);
                    } else {
                        // A comment can only be liked once; a second tap only shows an
                        // already-liked toast.
                        ToastUtils.getInstance().makeToast("已赞");
                    }
                }
            });
        }

    }

    public class ViewHolder extends CustomViewHolder {

        public ImageView iv_author_icon;
        public TextView tv_author_name;
        public TextView tv_time;
        public TextView tv_content;
        public ImageView cb_up;
        public TextView tv_up_num;
        public LinearLayout ll_reply;
        public TextView tv_reply_username;
        public TextView tv_reply_content;
        public ImageView iv_member_repicon;
        public ImageView iv_member_icon;
        public LinearLayout layout_like_click;
        public LinearLayout layout_reply_header;
        public TextView tv_new_comment_tag;
        public LinearLayout layout_top;


        /**
         * Only passes the root view to CustomViewHolder.
         */
        public ViewHolder(View rootView) {
            super(rootView);
        }
    }


}
