/*
 * Shows a list of TTNews items in a RecyclerView, drawn either as topic cards or as related-news
 * rows depending on showType, with one footer row always after the data. Callers replace or extend
 * the shared list through resetList and appendList, and each call refreshes the whole adapter.
 * Callers pick the row style with setType before binding. Binding fills text and images, builds
 * clickable tag chips, and sets click handlers that call NetworkUtils.upLoadNewsLog before opening
 * the news, video, topic or tag screen. setLoadingStatus changes the footer's spinner and text
 * through the most recently created footer holder.
 */
package com.velvoto.titan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lankton.flowlayout.FlowLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.LabelDetailsActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.TopicDetailsActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DateUtil;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;

import java.util.List;

public class LabelDetailsActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOT = 1;  //底部FootView

    /**
     * Footer states that setLoadingStatus takes as its argument; getItemViewType never returns
     * them.
     */
    public static final int TYPE_LOADING = 2; //正在加载
    public static final int TYPE_LOADED = 3;//加载完成
    public static final int TYPE_NOMORE = 4; //到底了，没有数据了
    /**
     * Caller-supplied list that is changed in place. Only the constructor assigns the reference.
     */
    private List<TTNews> list;
    /**
     * Holds the last inflated row view and is overwritten on each onCreateViewHolder call.
     */
    private View mView;
    /**
     * The most recently created footer holder. setLoadingStatus works through it and does nothing
     * until a footer row has been created.
     */
    private FooterViewHolder mFooterViewHolder;
    private Context mContext;
    private EventActivity activity;

    /**
     * Row styles for data items; showType picks one style for every position except the footer.
     */
    public static final int TYPE_TOPIC = 5; //专题
    public static final int TYPE_NEWS = 6;//相关新闻
    private int showType = TYPE_TOPIC;

    public LabelDetailsActivityAdapter(EventActivity activity, List<TTNews> list, Context mContext) {
        this.activity = activity;
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * 重置序列
     *
     * @param list
     */
    public void resetList(List<TTNews> list) {
        // The list is cleared first, so a null or empty argument leaves it empty. appendList then
        // triggers the refresh.
        this.list.clear();
        appendList(list);
    }

    /**
     * 添加更多数据
     *
     * @param list
     */

    public void appendList(List<TTNews> list) {
        // Null or empty input adds nothing, but notifyDataSetChanged still runs.
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. For example, 3 items give a count of 4:
        // positions 0 to 2 take showType and position 3 is the footer. An empty list gives a count
        // of 1, so position 0 is the footer.
        if (position == getItemCount() - 1 || getItemCount() == 1) {
            return TYPE_FOOT;
        } else if (showType == TYPE_TOPIC) {
            return TYPE_TOPIC;
        } else if (showType == TYPE_NEWS) {
            return TYPE_NEWS;
        }
        // Any showType other than the two row styles falls back to the topic card.
        return TYPE_TOPIC;
    }

    /**
     * Only stores the style and does not notify, so rows already bound keep their layout until the
     * next refresh.
     */
    public void setType(int showType) {
        this.showType = showType;
    }

    public TTNews getItem(int position) {
        // Returns null only when the list reference itself is null.
        if (list == null) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder mHolder = null;
        // Each of the three view types maps to its own layout and holder. Any other type leaves
        // mHolder null.
        switch (viewType) {
            case TYPE_FOOT:
                mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer_view, viewGroup, false);
                // The footer holder is also stored so that setLoadingStatus can reach it later.
                mHolder = mFooterViewHolder = new LabelDetailsActivityAdapter.FooterViewHolder(mView);
                break;
            case TYPE_TOPIC:
                mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_label_details, viewGroup, false);
                mHolder = new LabelDetailsActivityAdapter.ViewHolder(mView);
                break;
            case TYPE_NEWS:
                mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_topic_related_news, viewGroup, false);
                mHolder = new LabelDetailsActivityAdapter.RelatedNewsReViewHolder(mView);
                break;
        }
        return mHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int i) {
        // The type is recomputed from the position, so each cast matches the holder created for
        // that same type. Footer positions match neither case and bind nothing here.
        switch (getItemViewType(i)) {
            case TYPE_TOPIC:
                LabelDetailsActivityAdapter.ViewHolder holder = (LabelDetailsActivityAdapter.ViewHolder) baseHolder;
                addRedSomDatas(list.get(i), holder, i);
                break;
            case TYPE_NEWS:
                LabelDetailsActivityAdapter.RelatedNewsReViewHolder holder1 = (LabelDetailsActivityAdapter.RelatedNewsReViewHolder) baseHolder;
                fillRelatedNewsData(holder1, i);
                break;
        }
    }

    //更新已关联新闻
    private void fillRelatedNewsData(LabelDetailsActivityAdapter.RelatedNewsReViewHolder holder, int position) {
        // Uses thumbnail when it is non-null and non-empty, and falls back to imgurl otherwise.
        final TTNews ttNews = list.get(position);
        String thumbnail = "";
        if (ttNews.thumbnail != null && !"".equals(ttNews.thumbnail)) {
            thumbnail = ttNews.thumbnail;
        } else {
            thumbnail = ttNews.imgurl;
        }
        // If SPUtils.getWiFi() is true, the image loads only while NetworkUtils reports Wi-Fi, and
        // the default placeholder is shown otherwise. If it is false, the image always loads.
        if (SPUtils.getInstance().getWiFi()) {
            if (NetworkUtils.getInstance().isWifi(activity)) {
                GlideUtils.loadImageView(activity, thumbnail, holder.iv_title);
            } else {
                holder.iv_title.setImageResource(R.mipmap.iv_title_default_img);
            }
        } else {
            GlideUtils.loadImageView(activity, thumbnail, holder.iv_title);
        }
        holder.tv_title.setText(ttNews.title);
        holder.tv_summary.setText(ttNews.authorName);
        holder.tv_time.setText(DateUtil.getTimeFormatText(ttNews.newstime));
        holder.tv_comment_num.setText(ttNews.commentnum + "评论");

        // Type "2" shows the comment area and hides both video markers. Type "5" shows the video
        // tag and marker and hides the comment area. Any other type leaves these views as last
        // set.
        if ("2".equals(ttNews.type)) {
            holder.iv_tag_video.setVisibility(View.GONE);
            holder.iv_tag.setVisibility(View.GONE);
            holder.layout_comment.setVisibility(View.VISIBLE);
        } else if ("5".equals(ttNews.type)) {
            holder.iv_tag.setImageResource(R.mipmap.tag_video);
            holder.iv_tag.setVisibility(View.VISIBLE);
            holder.iv_tag_video.setVisibility(View.VISIBLE);
            holder.layout_comment.setVisibility(View.GONE);
        }
        // Each branch first logs the view through upLoadNewsLog, sending the uid when logged in
        // and an empty string otherwise. Type "2" then opens NewsDetailActivity with detailurl,
        // and type "5" opens VideoDetailActivity with the video and author fields.
        holder.layout_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(ttNews.type)) {//普通新闻
                    NetworkUtils.getInstance().upLoadNewsLog(ttNews.id,
                            SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "",
                            1,
                            1,
                            mContext);
                    activity.startActivity(NewsDetailActivity.class, "detailurl", ttNews.detailurl);
                } else if ("5".equals(ttNews.type)) {//视频
                    NetworkUtils.getInstance().upLoadNewsLog(ttNews.id,
                            SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "",
                            7,
                            1,
                            mContext);
                    VideoDetailActivity.toVideoDetailActivity(activity, ttNews.id,
                            ttNews.detailurl,
                            ttNews.videourl,
                            ttNews.superVideourl,
                            ttNews.standardVideourl,
                            ttNews.title,
                            ttNews.summary,
                            ttNews.thumbnail,
                            ttNews.authorName,
                            ttNews.authorHeadImage,
                            ttNews.autohrDescription,
                            ttNews.authorId,
                            ttNews.authorSubscribe,
                            ttNews.authorAuthentication);
                }
            }
        });
    }

    /**
     * Fills a topic card from the red-prefixed fields of TTNews, then rebuilds its tag chips.
     */
    private void addRedSomDatas(final TTNews ttNews, ViewHolder holder, int position) {
        holder.tv_red_title.setText(ttNews.redTitle);
        holder.tv_content.setText(ttNews.redContent);
        holder.tv_red_respons.setText(ttNews.redSumofAnswer + " 评论");
        holder.tv_red_attent.setText(ttNews.redSumofFollow + " 关注");
        // A redIsFollow value of 1 picks the followed icon; any other value shows the not-followed
        // icon.
        holder.iv_red_attent.setBackgroundResource(ttNews.redIsFollow == 1 ? R.mipmap.icon_label_detail_hasfocus : R.mipmap.icon_label_detail_nofocus);
        // The image block is hidden on every topic card.
        holder.rl_img.setVisibility(View.GONE);
        holder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the topic view with redId converted to a string, then opens
                // TopicDetailsActivity with redId under "topicId".
                NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(ttNews.redId),
                        SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "",
                        5,
                        1,
                        mContext);
                Intent intent = new Intent(activity, TopicDetailsActivity.class);
                intent.putExtra("topicId", ttNews.redId);
                activity.startActivity(intent);
            }
        });
        //设置标签数据
        setTagData(ttNews, holder);
    }

    //设置标签数据
    private void setTagData(TTNews ttNews, ViewHolder holder) {
        // Recycled holders still hold the previous item's chips, so those chips are removed before
        // new ones are built.
        holder.flowlayout.removeAllViews();
        // A null tag list hides the flow layout. Otherwise the layout is shown, even when the list
        // holds zero tags.
        if (ttNews.redTags != null && ttNews.redTags.size() >= 0) {
            holder.flowlayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < ttNews.redTags.size(); i++) {
                final TTNews.Tag tag = ttNews.redTags.get(i);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every chip after the first gets a 5dp left margin. For example, tags A, B and C
                // give "#A", then "#B" and "#C", each 5dp from the chip before it.
                if (i != 0) {
                    layoutParams.setMargins(DensityUtils.dip2px(5), 0, 0, 0);
                }

                TextView tv_tag = new TextView(activity);
                tv_tag.setGravity(Gravity.CENTER);
                tv_tag.setText("#" + tag.tagName);
                tv_tag.setTextColor(activity.getResources().getColor(R.color.color_0565c8));
                tv_tag.setLayoutParams(layoutParams);
                // Tapping a chip opens LabelDetailsActivity with that tag's tagId.
                tv_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, LabelDetailsActivity.class);
                        intent.putExtra("tagId", tag.tagId);
                        activity.startActivity(intent);
                    }
                });
                holder.flowlayout.addView(tv_tag);
            }
        } else {
            holder.flowlayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One slot is added for the footer, so an empty list still has the footer as its only row.
        return list.size() > 0 ? list.size() + 1 : 1;
    }

    /**
     * Every known status ends with notifyDataSetChanged, and an unrecognised status changes
     * nothing.
     */
    public void setLoadingStatus(int type) {
        if (mFooterViewHolder == null) return;
        switch (type) {
            case TYPE_LOADING:
                // Loading state: the footer, spinner and load-more text are visible.
                mFooterViewHolder.ll_root.setVisibility(View.VISIBLE);
                mFooterViewHolder.pb_loading.setVisibility(View.VISIBLE);
                mFooterViewHolder.tv_loading.setText("上滑加载更多...");
                notifyDataSetChanged();
                break;
            case TYPE_LOADED:
                // Loaded state: the whole footer root is hidden.
                mFooterViewHolder.ll_root.setVisibility(View.GONE);
                notifyDataSetChanged();
                break;
            case TYPE_NOMORE:
                // No-more state: the footer stays visible without the spinner and shows the
                // end-of-list text.
                mFooterViewHolder.ll_root.setVisibility(View.VISIBLE);
                mFooterViewHolder.pb_loading.setVisibility(View.GONE);
                mFooterViewHolder.tv_loading.setText("这次真没了");
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * 底部View布局初始化
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar pb_loading;
        TextView tv_loading;
        LinearLayout ll_root;


        /**
         * Looks up the spinner, status text and root view in footer_view.
         */
        public FooterViewHolder(View view) {
            super(view);
            pb_loading = (ProgressBar) view.findViewById(R.id.pb_loading);
            tv_loading = (TextView) view.findViewById(R.id.tv_loading);
            ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        }


    }


    /**
     * Holder for a topic card; the constructor looks up every view once so that binding does not
     * search again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_red_title;//标题
        ImageView iv_red_attent;//关注图
        TextView tv_content;//内容
        RelativeLayout rl_img;//图片
        ImageView iv_red_img1;
        LinearLayout ll_img;
        ImageView iv_red_one;//第一张图
        ImageView iv_red_two;//第二张图
        ImageView iv_red_three;//第3张图
        TextView tv_red_respons;//回复数
        TextView tv_red_attent;//关注数
        FlowLayout flowlayout;//标签
        RelativeLayout rl_layout;

        public ViewHolder(View view) {
            super(view);
            tv_red_title = (TextView) view.findViewById(R.id.tv_red_title);
            iv_red_attent = (ImageView) view.findViewById(R.id.iv_red_attent);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            rl_img = (RelativeLayout) view.findViewById(R.id.rl_img);
            iv_red_img1 = (ImageView) view.findViewById(R.id.iv_red_img1);
            ll_img = (LinearLayout) view.findViewById(R.id.ll_img);
            iv_red_one = (ImageView) view.findViewById(R.id.iv_red_one);
            iv_red_two = (ImageView) view.findViewById(R.id.iv_red_two);
            iv_red_three = (ImageView) view.findViewById(R.id.iv_red_three);
            tv_red_respons = (TextView) view.findViewById(R.id.tv_red_respons);
            tv_red_attent = (TextView) view.findViewById(R.id.tv_red_attent);
            rl_layout = (RelativeLayout) view.findViewById(R.id.rl_layout);
            flowlayout = (FlowLayout) view.findViewById(R.id.flowlayout);
        }
    }

    /**
     * Holder for a related-news row; the constructor looks up each view once.
     */
    public class RelatedNewsReViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_title;
        ImageView iv_tag_video;
        ImageView iv_tag_special;//暂时没用
        ImageView iv_line;
        ImageView iv_tag;//视频标记
        TextView tv_title;
        TextView tv_summary;
        TextView tv_time;
        TextView tv_comment_num;
        RelativeLayout layout_comment;
        View layout_bg;

        public RelatedNewsReViewHolder(View view) {
            super(view);
            iv_title = (ImageView) view.findViewById(R.id.iv_title);
            iv_tag_video = (ImageView) view.findViewById(R.id.iv_tag_video);
            iv_tag_special = (ImageView) view.findViewById(R.id.iv_tag_special);
            iv_line = (ImageView) view.findViewById(R.id.iv_line);
            iv_tag = (ImageView) view.findViewById(R.id.iv_tag);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_summary = (TextView) view.findViewById(R.id.tv_summary);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_comment_num = (TextView) view.findViewById(R.id.tv_comment_num);
            layout_bg = view.findViewById(R.id.layout_bg);
            layout_comment = (RelativeLayout) view.findViewById(R.id.layout_comment);
        }
    }

}
