/*
 * Binds a list of TTNews items to feed rows built from four layouts: fast news, ordinary news,
 * picture galleries, and one layout shared by video and live items. getItemViewType maps each
 * item's type string to a view-type number. onCreateViewHolder inflates the layout and holder for
 * that number, and onBindViewHolder recomputes the number and hands the holder to one add…Data
 * method. That method picks a sub-layout from imgType and suggest_type, and because holders are
 * reused it sets the visibility of the sub-layouts it chooses between on each bind. Gallery items
 * with no image list fetch it over the network and store it on the item.
 */
package com.velvoto.titan.adapter.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.JsonParserUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * Uses the inherited activity both as the Glide context and, cast to BaseActivity, to ask whether
 * an item has been read. The activity must therefore be a BaseActivity, and a MainActivity when
 * suggested fast news with imgType 0 or 1 is bound.
 */
public class CommonNewAdapter extends CustomAdapter<TTNews, CustomViewHolder> {
    /**
     * View-type values reported to the list. They skip numbers, so the largest, TYPE_LIVE = 16,
     * decides how large getViewTypeCount must be.
     */
    private static final int TYPE_FAST = 1;
    private static final int TYPE_NEWS = 2;
    private static final int TYPE_PICS = 4;
    private static final int TYPE_VIDEO = 5;
    private static final int TYPE_LIVE = 16;

    public CommonNewAdapter(EventActivity activity) {
        super(activity);
    }

    // 表示不同条目的类型
    @Override
    public int getItemViewType(int position) {
        // dataList is inherited and position must lie within it. news.type must be non-null,
        // because a switch on a null String throws NullPointerException.
        TTNews news = dataList.get(position);
        switch (news.type) {
            case "1":
                return TYPE_FAST;
            case "2":
                return TYPE_NEWS;
            case "4":
                return TYPE_PICS;
            case "5":
                return TYPE_VIDEO;
            // The item code "10" maps to TYPE_LIVE, whose numeric value is 16, not 10.
            case "10":
                return TYPE_LIVE;
        }
        // Any unrecognised type string, such as "3", falls back to 2, the value of TYPE_NEWS, so
        // the item is drawn as an ordinary news row.
        return 2;
    }

    // 表示有多少种不同的条目类型
    @Override
    public int getViewTypeCount() {
        // Android list adapters require every view type to lie in 0 to getViewTypeCount() - 1.
        // Because types reach 16, the count must be at least 17, even though only five values are
        // in use.
        return 17;
    }

    /**
     * Video and live rows share list_item_fragment_common_layout and ViewHolderCommon, and their
     * bind methods differ only in which parts they show. No case names TYPE_NEWS, so the default
     * branch builds the news holder for it.
     */
    @Override
    protected CustomViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        CustomViewHolder holder;
        switch (viewType) {
            case TYPE_PICS:
                View pics = inflater.inflate(R.layout.list_item_fragment_recommend_pics,
                        parent, false);
                holder = new ViewHolderPics(pics);
                break;
            case TYPE_FAST:
                View view = inflater.inflate(R.layout.list_item_fragment_fast_news,
                        parent, false);
                holder = new ViewHolderFastNews(view);
                break;
            case TYPE_VIDEO:
                View video = inflater.inflate(R.layout.list_item_fragment_common_layout,
                        parent, false);
                holder = new ViewHolderCommon(video);
                break;
            case TYPE_LIVE:
                View live = inflater.inflate(R.layout.list_item_fragment_common_layout,
                        parent, false);
                holder = new ViewHolderCommon(live);
                break;
            default:
                View view1 = inflater.inflate(R.layout.list_item_fragment_recommend_news,
                        parent, false);
                holder = new ViewHolderNews(view1);
                break;
        }
        return holder;
    }

    /**
     * Recomputes the type from position and casts the holder to the class onCreateViewHolder built
     * for that type. If the two switches stop agreeing, the cast throws ClassCastException.
     * getItemViewType returns no value that reaches the default branch.
     */
    @Override
    protected void onBindViewHolder(CustomViewHolder holder, TTNews bean, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_FAST:
                addFastData((ViewHolderFastNews)holder, bean, position);
                break;
            case TYPE_NEWS:
                addNewsData((ViewHolderNews)holder, bean, position);
                break;
            case TYPE_PICS:
                addPicsData((ViewHolderPics) holder, bean, position);
                break;
            case TYPE_VIDEO:
                addVideoData((ViewHolderCommon)holder, bean, position);
                break;
            case TYPE_LIVE:
                addLiveData((ViewHolderCommon)holder, bean, position);
                break;
            default:
                break;
        }
    }

    /**
     * Chooses among three sub-layouts: layout 1 has text only, layout 2 a small image, layout 3 a
     * big image. Suggested items (suggest_type non-null) with imgType 0 or 1 always use layout 2
     * and show its suggest badge. Unsuggested ones use layout 1 when the item has no images and
     * layout 2 otherwise. imgType 2 uses layout 3 in both cases and differs only in the suggest
     * tag. Any other imgType changes nothing in the holder, and position is not read.
     */
    private void addFastData(ViewHolderFastNews holder, TTNews news, int position) {
        if (news.suggest_type != null){
            if (news.imgType == 0||news.imgType == 1){
                holder.fast_news_layout_1.setVisibility(View.GONE);
                holder.fast_news_layout_2.setVisibility(View.VISIBLE);
                holder.fast_news_layout_3.setVisibility(View.GONE);
                // The title's selected state carries whether the item's id has been read. Here the
                // activity must be a MainActivity for the cast to succeed.
                holder.fast_news_title_2.setSelected(((MainActivity) activity).isNewsHaveRead(news.id));
                holder.fast_news_title_2.setText(news.shorttitle);
                CommonUtils.showTimeFromNow(news.newstime, holder.fast_news_time_2);
                holder.fast_news_author_2.setText(news.authorName);
                // Layout 2 is reached from two branches. This one turns the badge on and the
                // unsuggested image branch turns it off, so a reused holder never keeps the wrong
                // badge.
                holder.suggest_layout_fast_news.setVisibility(View.VISIBLE);
                if (news.img != null && news.img.size() > 0) {
                    GlideUtils.loadRoundedCornersImageView(
                            activity,
                            news.img.get(0).thumbnail,
                            holder.fast_news_img,
                            4);
                } else {
                    // A suggested row keeps the small-image layout even with no images and shows
                    // the placeholder in place of a picture.
                    holder.fast_news_img.setImageResource(R.mipmap.loding_img_2_1);
                }
            }else if (news.imgType == 2){
                holder.fast_news_layout_1.setVisibility(View.GONE);
                holder.fast_news_layout_2.setVisibility(View.GONE);
                holder.fast_news_layout_3.setVisibility(View.VISIBLE);
                holder.fast_news_layout_3_big_img_title.setSelected(((BaseActivity) activity).isNewsHaveRead(news.id));
                holder.fast_news_layout_3_big_img_title.setText(news.shorttitle);
                if (news.img != null && news.img.size() > 0) {
                    // On Wi-Fi the full imgurl is loaded; on any other connection the smaller
                    // thumbnail is loaded.
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(
                                activity,
                                news.img.get(0).imgurl,
                                holder.fast_news_layout_3_big_img_img,
                                4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(
                                activity,
                                news.img.get(0).thumbnail,
                                holder.fast_news_layout_3_big_img_img,
                                4);
                    }
                } else {
                    holder.fast_news_layout_3_big_img_img.setImageResource(R.mipmap.loding_img_2_1);
                }
                // Sizes the big image to the screen width minus 30 dp, with a width-to-height
                // ratio of 1.78. For example, with a 1080 px screen and dip2px(30) returning 90,
                // the width is 990 and the height is (int)(990 / 1.78) = 556.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.fast_news_layout_3_big_img_img.getLayoutParams();
                layoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
                layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                holder.fast_news_layout_3_big_img_img.setLayoutParams(layoutParams);
                holder.fast_news_layout_3_big_img_author_name.setText(news.authorName);
                CommonUtils.showTimeFromNow(news.newstime, holder.fast_news_layout_3_big_img_time);
                holder.fast_news_layout_3_big_img_suggest_tag.setVisibility(View.VISIBLE);
            }
        }else {
            if (news.imgType == 0||news.imgType == 1){
                // An unsuggested row with a null or empty image list falls back to the text-only
                // layout 1.
                if (news.img == null || news.img.size() == 0) {
                    holder.fast_news_layout_1.setVisibility(View.VISIBLE);
                    holder.fast_news_layout_2.setVisibility(View.GONE);
                    holder.fast_news_layout_3.setVisibility(View.GONE);
                    holder.fast_news_title_1.setSelected(((BaseActivity) activity).isNewsHaveRead(news.id));
                    holder.fast_news_title_1.setText(news.shorttitle);
                    CommonUtils.showTimeFromNow(news.newstime, holder.fast_news_time_1);
                    holder.fast_news_author_1.setText(news.authorName);
                } else {
                    holder.fast_news_layout_1.setVisibility(View.GONE);
                    holder.fast_news_layout_2.setVisibility(View.VISIBLE);
                    holder.fast_news_layout_3.setVisibility(View.GONE);
                    holder.fast_news_title_2.setSelected(((BaseActivity) activity).isNewsHaveRead(news.id));
                    holder.fast_news_title_2.setText(news.shorttitle);
                    CommonUtils.showTimeFromNow(news.newstime, holder.fast_news_time_2);
                    holder.fast_news_author_2.setText(news.authorName);
                    // Only the first image's thumbnail is shown. No placeholder branch is needed
                    // because the list is known to be non-empty here.
                    GlideUtils.loadRoundedCornersImageView(activity, news.img.get(0).thumbnail, holder.fast_news_img, 4);
                    holder.suggest_layout_fast_news.setVisibility(View.GONE);
                }
            }else if (news.imgType == 2){
                holder.fast_news_layout_1.setVisibility(View.GONE);
                holder.fast_news_layout_2.setVisibility(View.GONE);
                holder.fast_news_layout_3.setVisibility(View.VISIBLE);
                holder.fast_news_layout_3_big_img_title.setSelected(((BaseActivity) activity).isNewsHaveRead(news.id));
                holder.fast_news_layout_3_big_img_title.setText(news.shorttitle);
                if (news.img != null && news.img.size() > 0) {
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(
                                activity,
                                news.img.get(0).imgurl,
                                holder.fast_news_layout_3_big_img_img,
                                4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(
                                activity,
                                news.img.get(0).thumbnail,
                                holder.fast_news_layout_3_big_img_img,
                                4);
                    }
                } else {
                    holder.fast_news_layout_3_big_img_img.setImageResource(R.mipmap.loding_img_2_1);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.fast_news_layout_3_big_img_img.getLayoutParams();
                layoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
                layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                holder.fast_news_layout_3_big_img_img.setLayoutParams(layoutParams);
                holder.fast_news_layout_3_big_img_author_name.setText(news.authorName);
                CommonUtils.showTimeFromNow(news.newstime, holder.fast_news_layout_3_big_img_time);
                // Layout 3's suggest tag is hidden here and shown in the suggested branch, so each
                // bind of layout 3 sets it one way or the other.
                holder.fast_news_layout_3_big_img_suggest_tag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks a sub-layout by imgType: 0 gives a single small image, 1 a strip of three images, and
     * 2 a big image; other values change nothing. The small and big layouts load the item's own
     * thumbnail and imgurl fields, while the strip draws from the img list through addPicImage.
     * Each branch sets its own suggest badge both ways because the holder is reused.
     */
    private void addNewsData(ViewHolderNews holder, TTNews news, int position) {
        if (news.imgType == 0){
            holder.layout_news_small.setVisibility(View.VISIBLE);
            holder.layout_news_three.setVisibility(View.GONE);
            holder.layout_news_big.setVisibility(View.GONE);
            // The small layout always uses the thumbnail, whatever the connection type.
            GlideUtils.loadRoundedCornersImageView(activity, news.thumbnail, holder.news_small_img, 4);
            holder.news_small_title.setSelected(((BaseActivity) activity).isNewsHaveRead(news.id));
            holder.news_small_title.setText(news.title);
            holder.news_small_author.setText(news.authorName);
            CommonUtils.showTimeFromNow(news.newstime, holder.news_small_time);
            if (news.suggest_type != null){
                holder.suggest_layout_news_small.setVisibility(View.VISIBLE);
            }else {
                holder.suggest_layout_news_small.setVisibility(View.GONE);
            }
        }else if (news.imgType == 1){
            holder.layout_news_small.setVisibility(View.GONE);
            holder.layout_news_three.setVisibility(View.VISIBLE);
            holder.layout_news_big.setVisibility(View.GONE);
            holder.news_three_title.setSelected(((BaseActivity) activity).isNewsHaveRead(news.id));
            holder.news_three_title.setText(news.title);
            holder.news_three_author.setText(news.authorName);
            CommonUtils.showTimeFromNow(news.newstime, holder.news_three_time);
            if (news.suggest_type != null){
                holder.suggest_layout_news_three.setVisibility(View.VISIBLE);
            }else {
                holder.suggest_layout_news_three.setVisibility(View.GONE);
            }
            // Each strip image is a third of the screen width minus 34 dp wide, and 0.65 of that
            // tall. The division by 3 is integer division done before the multiply. For example,
            // with a 1080 px screen and dip2px(34) returning 102, the width is 978 / 3 = 326 and
            // the height is (int)(326 * 0.650) = 211.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.news_three_img_1.getLayoutParams();
            int w = 0, h = 0;
            w = layoutParams.width = (AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(34)) / 3;
            h = layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(34)) / 3 * 0.650);
            holder.news_three_img_1.setLayoutParams(layoutParams);
            // Images 1 and 3 are given the same LayoutParams object, so a later change to it
            // affects both.
            holder.news_three_img_3.setLayoutParams(layoutParams);
            // The middle image gets its own params with 2 dp margins on each side, reusing w and h
            // so all three cells match.
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) holder.news_three_img_2.getLayoutParams();
            layoutParams1.leftMargin = DensityUtils.dip2px(2);
            layoutParams1.rightMargin = DensityUtils.dip2px(2);
            layoutParams1.width = w;
            layoutParams1.height = h;
            holder.news_three_img_2.setLayoutParams(layoutParams1);
            // Resolves to the ViewHolderNews overload. The cells are sized before any image is
            // requested.
            addPicImage(news,holder);
        }else if (news.imgType == 2){
            holder.layout_news_small.setVisibility(View.GONE);
            holder.layout_news_three.setVisibility(View.GONE);
            holder.layout_news_big.setVisibility(View.VISIBLE);
            if (news.suggest_type != null){
                holder.suggest_layout_news_big.setVisibility(View.VISIBLE);
            }else {
                holder.suggest_layout_news_big.setVisibility(View.GONE);
            }
            holder.news_big_author_txt.setText(news.authorName);
            CommonUtils.showTimeFromNow(news.newstime, holder.news_big_time);
            holder.news_big_time.setVisibility(View.VISIBLE);
            holder.news_big_title.setSelected(((BaseActivity) activity).isNewsHaveRead(news.id));
            holder.news_big_title.setText(news.title);
            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                //WIFI
                GlideUtils.loadRoundedCornersImageView(activity, news.imgurl, holder.news_big_img,4);
            } else {
                //手机流量
                GlideUtils.loadRoundedCornersImageView(activity, news.thumbnail, holder.news_big_img, 4);
            }
            // Uses the same full-width, 1.78-ratio sizing as the fast news big image.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.news_big_img.getLayoutParams();
            layoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
            layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
            holder.news_big_img.setLayoutParams(layoutParams);
        }
    }

    /**
     * Resets all three cells to the placeholder first, so a reused row does not keep another
     * item's pictures, then loads thumbnails for at most the first three images. With two images,
     * for example, i runs 0 and 1 and the third cell keeps the placeholder. A null or empty list
     * skips everything, including the reset.
     */
    private void addPicImage(TTNews news, ViewHolderNews holder) {
        if (news.img != null && news.img.size() > 0){
            holder.news_three_img_1.setImageResource(R.mipmap.loding_img_2_1);
            holder.news_three_img_2.setImageResource(R.mipmap.loding_img_2_1);
            holder.news_three_img_3.setImageResource(R.mipmap.loding_img_2_1);
            // The conditional caps the loop at three, the number of cells, however many images the
            // item has.
            for (int i = 0;i < (news.img.size() > 3 ? 3 : news.img.size());i++){
                ImageView imageView;
                if (i == 0){
                    imageView = holder.news_three_img_1;
                }else if (i == 1){
                    imageView = holder.news_three_img_2;
                }else {
                    imageView = holder.news_three_img_3;
                }
                GlideUtils.loadRoundedCornersImageView(
                        activity,
                        news.img.get(i).thumbnail,
                        imageView,
                        4);
            }
        }
    }

    /**
     * Suggested items use either a big-image layout (imgType 2) or a small-image layout inside
     * pic_layout_suggest. All other items use the three-image gallery, whose image list may first
     * have to be fetched from picsList. position is not read.
     */
    private void addPicsData(ViewHolderPics holder, TTNews ttNews, int position) {
        // Tagging the gallery container with the item comes first, so the network callback can
        // later compare the tag by reference and learn whether this holder has since been rebound.
        holder.pic_layout_three_img.setTag(ttNews);
        if (ttNews.suggest_type != null) {
            //解析tag:是那种类型的大图、组图、小图
            holder.pic_layout_suggest.setVisibility(View.VISIBLE);
            holder.pic_layout_three_img.setVisibility(View.GONE);
            // Only imgType 2 selects the big layout; every other value, including 0 and 1, selects
            // the small one.
            if (ttNews.imgType == 2) {
                //大图
                holder.pic_layout_small_img.setVisibility(View.GONE);
                holder.pic_layout_big_img.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.pic_layout_big_img_img.getLayoutParams();
                layoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
                layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                holder.pic_layout_big_img_img.setLayoutParams(layoutParams);
                if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                    //WIFI
                    GlideUtils.loadRoundedCornersImageView(activity, ttNews.imgurl, holder.pic_layout_big_img_img, 4);
                } else {
                    //手机流量
                    GlideUtils.loadRoundedCornersImageView(activity, ttNews.thumbnail, holder.pic_layout_big_img_img, 4);
                }
                holder.pic_layout_big_img_title.setSelected(((BaseActivity) activity).isNewsHaveRead(ttNews.id));
                holder.pic_layout_big_img_title.setText(ttNews.title);
                holder.pic_layout_big_img_count.setText(ttNews.picnum + "");
                holder.pic_layout_big_img_author_name.setText(ttNews.authorName);
                CommonUtils.showTimeFromNow(ttNews.newstime, holder.pic_layout_big_img_time);
                holder.pic_layout_big_img_time.setVisibility(View.VISIBLE);
            } else {
                //小图
                holder.pic_layout_small_img.setVisibility(View.VISIBLE);
                holder.pic_layout_big_img.setVisibility(View.GONE);
                GlideUtils.loadRoundedCornersImageView(activity, ttNews.thumbnail, holder.pic_layout_small_img_img, 4);
                holder.pic_layout_small_img_title.setSelected(((BaseActivity) activity).isNewsHaveRead(ttNews.id));
                holder.pic_layout_small_img_title.setText(ttNews.title);
                holder.pic_layout_suggest_big_img_count.setText(ttNews.picnum + "");
                holder.pic_layout_small_img_author.setText(ttNews.authorName);
                CommonUtils.showTimeFromNow(ttNews.newstime, holder.pic_layout_small_img_time);
            }
        } else {
            //普通的三张图
            holder.pic_layout_suggest.setVisibility(View.GONE);
            holder.pic_layout_three_img.setVisibility(View.VISIBLE);
            // The gallery title's read state is set here and set again inside addPicImage when the
            // item has images.
            holder.tv_title.setSelected(((BaseActivity) activity).isNewsHaveRead(ttNews.id));
            holder.tv_title.setText(ttNews.title);
            holder.tv_pics_count.setText(ttNews.picnum + "");
            holder.gallary_author_name.setText(ttNews.authorName);
            CommonUtils.showTimeFromNow(ttNews.newstime, holder.gallary_img_time);
            // A null img list means the picture URLs have not been fetched yet, so the list is
            // requested from picsList. Once img is filled in, later binds of the same item take
            // the else branch without a request.
            if (ttNews.img == null) {
                NetworkUtils.getInstance().get(ttNews.picsList, new CustomCallback() {
                    @Override
                    public void success(Call call, String response) {
                        // The callback keeps references to this holder and item. The images are
                        // drawn only if the holder still shows this item when the response arrives.
                        ttNews.pic_list = JsonParserUtils.getNewsListPicListDatas(response);
                        // 转换图片url列表
                        ArrayList<TTNews.Img> imgList = new ArrayList<>();
                        // Each parsed entry becomes one Img holding its thumbnail and full URL, in
                        // the same order as pic_list, so the first gallery cell shows the first
                        // picture.
                        for (TTNews news : ttNews.pic_list) {
                            TTNews.Img img = new TTNews.Img();
                            img.thumbnail = news.picthumbnailimgurl;
                            img.imgurl = news.picimgurl;
                            imgList.add(img);
                        }
                        // The list is stored on the item even when the holder has moved on, so the
                        // item's next bind uses it without another request.
                        ttNews.img = imgList;
                        if (holder.pic_layout_three_img.getTag() == ttNews) {
                            addPicImage(ttNews, holder);
                        }
                    }

                    // Nothing is stored on failure. img stays null, and the next bind of this item
                    // sends the request again.
                    @Override
                    public void error(Call call, IOException e) {
                    }
                });
            } else {
                addPicImage(ttNews, holder);
            }
        }
    }

    /**
     * Uses the same reset-then-load scheme as the news overload. The difference is the first cell,
     * which loads the full imgurl on Wi-Fi and the thumbnail otherwise; cells two and three always
     * use thumbnails. The title's read state is set inside the loop, so it is refreshed only when
     * the list has at least one image.
     */
    private void addPicImage(TTNews news, ViewHolderPics holder) {
        if (news.img != null && news.img.size() != 0) {
            holder.iv_1.setImageResource(R.mipmap.loding_img_2_1);
            holder.iv_2.setImageResource(R.mipmap.loding_img_2_1);
            holder.iv_3.setImageResource(R.mipmap.loding_img_2_1);
            for (int i = 0; i < (news.img.size() > 3 ? 3 : news.img.size()); i++) {
                ImageView imageView;
                if (i == 0) {
                    imageView = holder.iv_1;
                } else if (i == 1) {
                    imageView = holder.iv_2;
                } else {
                    imageView = holder.iv_3;
                }
                if (i == 0) {
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        //WIFI
                        GlideUtils.loadRoundedCornersImageView(activity, news.img.get(i).imgurl, imageView, 4);
                    } else {
                        //手机流量
                        GlideUtils.loadRoundedCornersImageView(activity, news.img.get(i).thumbnail, imageView, 4);
                    }
                } else {
                    GlideUtils.loadRoundedCornersImageView(activity, news.img.get(i).thumbnail, imageView, 4);
                }
                holder.tv_title.setSelected(((BaseActivity) activity).isNewsHaveRead(news.id));
            }
        }
    }

    /**
     * imgType 2 gives the big layout with a play tag and an optional duration; every other value
     * gives the small layout with its play icon. The live frame and the bottom-right tags are
     * hidden in both branches, which clears what addLiveData may have shown on a holder it used
     * earlier. position is not read.
     */
    private void addVideoData(ViewHolderCommon common, TTNews news, int position) {
        if (news.imgType == 2){
            //视频大图
            common.common_layout_small_img.setVisibility(View.GONE);
            common.common_layout_big_img.setVisibility(View.VISIBLE);
            common.common_layout_big_img_live_layout.setVisibility(View.GONE);
            if (news.suggest_type != null){
                common.common_layout_big_img_suggest_tag.setVisibility(View.VISIBLE);
            }else {
                common.common_layout_big_img_suggest_tag.setVisibility(View.GONE);
            }
            common.common_layout_big_img_play_tag.setVisibility(View.VISIBLE);
            common.common_layout_big_img_right_bottom_tag.setVisibility(View.GONE);
            // videoDuration is multiplied by 60 * 1000 before formatting, so a value of 3 is
            // passed as 180000 milliseconds. A zero or negative value hides the duration label.
            if (news.videoDuration > 0) {
                common.common_layout_big_img_duration.setVisibility(View.VISIBLE);
                DateFormedUtils.getTime_Duration_HH_MM(common.common_layout_big_img_duration, (long) (news.videoDuration * 60 * 1000));
            } else {
                common.common_layout_big_img_duration.setVisibility(View.GONE);
            }
            // The big video row formats its time with showTodayTime, while every other row in this
            // adapter uses showTimeFromNow.
            CommonUtils.showTodayTime(news.newstime, common.common_layout_big_img_time, 1);
            common.common_layout_big_img_time.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) common.common_layout_big_img_img.getLayoutParams();
            layoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
            layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
            common.common_layout_big_img_img.setLayoutParams(layoutParams);
            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                //WIFI
                GlideUtils.loadRoundedCornersImageView(activity, news.imgurl,  common.common_layout_big_img_img,4);
            } else {
                //手机流量
                GlideUtils.loadRoundedCornersImageView(activity, news.thumbnail,  common.common_layout_big_img_img, 4);
            }
            common.common_layout_big_img_title.setSelected(((BaseActivity) activity).isNewsHaveRead(news.id));
            common.common_layout_big_img_title.setText(news.title);
            common.common_layout_big_img_author_name.setText(news.authorName);
        }else {
            //视频小图
            common.common_layout_small_img.setVisibility(View.VISIBLE);
            common.common_layout_big_img.setVisibility(View.GONE);
            // The small layout shows the play icon and hides the bottom-right tag, which the small
            // live row turns on with a live icon.
            common.common_layout_small_img_iv_play.setVisibility(View.VISIBLE);
            common.common_layout_small_img_right_bottom_tag.setVisibility(View.GONE);
            if (news.suggest_type != null){
                common.common_layout_small_img_suggest_tag.setVisibility(View.VISIBLE);
            }else {
                common.common_layout_small_img_suggest_tag.setVisibility(View.GONE);
            }
            GlideUtils.loadRoundedCornersImageView(activity, news.thumbnail,  common.common_layout_small_img_img, 4);
            common.common_layout_small_img_title.setSelected(((BaseActivity) activity).isNewsHaveRead(news.id));
            common.common_layout_small_img_title.setText(news.title);
            common.common_layout_small_img_time.setVisibility(View.VISIBLE);
            CommonUtils.showTimeFromNow(news.newstime, common.common_layout_small_img_time);
            common.common_layout_small_img_author.setText(news.authorName);
        }
    }

    /**
     * Parallels addVideoData for live items. The big layout shows the live frame and a status
     * label in place of the play tag and duration. The small layout hides the play icon and shows
     * a 20 dp live icon in the bottom-right tag. position is not read.
     */
    private void addLiveData(ViewHolderCommon common, TTNews news, int position) {
        if (news.imgType == 2){
            //直播大图
            common.common_layout_small_img.setVisibility(View.GONE);
            common.common_layout_big_img.setVisibility(View.VISIBLE);
            common.common_layout_big_img_live_layout.setVisibility(View.VISIBLE);
            common.common_layout_big_img_play_tag.setVisibility(View.GONE);
            common.common_layout_big_img_duration.setVisibility(View.GONE);
            common.common_layout_big_img_right_bottom_tag.setVisibility(View.GONE);
            common.common_layout_big_img_title.setSelected(((BaseActivity) activity).isNewsHaveRead(news.id));
            common.common_layout_big_img_title.setText(news.title);
            common.common_layout_big_img_author_name.setText(news.authorName);
            CommonUtils.showTimeFromNow(news.newstime, common.common_layout_big_img_time);
            common.common_layout_big_img_time.setVisibility(View.VISIBLE);
            if (news.suggest_type != null){
                common.common_layout_big_img_suggest_tag.setVisibility(View.VISIBLE);
            }else {
                common.common_layout_big_img_suggest_tag.setVisibility(View.GONE);
            }
            // live_status 0, 1 and 2 each pick a label with two leading spaces. Any other value
            // keeps this initial text, which has no leading spaces.
            String string = "直播中";
            switch (news.live_status) {
                case 0:
                    string = "  直播回顾";
                    break;
                case 1:
                    string = "  直播预告";
                    break;
                case 2:
                    string = "  直播中";
                    break;
            }
            common.tv_live_type.setText(string);
            // Uses the same full-width, 1.78-ratio sizing as the other big images. For a 1080 px
            // screen with dip2px(30) = 90, this gives 990 by 556 px.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) common.common_layout_big_img_img.getLayoutParams();
            layoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
            layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
            common.common_layout_big_img_img.setLayoutParams(layoutParams);
            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                //WIFI
                GlideUtils.loadRoundedCornersImageView(activity, news.imgurl,  common.common_layout_big_img_img,4);
            } else {
                //手机流量
                GlideUtils.loadRoundedCornersImageView(activity, news.thumbnail,  common.common_layout_big_img_img, 4);
            }
        }else {
            //直播小图
            common.common_layout_small_img.setVisibility(View.VISIBLE);
            common.common_layout_big_img.setVisibility(View.GONE);
            common.common_layout_small_img_iv_play.setVisibility(View.GONE);
            // The small live row sets the icon and size of this tag, and makes it visible again
            // after a video bind has set it to GONE.
            common.common_layout_small_img_right_bottom_tag.setVisibility(View.VISIBLE);
            common.common_layout_small_img_right_bottom_tag.setImageResource(R.mipmap.icon_home_live);
            // The tag is resized to 20 × 20 dp on every live bind. Video binds hide the tag
            // without changing its size.
            setWidth20AndHeight20(common.common_layout_small_img_right_bottom_tag);
            if (news.suggest_type != null){
                common.common_layout_small_img_suggest_tag.setVisibility(View.VISIBLE);
            }else {
                common.common_layout_small_img_suggest_tag.setVisibility(View.GONE);
            }
            GlideUtils.loadRoundedCornersImageView(activity, news.thumbnail,  common.common_layout_small_img_img, 4);
            common.common_layout_small_img_title.setSelected(((BaseActivity) activity).isNewsHaveRead(news.id));
            common.common_layout_small_img_title.setText(news.title);
            common.common_layout_small_img_author.setText(news.authorName);
            CommonUtils.showTimeFromNow(news.newstime, common.common_layout_small_img_time);
        }
    }

    /**
     * Sets both sides of the view to 20 dp converted to pixels. The view's parent must be a
     * RelativeLayout, or the cast of its layout params throws ClassCastException.
     */
    public void setWidth20AndHeight20(ImageView tv){
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        relativeParams.width = DensityUtils.dip2px(20);
        relativeParams.height = DensityUtils.dip2px(20);
        tv.setLayoutParams(relativeParams);
    }

    /**
     * Holds the fast news views: three alternative sub-layouts, _1 with text only, _2 with a small
     * image and _3 with a big image, plus their contents. The constructor only passes the view to
     * the superclass; addFastData reads the fields.
     */
    public class ViewHolderFastNews extends CustomViewHolder {
        RelativeLayout fast_news_layout_1;
        TextView fast_news_title_1;
        TextView fast_news_time_1;
        TextView fast_news_author_1;
        RelativeLayout fast_news_layout_2;
        ImageView suggest_layout_fast_news;
        ImageView fast_news_img;
        TextView fast_news_title_2;
        TextView fast_news_time_2;
        TextView fast_news_author_2;
        RelativeLayout fast_news_layout_3;
        ImageView fast_news_layout_3_big_img_img;
        ImageView fast_news_layout_3_big_img_suggest_tag;
        TextView fast_news_layout_3_big_img_title;
        TextView fast_news_layout_3_big_img_author_name;
        TextView fast_news_layout_3_big_img_time;

        public ViewHolderFastNews(View view) {
            super(view);
        }
    }

    /**
     * Holds the gallery views. pic_layout_suggest wraps the small and big suggested variants, and
     * pic_layout_three_img is the plain three-image gallery, whose tag holds the TTNews most
     * recently bound to this holder.
     */
    public class ViewHolderPics extends CustomViewHolder {
        RelativeLayout pic_layout_suggest;
        RelativeLayout pic_layout_small_img;
        ImageView pic_layout_small_img_img;
        TextView pic_layout_small_img_title;
        TextView pic_layout_suggest_big_img_count;
        TextView pic_layout_small_img_time;
        TextView pic_layout_small_img_author;
        RelativeLayout pic_layout_big_img;
        ImageView pic_layout_big_img_img;
        TextView pic_layout_big_img_title;
        TextView pic_layout_big_img_count;
        TextView pic_layout_big_img_author_name;
        TextView pic_layout_big_img_time;
        RelativeLayout pic_layout_three_img;
        TextView tv_title;
        TextView tv_pics_count;
        ImageView iv_1;
        ImageView iv_2;
        ImageView iv_3;
        TextView gallary_author_name;
        TextView gallary_img_time;

        public ViewHolderPics(View view) {
            super(view);
        }
    }

    /**
     * Holds the views of the small, three-image and big news variants, which addNewsData and the
     * ViewHolderNews overload of addPicImage read.
     */
    public class ViewHolderNews extends CustomViewHolder {
        RelativeLayout news_layout;
        RelativeLayout layout_news_small;
        TextView news_small_title;
        ImageView news_small_img;
        ImageView suggest_layout_news_small;
        TextView news_small_author;
        TextView news_small_time;
        RelativeLayout layout_news_three;
        TextView news_three_title;
        ImageView suggest_layout_news_three;
        ImageView news_three_img_1;
        ImageView news_three_img_2;
        ImageView news_three_img_3;
        TextView news_three_author;
        TextView news_three_time;
        RelativeLayout layout_news_big;
        ImageView suggest_layout_news_big;
        ImageView news_big_img;
        TextView news_big_time;
        TextView news_big_author_txt;
        TextView news_big_title;

        public ViewHolderNews(View view) {
            super(view);
        }
    }

    /**
     * Shared by video and live rows. It holds a small-image group and a big-image group; the big
     * group's live frame, common_layout_big_img_live_layout with tv_live_type, is shown only by
     * live binds.
     */
    public class ViewHolderCommon extends CustomViewHolder {
        RelativeLayout common_layout_small_img;
        ImageView common_layout_small_img_img;
        TextView common_layout_small_img_title;
        ImageView common_layout_small_img_suggest_tag;
        ImageView common_layout_small_img_iv_play;
        ImageView common_layout_small_img_right_bottom_tag;
        TextView common_layout_small_img_time;
        TextView common_layout_small_img_author;

        RelativeLayout common_layout_big_img;
        ImageView common_layout_big_img_img;
        TextView common_layout_big_img_title;
        ImageView common_layout_big_img_suggest_tag;
        ImageView common_layout_big_img_play_tag;
        RelativeLayout common_layout_big_img_live_layout;
        TextView tv_live_type;
        TextView common_layout_big_img_duration;
        ImageView common_layout_big_img_right_bottom_tag_img;
        RelativeLayout common_layout_big_img_right_bottom_tag;
        TextView common_layout_big_img_author_name;
        TextView common_layout_big_img_time;

        public ViewHolderCommon(View view) {
            super(view);
        }
    }
}
