/*
 * Backs a topic detail screen's RecyclerView with one scrolling list: the topic's answers, a
 * load-more footer for them, then a separator row, the related news items and a news footer. The
 * owning TopicDetailsActivity fills answerList and newsList through the reset/append methods, and
 * each of those refreshes the whole list. Answer rows handle likes with a network call, a share
 * popup, a nested comment list and an image grid. The activity drives the answer footer's text
 * through setLoadingStatus, and the footer calls back into the activity to load more answers or to
 * open the answer dialog.
 */
package com.velvoto.titan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.HotWordActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.TopicAnswerDetailsActivity;
import com.velvoto.titan.activity.TopicDetailsActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.CommunityRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetailsActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row view types. getItemViewType works them out from the two list sizes: answers, the answer
     * footer, the separator row, news items and the news footer.
     */
    private final int TYPE1 = 1;
    private final int TYPE2 = 2;
    private final int TYPE3 = 3;
    private final int TYPE4 = 4;
    private final int TYPE5 = 5;

    /**
     * Footer status codes for setLoadingStatus, not view types. They start at 6 so they cannot be
     * mixed up with the row types 1 to 5.
     */
    public final int TYPE_LOADING = 6;
    public final int TYPE_LOADED = 7;
    public final int TYPE_NOMORE = 8;
    public final int TYPE_NOONE = 9;

    private List<TTNews> answerList;
    /**
     * Static, so it is shared across instances. It records the adapter position of the answer
     * whose like was tapped while logged out, just before the login screen is started with the
     * TopicDetailsActivity.LIKE request code.
     */
    public static int likePosition = -1;
    private TopicDetailsActivity activity;
    private Context mContext;
    /**
     * The popup last opened from an answer's share button, kept so dissmissPop can close it later.
     */
    private PopupWindow pwComment;

    private List<TTNews> newsList;
    private int topicId;
    /**
     * Holds only the most recently inflated row view, because each onCreateViewHolder call
     * overwrites it.
     */
    private View mView;
    /**
     * The answer footer's holder, captured when it is created. It stays null until that row has
     * been created at least once, and setLoadingStatus does nothing until then.
     */
    private FooterViewHolder mFooterViewHolder;
    private PopupWindowUtils pwu;
    /**
     * Keyword passed to HotWordActivity when the news footer's view-all row is tapped.
     */
    private String tag;
    private String topicTitle;

    /**
     * Both lists start empty, so until data arrives getItemCount is 1 and only the answer footer
     * is shown.
     */
    public TopicDetailsActivityAdapter(TopicDetailsActivity activity, Context context, int topicId) {
        this.activity = activity;
        this.mContext = context;
        this.topicId = topicId;
        this.answerList = new ArrayList<>();
        this.newsList = new ArrayList<>();
        pwu = new PopupWindowUtils(activity, 22);
    }

    /**
     * Clears the list in place and then appends. Passing null or an empty list therefore empties
     * the answers and still refreshes the view.
     */
    public void resetAnswerList(List<TTNews> answerList) {
        if (this.answerList != null) {
            this.answerList.clear();
        }else{
            this.answerList = new ArrayList<>();
        }

        appendAnswerList(answerList);
    }

    /**
     * Always calls notifyDataSetChanged, even when nothing was added, so any footer state shown is
     * rebound.
     */
    public void appendAnswerList(List<TTNews> answerList) {
        if (answerList != null && answerList.size() > 0) {
            this.answerList.addAll(answerList);
        }
        notifyDataSetChanged();
    }

    public void resetNewsList(List<TTNews> newsList) {
        if (this.newsList != null) {
            this.newsList.clear();
        }else{
            this.newsList = new ArrayList<>();
        }

        appendNewsList(newsList);
    }

    public void appendNewsList(List<TTNews> newsList) {
        if (newsList != null && newsList.size() > 0) {
            this.newsList.addAll(newsList);
        }
        notifyDataSetChanged();
    }

    /**
     * Does nothing if no share popup has been opened yet or if it is already hidden.
     */
    public void dissmissPop() {
        if(pwComment != null && pwComment.isShowing()) {
            pwComment.dismiss();
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    /**
     * Works out the type from positions. With 2 answers and 5 news items: 0 and 1 are TYPE1, 2 is
     * TYPE2, 3 is TYPE3, 4 to 8 are TYPE4 and 9 is TYPE5. The order of the checks matters, because
     * TYPE4 is the fallback.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < answerList.size()) {
            return TYPE1;
        }
        if (position == answerList.size()) {
            return TYPE2;
        }
        if (position == answerList.size() + 1) {
            return TYPE3;
        }
        // The last row of the full layout, one past the final news item, which is the news footer.
        if (position == answerList.size() + newsList.size() + 2) {
            return TYPE5;
        }

        return TYPE4;
    }

    /**
     * Valid only for answer positions (0 to answerList.size()-1). Any other position indexes past
     * the answers and throws.
     */
    public TTNews getItem(int position) {
        return answerList == null ? null : answerList.get(position);
    }

    /**
     * Returns null for any type other than 1 to 5, but getItemViewType never produces one.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE1:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_details_type1, parent, false);
                holder = new ViewHolder(mView);
                break;
            case TYPE2:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_view_answer, parent, false);
                // Keeps this holder so setLoadingStatus can change the footer later without a
                // rebind.
                holder = mFooterViewHolder = new FooterViewHolder(mView);
                break;
            case TYPE3:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_details_type2, parent, false);
                holder = new LayoutViewHolder(mView);
                break;
            case TYPE4:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_fragment_recommend_news, parent, false);
                holder = new RelatedNewsReViewHolder(mView);
                break;
            case TYPE5:
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_view_news, parent, false);
                holder = new RelatedNewsFooterViewHolder(mView);
                break;
            default:
                break;
        }

        return holder;
    }


    /**
     * TYPE3 is a static separator layout, so it needs no binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE1:
                fillAnswerData((ViewHolder) holder, position);
                break;

            case TYPE2:
                ((FooterViewHolder) holder).ll_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty answer list turns the footer into a prompt to post the first
                        // answer. Otherwise it loads the next page of answers.
                        if (answerList.size() == 0) {
                            activity.showAnswerDialog();
                        } else {
                            activity.loadMore();
                        }
                    }
                });
                break;
            case TYPE4:
                fillRelatedNewsData((RelatedNewsReViewHolder) holder, position);
                break;
            case TYPE5:
                // Exactly 5 related items shows the view-all label, which opens a keyword search
                // on tag. Any other count shows the all-shown label.
                if (newsList.size() == 5) {
                    RelatedNewsFooterViewHolder relatedNewsFooterViewHolder = (RelatedNewsFooterViewHolder) holder;
                    relatedNewsFooterViewHolder.tv_loading.setText("查看全部");
                    relatedNewsFooterViewHolder.ll_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, HotWordActivity.class);
                            intent.putExtra("keyWord", tag);
                            activity.startActivity(intent);
                        }
                    });
                } else {
                    // The all-shown label is set here and no click listener is set in this branch.
                    RelatedNewsFooterViewHolder relatedNewsFooterViewHolder = (RelatedNewsFooterViewHolder) holder;
                    relatedNewsFooterViewHolder.tv_loading.setText("已显示全部");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Binds one related-news row, with the image, title, author and relative time, and makes a tap
     * open the news detail.
     */
    private void fillRelatedNewsData(RelatedNewsReViewHolder holder, int position) {
        // News rows start after the answers, the answer footer and the separator, so 2 is
        // subtracted. With 2 answers, position 4 maps to newsList index 0.
        final TTNews ttNews = newsList.get(position - answerList.size() - 2);
        String imgUrl;

        // Prefers a non-empty thumbnail and falls back to imgurl.
        if (ttNews.thumbnail != null && !"".equals(ttNews.thumbnail)) {
            imgUrl = ttNews.thumbnail;
        } else {
            imgUrl = ttNews.imgurl;
        }

        // When the stored Wi-Fi-only preference is on, images load only on Wi-Fi and the default
        // placeholder is shown otherwise. When it is off, images always load. Corners are rounded
        // by 4dp converted to pixels.
        if (SPUtils.getInstance().getWiFi()) {
            if (NetworkUtils.getInstance().isWifi(activity)) {
                GlideUtils.loadRoundedCornersImageView(activity, imgUrl,
                        holder.news_small_img,
                        DensityUtils.dip2px(
                                4.0f));
            } else {
                holder.news_small_img.setImageResource(R.mipmap.iv_title_default_img);
            }
        } else {
            GlideUtils.loadRoundedCornersImageView(activity, imgUrl,
                    holder.news_small_img,
                    DensityUtils.dip2px(
                            4.0f));
        }

        holder.news_small_title.setText(ttNews.title);
        holder.news_small_author.setText(ttNews.authorName);
        CommonUtils.showTimeFromNow(ttNews.newstime,
                holder.news_small_time);
        holder.layout_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the view before opening it, sending an empty user id when logged out. The
                // detail screen receives the item's detailurl under the "detailurl" key.
                NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 1, 1, mContext);
                activity.startActivity(NewsDetailActivity
                        .class, "detailurl", ttNews.detailurl);
            }
        });
    }

    /**
     * Binds one answer row. It sets avatar, name and member badge, the author line and time, the
     * like state and tap, the text, the image grid, the nested comment list, share and row tap.
     * The listeners capture ttNews and holder, so they act on the item bound here.
     */
    private void fillAnswerData(final ViewHolder holder, final int position) {
        final TTNews ttNews = answerList.get(position);
        GlideUtils.loadCircleImageView(activity, ttNews.icon, holder.iv_answer_icon);
        holder.tv_answer_nick_name.setText(ttNews.nick_name);

        CommonUtils.showMemberIcon(ttNews.n_member_type_id, holder.iv_member_icon, holder.tv_answer_nick_name, R.color.color_888888, R.color.color_ff9900, activity);
        //时间
        if (!ttNews.auth_name.equals("") && ttNews.auth_name.length() > 0) {
            // Reached when auth_name is non-empty. auth_name must be non-null, because equals is
            // called on it. The author label goes in the desc view and the time in its own view.
            holder.tv_answer_time.setVisibility(View.VISIBLE);
            holder.tv_answer_desc.setVisibility(View.VISIBLE);
            holder.tv_answer_desc.setText(ttNews.auth_name);
            CommonUtils.showTodayTime(ttNews.topicAnswerCreateDate, holder.tv_answer_time, 1);
        } else {
            // With no author label, the time view is hidden and the time is written into the desc
            // view instead.
            holder.tv_answer_time.setVisibility(View.GONE);
            holder.tv_answer_desc.setVisibility(View.VISIBLE);
            CommonUtils.showTodayTime(ttNews.topicAnswerCreateDate, holder.tv_answer_desc, 1);
        }

        //点赞
        holder.tv_answer_like_num.setText(String.valueOf(ttNews.tdSumOfLike));
        // isLike == 1 means the current user already liked this answer.
        holder.iv_red_attent.setBackgroundResource(ttNews.isLike == 1
                ? R.mipmap.news_detail_up_selected
                : R.mipmap.news_detail_up);

        holder.rl_red_attent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap on an already-liked answer sends no request.
                if (ttNews.isLike == 1) {
                    return;
                }
                if (SPUtils.getInstance().isLogin()) {
                    // Like request as a GET with answerId and userId as query parameters.
                    String likeUrl = UrlManager.get_topic_like_answer() + "?answerId=" + ttNews.id + "&userId=" + SPUtils.getInstance().getUid();
                    NetworkUtils.getInstance().get(likeUrl, new CustomCallback() {
                        @Override
                        public void success(Call call, String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // Only a response whose "type" is "success" updates the row. Other
                                // responses and unparsable JSON leave the count and icon
                                // unchanged.
                                if ("success".equals(jsonObject.optString("type"))) {
                                    holder.iv_red_attent.setBackgroundResource(R.mipmap.news_detail_up_selected);
                                    // sum is the count plus one, for example 7 becomes 8. It is
                                    // written back to the item together with isLike, so later
                                    // rebinds show the liked state.
                                    int sum = ttNews.tdSumOfLike;
                                    sum++;
                                    ttNews.isLike = 1;
                                    if (ttNews.tdSumOfLike == sum) {
                                        holder.tv_answer_like_num.setText(String.valueOf(ttNews.tdSumOfLike));
                                    } else {
                                        holder.tv_answer_like_num.setText(String.valueOf(sum));
                                        ttNews.tdSumOfLike = sum;
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error(Call call, IOException e) {
                            super.error(call, e);
                        }
                    });
                } else {
                    // When not logged in, login is started for a result and the tapped position is
                    // remembered in likePosition.
                    activity.startActivityForResult(new Intent(activity, RegisterOrLoginActivity.class), TopicDetailsActivity.LIKE);
                    likePosition = position;
                }

            }
        });

        //内容
        if (ttNews.content != null && ttNews.content.length() > 0) {
            holder.tv_content.setText(ttNews.content);
            holder.tv_content.setVisibility(View.VISIBLE);
        } else {
            holder.tv_content.setVisibility(View.GONE);
        }
        //图片

        fillImageList(holder, ttNews);
        //评论

        final TopicDetailsAnswerCommentAdapter mAnswerCommentAdapter = new TopicDetailsAnswerCommentAdapter(activity, activity, topicId, Integer.valueOf(ttNews.id));
        // A new comment adapter is built on every bind. The share popup's send-comment action uses
        // this same instance, so both act on the current answer id.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        holder.comment_list.setLayoutManager(linearLayoutManager);
        holder.comment_list.setAdapter(mAnswerCommentAdapter);

        // The comment block shows only when there are comments. The more link appears only when
        // exactly 5 comments came back, which suggests more may exist.
        if (ttNews.topicDetailCommentList != null && ttNews.topicDetailCommentList.size() > 0) {
            holder.rl_comment.setVisibility(View.VISIBLE);
            mAnswerCommentAdapter.setData(ttNews.topicDetailCommentList);
            mAnswerCommentAdapter.notifyDataSetChanged();
            holder.comment_list.setVisibility(View.VISIBLE);

            if (ttNews.topicDetailCommentList.size() == 5) {
                holder.tv_more.setVisibility(View.VISIBLE);
            } else {
                holder.tv_more.setVisibility(View.GONE);
            }
        } else {
            holder.rl_comment.setVisibility(View.GONE);
        }


        // The share link is the answer-share base URL followed by the answer id. The picture is
        // the answer's first image, or the stored "share_icon" URL when the answer has no images.
        final String sharePopupUrl = UrlManager.get_answer_share() + ttNews.id;
        final String sharePopupPic;
        if (ttNews.img != null && ttNews.img.size() > 0) {
            sharePopupPic = ttNews.img.get(0).imgurl;
        } else {
            sharePopupPic = SPUtils.getInstance().getOneUrl("share_icon");
        }

        //分享
        holder.rl_topic_comment_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is stored in pwComment so dissmissPop can close it. Integer.valueOf
                // throws NumberFormatException if the id is not numeric.
                pwComment = pwu.showTopicDetailsActivityPop(v, activity, ttNews.userId, ttNews.nick_name, Integer.valueOf(ttNews.id), topicTitle, ttNews.content, sharePopupUrl, sharePopupPic, new PopupWindowUtils.OnShowPopupListener() {
                    @Override
                    public void onShowPopup() {

                    }

                    @Override
                    public void showSendCommentPopup() {
                        // Opens the send-comment popup on this answer's comment adapter, with null
                        // and -1 as its arguments.
                        mAnswerCommentAdapter.showSendCommentPopupWindow(null, -1);
                    }

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onReportClick() {

                    }
                }, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                }, 1);
            }
        });


        //点击item
        holder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap opens the full answer with its answerId and topicId.
                Intent intent = new Intent(activity, TopicAnswerDetailsActivity.class);
                intent.putExtra("answerId", ttNews.id);
                intent.putExtra("topicId", ttNews.topicId);
                activity.startActivity(intent);
            }
        });

    }

    /**
     * Same comment binding as in fillAnswerData, except that here the adapter is created only when
     * there are comments.
     */
    private void fillAnswerComment(ViewHolder holder, TTNews ttNews) {
        if (ttNews.topicDetailCommentList != null && ttNews.topicDetailCommentList.size() > 0) {
            holder.rl_comment.setVisibility(View.VISIBLE);
            final TopicDetailsAnswerCommentAdapter mAnswerCommentAdapter = new TopicDetailsAnswerCommentAdapter(activity, activity, topicId, Integer.valueOf(ttNews.id));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            holder.comment_list.setLayoutManager(linearLayoutManager);
            holder.comment_list.setAdapter(mAnswerCommentAdapter);

            mAnswerCommentAdapter.setData(ttNews.topicDetailCommentList);
            mAnswerCommentAdapter.notifyDataSetChanged();
            holder.comment_list.setVisibility(View.VISIBLE);

            if (ttNews.topicDetailCommentList.size() == 5) {
                holder.tv_more.setVisibility(View.VISIBLE);
            } else {
                holder.tv_more.setVisibility(View.GONE);
            }
        } else {
            holder.rl_comment.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the answer's images in a grid, or hides the grid when there are none. A new
     * ImageAdapter is created on each bind.
     */
    private void fillImageList(ViewHolder holder, TTNews ttNews) {
        if (ttNews.img != null && ttNews.img.size() > 0) {
            holder.image_list.setVisibility(View.VISIBLE);
            // The column count depends on the image count, as set by initGridLayoutManager.
            GridLayoutManager layoutManager = initGridLayoutManager(ttNews.img, mContext);
            ImageAdapter imageAdapter = new ImageAdapter(activity, activity);
            holder.image_list.setHasFixedSize(true);
            holder.image_list.setAdapter(imageAdapter);
            holder.image_list.setLayoutManager(layoutManager);
            imageAdapter.setData(ttNews.img);
            imageAdapter.notifyDataSetChanged();

        } else {
            holder.image_list.setVisibility(View.GONE);
        }
    }

    /**
     * A single image gets one column so it spans the full width. Any other count, and also a null
     * list, gets 3 columns. For example, 4 images use rows of 3 and 1.
     */
    private GridLayoutManager initGridLayoutManager(ArrayList<TTNews.Img> img, Context context) {
        GridLayoutManager layoutManager;
        if (img != null) {
            if (img.size() != 1) {
                layoutManager = new GridLayoutManager(context, 3);
            } else {
                layoutManager = new GridLayoutManager(context, 1);
            }
        } else {
            layoutManager = new GridLayoutManager(context, 3);
        }
        return layoutManager;
    }


    /**
     * With no news items, only the answers plus their footer are counted, so the separator and
     * news footer never appear. Otherwise 3 extra rows are added. For example, 2 answers and 5
     * news items give 10 rows.
     */
    @Override
    public int getItemCount() {
        if (newsList != null && newsList.size() > 0) {
            return answerList.size() + newsList.size() + 3;
        } else {
            return answerList.size() + 1;
        }
    }

    /**
     * Changes the answer footer directly, without notifying the adapter. Status codes other than
     * the four shown are ignored.
     */
    public void setLoadingStatus(int loadingStatus) {
        if (mFooterViewHolder == null) {
            return;
        }
        switch (loadingStatus) {
            case TYPE_LOADING:
                mFooterViewHolder.ll_root.setVisibility(View.VISIBLE);
                mFooterViewHolder.tv_loading.setText("加载更多...");
                break;
            // A finished load hides the footer entirely.
            case TYPE_LOADED:
                mFooterViewHolder.ll_root.setVisibility(View.GONE);
                break;
            case TYPE_NOMORE:
                mFooterViewHolder.ll_root.setVisibility(View.VISIBLE);
                mFooterViewHolder.tv_loading.setText("已显示全部");
                break;
            case TYPE_NOONE:
                mFooterViewHolder.ll_root.setVisibility(View.VISIBLE);
                mFooterViewHolder.tv_loading.setText("我有观点不吐不快");
                break;

        }
    }

    /**
     * Holds the answer row's views, looked up once by id from item_topic_details_type1.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_layout, rl_red_attent, rl_comment, rl_topic_comment_share;
        ImageView iv_answer_icon, iv_red_attent, iv_member_icon;
        TextView tv_answer_nick_name, tv_answer_desc, tv_answer_time, tv_answer_like_num, tv_content, tv_more;
        CommunityRecyclerView image_list, comment_list;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_layout = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
            iv_answer_icon = (ImageView) itemView.findViewById(R.id.iv_answer_icon);
            iv_red_attent = (ImageView) itemView.findViewById(R.id.iv_red_attent);
            iv_member_icon = (ImageView) itemView.findViewById(R.id.iv_member_icon);
            tv_answer_nick_name = (TextView) itemView.findViewById(R.id.tv_answer_nick_name);
            tv_answer_desc = (TextView) itemView.findViewById(R.id.tv_answer_desc);
            tv_answer_time = (TextView) itemView.findViewById(R.id.tv_answer_time);
            tv_answer_like_num = (TextView) itemView.findViewById(R.id.tv_answer_like_num);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            image_list = (CommunityRecyclerView) itemView.findViewById(R.id.image_list);
            comment_list = (CommunityRecyclerView) itemView.findViewById(R.id.comment_list);
            tv_more = (TextView) itemView.findViewById(R.id.tv_more);
            rl_comment = (RelativeLayout) itemView.findViewById(R.id.rl_comment);
            rl_topic_comment_share = (RelativeLayout) itemView.findViewById(R.id.rl_topic_comment_share);
            rl_red_attent = (RelativeLayout) itemView.findViewById(R.id.rl_red_attent);
        }
    }

    /**
     * The answer footer. Its root is a LinearLayout in footer_view_answer.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView tv_loading;
        LinearLayout ll_root;

        public FooterViewHolder(View v) {
            super(v);
            tv_loading = (TextView) v.findViewById(R.id.tv_loading);
            ll_root = (LinearLayout) v.findViewById(R.id.ll_root);
        }
    }

    /**
     * The news footer. Its ll_root is a RelativeLayout in footer_view_news, unlike the answer
     * footer's LinearLayout.
     */
    public class RelatedNewsFooterViewHolder extends RecyclerView.ViewHolder {
        TextView tv_loading;
        RelativeLayout ll_root;

        public RelatedNewsFooterViewHolder(View v) {
            super(v);
            tv_loading = (TextView) v.findViewById(R.id.tv_loading);
            ll_root = (RelativeLayout) v.findViewById(R.id.ll_root);
        }
    }

    /**
     * The separator row has nothing to bind, so no views are looked up.
     */
    public class LayoutViewHolder extends RecyclerView.ViewHolder {

        public LayoutViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Holds the related-news row's views from list_item_fragment_recommend_news. layout_bg is the
     * view that takes the tap.
     */
    public class RelatedNewsReViewHolder extends RecyclerView.ViewHolder {
        ImageView news_small_img;
        TextView news_small_title;
        TextView news_small_author;
        TextView news_small_time;
        View layout_bg;

        public RelatedNewsReViewHolder(View v) {
            super(v);
            news_small_img = v.findViewById(R.id.news_small_img);
            news_small_title = v.findViewById(R.id.news_small_title);
            news_small_author = v.findViewById(R.id.news_small_author);
            news_small_time = v.findViewById(R.id.news_small_time);
            layout_bg = v.findViewById(R.id.layout_bg);
        }
    }
}
