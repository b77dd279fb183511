/*
 * Turns a list of subscribed news items into rows of a list view and puts one fixed "add
 * subscription" header row in front of them. Each item's numeric type string picks one of five row
 * types. Each type has its own holder class and bind method, and that method chooses a layout
 * variant from imgType and suggest_type. Since the header takes position 0, every item lookup
 * reads dataList at position minus one. Gallery rows may fetch their image list over the network
 * and write the result back into the item. A view tag keeps a late reply from drawing into a
 * recycled row.
 */
package com.velvoto.titan.adapter.subscribe;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.subscribe.SubscribeActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的订阅列表
 *
 */
@SuppressWarnings("ALL")
public class MySubcribeAdapter extends CustomAdapter<TTNews, CustomViewHolder> {
    /**
     * 快讯
     */
    private static final int TYPE_0 = 0;
    /**
     * 文章
     */
    private static final int TYPE_1 = 1;

    /**
     * Row type for the header row at position 0. The value 5 keeps it apart from the item types 0
     * to 4, so all six types fit inside the count that getViewTypeCount reports.
     */
    private static final int TYPE_H = 5;
    /**
     * 暂时这个TYPE_2是图集的类型
     */
    private static final int TYPE_2 = 2;
    /**
     * 视频类型
     */
    private static final int TYPE_3 = 3;
    /**
     * Row type for live-stream items, which are items whose type string parses to 10. They share
     * the common layout with video rows but are bound by addLiveData.
     */
    private static final int TYPE_4 = 4;

    /**
     * Stays null when the hosting activity is not a BaseActivity. The read-state lookups and the
     * read-id saving in the click handler go through this field.
     */
    private BaseActivity baseActivity;

    /**
     * Read once from the application in the constructor, so a night-mode change made later is not
     * seen by an adapter that already exists.
     */
    private final boolean isNight;

    /**
     * When true, getItemViewType reports every non-header row as a video row, whatever the item's
     * own type string says.
     */
    private final boolean is_video;

    private String sctionpath = "noPics";//为"pics"时图集使用 ViewHolderPics 布局


    /**
     * Builds a plain news adapter, not a video one, and the gallery layout falls back to the
     * three-image variant.
     */
    public MySubcribeAdapter(EventActivity activity) {
        this(activity, false);
    }

    /**
     * Delegates with "noPics", so gallery rows use ViewHolderPic and not the single large-image
     * ViewHolderPics layout.
     */
    public MySubcribeAdapter(EventActivity activity, boolean is_video) {
        this(activity, is_video, "noPics");
    }

    /**
     * super(activity) has to run first because it sets the inherited activity field that the
     * instanceof check below reads.
     */
    public MySubcribeAdapter(EventActivity activity, boolean is_video, String sctionpath) {
        super(activity);
        this.isNight = TTApp.getApp().getIsNight();
        this.sctionpath = sctionpath;
        if (this.activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) this.activity;
        }
        this.is_video = is_video;
    }

    @Override
    public int getCount() {
        // Adds one to the item count for the header row. With three items, getCount returns 4, and
        // positions 1 to 3 map to dataList indices 0 to 2.
        return super.getCount() + 1;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return, 0 to 5, so the list view keeps a
        // separate recycling pool for each row type.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes before the video override, so even a video list keeps its header
        // row.
        if (0 == position) {
            return TYPE_H;
        }
        if (is_video) {
            //视频列表全部按视频类型显示
            return TYPE_3;
        }
        // Shifts the position by one to skip the header. The type field is a numeric string, and
        // parseInt throws if it holds anything else.
        TTNews item = dataList.get(position - 1);
        int type = Integer.parseInt(item.type);
        // Maps server types to row types: "1" is fast news, "4" a gallery, "5" a video, "10" a
        // live stream. Any other number, such as "2", falls to the default article row.
        switch (type) {
            case 1:
                return TYPE_0;
            case 4:
                return TYPE_2;
            case 5:
                return TYPE_3;
            case 10:
                return TYPE_4;
            default:
                return TYPE_1;
        }
    }

    @Override
    protected CustomViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflates the layout and wraps it in the holder class that matches the view type. Video
        // and live rows share one common layout and are told apart only when bound.
        try {
            switch (viewType) {
                case TYPE_0:
                    return new ViewHolderFastNews(inflater.inflate(R.layout.list_item_fragment_fast_news, parent, false));
                case TYPE_2:
                    //这个是图集类型
                    if ("pics".equals(sctionpath)) {
                        // With sctionpath "pics", a gallery row uses the large single-image
                        // layout, and addPicsDatas binds it. Any other path value gives the
                        // three-thumbnail layout.
                        return new ViewHolderPics(inflater.inflate(R.layout.list_item_fragment_news_list_pic2, parent, false));
                    }
                    return new ViewHolderPic(inflater.inflate(R.layout.list_item_fragment_recommend_pics, parent, false));
                case TYPE_3:
                    //这个类型是视频
                    return new ViewHolderCommon(inflater.inflate(R.layout.list_item_fragment_common_layout, parent, false));
                case TYPE_4:
                    //这个类型是直播
                    return new ViewHolderCommon(inflater.inflate(R.layout.list_item_fragment_common_layout, parent, false));
                case TYPE_H:
                    //返回添加订阅
                    return new ViewHolderTitle(inflater.inflate(R.layout.item_subscribe_title, parent, false));
                case TYPE_1:
                default:
                    //推荐新闻
                    return new ViewHolder(inflater.inflate(R.layout.list_item_fragment_recommend_news, parent, false));
            }
        } catch (Exception e) {
            // If inflation or holder creation throws an Exception, the stack trace is printed, a
            // garbage collection is requested, and the same switch runs again once. A second
            // failure is not caught and reaches the caller.
            e.printStackTrace();
            System.gc();

            switch (viewType) {
                case TYPE_0:
                    return new ViewHolderFastNews(inflater.inflate(R.layout.list_item_fragment_fast_news, parent, false));
                case TYPE_2:
                    //这个是图集类型
                    if ("pics".equals(sctionpath)) {
                        return new ViewHolderPics(inflater.inflate(R.layout.list_item_fragment_news_list_pic2, parent, false));
                    }

                    return new ViewHolderPic(inflater.inflate(R.layout.list_item_fragment_recommend_pics, parent, false));
                case TYPE_3:
                    //这个类型是视频
                    return new ViewHolderCommon(inflater.inflate(R.layout.list_item_fragment_common_layout, parent, false));
                case TYPE_4:
                    //这个类型是直播
                    return new ViewHolderCommon(inflater.inflate(R.layout.list_item_fragment_common_layout, parent, false));
                case TYPE_H:
                    //返回添加订阅
                    return new ViewHolderTitle(inflater.inflate(R.layout.item_subscribe_title, parent, false));
                case TYPE_1:
                default:
                    //推荐新闻
                    return new ViewHolder(inflater.inflate(R.layout.list_item_fragment_recommend_news, parent, false));
            }
        }
    }

    @Override
    protected void onBindViewHolder(CustomViewHolder holder, TTNews ttNews, int position) {
        // The row type is computed again here and must match the type used at creation, because
        // each case casts the holder to that type's class. The header type has no case, since its
        // holder needs no per-item data.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_0:
                // Reads the item from dataList at position minus one, the same offset
                // getItemViewType uses.
                addFastNewsDatas(dataList.get(position - 1), (ViewHolderFastNews) holder, position);
                break;
            case TYPE_2:
                //这个类型是组图
                if ("pics".equals(sctionpath)) {
                    addPicsDatas(dataList.get(position - 1), (ViewHolderPics) holder, position);
                } else {
                    addPicDatas(dataList.get(position - 1), (ViewHolderPic) holder, position);
                }
                break;
            case TYPE_3:
                //这个类型是视频
                addVideoDatas(dataList.get(position - 1), (ViewHolderCommon) holder, position);
                break;
            case TYPE_4:
                //这个类型是直播
                addLiveData((ViewHolderCommon) holder, dataList.get(position - 1), position);
                break;
            case TYPE_1:
                //这个类型是文章
                addDatas(dataList.get(position - 1), (ViewHolder) holder, position);
                break;
        }
    }

    /**
     * Picks one of three fast-news layouts and sets the other two to GONE. suggest_type being
     * non-null marks a suggested item. imgType 0 or 1 gives the image-left layout and imgType 2
     * the large-image layout. Any other imgType changes no visibility.
     */
    private void addFastNewsDatas(TTNews news, ViewHolderFastNews holder, int position) {
        if (news.suggest_type != null) {
            if (news.imgType == 0 || news.imgType == 1) {
                //显示左边图片 右边文字的样式
                holder.fast_news_layout_1.setVisibility(View.GONE);
                holder.fast_news_layout_2.setVisibility(View.VISIBLE);
                holder.fast_news_layout_3.setVisibility(View.GONE);

                // A selected title marks an item the activity has recorded as read. The selected
                // state is assumed to change the text style through the layout's selectors.
                holder.fast_news_title_2.setSelected(baseActivity.isNewsHaveRead(news.id));
                holder.fast_news_title_2.setText(news.shorttitle);

                CommonUtils.showTimeFromNow(news.newstime, holder.fast_news_time_2);

                holder.fast_news_author_2.setText(news.authorName);
                //显示推荐标签
                holder.suggest_layout_fast_news.setVisibility(View.VISIBLE);
                // Suggested items always use the image-left layout, so an empty or missing image
                // list shows the placeholder drawable there.
                if (news.img == null || news.img.size() <= 0) {
                    holder.fast_news_img.setImageResource(R.mipmap.loding_img_2_1);
                } else {
                    GlideUtils.loadRoundedCornersImageView(baseActivity, news.img.get(0).thumbnail, holder.fast_news_img, 4);
                }
                if (baseActivity != null) {
                    holder.fast_news_title_2.setSelected(baseActivity.isNewsHaveRead(news.id));
                }
            } else if (news.imgType == 2) {
                //显示大图片的样式的内容
                holder.fast_news_layout_1.setVisibility(View.GONE);
                holder.fast_news_layout_2.setVisibility(View.GONE);
                holder.fast_news_layout_3.setVisibility(View.VISIBLE);

                holder.fast_news_layout_3_big_img_title.setSelected(baseActivity.isNewsHaveRead(news.id));
                holder.fast_news_layout_3_big_img_title.setText(news.shorttitle);

                if (news.img == null || news.img.size() <= 0) {
                    holder.fast_news_layout_3_big_img_img.setImageResource(R.mipmap.loding_img_2_1);
                } else {
                    // Loads the full-size image on Wi-Fi and the thumbnail on other networks to
                    // save mobile data.
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(baseActivity, news.img.get(0).imgurl, holder.fast_news_layout_3_big_img_img, 4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(baseActivity, news.img.get(0).thumbnail, holder.fast_news_layout_3_big_img_img, 4);
                    }
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.fast_news_layout_3_big_img_img.getLayoutParams();
                // The large image spans the screen width less 30dp, and its height is that width
                // divided by 1.78. For example, on a 1080px screen where dip2px(30) returns 90,
                // the image is 990 by 556 pixels.
                layoutParams.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
                layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                holder.fast_news_layout_3_big_img_img.setLayoutParams(layoutParams);

                holder.fast_news_layout_3_big_img_author_name.setText(news.authorName);

                CommonUtils.showTimeFromNow(news.newstime, holder.fast_news_layout_3_big_img_time);

                holder.fast_news_layout_3_big_img_suggest_tag.setVisibility(View.VISIBLE);

                if (baseActivity != null) {
                    holder.fast_news_layout_3_big_img_title.setSelected(baseActivity.isNewsHaveRead(news.id));
                }
            }
        } else {
            // Items that are not suggested fall back to the text-only layout 1 when they have no
            // images, because this branch has no placeholder.
            if (news.imgType == 0 || news.imgType == 1) {
                //显示左边图片 右边文字的样式
                if (news.img != null && news.img.size() > 0) {
                    holder.fast_news_layout_1.setVisibility(View.GONE);
                    holder.fast_news_layout_2.setVisibility(View.VISIBLE);
                    holder.fast_news_layout_3.setVisibility(View.GONE);

                    holder.fast_news_title_2.setSelected(baseActivity.isNewsHaveRead(news.id));
                    holder.fast_news_title_2.setText(news.shorttitle);

                    CommonUtils.showTimeFromNow(news.newstime, holder.fast_news_time_2);

                    holder.fast_news_author_2.setText(news.authorName);
                    GlideUtils.loadRoundedCornersImageView(baseActivity, news.img.get(0).thumbnail, holder.fast_news_img, 4);
                    //隐藏推荐标签
                    holder.suggest_layout_fast_news.setVisibility(View.GONE);
                    if (baseActivity != null) {
                        holder.fast_news_title_2.setSelected(baseActivity.isNewsHaveRead(news.id));
                    }
                } else {
                    holder.fast_news_layout_1.setVisibility(View.VISIBLE);
                    holder.fast_news_layout_2.setVisibility(View.GONE);
                    holder.fast_news_layout_3.setVisibility(View.GONE);

                    holder.fast_news_title_1.setSelected(baseActivity.isNewsHaveRead(news.id));
                    holder.fast_news_title_1.setText(news.shorttitle);

                    CommonUtils.showTimeFromNow(news.newstime, holder.fast_news_time_1);

                    holder.fast_news_author_1.setText(news.authorName);

                    if (baseActivity != null) {
                        holder.fast_news_title_1.setSelected(baseActivity.isNewsHaveRead(news.id));
                    }
                }
            } else if (news.imgType == 2) {
                //显示大图片的样式的内容
                holder.fast_news_layout_1.setVisibility(View.GONE);
                holder.fast_news_layout_2.setVisibility(View.GONE);
                holder.fast_news_layout_3.setVisibility(View.VISIBLE);

                holder.fast_news_layout_3_big_img_title.setSelected(baseActivity.isNewsHaveRead(news.id));
                holder.fast_news_layout_3_big_img_title.setText(news.shorttitle);

                if (news.img == null || news.img.size() <= 0) {
                    holder.fast_news_layout_3_big_img_img.setImageResource(R.mipmap.loding_img_2_1);
                } else {
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(baseActivity, news.img.get(0).imgurl, holder.fast_news_layout_3_big_img_img, 4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(baseActivity, news.img.get(0).thumbnail, holder.fast_news_layout_3_big_img_img, 4);
                    }
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.fast_news_layout_3_big_img_img.getLayoutParams();
                layoutParams.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
                layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                holder.fast_news_layout_3_big_img_img.setLayoutParams(layoutParams);

                holder.fast_news_layout_3_big_img_author_name.setText(news.authorName);

                CommonUtils.showTimeFromNow(news.newstime, holder.fast_news_layout_3_big_img_time);

                // Hidden for items that are not suggested. The suggested branch above sets the
                // same tag to VISIBLE, and this keeps the two consistent when rows are reused.
                holder.fast_news_layout_3_big_img_suggest_tag.setVisibility(View.GONE);

                if (baseActivity != null) {
                    holder.fast_news_layout_3_big_img_title.setSelected(baseActivity.isNewsHaveRead(news.id));
                }
            }
        }
    }

    /**
     * Binds an article row in one of three layouts chosen by imgType: 0 gives a small image beside
     * the text, 1 gives three images, and 2 gives one large image. Any other imgType changes no
     * visibility. Each branch sets the suggestion tag both ways, which clears stale state on
     * recycled rows.
     */
    private void addDatas(TTNews news, ViewHolder holder, int position) {
        if (news.imgType == 0) {
            //显示左边图片 右边文字的样式
            holder.layout_news_small.setVisibility(View.VISIBLE);
            holder.layout_news_three.setVisibility(View.GONE);
            holder.layout_news_big.setVisibility(View.GONE);

            GlideUtils.loadRoundedCornersImageView(baseActivity, news.thumbnail, holder.news_small_img, 4);
            holder.news_small_title.setSelected(baseActivity.isNewsHaveRead(news.id));
            holder.news_small_title.setText(news.title);

            holder.news_small_author.setText(news.authorName);
            CommonUtils.showTimeFromNow(news.newstime, holder.news_small_time);
            if (news.suggest_type != null) {
                holder.suggest_layout_news_small.setVisibility(View.VISIBLE);
            } else {
                holder.suggest_layout_news_small.setVisibility(View.GONE);
            }
        } else if (news.imgType == 1) {
            //显示三张图片的样式
            holder.layout_news_small.setVisibility(View.GONE);
            holder.layout_news_three.setVisibility(View.VISIBLE);
            holder.layout_news_big.setVisibility(View.GONE);

            holder.news_three_title.setSelected(baseActivity.isNewsHaveRead(news.id));
            holder.news_three_title.setText(news.title);

            holder.news_three_author.setText(news.authorName);
            CommonUtils.showTimeFromNow(news.newstime, holder.news_three_time);

            if (news.suggest_type != null) {
                holder.suggest_layout_news_three.setVisibility(View.VISIBLE);
            } else {
                holder.suggest_layout_news_three.setVisibility(View.GONE);
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.news_three_img_1.getLayoutParams();
            // The subtraction and the division by 3 both work on ints, so the width is cut down to
            // a whole number before it becomes a float. For example, if dip2px(34) returns 102 on
            // a 1080px screen, each image is 326 pixels wide and 211 pixels tall, since 326 × 0.65
            // = 211.9.
            float width = (AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(34)) / 3;
            layoutParams.width = (int) width;
            layoutParams.height = (int) (width * 0.65);
            holder.news_three_img_1.setLayoutParams(layoutParams);
            // The same LayoutParams object goes to the first and third images, so both share one
            // size. The middle image gets its own params, with 2dp side margins that separate the
            // three.
            holder.news_three_img_3.setLayoutParams(layoutParams);
            layoutParams = (LinearLayout.LayoutParams) holder.news_three_img_2.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dip2px(2);
            layoutParams.rightMargin = DensityUtils.dip2px(2);
            layoutParams.width = (int) width;
            layoutParams.height = (int) (width * 0.65);
            holder.news_three_img_2.setLayoutParams(layoutParams);

            // Passing an article ViewHolder selects the overload at the end of the class, which
            // loads only thumbnails into the three slots.
            addPicImage(news, holder);
        } else if (news.imgType == 2) {
            //显示大图的样式
            holder.layout_news_small.setVisibility(View.GONE);
            holder.layout_news_three.setVisibility(View.GONE);
            holder.layout_news_big.setVisibility(View.VISIBLE);

            if (news.suggest_type != null) {
                holder.suggest_layout_news_big.setVisibility(View.VISIBLE);
            } else {
                holder.suggest_layout_news_big.setVisibility(View.GONE);
            }

            // Here the read state also selects the author text, not only the title as in the other
            // layouts.
            holder.news_big_author_txt.setSelected(baseActivity.isNewsHaveRead(news.id));
            holder.news_big_author_txt.setText(news.authorName);
            CommonUtils.showTimeFromNow(news.newstime, holder.news_big_time);
            holder.news_big_time.setVisibility(View.VISIBLE);

            holder.news_big_title.setSelected(baseActivity.isNewsHaveRead(news.id));
            holder.news_big_title.setText(news.title);

            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                GlideUtils.loadRoundedCornersImageView(baseActivity, news.imgurl, holder.news_big_img, 4);
            } else {
                GlideUtils.loadRoundedCornersImageView(baseActivity, news.thumbnail, holder.news_big_img, 4);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.news_big_img.getLayoutParams();
            layoutParams.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
            layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
            holder.news_big_img.setLayoutParams(layoutParams);
        }
    }


    /**
     * Binds a gallery row in the three-image layout. Suggested items instead get a large image
     * when imgType is 2 and a small image otherwise. The item goes into the three-image
     * container's tag first, so a network reply that arrives late can tell whether this holder
     * still shows the same item.
     */
    private void addPicDatas(TTNews ttNews, ViewHolderPic holder, int position) {
        holder.pic_layout_three_img.setTag(ttNews);
        if (ttNews.suggest_type != null) {
            holder.pic_layout_suggest.setVisibility(View.VISIBLE);
            holder.pic_layout_three_img.setVisibility(View.GONE);
            if (ttNews.imgType == 2) {
                //这是大图类型的
                holder.pic_layout_small_img.setVisibility(View.GONE);
                holder.pic_layout_big_img.setVisibility(View.VISIBLE);

                if (baseActivity != null) {
                    holder.pic_layout_big_img_title.setSelected(baseActivity.isNewsHaveRead(ttNews.id));
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.pic_layout_big_img_img.getLayoutParams();
                layoutParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
                layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                holder.pic_layout_big_img_img.setLayoutParams(layoutParams);

                if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                    GlideUtils.loadRoundedCornersImageView(activity, ttNews.imgurl, holder.pic_layout_big_img_img, 4);
                } else {
                    GlideUtils.loadRoundedCornersImageView(activity, ttNews.thumbnail, holder.pic_layout_big_img_img, 4);
                }
                holder.pic_layout_big_img_title.setSelected(baseActivity.isNewsHaveRead(ttNews.id));
                holder.pic_layout_big_img_title.setText(ttNews.title);
                // Concatenating with an empty string turns picnum into text. setText(int) would
                // instead treat the number as a resource id.
                holder.pic_layout_big_img_count.setText("" + ttNews.picnum);
                holder.pic_layout_big_img_author_name.setText(ttNews.authorName);
                CommonUtils.showTimeFromNow(ttNews.newstime, holder.pic_layout_big_img_time);
                holder.pic_layout_big_img_time.setVisibility(View.VISIBLE);

            } else {
                //这是新闻小图类型
                holder.pic_layout_small_img.setVisibility(View.VISIBLE);
                holder.pic_layout_big_img.setVisibility(View.GONE);

                if (baseActivity != null) {
                    holder.pic_layout_small_img_title.setSelected(baseActivity.isNewsHaveRead(ttNews.id));
                }
                GlideUtils.loadRoundedCornersImageView(activity, ttNews.thumbnail, holder.pic_layout_small_img_img, 4);
                holder.pic_layout_small_img_title.setText(ttNews.title);
                holder.pic_layout_suggest_big_img_count.setText("" + ttNews.picnum);
                holder.pic_layout_small_img_author.setText(ttNews.authorName);
                CommonUtils.showTimeFromNow(ttNews.newstime, holder.pic_layout_small_img_time);
            }
        } else {
            holder.pic_layout_suggest.setVisibility(View.GONE);
            holder.pic_layout_three_img.setVisibility(View.VISIBLE);
            //显示三张图片的样式
            if (baseActivity != null) {
                holder.tv_title.setSelected(baseActivity.isNewsHaveRead(ttNews.id));
            }
            holder.tv_title.setText(ttNews.title);
            holder.tv_pics_count.setText("" + ttNews.picnum);
            holder.gallary_author_name.setText(ttNews.authorName);
            CommonUtils.showTimeFromNow(ttNews.newstime, holder.gallary_img_time);
            // If the item has no image list yet, it is fetched from the picsList URL. The result
            // is stored on the item, so when this row is bound again, or another row binds the
            // same item, addPicImage runs without a new request.
            if (ttNews.img == null) {
                //获取列表图片
                NetworkUtils.getInstance().get(ttNews.picsList, new CustomCallback() {
                    @Override
                    public void success(Call call, String result) {
                        // Converts each parsed picture entry into an Img holding its thumbnail and
                        // full-size URLs, so addPicImage can read the gallery like any other item.
                        ttNews.pic_list = JsonParserUtils.getNewsListPicListDatas(result);
                        ArrayList<TTNews.Img> imgs = new ArrayList<>();
                        for (TTNews list : ttNews.pic_list) {
                            TTNews.Img img = new TTNews.Img();
                            img.thumbnail = list.picthumbnailimgurl;
                            img.imgurl = list.picimgurl;
                            imgs.add(img);
                        }
                        ttNews.img = imgs;
                        // Draws only if this holder's tag is still this same item object. If the
                        // row was recycled for another item while the request was running, the
                        // images are cached on the item but not drawn into the wrong row.
                        if (holder.pic_layout_three_img.getTag() == ttNews) {
                            addPicImage(ttNews, holder);
                        }
                    }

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
     * Resets all three slots to the placeholder, then loads at most three images in order into
     * iv_1, iv_2 and iv_3. With two images, iv_3 keeps the placeholder. With five, only the first
     * three load. Only the first slot uses the full-size URL on Wi-Fi.
     */
    private void addPicImage(TTNews news, ViewHolderPic pic) {
        if (news.img != null && news.img.size() > 0) {
            pic.iv_1.setImageResource(R.mipmap.loding_img_2_1);
            pic.iv_2.setImageResource(R.mipmap.loding_img_2_1);
            pic.iv_3.setImageResource(R.mipmap.loding_img_2_1);
            for (int i = 0; i < ((news.img.size() > 3) ? 3 : news.img.size()); i++) {
                ImageView view = (i == 0) ? pic.iv_1 : (i == 1) ? pic.iv_2 : pic.iv_3;
                if (i == 0) {
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(activity, news.img.get(i).imgurl, view, 4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(activity, news.img.get(i).thumbnail, view, 4);
                    }
                } else {
                    GlideUtils.loadRoundedCornersImageView(activity, news.img.get(i).thumbnail, view, 4);
                }
            }
        }
    }


    /**
     * Binds the large single-image gallery layout and starts a request for the picture list on
     * every bind, in order to show its count. It also installs a click handler that records the
     * read state and opens the image pager.
     */
    private void addPicsDatas(final TTNews ttNews, final ViewHolderPics viewHolder, int position) {
        if (baseActivity != null) {
            viewHolder.tv_title.setSelected(baseActivity.isNewsHaveRead(ttNews.id));
        }
        viewHolder.tv_title.setText(ttNews.shorttitle);
        viewHolder.tv_author_name.setText(ttNews.authorName);
        CommonUtils.showTodayTime(ttNews.newstime, viewHolder.tv_time, 1);
        // If the user's Wi-Fi setting is on, the cover loads only on Wi-Fi and other networks show
        // a default image. If the setting is off, the cover always loads.
        if (SPUtils.getInstance().getWiFi()) {
            if (NetworkUtils.getInstance().isWifi(activity)) {
                GlideUtils.loadRoundedCornersImageView(activity, ttNews.thumbnail, viewHolder.iv_title, 4);
            } else {
                viewHolder.iv_title.setImageResource(R.mipmap.iv_title_default_img);
            }
        } else {
            GlideUtils.loadRoundedCornersImageView(activity, ttNews.thumbnail, viewHolder.iv_title, 4);
        }
        NetworkUtils.getInstance().get(ttNews.picsList, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                List<TTNews> list = JsonParserUtils.getNewsListPicListDatas(result);
                // The list is stored and the count such as "12图" is written only when the reply
                // parses to a non-empty list. An empty or unparsable reply leaves the count text
                // as it was.
                if (list != null && list.size() > 0) {
                    ttNews.pic_list = list;
                    viewHolder.tv_pic_count.setText(ttNews.pic_list.size() + "图");
                }
            }

            @Override
            public void error(Call call, IOException e) {
            }
        });
        // The listener captures this row's item, and the next bind replaces it when the view is
        // recycled.
        viewHolder.ll_item.setOnClickListener(v -> {
            if (baseActivity != null) {
                baseActivity.saveReadNewsId(ttNews.id);
            }
            // Uploads a view log with the user id, or an empty id when no user is logged in. The
            // read id is saved on both the activity and the shared preferences.
            NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 6, 1, activity);
            SPUtils.getInstance().saveReadNewsId(ttNews.id);
            // Rebinding all rows lets the clicked title show its read state at once.
            notifyDataSetChanged();
            Intent intent = new Intent(activity, ImagePagerActivity.class);
            // The whole item goes into the intent, so TTNews must be Serializable or Parcelable
            // for this putExtra call.
            intent.putExtra("imgs", ttNews);
            activity.startActivity(intent);
        });
    }

    /**
     * Binds a video row in the shared common layout. imgType 2 gives the large variant with a play
     * tag and an optional duration, and every other imgType gives the small variant with a play
     * icon. The live overlay and the right-bottom tag are hidden, because a live row may have used
     * this holder before.
     */
    private void addVideoDatas(TTNews news, ViewHolderCommon common, int position) {
        if (news.imgType == 2) {
            //相当于直播的大图显示
            common.common_layout_small_img.setVisibility(View.GONE);
            common.common_layout_big_img.setVisibility(View.VISIBLE);
            common.common_layout_big_img_live_layout.setVisibility(View.GONE);

            if (news.suggest_type != null) {
                //这篇新闻是否是推荐新闻
                common.common_layout_big_img_suggest_tag.setVisibility(View.VISIBLE);
            } else {
                common.common_layout_big_img_suggest_tag.setVisibility(View.GONE);
            }

            common.common_layout_big_img_play_tag.setVisibility(View.VISIBLE);
            common.common_layout_big_img_right_bottom_tag.setVisibility(View.GONE);

            common.common_layout_big_img_title.setSelected(baseActivity.isNewsHaveRead(news.id));
            common.common_layout_big_img_title.setText(news.title);

            common.common_layout_big_img_author_name.setText(news.authorName);

            // videoDuration is treated as minutes. It is multiplied by 60,000 to get milliseconds,
            // so 2.5 becomes 150,000 ms. A value of zero or less hides the duration label.
            double duration = news.videoDuration;

            if (duration > 0) {
                //如果有时长在显示
                common.common_layout_big_img_duration.setVisibility(View.VISIBLE);
                DateFormedUtils.getTime_Duration_HH_MM(common.common_layout_big_img_duration, (long) (duration * 60 * 1000));
            } else {
                common.common_layout_big_img_duration.setVisibility(View.GONE);
            }

            CommonUtils.showTodayTime(news.newstime, common.common_layout_big_img_time, 1);
            common.common_layout_big_img_time.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) common.common_layout_big_img_img.getLayoutParams();
            layoutParams.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
            layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
            common.common_layout_big_img_img.setLayoutParams(layoutParams);
            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                GlideUtils.loadRoundedCornersImageView(activity, news.imgurl, common.common_layout_big_img_img, 4);
            } else {
                GlideUtils.loadRoundedCornersImageView(activity, news.thumbnail, common.common_layout_big_img_img, 4);
            }
        } else {
            //相当于直播的小图显示
            common.common_layout_small_img.setVisibility(View.VISIBLE);
            common.common_layout_big_img.setVisibility(View.GONE);

            common.common_layout_small_img_iv_play.setVisibility(View.VISIBLE);
            common.common_layout_small_img_right_bottom_tag.setVisibility(View.GONE);

            if (news.suggest_type != null) {
                //这边新闻是否属于是推荐
                common.common_layout_small_img_suggest_tag.setVisibility(View.VISIBLE);
            } else {
                common.common_layout_small_img_suggest_tag.setVisibility(View.GONE);
            }

            GlideUtils.loadRoundedCornersImageView(activity, news.thumbnail, common.common_layout_small_img_img, 4);
            common.common_layout_small_img_title.setSelected(baseActivity.isNewsHaveRead(news.id));
            common.common_layout_small_img_title.setText(news.title);

            common.common_layout_small_img_time.setVisibility(View.VISIBLE);
            CommonUtils.showTimeFromNow(news.newstime, common.common_layout_small_img_time);
            common.common_layout_small_img_author.setText(news.authorName);
        }
    }

    /**
     * Binds a live row in the same common layout that video rows use. It turns the video-specific
     * play tag, play icon and duration off. In the large variant it shows the live overlay
     * labelled by live_status. In the small variant it shows a 20dp live icon in the corner.
     */
    private void addLiveData(ViewHolderCommon common, TTNews news, int position) {
        if (news.imgType == 2) {
            //显示大图
            common.common_layout_small_img.setVisibility(View.GONE);
            common.common_layout_big_img.setVisibility(View.VISIBLE);
            common.common_layout_big_img_live_layout.setVisibility(View.VISIBLE);

            common.common_layout_big_img_play_tag.setVisibility(View.GONE);
            common.common_layout_big_img_duration.setVisibility(View.GONE);
            common.common_layout_big_img_right_bottom_tag.setVisibility(View.GONE);

            common.common_layout_big_img_title.setSelected(baseActivity.isNewsHaveRead(news.id));
            common.common_layout_big_img_title.setText(news.title);

            common.common_layout_big_img_author_name.setText(news.authorName);
            CommonUtils.showTimeFromNow(news.newstime, common.common_layout_big_img_time);
            common.common_layout_big_img_time.setVisibility(View.VISIBLE);

            if (news.suggest_type != null) {
                common.common_layout_big_img_suggest_tag.setVisibility(View.VISIBLE);
            } else {
                common.common_layout_big_img_suggest_tag.setVisibility(View.GONE);
            }
            String live_type = "";
            // live_status 0 is a replay, 1 a preview and 2 on air. Any other value also shows the
            // on-air text, but without the two leading spaces.
            switch (news.live_status) {
                case 0://回顾
                    live_type = "  直播回顾";
                    break;
                case 1://预告
                    live_type = "  直播预告";
                    break;
                case 2://直播中
                    live_type = "  直播中";
                    break;
                default:
                    live_type = "直播中";
                    break;
            }

            common.tv_live_type.setText(live_type);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) common.common_layout_big_img_img.getLayoutParams();
            layoutParams.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
            layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
            common.common_layout_big_img_img.setLayoutParams(layoutParams);

            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                GlideUtils.loadRoundedCornersImageView(activity, news.imgurl, common.common_layout_big_img_img, 4);
            } else {
                GlideUtils.loadRoundedCornersImageView(activity, news.thumbnail, common.common_layout_big_img_img, 4);
            }

        } else {
            //显示小图
            common.common_layout_small_img.setVisibility(View.VISIBLE);
            common.common_layout_big_img.setVisibility(View.GONE);

            common.common_layout_small_img_iv_play.setVisibility(View.GONE);
            // The same corner image that video rows hide is given the live icon here and then
            // resized to 20dp.
            common.common_layout_small_img_right_bottom_tag.setImageResource(R.mipmap.icon_home_live);

            setWidth20AndHeight20(common.common_layout_small_img_right_bottom_tag);


            if (news.suggest_type != null) {
                common.common_layout_small_img_suggest_tag.setVisibility(View.VISIBLE);
            } else {
                common.common_layout_small_img_suggest_tag.setVisibility(View.GONE);
            }

            GlideUtils.loadRoundedCornersImageView(activity, news.thumbnail, common.common_layout_small_img_img, 4);

            common.common_layout_small_img_title.setSelected(baseActivity.isNewsHaveRead(news.id));
            common.common_layout_small_img_title.setText(news.title);

            common.common_layout_small_img_author.setText(news.authorName);
            CommonUtils.showTimeFromNow(news.newstime, common.common_layout_small_img_time);
        }
    }

    /**
     * Sets the image to 20dp square. The image's parent must be a RelativeLayout, otherwise the
     * cast of its LayoutParams throws ClassCastException.
     */
    public void setWidth20AndHeight20(ImageView imageView) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = DensityUtils.dip2px(20);
        layoutParams.height = DensityUtils.dip2px(20);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Holds the views of an article row: the small-image, three-image and large-image variants,
     * each with its own title, author, time and suggestion tag. addDatas shows exactly one of the
     * three.
     */
    public class ViewHolder extends CustomViewHolder {
        RelativeLayout news_layout;
        RelativeLayout layout_news_small;
        ImageView news_small_img;
        TextView news_small_title;
        TextView news_small_author;
        TextView news_small_time;
        ImageView suggest_layout_news_small;

        RelativeLayout layout_news_three;
        TextView news_three_title;
        ImageView news_three_img_1;
        ImageView news_three_img_2;
        ImageView news_three_img_3;
        TextView news_three_author;
        TextView news_three_time;
        ImageView suggest_layout_news_three;

        RelativeLayout layout_news_big;
        TextView news_big_title;
        ImageView news_big_img;
        TextView news_big_author_txt;
        TextView news_big_time;
        ImageView suggest_layout_news_big;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of the single large-image gallery layout. The constructor sizes the cover
     * from the display at construction time.
     */
    public class ViewHolderPics extends CustomViewHolder {
        TextView tv_title, tv_author_name, tv_time, tv_pic_count;
        ImageView iv_title;
        LinearLayout ll_item;

        public ViewHolderPics(View v) {
            super(v);
            // Despite the variable name, this reads the display width. The cover is as tall as
            // half of it, so a 1080px-wide display gives a 540px-tall cover that fills its
            // parent's width with 10dp margins. iv_title must already be populated by super(v),
            // because it is used right after.
            int screenHeight = activity.getWindowManager().getDefaultDisplay().getWidth();
            int height = screenHeight / 2;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            params.setMargins(DensityUtils.dip2px(10), DensityUtils.dip2px(10), DensityUtils.dip2px(10), DensityUtils.dip2px(10));
            iv_title.setLayoutParams(params);
        }
    }

    /**
     * Holds the views of the gallery layout: the suggested container with large and small image
     * variants, and the three-thumbnail container. The three-thumbnail container also carries the
     * item tag used by the asynchronous fetch.
     */
    public class ViewHolderPic extends CustomViewHolder {
        RelativeLayout pic_layout_suggest;
        RelativeLayout pic_layout_big_img;
        TextView pic_layout_big_img_title;
        TextView pic_layout_big_img_count;
        ImageView pic_layout_big_img_img;
        TextView pic_layout_big_img_author_name;
        TextView pic_layout_big_img_time;

        RelativeLayout pic_layout_small_img;
        TextView pic_layout_small_img_title;
        ImageView pic_layout_small_img_img;
        TextView pic_layout_small_img_author;
        TextView pic_layout_small_img_time;
        TextView pic_layout_suggest_big_img_count;

        RelativeLayout pic_layout_three_img;
        TextView tv_title;
        TextView tv_pics_count;
        ImageView iv_1, iv_2, iv_3;
        TextView gallary_author_name;
        TextView gallary_img_time;

        public ViewHolderPic(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of the three fast-news layouts: text only (1), image left (2) and one large
     * image (3), plus a suggestion tag for layout 2 and one for layout 3.
     */
    public class ViewHolderFastNews extends CustomViewHolder {
        RelativeLayout fast_news_layout_1;
        TextView fast_news_title_1;
        TextView fast_news_time_1;
        TextView fast_news_author_1;

        RelativeLayout fast_news_layout_2;
        TextView fast_news_title_2;
        TextView fast_news_author_2;
        TextView fast_news_time_2;
        ImageView fast_news_img;

        RelativeLayout fast_news_layout_3;//布局3 是一张大图
        TextView fast_news_layout_3_big_img_title;
        TextView fast_news_layout_3_big_img_time;
        TextView fast_news_layout_3_big_img_author_name;
        ImageView fast_news_layout_3_big_img_img;

        ImageView fast_news_layout_3_big_img_suggest_tag;

        ImageView suggest_layout_fast_news;

        public ViewHolderFastNews(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shared by video and live rows. The small and large variants each carry play, live and
     * suggestion markers, and the two bind methods switch these on and off.
     */
    public class ViewHolderCommon extends CustomViewHolder {
        RelativeLayout common_layout_small_img;
        ImageView common_layout_small_img_img;
        TextView common_layout_small_img_title;
        TextView common_layout_small_img_author;
        TextView common_layout_small_img_time;
        ImageView common_layout_small_img_right_bottom_tag;
        ImageView common_layout_small_img_suggest_tag;

        ImageView common_layout_small_img_iv_play;

        RelativeLayout common_layout_big_img;
        RelativeLayout common_layout_big_img_live_layout;
        ImageView common_layout_big_img_img;
        TextView common_layout_big_img_title;
        TextView common_layout_big_img_author_name;
        TextView common_layout_big_img_time;
        TextView common_layout_big_img_duration;
        TextView tv_live_type;
        /**
         * A RelativeLayout and not an image, unlike the small variant's right-bottom tag. Both
         * bind methods only hide it.
         */
        RelativeLayout common_layout_big_img_right_bottom_tag;
        ImageView common_layout_big_img_right_bottom_tag_img;
        ImageView common_layout_big_img_suggest_tag;

        ImageView common_layout_big_img_play_tag;

        public ViewHolderCommon(View itemView) {
            super(itemView);
        }
    }

    /**
     * The header row's holder. It needs no data binding and only reacts to a click on its
     * add-subscription area.
     */
    public class ViewHolderTitle extends CustomViewHolder implements View.OnClickListener {
        RelativeLayout iv_add_subscribe_layout;

        public ViewHolderTitle(View itemView) {
            super(itemView);
            // iv_add_subscribe_layout must be populated by super(itemView) before this line, or
            // the call throws NullPointerException.
            iv_add_subscribe_layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The switch dispatches on the clicked view's id. This holder registers itself only on
            // the add-subscription area, so only that case occurs.
            switch (v.getId()) {
                case R.id.iv_add_subscribe_layout:
                    // Records a manage-subscription event before opening the subscription screen.
                    // The "ADD_SUB" tag is the value passed to SubscribeActivity.
                    LogModel.getInstance().putLogToDb(activity, LogIdEnum.MYSUBSCRIBELIST_MANAGESUBSCRIBE,null);
                    Intent intent = new Intent(activity, SubscribeActivity.class);
                    intent.putExtra("tag", "ADD_SUB");
                    activity.startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void resetDataList(List<TTNews> dataList) {
        // Delegates straight to the base adapter with no extra handling for the header row, which
        // getCount adds on its own.
        super.resetDataList(dataList);
    }

    @Override
    public void changeCommentNum(List<TTNews> newsList, ListView listView) {
        if (newsList == null) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            TTNews oldTTNews = dataList.get(i);
            if (newsList.size() == 0) {
                break;
            }
            for (int j = 0; j < newsList.size(); j++) {
                TTNews ttNews = newsList.get(j);
                // The ids are compared with equals on oldTTNews.id, so an item in dataList with a
                // null id throws NullPointerException.
                if (oldTTNews.id.equals(ttNews.id)) {
                    oldTTNews.commentnum = ttNews.commentnum;
                    newsList.remove(j);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The article counterpart of the gallery version above. It resets the three slots to the
     * placeholder and fills up to three with thumbnails, even on Wi-Fi.
     */
    private void addPicImage(TTNews news, ViewHolder holder) {
        if (news.img != null && news.img.size() > 0) {
            holder.news_three_img_1.setImageResource(R.mipmap.loding_img_2_1);
            holder.news_three_img_2.setImageResource(R.mipmap.loding_img_2_1);
            holder.news_three_img_3.setImageResource(R.mipmap.loding_img_2_1);
            for (int i = 0; i < ((news.img.size() > 3) ? 3 : news.img.size()); i++) {
                ImageView view = (i == 0) ? holder.news_three_img_1 : ((i == 1) ? holder.news_three_img_2 : holder.news_three_img_3);
                GlideUtils.loadRoundedCornersImageView(baseActivity, news.img.get(i).thumbnail, view, 4);
            }
        }
    }
}
