/*
 * Feeds TTNews items into a headline list where each row shows a 2:1 title image, title, author,
 * time and comment count, and the item's type string switches its labels, icons and click target.
 * Row 0 can also hold a horizontal strip of matches driven by a nested HeadlinesRecyclerAdapter.
 * appendMatchList fills that strip and clearMatchList empties it, and either change shows up in
 * the strip's visibility only when row 0 is bound again. Sizes come once from the screen width in
 * the constructor, and every holder shares the same LayoutParams objects. changeCommentNum merges
 * fresh comment counts into the loaded items and redraws the list.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.PreviewActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.fenvilor.mylibrary.utils.DateUtil;
import com.fenvilor.mylibrary.utils.DensityUtils;
import com.fenvilor.mylibrary.utils.LogUtils;

import java.util.Date;
import java.util.List;

public class HeadlinesFragmentAdapter extends CustomAdapter<TTNews, HeadlinesFragmentAdapter
        .ViewHolder> {

    /**
     * The constructor casts its argument to MainActivity, so any other EventActivity throws
     * ClassCastException; isNewsHaveRead and the startActivity overloads used in the click handler
     * come from this type.
     */
    private MainActivity activity;
    private RelativeLayout.LayoutParams lpAuthorIcon;
    private RelativeLayout.LayoutParams lpIvVideo;
    private LinearLayout.LayoutParams lp;
    /**
     * Screen width in pixels; viewHeight is half of it, so title images are drawn at 2:1, e.g. a
     * width of 1080 gives a height of 540.
     */
    private int viewWidth;
    private int viewHeight;
    private int author_icon_width_and_height;
    /**
     * Nested adapter for the match strip; it stays null until appendMatchList first runs, and
     * while it is null row 0 never shows the strip.
     */
    private HeadlinesRecyclerAdapter adapter;
    private int count = 1;

    public HeadlinesFragmentAdapter(EventActivity activity) {
        super(activity);
        this.activity = (MainActivity) activity;
        // Width of the default display in pixels, read once, so later size changes are not picked
        // up by this adapter.
        viewWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        viewHeight = viewWidth / 2;
        author_icon_width_and_height = DensityUtils.dip2px(43);
        lp = new LinearLayout.LayoutParams(viewWidth, viewHeight);
        lp.setMargins(0, 0, 0, 0);
        // The 43dp square author icon gets a left margin of width minus 53dp, so its right edge
        // sits 10dp in from the screen edge. Its top margin of height minus 22dp puts 22dp of the
        // icon over the image's bottom and the other 21dp below it.
        lpAuthorIcon = new RelativeLayout.LayoutParams(author_icon_width_and_height, author_icon_width_and_height);
        lpAuthorIcon.setMargins(viewWidth - DensityUtils.dip2px(53), viewHeight - DensityUtils.dip2px(22), DensityUtils.dip2px(5), 0);
        lpIvVideo = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The video icon's top sits 20dp above the image's vertical middle, and the rule centers
        // it horizontally.
        lpIvVideo.setMargins(0, viewHeight / 2 - DensityUtils.dip2px(20), 0, 0);
        lpIvVideo.addRule(RelativeLayout.CENTER_HORIZONTAL);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        return new ViewHolder(layoutInflater.inflate(R.layout.list_item_fragment_headlines, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, TTNews ttNews, final int position) {
        // Stored so the title click listener can look the item up by the row this holder was last
        // bound to.
        holder.position = position;
        // The strip appears only on row 0, only when that item is of type "2", and only after
        // appendMatchList has supplied at least one match; every other bind hides the strip group.
        if (ttNews.type.equals("2") && position == 0 && adapter != null && adapter.getItemCount() > 0) {
            // A holder's recycler gets its layout manager, adapter and listeners only the first
            // time; later binds of the same holder skip this block and only redo the strip's
            // sizing and visibility.
            if (holder.recycler_view.getAdapter() == null) {
                holder.recycler_view.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                holder.recycler_view.setAdapter(adapter);
                adapter.setOnItemClickLitener(new HeadlinesRecyclerAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Every match tap posts the same TO_LIVE_MATCH event to MainActivity,
                        // whichever match was tapped.
                        EventPost.post(EventType.TO_LIVE_MATCH, MainActivity.class);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
                // Asks the item view and its parents not to intercept the gesture, so horizontal
                // swipes on the strip reach the nested RecyclerView instead of the vertical list;
                // returning false leaves the event for the RecyclerView to handle.
                holder.recycler_view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        ((ViewGroup) holder.itemView).requestDisallowInterceptTouchEvent(true);
                        return false;
                    }
                });
                // This listener is only set inside the one-time setup block, so it stays on the
                // holder when the holder is recycled. It opens whatever item sits at the row the
                // holder was bound to last.
                View.OnClickListener oc = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks the item up again by the holder's current position at click time.
                        // The ttNews bound to this call is shadowed here and is not used.
                        TTNews ttNews = HeadlinesFragmentAdapter.this.getItem(holder.position);
                        // Types "3", "6" and "7" have empty branches, so tapping them does
                        // nothing, and a type outside the listed strings falls through every
                        // branch the same way.
                        if (ttNews.type.equals("2")){
                            // Logs the open with the user id when logged in, or an empty id
                            // otherwise, then opens the detail screen with the item's detailurl.
                            NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 1, 1);
                            activity.startActivity(NewsDetailActivity.class,"detailurl",ttNews.detailurl);
                        }
                        else if (ttNews.type.equals("3")){

                        }
                        else if (ttNews.type.equals("4")){
                            Intent intent = new Intent(activity,PreviewActivity.class);
                            // The preview screen receives the whole TTNews object under the "imgs"
                            // extra.
                            intent.putExtra("imgs",ttNews);
                            activity.startActivity(intent);
                        }
                        else if (ttNews.type.equals("5")){
                            // The video screen receives each URL variant and author field as a
                            // separate argument, not the TTNews object.
                            VideoDetailActivity.toVideoDetailActivity(activity,
                                    ttNews.id,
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
                        else if (ttNews.type.equals("6")){

                        }
                        else if (ttNews.type.equals("7")){

                        }
                        else if (ttNews.type.equals("8")){

                            // Opens the player with null as the first argument and the item's url
                            // field, not videourl.
                            TTVedioActivity.toTTVedioActivity(activity,
                                    null,
                                    ttNews.url,
                                    ttNews.title,
                                    ttNews.summary);

                        }
                        else if (ttNews.type.equals("10")){
                            NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 1, 1);
                            // Logged the same way as type "2", but the live screen gets the whole
                            // TTNews under the "ttNews" key.
                            activity.startActivity(NewsLiveActivity.class,"ttNews",ttNews);

                        }
                    }
                };
                // Only the title text and the title image receive this listener here.
                holder.tv_title.setOnClickListener(oc);
                holder.iv_title.setOnClickListener(oc);
            }
            // With more than one match the strip fills the row width and scrolls. With exactly one
            // it wraps its single half-screen-wide item, and CENTER_HORIZONTAL puts that item in
            // the middle.
            LinearLayout.LayoutParams lpRecycler = new LinearLayout.LayoutParams(adapter.getItemCount() > 1 ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lpRecycler.gravity = Gravity.CENTER_HORIZONTAL;
            holder.recycler_view.setLayoutParams(lpRecycler);
            holder.layout_recycler_view_group.setVisibility(View.VISIBLE);
            LogUtils.logE(TAG, "item_count = " + adapter.getItemCount());
        } else {
            holder.layout_recycler_view_group.setVisibility(View.GONE);
        }
        // Selected state marks titles that the activity reports as already read.
        holder.tv_title.setSelected(activity.isNewsHaveRead(ttNews.id));
        holder.tv_title.setText(ttNews.title);
        holder.tv_author_name.setText(ttNews.authorName);
        // newstime is treated as epoch milliseconds; appending an empty string turns the formatted
        // result into a String.
        holder.tv_time.setText(DateUtil.getDateFormatMMDD(new Date(ttNews.newstime))+"");

        // With the Wi-Fi-only setting on, the title image loads only on Wi-Fi and the default
        // image is shown on other networks; with the setting off it always loads. The tag records
        // the URL that was requested.
        if (SPUtils.getInstance().getWiFi()) {
            if (NetworkUtils.getInstance().isWifi(activity)) {
                ImageLoaderUtils.getInstance().getImageLoader().displayImage(ttNews.imgurl, holder.iv_title, ImageLoaderUtils.getInstance().getDio_rectangle());
                holder.iv_title.setTag(ttNews.imgurl);
            } else {
                holder.iv_title.setImageResource(R.mipmap.iv_title_default_img);
            }
        } else {
            ImageLoaderUtils.getInstance().getImageLoader().displayImage(ttNews.imgurl, holder.iv_title, ImageLoaderUtils.getInstance().getDio_rectangle());
            holder.iv_title.setTag(ttNews.imgurl);
        }
        // The author avatar loads as a circle, with author_icon_default as its fallback image.
        ImageLoaderUtils.getInstance().getImageLoader().displayImage(ttNews.authorHeadImage, holder.iv_aughor_icon, ImageLoaderUtils.getInstance().getDio_circle(R.mipmap.author_icon_default, 300));
        holder.iv_aughor_icon.setTag(ttNews.authorHeadImage);
        // Calling "1".equals keeps a null authorAuthentication from throwing; any value other than
        // "1" hides the badge.
        holder.iv_auther_ntication.setVisibility("1".equals(ttNews.authorAuthentication) ? View.VISIBLE : View.GONE);
        holder.tv_comment_num.setText(ttNews.commentnum+"");
        // Only types "2" and "5" set the author icon, name and time views visible; the other
        // branches set only the label, video icon and comment count, and a type matching no branch
        // changes no visibility here.
        if (ttNews.type.equals("2")){


            holder.layout_author_icon.setVisibility(View.VISIBLE);
            holder.tv_author_name.setVisibility(View.VISIBLE);
            holder.layout_time_and_author.setVisibility(View.VISIBLE);
            holder.iv_label.setVisibility(View.GONE);
            holder.iv_video.setVisibility(View.GONE);
            holder.layout_comment_num.setVisibility(View.VISIBLE);
        }else if (ttNews.type.equals("3")){
            holder.layout_comment_num.setVisibility(View.GONE);
            holder.iv_label.setVisibility(View.VISIBLE);
            holder.iv_label.setImageResource(getLabelResource(ttNews.type));
            holder.iv_video.setVisibility(View.GONE);
        }else if (ttNews.type.equals("4")){
            holder.layout_comment_num.setVisibility(View.GONE);
            holder.iv_label.setVisibility(View.VISIBLE);
            holder.iv_label.setImageResource(getLabelResource(ttNews.type));
            holder.iv_video.setVisibility(View.GONE);
        }else if (ttNews.type.equals("5")){
            holder.layout_author_icon.setVisibility(View.VISIBLE);
            holder.tv_author_name.setVisibility(View.VISIBLE);
            holder.layout_time_and_author.setVisibility(View.VISIBLE);
            holder.iv_label.setImageResource(R.mipmap.tag_video);
            holder.iv_label.setVisibility(View.VISIBLE);
            holder.iv_video.setVisibility(View.VISIBLE);
            holder.layout_comment_num.setVisibility(View.GONE);
        }else if (ttNews.type.equals("6")){
            holder.layout_comment_num.setVisibility(View.GONE);
            holder.iv_label.setVisibility(View.VISIBLE);
            holder.iv_label.setImageResource(getLabelResource(ttNews.type));
            holder.iv_video.setVisibility(View.GONE);
        }else if (ttNews.type.equals("7")){
            holder.layout_comment_num.setVisibility(View.GONE);
            holder.iv_label.setVisibility(View.VISIBLE);
            holder.iv_label.setImageResource(getLabelResource(ttNews.type));
            holder.iv_video.setVisibility(View.GONE);
        }else if (ttNews.type.equals("8")){
            holder.layout_comment_num.setVisibility(View.GONE);
            holder.iv_label.setVisibility(View.VISIBLE);
            holder.iv_label.setImageResource(getLabelResource(ttNews.type));
            holder.iv_video.setVisibility(View.GONE);
        }else if (ttNews.type.equals("10")){
            holder.iv_video.setVisibility(View.GONE);
            holder.layout_comment_num.setVisibility(View.GONE);
            // Type "10" sets tag_live directly because getLabelResource has no case for 10 and
            // would return 0.
            holder.iv_label.setImageResource(R.mipmap.tag_live);
            holder.iv_label.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The constructor uses the view fields right after super, so they must already be filled when
     * CustomViewHolder's constructor returns. All holders receive the adapter's same three
     * LayoutParams objects, so changing one of them resizes every row.
     */
    public class ViewHolder extends CustomViewHolder {

        int position;
        LinearLayout layout_bg;
        RecyclerView recycler_view;
        LinearLayout layout_recycler_view_group;
        RelativeLayout layout_author_icon;
        ImageView iv_auther_ntication;
        ImageView iv_video;
        TextView tv_title;
        ImageView iv_title;
        TextView tv_author_name;
        LinearLayout layout_time_and_author;
        LinearLayout layout_comment_num;
        ImageView iv_aughor_icon;
        ImageView iv_label;
        TextView tv_time;
        TextView tv_comment_num;

        public ViewHolder(View itemView) {
            super(itemView);
            // All text uses the TTApp.tf_H typeface, and the title is also drawn fake-bold.
            tv_title.setTypeface(TTApp.tf_H);
            tv_title.getPaint().setFakeBoldText(true);
            tv_author_name.setTypeface(TTApp.tf_H);
            tv_time.setTypeface(TTApp.tf_H);
            tv_comment_num.setTypeface(TTApp.tf_H);
            layout_author_icon.setLayoutParams(lpAuthorIcon);
            iv_video.setLayoutParams(lpIvVideo);
            iv_title.setLayoutParams(lp);
        }
    }


    //获取标签的图片
    private int getLabelResource(String type) {
        // Returns 0 for any type without a case, such as "2", "5" or "10"; Integer.parseInt throws
        // NumberFormatException for a non-numeric type.
        int res = 0;
        switch (Integer.parseInt(type)){
            case 3:
                res = R.mipmap.tag_special;
                break;
            case 4:
                res = R.mipmap.tag_atlas;
                break;
            case 7:
                res = R.mipmap.tag_special;
                break;
            case 8:
                res = R.mipmap.tag_extension;
                break;
            case 6:
                res = R.mipmap.tag_live;
                break;
        }
        return res;
    }

    /**
     * Copies commentnum from each update onto the item with the same id. Each matched update is
     * removed from the caller's list, so it is applied once, and an id that repeats in dataList is
     * updated only at its first occurrence. Example: items [a, b, c] with updates [c:5, a:2]: a
     * takes 2 leaving [c:5], b finds nothing, c takes 5 leaving an empty list.
     */
    @Override
    public void changeCommentNum(List<TTNews> list_comment_num, ListView listView){
        if(list_comment_num == null || list_comment_num.size() == 0)return;
        for (int i = 0; i < dataList.size(); i++) {
            TTNews news = dataList.get(i);
            // Stops scanning items once every update has been applied.
            if(list_comment_num.size() == 0)break;
            for (int j = 0; j < list_comment_num.size(); j++) {
                TTNews comment_num = list_comment_num.get(j);
                if(news.id.equals(comment_num.id)){
                    news.commentnum = comment_num.commentnum;
                    // Breaking right after removing at j keeps the shifted list from being walked
                    // with a stale index.
                    list_comment_num.remove(j);
                    break;
                }
            }
        }
        // A single redraw after all counts are merged; the early return above skips it when there
        // were no updates.
        notifyDataSetChanged();
    }

    /**
     * Creates the nested adapter on first use and appends to it. The inner adapter redraws its own
     * strip, but the outer list is not notified, so a hidden strip appears only when row 0 is next
     * bound.
     */
    public void appendMatchList(List<TTNews> list) {
        if (adapter == null){
            adapter = new HeadlinesRecyclerAdapter(activity);
        }
        adapter.appendDataList(list);
        LogUtils.logE(TAG, "appendMatchList list.size = " + list.size());
    }

    public void clearMatchList() {
        if (adapter != null) {
            // Clears the nested list directly and keeps the adapter object, so later appends reuse
            // the one already attached to row 0; the outer redraw rebinds row 0, where an item
            // count of zero hides the strip.
            adapter.list.clear();
        }
        notifyDataSetChanged();
    }
}
