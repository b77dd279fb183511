/*
 * Lists topics through CustomRecyclerAdapter, which has header, footer and content holders. Each
 * content row shows a title, with a red-packet icon when red_packet_id is nonzero, plus answer and
 * follower counts, time, cover image, a tag line and a follow button. Tapping a row logs a view
 * through upLoadNewsLog and opens TopicDetailsActivity. Tapping follow either confirms an
 * unfollow, follows at once, or sends logged-out users to login. The follow flag in dataList
 * changes only after the server answers with "type" success. Binding the footer fires the
 * load-more listener, which drives paging.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MyTopicActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.TopicDetailsActivity;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.AlertDialog;
import com.velvoto.titan.view.CenteredImageSpan;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicHomePageActivityAdapter extends CustomRecyclerAdapter<TTNews, TopicHomePageActivityAdapter.HeaderViewHolder, TopicHomePageActivityAdapter.FooterViewHolder, TopicHomePageActivityAdapter.ContentViewHolder> {
    private Activity activity;
    public static final int LIKE = 4;
    /**
     * Request code for the login screen started when follow is tapped while logged out.
     */
    public static final int FOCUS = 3;
    /**
     * Called on each footer bind; null means no paging is requested.
     */
    public OnLoadMoreListener mOnLoadMoreListener;

    public interface OnLoadMoreListener {
        void loadMoreData();

    }

    public TopicHomePageActivityAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
        this.activity = activity;
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View headView) {
        return headView == null ? null : new HeaderViewHolder(headView);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View footerView) {
        return footerView == null ? null : new FooterViewHolder(footerView);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the layout's XML params apply.
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_fragment_topic_home_page, parent, false));
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {

    }

    @Override
    protected void onBindFooterViewHolder(BottomViewHolder holder, final int position) {


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Chooses by holder class: header, then BottomViewHolder as footer, and otherwise content.
        // The content branch indexes dataList directly with the adapter position.
        if (holder instanceof CustomRecyclerAdapter.HeaderViewHolder) {
            onBindHeaderViewHolder((CustomRecyclerAdapter.HeaderViewHolder) holder, position);
        } else
            if (holder instanceof BottomViewHolder) {
            onBindFooterViewHolder((BottomViewHolder) holder, position);
            if (mOnLoadMoreListener != null) {
                // The footer can be bound again as it scrolls back into view, so the listener may
                // be called many times for one page.
                mOnLoadMoreListener.loadMoreData();
            }

        } else {
            onBindContentViewHolder((ContentViewHolder) holder, dataList.get(position), position);
            final TTNews ttNews = dataList.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends redId, the uid or "" when logged out, and the constants 5 and 1 as
                    // they stand.
                    NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(ttNews.redId), SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 5, 1, DeviceConfig.context);
                    Intent intent = new Intent(activity, TopicDetailsActivity.class);
                    intent.putExtra("topicId", ttNews.redId);
                    activity.startActivity(intent);
                }
            });
        }
    }

    public static class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends BottomViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        TextView topic_flowlayout;
        TextView tv_topic_title;//文章主标题
        ImageView iv_cover;
        TextView tv_time;
        TextView tv_answer_num;//回答条数
        TextView tv_topic_attention;//关注
        TextView tv_isfocus;//是否关注


        public ContentViewHolder(View itemView) {
            super(itemView);

        }
    }

    @Override
    protected void onBindContentViewHolder(final ContentViewHolder holder, final TTNews ttNews, final int position) {

        // Example: redTitle "Hi" becomes "Hi  " with length 4; the second space (index 3) is
        // replaced by the red-packet icon, scaled to 12x16 dp.
        if (ttNews.red_packet_id != 0) {

            Bitmap bitmap_red_packet = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_tag_red_packet);
            bitmap_red_packet = BitmapUtil.zoomImg(bitmap_red_packet, DensityUtils.dip2px(12), DensityUtils.dip2px(16));
            CenteredImageSpan imageSpan_red_packet = new CenteredImageSpan(activity, bitmap_red_packet);
            String title = ttNews.redTitle + "  ";
            int length = title.length();
            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(imageSpan_red_packet, length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_topic_title.setText(spannableString);

        } else {

            holder.tv_topic_title.setText(ttNews.redTitle);
        }
        // Concatenating with "" turns the number into text; TextView.setText(int) would instead
        // read it as a resource id.
        holder.tv_answer_num.setText("" + ttNews.redSumofAnswer + "");
        CommonUtils.showTodayTime(ttNews.redCreateDate, holder.tv_time, 1);

        // Only the first image's redImgsIarge is loaded; otherwise a placeholder is set, so a
        // recycled row never keeps an old cover.
        if (ttNews.redImgs != null && ttNews.redImgs.size() > 0) {
            GlideUtils.loadRoundedCornersImageView(fragment, ttNews.redImgs.get(0).redImgsIarge, holder.iv_cover, 6);
        } else {

            holder.iv_cover.setImageResource(R.mipmap.loding_img_1_1);
        }

        // size() >= 0 is true for any list, so any non-null list, even an empty one, makes the tag
        // line visible. Example: tags "a" and "b" build " #a #b", which trim turns into "#a #b".
        if (ttNews.redTags != null && ttNews.redTags.size() >= 0) {
            holder.topic_flowlayout.setVisibility(View.VISIBLE);
            String tagName = "";
            for (int i = 0; i < ttNews.redTags.size(); i++) {
                tagName = tagName + " " + "#" + ttNews.redTags.get(i).tagName;
            }

            holder.topic_flowlayout.setText(tagName.trim());
            holder.topic_flowlayout.setTextColor(Color.parseColor("#555555"));
        } else {
            holder.topic_flowlayout.setVisibility(View.GONE);
        }

        //处理关注状态
        if (SPUtils.getInstance().isLogin()) {
            if (ttNews.redIsFollow == 1) {
                holder.tv_isfocus.setBackgroundResource(R.drawable.activity_topic_details_already_focus_bg);
                holder.tv_isfocus.setText("已关注");
                holder.tv_isfocus.setTextColor(Color.parseColor("#999999"));
            } else {
                holder.tv_isfocus.setBackgroundResource(R.drawable.activity_topic_details_focus_bg);
                holder.tv_isfocus.setText("关注");
                holder.tv_isfocus.setTextColor(Color.parseColor("#FF2323"));
            }
        } else {
            holder.tv_isfocus.setBackgroundResource(R.drawable.activity_topic_details_focus_bg);
            holder.tv_isfocus.setText("关注");
            holder.tv_isfocus.setTextColor(Color.parseColor("#FF2323"));
        }

        holder.tv_isfocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getInstance().isLogin()) {

                    // Reads the live dataList entry rather than the captured ttNews, so a flag
                    // changed by focusTopic or cancelFocusTopic is seen on the next tap without a
                    // rebind.
                    if (dataList.get(position).redIsFollow == 1) {

                        // The positive button, labeled "取消", does nothing; the negative "确定"
                        // performs the unfollow.
                        new AlertDialog(activity).builder().setTitle("提示").setMsg("你真的不再关注该话题了吗？").setPositiveButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelFocusTopic(holder, ttNews.redId, position);
                            }
                        }).show();

                    } else {

                        focusTopic(holder, ttNews.redId, position);
                    }

                } else {
                    Intent intent = new Intent(activity, RegisterOrLoginActivity.class);

                    activity.startActivityForResult(intent, FOCUS);
                }
            }
        });

        holder.tv_topic_attention.setText("" + ttNews.redSumofFollow + "");
    }

    /**
     * Sends a GET with topicId and userId query params. On "success" it restyles the button and
     * sets the cached flag; any other reply changes nothing, and the follower count text is left
     * as it was. Parse errors are printed, and network errors go to the base callback.
     */
    private void focusTopic(final ContentViewHolder holder, int topicId, final int position) {
        String url = UrlManager.get_topic_follow() + "?topicId=" + topicId + "&userId=" + SPUtils.getInstance().getUid();
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String type = jsonObject.optString("type");
                    if ("success".equals(type)) {
                        holder.tv_isfocus.setBackgroundResource(R.drawable.activity_topic_details_already_focus_bg);
                        holder.tv_isfocus.setText("已关注");
                        holder.tv_isfocus.setTextColor(Color.parseColor("#999999"));
                        // Keeping the cached flag in step makes later taps and rebinds show the
                        // followed state.
                        dataList.get(position).redIsFollow = 1;
                        ToastUtils.getInstance().makeToast("关注成功");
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
    }

    /**
     * Mirrors focusTopic against the cancel URL; on success it also clears the cached flag and
     * posts REFRESH to MyTopicActivity.
     */
    private void cancelFocusTopic(final ContentViewHolder holder, int topicId, final int position) {
        String url = UrlManager.get_topic_follow_cancel() + "?topicId=" + topicId + "&userId=" + SPUtils.getInstance().getUid();
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String type = jsonObject.optString("type");
                    if ("success".equals(type)) {
                        holder.tv_isfocus.setBackgroundResource(R.drawable.activity_topic_details_focus_bg);
                        holder.tv_isfocus.setText("关注");
                        holder.tv_isfocus.setTextColor(Color.parseColor("#FF2323"));
                        dataList.get(position).redIsFollow = 0;
                        ToastUtils.getInstance().makeToast("取消关注成功");

                        EventPost.post(EventType.REFRESH, MyTopicActivity.class);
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
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }
}
