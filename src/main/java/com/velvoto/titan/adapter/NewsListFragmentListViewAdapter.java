/*
 * Binds a list of TTNews items to ListView rows, choosing one of several row layouts for each
 * item. getItemViewType maps each item's numeric type string to a view-type id, or forces the
 * video id. onCreateViewHolder inflates the matching holder, and onBindViewHolder casts it back
 * and hands it to an add...Data method that toggles sub-layouts, loads images through GlideUtils
 * and marks titles as read. Image choice often depends on Wi-Fi: full image URLs on Wi-Fi,
 * thumbnails otherwise. Picture rows may fetch their picture list over the network and cache it on
 * the TTNews object, and a header row reports tab clicks to an OnHeaderTypeClickListener.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.graphics.Color;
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
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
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
 * The dataList and activity fields used throughout are inherited from CustomAdapter, since neither
 * is declared here; the adapter reads items from dataList by position and uses activity as the
 * Glide and intent context.
 */
public class NewsListFragmentListViewAdapter extends CustomAdapter<TTNews, CustomViewHolder> {

    /**
     * View-type ids handed to ListView; each value returned by getItemViewType must stay below the
     * count of 20 reported by getViewTypeCount, or ListView rejects it.
     */
    private static final int TYPE_0 = 0;
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;
    private static final int TYPE_4 = 4;
    private static final int TYPE_5 = 5;
    private static final int TYPE_6 = 6;
    private static final int TYPE_7 = 7;
    /**
     * Id for rows whose server type is 10; they are bound by addLiveData.
     */
    private static final int TYPE_10 = 10;

    /**
     * Returned for server type -1 and bound as the tab header row. It is public so code outside
     * the adapter can compare against it.
     */
    public static final int TYPE_HEADER = 11;

    /**
     * Only the exact value "pics" changes behaviour: type-4 rows then use ViewHolderPics and
     * addPicsDatas, while any other value, including the default, uses ViewHolderPic and
     * addPicDatas.
     */
    private String sctionpath = "noPics";
    /**
     * Stays null when the constructor receives an EventActivity that is not a BaseActivity. Most
     * bind paths call isNewsHaveRead on it without a null check, so in practice the adapter needs
     * a BaseActivity.
     */
    private BaseActivity baseActivity;
    /**
     * When true, getItemViewType returns TYPE_5 for every position, so every row is inflated and
     * bound as a video row whatever its type field says.
     */
    private final boolean is_video;

    /**
     * Defaults to a non-video list with section path "noPics", so type-4 rows get the
     * ViewHolderPic layout.
     */
    public NewsListFragmentListViewAdapter(EventActivity activity) {
        this(activity, false);

    }

    public NewsListFragmentListViewAdapter(EventActivity activity, boolean isVideo) {
        this(activity, isVideo, "noPics");
    }

    /**
     * The section path and video flag are fixed here and never changed afterwards. This keeps the
     * holder chosen in onCreateViewHolder and the cast done in onBindViewHolder consistent for
     * type-4 rows.
     */
    public NewsListFragmentListViewAdapter(EventActivity activity, boolean isVideo,String sctionpath) {
        super(activity);
        this.sctionpath = sctionpath;
        if (activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        }
        is_video = isVideo;
    }

    @Override
    public int getViewTypeCount() {
        // Must be larger than every id getItemViewType can return; the highest one returned is 11
        // (TYPE_HEADER), so 20 leaves headroom.
        return 20;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first, so in video mode the type string is never parsed at all.
        if (is_video) return TYPE_5;
        // The server sends the type as a string. A non-numeric or null value makes parseInt throw,
        // so the row cannot be shown. Once this line succeeds, later bind code can call
        // type.equals without a null check.
        int itemViewType = Integer.parseInt(dataList.get(position).type);
        switch (itemViewType) {
            case -1:
                itemViewType = TYPE_HEADER;
                break;
            case 0:
                itemViewType = TYPE_0;
                break;
            case 1:
                itemViewType = TYPE_1;
                break;
            case 3:
                itemViewType = TYPE_3;
                break;
            case 4:
                itemViewType = TYPE_4;
                break;
            case 5:
                itemViewType = TYPE_5;
                break;
            case 7:
                itemViewType = TYPE_7;
                break;
            case 10:
                itemViewType = TYPE_10;
                break;
            // Types 2, 6 and any unlisted number all fall back to the standard news layout. For
            // example, a type of "8" becomes TYPE_2 and is bound by addDatas.
            default:
                itemViewType = TYPE_2;
        }
        return itemViewType;
    }

    @Override
    protected CustomViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        // Types 0, 3, 5, 7 and 10 all inflate the same common layout; only the bind method
        // differs. The header and the fallback each have their own layout.
        try{
            switch (viewType) {
                case TYPE_1:
                    return new ViewHolderFastNews(layoutInflater.inflate(R.layout.list_item_fragment_fast_news,
                            parent,
                            false));
                case TYPE_5:
                    return new ViewHolderCommon(layoutInflater.inflate(R.layout.list_item_fragment_common_layout,
                            parent,
                            false));
                case TYPE_7:
                    return new ViewHolderCommon(layoutInflater.inflate(R.layout.list_item_fragment_common_layout,
                            parent,
                            false));
                case TYPE_10:
                    return new ViewHolderCommon(layoutInflater.inflate(R.layout.list_item_fragment_common_layout,
                            parent,
                            false));
                case TYPE_3:
                    return new ViewHolderCommon(layoutInflater.inflate(R.layout.list_item_fragment_common_layout,
                            parent,
                            false));
                case TYPE_0:
                    return new ViewHolderCommon(layoutInflater.inflate(R.layout.list_item_fragment_common_layout,
                            parent,
                            false));
                case TYPE_4:
                    // This test must match the one in onBindViewHolder, because the holder class
                    // created here is cast back there.
                    if("pics".equals(sctionpath)){
                     return new ViewHolderPics(layoutInflater.inflate(R.layout.list_item_fragment_news_list_pic2,
                                parent,
                                false));
                    }else {
                        return new ViewHolderPic(layoutInflater.inflate(R.layout.list_item_fragment_recommend_pics,
                                parent,
                                false));
                    }

                case TYPE_HEADER:
                    return new ViewHolderHeader(layoutInflater.inflate(R.layout.fragment_news_list_header_item,
                            parent,
                            false));
                default:
                    return new ViewHolder(layoutInflater.inflate(R.layout.list_item_fragment_recommend_news,
                            parent,
                            false));
            }
        }catch (OutOfMemoryError e){
            // On OutOfMemoryError the trace is printed, a collection is requested and the
            // identical inflation is tried once more. A second OutOfMemoryError is not caught and
            // propagates to the caller.
            e.printStackTrace();
            System.gc();
            switch (viewType) {
                case TYPE_1:
                    return new ViewHolderFastNews(layoutInflater.inflate(R.layout.list_item_fragment_fast_news,
                            parent,
                            false));
                case TYPE_5:
                    return new ViewHolderCommon(layoutInflater.inflate(R.layout.list_item_fragment_common_layout,
                            parent,
                            false));
                case TYPE_7:
                    return new ViewHolderCommon(layoutInflater.inflate(R.layout.list_item_fragment_common_layout,
                            parent,
                            false));
                case TYPE_10:
                    return new ViewHolderCommon(layoutInflater.inflate(R.layout.list_item_fragment_common_layout,
                            parent,
                            false));
                case TYPE_3:
                    return new ViewHolderCommon(layoutInflater.inflate(R.layout.list_item_fragment_common_layout,
                            parent,
                            false));
                case TYPE_0:
                    return new ViewHolderCommon(layoutInflater.inflate(R.layout.list_item_fragment_common_layout,
                            parent,
                            false));
                case TYPE_4:
                    if("pics".equals(sctionpath)){
                        return new ViewHolderPics(layoutInflater.inflate(R.layout.list_item_fragment_news_list_pic2,
                                parent,
                                false));
                    }else {
                        return new ViewHolderPic(layoutInflater.inflate(R.layout.list_item_fragment_recommend_pics,
                                parent,
                                false));
                    }

                case TYPE_HEADER:
                    return new ViewHolderHeader(layoutInflater.inflate(R.layout.fragment_news_list_header_item,
                            parent,
                            false));
                default:
                    return new ViewHolder(layoutInflater.inflate(R.layout.list_item_fragment_recommend_news,
                            parent,
                            false));
            }
        }
    }

    @Override
    protected void onBindViewHolder(CustomViewHolder holder, final TTNews dataObj, int position) {
        // The type is computed again from the position instead of being read from the holder. It
        // relies on the data at this position being unchanged since the holder was created,
        // otherwise the cast below fails.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_1:
                addFastNewsDatas(dataObj, (ViewHolderFastNews) holder, position);
                break;
            case TYPE_2:
                addDatas(dataObj, (ViewHolder) holder, position);
                break;
            case TYPE_5:
                addVideoDatas(dataObj, (ViewHolderCommon) holder, position);
                break;
            case TYPE_7:
                addCommonDatas(dataObj, (ViewHolderCommon) holder, position);
                break;
            case TYPE_10:
                addLiveData((ViewHolderCommon) holder, dataObj, position);
                break;
            case TYPE_3:
                addCommonDatas(dataObj, (ViewHolderCommon) holder, position);
                break;
            case TYPE_0:
                addCommonDatas(dataObj, (ViewHolderCommon) holder, position);
                break;
            case TYPE_HEADER:
                // The header ignores dataObj and is drawn from the adapter-level
                // headerTypePosition, so every header row shows the same selected tab.
                addHeaderData(headerTypePosition, (ViewHolderHeader) holder);
                break;
            case TYPE_4:
                // Same "pics" test as in onCreateViewHolder, so the cast matches the holder class
                // that was inflated for this row.
                if("pics".equals(sctionpath)){
                    addPicsDatas(dataObj, (ViewHolderPics) holder, position);
                }else {
                    addPicDatas(dataObj, (ViewHolderPic) holder, position);
                }
                break;
        }
    }

    /**
     * Listeners are installed again on every bind, replacing the earlier ones. A click only
     * updates headerTypePosition and notifies the listener. The tab styling changes when the
     * header is bound again, because setMode reads the position passed in at bind time.
     */
    private void addHeaderData(int typePosition, ViewHolderHeader holder) {
        // Tab indices 0, 1 and 2 are what the header listener receives and what setMode
        // understands.
        holder.tab_all_layout.setOnClickListener(v -> {
            headerTypePosition = 0;
            if (mOnHeaderTypeClickListener != null)
                mOnHeaderTypeClickListener.OnHeaderTypeClick(0);
        });
        holder.tab_essen_layout.setOnClickListener(v -> {
            headerTypePosition = 1;
            if (mOnHeaderTypeClickListener != null)
                mOnHeaderTypeClickListener.OnHeaderTypeClick(1);
        });
        holder.tab_rapic_layout.setOnClickListener(v -> {
            headerTypePosition = 2;
            if (mOnHeaderTypeClickListener != null)
                mOnHeaderTypeClickListener.OnHeaderTypeClick(2);
        });
        // Styling comes last so the recycled header view always reflects the current position, not
        // whatever state the view had before.
        setMode(typePosition, holder);
    }

    /**
     * Exactly one icon is marked selected and its label is drawn in the darker #222222, while the
     * other two labels get the lighter #757575. A mode outside 0 to 2 changes nothing, so a
     * recycled view keeps its earlier styling.
     */
    private void setMode(int mode, ViewHolderHeader holder) {
        if (mode == 0) {
            holder.tab_all_iv.setSelected(true);
            holder.tab_essen_iv.setSelected(false);
            holder.tab_rapic_iv.setSelected(false);

            holder.tab_all_tv.setTextColor(Color.parseColor("#222222"));
            holder.tab_essen_tv.setTextColor(Color.parseColor("#757575"));
            holder.tab_rapic_tv.setTextColor(Color.parseColor("#757575"));
        } else if (mode == 1) {
            holder.tab_all_iv.setSelected(false);
            holder.tab_essen_iv.setSelected(true);
            holder.tab_rapic_iv.setSelected(false);

            holder.tab_all_tv.setTextColor(Color.parseColor("#757575"));
            holder.tab_essen_tv.setTextColor(Color.parseColor("#222222"));
            holder.tab_rapic_tv.setTextColor(Color.parseColor("#757575"));
        } else if (mode == 2) {
            holder.tab_all_iv.setSelected(false);
            holder.tab_essen_iv.setSelected(false);
            holder.tab_rapic_iv.setSelected(true);

            holder.tab_all_tv.setTextColor(Color.parseColor("#757575"));
            holder.tab_essen_tv.setTextColor(Color.parseColor("#757575"));
            holder.tab_rapic_tv.setTextColor(Color.parseColor("#222222"));
        }
    }

    private void addFastNewsDatas(TTNews dataObj, ViewHolderFastNews holder, int position) {
        // A non-null suggest_type marks the item as suggested; only then are the suggest tags made
        // visible. The null branch below hides them or uses the layout that has no tag.
        if (dataObj.suggest_type != null) {
            // The three sub-layouts are mutually exclusive: 1 is text only, 2 is a title with one
            // thumbnail, and 3 is a full-width image. Each branch sets all three so a recycled
            // view never shows two of them.
            if (dataObj.imgType == 2) {
                holder.fast_news_layout_1.setVisibility(View.GONE);
                holder.fast_news_layout_2.setVisibility(View.GONE);
                holder.fast_news_layout_3.setVisibility(View.VISIBLE);

                holder.fast_news_layout_3_big_img_title.setSelected(baseActivity.isNewsHaveRead(dataObj
                        .id));
                holder.fast_news_layout_3_big_img_title.setText(dataObj.shorttitle);

                if (dataObj.img != null && dataObj.img.size() > 0) {
                    // On Wi-Fi the full-size image URL of the first entry in img is loaded; on
                    // other networks its thumbnail is loaded, which usually means a smaller
                    // download.
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(baseActivity,
                                dataObj.img.get(0).imgurl,
                                holder.fast_news_layout_3_big_img_img,
                                4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(baseActivity,
                                dataObj.img.get(0).thumbnail,
                                holder.fast_news_layout_3_big_img_img,
                                4);
                    }
                } else {
                    // With no image entries a local placeholder is shown, so the recycled
                    // ImageView does not keep the previous row's picture.
                    holder.fast_news_layout_3_big_img_img.setImageResource(R.mipmap.loding_img_2_1);
                    holder.fast_news_layout_3_big_img_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder
                        .fast_news_layout_3_big_img_img.getLayoutParams();
                // Width is the screen minus 30dp of side space, and height keeps a 1.78 ratio. If
                // the screen is 1080px and dip2px(30) returns 90, the width is 990 and the height
                // is (int)(990 / 1.78) = 556.
                layoutParams.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
                layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px
                        (30)) / 1.78);
                holder.fast_news_layout_3_big_img_img.setLayoutParams(layoutParams);

                holder.fast_news_layout_3_big_img_author_name.setText(dataObj.authorName);
                CommonUtils.showTimeFromNow(dataObj.newstime,
                        holder.fast_news_layout_3_big_img_time);

                // Time and suggest tag are forced visible here because the same views may have
                // been hidden when they were last bound.
                holder.fast_news_layout_3_big_img_time.setVisibility(View.VISIBLE);
                holder.fast_news_layout_3_big_img_suggest_tag.setVisibility(View.VISIBLE);

                if (baseActivity != null) {
                    holder.fast_news_layout_3_big_img_title.setSelected(baseActivity.isNewsHaveRead
                            (dataObj.id));
                }
            } else if (dataObj.imgType == 0 || dataObj.imgType == 1) {
                holder.fast_news_layout_1.setVisibility(View.GONE);
                holder.fast_news_layout_2.setVisibility(View.VISIBLE);
                holder.fast_news_layout_3.setVisibility(View.GONE);

                holder.fast_news_title_2.setSelected(baseActivity.isNewsHaveRead(dataObj.id));
                holder.fast_news_title_2.setText(dataObj.shorttitle);
                CommonUtils.showTimeFromNow(dataObj.newstime, holder.fast_news_time_2);
                holder.fast_news_author_2.setText(dataObj.authorName);

                // A suggested item with imgType 0 or 1 always uses layout 2, even without images,
                // and then falls back to the placeholder below.
                holder.suggest_layout_fast_news.setVisibility(View.VISIBLE);

                if (dataObj.img != null && dataObj.img.size() > 0) {
                    GlideUtils.loadRoundedCornersImageView(baseActivity,
                            dataObj.img.get(0).thumbnail,
                            holder.fast_news_img,
                            4);
                } else {
                    holder.fast_news_img.setImageResource(R.mipmap.loding_img_2_1);
                    holder.fast_news_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                if (baseActivity != null) {
                    holder.fast_news_title_2.setSelected(baseActivity.isNewsHaveRead(dataObj.id));
                }
            }
        } else {
            // Non-suggested rows with imgType 0 or 1 pick their layout by data: with at least one
            // image they use layout 2 with a thumbnail, without images they use the text-only
            // layout 1.
            if (dataObj.imgType == 0 || dataObj.imgType == 1) {
                if (dataObj.img != null && dataObj.img.size() > 0) {
                    holder.fast_news_layout_1.setVisibility(View.GONE);
                    holder.fast_news_layout_2.setVisibility(View.VISIBLE);
                    holder.fast_news_layout_3.setVisibility(View.GONE);

                    holder.fast_news_title_2.setSelected(baseActivity.isNewsHaveRead(dataObj.id));
                    holder.fast_news_title_2.setText(dataObj.shorttitle);

                    CommonUtils.showTimeFromNow(dataObj.newstime, holder.fast_news_time_2);
                    holder.fast_news_author_2.setText(dataObj.authorName);

                    GlideUtils.loadRoundedCornersImageView(baseActivity,
                            dataObj.img.get(0).thumbnail,
                            holder.fast_news_img,
                            4);
                    // The suggest tag sits in layout 2 and is shared with suggested rows, so it
                    // has to be hidden explicitly here.
                    holder.suggest_layout_fast_news.setVisibility(View.GONE);
                    if (baseActivity != null) {
                        holder.fast_news_title_2.setSelected(baseActivity.isNewsHaveRead(dataObj.id));
                    }
                } else {
                    holder.fast_news_layout_1.setVisibility(View.VISIBLE);
                    holder.fast_news_layout_2.setVisibility(View.GONE);
                    holder.fast_news_layout_3.setVisibility(View.GONE);

                    holder.fast_news_title_1.setSelected(baseActivity.isNewsHaveRead(dataObj.id));
                    holder.fast_news_title_1.setText(dataObj.shorttitle);

                    CommonUtils.showTimeFromNow(dataObj.newstime, holder.fast_news_time_1);
                    holder.fast_news_author_1.setText(dataObj.authorName);
                    if (baseActivity != null) {
                        holder.fast_news_title_1.setSelected(baseActivity.isNewsHaveRead(dataObj.id));
                    }
                }
            } else if (dataObj.imgType == 2) {
                holder.fast_news_layout_1.setVisibility(View.GONE);
                holder.fast_news_layout_2.setVisibility(View.GONE);
                holder.fast_news_layout_3.setVisibility(View.VISIBLE);

                holder.fast_news_layout_3_big_img_title.setSelected(baseActivity.isNewsHaveRead(dataObj
                        .id));
                holder.fast_news_layout_3_big_img_title.setText(dataObj.shorttitle);

                if (dataObj.img != null && dataObj.img.size() > 0) {
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(baseActivity,
                                dataObj.img.get(0).imgurl,
                                holder.fast_news_layout_3_big_img_img,
                                4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(baseActivity,
                                dataObj.img.get(0).thumbnail,
                                holder.fast_news_layout_3_big_img_img,
                                4);
                    }
                } else {
                    holder.fast_news_layout_3_big_img_img.setImageResource(R.mipmap.loding_img_2_1);
                    holder.fast_news_layout_3_big_img_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder
                        .fast_news_layout_3_big_img_img.getLayoutParams();
                layoutParams.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
                layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px
                        (30)) / 1.78);
                holder.fast_news_layout_3_big_img_img.setLayoutParams(layoutParams);

                holder.fast_news_layout_3_big_img_author_name.setText(dataObj.authorName);
                CommonUtils.showTimeFromNow(dataObj.newstime,
                        holder.fast_news_layout_3_big_img_time);
                holder.fast_news_layout_3_big_img_suggest_tag.setVisibility(View.GONE);
                if (baseActivity != null) {
                    holder.fast_news_layout_3_big_img_title.setSelected(baseActivity.isNewsHaveRead
                            (dataObj.id));
                }
            }
        }
    }


    /**
     * Used for type 0, 3 and 7 rows. imgType 2 selects the big-image layout; every other value
     * falls into the small-image layout. The play icon, duration and live overlays are hidden
     * because this holder class is shared with the video and live binders.
     */
    private void addCommonDatas(TTNews dataObj, ViewHolderCommon holder, int position) {


        if (dataObj.imgType == 2) {
            holder.common_layout_small_img.setVisibility(View.GONE);
            holder.common_layout_big_img.setVisibility(View.VISIBLE);

            holder.common_layout_big_img_play_tag.setVisibility(View.GONE);
            holder.common_layout_big_img_duration.setVisibility(View.GONE);
            holder.common_layout_big_img_live_layout.setVisibility(View.GONE);

            // The author line shows a fixed label chosen by type, not the author name. Types "3"
            // and "7" also show a 20dp badge at the bottom right, while "0" hides it.
            if (dataObj.type.equals("0")) {
                holder.common_layout_big_img_author_name.setText("网页");
                holder.common_layout_big_img_right_bottom_tag.setVisibility(View.GONE);
            } else if (dataObj.type.equals("3")) {
                holder.common_layout_big_img_author_name.setText("专题");
                holder.common_layout_big_img_right_bottom_tag.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder
                        .common_layout_big_img_right_bottom_tag_img.getLayoutParams();
                layoutParams.width = DensityUtils.dip2px(20);
                layoutParams.height = DensityUtils.dip2px(20);
                holder.common_layout_big_img_right_bottom_tag_img.setLayoutParams(layoutParams);
                holder.common_layout_big_img_right_bottom_tag_img.setImageResource(R.mipmap
                        .icon_home_zhuanti);
            } else if (dataObj.type.equals("7")) {
                holder.common_layout_big_img_author_name.setText("专区");
                holder.common_layout_big_img_right_bottom_tag.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder
                        .common_layout_big_img_right_bottom_tag_img.getLayoutParams();
                layoutParams.width = DensityUtils.dip2px(20);
                layoutParams.height = DensityUtils.dip2px(20);
                holder.common_layout_big_img_right_bottom_tag_img.setLayoutParams(layoutParams);
                holder.common_layout_big_img_right_bottom_tag_img.setImageResource(R.mipmap
                        .icon_home_zhuanti);
            }

            // For suggested items the label is set again: type "0" keeps its own label, and every
            // other type, including "7", gets the type "3" label.
            if (dataObj.suggest_type != null) {
                if (dataObj.type.equals("0")) {
                    holder.common_layout_big_img_author_name.setText("网页");
                } else {
                    holder.common_layout_big_img_author_name.setText("专题");
                }
                holder.common_layout_big_img_suggest_tag.setVisibility(View.VISIBLE);
            } else {
                holder.common_layout_big_img_suggest_tag.setVisibility(View.GONE);
            }

            holder.common_layout_big_img_title.setText(dataObj.title);
            // On Wi-Fi the full imgurl is loaded. Otherwise the thumbnail is used when it is
            // non-null and non-empty, falling back to imgurl, and is loaded through the bitmap
            // variant of the Glide helper.
            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                GlideUtils.loadRoundedCornersImageView(baseActivity,
                        dataObj.imgurl,
                        holder.common_layout_big_img_img,
                        4);
            } else {

                if (dataObj.thumbnail != null && !dataObj.thumbnail.equals("")) {
                    GlideUtils.loadRoundedCornersAsBitmapImageView(baseActivity,
                            dataObj.thumbnail,
                            holder.common_layout_big_img_img,
                            4);
                } else {
                    GlideUtils.loadRoundedCornersAsBitmapImageView(baseActivity,
                            dataObj.imgurl,
                            holder.common_layout_big_img_img,
                            4);
                }
            }

            // Same size rule as the other full-width images: screen width minus 30dp, and a height
            // of that width divided by 1.78.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder
                    .common_layout_big_img_img.getLayoutParams();
            layoutParams.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
            layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px
                    (30)) / 1.78);
            holder.common_layout_big_img_img.setLayoutParams(layoutParams);
        } else {//小图
            // The small layout picks thumbnail first and imgurl as a fallback whatever the
            // network, because only a small image is shown.
            holder.common_layout_small_img.setVisibility(View.VISIBLE);
            holder.common_layout_big_img.setVisibility(View.GONE);

            holder.common_layout_small_img_iv_play.setVisibility(View.GONE);

            if (dataObj.type.equals("0")) {
                holder.common_layout_small_img_author.setText("网页");
                holder.common_layout_small_img_right_bottom_tag.setVisibility(View.GONE);
            } else if (dataObj.type.equals("3")) {
                holder.common_layout_small_img_author.setText("专题");
                holder.common_layout_small_img_right_bottom_tag.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder
                        .common_layout_small_img_right_bottom_tag.getLayoutParams();
                layoutParams.width = DensityUtils.dip2px(20);
                layoutParams.height = DensityUtils.dip2px(20);
                holder.common_layout_small_img_right_bottom_tag.setLayoutParams(layoutParams);
                holder.common_layout_small_img_right_bottom_tag.setImageResource(R.mipmap
                        .icon_home_zhuanti);
            } else if (dataObj.type.equals("7")) {
                holder.common_layout_small_img_author.setText("专区");
                holder.common_layout_small_img_right_bottom_tag.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder
                        .common_layout_small_img_right_bottom_tag.getLayoutParams();
                layoutParams.width = DensityUtils.dip2px(20);
                layoutParams.height = DensityUtils.dip2px(20);
                holder.common_layout_small_img_right_bottom_tag.setLayoutParams(layoutParams);
                holder.common_layout_small_img_right_bottom_tag.setImageResource(R.mipmap
                        .icon_home_zhuanti);
            }

            if (dataObj.suggest_type != null) {
                if (dataObj.type.equals("0")) {
                    holder.common_layout_small_img_author.setText("网页");
                } else {
                    holder.common_layout_small_img_author.setText("专题");
                }
                holder.common_layout_small_img_suggest_tag.setVisibility(View.VISIBLE);
            } else {
                holder.common_layout_small_img_suggest_tag.setVisibility(View.GONE);
            }

            holder.common_layout_small_img_title.setText(dataObj.title);
            // An empty thumbnail string is treated like null, so imgurl is used instead of asking
            // Glide to load an empty path.
            if (dataObj.thumbnail != null && !dataObj.thumbnail.equals("")) {
                GlideUtils.loadRoundedCornersImageView(baseActivity,
                        dataObj.thumbnail,
                        holder.common_layout_small_img_img,
                        4);
            } else {
                GlideUtils.loadRoundedCornersImageView(baseActivity,
                        dataObj.imgurl,
                        holder.common_layout_small_img_img,
                        4);
            }
        }
    }

    /**
     * Bound for type 2 and all unknown types. imgType 0 is one small image, 1 is three images in a
     * row, and 2 is one full-width image. Other imgType values change nothing, so the recycled
     * view keeps its old content.
     */
    private void addDatas(TTNews dataObj, ViewHolder holder, int position) {
        if (dataObj.imgType == 0) {
            holder.layout_news_small.setVisibility(View.VISIBLE);
            holder.layout_news_three.setVisibility(View.GONE);
            holder.layout_news_big.setVisibility(View.GONE);

            // The small layout always loads the thumbnail, with no Wi-Fi check.
            GlideUtils.loadRoundedCornersImageView(baseActivity,
                    dataObj.thumbnail,
                    holder.news_small_img,
                    4);

            holder.news_small_title.setSelected(baseActivity.isNewsHaveRead(dataObj.id));
            holder.news_small_title.setText(dataObj.title);

            holder.news_small_author.setText(dataObj.authorName);
            CommonUtils.showTimeFromNow(dataObj.newstime, holder.news_small_time);

            // The suggest badge is a separate view in each of the three layouts, so only the badge
            // in the visible layout is switched here.
            if (dataObj.suggest_type != null) {
                holder.suggest_layout_news_small.setVisibility(View.VISIBLE);
            } else {
                holder.suggest_layout_news_small.setVisibility(View.GONE);
            }
        } else if (dataObj.imgType == 1) {
            holder.layout_news_small.setVisibility(View.GONE);
            holder.layout_news_three.setVisibility(View.VISIBLE);
            holder.layout_news_big.setVisibility(View.GONE);

            holder.news_three_title.setSelected(baseActivity.isNewsHaveRead(dataObj.id));
            holder.news_three_title.setText(dataObj.title);

            holder.news_three_author.setText(dataObj.authorName);
            CommonUtils.showTimeFromNow(dataObj.newstime, holder.news_three_time);

            if (dataObj.suggest_type != null) {
                holder.suggest_layout_news_three.setVisibility(View.VISIBLE);
            } else {
                holder.suggest_layout_news_three.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder
                    .news_three_img_1.getLayoutParams();
            // The chained assignment sets both fields first, then height is overwritten with 65%
            // of the width. If the screen is 1080px and dip2px(34) returns 102, the width is (1080
            // - 102) / 3 = 326 and the height is (int)(326 * 0.65) = 211.
            layoutParams.width = layoutParams.height = (AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(34)) / 3;
            layoutParams.height = (int) (layoutParams.width * 0.65);
            holder.news_three_img_1.setLayoutParams(layoutParams);
            // The first and third images get the same LayoutParams object, so any later change to
            // it affects both views.
            holder.news_three_img_3.setLayoutParams(layoutParams);

            // The middle image takes the computed size plus 2dp margins on each side. These
            // margins are included in the 34dp subtracted from the screen width above.
            LinearLayout.LayoutParams middleParams = (LinearLayout.LayoutParams) holder.news_three_img_2.getLayoutParams();
            middleParams.leftMargin = DensityUtils.dip2px(2);
            middleParams.rightMargin = DensityUtils.dip2px(2);
            middleParams.width = layoutParams.width;
            middleParams.height = layoutParams.height;
            holder.news_three_img_2.setLayoutParams(middleParams);

            // Fills the three slots from the item's img list with thumbnails. If the list is
            // empty, the slots keep their previous images.
            addPicImage(dataObj, holder);
        } else if (dataObj.imgType == 2) {
            holder.layout_news_small.setVisibility(View.GONE);
            holder.layout_news_three.setVisibility(View.GONE);
            holder.layout_news_big.setVisibility(View.VISIBLE);

            if (dataObj.suggest_type != null) {
                holder.suggest_layout_news_big.setVisibility(View.VISIBLE);
            } else {
                holder.suggest_layout_news_big.setVisibility(View.GONE);
            }

            // Read state is applied to the author line as well as to the title in the big layout.
            holder.news_big_author_txt.setSelected(baseActivity.isNewsHaveRead(dataObj.id));
            holder.news_big_author_txt.setText(dataObj.authorName);
            CommonUtils.showTimeFromNow(dataObj.newstime, holder.news_big_time);

            holder.news_big_title.setSelected(baseActivity.isNewsHaveRead(dataObj.id));
            holder.news_big_title.setText(dataObj.title);

            // Only the big layout switches to the full-size imgurl on Wi-Fi. Here there is no
            // fallback when the thumbnail is missing.
            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                GlideUtils.loadRoundedCornersImageView(baseActivity,
                        dataObj.imgurl,
                        holder.news_big_img,
                        4);
            } else {
                GlideUtils.loadRoundedCornersImageView(baseActivity,
                        dataObj.thumbnail,
                        holder.news_big_img,
                        4);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder
                    .news_big_img.getLayoutParams();
            layoutParams.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
            layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px
                    (30)) / 1.78);
            holder.news_big_img.setLayoutParams(layoutParams);
        }
    }

    /**
     * Handles type-4 rows outside the "pics" section. Suggested items show a single small or big
     * picture card with a picture count. Non-suggested items show a three-image gallery and may
     * fetch the picture list over the network when the item has no images yet.
     */
    private void addPicDatas(final TTNews ttNews, ViewHolderPic holder, int position) {
        // The title view is tagged with the item it now shows. The async callback below compares
        // this tag to tell whether the holder still belongs to the same item.
        holder.tv_title.setTag(ttNews);
        // The suggest card and the three-image gallery are alternatives, so one is shown and the
        // other is hidden.
        if (ttNews.suggest_type != null) {
            holder.pic_layout_suggest.setVisibility(View.VISIBLE);
            holder.pic_layout_three_img.setVisibility(View.GONE);

            // imgType 2 selects the big-image card, and every other value selects the small card.
            if (ttNews.imgType == 2) {
                holder.pic_layout_small_img.setVisibility(View.GONE);
                holder.pic_layout_big_img.setVisibility(View.VISIBLE);

                if (baseActivity != null) {
                    holder.pic_layout_big_img_title.setSelected(baseActivity.isNewsHaveRead(ttNews.id));
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder
                        .pic_layout_big_img_img.getLayoutParams();
                layoutParams.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
                layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px
                        (30)) / 1.78);
                holder.pic_layout_big_img_img.setLayoutParams(layoutParams);

                if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                    GlideUtils.loadRoundedCornersImageView(activity,
                            ttNews.imgurl,
                            holder.pic_layout_big_img_img,
                            4);
                } else {
                    GlideUtils.loadRoundedCornersImageView(activity,
                            ttNews.thumbnail,
                            holder.pic_layout_big_img_img,
                            4);
                }

                holder.pic_layout_big_img_title.setSelected(baseActivity.isNewsHaveRead(ttNews.id));
                holder.pic_layout_big_img_title.setText(ttNews.title);

                // picnum is appended to an empty string so that setText receives text rather than
                // an int, which setText would treat as a resource id.
                holder.pic_layout_big_img_count.setText(ttNews.picnum + "");
                holder.pic_layout_big_img_author_name.setText(ttNews.authorName);
                CommonUtils.showTimeFromNow(ttNews.newstime, holder.pic_layout_big_img_time);
            } else {
                holder.pic_layout_small_img.setVisibility(View.VISIBLE);
                holder.pic_layout_big_img.setVisibility(View.GONE);

                if (baseActivity != null) {
                    holder.pic_layout_small_img_title.setSelected(baseActivity.isNewsHaveRead
                            (ttNews.id));
                }
                GlideUtils.loadRoundedCornersImageView(activity,
                        ttNews.thumbnail,
                        holder.pic_layout_small_img_img,
                        4);

                holder.pic_layout_small_img_title.setSelected(baseActivity.isNewsHaveRead(ttNews.id));
                holder.pic_layout_small_img_title.setText(ttNews.title);

                // The count for the small card is written to the view named
                // pic_layout_suggest_big_img_count.
                holder.pic_layout_suggest_big_img_count.setText(ttNews.picnum + "");
                holder.pic_layout_small_img_author.setText(ttNews.authorName);
                CommonUtils.showTimeFromNow(ttNews.newstime, holder.pic_layout_small_img_time);
            }
        } else {
            holder.pic_layout_suggest.setVisibility(View.GONE);
            holder.pic_layout_three_img.setVisibility(View.VISIBLE);
            if (baseActivity != null) {
                holder.tv_title.setSelected(baseActivity.isNewsHaveRead(ttNews.id));
            }

            holder.tv_title.setText(ttNews.title);

            holder.tv_pics_count.setText(ttNews.picnum + "");
            holder.gallary_author_name.setText(ttNews.authorName);
            CommonUtils.showTimeFromNow(ttNews.newstime, holder.gallary_img_time);

            // Images already cached on the item are drawn directly, so a list fetched once is not
            // requested again on later binds.
            if (ttNews.img != null && ttNews.img.size() > 0) {
                addPicImage(ttNews, holder);
            } else {
                // The request is sent only while pic_list is null. A failed request leaves it
                // null, so the next bind tries again. A rebind before the response arrives sends
                // another request, since pic_list is only set inside the callback.
                if (ttNews.pic_list == null)
                    NetworkUtils.getInstance().get(ttNews.picsList, new CustomCallback() {
                        @Override
                        public void success(Call responseCall, String response) {
                            // Each parsed entry becomes an Img whose thumbnail and imgurl come
                            // from the entry's picthumbnailimgurl and picimgurl. The result
                            // replaces ttNews.img, which is what addPicImage reads.
                            ttNews.pic_list = JsonParserUtils.getNewsListPicListDatas(response);
                            ArrayList <TTNews.Img> list = new ArrayList <TTNews.Img>();
                            for (TTNews news : ttNews.pic_list) {
                                TTNews.Img img = new TTNews.Img();
                                img.thumbnail = news.picthumbnailimgurl;
                                img.imgurl = news.picimgurl;
                                list.add(img);
                            }
                            ttNews.img = list;
                            // Fills the holder captured when the request started. If the list has
                            // scrolled and reused that holder for another row, the images are not
                            // applied.
                            if (holder.tv_title.getTag() == ttNews)
                                addPicImage(ttNews, holder);
                        }

                        @Override
                        public void error(Call call, IOException e) {
                        }
                    });
            }
        }
    }

    /**
     * Resets all three slots to the placeholder and then loads up to three images. Only the first
     * slot uses the full image on Wi-Fi; the others always use thumbnails. With two images, for
     * example, slots 1 and 2 load and slot 3 keeps the placeholder.
     */
    private void addPicImage(TTNews ttNews, ViewHolderPic holder) {
        if (ttNews.img != null && ttNews.img.size() > 0) {
            holder.iv_1.setImageResource(R.mipmap.loding_img_2_1);
            holder.iv_2.setImageResource(R.mipmap.loding_img_2_1);
            holder.iv_3.setImageResource(R.mipmap.loding_img_2_1);

            // The bound min(size, 3) stops the loop at three, so a list of 10 images still loads
            // only indices 0, 1 and 2.
            for (int i = 0; i < (ttNews.img.size() > 3 ? 3 : ttNews.img.size()); i++) {
                ImageView imageView = i == 0 ? holder.iv_1 : i == 1 ? holder.iv_2 : holder.iv_3;
                if (i == 0) {
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(activity,
                                ttNews.img.get(i).imgurl,
                                imageView,
                                4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(activity,
                                ttNews.img.get(i).thumbnail,
                                imageView,
                                4);
                    }
                } else {
                    GlideUtils.loadRoundedCornersImageView(activity,
                            ttNews.img.get(i).thumbnail,
                            imageView,
                            4);
                }
            }
        }
    }

    /**
     * Same three-slot fill for the standard news holder, but every slot uses the thumbnail. The
     * list must not be empty, or the slots keep their old images.
     */
    private void addPicImage(TTNews ttNews, ViewHolder holder) {
        if (ttNews.img != null && ttNews.img.size() > 0) {
            holder.news_three_img_1.setImageResource(R.mipmap.loding_img_2_1);
            holder.news_three_img_2.setImageResource(R.mipmap.loding_img_2_1);
            holder.news_three_img_3.setImageResource(R.mipmap.loding_img_2_1);
            for (int i = 0; i < (ttNews.img.size() > 3 ? 3 : ttNews.img.size()); i++) {
                ImageView imageView = i == 0 ? holder.news_three_img_1 : i == 1 ? holder
                        .news_three_img_2 : holder.news_three_img_3;
                GlideUtils.loadRoundedCornersImageView(baseActivity,
                        ttNews.img.get(i).thumbnail,
                        imageView,
                        4);
            }
        }
    }

    /**
     * Binds a row of the "pics" section: title, author, time, a cover image controlled by a saved
     * Wi-Fi preference, and a picture count fetched from picsList each time the row is bound. The
     * click listener records the read, logs it and opens ImagePagerActivity.
     */
    private void addPicsDatas(final TTNews ttNews, final ViewHolderPics holder, int position) {
        if (baseActivity != null) {
            holder.tv_title.setSelected(baseActivity.isNewsHaveRead(ttNews.id));
        }
        holder.tv_title.setText(ttNews.shorttitle);
        holder.tv_author_name.setText(ttNews.authorName);
        // Uses showTodayTime with a mode argument of 1, unlike the showTimeFromNow used by the
        // other binders.
        CommonUtils.showTodayTime(ttNews.newstime, holder.tv_time, 1);
        if (ttNews.suggest_type != null) {
            holder.suggest_layout_pic2.setVisibility(View.VISIBLE);
        } else {
            holder.suggest_layout_pic2.setVisibility(View.GONE);
        }
        // When the saved Wi-Fi preference is on, the cover loads only on a Wi-Fi connection and a
        // default image is shown otherwise. When the preference is off, the cover always loads.
        // The corner radius here is 1 instead of 4.
        if (SPUtils.getInstance().getWiFi()) { // 开启
            if (NetworkUtils.getInstance().isWifi(activity)) { // wifi

                GlideUtils.loadRoundedCornersImageView(activity,
                        ttNews.thumbnail,
                        holder.iv_title,
                        1);
            } else {
                holder.iv_title.setImageResource(R.mipmap.iv_title_default_img);
            }
        } else { // 关闭
            GlideUtils.loadRoundedCornersImageView(activity,
                    ttNews.thumbnail,
                    holder.iv_title,
                    1);
        }
        // The count view is updated only when the parsed list is non-empty, and is left unchanged
        // on error. The callback writes into the holder captured at bind time and does not check
        // whether that holder has since been reused for another row.
        NetworkUtils.getInstance().get(ttNews.picsList, new CustomCallback() {
            @Override
            public void success(Call responseCall, String response) {
                List <TTNews> list = JsonParserUtils.getNewsListPicListDatas(response);
                if (list != null && list.size() > 0) {
                    ttNews.pic_list = list;
                    holder.tv_pic_count.setText(ttNews.pic_list.size() + "");
                }
            }

            @Override
            public void error(Call call, IOException e) {
            }
        });
        // The listener is replaced on each bind and captures this row's ttNews, so a click always
        // refers to the item last bound to the holder.
        holder.ll_item.setOnClickListener(v -> {
            if (baseActivity != null) {
                baseActivity.saveReadNewsId(ttNews.id);
            }

            // The read id is saved both on the activity and in SPUtils before the list is
            // refreshed, so the redraw shows this title as read.
            LogModel.getInstance().putLogToDb(activity,
                    LogIdEnum.PHOTOCHANNEL_PHOTOLIST,
                    LogValueFactory.createPhotochannelPhotolistValue(ttNews.id, ttNews.title));
            // The uid is sent only for a logged-in user; otherwise an empty string is sent in its
            // place.
            NetworkUtils.getInstance().upLoadNewsLog(ttNews.id,SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "",6,1,activity);
            SPUtils.getInstance().saveReadNewsId(ttNews.id);
            // Redraws the list so the read state takes effect before the next screen opens.
            notifyDataSetChanged();
            Intent intent = new Intent(activity, ImagePagerActivity.class);
            // The whole item is put in the intent under "imgs", which requires TTNews to be
            // Serializable or Parcelable for putExtra to accept it.
            intent.putExtra("imgs", ttNews);
            activity.startActivity(intent);
        });
    }


    /**
     * Used for every row in video mode and for type 5 rows. imgType 0 gives the small layout with
     * a play icon, and any other value gives the big layout with a play tag and an optional
     * duration.
     */
    private void addVideoDatas(TTNews dataObj, ViewHolderCommon holder, int position) {
        if (dataObj.imgType == 0) {
            holder.common_layout_small_img.setVisibility(View.VISIBLE);
            holder.common_layout_big_img.setVisibility(View.GONE);

            // The play icon is shown and the bottom-right badge hidden, because addCommonDatas and
            // addLiveData may have changed them on this shared holder.
            holder.common_layout_small_img_iv_play.setVisibility(View.VISIBLE);
            holder.common_layout_small_img_right_bottom_tag.setVisibility(View.GONE);

            if (dataObj.suggest_type != null) {
                holder.common_layout_small_img_suggest_tag.setVisibility(View.VISIBLE);
            } else {
                holder.common_layout_small_img_suggest_tag.setVisibility(View.GONE);
            }

            GlideUtils.loadRoundedCornersImageView(activity,
                    dataObj.thumbnail,
                    holder.common_layout_small_img_img,
                    4);
            holder.common_layout_small_img_title.setSelected(baseActivity.isNewsHaveRead(dataObj.id));
            holder.common_layout_small_img_title.setText(dataObj.title);
            holder.common_layout_small_img_time.setVisibility(View.VISIBLE);
            CommonUtils.showTimeFromNow(dataObj.newstime, holder.common_layout_small_img_time);
            holder.common_layout_small_img_author.setText(dataObj.authorName);
        } else {
            holder.common_layout_small_img.setVisibility(View.GONE);
            holder.common_layout_big_img.setVisibility(View.VISIBLE);
            holder.common_layout_big_img_live_layout.setVisibility(View.GONE);

            if (dataObj.suggest_type != null) {
                holder.common_layout_big_img_suggest_tag.setVisibility(View.VISIBLE);
            } else {
                holder.common_layout_big_img_suggest_tag.setVisibility(View.GONE);
            }

            holder.common_layout_big_img_play_tag.setVisibility(View.VISIBLE);
            holder.common_layout_big_img_right_bottom_tag.setVisibility(View.GONE);

            holder.common_layout_big_img_title.setSelected(baseActivity.isNewsHaveRead(dataObj.id));
            holder.common_layout_big_img_title.setText(dataObj.title);
            holder.common_layout_big_img_author_name.setText(dataObj.authorName);

            // videoDuration is read as minutes and converted to milliseconds. For example, 2.5
            // becomes (long)(2.5 * 60 * 1000) = 150000 ms. Zero or a negative value hides the
            // duration view.
            double videoDuration = dataObj.videoDuration;
            if (videoDuration > 0) {
                holder.common_layout_big_img_duration.setVisibility(View.VISIBLE);
                DateFormedUtils.getTime_Duration_HH_MM(holder.common_layout_big_img_duration,
                        (long) (videoDuration * 60 * 1000));
            } else {
                holder.common_layout_big_img_duration.setVisibility(View.GONE);
            }

            CommonUtils.showTimeFromNow(dataObj.newstime, holder.common_layout_big_img_time);
            holder.common_layout_big_img_time.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder
                    .common_layout_big_img_img.getLayoutParams();
            layoutParams.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
            layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px
                    (30)) / 1.78);
            holder.common_layout_big_img_img.setLayoutParams(layoutParams);

            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                GlideUtils.loadRoundedCornersImageView(activity,
                        dataObj.imgurl,
                        holder.common_layout_big_img_img,
                        4);
            } else {
                GlideUtils.loadRoundedCornersImageView(activity,
                        dataObj.thumbnail,
                        holder.common_layout_big_img_img,
                        4);
            }
        }
    }


    /*
     * 直播
     */
    private void addLiveData(ViewHolderCommon holder, TTNews dataObj, int position) {
        // Suggested live items choose big or small by imgType, while non-suggested live items
        // always use the big layout with the live overlay whatever their imgType.
        if (dataObj.suggest_type != null) {


            // Only imgType 2 selects the big layout; every other value selects the small one.
            if (dataObj.imgType == 2) {//大图
                holder.common_layout_small_img.setVisibility(View.GONE);
                holder.common_layout_big_img.setVisibility(View.VISIBLE);
                holder.common_layout_big_img_live_layout.setVisibility(View.VISIBLE);

                holder.common_layout_big_img_play_tag.setVisibility(View.GONE);
                holder.common_layout_big_img_duration.setVisibility(View.GONE);
                holder.common_layout_big_img_right_bottom_tag.setVisibility(View.GONE);

                holder.common_layout_big_img_title.setSelected(baseActivity.isNewsHaveRead(dataObj.id));
                holder.common_layout_big_img_title.setText(dataObj.title);
                holder.common_layout_big_img_author_name.setText(dataObj.authorName);
                CommonUtils.showTimeFromNow(dataObj.newstime, holder.common_layout_big_img_time);
                holder.common_layout_big_img_time.setVisibility(View.VISIBLE);

                if (dataObj.suggest_type != null) {
                    holder.common_layout_big_img_suggest_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.common_layout_big_img_suggest_tag.setVisibility(View.GONE);
                }

                // live_status 0, 1 and 2 each pick a label that starts with two spaces. Any other
                // status keeps the initial label, which is the status-2 text without those spaces.
                String liveType = "直播中";
                switch (dataObj.live_status) {
                    case 0:
                        liveType = "  直播回顾";
                        break;
                    case 1:
                        liveType = "  直播预告";
                        break;
                    case 2:
                        liveType = "  直播中";
                        break;
                }
                holder.tv_live_type.setText(liveType);


                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder
                        .common_layout_big_img_img.getLayoutParams();
                layoutParams.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
                layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px
                        (30)) / 1.78);
                holder.common_layout_big_img_img.setLayoutParams(layoutParams);

                if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                    GlideUtils.loadRoundedCornersImageView(activity,
                            dataObj.imgurl,
                            holder.common_layout_big_img_img,
                            4);
                } else {
                    GlideUtils.loadRoundedCornersImageView(activity,
                            dataObj.thumbnail,
                            holder.common_layout_big_img_img,
                            4);
                }
            } else { // 小图
                // The small layout has no live overlay, so a live icon shown at a fixed 20dp at
                // the bottom right marks the row instead.
                holder.common_layout_small_img.setVisibility(View.VISIBLE);
                holder.common_layout_big_img.setVisibility(View.GONE);

                holder.common_layout_small_img_iv_play.setVisibility(View.GONE);
                // This badge view is an ImageView in the small layout, so the icon is set on it
                // directly and then sized with setWidth20AndHeight20.
                holder.common_layout_small_img_right_bottom_tag.setImageResource(R.mipmap
                        .icon_home_live);
                setWidth20AndHeight20(holder.common_layout_small_img_right_bottom_tag);

                if (dataObj.suggest_type != null) {
                    holder.common_layout_small_img_suggest_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.common_layout_small_img_suggest_tag.setVisibility(View.GONE);
                }

                GlideUtils.loadRoundedCornersImageView(activity,
                        dataObj.thumbnail,
                        holder.common_layout_small_img_img,
                        4);
                holder.common_layout_small_img_title.setSelected(baseActivity.isNewsHaveRead(dataObj.id));
                holder.common_layout_small_img_title.setText(dataObj.title);

                holder.common_layout_small_img_author.setText(dataObj.authorName);
                CommonUtils.showTimeFromNow(dataObj.newstime, holder.common_layout_small_img_time);
            }
        } else { // 普通直播布局
            // Same big layout as the suggested imgType 2 case, except that time visibility is not
            // set here, so the time view keeps whatever visibility it last had.
            holder.common_layout_small_img.setVisibility(View.GONE);
            holder.common_layout_big_img.setVisibility(View.VISIBLE);
            holder.common_layout_big_img_live_layout.setVisibility(View.VISIBLE);

            holder.common_layout_big_img_play_tag.setVisibility(View.GONE);
            holder.common_layout_big_img_duration.setVisibility(View.GONE);
            holder.common_layout_big_img_right_bottom_tag.setVisibility(View.GONE);

            holder.common_layout_big_img_title.setSelected(baseActivity.isNewsHaveRead(dataObj.id));
            holder.common_layout_big_img_title.setText(dataObj.title);
            holder.common_layout_big_img_author_name.setText(dataObj.authorName);
            CommonUtils.showTimeFromNow(dataObj.newstime, holder.common_layout_big_img_time);

            if (dataObj.suggest_type != null) {
                holder.common_layout_big_img_suggest_tag.setVisibility(View.VISIBLE);
            } else {
                holder.common_layout_big_img_suggest_tag.setVisibility(View.GONE);
            }

            String liveType = "直播中";
            switch (dataObj.live_status) {
                case 0:
                    liveType = "  直播回顾";
                    break;
                case 1:
                    liveType = "  直播预告";
                    break;
                case 2:
                    liveType = "  直播中";
                    break;
            }
            holder.tv_live_type.setText(liveType);


            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder
                    .common_layout_big_img_img.getLayoutParams();
            layoutParams.width = AutoUtils.getScreenWidth(baseActivity) - DensityUtils.dip2px(30);
            layoutParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px
                    (30)) / 1.78);
            holder.common_layout_big_img_img.setLayoutParams(layoutParams);

            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                GlideUtils.loadRoundedCornersImageView(activity,
                        dataObj.imgurl,
                        holder.common_layout_big_img_img,
                        4);
            } else {
                GlideUtils.loadRoundedCornersImageView(activity,
                        dataObj.thumbnail,
                        holder.common_layout_big_img_img,
                        4);
            }
        }
    }

    /**
     * Resizes the view to 20dp by 20dp through its existing params. The view must sit in a
     * RelativeLayout, otherwise the cast throws ClassCastException.
     */
    public void setWidth20AndHeight20(ImageView imageView) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = DensityUtils.dip2px(20);
        layoutParams.height = DensityUtils.dip2px(20);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Delegates to CustomAdapter unchanged.
     */
    @Override
    public void resetDataList(List <TTNews> list) {
        super.resetDataList(list);
    }

    /**
     * Copies comment counts from results onto the items in dataList with the same id, then redraws
     * the list. Matched entries are removed from the caller's results list, so that list is
     * changed by the call.
     */
    @Override
    public void changeCommentNum(List <TTNews> results, ListView listView) {
        // A null result list leaves the data and the display untouched, and returns before
        // notifyDataSetChanged is called.
        if (results == null) return;
        for (int i = 0, dataSize = dataList.size(); i < dataSize; i++) {
            TTNews news = dataList.get(i);
            // Once every result has been used the outer loop stops early instead of scanning the
            // remaining items.
            if (results.size() == 0) break;
            for (int i1 = 0, resultsSize = results.size(); i1 < resultsSize; i1++) {
                TTNews result = results.get(i1);
                // Each item's id is compared with equals, so an item with a null id would throw
                // here. Each result matches at most one item: if two items share an id, only the
                // first one gets the new count.
                if (news.id.equals(result.id)) {
                    news.commentnum = result.commentnum;
                    // Removing the matched entry inside the loop is only safe because the break
                    // follows immediately. resultsSize is stale after the removal, but it is never
                    // used again.
                    results.remove(i1);
                    break;
                }
            }
        }
        // Called even when nothing matched, so the list always redraws once the loop ends.
        notifyDataSetChanged();
    }


    /**
     * Null until setOnHeaderTypeClickListener is called; tab clicks check for null, so clicks made
     * before that point only update headerTypePosition.
     */
    private OnHeaderTypeClickListener mOnHeaderTypeClickListener = null;

    /**
     * The selected header tab, 0 to 2, shared by every header row. Clicks set it, and the next
     * bind applies it through setMode.
     */
    private int headerTypePosition = 0;

    /**
     * Receives the tab index 0, 1 or 2 each time a header tab is clicked.
     */
    public interface OnHeaderTypeClickListener {
        public void OnHeaderTypeClick(int type);
    }

    /**
     * Replaces any earlier listener; passing null stops tab clicks from being reported.
     */
    public void setOnHeaderTypeClickListener(OnHeaderTypeClickListener listener) {
        mOnHeaderTypeClickListener = listener;
    }

    /**
     * Views for the header row: three tabs, each made of a clickable layout, an icon whose
     * selected state marks the active tab, and a label whose colour is set by setMode.
     */
    public class ViewHolderHeader extends CustomViewHolder {

        LinearLayout layout_type;
        RelativeLayout tab_all_layout;
        ImageView tab_all_iv;
        TextView tab_all_tv;
        RelativeLayout tab_essen_layout;
        ImageView tab_essen_iv;
        TextView tab_essen_tv;
        RelativeLayout tab_rapic_layout;
        ImageView tab_rapic_iv;
        TextView tab_rapic_tv;

        public ViewHolderHeader(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the three alternative layouts for type 1 rows: text only, title with thumbnail, and
     * full-width image. addFastNewsDatas shows exactly one of them on each bind that matches a
     * branch.
     */
    public class ViewHolderFastNews extends CustomViewHolder {
        RelativeLayout fast_news_layout_1;
        TextView fast_news_title_1;
        TextView fast_news_time_1;
        TextView fast_news_author_1;

        RelativeLayout fast_news_layout_2;
        TextView fast_news_title_2;
        TextView fast_news_time_2;
        TextView fast_news_author_2;
        ImageView fast_news_img;
        ImageView suggest_layout_fast_news;

        RelativeLayout fast_news_layout_3;
        TextView fast_news_layout_3_big_img_title;
        ImageView fast_news_layout_3_big_img_img;
        TextView fast_news_layout_3_big_img_author_name;
        TextView fast_news_layout_3_big_img_time;
        ImageView fast_news_layout_3_big_img_suggest_tag;

        public ViewHolderFastNews(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the small, three-image and big layouts used by addDatas for type 2 and unknown types.
     * addDatas shows one of the three depending on imgType.
     */
    public class ViewHolder extends CustomViewHolder {
        RelativeLayout layout_news_small;
        TextView news_small_title;
        ImageView news_small_img;
        ImageView suggest_layout_news_small;
        TextView news_small_author;
        TextView news_small_time;

        RelativeLayout layout_news_three;
        TextView news_three_title;
        ImageView news_three_img_1;
        ImageView news_three_img_2;
        ImageView news_three_img_3;
        ImageView suggest_layout_news_three;
        TextView news_three_author;
        TextView news_three_time;

        RelativeLayout layout_news_big;
        TextView news_big_title;
        ImageView news_big_img;
        ImageView suggest_layout_news_big;
        TextView news_big_author_txt;
        TextView news_big_time;

        RelativeLayout news_layout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds both the suggested picture card, in small and big variants, and the three-image
     * gallery. addPicDatas switches between them, and tv_title's tag records which item the holder
     * currently shows.
     */
    public class ViewHolderPic extends CustomViewHolder {

        RelativeLayout pic_layout_suggest;
        RelativeLayout pic_layout_three_img;
        TextView tv_pics_count;
        TextView gallary_author_name;
        TextView gallary_img_time;
        ImageView iv_1;
        ImageView iv_2;
        ImageView iv_3;
        TextView tv_title;

        RelativeLayout pic_layout_small_img;
        ImageView pic_layout_small_img_img;
        TextView pic_layout_small_img_title;
        TextView pic_layout_small_img_author;
        TextView pic_layout_small_img_time;
        RelativeLayout pic_layout_big_img;
        ImageView pic_layout_big_img_img;
        TextView pic_layout_big_img_title;
        TextView pic_layout_big_img_count;
        TextView pic_layout_big_img_author_name;
        TextView pic_layout_big_img_time;
        TextView pic_layout_suggest_big_img_count;

        public ViewHolderPic(View itemView) {
            super(itemView);
        }
    }
    /**
     * Holder for rows in the "pics" section; ll_item is the click target that opens
     * ImagePagerActivity.
     */
    public class ViewHolderPics extends CustomViewHolder {
        LinearLayout ll_item;
        ImageView iv_title;
        TextView tv_title;
        TextView tv_pic_count;
        TextView tv_author_name;
        TextView tv_time;
        ImageView suggest_layout_pic2;

        public ViewHolderPics(View itemView) {
            super(itemView);
            // The cover fills the row width with a height of 56% of the display width. A 1080px
            // display gives (int)(1080 * 0.56) = 604. This relies on iv_title already being set
            // when the superclass constructor returns.
            int height = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.56);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout
                    .LayoutParams.MATCH_PARENT, height);
            iv_title.setLayoutParams(params);

        }
    }




    public class ViewHolderVideo extends CustomViewHolder {

        ImageView suggest_layout_video;
        ImageView iv_title;
        TextView tv_title;
        TextView tv_video_duration;
        TextView tv_author_name;
        TextView tv_publish_time;

        public ViewHolderVideo(View itemView) {
            super(itemView);
        }
    }

    public class ViewHolderLive extends CustomViewHolder {

        ImageView suggest_layout_live;
        ImageView iv_title; //标题图片
        TextView tv_live_type;  //直播、直播预告
        TextView tv_title;
        TextView tv_author_name;
        TextView tv_publish_time;

        public ViewHolderLive(View itemView) {
            super(itemView);
        }
    }


    /**
     * One holder shared by the common, video and live binders. Because of this, each binder sets
     * the visibility of the play, duration, badge and live overlays it does not use, so state left
     * by another binder does not leak into the row.
     */
    public class ViewHolderCommon extends CustomViewHolder {
        RelativeLayout common_layout_small_img;
        ImageView common_layout_small_img_img;
        ImageView common_layout_small_img_suggest_tag;
        ImageView common_layout_small_img_iv_play;
        ImageView common_layout_small_img_right_bottom_tag;
        TextView common_layout_small_img_title;
        TextView common_layout_small_img_time;
        TextView common_layout_small_img_author;


        RelativeLayout common_layout_big_img;
        ImageView common_layout_big_img_img;
        ImageView common_layout_big_img_suggest_tag;
        ImageView common_layout_big_img_play_tag;
        RelativeLayout common_layout_big_img_right_bottom_tag;
        RelativeLayout common_layout_big_img_live_layout;
        ImageView common_layout_big_img_right_bottom_tag_img;
        TextView tv_live_type;
        TextView common_layout_big_img_title;
        TextView common_layout_big_img_author_name;
        TextView common_layout_big_img_duration;
        TextView common_layout_big_img_time;

        public ViewHolderCommon(View itemView) {
            super(itemView);
        }
    }
}
