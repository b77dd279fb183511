/*
 * Binds a list of TTNews items to RecyclerView rows. Each item gets one of five row kinds from its
 * type string, and then one sub-layout from imgType and suggest_type. getItemViewType maps each
 * position to a kind, and getContentViewHolder inflates the matching layout.
 * onBindContentViewHolder then hands off to an add…Data method, which toggles the layout variants,
 * fills in text and images and sets a click listener. Every click listener first records the item
 * id as read in the host activity and calls notifyDataSetChanged, so all visible titles rebind
 * with the new read state, before it opens a detail screen. Gallery rows without images fetch
 * their picture list over the network and store it back on the TTNews item, so later binds of that
 * item can reuse it.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.im.XmppConnection;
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

public class SearchFragmentAdapter extends CustomRecyclerAdapter<TTNews, SearchFragmentAdapter.HeaderViewHolder, SearchFragmentAdapter.FooterViewHolder, CustomRecyclerAdapter.ContentViewHolder> {

    /**
     * View-type codes for content rows. None of them equals 0 or 2, the values getItemViewType
     * returns for header and footer rows, so content types never collide with them.
     */
    private static final int TYPE_FAST = 1;
    private static final int TYPE_NEWS = 3;
    private static final int TYPE_PICS = 4;
    private static final int TYPE_VIDEO = 5;
    private static final int TYPE_LIVE = 6;
    /**
     * Used for read-state checks, saving read ids and starting screens. Every constructor
     * assigns it.
     */
    private BaseActivity mActivity;


    /**
     * The cast throws ClassCastException unless the given EventActivity is also a BaseActivity;
     * the other two constructors cast the same way.
     */
    public SearchFragmentAdapter(EventActivity activity) {
        super(activity);
        mActivity = ((BaseActivity)activity);
    }

    public SearchFragmentAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
        mActivity = ((BaseActivity)activity);
    }

    public SearchFragmentAdapter(EventActivity activity, Fragment fragment, List<TTNews> dataList) {
        super(activity, fragment, dataList);
        mActivity = ((BaseActivity)activity);
    }

    /**
     * Positions below mHeaderCount are header rows (type 0), and positions from mHeaderCount plus
     * the content count upward are footer rows (type 2). Every position in between reads dataList
     * at position minus mHeaderCount. Example with one header, ten items and a footer: position 0
     * gives 0, positions 1 to 10 read indexes 0 to 9, and position 11 gives 2.
     */
    @Override
    public int getItemViewType(int position) {
        int itemCount = getContentItemCount();
        if(mHeaderCount != 0 && position < mHeaderCount) {//头部View
            return 0;
        } else if(mBottomCount != 0 && position >= (mHeaderCount + itemCount)){//底部View
            return 2;
        }

        int res;
        // Type "2" and any unlisted string both become TYPE_NEWS; a null type would make this
        // String switch throw NullPointerException.
        switch (dataList.get(position - mHeaderCount).type) {
            case "1":
                res = TYPE_FAST;
                break;
            case "5":
                res = TYPE_VIDEO;
                break;
            case "4":
                res = TYPE_PICS;
                break;
            case "2":
                res = TYPE_NEWS;
                break;
            case "10":
                res = TYPE_LIVE;
                break;
            default:
                res = TYPE_NEWS;
                break;
        }
        return res;
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View view) {
        // Returns null when no header view was supplied, so the base adapter gets no header holder
        // in that case.
        return view == null ? null : new HeaderViewHolder(view);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View view) {
        // Same rule as for headers: no footer view, no footer holder.
        return view == null ? null : new FooterViewHolder(view);
    }

    /**
     * Video and live items share one layout and one holder class; their bind methods decide which
     * parts of it are visible. Unknown view types fall back to the news layout, matching the
     * TYPE_NEWS fallback in getItemViewType.
     */
    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        ContentViewHolder holder = null;
        switch (viewType) {
            case TYPE_NEWS:
                // Inflating with attachToRoot false leaves attaching the row to the RecyclerView,
                // while still giving the row layout params from the parent.
                holder = new ViewHolderNews(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_fragment_recommend_news,parent,false));
                break;
            case TYPE_PICS:
                holder = new ViewHolderPics(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_fragment_recommend_pics,parent,false));
                break;
            case TYPE_VIDEO:
                holder = new ViewHolderCommon(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_fragment_common_layout,parent,false));
                break;
            case TYPE_LIVE:
                holder = new ViewHolderCommon(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_fragment_common_layout,parent,false));
                break;
            case TYPE_FAST:
                holder = new ViewHolderFastNews(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_fragment_fast_news,parent,false));
                break;
            default:
                holder = new ViewHolderNews(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_fragment_recommend_news,parent,false));
                break;
        }

        return holder;
    }

    /**
     * Header and footer rows carry no item data, so these two hooks bind nothing.
     */
    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {

    }

    /**
     * The row kind is recomputed from the position through getItemViewType, so each cast below
     * matches the holder class that getContentViewHolder created for that same type.
     */
    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, final TTNews item, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_NEWS:
                addNewsData((ViewHolderNews) holder, item, position);
                break;
            case TYPE_PICS:
                addPicsData((ViewHolderPics) holder, item, position);
                break;
            case TYPE_VIDEO:
                addVideoData((ViewHolderCommon)holder, item, position);
                break;
            case TYPE_LIVE:
                addLiveData((ViewHolderCommon)holder, item, position);
                break;
            case TYPE_FAST:
                addFastData((ViewHolderFastNews) holder, item, position);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder holder, int position) {

    }

    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////
    // 新闻

    /**
     * 新闻
     */
    public class ViewHolderNews extends ContentViewHolder {

        /**
         * One holder serves three news variants (small, three-image and big); addNewsData makes
         * exactly one of the three visible for imgType 0, 1 or 2.
         */
        RelativeLayout layout_news_small, layout_news_three, layout_news_big;
        RelativeLayout news_layout;

        ImageView news_small_img, news_three_img_1, news_three_img_2, news_three_img_3, news_big_img;
        TextView news_small_title, news_three_title, news_big_title;
        TextView news_three_author, news_big_author_txt;
        TextView news_small_author;
        TextView news_small_time;
        TextView news_big_time;
        TextView news_three_time;
        /**
         * Suggest tags, one per variant, are shown only when the item's suggest_type is non-null.
         */
        ImageView suggest_layout_news_big;
        ImageView suggest_layout_news_small;
        ImageView suggest_layout_news_three;

        public ViewHolderNews(View itemView) {
            super(itemView);
        }
    }

    /**
     * Binds a news row by imgType: 0 is the small thumbnail layout, 1 the three-image layout and 2
     * the single big image. Any other value changes no layout, but the click listener is still
     * set. Each branch sets visibility both ways because holders are recycled and would otherwise
     * keep the state of the item bound before.
     */
    private void addNewsData(ViewHolderNews viewHolder, final TTNews ttNews, int position) {
        if (ttNews.imgType == 0) {   // 新闻 小图模式

            viewHolder.layout_news_small.setVisibility(View.VISIBLE);
            viewHolder.layout_news_three.setVisibility(View.GONE);
            viewHolder.layout_news_big.setVisibility(View.GONE);

            GlideUtils.loadRoundedCornersImageView(activity, ttNews.thumbnail, viewHolder.news_small_img,4);
            // Read state reaches the title through its selected flag; after a click,
            // notifyDataSetChanged rebinds the row so the flag updates.
            viewHolder.news_small_title.setSelected(mActivity.isNewsHaveRead(ttNews.id));
            viewHolder.news_small_title.setText(ttNews.title);
            viewHolder.news_small_author.setText(ttNews.authorName);
            CommonUtils.showTimeFromNow(ttNews.newstime, viewHolder.news_small_time);
            if (ttNews.suggest_type != null) {
                viewHolder.suggest_layout_news_small.setVisibility(View.VISIBLE);
            }else {
                viewHolder.suggest_layout_news_small.setVisibility(View.GONE);
            }

        } else if (ttNews.imgType == 1) {   // 新闻 三图模式

            viewHolder.layout_news_small.setVisibility(View.GONE);
            viewHolder.layout_news_three.setVisibility(View.VISIBLE);
            viewHolder.layout_news_big.setVisibility(View.GONE);

            viewHolder.news_three_title.setSelected(mActivity.isNewsHaveRead(ttNews.id));
            viewHolder.news_three_title.setText(ttNews.title);
            viewHolder.news_three_author.setText(ttNews.authorName);
            CommonUtils.showTimeFromNow(ttNews.newstime, viewHolder.news_three_time);

            if (ttNews.suggest_type != null) {
                viewHolder.suggest_layout_news_three.setVisibility(View.VISIBLE);
            }else {
                viewHolder.suggest_layout_news_three.setVisibility(View.GONE);
            }

            LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) viewHolder.news_three_img_1.getLayoutParams();
            // The subtraction and the division by 3 run in int arithmetic before the result is
            // widened to double, so the remainder is dropped. Example: if the screen width minus
            // 34 dp is 901 px, itemWidth is 300.0 and each image becomes 300 by (int)(300 * 0.65)
            // = 195 px.
            double itemWidth = (AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(34))/3;
            imgParams.width = (int) itemWidth;
            imgParams.height = (int) (itemWidth*0.65);
            viewHolder.news_three_img_1.setLayoutParams(imgParams);
            // The first and third images share one params object. The middle image gets its own
            // params with 2 dp side margins, which keep it apart from its neighbours.
            viewHolder.news_three_img_3.setLayoutParams(imgParams);
            LinearLayout.LayoutParams imgParamsSmall = (LinearLayout.LayoutParams) viewHolder.news_three_img_2.getLayoutParams();
            imgParamsSmall.leftMargin = DensityUtils.dip2px(2);
            imgParamsSmall.rightMargin = DensityUtils.dip2px(2);
            imgParamsSmall.width = (int) itemWidth;
            imgParamsSmall.height = (int) (itemWidth*0.65);
            viewHolder.news_three_img_2.setLayoutParams(imgParamsSmall);

            // Images are loaded only after all three views have been sized for this screen.
            addPicImage(ttNews,viewHolder);
        } else if (ttNews.imgType == 2) {   // 新闻 大图模式

            viewHolder.layout_news_small.setVisibility(View.GONE);
            viewHolder.layout_news_three.setVisibility(View.GONE);
            viewHolder.layout_news_big.setVisibility(View.VISIBLE);

            if (ttNews.suggest_type != null) {
                viewHolder.suggest_layout_news_big.setVisibility(View.VISIBLE);
            }else {
                viewHolder.suggest_layout_news_big.setVisibility(View.GONE);
            }

            viewHolder.news_big_author_txt.setText(ttNews.authorName);
            CommonUtils.showTimeFromNow(ttNews.newstime, viewHolder.news_big_time);
            viewHolder.news_big_time.setVisibility(View.VISIBLE);
            viewHolder.news_big_title.setText(ttNews.title);
            viewHolder.news_big_title.setSelected(mActivity.isNewsHaveRead(ttNews.id));
            // On Wi-Fi the big view loads imgurl; otherwise it loads the thumbnail URL.
            if (CommonUtils.isWifiConnected(activity.getApplicationContext())){
                GlideUtils.loadRoundedCornersImageView(activity, ttNews.imgurl ,viewHolder.news_big_img,4);
            }else {
                GlideUtils.loadRoundedCornersImageView(activity, ttNews.thumbnail ,viewHolder.news_big_img,4);
            }

            RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) viewHolder.news_big_img.getLayoutParams();
            imgParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
            // The height keeps a width-to-height ratio of 1.78. Example: a 1000 px wide image gets
            // a height of (int)(1000 / 1.78) = 561 px.
            imgParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
            viewHolder.news_big_img.setLayoutParams(imgParams);
        }

        // Saving the id before notifyDataSetChanged lets every visible row rebind with the new
        // read state. The log upload sends the uid only when logged in, and an empty string
        // otherwise.
        viewHolder.itemView.setOnClickListener((View v) -> {
            mActivity.saveReadNewsId(ttNews.id);
            this.notifyDataSetChanged();
            NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 1,1, mActivity);
            mActivity.startActivity(NewsDetailActivity.class,"detailurl",ttNews.detailurl);
        });
    }

    /**
     * 添加列表 图片
     */
    private void addPicImage(TTNews ttNews, ViewHolderNews viewHolder) {
        // The three views are reset to the placeholder first, because a recycled holder may still
        // show another item's images. Example: two images fill img_1 and img_2 and leave img_3 on
        // the placeholder, while six images load only the first three.
        if (ttNews.img != null && ttNews.img.size() > 0) {
            viewHolder.news_three_img_1.setImageResource(R.mipmap.loding_img_2_1);
            viewHolder.news_three_img_2.setImageResource(R.mipmap.loding_img_2_1);
            viewHolder.news_three_img_3.setImageResource(R.mipmap.loding_img_2_1);
            for (int i = 0, size = ttNews.img.size() > 3 ? 3 : ttNews.img.size(); i < size; i++) {//只显示前3张图
                ImageView imageView = null;
                switch (i) {
                    case 0:
                        imageView = viewHolder.news_three_img_1;
                        break;
                    case 1:
                        imageView = viewHolder.news_three_img_2;
                        break;
                    case 2:
                        imageView = viewHolder.news_three_img_3;
                        break;
                    default:
                        break;
                }
                GlideUtils.loadRoundedCornersImageView(activity, ttNews.img.get(i).thumbnail ,imageView,4);
            }
        }

    }
    // 新闻
    //////////////////////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////////////////////////////////
    // 图集

    /**
     * 图集
     */
    public class ViewHolderPics extends ContentViewHolder {

        /**
         * pic_layout_three_img also carries the bound TTNews as its tag; the async picture-list
         * callback in addPicsData checks that tag before touching the views.
         */
        RelativeLayout pic_layout_three_img;
        RelativeLayout pic_layout_suggest;
        RelativeLayout pic_layout_small_img;
        RelativeLayout pic_layout_big_img;

        TextView tv_title;
        TextView tv_pics_count;
        ImageView iv_1;
        ImageView iv_2;
        ImageView iv_3;

        ImageView pic_layout_small_img_img;
        TextView pic_layout_small_img_title;
        TextView pic_layout_small_img_author;
        /**
         * Despite its name, addPicsData fills this view with the picture count in the small
         * suggested layout.
         */
        TextView pic_layout_suggest_big_img_count;
        TextView pic_layout_small_img_time;

        ImageView pic_layout_big_img_img;
        TextView pic_layout_big_img_title;
        TextView pic_layout_big_img_count;
        TextView pic_layout_big_img_author_name;
        TextView pic_layout_big_img_time;
        TextView gallary_author_name;
        TextView gallary_img_time;

        public ViewHolderPics(View itemView) {
            super(itemView);
        }
    }

    /**
     * Suggested gallery items (non-null suggest_type) use the big single-image layout when imgType
     * is 2 and the small one otherwise. All other items use the three-image layout. The tag is set
     * before any branch runs, so it names the current item even on suggested rows, which keeps the
     * identity check in the network callback correct after recycling.
     */
    private void addPicsData(ViewHolderPics viewHolder, final TTNews ttNews, int position) {
        viewHolder.pic_layout_three_img.setTag(ttNews);
        if (ttNews.suggest_type != null) {
            viewHolder.pic_layout_suggest.setVisibility(View.VISIBLE);
            viewHolder.pic_layout_three_img.setVisibility(View.GONE);

            if (ttNews.imgType == 2) {
                viewHolder.pic_layout_small_img.setVisibility(View.GONE);
                viewHolder.pic_layout_big_img.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) viewHolder.pic_layout_big_img_img.getLayoutParams();
                // Same sizing as the big news image: screen width minus 30 dp, with the height
                // divided by 1.78.
                imgParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
                imgParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                viewHolder.pic_layout_big_img_img.setLayoutParams(imgParams);

                if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                    GlideUtils.loadRoundedCornersImageView(activity, ttNews.imgurl , viewHolder.pic_layout_big_img_img, 4);
                } else {
                    GlideUtils.loadRoundedCornersImageView(activity, ttNews.thumbnail , viewHolder.pic_layout_big_img_img, 4);
                }
                viewHolder.pic_layout_big_img_title.setSelected(mActivity.isNewsHaveRead(ttNews.id));
                viewHolder.pic_layout_big_img_title.setText(ttNews.title);
                // Appending "" forces the CharSequence overload of setText, so the count is shown
                // as text and never taken as a resource id.
                viewHolder.pic_layout_big_img_count.setText(ttNews.picnum + "");
                viewHolder.pic_layout_big_img_author_name.setText(ttNews.authorName);
                CommonUtils.showTimeFromNow(ttNews.newstime, viewHolder.pic_layout_big_img_time);
                viewHolder.pic_layout_big_img_time.setVisibility(View.VISIBLE);
            }else {
                viewHolder.pic_layout_small_img.setVisibility(View.VISIBLE);
                viewHolder.pic_layout_big_img.setVisibility(View.GONE);

                GlideUtils.loadRoundedCornersImageView(activity, ttNews.thumbnail , viewHolder.pic_layout_small_img_img,4);
                viewHolder.pic_layout_small_img_title.setSelected(mActivity.isNewsHaveRead(ttNews.id));
                viewHolder.pic_layout_small_img_title.setText(ttNews.title);
                viewHolder.pic_layout_suggest_big_img_count.setText(ttNews.picnum + "");
                viewHolder.pic_layout_small_img_author.setText(ttNews.authorName);
                CommonUtils.showTimeFromNow(ttNews.newstime, viewHolder.pic_layout_small_img_time);
            }
        }else {
            viewHolder.pic_layout_suggest.setVisibility(View.GONE);
            viewHolder.pic_layout_three_img.setVisibility(View.VISIBLE);

            viewHolder.tv_title.setSelected(mActivity.isNewsHaveRead(ttNews.id));
            viewHolder.tv_title.setText(ttNews.title);
            viewHolder.tv_pics_count.setText(ttNews.picnum + "");
            viewHolder.gallary_author_name.setText(ttNews.authorName);
            CommonUtils.showTimeFromNow(ttNews.newstime, viewHolder.gallary_img_time);

            // Images come from img when it is present. Otherwise, if pic_list has never been
            // stored, the gallery list is requested from picsList. If pic_list is already set but
            // img is empty, no images load and the three views keep whatever they showed before.
            if (ttNews.img != null && ttNews.img.size() > 0) {
                addPicImage(ttNews, viewHolder);
            } else if (ttNews.pic_list == null) {
                // 获取图集的列表
                NetworkUtils.getInstance().get(ttNews.picsList, new CustomCallback() {

                    @Override
                    public void success(Call call, String response) {
                        // Storing the parsed list on the item stops the pic_list check from asking
                        // again. Each entry's thumbnail and full URL are copied into a TTNews.Img,
                        // so addPicImage can read it the same way as img from the feed.
                        ttNews.pic_list = JsonParserUtils.getNewsListPicListDatas(response);
                        ArrayList<TTNews.Img> images = new ArrayList<>();
                        for (TTNews imgTTNews : ttNews.pic_list) {
                            TTNews.Img img = new TTNews.Img();
                            img.thumbnail = imgTTNews.picthumbnailimgurl;
                            img.imgurl = imgTTNews.picimgurl;
                            images.add(img);
                        }
                        ttNews.img = images;
                        // Fills the holder that was captured when the request started, only if the
                        // row still shows this item (it may have been recycled in the meantime).
                        if (viewHolder.pic_layout_three_img.getTag() == ttNews) {
                            addPicImage(ttNews,viewHolder);
                        }
                    }

                    // On failure nothing is stored: pic_list stays null, and the next bind of this
                    // item sends the request again.
                    @Override
                    public void error(Call call, IOException e) {

                    }
                });
            }
        }
        viewHolder.itemView.setOnClickListener((View v) -> {
            mActivity.saveReadNewsId(ttNews.id);
            this.notifyDataSetChanged();
            NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 6,1, mActivity);
            Intent intent = new Intent(mActivity, ImagePagerActivity.class);
            // parseInt throws NumberFormatException when the id is not a decimal integer; the
            // fast-news click instead passes the id as a String.
            intent.putExtra("jump_id", Integer.parseInt(ttNews.id));
            mActivity.startActivity(intent);
        });

    }

    /**
     * 添加列表 图片
     */
    private void addPicImage(TTNews ttNews, ViewHolderPics viewHolder){
        viewHolder.iv_1.setImageResource(R.mipmap.loding_img_2_1);
        viewHolder.iv_2.setImageResource(R.mipmap.loding_img_2_1);
        viewHolder.iv_3.setImageResource(R.mipmap.loding_img_2_1);
        for (int i = 0, size = ttNews.img.size() > 3 ? 3 : ttNews.img.size(); i < size; i++) {//只显示前3张图
            ImageView imageView = null;
            switch (i) {
                case 0:
                    imageView = viewHolder.iv_1;
                    break;
                case 1:
                    imageView = viewHolder.iv_2;
                    break;
                case 2:
                    imageView = viewHolder.iv_3;
                    break;
                default:
                    break;
            }
            if (i == 0) {
                if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                    GlideUtils.loadRoundedCornersImageView(activity, ttNews.img.get(i).imgurl,imageView,4);
                } else {
                    GlideUtils.loadRoundedCornersImageView(activity, ttNews.img.get(i).thumbnail,imageView,4);
                }
            }else {
                GlideUtils.loadRoundedCornersImageView(activity, ttNews.img.get(i).thumbnail,imageView,4);
            }
            viewHolder.tv_title.setSelected(((BaseActivity) activity).isNewsHaveRead(ttNews.id));

        }
    }

    // 图集
    ////////////////////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////////////////////////////////
    // 视频

    /**
     * 视频、直播
     */
    public class ViewHolderCommon extends ContentViewHolder {

        /**
         * Holder shared by video and live rows. Each bind sets the play tag, duration, live block
         * and suggest tags explicitly, because a recycled holder may come from the other kind.
         */
        TextView tv_live_type;
        ImageView common_layout_big_img_right_bottom_tag_img;
        RelativeLayout common_layout_small_img;
        RelativeLayout common_layout_big_img;

        ImageView common_layout_small_img_img;
        ImageView common_layout_small_img_right_bottom_tag; //直播标记
        ImageView common_layout_small_img_iv_play; //视频播放标记
        TextView common_layout_small_img_title; //标题
        TextView common_layout_small_img_author;
        TextView common_layout_small_img_time;
        ImageView common_layout_small_img_suggest_tag;

        ImageView common_layout_big_img_img;
        RelativeLayout common_layout_big_img_right_bottom_tag;
        ImageView common_layout_big_img_play_tag;
        TextView common_layout_big_img_title;
        TextView common_layout_big_img_author_name;
        TextView common_layout_big_img_duration;
        ImageView common_layout_big_img_suggest_tag;
        RelativeLayout common_layout_big_img_live_layout;
        TextView common_layout_big_img_time;

        public ViewHolderCommon(View itemView) {
            super(itemView);
        }
    }

    /**
     * imgType 2 gives the big layout with a play tag, an optional duration and no live block.
     * Every other value uses the small layout with the play icon shown.
     */
    private void addVideoData(ViewHolderCommon viewHolderCommon, final TTNews ttNews, int position) {
        if (ttNews.imgType == 2) {
            viewHolderCommon.common_layout_small_img.setVisibility(View.GONE);
            viewHolderCommon.common_layout_big_img.setVisibility(View.VISIBLE);
            viewHolderCommon.common_layout_big_img_live_layout.setVisibility(View.GONE);

            if (ttNews.suggest_type != null) {
                viewHolderCommon.common_layout_big_img_suggest_tag.setVisibility(View.VISIBLE);
            }else {
                viewHolderCommon.common_layout_big_img_suggest_tag.setVisibility(View.GONE);
            }

            viewHolderCommon.common_layout_big_img_play_tag.setVisibility(View.VISIBLE);
            viewHolderCommon.common_layout_big_img_right_bottom_tag.setVisibility(View.GONE);

            viewHolderCommon.common_layout_big_img_title.setSelected(mActivity.isNewsHaveRead(ttNews.id));
            viewHolderCommon.common_layout_big_img_title.setText(ttNews.title);
            viewHolderCommon.common_layout_big_img_author_name.setText(ttNews.authorName);

            if (ttNews.videoDuration > 0) {
                viewHolderCommon.common_layout_big_img_duration.setVisibility(View.VISIBLE);
                // videoDuration is treated as minutes and converted to milliseconds for the
                // formatter. Example: 3 becomes 3 * 60 * 1000 = 180000 ms. Zero or negative values
                // hide the duration view instead.
                double l = ttNews.videoDuration * 60 * 1000;
                DateFormedUtils.getTime_Duration_HH_MM(viewHolderCommon.common_layout_big_img_duration, (long)l);
            }else {
                viewHolderCommon.common_layout_big_img_duration.setVisibility(View.GONE);
            }
            // Big video rows format the time with showTodayTime and an extra argument of 1, while
            // every other row in this adapter uses showTimeFromNow.
            CommonUtils.showTodayTime(ttNews.newstime, viewHolderCommon.common_layout_big_img_time, 1);

            // Same big-image sizing as the news rows: width minus 30 dp, height divided by 1.78.
            RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) viewHolderCommon.common_layout_big_img_img.getLayoutParams();
            imgParams.width = AutoUtils.getScreenWidth(mActivity) - DensityUtils.dip2px(30);
            imgParams.height = (int) ((AutoUtils.getScreenWidth(mActivity) - DensityUtils.dip2px(30)) /1.78);
            viewHolderCommon.common_layout_big_img_img.setLayoutParams(imgParams);

            if (CommonUtils.isWifiConnected(mActivity.getApplicationContext())) {
                GlideUtils.loadRoundedCornersImageView(mActivity, ttNews.imgurl , viewHolderCommon.common_layout_big_img_img,4);
            } else {
                GlideUtils.loadRoundedCornersImageView(mActivity, ttNews.thumbnail , viewHolderCommon.common_layout_big_img_img,4);
            }
        }else {
            viewHolderCommon.common_layout_small_img.setVisibility(View.VISIBLE);
            viewHolderCommon.common_layout_big_img.setVisibility(View.GONE);
            viewHolderCommon.common_layout_small_img_iv_play.setVisibility(View.VISIBLE);
            // The small bottom-right tag is hidden for video but reused by live rows, so it has to
            // be reset here.
            viewHolderCommon.common_layout_small_img_right_bottom_tag.setVisibility(View.GONE);
            if (ttNews.suggest_type != null) {
                viewHolderCommon.common_layout_small_img_suggest_tag.setVisibility(View.VISIBLE);
            }else {
                viewHolderCommon.common_layout_small_img_suggest_tag.setVisibility(View.GONE);
            }

            GlideUtils.loadRoundedCornersImageView(mActivity, ttNews.thumbnail, viewHolderCommon.common_layout_small_img_img,4);
            viewHolderCommon.common_layout_small_img_title.setSelected(mActivity.isNewsHaveRead(ttNews.id));
            viewHolderCommon.common_layout_small_img_title.setText(ttNews.title);
            viewHolderCommon.common_layout_small_img_time.setVisibility(View.VISIBLE);
            CommonUtils.showTimeFromNow(ttNews.newstime, viewHolderCommon.common_layout_small_img_time);
            viewHolderCommon.common_layout_small_img_author.setText(ttNews.authorName);
        }

        // VideoDetailActivity receives each field it needs as a separate argument, including three
        // video URL variants and the author details, rather than the TTNews object. The log type
        // passed here differs from the news and gallery clicks.
        viewHolderCommon.itemView.setOnClickListener((View v) -> {
            mActivity.saveReadNewsId(ttNews.id);
            this.notifyDataSetChanged();
            NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 7,1, mActivity);
            VideoDetailActivity.toVideoDetailActivity(mActivity,ttNews.id,ttNews.detailurl, ttNews.videourl,ttNews.superVideourl,ttNews.standardVideourl,ttNews.title,
                    ttNews.summary,ttNews.thumbnail,ttNews.authorName,ttNews.authorHeadImage, ttNews.autohrDescription, ttNews.authorId, ttNews.authorSubscribe,
                    ttNews.authorAuthentication);
        });

    }

    // 视频
    /////////////////////////////////////////////////////////////////////////////////

    //////////////////////////////////////////////////////////////////////////////////////
    // 直播
    private void addLiveData(ViewHolderCommon viewHolderCommon, final TTNews ttNews, int position) {
        // Live rows reuse the video holder. imgType 2 shows the big layout with the live block and
        // hides the play tag and duration. Any other value shows the small layout, where the
        // bottom-right tag becomes a live icon sized 20 dp.
        if (ttNews.imgType == 2) {
            viewHolderCommon.common_layout_small_img.setVisibility(View.GONE);
            viewHolderCommon.common_layout_big_img.setVisibility(View.VISIBLE);
            viewHolderCommon.common_layout_big_img_live_layout.setVisibility(View.VISIBLE);

            viewHolderCommon.common_layout_big_img_play_tag.setVisibility(View.GONE);
            viewHolderCommon.common_layout_big_img_duration.setVisibility(View.GONE);
            viewHolderCommon.common_layout_big_img_right_bottom_tag.setVisibility(View.GONE);

            viewHolderCommon.common_layout_big_img_title.setSelected(mActivity.isNewsHaveRead(ttNews.id));
            viewHolderCommon.common_layout_big_img_title.setText(ttNews.title);
            viewHolderCommon.common_layout_big_img_author_name.setText(ttNews.authorName);
            CommonUtils.showTimeFromNow(ttNews.newstime, viewHolderCommon.common_layout_big_img_time);
            viewHolderCommon.common_layout_big_img_time.setVisibility(View.VISIBLE);

            if (ttNews.suggest_type != null) {
                viewHolderCommon.common_layout_big_img_suggest_tag.setVisibility(View.VISIBLE);
            }else {
                viewHolderCommon.common_layout_big_img_suggest_tag.setVisibility(View.GONE);
            }

            String text = "";
            // live_status 0, 1 and 2 map to the replay, preview and live-now labels, each with two
            // leading spaces. Any other value gets the live-now label without the spaces.
            switch (ttNews.live_status) {
                case 0:
                    text = "  直播回顾";
                    break;
                case 1:
                    text = "  直播预告";
                    break;
                case 2:
                    text = "  直播中";
                    break;
                default:
                    text = "直播中";
                    break;
            }
            viewHolderCommon.tv_live_type.setText(text);

            // Same big-image sizing as the other row kinds.
            RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) viewHolderCommon.common_layout_big_img_img.getLayoutParams();
            imgParams.width = AutoUtils.getScreenWidth(mActivity) - DensityUtils.dip2px(30);
            imgParams.height = (int) ((AutoUtils.getScreenWidth(mActivity) - DensityUtils.dip2px(30)) / 1.78);
            viewHolderCommon.common_layout_big_img_img.setLayoutParams(imgParams);

            if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                GlideUtils.loadRoundedCornersImageView(mActivity, ttNews.imgurl, viewHolderCommon.common_layout_big_img_img,4);
            } else {
                GlideUtils.loadRoundedCornersImageView(mActivity, ttNews.thumbnail, viewHolderCommon.common_layout_big_img_img,4);
            }
        }else {
            viewHolderCommon.common_layout_small_img.setVisibility(View.VISIBLE);
            viewHolderCommon.common_layout_big_img.setVisibility(View.GONE);
            viewHolderCommon.common_layout_small_img_iv_play.setVisibility(View.GONE);

            // The icon and size are set on every bind, because the video bind only hides this view
            // and never sets its image.
            viewHolderCommon.common_layout_small_img_right_bottom_tag.setImageResource(R.mipmap.icon_home_live);
            setWidth20AndHeight20(viewHolderCommon.common_layout_small_img_right_bottom_tag);
            if (ttNews.suggest_type != null) {
                viewHolderCommon.common_layout_small_img_suggest_tag.setVisibility(View.VISIBLE);
            }else {
                viewHolderCommon.common_layout_small_img_suggest_tag.setVisibility(View.GONE);
            }

            GlideUtils.loadRoundedCornersImageView(mActivity, ttNews.thumbnail, viewHolderCommon.common_layout_small_img_img, 4);
            viewHolderCommon.common_layout_small_img_title.setSelected(mActivity.isNewsHaveRead(ttNews.id));
            viewHolderCommon.common_layout_small_img_title.setText(ttNews.title);
            viewHolderCommon.common_layout_small_img_author.setText(ttNews.authorName);
            CommonUtils.showTimeFromNow(ttNews.newstime, viewHolderCommon.common_layout_small_img_time);
        }

        // Calls openConnectionAndLogin on the XmppConnection singleton before starting
        // NewsLiveActivity. The whole item goes in the intent as a Serializable under "TTNews", so
        // TTNews must stay Serializable for this to compile.
        viewHolderCommon.itemView.setOnClickListener((View v) -> {
            mActivity.saveReadNewsId(ttNews.id);
            this.notifyDataSetChanged();
            NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "",  8,1, mActivity);
            XmppConnection.getInstance().openConnectionAndLogin();
            Intent intent = new Intent(mActivity, NewsLiveActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("TTNews", ttNews);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        });

    }

    /**
     * Sets the view to a 20 dp square. The view's params must be RelativeLayout.LayoutParams, or
     * the cast throws ClassCastException.
     */
    public void setWidth20AndHeight20(ImageView imageView) {
        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        bottomParams.width = DensityUtils.dip2px(20);
        bottomParams.height = DensityUtils.dip2px(20);
        imageView.setLayoutParams(bottomParams);
    }

    // 直播
    //////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////////
    // 快讯
    /**
     * 快讯
     */
    public class ViewHolderFastNews extends ContentViewHolder {

        /**
         * Layout 1 is text only, layout 2 is text with one thumbnail and layout 3 is a big image;
         * addFastData shows one of them per bind.
         */
        RelativeLayout fast_news_layout_1;
        RelativeLayout fast_news_layout_2;
        RelativeLayout fast_news_layout_3;

        TextView fast_news_title_1;
        TextView fast_news_author_1;
        TextView fast_news_time_1;

        TextView fast_news_title_2;
        TextView fast_news_author_2;
        TextView fast_news_time_2;
        ImageView fast_news_img;

        TextView fast_news_layout_3_big_img_title;
        TextView fast_news_layout_3_big_img_author_name;
        TextView fast_news_layout_3_big_img_time;
        ImageView fast_news_layout_3_big_img_img;
        ImageView fast_news_layout_3_big_img_suggest_tag;
        ImageView suggest_layout_fast_news;

        public ViewHolderFastNews(View itemView) {
            super(itemView);
        }
    }

    /**
     * Suggested items with imgType 0 or 1 always use layout 2, with a placeholder when there is no
     * image. Unsuggested ones use layout 2 only when they have at least one image, and the
     * text-only layout 1 otherwise. imgType 2 uses layout 3 in both cases, with its suggest tag
     * shown only for suggested items. Titles in this row kind come from shorttitle, not title.
     */
    private void addFastData(ViewHolderFastNews viewHolder, final TTNews ttNews, int position) {
        if (ttNews.suggest_type != null) {

            if (ttNews.imgType == 0 || ttNews.imgType == 1) {
                viewHolder.fast_news_layout_1.setVisibility(View.GONE);
                viewHolder.fast_news_layout_2.setVisibility(View.VISIBLE);
                viewHolder.fast_news_layout_3.setVisibility(View.GONE);

                viewHolder.fast_news_title_2.setSelected(mActivity.isNewsHaveRead(ttNews.id));
                viewHolder.fast_news_title_2.setText(ttNews.shorttitle);

                CommonUtils.showTimeFromNow(ttNews.newstime, viewHolder.fast_news_time_2);
                viewHolder.fast_news_author_2.setText(ttNews.authorName);
                viewHolder.suggest_layout_fast_news.setVisibility(View.VISIBLE);

                // Without any image, the thumbnail view gets the placeholder, so a recycled view
                // never keeps another item's picture.
                if (ttNews.img != null && ttNews.img.size() > 0) {
                    GlideUtils.loadRoundedCornersImageView(activity, ttNews.img.get(0).thumbnail, viewHolder.fast_news_img,4);
                } else {
                    viewHolder.fast_news_img.setImageResource(R.mipmap.loding_img_2_1);
                }
            } else if (ttNews.imgType == 2) {
                viewHolder.fast_news_layout_1.setVisibility(View.GONE);
                viewHolder.fast_news_layout_2.setVisibility(View.GONE);
                viewHolder.fast_news_layout_3.setVisibility(View.VISIBLE);

                viewHolder.fast_news_layout_3_big_img_title.setSelected(mActivity.isNewsHaveRead(ttNews.id));
                viewHolder.fast_news_layout_3_big_img_title.setText(ttNews.shorttitle);

                // An empty or null img list shows the placeholder; otherwise the first image is
                // loaded, using imgurl on Wi-Fi and the thumbnail otherwise.
                if (ttNews.img == null || ttNews.img.size() <= 0) {
                    viewHolder.fast_news_layout_3_big_img_img.setImageResource(R.mipmap.loding_img_2_1);

                } else {
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(activity, ttNews.img.get(0).imgurl, viewHolder.fast_news_layout_3_big_img_img,4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(activity, ttNews.img.get(0).thumbnail, viewHolder.fast_news_layout_3_big_img_img,4);
                    }
                }
                // Big-image sizing matches the other row kinds: width minus 30 dp, height divided
                // by 1.78.
                RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) viewHolder.fast_news_layout_3_big_img_img.getLayoutParams();
                imgParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
                imgParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                viewHolder.fast_news_layout_3_big_img_img.setLayoutParams(imgParams);

                viewHolder.fast_news_layout_3_big_img_author_name.setText(ttNews.authorName);

                CommonUtils.showTimeFromNow(ttNews.newstime, viewHolder.fast_news_layout_3_big_img_time);
                viewHolder.fast_news_layout_3_big_img_suggest_tag.setVisibility(View.VISIBLE);

            }
        }else {

            if (ttNews.imgType == 0 || ttNews.imgType == 1) {
                if (ttNews.img != null && ttNews.img.size() > 0) {
                    viewHolder.fast_news_layout_1.setVisibility(View.GONE);
                    viewHolder.fast_news_layout_2.setVisibility(View.VISIBLE);
                    viewHolder.fast_news_layout_3.setVisibility(View.GONE);

                    viewHolder.fast_news_title_2.setSelected(mActivity.isNewsHaveRead(ttNews.id));

                    viewHolder.fast_news_title_2.setText(ttNews.shorttitle);

                    CommonUtils.showTimeFromNow(ttNews.newstime, viewHolder.fast_news_time_2);
                    viewHolder.fast_news_author_2.setText(ttNews.authorName);

                    GlideUtils.loadRoundedCornersImageView(activity, ttNews.img.get(0).thumbnail , viewHolder.fast_news_img,4);

                    // Hiding the suggest tag matters here, because a recycled holder may have
                    // shown it for a suggested item.
                    viewHolder.suggest_layout_fast_news.setVisibility(View.GONE);
                } else {
                    viewHolder.fast_news_layout_2.setVisibility(View.GONE);
                    viewHolder.fast_news_layout_1.setVisibility(View.VISIBLE);
                    viewHolder.fast_news_layout_3.setVisibility(View.GONE);

                    viewHolder.fast_news_title_1.setSelected(mActivity.isNewsHaveRead(ttNews.id));
                    viewHolder.fast_news_title_1.setText(ttNews.shorttitle);

                    CommonUtils.showTimeFromNow(ttNews.newstime, viewHolder.fast_news_time_1);
                    viewHolder.fast_news_author_1.setText(ttNews.authorName);
                }
            } else if (ttNews.imgType == 2) {
                viewHolder.fast_news_layout_1.setVisibility(View.GONE);
                viewHolder.fast_news_layout_2.setVisibility(View.GONE);
                viewHolder.fast_news_layout_3.setVisibility(View.VISIBLE);

                viewHolder.fast_news_layout_3_big_img_title.setSelected(mActivity.isNewsHaveRead(ttNews.id));
                viewHolder.fast_news_layout_3_big_img_title.setText(ttNews.shorttitle);

                if (ttNews.img == null || ttNews.img.size() <= 0) {
                    viewHolder.fast_news_layout_3_big_img_img.setImageResource(R.mipmap.loding_img_2_1);

                } else {
                    if (CommonUtils.isWifiConnected(activity.getApplicationContext())) {
                        GlideUtils.loadRoundedCornersImageView(activity, ttNews.img.get(0).imgurl, viewHolder.fast_news_layout_3_big_img_img,4);
                    } else {
                        GlideUtils.loadRoundedCornersImageView(activity, ttNews.img.get(0).thumbnail, viewHolder.fast_news_layout_3_big_img_img,4);
                    }
                }
                RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) viewHolder.fast_news_layout_3_big_img_img.getLayoutParams();
                imgParams.width = AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
                imgParams.height = (int) ((AutoUtils.getScreenWidth(activity) - DensityUtils.dip2px(30)) / 1.78);
                viewHolder.fast_news_layout_3_big_img_img.setLayoutParams(imgParams);

                viewHolder.fast_news_layout_3_big_img_author_name.setText(ttNews.authorName);

                CommonUtils.showTimeFromNow(ttNews.newstime, viewHolder.fast_news_layout_3_big_img_time);
                // The big layout's suggest tag is hidden for unsuggested items, for the same
                // recycling reason.
                viewHolder.fast_news_layout_3_big_img_suggest_tag.setVisibility(View.GONE);

            }
        }

        // Opens NewsFlashActivity with the id as a String. Unlike the other row kinds, this click
        // uploads no news log.
        viewHolder.itemView.setOnClickListener((View v) -> {
            mActivity.saveReadNewsId(ttNews.id);
            this.notifyDataSetChanged();
            Intent intent = new Intent(mActivity, NewsFlashActivity.class);
            intent.putExtra("jump_id", ttNews.id);
            mActivity.startActivity(intent);
        });
    }

    // 快讯
    //////////////////////////////////////////////////////////////////////////////////////////

}
