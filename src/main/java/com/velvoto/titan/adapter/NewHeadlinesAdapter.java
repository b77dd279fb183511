/*
 * Binds TTNews items into the content rows of a RecyclerView, using one inflated row layout that
 * contains every card style and switching its sections on and off through visibility.
 * onBindContentViewHolder picks a style in up to three steps: a non-null suggest_type selects the
 * promoted card, imgType chooses the picture arrangement, and the type string chooses the content
 * kind. Images go through GlideUtils. Most large pictures load the full imgurl on Wi-Fi and the
 * thumbnail on other connections, and card sizes are recomputed from the screen width on every
 * bind. Gallery items also fetch their picture list in the background and store it back on the
 * same TTNews object. H5 items load their url into an embedded MyWebView, whose listener turns
 * page requests into app navigation and reports the row position through the optional
 * WebviewClickCallback.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAllowSchemWebViewClient;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.view.MyWebView;
import com.velvoto.titan.view.MyWebViewSimpleLisitener;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 最新中的适配器
 */

public class NewHeadlinesAdapter extends CustomRecyclerAdapter<TTNews,
        NewHeadlinesAdapter.HeaderViewHolder, NewHeadlinesAdapter.FooterViewHolder, NewHeadlinesAdapter.ContentViewHolder> {
    /**
     * Public style codes; this adapter's own type field below is fixed to TYPE_TWO.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    private final int type = TYPE_TWO;
    /**
     * The constructor argument, held as a MainActivity. It is used for read-state lookups, screen
     * width, Wi-Fi checks and every navigation started from an H5 row.
     */
    private final MainActivity activity;
    /**
     * Optional listener that learns which row position an H5 page navigated from. It stays null
     * until setOnWebViewClickCallback is called, and gotoNative checks for null before using it.
     */
    private WebviewClickCallback webviewClickCallback;

    /**
     * Listeners read this field when a page event fires, not when the row is bound. A callback set
     * after binding, or cleared to null, therefore still takes effect for rows that are already on
     * screen.
     */
    public void setOnWebViewClickCallback(WebviewClickCallback webviewClickCallback) {
        this.webviewClickCallback = webviewClickCallback;
    }

    /**
     * The cast means only a MainActivity may be passed; any other EventActivity throws
     * ClassCastException here. The fragment goes to the superclass, and most image loads during
     * binding are issued against that inherited fragment, while addPicImage issues its loads
     * against the activity.
     */
    public NewHeadlinesAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
        this.activity = (MainActivity) activity;
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View headerView) {
        // A null header view means the list has no header, so no holder is created; otherwise the
        // view is wrapped unchanged.
        return headerView == null ? null : new HeaderViewHolder(headerView);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View footerView) {
        // Same rule as the header: a missing footer view yields a null holder.
        return footerView == null ? null : new FooterViewHolder(footerView);
    }

    @Override
    protected NewHeadlinesAdapter.ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Every content row inflates the same layout whatever the viewType. A recycled holder can
        // therefore still carry the visibility, sizes and images of the style it last showed, and
        // each bind has to set every section it relies on. attachToRoot is false because the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_fragment_headlines_new, parent, false);
        return new NewHeadlinesAdapter.ContentViewHolder(view);
    }

    /**
     * Dispatch runs on suggest_type first. A non-null value selects the promoted card, whose
     * large-picture form is used for imgType 2 and whose small form is used for any other imgType;
     * the type string then picks the content. Without suggest_type only the type string is tested,
     * and each listed type shows its own section. A type not handled in a branch leaves the
     * holder's visibility exactly as the previous bind left it. Types are compared with
     * "x".equals(type), so a null type matches nothing.
     */
    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, final TTNews ttNews, final int position) {

        // Marks the holder recyclable on each bind, whatever state it was left in before.
        holder.setIsRecyclable(true);

        // Only whether suggest_type is null matters here; its value is not read anywhere in this
        // method.
        if (ttNews.suggest_type != null) {
            //推荐置顶新闻
            if (ttNews.imgType == 2) {
                //大图
                if ("1".equals(ttNews.type)) {
                    //快讯新闻
                    holder.suggest_layout.setVisibility(View.VISIBLE);
                    // Each promoted large-picture branch opens the same way. It shows the promoted
                    // section with its large sub-layout and hides the small sub-layout and every
                    // other top-level section, so a holder last used for another style shows only
                    // this card.
                    holder.suggest_layout_small_img.setVisibility(View.GONE);
                    holder.suggest_layout_big_img.setVisibility(View.VISIBLE);

                    holder.news_layout.setVisibility(View.GONE);
                    holder.gallary_layout.setVisibility(View.GONE);
                    holder.video_layout.setVisibility(View.GONE);
                    holder.fast_news_layout.setVisibility(View.GONE);
                    holder.web_view_layout.setVisibility(View.GONE);

                    // The overlay markers on the large picture are shared by all promoted
                    // large-picture types, so each branch sets every one of them. Flash items show
                    // the time and the flash icon and hide the play, live, duration and
                    // picture-count markers.
                    holder.suggest_layout_big_img_play_tag.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_live_tag.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_time_or_user_count.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_gallary_img_count.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_time.setVisibility(View.VISIBLE);
                    holder.suggest_layout_big_fast_news_icon.setVisibility(View.VISIBLE);
                    // The title's selected state carries the read flag from
                    // MainActivity.isNewsHaveRead for this id, so the layout can style read and
                    // unread titles differently.
                    holder.suggest_layout_big_img_title.setSelected(activity.isNewsHaveRead(ttNews.id));
                    holder.suggest_layout_big_img_author_name.setText(ttNews.authorName);

                    holder.suggest_layout_big_img_title.setText(ttNews.title);
                    // Flash items keep their picture in the img list rather than in imgurl, so
                    // only the first entry is used. With a null or empty list no load is started
                    // and the image view keeps what it last showed.
                    if (ttNews.img != null && ttNews.img.size() > 0) {
                        // On Wi-Fi the full-size URL is loaded, on any other connection the
                        // thumbnail; the same choice is repeated for most large pictures below.
                        if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                            GlideUtils.loadRoundedCornersImageView(fragment, ttNews.img.get(0).imgurl, holder.suggest_layout_big_img_img, 4);
                        } else {
                            GlideUtils.loadRoundedCornersImageView(fragment, ttNews.img.get(0).thumbnail, holder.suggest_layout_big_img_img, 4);
                        }
                    }
                    // The picture spans the screen width minus 30 dp and keeps a 1.78:1 ratio.
                    // With a 1080 px screen and dip2px(30) returning 90 px, the width is 990 px
                    // and the height is (int)(990 / 1.78) = 556 px. The cast requires the image
                    // view's parent to be a RelativeLayout.
                    RelativeLayout.LayoutParams newsBigPicLayoutParams = (RelativeLayout.LayoutParams) holder.suggest_layout_big_img_img.getLayoutParams();
                    newsBigPicLayoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
                    newsBigPicLayoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                    holder.suggest_layout_big_img_img.setLayoutParams(newsBigPicLayoutParams);

                    // newstime is turned into a relative publish time and written into the time
                    // label by CommonUtils.
                    CommonUtils.showTimeFromNow(ttNews.newstime, holder.suggest_layout_big_img_time);
                } else if ("2".equals(ttNews.type)) {
                    //普通新闻
                    holder.suggest_layout.setVisibility(View.VISIBLE);
                    holder.suggest_layout_small_img.setVisibility(View.GONE);
                    holder.suggest_layout_big_img.setVisibility(View.VISIBLE);

                    holder.news_layout.setVisibility(View.GONE);
                    holder.gallary_layout.setVisibility(View.GONE);
                    holder.video_layout.setVisibility(View.GONE);
                    holder.fast_news_layout.setVisibility(View.GONE);
                    holder.web_view_layout.setVisibility(View.GONE);

                    // Normal promoted items show only the time marker among the overlays. They
                    // hide the flash icon explicitly because a flash item may have left it visible
                    // on this holder.
                    holder.suggest_layout_big_img_play_tag.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_live_tag.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_time_or_user_count.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_gallary_img_count.setVisibility(View.GONE);
                    holder.suggest_layout_big_fast_news_icon.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_time.setVisibility(View.VISIBLE);
                    holder.suggest_layout_big_img_title.setSelected(activity.isNewsHaveRead(ttNews.id));
                    holder.suggest_layout_big_img_author_name.setText(ttNews.authorName);

                    holder.suggest_layout_big_img_title.setText(ttNews.title);
                    // Normal items read imgurl and thumbnail straight from the item rather than
                    // from the img list, so the load starts whether or not img has entries.
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(fragment, ttNews.imgurl, holder.suggest_layout_big_img_img, 4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(fragment, ttNews.thumbnail, holder.suggest_layout_big_img_img, 4);
                    }
                    RelativeLayout.LayoutParams newsBigPicLayoutParams = (RelativeLayout.LayoutParams) holder.suggest_layout_big_img_img.getLayoutParams();
                    newsBigPicLayoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
                    newsBigPicLayoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                    holder.suggest_layout_big_img_img.setLayoutParams(newsBigPicLayoutParams);

                    CommonUtils.showTimeFromNow(ttNews.newstime, holder.suggest_layout_big_img_time);
                } else if ("4".equals(ttNews.type)) {
                    //图集新闻
                    holder.suggest_layout.setVisibility(View.VISIBLE);
                    holder.suggest_layout_small_img.setVisibility(View.GONE);
                    holder.suggest_layout_big_img.setVisibility(View.VISIBLE);

                    holder.news_layout.setVisibility(View.GONE);
                    holder.gallary_layout.setVisibility(View.GONE);
                    holder.video_layout.setVisibility(View.GONE);
                    holder.fast_news_layout.setVisibility(View.GONE);
                    holder.web_view_layout.setVisibility(View.GONE);

                    holder.suggest_layout_big_img_play_tag.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_live_tag.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_time_or_user_count.setVisibility(View.GONE);
                    holder.suggest_layout_big_fast_news_icon.setVisibility(View.GONE);
                    // Gallery items reuse the count label for the number of pictures, so that
                    // label is shown and the flash icon hidden.
                    holder.suggest_layout_big_img_gallary_img_count.setVisibility(View.VISIBLE);
                    holder.suggest_layout_big_img_time.setVisibility(View.VISIBLE);
                    holder.suggest_layout_big_img_author_name.setText(ttNews.authorName);
                    holder.suggest_layout_big_img_title.setText(ttNews.title);
                    holder.suggest_layout_big_img_title.setSelected(activity.isNewsHaveRead(ttNews.id));

                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(fragment, ttNews.imgurl, holder.suggest_layout_big_img_img, 4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(fragment, ttNews.thumbnail, holder.suggest_layout_big_img_img, 4);
                    }
                    RelativeLayout.LayoutParams newsBigPicLayoutParams = (RelativeLayout.LayoutParams) holder.suggest_layout_big_img_img.getLayoutParams();
                    newsBigPicLayoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
                    newsBigPicLayoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                    holder.suggest_layout_big_img_img.setLayoutParams(newsBigPicLayoutParams);

                    CommonUtils.showTimeFromNow(ttNews.newstime, holder.suggest_layout_big_img_time);

                    // The count label is resized to 22 x 18 dp on every gallery bind because topic
                    // items resize the same label to 20 x 20 dp. Without this, a holder reused
                    // from a topic item would keep the square size.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.suggest_layout_big_img_gallary_img_count.getLayoutParams();
                    layoutParams.width = DensityUtils.dip2px(22);
                    layoutParams.height = DensityUtils.dip2px(18);
                    holder.suggest_layout_big_img_gallary_img_count.setLayoutParams(layoutParams);
                    // Appending "" forces a String argument, so the count is displayed as text; an
                    // int passed directly to setText would be taken as a string resource id.
                    holder.suggest_layout_big_img_gallary_img_count.setText(ttNews.picnum + "");
                    holder.suggest_layout_big_img_gallary_img_count.setBackgroundResource(R.mipmap.icon_home_album);
                    // Every bind of a gallery item starts a GET on picsList. The callback captures
                    // this TTNews rather than the holder, so the reply lands on the original item
                    // even if the holder is rebound meanwhile. The parsed list replaces pic_list
                    // only when it holds at least one entry; an empty or unparsable reply keeps
                    // whatever list was stored before. Nothing in this row is redrawn when the
                    // reply arrives.
                    NetworkUtils.getInstance().get(ttNews.picsList, new CustomCallback() {
                        @Override
                        public void success(Call call, String response) {
                            List<TTNews> pic_list = JsonParserUtils.getNewsListPicListDatas(response);
                            if (pic_list != null && pic_list.size() > 0) {
                                ttNews.pic_list = pic_list;
                            }
                        }

                        // An IOException leaves pic_list unchanged; no retry or message follows.
                        @Override
                        public void error(Call call, IOException e) {

                        }
                    });
                } else if ("5".equals(ttNews.type)) {
                    //视频新闻
                    holder.suggest_layout.setVisibility(View.VISIBLE);
                    holder.suggest_layout_small_img.setVisibility(View.GONE);
                    holder.suggest_layout_big_img.setVisibility(View.VISIBLE);

                    holder.news_layout.setVisibility(View.GONE);
                    holder.gallary_layout.setVisibility(View.GONE);
                    holder.video_layout.setVisibility(View.GONE);
                    holder.fast_news_layout.setVisibility(View.GONE);
                    holder.web_view_layout.setVisibility(View.GONE);

                    // Video items show the play marker and reuse the time_or_user_count label for
                    // the video duration.
                    holder.suggest_layout_big_img_play_tag.setVisibility(View.VISIBLE);
                    holder.suggest_layout_big_img_live_tag.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_time_or_user_count.setVisibility(View.VISIBLE);
                    holder.suggest_layout_big_img_gallary_img_count.setVisibility(View.GONE);
                    holder.suggest_layout_big_fast_news_icon.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_time.setVisibility(View.VISIBLE);
                    holder.suggest_layout_big_img_title.setSelected(activity.isNewsHaveRead(ttNews.id));
                    holder.suggest_layout_big_img_title.setText(ttNews.title);

                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(fragment, ttNews.imgurl, holder.suggest_layout_big_img_img, 4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(fragment, ttNews.thumbnail, holder.suggest_layout_big_img_img, 4);
                    }
                    RelativeLayout.LayoutParams newsBigPicLayoutParams = (RelativeLayout.LayoutParams) holder.suggest_layout_big_img_img.getLayoutParams();
                    newsBigPicLayoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
                    newsBigPicLayoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                    holder.suggest_layout_big_img_img.setLayoutParams(newsBigPicLayoutParams);
                    GlideUtils.loadRoundedCornersImageView(fragment, ttNews.imgurl, holder.suggest_layout_big_img_img, 4);
                    // headDuration holds minutes as a decimal string. Only the empty string skips
                    // the duration label; any other value must parse with Double.parseDouble,
                    // which throws otherwise. Example: "2.5" gives 2.5 × 60 × 1000 = 150000 ms,
                    // which getTime_Duration_HH_MM formats into the label.
                    if (!"".equals(ttNews.headDuration)) {
                        double headDuration = Double.parseDouble(ttNews.headDuration);
                        //视频长度 以毫秒为单位
                        long formatTime = (long) (headDuration * 60 * 1000);
                        DateFormedUtils.getTime_Duration_HH_MM(holder.suggest_layout_big_img_time_or_user_count, formatTime);
                    }
                    holder.suggest_layout_big_img_author_name.setText(ttNews.authorName);
                    CommonUtils.showTimeFromNow(ttNews.newstime, holder.suggest_layout_big_img_time);
                } else if ("10".equals(ttNews.type)) {
                    //直播新闻
                    holder.suggest_layout.setVisibility(View.VISIBLE);
                    holder.suggest_layout_small_img.setVisibility(View.GONE);
                    holder.suggest_layout_big_img.setVisibility(View.VISIBLE);

                    holder.news_layout.setVisibility(View.GONE);
                    holder.gallary_layout.setVisibility(View.GONE);
                    holder.video_layout.setVisibility(View.GONE);
                    holder.fast_news_layout.setVisibility(View.GONE);
                    holder.web_view_layout.setVisibility(View.GONE);

                    holder.suggest_layout_big_img_play_tag.setVisibility(View.GONE);
                    // Live items show the live marker in place of the play marker and hide the
                    // duration label, while keeping the author name and time.
                    holder.suggest_layout_big_img_author_name.setVisibility(View.VISIBLE);
                    holder.suggest_layout_big_img_live_tag.setVisibility(View.VISIBLE);
                    holder.suggest_layout_big_img_time_or_user_count.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_gallary_img_count.setVisibility(View.GONE);
                    holder.suggest_layout_big_fast_news_icon.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_time.setVisibility(View.VISIBLE);
                    holder.suggest_layout_big_img_author_name.setText(ttNews.authorName);
                    holder.suggest_layout_big_img_title.setSelected(activity.isNewsHaveRead(ttNews.id));
                    holder.suggest_layout_big_img_title.setText(ttNews.title);

                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(fragment, ttNews.imgurl, holder.suggest_layout_big_img_img, 4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(fragment, ttNews.thumbnail, holder.suggest_layout_big_img_img, 4);
                    }
                    RelativeLayout.LayoutParams newsBigPicLayoutParams = (RelativeLayout.LayoutParams) holder.suggest_layout_big_img_img.getLayoutParams();
                    newsBigPicLayoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
                    newsBigPicLayoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                    holder.suggest_layout_big_img_img.setLayoutParams(newsBigPicLayoutParams);

                    CommonUtils.showTimeFromNow(ttNews.newstime, holder.suggest_layout_big_img_time);
                } else if ("0".equals(ttNews.type)) {
                    //网页新闻
                    holder.suggest_layout.setVisibility(View.VISIBLE);
                    holder.suggest_layout_small_img.setVisibility(View.GONE);
                    holder.suggest_layout_big_img.setVisibility(View.VISIBLE);

                    holder.news_layout.setVisibility(View.GONE);
                    holder.gallary_layout.setVisibility(View.GONE);
                    holder.video_layout.setVisibility(View.GONE);
                    holder.fast_news_layout.setVisibility(View.GONE);
                    holder.web_view_layout.setVisibility(View.GONE);

                    holder.suggest_layout_big_img_play_tag.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_live_tag.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_time_or_user_count.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_gallary_img_count.setVisibility(View.GONE);
                    // Web-page items carry no publish time, so the time marker is hidden and the
                    // author field shows a fixed label instead of a name.
                    holder.suggest_layout_big_img_time.setVisibility(View.GONE);
                    holder.suggest_layout_big_fast_news_icon.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_author_name.setVisibility(View.VISIBLE);
                    holder.suggest_layout_big_img_author_name.setText("网页");
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(fragment, ttNews.imgurl, holder.suggest_layout_big_img_img, 4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(fragment, ttNews.thumbnail, holder.suggest_layout_big_img_img, 4);
                    }
                    RelativeLayout.LayoutParams newsBigPicLayoutParams = (RelativeLayout.LayoutParams) holder.suggest_layout_big_img_img.getLayoutParams();
                    newsBigPicLayoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
                    newsBigPicLayoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                    holder.suggest_layout_big_img_img.setLayoutParams(newsBigPicLayoutParams);
                    GlideUtils.loadRoundedCornersImageView(fragment, ttNews.imgurl, holder.suggest_layout_big_img_img, 4);

                    holder.suggest_layout_big_img_title.setText(ttNews.title);
                } else if ("3".equals(ttNews.type)) {
                    //专题新闻
                    holder.suggest_layout.setVisibility(View.VISIBLE);
                    holder.suggest_layout_small_img.setVisibility(View.GONE);
                    holder.suggest_layout_big_img.setVisibility(View.VISIBLE);

                    holder.news_layout.setVisibility(View.GONE);
                    holder.gallary_layout.setVisibility(View.GONE);
                    holder.video_layout.setVisibility(View.GONE);
                    holder.fast_news_layout.setVisibility(View.GONE);
                    holder.web_view_layout.setVisibility(View.GONE);

                    holder.suggest_layout_big_img_play_tag.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_live_tag.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_time_or_user_count.setVisibility(View.GONE);
                    // Topic items reuse the picture-count label as a 20 x 20 dp icon holder. Its
                    // text is cleared and the topic drawable is set as its background, and gallery
                    // binds later size it back to 22 x 18 dp.
                    holder.suggest_layout_big_img_gallary_img_count.setVisibility(View.VISIBLE);
                    holder.suggest_layout_big_img_time.setVisibility(View.GONE);
                    holder.suggest_layout_big_fast_news_icon.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_author_name.setVisibility(View.VISIBLE);
                    holder.suggest_layout_big_img_author_name.setText("专题");
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.suggest_layout_big_img_gallary_img_count.getLayoutParams();
                    layoutParams.width = DensityUtils.dip2px(20);
                    layoutParams.height = DensityUtils.dip2px(20);
                    holder.suggest_layout_big_img_gallary_img_count.setLayoutParams(layoutParams);
                    holder.suggest_layout_big_img_gallary_img_count.setBackgroundResource(R.mipmap.icon_home_zhuanti);
                    holder.suggest_layout_big_img_gallary_img_count.setText("");
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(fragment, ttNews.imgurl, holder.suggest_layout_big_img_img, 4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(fragment, ttNews.thumbnail, holder.suggest_layout_big_img_img, 4);
                    }
                    RelativeLayout.LayoutParams newsBigPicLayoutParams = (RelativeLayout.LayoutParams) holder.suggest_layout_big_img_img.getLayoutParams();
                    newsBigPicLayoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
                    newsBigPicLayoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                    holder.suggest_layout_big_img_img.setLayoutParams(newsBigPicLayoutParams);
                    GlideUtils.loadRoundedCornersImageView(fragment, ttNews.imgurl, holder.suggest_layout_big_img_img, 4);

                    holder.suggest_layout_big_img_title.setText(ttNews.title);
                } else if ("7".equals(ttNews.type)) {
                    //专题新闻
                    holder.suggest_layout.setVisibility(View.VISIBLE);
                    // Type 7 is bound like type 3, except that its picture skips the Wi-Fi check
                    // and loads imgurl in both of its load calls.
                    holder.suggest_layout_small_img.setVisibility(View.GONE);
                    holder.suggest_layout_big_img.setVisibility(View.VISIBLE);

                    holder.news_layout.setVisibility(View.GONE);
                    holder.gallary_layout.setVisibility(View.GONE);
                    holder.video_layout.setVisibility(View.GONE);
                    holder.fast_news_layout.setVisibility(View.GONE);
                    holder.web_view_layout.setVisibility(View.GONE);

                    holder.suggest_layout_big_img_play_tag.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_live_tag.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_time_or_user_count.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_gallary_img_count.setVisibility(View.VISIBLE);
                    holder.suggest_layout_big_img_time.setVisibility(View.GONE);
                    holder.suggest_layout_big_fast_news_icon.setVisibility(View.GONE);
                    holder.suggest_layout_big_img_author_name.setVisibility(View.VISIBLE);
                    holder.suggest_layout_big_img_author_name.setText("专题");
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.suggest_layout_big_img_gallary_img_count.getLayoutParams();
                    layoutParams.width = DensityUtils.dip2px(20);
                    layoutParams.height = DensityUtils.dip2px(20);
                    holder.suggest_layout_big_img_gallary_img_count.setLayoutParams(layoutParams);
                    holder.suggest_layout_big_img_gallary_img_count.setBackgroundResource(R.mipmap.icon_home_zhuanti);
                    holder.suggest_layout_big_img_gallary_img_count.setText("");
                    GlideUtils.loadRoundedCornersImageView(fragment, ttNews.imgurl, holder.suggest_layout_big_img_img, 4);
                    RelativeLayout.LayoutParams newsBigPicLayoutParams = (RelativeLayout.LayoutParams) holder.suggest_layout_big_img_img.getLayoutParams();
                    newsBigPicLayoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
                    newsBigPicLayoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                    holder.suggest_layout_big_img_img.setLayoutParams(newsBigPicLayoutParams);
                    GlideUtils.loadRoundedCornersImageView(fragment, ttNews.imgurl, holder.suggest_layout_big_img_img, 4);

                    holder.suggest_layout_big_img_title.setText(ttNews.title);
                }
            } else {
                //小图
                holder.suggest_layout.setVisibility(View.VISIBLE);
                // Promoted items whose imgType is not 2 use the small card. The play icon is
                // hidden up front, and only video items turn it back on further down.
                holder.suggest_layout_small_img.setVisibility(View.VISIBLE);
                holder.suggest_layout_big_img.setVisibility(View.GONE);

                holder.news_layout.setVisibility(View.GONE);
                holder.gallary_layout.setVisibility(View.GONE);
                holder.video_layout.setVisibility(View.GONE);
                holder.fast_news_layout.setVisibility(View.GONE);
                holder.iv_play.setVisibility(View.GONE);
                holder.web_view_layout.setVisibility(View.GONE);

                if ("1".equals(ttNews.type)) {
                    //快讯新闻
                    if (ttNews.img != null && ttNews.img.size() > 0) {
                        GlideUtils.loadRoundedCornersImageView(fragment, ttNews.img.get(0).thumbnail, holder.suggest_img, 4);
                    } else {
                        holder.suggest_img.setImageResource(R.mipmap.loding_img_2_1);
                    }
                    holder.suggest_title.setSelected(activity.isNewsHaveRead(ttNews.id));
                    // Flash items show shorttitle; every other small promoted type shows the full
                    // title.
                    holder.suggest_title.setText(ttNews.shorttitle);
                    holder.suggest_type.setVisibility(View.GONE);
                    holder.suggest_author.setVisibility(View.VISIBLE);
                    holder.suggest_author.setText(ttNews.authorName);
                    holder.suggest_time.setVisibility(View.VISIBLE);
                    // The small flash icon is made visible only here; each of the other small
                    // branches hides it.
                    holder.suggest_layout_small_fast_news_icon.setVisibility(View.VISIBLE);
                    CommonUtils.showTimeFromNow(ttNews.newstime, holder.suggest_time);
                } else if ("0".equals(ttNews.type)) {
                    //网页新闻
                    GlideUtils.loadRoundedCornersImageView(fragment, ttNews.imgurl, holder.suggest_img, 4);
                    holder.suggest_title.setText(ttNews.title);
                    holder.suggest_time.setVisibility(View.VISIBLE);
                    holder.suggest_time.setText("网页");
                    holder.suggest_type.setVisibility(View.GONE);
                    holder.suggest_author.setVisibility(View.GONE);
                    holder.suggest_layout_small_fast_news_icon.setVisibility(View.GONE);
                } else if ("3".equals(ttNews.type)) {
                    //专题新闻
                    GlideUtils.loadRoundedCornersImageView(fragment, ttNews.imgurl, holder.suggest_img, 4);
                    holder.suggest_title.setText(ttNews.title);
                    holder.suggest_time.setVisibility(View.VISIBLE);
                    holder.suggest_time.setText("专题");
                    holder.suggest_author.setVisibility(View.GONE);
                    holder.suggest_type.setVisibility(View.VISIBLE);
                    holder.suggest_type.setBackgroundResource(R.mipmap.icon_home_zhuanti);
                    holder.suggest_type.setText("");
                    setWidthAndHeight(holder.suggest_type);
                    holder.suggest_layout_small_fast_news_icon.setVisibility(View.GONE);
                } else if ("7".equals(ttNews.type)) {
                    //专题新闻
                    GlideUtils.loadRoundedCornersImageView(fragment, ttNews.imgurl, holder.suggest_img, 4);
                    holder.suggest_title.setText(ttNews.title);
                    holder.suggest_time.setVisibility(View.VISIBLE);
                    holder.suggest_time.setText("专题");
                    holder.suggest_type.setVisibility(View.VISIBLE);
                    holder.suggest_author.setVisibility(View.GONE);
                    holder.suggest_type.setBackgroundResource(R.mipmap.icon_home_zhuanti);
                    holder.suggest_type.setText("");
                    setWidthAndHeight(holder.suggest_type);
                    holder.suggest_layout_small_fast_news_icon.setVisibility(View.GONE);
                } else {
                    // The remaining types share the thumbnail, read state, title and relative
                    // time. The nested checks then set only the type and author labels, and a type
                    // outside 2, 4, 5 and 10 leaves those two labels as the holder last had them.
                    GlideUtils.loadRoundedCornersImageView(fragment, ttNews.thumbnail, holder.suggest_img, 4);
                    holder.suggest_title.setSelected(activity.isNewsHaveRead(ttNews.id));
                    holder.suggest_title.setText(ttNews.title);
                    holder.suggest_time.setVisibility(View.VISIBLE);
                    CommonUtils.showTimeFromNow(ttNews.newstime, holder.suggest_time);
                    holder.suggest_layout_small_fast_news_icon.setVisibility(View.GONE);
                    if ("2".equals(ttNews.type)) {
                        //普通新闻
                        holder.suggest_type.setVisibility(View.GONE);
                        holder.suggest_author.setVisibility(View.VISIBLE);
                        holder.suggest_author.setText(ttNews.authorName);
                    } else if ("4".equals(ttNews.type)) {
                        //图集新闻
                        holder.suggest_type.setVisibility(View.VISIBLE);
                        // The type label is sized to 22 x 18 dp, undoing the 20 x 20 dp that
                        // topic, video and live items give it.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.suggest_type.getLayoutParams();
                        layoutParams.width = DensityUtils.dip2px(22);
                        layoutParams.height = DensityUtils.dip2px(18);
                        holder.suggest_type.setLayoutParams(layoutParams);
                        holder.suggest_type.setText(ttNews.picnum + "");
                        holder.suggest_type.setBackgroundResource(R.mipmap.icon_home_album);
                        holder.suggest_author.setVisibility(View.VISIBLE);
                        holder.suggest_author.setText(ttNews.authorName);

                        // Same background fetch as the promoted large gallery card: a non-empty
                        // parsed reply replaces pic_list on this item, and errors are dropped.
                        NetworkUtils.getInstance().get(ttNews.picsList, new CustomCallback() {
                            @Override
                            public void success(Call call, String response) {
                                List<TTNews> pic_list = JsonParserUtils.getNewsListPicListDatas(response);
                                if (pic_list != null && pic_list.size() > 0) {
                                    ttNews.pic_list = pic_list;
                                }
                            }

                            @Override
                            public void error(Call call, IOException e) {

                            }
                        });
                    } else if ("5".equals(ttNews.type)) {
                        //视频新闻
                        holder.suggest_type.setVisibility(View.GONE);
                        // Video items hide the type label and show the play icon over the
                        // thumbnail. The label is still cleared and set to 20 x 20 dp even though
                        // it is hidden.
                        holder.iv_play.setVisibility(View.VISIBLE);
                        holder.suggest_type.setText("");
                        setWidthAndHeight(holder.suggest_type);
                        holder.suggest_author.setVisibility(View.VISIBLE);
                        holder.suggest_author.setText(ttNews.authorName);
                    } else if ("10".equals(ttNews.type)) {
                        //直播新闻
                        holder.suggest_type.setVisibility(View.VISIBLE);
                        // Live items use the live drawable as the label background, with no text.
                        holder.suggest_type.setBackgroundResource(R.mipmap.icon_home_live);
                        holder.suggest_type.setText("");
                        setWidthAndHeight(holder.suggest_type);
                        holder.suggest_author.setVisibility(View.VISIBLE);
                        holder.suggest_author.setText(ttNews.authorName);
                    }
                }
            }
        } else {

            // Items without suggest_type use the regular sections, and each listed type makes only
            // its own top-level section visible.
            if ("1".equals(ttNews.type)) {
                //快讯新闻
                holder.suggest_layout.setVisibility(View.GONE);
                holder.news_layout.setVisibility(View.GONE);
                holder.gallary_layout.setVisibility(View.GONE);
                holder.video_layout.setVisibility(View.GONE);
                holder.web_view_layout.setVisibility(View.GONE);
                holder.fast_news_layout.setVisibility(View.VISIBLE);

                // imgType 0 selects the text-only flash layout and imgType 1 the layout with a
                // thumbnail. Any other value leaves both sub-layouts as they were.
                if (ttNews.imgType == 0) {
                    holder.fast_news_layout_1.setVisibility(View.VISIBLE);
                    holder.fast_news_layout_2.setVisibility(View.GONE);
                    // Both flash variants show shorttitle and carry the read flag on their own
                    // title view.
                    holder.fast_news_title_1.setSelected(activity.isNewsHaveRead(ttNews.id));
                    holder.fast_news_title_1.setText(ttNews.shorttitle);
                    holder.fast_news_author_1.setText(ttNews.authorName);
                    CommonUtils.showTimeFromNow(ttNews.newstime, holder.fast_news_time_1);
                } else if (ttNews.imgType == 1) {
                    holder.fast_news_layout_1.setVisibility(View.GONE);
                    holder.fast_news_layout_2.setVisibility(View.VISIBLE);

                    holder.fast_news_title_2.setSelected(activity.isNewsHaveRead(ttNews.id));
                    holder.fast_news_title_2.setText(ttNews.shorttitle);
                    holder.fast_news_author_2.setText(ttNews.authorName);
                    CommonUtils.showTimeFromNow(ttNews.newstime, holder.fast_news_time_2);

                    // The thumbnail comes from the first img entry. A null or empty list shows the
                    // loading placeholder so no stale picture remains.
                    if (ttNews.img != null && ttNews.img.size() > 0) {
                        GlideUtils.loadRoundedCornersImageView(fragment, ttNews.img.get(0).thumbnail, holder.fast_news_img, 4);
                    } else {
                        holder.fast_news_img.setImageResource(R.mipmap.loding_img_2_1);
                    }
                }
            } else if ("2".equals(ttNews.type)) {
                //普通新闻
                holder.suggest_layout.setVisibility(View.GONE);
                holder.news_layout.setVisibility(View.VISIBLE);
                holder.gallary_layout.setVisibility(View.GONE);
                holder.video_layout.setVisibility(View.GONE);
                holder.fast_news_layout.setVisibility(View.GONE);
                holder.web_view_layout.setVisibility(View.GONE);

                // imgType 0 is a single-thumbnail card, 1 a row of three pictures, and 2 a
                // full-width picture with an author avatar. Other values change nothing inside
                // news_layout.
                if (ttNews.imgType == 0) {
                    holder.layout_news_small.setVisibility(View.VISIBLE);
                    holder.layout_news_three.setVisibility(View.GONE);
                    holder.layout_news_big.setVisibility(View.GONE);

                    // The small card loads the thumbnail whatever the connection.
                    GlideUtils.loadRoundedCornersImageView(fragment, ttNews.thumbnail, holder.news_small_img, 4);
                    holder.news_small_title.setSelected(activity.isNewsHaveRead(ttNews.id));
                    holder.news_small_title.setText(ttNews.title);
                    holder.news_small_author.setText(ttNews.authorName);
                    CommonUtils.showTimeFromNow(ttNews.newstime, holder.news_small_time);
                } else if (ttNews.imgType == 1) {
                    holder.layout_news_small.setVisibility(View.GONE);
                    holder.layout_news_three.setVisibility(View.VISIBLE);
                    holder.layout_news_big.setVisibility(View.GONE);

                    holder.news_three_title.setSelected(activity.isNewsHaveRead(ttNews.id));
                    holder.news_three_title.setText(ttNews.title);
                    holder.news_three_author.setText(ttNews.authorName);
                    CommonUtils.showTimeFromNow(ttNews.newstime, holder.news_three_time);
                    // Each picture takes a third of the screen width minus 34 dp, and its height
                    // is 65% of its width. The 34 dp is the 30 dp used for the full-width cards
                    // plus the 2 dp margin on each side of the middle picture. With a 1080 px
                    // screen and dip2px(34) returning 102 px, each picture is 978 / 3 = 326 px
                    // wide and (int)(326 × 0.65) = 211 px high.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.news_three_img_1.getLayoutParams();
                    int picWidth = (AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(34)) / 3;
                    int picHeight = (int) (picWidth * 0.65);
                    layoutParams.width = picWidth;
                    layoutParams.height = picHeight;
                    // The first and third pictures receive the same LayoutParams instance, so they
                    // share one size. The middle picture gets its own params object because it
                    // also carries margins.
                    holder.news_three_img_1.setLayoutParams(layoutParams);
                    holder.news_three_img_3.setLayoutParams(layoutParams);
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) holder.news_three_img_2.getLayoutParams();
                    layoutParams2.leftMargin = DensityUtils.dip2px(2);
                    layoutParams2.rightMargin = DensityUtils.dip2px(2);
                    layoutParams2.width = picWidth;
                    layoutParams2.height = picHeight;
                    holder.news_three_img_2.setLayoutParams(layoutParams2);

                    // isGallary false sends the img entries to the three news picture views, as
                    // thumbnails only.
                    addPicImage(ttNews, holder, false);
                } else if (ttNews.imgType == 2) {
                    holder.layout_news_small.setVisibility(View.GONE);
                    holder.layout_news_three.setVisibility(View.GONE);
                    holder.layout_news_big.setVisibility(View.VISIBLE);
                    // The author avatar uses a corner radius of 17 dp converted to pixels, unlike
                    // the fixed 4 passed for content pictures.
                    GlideUtils.loadRoundedCornersImageView(fragment, ttNews.authorHeadImage, holder.news_big_author_img, DensityUtils.dip2px(17));
                    holder.news_big_author_txt.setText(ttNews.authorName);
                    CommonUtils.showTimeFromNow(ttNews.newstime, holder.news_big_time);
                    holder.news_big_title.setSelected(activity.isNewsHaveRead(ttNews.id));
                    holder.news_big_title.setText(ttNews.title);
                    // Same Wi-Fi rule and 1.78:1 full-width sizing as the promoted large cards.
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(fragment, ttNews.imgurl, holder.news_big_img, 4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(fragment, ttNews.thumbnail, holder.news_big_img, 4);
                    }
                    RelativeLayout.LayoutParams newsBigPicLayoutParams = (RelativeLayout.LayoutParams) holder.news_big_img.getLayoutParams();
                    newsBigPicLayoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
                    newsBigPicLayoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                    holder.news_big_img.setLayoutParams(newsBigPicLayoutParams);
                }
            } else if ("4".equals(ttNews.type)) {
                //图集新闻
                holder.suggest_layout.setVisibility(View.GONE);
                holder.news_layout.setVisibility(View.GONE);
                holder.gallary_layout.setVisibility(View.VISIBLE);
                holder.video_layout.setVisibility(View.GONE);
                holder.fast_news_layout.setVisibility(View.GONE);
                holder.web_view_layout.setVisibility(View.GONE);

                holder.gallary_title.setSelected(activity.isNewsHaveRead(ttNews.id));
                holder.gallary_title.setText(ttNews.title);
                holder.gallary_author_name.setText(ttNews.authorName);
                CommonUtils.showTimeFromNow(ttNews.newstime, holder.gallary_img_time);

                // The count label is sized to 22 x 18 dp and shows picnum as text.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.gallary_img_count.getLayoutParams();
                layoutParams.width = DensityUtils.dip2px(22);
                layoutParams.height = DensityUtils.dip2px(18);
                holder.gallary_img_count.setLayoutParams(layoutParams);
                holder.gallary_img_count.setText(ttNews.picnum + "");
                // isGallary true sends the pictures to the gallery views, where only the first
                // picture follows the Wi-Fi rule.
                addPicImage(ttNews, holder, true);

                // The promoted tag on the gallery card is hidden, since this branch handles only
                // items without suggest_type.
                holder.gallary_suggest_tag.setVisibility(View.GONE);
                // Same background picture-list fetch as for promoted gallery items: a non-empty
                // reply replaces pic_list, and failures are ignored.
                NetworkUtils.getInstance().get(ttNews.picsList, new CustomCallback() {
                    @Override
                    public void success(Call call, String response) {
                        List<TTNews> pic_list = JsonParserUtils.getNewsListPicListDatas(response);
                        if (pic_list != null && pic_list.size() > 0) {
                            ttNews.pic_list = pic_list;
                        }
                    }

                    @Override
                    public void error(Call call, IOException e) {

                    }
                });
            } else if ("5".equals(ttNews.type)) {
                //视频新闻
                holder.suggest_layout.setVisibility(View.GONE);
                holder.news_layout.setVisibility(View.GONE);
                holder.gallary_layout.setVisibility(View.GONE);
                holder.gallary_layout.setVisibility(View.GONE);
                holder.video_layout.setVisibility(View.VISIBLE);
                holder.fast_news_layout.setVisibility(View.GONE);
                holder.web_view_layout.setVisibility(View.GONE);

                // imgType 0 shows the small video card. Any other value shows the large one.
                if (ttNews.imgType == 0) {
                    holder.video_layout_big.setVisibility(View.GONE);
                    holder.video_layout_small.setVisibility(View.VISIBLE);

                    holder.video_layout_small_title.setSelected(activity.isNewsHaveRead(ttNews.id));
                    holder.video_layout_small_title.setText(ttNews.title);
                    // The small video card loads the thumbnail whatever the connection.
                    GlideUtils.loadRoundedCornersImageView(fragment, ttNews.thumbnail, holder.video_layout_small_video_img, 4);
                    holder.video_layout_small_author_name.setText(ttNews.authorName);
                    CommonUtils.showTimeFromNow(ttNews.newstime, holder.video_layout_small_tv_publish_time);
                } else {
                    holder.video_layout_big.setVisibility(View.VISIBLE);
                    holder.video_layout_small.setVisibility(View.GONE);

                    // The large video card shows the play icon and hides the live marker, because
                    // live items share this card and set both the other way round.
                    holder.video_layout_play_img.setVisibility(View.VISIBLE);
                    holder.video_layout_author_name.setVisibility(View.VISIBLE);
                    holder.video_layout_live_tag.setVisibility(View.GONE);
                    holder.video_title.setSelected(activity.isNewsHaveRead(ttNews.id));
                    holder.video_title.setText(ttNews.title);
                    holder.video_layout_time_or_user_count.setVisibility(View.VISIBLE);
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(fragment, ttNews.imgurl, holder.video_layout_img, 4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(fragment, ttNews.thumbnail, holder.video_layout_img, 4);
                    }
                    RelativeLayout.LayoutParams newsBigPicLayoutParams = (RelativeLayout.LayoutParams) holder.video_layout_img.getLayoutParams();
                    newsBigPicLayoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
                    newsBigPicLayoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                    holder.video_layout_img.setLayoutParams(newsBigPicLayoutParams);
                    GlideUtils.loadRoundedCornersImageView(fragment, ttNews.imgurl, holder.video_layout_img, 4);
                    // Same minutes-to-milliseconds duration rule as the promoted video card; an
                    // empty headDuration leaves the label untouched.
                    if (!"".equals(ttNews.headDuration)) {
                        double headDuration = Double.parseDouble(ttNews.headDuration);
                        //视频长度 以毫秒为单位
                        long formatTime = (long) (headDuration * 60 * 1000);
                        DateFormedUtils.getTime_Duration_HH_MM(holder.video_layout_time_or_user_count, formatTime);
                    }
                    holder.video_layout_author_name.setText(ttNews.authorName);
                    CommonUtils.showTimeFromNow(ttNews.newstime, holder.video_layout_time);
                }
            } else if ("10".equals(ttNews.type)) {
                //直播新闻
                holder.suggest_layout.setVisibility(View.GONE);
                holder.news_layout.setVisibility(View.GONE);
                holder.gallary_layout.setVisibility(View.GONE);
                holder.video_layout.setVisibility(View.VISIBLE);
                holder.fast_news_layout.setVisibility(View.GONE);
                holder.web_view_layout.setVisibility(View.GONE);
                holder.video_layout_big.setVisibility(View.VISIBLE);
                holder.video_layout_small.setVisibility(View.GONE);

                holder.video_layout_play_img.setVisibility(View.GONE);
                holder.video_layout_author_name.setVisibility(View.VISIBLE);
                holder.video_layout_live_tag.setVisibility(View.VISIBLE);
                holder.video_title.setSelected(activity.isNewsHaveRead(ttNews.id));
                holder.video_title.setText(ttNews.title);
                holder.video_layout_time_or_user_count.setVisibility(View.GONE);
                holder.video_layout_author_name.setText(ttNews.authorName);
                CommonUtils.showTimeFromNow(ttNews.newstime, holder.video_layout_time);
                if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                    GlideUtils.loadRoundedCornersImageView(fragment, ttNews.imgurl, holder.video_layout_img, 4);
                } else {
                    GlideUtils.loadRoundedCornersImageView(fragment, ttNews.thumbnail, holder.video_layout_img, 4);
                }
                RelativeLayout.LayoutParams newsBigPicLayoutParams = (RelativeLayout.LayoutParams) holder.video_layout_img.getLayoutParams();
                newsBigPicLayoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
                newsBigPicLayoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                holder.video_layout_img.setLayoutParams(newsBigPicLayoutParams);
            } else if ("20".equals(ttNews.type)) {
                //H5新闻
                holder.suggest_layout.setVisibility(View.GONE);
                holder.news_layout.setVisibility(View.GONE);
                holder.gallary_layout.setVisibility(View.GONE);
                holder.video_layout.setVisibility(View.GONE);
                holder.fast_news_layout.setVisibility(View.GONE);
                holder.web_view_layout.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams newsBigPicLayoutParams = (RelativeLayout.LayoutParams) holder.web_view_layout.getLayoutParams();
                newsBigPicLayoutParams.width = AutoUtils.getScreenWidth(activity);
                newsBigPicLayoutParams.height = (int) (double) (AutoUtils.getScreenWidth(activity) * ttNews.height / ttNews.width);
                holder.web_view_layout.setLayoutParams(newsBigPicLayoutParams);
                // A new listener is attached on each bind so that it carries this row's position.
                // That position is the one from the last bind and does not change if items move
                // without a rebind.
                holder.web_view.setMyWebViewListener(new NeewHeadlineWebviewSimpleLisitener(activity, position));
                // The url is loaded again on every bind, including a rebind of the same item.
                holder.web_view.loadUrl(ttNews.url);
            }
        }
    }

    /**
     * Sizes the label to 20 x 20 dp. Its parent must be a RelativeLayout because the LayoutParams
     * are cast to that type, and setLayoutParams makes the new size take effect on the next layout
     * pass.
     */
    public void setWidthAndHeight(TextView viewById) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewById.getLayoutParams();
        layoutParams.width = DensityUtils.dip2px(20);
        layoutParams.height = DensityUtils.dip2px(20);
        viewById.setLayoutParams(layoutParams);
    }

    /**
     * Fills up to three pictures from ttNews.img into either the gallery views or the
     * three-picture news views. All six views are first reset to the loading placeholder, so slots
     * past the list size show the placeholder rather than a recycled picture. Example: two entries
     * fill slots 1 and 2 and leave slot 3 on the placeholder. With a null or empty list the method
     * returns before touching any view.
     */
    private void addPicImage(TTNews ttNews, ContentViewHolder holder, boolean isGallary) {
        if (ttNews.img != null && ttNews.img.size() > 0) {
            holder.gallary_img_1.setImageResource(R.mipmap.loding_img_2_1);
            holder.gallary_img_2.setImageResource(R.mipmap.loding_img_2_1);
            holder.gallary_img_3.setImageResource(R.mipmap.loding_img_2_1);

            holder.news_three_img_1.setImageResource(R.mipmap.loding_img_2_1);
            holder.news_three_img_2.setImageResource(R.mipmap.loding_img_2_1);
            holder.news_three_img_3.setImageResource(R.mipmap.loding_img_2_1);

            // The loop bound is min(size, 3), so entries past the third are never shown.
            for (int i = 0; i < (ttNews.img.size() > 3 ? 3 : ttNews.img.size()); i++) {
                ImageView imageView;
                if (isGallary) {
                    if (i == 0) {
                        imageView = holder.gallary_img_1;
                    } else if (i == 1) {
                        imageView = holder.gallary_img_2;
                    } else {
                        imageView = holder.gallary_img_3;
                    }
                    // Only the first gallery picture follows the Wi-Fi rule; the second and third
                    // load thumbnails on any connection.
                    if (i == 0) {
                        if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                            GlideUtils.loadRoundedCornersImageView(activity, ttNews.img.get(i).imgurl, imageView, 4);
                        } else {
                            GlideUtils.loadRoundedCornersImageView(activity, ttNews.img.get(i).thumbnail, imageView, 4);
                        }
                    } else {
                        GlideUtils.loadRoundedCornersImageView(activity, ttNews.img.get(i).thumbnail, imageView, 4);
                    }
                } else {
                    // The news three-picture views take thumbnails only, whatever the connection.
                    if (i == 0) {
                        imageView = holder.news_three_img_1;
                    } else if (i == 1) {
                        imageView = holder.news_three_img_2;
                    } else {
                        imageView = holder.news_three_img_3;
                    }
                    GlideUtils.loadRoundedCornersImageView(activity, ttNews.img.get(i).thumbnail, imageView, 4);
                }
            }
        }
    }

    /**
     * Nothing is bound into header rows by this adapter.
     */
    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int headerPosition) {

    }

    /**
     * Nothing is bound into footer rows by this adapter.
     */
    @Override
    protected void onBindFooterViewHolder(BottomViewHolder holder, int footerPosition) {

    }

    /**
     * Gives the header type parameter of CustomRecyclerAdapter a concrete class without adding any
     * fields.
     */
    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {

        public HeaderViewHolder(View headerView) {
            super(headerView);
        }
    }

    /**
     * Gives the footer type parameter a concrete class on top of the base BottomViewHolder.
     */
    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {
        public FooterViewHolder(View footerView) {
            super(footerView);
        }
    }

    /**
     * Holds every view of the shared row layout, grouped by section in field order. One holder
     * serves every card style, and binding decides which groups are visible and what they show.
     */
    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {

        //顶部推荐新闻
        RelativeLayout suggest_layout;
        //小图
        RelativeLayout suggest_layout_small_img;
        TextView suggest_title;//新闻标题
        TextView suggest_time;//发表日期
        ImageView suggest_img;//新闻图片
        TextView suggest_type;//专辑数量
        TextView suggest_author;//作者名称
        ImageView iv_play;//播放标志
        /**
         * Flash marker on the small promoted card, made visible only for flash items.
         */
        ImageView suggest_layout_small_fast_news_icon;
        //大图
        RelativeLayout suggest_layout_big_img;
        ImageView suggest_layout_big_img_img;//新闻图片
        TextView suggest_layout_big_img_title;//新闻标题
        TextView suggest_layout_big_img_time;//发表日期
        TextView suggest_layout_big_img_author_name;//作者姓名
        TextView suggest_layout_big_img_time_or_user_count;//观看数量或者视频时间
        TextView suggest_layout_big_img_gallary_img_count;//图集图片数量
        ImageView suggest_layout_big_img_play_tag;//视频标签
        ImageView suggest_layout_big_img_live_tag;//直播标签
        ImageView suggest_layout_big_img_suggest_tag;//推荐标签
        ImageView suggest_layout_big_fast_news_icon;//快讯标签

        //新闻布局
        RelativeLayout news_layout;
        //新闻可以显示几个样式
        //一
        RelativeLayout layout_news_small;
        TextView news_small_time;
        TextView news_small_title;
        TextView news_small_author;
        ImageView news_small_img;
        //二
        RelativeLayout layout_news_three;
        LinearLayout news_three_img;
        TextView news_three_title;
        TextView news_three_author;
        TextView news_three_time;
        ImageView news_three_img_1;
        ImageView news_three_img_2;
        ImageView news_three_img_3;
        //三
        RelativeLayout layout_news_big;
        ImageView news_big_author_img;
        TextView news_big_author_txt;
        TextView news_big_time;
        TextView news_big_title;
        ImageView news_big_img;
        //图集布局
        RelativeLayout gallary_layout;
        TextView gallary_title;
        ImageView gallary_img_1;
        ImageView gallary_img_2;
        ImageView gallary_img_3;
        TextView gallary_img_count;
        TextView gallary_author_name;
        TextView gallary_img_time;
        ImageView gallary_suggest_tag;
        ImageView iv_play_normal;
        //视频布局
        LinearLayout video_layout;
        //视频大图
        LinearLayout video_layout_big;
        ImageView video_layout_img;
        ImageView video_layout_play_img;
        ImageView video_layout_live_tag;
        TextView video_layout_author_name;
        TextView video_layout_time;
        TextView video_layout_time_or_user_count;
        TextView video_title;
        //视频小图
        RelativeLayout video_layout_small;
        TextView video_layout_small_tv_publish_time;
        ImageView video_layout_small_video_img;
        TextView video_layout_small_author_name;
        TextView video_layout_small_title;
        //快讯布局
        RelativeLayout fast_news_layout;
        /**
         * Text-only and with-thumbnail variants of the flash card, chosen by imgType 0 and 1
         * respectively.
         */
        RelativeLayout fast_news_layout_1;
        RelativeLayout fast_news_layout_2;
        TextView fast_news_title_1;
        TextView fast_news_time_1;
        TextView fast_news_author_1;
        TextView fast_news_title_2;
        TextView fast_news_time_2;
        TextView fast_news_author_2;
        ImageView fast_news_img;
        /**
         * Embedded page view shown only for H5 rows; it is configured once per holder in the
         * constructor below.
         */
        MyWebView web_view;
        //H5布局
        RelativeLayout web_view_layout;

        /**
         * No view field is assigned in this class, so the fields must already be set when
         * super(itemView) returns, or the calls below throw NullPointerException. The WebView
         * client and the JavaScript bridge are installed once per holder, not once per bind, so
         * every page later loaded into this holder reaches the same bridge object.
         */
        public ContentViewHolder(View itemView) {
            super(itemView);
            web_view.setWebViewClient(new CustomAllowSchemWebViewClient());
            // Scripts in the loaded page see the bridge as window.Android. Only methods marked
            // @JavascriptInterface, here requestEvent, can be called from script.
            web_view.addJavascriptInterface(new JsCallback(), "Android");
        }

        /**
         * 接收WebView事件管理事件
         */
        class JsCallback {
            /**
             * A page passes "true" while it handles a touch gesture, so the list's parent views
             * stop intercepting it, and "false" to let the list scroll again. Boolean.parseBoolean
             * yields true only for "true" in any letter case; null or any other text yields false.
             */
            @JavascriptInterface
            public void requestEvent(String isDispatchEvent) {
                boolean dispatchEvent = Boolean.parseBoolean(isDispatchEvent);
                web_view.requestDisallowInterceptTouchEvent(dispatchEvent);
            }
        }
    }

    /**
     * Implemented by the host to learn which row's H5 page asked for native navigation. click runs
     * before that navigation starts.
     */
    public interface WebviewClickCallback {
        void click(int position);
    }


    /**
     * Maps each page request from MyWebView to an app screen through IntentUtils, always passing
     * the adapter's MainActivity. position is fixed at construction to the row being bound.
     */
    class NeewHeadlineWebviewSimpleLisitener extends MyWebViewSimpleLisitener {
        private final int position;

        public NeewHeadlineWebviewSimpleLisitener(Activity activity, int position) {
            super(activity);
            this.position = position;
        }

        /**
         * Opens a page with its title, id and ad url; the trailing false is passed to IntentUtils
         * unchanged.
         */
        @Override
        public void opemWebView(String url, String title, String id, String adUrl) {
            IntentUtils.openWebView(NewHeadlinesAdapter.this.activity, url, title, id, adUrl, false);
        }

        @Override
        public void opemWebView(String url) {
            // Single-url form of the page opener, with the same trailing false.
            IntentUtils.openWebView(NewHeadlinesAdapter.this.activity, url, false);
        }

        @Override
        public void openVip() {
            IntentUtils.openVipActivity(NewHeadlinesAdapter.this.activity);
        }

        /**
         * First notifies the registered callback with this row's position. Then it parses data
         * into a TTNews with parseNaiveData and hands it to IntentUtils.intent, which starts the
         * matching screen. With no callback registered the notification is skipped, but parsing
         * and navigation still run.
         */
        @Override
        public void gotoNative(String data) {
            if (webviewClickCallback != null){
                webviewClickCallback.click(position);
            }
            TTNews news = JsonParserUtils.parseNaiveData(data);
            IntentUtils.intent(NewHeadlinesAdapter.this.activity, news);
        }

        @Override
        public void login() {
            // Starts the register/login screen through MainActivity's startActivity overload that
            // takes a Class.
            NewHeadlinesAdapter.this.activity.startActivity(RegisterOrLoginActivity.class);
        }

        @Override
        public void openMyLocalPress() {
            // Opens the offline PDF screen from the page.
            IntentUtils.openPdfOffline(NewHeadlinesAdapter.this.activity);
        }

        @Override
        public void openBuyTB() {
            // Opens the purchase screen from the page.
            IntentUtils.openBuyT(NewHeadlinesAdapter.this.activity);
        }

        @Override
        public void authorPage(String authorId) {
            // Opens the author page for the id sent by the page.
            IntentUtils.openEditorInfo(NewHeadlinesAdapter.this.activity, authorId);
        }

        /**
         * Left empty, so refresh requests from the page cause no action for rows of this list.
         */
        @Override
        public void refreshWeb(WebView view) {

        }
    }
}
