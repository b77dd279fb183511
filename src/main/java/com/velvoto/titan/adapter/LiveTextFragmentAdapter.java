/*
 * Binds live-text timeline items (TTNews) into rows inflated from list_item_live_text, choosing
 * per item between a newspaper card, a related-news link, an image block of one, two or three or
 * more pictures, and a video preview. onBindViewHolder resets the text and picks the branch, then
 * hands off to initNewsPaperData, setRelativeNew, setImages or setVideo; setImages in turn calls
 * setImageOne, setImageTwo and setImageThree. Because holders are reused across items, each branch
 * also sets the visibility of layouts it does not use, and the newspaper card, filled from an
 * asynchronous request, checks the holder's tag before writing. Footer taps for like, comment and
 * share go to an OnBottomButtonClickListener that has to be set before the first tap. Several
 * helpers also write back into the TTNews item itself (play_type, newspaper_img_url,
 * go_from_viewpager).
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.BookMsgActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.LiveTextImagePagerActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.fragment.LiveTextFragment;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.ScreenUtils;
import com.velvoto.titan.view.JustifyTextView;
import com.velvoto.titan.view.TTJCVideoPlayerStandardList;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveTextFragmentAdapter extends CustomAdapter<TTNews, LiveTextFragmentAdapter.ViewHolder> {
    private final BaseActivity mainActivity;
    private LiveTextFragment mLiveTextFragment = null;
    /**
     * View ids given to the ImageView, GIF badge and ProgressBar that setImages creates in code
     * inside single_img_layout; being public, they can be referenced outside the adapter to find
     * those views.
     */
    public static final int singe_img_id = 2018111314;
    public static final int singe_img_gif_id = 2018111315;
    public static final int singe_img_gif_loading_id = 2018111316;
    /**
     * Dereferenced without a null check by the footer click lambdas, so
     * setOnBottomButtonClickListener has to be called before any like, comment or share button is
     * tapped.
     */
    private OnBottomButtonClickListener onBottomButtonClickListener;

    public LiveTextFragmentAdapter(EventActivity activity) {
        super(activity);
        // The cast needs the passed EventActivity to be a BaseActivity; any other subclass fails
        // here with ClassCastException.
        mainActivity = (BaseActivity) activity;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not consulted.
        return new ViewHolder(layoutInflater.inflate(R.layout.list_item_live_text, parent, false));
    }

    public void setLiveTextFragment(LiveTextFragment liveTextFragment) {
        this.mLiveTextFragment = liveTextFragment;
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final TTNews ttNews, int i) {
        holder.tv_hh_mm.setText(DateFormedUtils.getTime_HH_MM(ttNews.newstime));
        holder.tv_content.setText(ttNews.content);
        // The plain content view is shown and tv_content_shendu hidden on every bind, so a reused
        // row never keeps the other variant visible.
        holder.tv_content.setVisibility(View.VISIBLE);
        holder.tv_content_shendu.setVisibility(View.GONE);
        // font_color must be non-null; only the exact string "1" gives the red short title, any
        // other value the dark default.
        if (ttNews.font_color.equals("1")) {
            holder.tv_short_title.setTextColor(activity.getResources().getColor(R.color.color_ff4547));
        } else {
            holder.tv_short_title.setTextColor(activity.getResources().getColor(R.color.color_222222));
        }

        holder.tv_short_title.setText(ttNews.shorttitle);
        // A non-blank newspaper_id takes precedence: the row shows only the newspaper card and
        // hides the related-news link, pictures and video even if the item has them. A
        // newspaper_id of "  " trims to empty and falls through to the else branch.
        if (ttNews.newspaper_id!=null&&ttNews.newspaper_id.trim().length()>0) {
            initNewsPaperData(holder,ttNews);
            holder.jump_other_news_layout.setVisibility(View.VISIBLE);
            holder.news_paper_layout.setVisibility(View.VISIBLE);
            holder.relative_news_layout.setVisibility(View.GONE);
            holder.rl_pic.setVisibility(View.GONE);
            holder.imgs_layout.setVisibility(View.GONE);
            holder.video_layout.setVisibility(View.GONE);
        } else {
            // The related-news link needs all three of a positive id, an image url and a title;
            // missing any one hides the whole jump layout.
            if (ttNews.relation_news_id > 0 && ttNews.relation_news_imgurl != null && ttNews.relation_news_title != null) {
                holder.jump_other_news_layout.setVisibility(View.VISIBLE);
                holder.news_paper_layout.setVisibility(View.GONE);
                holder.relative_news_layout.setVisibility(View.VISIBLE);
                setRelativeNew(holder, ttNews);
            } else {
                holder.jump_other_news_layout.setVisibility(View.GONE);
            }

            // mode 0 with at least one image shows pictures, mode 1 with a non-blank videourl
            // shows the video; a mode without matching content, such as mode 1 with an empty
            // videourl, hides the whole media area.
            if (ttNews.mode == 0&&ttNews.img!=null&&ttNews.img.size()>0) {
                holder.rl_pic.setVisibility(View.VISIBLE);
                holder.imgs_layout.setVisibility(View.VISIBLE);
                holder.video_layout.setVisibility(View.GONE);
                setImages(holder, ttNews);
            } else if (ttNews.mode == 1&&ttNews.videourl!=null&&ttNews.videourl.trim().length()>0) {
                holder.rl_pic.setVisibility(View.VISIBLE);
                // single_img_layout is hidden here but not in the image branch, because setImages
                // chooses between it and imgs_layout itself.
                holder.single_img_layout.setVisibility(View.GONE);
                holder.imgs_layout.setVisibility(View.GONE);
                holder.video_layout.setVisibility(View.VISIBLE);

                setVideo(holder, ttNews, i);
            } else {
                holder.rl_pic.setVisibility(View.GONE);
                holder.imgs_layout.setVisibility(View.GONE);
                holder.single_img_layout.setVisibility(View.GONE);
                holder.video_layout.setVisibility(View.GONE);
            }
        }

        // Any non-zero is_like shows the box as checked; both counts are rewritten from the item
        // on each bind.
        holder.cb_up.setChecked(ttNews.is_like != 0);
        holder.tv_up_num.setText(String.valueOf(ttNews.likenum));
        holder.tv_comment_num.setText(String.valueOf(ttNews.commentnum));

        //点赞
        holder.ll_like_up.setOnClickListener(view -> {
            onBottomButtonClickListener.onLikeUpClick(ttNews,holder.cb_up, holder.tv_up_num);
        });
        //发表评论
        holder.ll_comment.setOnClickListener(view -> {
            onBottomButtonClickListener.onCommentClick(ttNews);
        });

        //分享
        holder.ll_share.setOnClickListener(view -> {
            onBottomButtonClickListener.onShareClick(ttNews,holder.ll_share);
        });
    }

    /**
     * 初始化头部报纸内容
     * @param ttNews
     */
    private void initNewsPaperData(ViewHolder vh,TTNews ttNews) {
        // First waits for the init entity, then posts newspaperId to the pdf_one endpoint. The
        // reply arrives asynchronously, so it only fills the holder if it is still bound to this
        // item. Both failure callbacks leave the card as it is.
        vh.news_paper_layout.setTag(ttNews);
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl obj) {
                String pdf_one = TTApp.getApp().initEntity.getApp().getUrls().getPdf_one();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), pdf_one, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String obj) {
                        try {
                            JSONObject jsonObject = new JSONObject(obj);
                            String type = jsonObject.optString("type");
                            // The tag check is by reference: only the same TTNews instance stored
                            // at bind time passes, so a holder rebound to another item, even an
                            // equal one, is left untouched. "type" must be exactly "success".
                            if ("success".equals(type) && vh.news_paper_layout.getTag() == ttNews) {
                                JSONObject contentObj = jsonObject.optJSONObject("content");
                                // The content object is turned back into a string so
                                // initNewsPaperDataSuccess can parse it with fastjson into a typed
                                // bean.
                                initNewsPaperDataSuccess(vh,contentObj.toString(),ttNews);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed() {

                    }
                }, "newspaperId", ttNews.newspaper_id);
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * 初始化头部报纸拉取数据成功，处理报纸信息
     * @param content
     */
    private void initNewsPaperDataSuccess(ViewHolder vh,String content,TTNews ttNews) {
        // Each field is applied only when present; a blank string or a non-positive number leaves
        // that view as it was.
        PdfInFor.ContentBean.NewsdatasBean datasBean = com.alibaba.fastjson.JSONObject.parseObject(content, PdfInFor.ContentBean.NewsdatasBean.class);
        if (datasBean.getImgurl()!=null&&datasBean.getImgurl().trim().length()>0) {
            GlideUtils.loadImageView(activity,datasBean.getImgurl(),vh.news_paper_cover);
            // The cover url is also stored on the item, so code that reads newspaper_img_url sees
            // it once this reply has been applied.
            ttNews.newspaper_img_url = datasBean.getImgurl();
        }
        if (datasBean.getNewspapertype()!=null&&datasBean.getNewspapertype().trim().length()>0) {
            vh.news_paper_name.setText(datasBean.getNewspapertype());
        }
        if (datasBean.getTotalnum()>0) {
            // Builds the issue label from the total number, e.g. 12 gives "第12期".
            String index = "第" + datasBean.getTotalnum() + "期";
            vh.news_paper_index.setText(index);
        }
        if (datasBean.getSize() > 0) {
            String size = FileUtils.formetFileSize(datasBean.getEnpdfsize());
            vh.news_paper_size.setText(size);
        }
        if (datasBean.getUpdatetime()!=null&&datasBean.getUpdatetime().trim().length()>0) {
            vh.news_paper_date.setText(datasBean.getUpdatetime());
        }
        // The card's click listener is attached only after a successful reply; it opens
        // BookMsgActivity with the bean's integer id under the extra key "ttNews".
        vh.news_paper_layout.setOnClickListener(view -> {
            Intent intent = new Intent(activity, BookMsgActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("ttNews",datasBean.getId());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        });
    }

    private void setRelativeNew(ViewHolder viewHolder, final TTNews ttNews) {

        // The click routes on relation_news_type: 4 opens the image pager, 5 the video detail
        // screen, 10 the live screen, and any other value the article detail screen, each with
        // relation_news_id.
        viewHolder.relative_news_title.setText(ttNews.relation_news_title);
        GlideUtils.loadImageView(activity, ttNews.relation_news_imgurl, viewHolder.relative_news_img);

        viewHolder.relative_news_layout.setOnClickListener(view -> {
            if (ttNews.relation_news_type == 4) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("jump_id", ttNews.relation_news_id);
                activity.startActivity(intent);
            } else if (ttNews.relation_news_type == 5) {
                VideoDetailActivity.toVideoDetailActivity(activity, ttNews.relation_news_id);
            } else if (ttNews.relation_news_type == 10) {
                // For type 10 the item is flagged go_from_viewpager and the XMPP connection is
                // opened and logged in before NewsLiveActivity starts; the id goes as a String
                // under "liveid", while the image and article branches pass the number under
                // "jump_id".
                ttNews.go_from_viewpager = true;
                XmppConnection.getInstance().openConnectionAndLogin();
                Intent intent = new Intent(activity, NewsLiveActivity.class);
                intent.putExtra("liveid", String.valueOf(ttNews.relation_news_id));
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, NewsDetailActivity.class);
                intent.putExtra("jump_id", ttNews.relation_news_id);
                activity.startActivity(intent);
            }
        });
    }

    private void setImages(ViewHolder viewHolder, final TTNews ttNews) {
        int img_size = 0;
        // Exactly one image is built in code inside single_img_layout instead of using the fixed
        // grid, so its width can follow the image's aspect ratio.
        if (ttNews.img.size() == 1) {
            viewHolder.single_img_layout.setVisibility(View.VISIBLE);
            viewHolder.imgs_layout.setVisibility(View.GONE);
            viewHolder.img_one_layout.setVisibility(View.GONE);
            viewHolder.img_two_layout.setVisibility(View.GONE);
            viewHolder.img_three_layout.setVisibility(View.GONE);

            // Views are created on every bind, so clearing the container first keeps old
            // ImageViews from piling up in a reused row.
            viewHolder.single_img_layout.removeAllViews();

            final TTNews.Img img = ttNews.img.get(0);

            ImageView imageView = new ImageView(activity);
            // Height is fixed at 125dp and width scales by the image's ratio, multiplied before
            // dividing to keep integer precision. At 2x density dip2px(125) is 250, so an 800x400
            // image gets 800 * 250 / 400 = 500 px. If either dimension is 0 the width falls back
            // to WRAP_CONTENT and no division happens.
            if (img.imgwidth != 0 && img.imgheight != 0) {
                int width = img.imgwidth * DensityUtils.dip2px(125) / img.imgheight;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, DensityUtils.dip2px(125));
                imageView.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(125));
                imageView.setLayoutParams(layoutParams);
            }
            imageView.setId(singe_img_id);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            viewHolder.single_img_layout.addView(imageView);
            // Only the ".gif" suffix of imgurl is tested here, case-sensitively, and isSingleFrame
            // is not read. A 36dp badge and a hidden 36dp ProgressBar are centred over the
            // picture, each with its fixed id.
            if (img.imgurl.endsWith(".gif")) {
                ImageView img_one_view = new ImageView(activity);
                img_one_view.setImageResource(R.mipmap.icon_gif);
                img_one_view.setScaleType(ImageView.ScaleType.FIT_XY);
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(DensityUtils.dip2px(36), DensityUtils.dip2px(36));
                layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
                img_one_view.setLayoutParams(layoutParams2);
                img_one_view.setId(singe_img_gif_id);
                viewHolder.single_img_layout.addView(img_one_view);
                ProgressBar progressBar = new ProgressBar(activity);
                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(DensityUtils.dip2px(36), DensityUtils.dip2px(36));
                layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
                progressBar.setLayoutParams(layoutParams3);
                progressBar.setId(singe_img_gif_loading_id);
                progressBar.setVisibility(View.GONE);
                viewHolder.single_img_layout.addView(progressBar);

                // Single-layout GIFs get this play_type; the grid helpers use "PLAY_GIF" and
                // setVideo "PLAY_VIDEO" instead.
                ttNews.play_type = "PLAY_GIF_SINGLE_LAYOUT";
                // Both branches load the thumbnail rather than imgurl, with corner radius 4.
                GlideUtils.loadRoundedCornersImageView(activity, ttNews.img.get(0).thumbnail, imageView, 4);
                img_one_view.setVisibility(View.VISIBLE);
            } else {
                GlideUtils.loadRoundedCornersImageView(activity, ttNews.img.get(0).thumbnail, imageView, 4);
            }
            // Opens the pager at position 0 with the whole image list wrapped in a new TTNews
            // extra, and passes 0, 0 to suppress the transition animation.
            imageView.setOnClickListener(v -> {
                Intent intent = new Intent(activity, LiveTextImagePagerActivity.class);
                intent.putExtra("image_urls", new TTNews(ttNews.img));
                intent.putExtra("position", 0);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            });
        } else if (ttNews.img.size() == 2) {
            viewHolder.single_img_layout.setVisibility(View.GONE);
            viewHolder.imgs_layout.setVisibility(View.VISIBLE);

            viewHolder.single_img_layout.removeAllViews();
            viewHolder.img_one.setVisibility(View.GONE);
            viewHolder.img_two.setVisibility(View.GONE);
            viewHolder.img_three.setVisibility(View.GONE);

            viewHolder.img_one_layout.setVisibility(View.GONE);
            viewHolder.img_two_layout.setVisibility(View.GONE);
            viewHolder.img_three_layout.setVisibility(View.GONE);

            viewHolder.img_one_loading_gif_icon.setVisibility(View.GONE);
            viewHolder.img_two_loading_gif_icon.setVisibility(View.GONE);
            viewHolder.img_three_loading_gif_icon.setVisibility(View.GONE);

            for (TTNews.Img img : ttNews.img) {
                if (img.imgurl.endsWith(".gif")) {
                    img_size++;
                }
            }

            setImageOne(ttNews, viewHolder, img_size);

            setImageTwo(ttNews, viewHolder, img_size);
        } else if (ttNews.img.size() >= 3) {
            int screenWidth = ScreenUtils.getScreenWidth(activity.getApplicationContext()) - DensityUtils.dip2px(80);
            if (screenWidth < DensityUtils.dip2px(300)) {
                int img_width = (screenWidth - DensityUtils.dip2px(6)) / 3;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(img_width, img_width);
                viewHolder.img_one.setLayoutParams(layoutParams);
                viewHolder.img_two.setLayoutParams(layoutParams);
                viewHolder.img_three.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(300), DensityUtils.dip2px(98));
                viewHolder.imgs_layout.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams_1 = new RelativeLayout.LayoutParams(DensityUtils.dip2px(98), DensityUtils.dip2px(98));
                viewHolder.img_one.setLayoutParams(layoutParams_1);
                viewHolder.img_two.setLayoutParams(layoutParams_1);
                viewHolder.img_three.setLayoutParams(layoutParams_1);
            }


            viewHolder.single_img_layout.setVisibility(View.GONE);
            viewHolder.imgs_layout.setVisibility(View.VISIBLE);

            viewHolder.single_img_layout.removeAllViews();
            // Every slot, badge and spinner is hidden first so the helpers only switch on what
            // this item needs.
            viewHolder.img_one.setVisibility(View.GONE);
            viewHolder.img_two.setVisibility(View.GONE);
            viewHolder.img_three.setVisibility(View.GONE);

            viewHolder.img_one_layout.setVisibility(View.GONE);
            viewHolder.img_two_layout.setVisibility(View.GONE);
            viewHolder.img_three_layout.setVisibility(View.GONE);

            viewHolder.img_one_gif_icon.setVisibility(View.GONE);
            viewHolder.img_two_gif_icon.setVisibility(View.GONE);
            viewHolder.img_three_gif_icon.setVisibility(View.GONE);

            viewHolder.img_one_loading_gif_icon.setVisibility(View.GONE);
            viewHolder.img_two_loading_gif_icon.setVisibility(View.GONE);
            viewHolder.img_three_loading_gif_icon.setVisibility(View.GONE);

            for (TTNews.Img img : ttNews.img) {
                if (img.imgurl.endsWith(".gif")) {
                    img_size++;
                }
            }

            setImageOne(ttNews, viewHolder, img_size);

            setImageTwo(ttNews, viewHolder, img_size);

            setImageThree(ttNews, viewHolder, img_size);
        }
    }

    /**
     * Fills grid slot one from the item's first image; the caller guarantees at least one image.
     * The badge appears only for a ".gif" url that is not single-frame, and such an image sets
     * play_type to "PLAY_GIF".
     */
    private void setImageOne(final TTNews ttNews, ViewHolder viewHolder, int img_size) {
        TTNews.Img img = ttNews.img.get(0);

        // The loading spinner is hidden in both branches; only the badge differs.
        if (img.imgurl.endsWith(".gif") && !img.isSingleFrame) {
            ttNews.play_type = "PLAY_GIF";
            GlideUtils.loadRoundedCornersImageView(activity, img.thumbnail, viewHolder.img_one, 4);
            viewHolder.img_one_gif_icon.setVisibility(View.VISIBLE);
            viewHolder.img_one_loading_gif_icon.setVisibility(View.GONE);
        } else {
            GlideUtils.loadRoundedCornersImageView(activity, img.thumbnail, viewHolder.img_one, 4);
            viewHolder.img_one_gif_icon.setVisibility(View.GONE);
            viewHolder.img_one_loading_gif_icon.setVisibility(View.GONE);
        }
        viewHolder.img_one.setVisibility(View.VISIBLE);
        viewHolder.img_one_layout.setVisibility(View.VISIBLE);
        viewHolder.img_one_layout.setOnClickListener(view -> {
            Intent intent = new Intent(activity, LiveTextImagePagerActivity.class);
            intent.putExtra("image_urls", new TTNews(ttNews.img));
            intent.putExtra("position", 0);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        });

    }

    /**
     * Same rules as setImageOne for the second image; only called when the item has two or more
     * images. Tapping opens the pager at position 1.
     */
    private void setImageTwo(final TTNews ttNews, ViewHolder viewHolder, int img_size) {
        TTNews.Img img = ttNews.img.get(1);

        if (img.imgurl.endsWith(".gif") && !img.isSingleFrame) {
            ttNews.play_type = "PLAY_GIF";
            GlideUtils.loadRoundedCornersImageView(activity, img.thumbnail, viewHolder.img_two, 4);
            viewHolder.img_two_gif_icon.setVisibility(View.VISIBLE);
            viewHolder.img_two_loading_gif_icon.setVisibility(View.GONE);
        } else {
            GlideUtils.loadRoundedCornersImageView(activity, img.thumbnail, viewHolder.img_two, 4);
            viewHolder.img_two_gif_icon.setVisibility(View.GONE);
            viewHolder.img_two_loading_gif_icon.setVisibility(View.GONE);
        }
        viewHolder.img_two.setVisibility(View.VISIBLE);
        viewHolder.img_two_layout.setVisibility(View.VISIBLE);
        viewHolder.img_two_layout.setOnClickListener(view -> {
            Intent intent = new Intent(activity, LiveTextImagePagerActivity.class);
            intent.putExtra("image_urls", new TTNews(ttNews.img));
            intent.putExtra("position", 1);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);

        });
    }

    /**
     * Same rules for the third image; only called from the three-or-more branch, and tapping opens
     * the pager at position 2.
     */
    private void setImageThree(final TTNews ttNews, ViewHolder viewHolder, int img_size) {
        TTNews.Img img = ttNews.img.get(2);

        if (img.imgurl.endsWith(".gif") && !img.isSingleFrame) {
            ttNews.play_type = "PLAY_GIF";
            GlideUtils.loadRoundedCornersImageView(activity, img.thumbnail, viewHolder.img_three, 4);
            viewHolder.img_three_gif_icon.setVisibility(View.VISIBLE);
            viewHolder.img_three_loading_gif_icon.setVisibility(View.GONE);
        } else {
            GlideUtils.loadRoundedCornersImageView(activity, img.thumbnail, viewHolder.img_three, 4);
            viewHolder.img_three_gif_icon.setVisibility(View.GONE);
            viewHolder.img_three_loading_gif_icon.setVisibility(View.GONE);
        }
        viewHolder.img_three.setVisibility(View.VISIBLE);
        viewHolder.img_three_layout.setVisibility(View.VISIBLE);
        viewHolder.img_three_layout.setOnClickListener(view -> {
            Intent intent = new Intent(activity, LiveTextImagePagerActivity.class);
            intent.putExtra("image_urls", new TTNews(ttNews.img));
            intent.putExtra("position", 2);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);

        });
    }

    /**
     * 设置视频
     *
     * @param viewHolder
     */
    public void setVideo(ViewHolder viewHolder, final TTNews ttNews, int i) {
        // Puts the list player into a preview state: after the seven visibility arguments, the
        // calls below hide the top and bottom bars and the progress bar, leaving only the start
        // button visible.
        viewHolder.video_player.setAllControlsVisible(View.INVISIBLE, View.INVISIBLE,
                View.INVISIBLE, View.INVISIBLE,
                View.VISIBLE, View.VISIBLE, View.INVISIBLE);
        ttNews.play_type = "PLAY_VIDEO";
        viewHolder.video_player.bottomContainer.setVisibility(View.INVISIBLE);
        viewHolder.video_player.topContainer.setVisibility(View.INVISIBLE);
        viewHolder.video_player.startButton.setVisibility(View.VISIBLE);
        viewHolder.video_player.bottomProgressBar.setVisibility(View.INVISIBLE);

        // Tapping start does not play inside the row; it opens NewsFlashActivity with the whole
        // item as an extra, as the layout click further down does.
        viewHolder.video_player.startButton.setOnClickListener(v -> {
            if (ttNews != null) {
                Intent intent = new Intent(activity, NewsFlashActivity.class);
                intent.putExtra("ttNews", ttNews);
                activity.startActivity(intent);
            }
        });
        double duration = ttNews.duration;

        // duration is taken as minutes: 1.5 becomes 1.5 * 60 * 1000 = 90000 ms before formatting.
        // Zero or a negative value hides the label.
        if (duration > 0) {
            viewHolder.video_time.setVisibility(View.VISIBLE);
            DateFormedUtils.getTime_Duration_HH_MM(viewHolder.video_time, (long) (duration * 60 * 1000));
        } else {
            viewHolder.video_time.setVisibility(View.GONE);
        }
        // The poster comes from the item's imgurl, not from its img list.
        GlideUtils.loadRoundedCornersImageView(activity, ttNews.imgurl, viewHolder.video_player.thumbImageView, 4);
        viewHolder.video_player.setUp(ttNews.videourl, 1, "");
        viewHolder.video_player.setSilencePattern(true);
        // SAVE_PROGRESS is a static field of JCVideoPlayer, so setting it to false here affects
        // every player, not only this row.
        JCVideoPlayer.SAVE_PROGRESS = false;
        viewHolder.video_player.setOnVideoLayoutClickListener(() -> {
            if (ttNews != null) {
                Intent intent = new Intent(activity, NewsFlashActivity.class);
                intent.putExtra("ttNews", ttNews);
                activity.startActivity(intent);
            }
        });
    }

    public void setOnBottomButtonClickListener(OnBottomButtonClickListener onBottomButtonClickListener) {
        this.onBottomButtonClickListener = onBottomButtonClickListener;
    }

    /**
     * Holds one row's views; the binding methods above show, hide and fill them on every bind
     * because the holder is reused across items.
     */
    public class ViewHolder extends CustomViewHolder {
        TextView tv_hh_mm;
        JustifyTextView tv_content;
        TextView tv_content_shendu;
        TextView tv_short_title;

        RelativeLayout rl_pic, news_paper_layout,jump_other_news_layout;
        RelativeLayout img_one_layout, img_two_layout, img_three_layout;
        RelativeLayout single_img_layout;
        RelativeLayout imgs_layout, relative_news_layout;
        TTJCVideoPlayerStandardList video_player;
        TextView video_time;

        ImageView img_one, img_two, img_three;
        ProgressBar img_one_loading_gif_icon, img_two_loading_gif_icon, img_three_loading_gif_icon;
        ImageView img_one_gif_icon, img_two_gif_icon, img_three_gif_icon;
        ImageView news_paper_read, news_paper_cover;
        TextView news_paper_name, news_paper_date, news_paper_index, news_paper_size;

        RelativeLayout  video_layout;

        CheckBox cb_up;
        LinearLayout ll_like_up, ll_comment, ll_share;
        TextView  tv_up_num, tv_comment_num, tv_share;

        TextView relative_news_title;
        ImageView relative_news_img;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the footer taps set up in onBindViewHolder. The like callback gets the row's
     * checkbox and count view, and share gets the share button, so the handler can update or
     * anchor to them directly.
     */
    public interface OnBottomButtonClickListener{
        /**
         * 点赞
         * @param ttNews
         */
        void onLikeUpClick(TTNews ttNews,CheckBox cb_up, TextView tv_up_num);

        /**
         * 评论
         * @param ttNews
         */
        void onCommentClick(TTNews ttNews);
        /**
         * 分享
         * @param ttNews
         */
        void onShareClick(TTNews ttNews, LinearLayout ll_share);

    }
}
