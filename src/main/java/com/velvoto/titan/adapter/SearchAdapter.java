/*
 * Binds a list of TTNews search results into two kinds of row: a text row with a thumbnail and a
 * row with a horizontal picture strip. getItemViewType turns each item's numeric type string into
 * one of two view types. onCreateViewHolder then inflates the matching layout and holder, and
 * onBindViewHolder picks addDatas or addPicDatas by the holder's class. Picture rows fetch their
 * image list over the network from picsList and load it into a nested horizontal adapter. Two
 * maps, shared across binds and keyed by position, cache those adapters together with the item
 * each was built for, and a tap on a picture logs a statistic and opens the image pager.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.fenvilor.mylibrary.base.event.EventActivity;
import com.fenvilor.mylibrary.custom.CustomAdapter;
import com.fenvilor.mylibrary.custom.CustomViewHolder;
import com.fenvilor.mylibrary.utils.DateUtil;
import com.fenvilor.mylibrary.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SearchAdapter extends CustomAdapter<TTNews, CustomViewHolder> {
    private BaseActivity activity;
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    /**
     * Nested picture adapters by adapter position, written only after a fetch returns a non-empty
     * list.
     */
    private Map<Integer, NewsListFragmentPicListRecyclerViewAdapter> adapter_map;
    /**
     * The item each cached adapter was built for; it is compared by identity before reuse, so a
     * different item at the same position triggers a new fetch.
     */
    private Map<Integer, TTNews> adapter_item_map;

    /**
     * The EventActivity passed in must really be a BaseActivity, or the cast below throws
     * ClassCastException.
     */
    public SearchAdapter(EventActivity activity) {
        super(activity);
        this.activity = (BaseActivity) activity;
        adapter_map = new HashMap<>();
        adapter_item_map = new HashMap<>();
    }


    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The type must be a decimal string, or parseInt throws; "4" gets the picture-strip row,
        // while "2" and any other number, such as "5", get the plain row.
        switch (Integer.parseInt(dataList.get(position).type)) {
            case 2:
                return TYPE_1;
            case 4:
                return TYPE_2;
            default:
                return TYPE_1;
        }
    }

    /**
     * Unknown view types fall back to the plain layout, so viewType 3 would inflate
     * list_item_fragment_news_list.
     */
    private int getItemRes(int viewType) {
        int res = R.layout.list_item_fragment_news_list;
        switch (viewType) {
            case TYPE_1:
                res = R.layout.list_item_fragment_news_list;
                break;
            case TYPE_2:
                res = R.layout.list_item_fragment_news_list_pic;
                break;
            default:
                res = R.layout.list_item_fragment_news_list;
                break;
        }
        return res;
    }

    @Override
    protected CustomViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // onBindViewHolder later tests the holder class chosen here with instanceof to pick its
        // binder.
        CustomViewHolder cvh;
        switch (viewType) {
            case TYPE_1:
                cvh = new ViewHolder(inflater.inflate(getItemRes(viewType), parent, false));
                break;
            case TYPE_2:
                cvh = new ViewHolderPic(inflater.inflate(getItemRes(viewType), parent, false));
                break;
            default:
                cvh = new ViewHolder(inflater.inflate(getItemRes(viewType), parent, false));
                break;
        }
        return cvh;
    }

    @Override
    protected void onBindViewHolder(CustomViewHolder holder, final TTNews ttNews, int position) {
        // The position goes only to the picture binder, because that binder uses it as the cache
        // key.
        if (holder instanceof ViewHolder) {
            addDatas(ttNews, (ViewHolder) holder);
        } else if (holder instanceof ViewHolderPic) {
            addPicDatas(ttNews, (ViewHolderPic) holder,position);
        }
    }

    private void addPicDatas(final TTNews ttNews, final ViewHolderPic vhp, final int position) {
        // Uses shorttitle when it is non-null and non-empty, otherwise title.
        String title = "";
        if (ttNews.shorttitle != null && !ttNews.shorttitle.equals("")) {
            title = ttNews.shorttitle;
        } else {
            title = ttNews.title;
        }

        vhp.tv_title.setText(title);

        // Shows the placeholder and hides the strip first, because a recycled holder may still
        // show the previous item's pictures.
        showPicList(false, vhp);

        // The cache key is the adapter position, so a later rebind at the same position reuses the
        // strip without another request, as long as the same item still holds that position.
        if (adapter_map.containsKey(position) && adapter_item_map.get(position) == ttNews) {
            NewsListFragmentPicListRecyclerViewAdapter adapter = adapter_map.get(position);
            vhp.recycler_view.setAdapter(adapter);
            // Refreshes the reused adapter so the newly attached strip redraws its cached
            // pictures.
            adapter.notifyDataSetChanged();
            showPicList(true, vhp);
        } else {
            final NewsListFragmentPicListRecyclerViewAdapter adapter = new NewsListFragmentPicListRecyclerViewAdapter(activity, new ArrayList<TTNews>());
            // The listener captures this row's ttNews, and its own position parameter is the index
            // of the tapped picture, not the row position.
            adapter.setOnItemClickLitener(new NewsListFragmentPicListRecyclerViewAdapter.OnItemClickLitener() {
                // Reports a view-pictures event for the item, sending the stored uid when logged
                // in and an empty string otherwise, then opens the pager.
                @Override
                public void onItemClick(View view, int position) {
                    //点击看图滴打点统计
                    NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 6, 1, activity);
                    LogUtils.logE("onClick", "recycler_view_OnItem");
                    LogUtils.logE("onClick", ttNews.picsList);

                    LogUtils.logE("onClick", "position = " + position);
                    // The whole item goes to the pager as "imgs" and the picture index as
                    // "position", so the pager can open on the tapped picture.
                    Intent intent = new Intent(activity, ImagePagerActivity.class);
                    intent.putExtra("imgs", ttNews);
                    intent.putExtra("position", position);
                    activity.startActivity(intent);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            // A horizontal layout manager lets the pictures scroll sideways inside one list row.
            vhp.recycler_view.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            vhp.recycler_view.setAdapter(adapter);
            // The adapter is stored only once pictures have arrived, so a failed or empty request
            // is tried again on a later rebind.
            NetworkUtils.getInstance().get(ttNews.picsList, new CustomCallback() {
                @Override
                public void success(Call call, String result) {
                    List<TTNews> list = JsonParserUtils.getNewsListPicListDatas(result);
                    // A null or empty parse result leaves the placeholder shown and caches
                    // nothing.
                    if(list!=null&&list.size()>0) {
                        // Keeps the parsed pictures on the item itself as well as in the nested
                        // adapter.
                        ttNews.pic_list=list;
                        adapter.addNewsDatas(list);
                        // Both maps are written together so that the reuse check always finds a
                        // matching adapter and item pair.
                        adapter_map.put(position, adapter);
                        adapter_item_map.put(position, ttNews);
                        showPicList(true, vhp);
                    }
                }

                @Override
                public void error(Call call, IOException e) {
                    // A network failure leaves the placeholder visible and caches nothing, so the
                    // next bind tries again.
                    showPicList(false, vhp);
                }
            });

        }
    }


    /**
     * Exactly one of the two views is visible: true shows the strip and hides the placeholder,
     * false does the reverse.
     */
    private void showPicList(boolean b, ViewHolderPic vhp) {
        vhp.layout_recycler_view.setVisibility(!b ? View.VISIBLE : View.GONE);
        vhp.recycler_view.setVisibility(!b ? View.GONE : View.VISIBLE);
    }

    private void addDatas(TTNews ttNews, ViewHolder vh) {
        String img_url = "";
        // Prefers a non-empty thumbnail and otherwise falls back to imgurl.
        if (ttNews.thumbnail != null && !"".equals(ttNews.thumbnail)) {
            img_url = ttNews.thumbnail;
        } else {
            img_url = ttNews.imgurl;
        }
        // With the Wi-Fi-only setting on, the image loads only on Wi-Fi and the default image is
        // shown otherwise; with the setting off, it always loads.
        if (SPUtils.getInstance().getWiFi()) {
            if (NetworkUtils.getInstance().isWifi(activity)) {
                ImageLoaderUtils.getInstance().getImageLoader().displayImage(img_url, vh.iv_title, ImageLoaderUtils.getInstance().getDio_rectangle());
                // The tag records the URL that was requested for this image view.
                vh.iv_title.setTag(img_url);
            } else {
                vh.iv_title.setImageResource(R.mipmap.iv_title_default_img);
            }
        } else {
            ImageLoaderUtils.getInstance().getImageLoader().displayImage(img_url, vh.iv_title, ImageLoaderUtils.getInstance().getDio_rectangle());
            vh.iv_title.setTag(img_url);
        }

        // The selected state marks titles that the activity reports as already read.
        vh.tv_title.setSelected(activity.isNewsHaveRead(ttNews.id));
        vh.tv_title.setText(ttNews.title);
        vh.tv_summary.setText(ttNews.authorName);
        vh.tv_time.setText(DateUtil.getTimeFormatText(ttNews.newstime));
        // Appending "" turns the count into text before it is shown.
        vh.tv_comment_num.setText(ttNews.commentnum + "");

        // The tag and comment views are reset first, so views a branch leaves untouched do not
        // keep state from a previous item bound to this holder.
        vh.iv_tag.setVisibility(View.GONE);
        vh.iv_tag_video.setVisibility(View.GONE);
        vh.layout_comment.setVisibility(View.VISIBLE);
        // The type is non-null here because getItemViewType already parsed it; "2" and "4" keep
        // the reset state, "3" hides comments, and "5", "8" and "10" show a tag icon and hide
        // comments, with "5" also showing the video tag.
        if (ttNews.type.equals("2")) {
            vh.iv_tag_video.setVisibility(View.GONE);
            vh.iv_tag.setVisibility(View.GONE);
            vh.layout_comment.setVisibility(View.VISIBLE);
        } else if (ttNews.type.equals("3")) {
            vh.layout_comment.setVisibility(View.GONE);
            vh.iv_tag_video.setVisibility(View.GONE);
            //带视频并且不为直播  暂未处理
//            包含视频
        } else if (ttNews.type.equals("4")) {
        } else if (ttNews.type.equals("5")) {
//            视频贴
            vh.iv_tag.setImageResource(R.mipmap.tag_video);
            vh.iv_tag.setVisibility(View.VISIBLE);
            vh.iv_tag_video.setVisibility(View.VISIBLE);
            vh.layout_comment.setVisibility(View.GONE);
        } else if (ttNews.type.equals("8")) {
//            延伸贴
            vh.layout_comment.setVisibility(View.GONE);
            vh.iv_tag.setImageResource(R.mipmap.tag_extension);
            vh.iv_tag.setVisibility(View.VISIBLE);
            vh.iv_tag_video.setVisibility(View.GONE);
        } else if (ttNews.type.equals("10")) {
//           直播
            vh.layout_comment.setVisibility(View.GONE);
            vh.iv_tag_video.setVisibility(View.GONE);
            vh.iv_tag.setImageResource(R.mipmap.tag_live);
            vh.iv_tag.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Holder for the plain row; addDatas reads its image, title, author, time, comment and tag
     * views.
     */
    public class ViewHolder extends CustomViewHolder {
        public View layout_bg;
        public ImageView iv_title;
        public TextView tv_title;
        public TextView tv_summary;
        public TextView tv_comment_num;
        public ImageView iv_line;
        public TextView tv_time;
        public ImageView iv_tag;
        public ImageView iv_tag_special;
        public ImageView iv_tag_video;
        public RelativeLayout layout_comment;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Holder for the picture row: a placeholder layout, the horizontal strip and the title.
     */
    public class ViewHolderPic extends CustomViewHolder {

        LinearLayout layout_recycler_view;
        RecyclerView recycler_view;
        TextView tv_title;

        public ViewHolderPic(View itemView) {
            super(itemView);
        }
    }
}
