/*
 * Binds one of two comment lists, chosen by tag. With tag 0 each row shows a comment the signed-in
 * user wrote, with the commented title, an optional reply-to name and a like button. With tag 1
 * each row shows someone's reply to the user, with the quoted text in an expandable view. In both
 * kinds, tapping the title opens a detail screen picked by a string type code. Reply rows can ask
 * the owning fragment to show a delete popup for their position. Each reply row's expand or shrink
 * state is kept per position in a map that the ExpandableTextView callbacks fill and the next bind
 * reads back.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.RecordVideoDetailActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.fragment.mynews.MyCommentRecordFragment;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.ExpandableTextView;

public class MyCommentRecordFragmentAdapter extends CustomAdapter<TTNews, CustomViewHolder> implements ExpandableTextView.OnExpandListener {
    /**
     * Selects the row kind for the whole adapter: 0 binds the user's own comments and 1 binds
     * replies to the user.
     */
    private final int tag;
    /**
     * Owning fragment, used as the Glide owner for avatars, as the source of the isNight flag and
     * as the receiver of delete requests.
     */
    private final MyCommentRecordFragment mrf;
    /**
     * Read once in the constructor, so every tag 0 row shows this avatar even if the stored head
     * image changes while the adapter lives.
     */
    private final String userIconUrl;
    /**
     * Width of the reply text view, shared by all rows; it stays 0 until the first posted
     * measurement in showSupportText has run.
     */
    private int etvWidth;
    //  展开/收起状态，按列表位置保存
    private final SparseArray<Integer> mPositionsAndStates = new SparseArray<>();

    public MyCommentRecordFragmentAdapter(EventActivity activity, int tag, MyCommentRecordFragment mrf) {
        super(activity);
        this.tag = tag;
        this.mrf = mrf;
        userIconUrl = SPUtils.getInstance().getHeadImgUrl();
    }

    @Override
    protected CustomViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The layout and holder depend only on tag, so all rows of one adapter share one kind and
        // viewType is not consulted.
        if (tag == 0){
            View view = inflater.inflate(R.layout.list_item_comment, parent, false);
            return new ViewHolder(view);
        }else{
            View v = inflater.inflate(R.layout.item_my_news_reply_me, parent, false);
            return new ReplyViewHolder(v);
        }
    }

    @Override
    protected void onBindViewHolder(CustomViewHolder holder, TTNews ttNews, int position) {
        // These casts match onCreateViewHolder, where tag 0 produced a ViewHolder and tag 1 a
        // ReplyViewHolder.
        if (tag == 0){
            addMyCommentDatas(ttNews, (ViewHolder) holder);
        }else if (tag == 1){
            addReplyMyDatas(ttNews, (ReplyViewHolder) holder, position);
        }
    }

    private void addReplyMyDatas(TTNews ttNews, final ReplyViewHolder holder, final int position) {
        //  别人的回复我的头像
        GlideUtils.loadCircleImageView(mrf, ttNews.icon, holder.iv_reply_icon);
        holder.tv_reply_name.setText(ttNews.nick_name);
        CommonUtils.showMemberIcon(ttNews.n_member_type_id, holder.iv_member_icon, holder.tv_reply_name, R.color.color_888888, R.color.color_ff9900, activity);
        //  评论
        showSupportText(holder, ttNews, position);
        //  时间
        holder.tv_reply_time.setText(DateFormedUtils.getTime_MM_dd_HH_MM(ttNews.comment_time));
        CommonUtils.showTodayTime(ttNews.comment_time, holder.tv_reply_time, 1);
        //  被回复的内容标题
        if (ttNews.deleted == 1){
            holder.tv_reply_my_news.setText("该内容已不存在");
        }else{
            holder.tv_reply_my_news.setText(ttNews.title);
        }
        // label_type is compared as a string. Codes 1, 2, 4, 5 and 15 open the flash, article,
        // image set, video and recorded-video screens, and any other code makes the tap do
        // nothing. Each target takes the id in its own form: a String extra, an Integer extra or a
        // method argument.
        holder.tv_reply_my_news.setOnClickListener(v -> {
            if ("1".equals(ttNews.label_type)) {
                //  快讯
                Intent i = new Intent(activity, NewsFlashActivity.class);
                i.putExtra("jump_id", String.valueOf(ttNews.newsId));
                activity.startActivity(i);
            } else if ("2".equals(ttNews.label_type)) {
                //  文章
                activity.startActivity(NewsDetailActivity.class, "detailurl", ttNews.detail);
            } else if("4".equals(ttNews.label_type)){
                //  图集
                Intent i = new Intent(activity, ImagePagerActivity.class);
                i.putExtra("jump_id", Integer.valueOf(ttNews.newsId));
                activity.startActivity(i);
            }else if("5".equals(ttNews.label_type)){
                //  视频
                VideoDetailActivity.toVideoDetailActivity(activity,Integer.valueOf(ttNews.newsId));
            }else if ("15".equals(ttNews.label_type)) {
                //  直播视频
                Intent i = new Intent(activity, RecordVideoDetailActivity.class);
                i.putExtra("ttNewsId", String.valueOf(ttNews.newsId));
                activity.startActivity(i);
            }
        });
        //  删除评论
        holder.rl_reply.setOnClickListener(v ->
                mrf.showRemoveCommentPopupWindow(v, position));
    }

    private void addMyCommentDatas(TTNews ttNews, final ViewHolder holder) {
        //  我的评论头像
        GlideUtils.loadCircleImageView(mrf, userIconUrl, holder.iv_author_icon);
        // The nickname is read from SPUtils on every bind, unlike the avatar URL, which was fixed
        // at construction.
        holder.tv_author_name.setText(SPUtils.getInstance().getNickName());
        CommonUtils.showMemberIcon(ttNews.n_member_type_id, holder.iv_member_icon, holder.tv_author_name, R.color.color_888888, R.color.color_ff9900, activity);
        //  内容标题
        if (ttNews.deleted == 1){
            holder.tv_title.setText("该内容已不存在");
        }else{
            holder.tv_title.setText(ttNews.title);
        }
        //  评论
        setCommentContent(ttNews.tousername, ttNews.content, holder.tv_content);
        //  时间
        CommonUtils.showTodayTime(ttNews.time, holder.tv_time, 1);

        // A negative likenum is shown as 0 while the model keeps its value; for example, -3
        // displays "0".
        if (ttNews.likenum < 0) {
            holder.tv_up_num.setText("0");
        } else {
            holder.tv_up_num.setText(String.valueOf(ttNews.likenum));
        }
        // type is dereferenced with equals, so it must be non-null when tapped. Code 3 is matched
        // but has no action, and unlisted codes do nothing.
        holder.tv_title.setOnClickListener(v -> {
            if (ttNews.type.equals("1")) {
                //  快讯
                Intent i = new Intent(activity, NewsFlashActivity.class);
                i.putExtra("jump_id", String.valueOf(ttNews.news_id));
                activity.startActivity(i);
            } else if (ttNews.type.equals("2")) {
                //  文章
                activity.startActivity(NewsDetailActivity.class, "detailurl", ttNews.detail);
            } else if (ttNews.type.equals("3")) {
                //  音频

            } else if(ttNews.type.equals("4")){
                //  图集
                Intent i = new Intent(activity, ImagePagerActivity.class);
                i.putExtra("jump_id",ttNews.news_id);
                activity.startActivity(i);
            }else if(ttNews.type.equals("5")){
                //  视频
                if (ttNews.news_id>=0){
                    VideoDetailActivity.toVideoDetailActivity(activity,ttNews.news_id);
                }else {
                    VideoDetailActivity.toVideoDetailActivity(activity, ttNews.id+"", ttNews.detailurl, ttNews.videourl,ttNews.superVideourl,ttNews.standardVideourl, ttNews.title,
                            ttNews.summary, ttNews.thumbnail, ttNews.authorName, ttNews.authorHeadImage, ttNews.autohrDescription, ttNews.authorId, ttNews.authorSubscribe, ttNews.authorAuthentication);
                }
            } else if (ttNews.type.equals("15")) {
                //  直播视频
                Intent i = new Intent(activity, RecordVideoDetailActivity.class);
                i.putExtra("ttNewsId", String.valueOf(ttNews.news_id));
                activity.startActivity(i);
            }
        });
        //  评论点赞功能
        holder.cb_up.setChecked(ttNews.is_like != 0);
        //  当前点赞的按钮
        final CheckBox cb_up = holder.cb_up;
        final TextView tv_up_num = holder.tv_up_num;
        // Liking only goes one way here. A first tap raises likenum by one, sends the like,
        // animates and checks the box, and sets is_like to 1; any later tap only shows a toast.
        // The model changes at once, without checking any result of sendLikeUnlike.
        holder.layout_like_click.setOnClickListener(v -> {
            //  如果未点赞
            if (ttNews.is_like == 0) {
                //  点赞数+1
                ttNews.likenum = ttNews.likenum + 1;
                //  同步到服务器
                NetworkUtils.getInstance().sendLikeUnlike(String.valueOf(ttNews.id), true);
                //  星星动画
                cb_up.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.like_anim));
                //  显示选中的星星
                cb_up.setChecked(true);
                //  标记为已点赞
                ttNews.is_like = 1;
            } else {
                //  当前已点赞
                ToastUtils.getInstance().makeToast("已赞");
            }
            //  点赞数显示
            tv_up_num.setText(String.valueOf(ttNews.likenum));
            // Rebinding all rows reapplies the count and checked state from the updated model.
            notifyDataSetChanged();
        });
    }

    /**
     * Shows a comment, prefixed with a coloured reply-to name when toName is set. A null or empty
     * toName gives the plain text in the day or night comment colour.
     */
    private void setCommentContent(String toName, String comment_content, TextView tv_content) {
        if (toName == null || "".equals(toName)) {
            tv_content.setText(comment_content);
            tv_content.setTextColor(activity.getResources().getColor(
                    mrf.isNight ? R.color.night_color_text : R.color.text_color_tv_comment));
        } else {
            // text is only logged; the displayed text is assembled in builder below.
            String text = "回复" + toName + "：" + comment_content;
            LogUtils.logE(TAG,text);
            LogUtils.logE(TAG, text.length()+"");
            SpannableStringBuilder builder = new SpannableStringBuilder();

            // The span indices follow the appended pieces. "回复" is 2 chars at [0,2), the name sits
            // at [2,n+2), and the third span runs from n+2 to n+3+c, covering the full-width colon
            // and the comment to the end. For toName "Ann" and comment "hi" the text has 8 chars
            // and the spans are [0,2), [2,5) and [5,8).
            builder.append("回复");
            builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(
                    mrf.isNight ? R.color.night_color_text : R.color.text_color_tv_comment)), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            builder.append(toName + "：");
            // The name alone gets a fixed colour in both modes; the colon falls outside this span.
            builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_324663)),
                    2, toName.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            builder.append(comment_content);
            builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(
                    !mrf.isNight ? R.color.text_color_tv_comment : R.color.night_color_text)),
                    toName.length() + 2, toName.length() + 3 + comment_content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            tv_content.setText(builder);
        }
    }

    /**
     * A position outside 0..size-1 is ignored without error, but the list is still logged and
     * refreshed.
     */
    public void removeItem(int position) {
        LogUtils.logE(TAG, "remove position = " + position);
        LogUtils.logE(TAG, "remove list.size = " + dataList.size());
        if (position >= 0 && position < dataList.size()) {
            dataList.remove(position);
        }
        LogUtils.logE(TAG, "remove list.size = " + dataList.size());
        notifyDataSetChanged();
    }

    /**
     * Holder for tag 0 rows. Its constructor sets visibility by tag and sets colours from isNight
     * only once, so a holder keeps the colours of the mode it was created in; only the comment
     * text colour is reapplied per bind.
     */
    public class ViewHolder extends CustomViewHolder {
        public ImageView iv_author_icon;
        public TextView tv_author_name;
        public ImageView iv_member_icon;
        public TextView tv_title;
        public TextView tv_content;
        public TextView tv_time;
        public TextView tv_reply;
        public ImageView iv_line;
        public LinearLayout layout_top;
        public LinearLayout layout_like_click;
        public CheckBox cb_up;
        public TextView tv_up_num;

        public ViewHolder(View itemView) {
            super(itemView);
            // layout_top and tv_title are hidden first; the tag 0 branch below makes tv_title
            // visible again.
            layout_top.setVisibility(View.GONE);
            tv_title.setVisibility(View.GONE);
            if (tag == 1){
                tv_reply.setVisibility(View.VISIBLE);
                cb_up.setVisibility(View.GONE);
                tv_up_num.setVisibility(View.GONE);
                layout_like_click.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
            }else if (tag == 0){
                tv_reply.setVisibility(View.GONE);
                cb_up.setVisibility(View.VISIBLE);
                tv_up_num.setVisibility(View.VISIBLE);
                layout_like_click.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
            }
            //  适配夜间
            itemView.setBackgroundColor(activity.getResources().getColor(
                    mrf.isNight ? R.color.night_color_bg : R.color.white));
            tv_time.setTextColor(activity.getResources().getColor(
                    mrf.isNight ? R.color.night_color_zhuang_shi : R.color.color_b3b3b3));
            tv_up_num.setTextColor(activity.getResources().getColor(
                    !mrf.isNight ? R.color.color_b3b3b3 : R.color.night_color_zhuang_shi));
            iv_line.setBackgroundColor(activity.getResources().getColor(
                    mrf.isNight ? R.color.night_color_line : R.color.simple_eeeeee));
            tv_title.setBackgroundColor(activity.getResources().getColor(
                    mrf.isNight ? R.color.night_color_list : R.color.color_f3f3f3));
            tv_title.setTextColor(activity.getResources().getColor(
                    mrf.isNight ? R.color.color_888888 : R.color.text_color_777777));
            tv_reply.setTextColor(activity.getResources().getColor(
                    mrf.isNight ? R.color.night_color_text : R.color.text_color_aaaaaa));
            tv_reply.setBackgroundResource(
                    mrf.isNight ? R.drawable.tv_reply_me_comment_night_shape : R.drawable.tv_reply_me_comment_shape);
        }
    }

    public class ReplyViewHolder extends CustomViewHolder {
        public ImageView iv_reply_icon;
        public TextView tv_reply_name;
        public ImageView iv_member_icon;
        public ExpandableTextView tv_reply_content;
        public TextView tv_reply_time;
        public TextView tv_reply_my_news;
        public RelativeLayout rl_reply;

        public ReplyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Builds the reply text as comment + "//" + nickname + "：" + quoted comment and colours the
     * "//nickname：" part. nameStart is where "//" begins, and nameEnd adds the nickname length
     * plus 3 for "//" and the colon. For comment "ok" and nickname "Bo" the span is [2,7),
     * covering "//Bo：".
     */
    private void showSupportText(final ReplyViewHolder holder, final TTNews mTTNews, final int position) {
        final String words = mTTNews.comment_content + "//" + SPUtils.getInstance().getNickName() + "：" + mTTNews.p_comment_content;
        final int nameStart = mTTNews.comment_content.length();
        final int nameEnd = mTTNews.comment_content.length() + SPUtils.getInstance().getNickName().length() + 3;

        String newStr = words;
        // Each newline becomes exactly one space, so the character indices computed above stay
        // valid.
        if (newStr.contains("\n")) {
            newStr = newStr.replace("\n", " ");
        }

        // The width is unknown before layout, so the first bind posts a read of the view's width
        // yet still passes 0 in this bind. Rows bound after the post has run get the measured
        // value.
        if (etvWidth == 0) {
            holder.tv_reply_content.post(() -> etvWidth = holder.tv_reply_content.getWidth());
        }

        SpannableString content = new SpannableString(newStr);
        content.setSpan(new ForegroundColorSpan(0xFF0566C7), nameStart, nameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The position stored as the view's tag is how onExpand and onShrink find the entry of
        // mPositionsAndStates to update.
        holder.tv_reply_content.setTag(position);
        holder.tv_reply_content.setExpandListener(MyCommentRecordFragmentAdapter.this);

        // A position that was never expanded or shrunk has no entry and is passed state 0.
        Integer integer = mPositionsAndStates.get(position);
        holder.tv_reply_content.updateForRecyclerView(content, etvWidth, integer == null ? 0 : integer);

    }

    /**
     * Stores the view's current expand state under the position tag set in showSupportText; a view
     * without an Integer tag is ignored.
     */
    @Override
    public void onExpand(ExpandableTextView view) {
        Object object = view.getTag();
        if (object != null && object instanceof Integer) {
            mPositionsAndStates.put((Integer) object, view.getExpandState());
        }
    }

    @Override
    public void onShrink(ExpandableTextView view) {
        Object object = view.getTag();
        if (object != null && object instanceof Integer) {
            mPositionsAndStates.put((Integer) object, view.getExpandState());
        }
    }
}
