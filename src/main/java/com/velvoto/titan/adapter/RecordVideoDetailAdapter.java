/*
 * Shows comments on the recorded-video screen, each row with avatar, name, member badge, time,
 * text, an optional quoted reply and a like control; the first row also shows a section header
 * labelled as comments. Likes are handled in the row's click listener, which updates the comment
 * object and the row at once. It then calls sendLikeUnlike to report the like to the server and
 * posts a refresh event for the news detail screen. sendLikeUnlike first waits for the app's init
 * entity, then reads the base address and like path from it.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.RecordVideoDetailActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.NewComment;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;

/**
 * 录播视频界面的评论适配器
 */
public class RecordVideoDetailAdapter extends CustomAdapter<NewComment, RecordVideoDetailAdapter.ViewHolder> {

    /**
     * Set by casting the constructor argument, so constructing with any other activity type throws
     * ClassCastException.
     */
    private final RecordVideoDetailActivity rvdActivity;

    public RecordVideoDetailAdapter(EventActivity activity) {
        super(activity);
        rvdActivity = (RecordVideoDetailActivity) activity;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup container, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_news_video_comment, container, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, NewComment mcComment, int position) {
        // Each bind clears focus from whatever view in the activity holds it.
        final View view = activity.getCurrentFocus();
        if (view != null) view.clearFocus();
        holder.tv_new_comment_tag.setText("评论");
        holder.layout_top.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // For a null comment only the tag text and header visibility are set; the other views keep
        // what the recycled holder last showed.
        if (mcComment == null) return;
        if (mcComment.getUsericonurl() == null || mcComment.getUsericonurl().equals("")
                || (!(mcComment.getUsericonurl().indexOf("http://") >= 0) && !(mcComment.getUsericonurl().indexOf("https://") >= 0))) {
            holder.iv_author_icon.setImageResource(R.mipmap.user_default_icon);
        } else {
            GlideUtils.loadCircleImageView(activity, mcComment.getUsericonurl(), holder.iv_author_icon);
        }
        holder.tv_author_name.setText(mcComment.getUsername());
        CommonUtils.showMemberIcon(mcComment.getN_member_type_id(), holder.iv_member_icon, holder.tv_author_name, R.color.color_888888, R.color.color_ff9900, activity);
        CommonUtils.showTodayTime(mcComment.getTime(), holder.tv_time, 1); //评论内容 评论者
        holder.tv_content.setText(mcComment.getContent());
        //---------------------------------回复--------------------------------
        //是否有回复？
        if (mcComment.getParent().getId() > 0) {
            holder.tv_reply_username.setText(mcComment.getParent().getUsername());
            holder.tv_reply_content.setText(mcComment.getParent().getContent());
            holder.ll_reply.setVisibility(View.VISIBLE);
            CommonUtils.showMemberIcon(mcComment.getParent().getN_member_type_id(), holder.iv_member_repicon, holder.tv_reply_username, R.color.color_888888, R.color.color_ff9900, activity);
        } else {
            holder.ll_reply.setVisibility(View.GONE);
        }
        //---------------------------------点赞-----------------------------
        final CheckBox cb_up = holder.cb_up;
        final TextView tv_up_num = holder.tv_up_num;
        // A negative like count is shown as "0", so -1 displays "0".
        if (mcComment.getLikenum() < 0) holder.tv_up_num.setText("0");
        else holder.tv_up_num.setText(String.valueOf(mcComment.getLikenum()));
        holder.cb_up.setChecked(mcComment.getIs_like() != 0);
        holder.layout_like_click.setOnClickListener(v -> {
            // Guests are sent to the login screen and nothing else changes.
            if (!SPUtils.getInstance().isLogin()) {
                activity.startActivity(RegisterOrLoginActivity.class);
            } else {
                // A comment can be liked once: the count and is_like change locally before the
                // request, and a second tap only shows a toast. The request callbacks are empty,
                // so a failed request leaves the local count raised.
                if (mcComment.getIs_like() == 0) {
                    mcComment.setLikenum(mcComment.getLikenum() + 1);
                    sendLikeUnlike(String.valueOf(mcComment.getId()), true);
                    Animation rotate = AnimationUtils.loadAnimation(activity, R.anim.like_anim);
                    cb_up.startAnimation(rotate);
                    cb_up.setChecked(true);
                    mcComment.setIs_like(1);
                } else {
                    ToastUtils.getInstance().makeToast("已赞");
                }
                tv_up_num.setText(String.valueOf(mcComment.getLikenum()));
                // After either branch the event asks NewsDetailActivity to refresh, and every row
                // is rebound.
                EventPost.post(EventType.REFRESH, NewsDetailActivity.class);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * A true flag sends type LIKE and a false flag sends CANCEL; news_type is always SHORT_VIDEO.
     * The URL comes from the app's stored initEntity, not from the callback result. Nothing is
     * posted if fetching the init entity fails.
     */
    public void sendLikeUnlike(final String docId, final boolean flag) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                String doFlag = flag ? "LIKE" : "CANCEL";
                String comment_like = TTApp.getApp().initEntity.getApp().getUrls().getComment_like();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), comment_like,
                        new RequestUrlCallback<String>() {
                            @Override
                            public void success(String result) {
                            }

                            @Override
                            public void failed() {
                            }
                        },
                        "userId", NetworkUtils.getInstance().getUserId(), "commentId", docId, "type", doFlag, "news_type", "SHORT_VIDEO");
            }

            @Override
            public void failed() {

            }
        });
    }

    public class ViewHolder extends CustomViewHolder {
        ImageView iv_author_icon, iv_member_icon, iv_member_repicon;
        TextView tv_author_name, tv_user_tag, tv_content, tv_time, tv_up_num, tv_new_comment_tag, tv_reply_username, tv_reply_content;
        LinearLayout ll_reply;
        CheckBox cb_up;
        View layout_top;
        View layout_like_click;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
