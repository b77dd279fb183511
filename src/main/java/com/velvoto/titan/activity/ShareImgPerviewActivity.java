/*
 * Renders a news item as a long, shareable image card and sends that image to a social platform
 * through the Umeng share SDK. The card's text, time and up to three images are filled in once
 * from the TTNews passed in the launch extras; newspaper items also fetch newspaper details over
 * the network. On a share-button click, generateBitmap captures the scroll view plus the static
 * QR-code footer into sharedBitmap, writes it to storage into sharedImgFile, and the chosen share
 * method sends that file. Each share is also recorded through LogModel, and Umeng analytics page
 * events are paired in onResume and onPause.
 */
package com.velvoto.titan.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sina.weibo.sdk.content.FileProvider;
import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.SDUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UMUtils;
import com.velvoto.titan.view.AutoSplitTextView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * 分享Activity
 */
public class ShareImgPerviewActivity extends BaseNonPercentActivity implements View.OnClickListener
{
    private RelativeLayout screen_shot_layout, qr_code_static_bottom_layout;
    private ScrollView share_img_perview_scrollview;
    private RelativeLayout share_img_perview_scrollview_content;
    private AutoSplitTextView share_img_perview_content;
    private TextView share_img_perview_time, share_img_perview_title;
    private ImageView share_img_static_footer, share_img_dynamic_footer;
    private TextView news_paper_index, news_paper_size, news_paper_date, news_paper_name, news_paper_read;
    private ImageView news_paper_cover, share_img_perview_img_1, share_img_perview_img_2, share_img_perview_img_3;
    private RelativeLayout news_paper_layout;
    /**
     * Holds image URLs as a list, but the image views below are filled from mTtNews.img instead.
     */
    private List<String> imgs;
    private RelativeLayout rl_close;
    private ImageView iv_share_wecht;
    private ImageView iv_share_qq;
    private ImageView iv_share_wecht_circle;
    private ImageView iv_share_weibo;
    /**
     * Set once in initView from the "ttNews" extra; every later method reads it, and onDestroy
     * clears it.
     */
    private TTNews mTtNews;

    int screen_shot_layout_height = 0;// 需要截图的总高度
    int share_img_perview_scrollview_height = 0;// 滚动布局的总高度
    int qr_code_bottom_layout_height = 0;// 二维码底部布局的高度
    int qr_code_bottom_layout_width = 0;// 二维码底部布局的宽度

    /**
     * Starts as the raw scroll view capture, is then replaced by the composite with the footer,
     * and may be replaced again by the scaled copy.
     */
    private Bitmap sharedBitmap = null;// 最终的用于保存中间状态并分享的Bitmap
    private Bitmap qr_code_bitmap;
    private String content, title;

    /**
     * Layout cases picked in generateBitmap; makeShareBitmap builds the same composite for all
     * three.
     */
    private static final int SHARE_IMAG_INNER_BOTTOM_TYPE = 1;
    private static final int SHARE_IMAG_INNER_OUTTER_TYPE = 2;
    private static final int SHARE_IMAG_OUTTER_TYPE = 3;


    /**
     * Package names of the share target apps, in the form isInstallApp compares against.
     */
    public static final String PACKAGE_WECHAT = "com.tencent.mm";
    public static final String PACKAGE_MOBILE_QQ = "com.tencent.mobileqq";
    public static final String PACKAGE_QZONE = "com.qzone";
    public static final String PACKAGE_SINA = "com.sina.weibo";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Views are bound by InitViewByIdUtils after setContentView, so the layout must be
        // inflated first. A binding failure is only printed, and the view fields it should have
        // set stay null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_img_perview);
        try
        {
            InitViewByIdUtils.init(this);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // initView must run before initListener. The listeners are attached to views that binding
        // filled in, and initView also reads the extras the share methods later need.
        initView();
        initListener();
    }

    /**
     * Ends up as either the album file path (before API 29) or the content Uri's path (API 29 and
     * later), set in makeShareBitmap.
     */
    private String sharedImagePath = null;// 分享图片的保存路径

    private void initView()
    {
        // Expects a Serializable TTNews under "ttNews". Without it, mTtNews stays null and the
        // field reads just below throw.
        Bundle bundleExtra = getIntent().getExtras();
        if (bundleExtra != null)
        {
            mTtNews = (TTNews) bundleExtra.getSerializable("ttNews");
        }
        int statusHeight = DensityUtils.getStatusHeight(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A top margin equal to the status bar height pushes the capture layout below the status
        // bar.
        layoutParams.setMargins(0, statusHeight, 0, 0);
        screen_shot_layout.setLayoutParams(layoutParams);
        share_img_perview_time.setText(DateFormedUtils.getTime_YYYY_MM_DD_HH_MM(mTtNews.newstime));
        share_img_perview_title.setText(mTtNews.shorttitle);
        // Content is first converted to half-width by ToDBC, then cleaned by StringFilter. For
        // example, "【快讯】Ａ" becomes "[快讯]A".
        share_img_perview_content.setText(StringFilter(ToDBC((mTtNews.content))));

        // Branches are tried in order: newspaper, image list, video cover, then plain text. Only
        // the first match sets the image views.
        if (mTtNews.newspaper_id != null && mTtNews.newspaper_id.trim().length() > 0)
        {
            news_paper_layout.setVisibility(View.VISIBLE);
            share_img_perview_img_1.setVisibility(View.GONE);
            share_img_perview_img_2.setVisibility(View.GONE);
            share_img_perview_img_3.setVisibility(View.GONE);
            fillNewsPaperData();
            GlideUtils.loadImageViewNodefaultImg(this, mTtNews.newspaper_img_url, share_img_perview_img_1);
        } else if (mTtNews.img != null && mTtNews.img.size() > 0)
        {
            if (mTtNews.img.size() == 1)
            {
                share_img_perview_img_1.setVisibility(View.VISIBLE);
                share_img_perview_img_2.setVisibility(View.GONE);
                share_img_perview_img_3.setVisibility(View.GONE);
                if (mTtNews.img.get(0).imgurl.endsWith(".gif") || mTtNews.img.get(0).imgurl.endsWith(".gif@.src"))
                {
                    GlideUtils.FlashloadImageViewGif(this, mTtNews.img.get(0).imgurl, share_img_perview_img_1);
                } else
                {
                    GlideUtils.loadImageViewNodefaultImg(this, mTtNews.img.get(0).imgurl, share_img_perview_img_1);
                }
            } else if (mTtNews.img.size() == 2)
            {
                share_img_perview_img_1.setVisibility(View.VISIBLE);
                share_img_perview_img_2.setVisibility(View.VISIBLE);
                share_img_perview_img_3.setVisibility(View.GONE);
                if (mTtNews.img.get(0).imgurl.endsWith(".gif") || mTtNews.img.get(0).imgurl.endsWith(".gif@.src"))
                {
                    GlideUtils.FlashloadImageViewGif(this, mTtNews.img.get(0).imgurl, share_img_perview_img_1);
                } else
                {
                    GlideUtils.loadImageViewNodefaultImg(this, mTtNews.img.get(0).imgurl, share_img_perview_img_1);
                }

                if (mTtNews.img.get(1).imgurl.endsWith(".gif") || mTtNews.img.get(1).imgurl.endsWith(".gif@.src"))
                {
                    GlideUtils.FlashloadImageViewGif(this, mTtNews.img.get(1).imgurl, share_img_perview_img_2);
                } else
                {
                    GlideUtils.loadImageViewNodefaultImg(this, mTtNews.img.get(1).imgurl, share_img_perview_img_2);
                }
            } else if (mTtNews.img.size() >= 3)
            {
                share_img_perview_img_1.setVisibility(View.VISIBLE);
                share_img_perview_img_2.setVisibility(View.VISIBLE);
                share_img_perview_img_3.setVisibility(View.VISIBLE);
                if (mTtNews.img.get(0).imgurl.endsWith(".gif") || mTtNews.img.get(0).imgurl.endsWith(".gif@.src"))
                {
                    GlideUtils.FlashloadImageViewGif(this, mTtNews.img.get(0).imgurl, share_img_perview_img_1);
                } else
                {
                    GlideUtils.loadImageViewNodefaultImg(this, mTtNews.img.get(0).imgurl, share_img_perview_img_1);
                }

                if (mTtNews.img.get(1).imgurl.endsWith(".gif") || mTtNews.img.get(1).imgurl.endsWith(".gif@.src"))
                {
                    GlideUtils.FlashloadImageViewGif(this, mTtNews.img.get(1).imgurl, share_img_perview_img_2);
                } else
                {
                    GlideUtils.loadImageViewNodefaultImg(this, mTtNews.img.get(1).imgurl, share_img_perview_img_2);
                }

                if (mTtNews.img.get(2).imgurl.endsWith(".gif") || mTtNews.img.get(2).imgurl.endsWith(".gif@.src"))
                {
                    GlideUtils.FlashloadImageViewGif(this, mTtNews.img.get(2).imgurl, share_img_perview_img_3);
                } else
                {
                    GlideUtils.loadImageViewNodefaultImg(this, mTtNews.img.get(2).imgurl, share_img_perview_img_3);
                }
            }
        } else if (mTtNews.videourl != null)
        {
            share_img_perview_img_1.setVisibility(View.VISIBLE);
            share_img_perview_img_2.setVisibility(View.GONE);
            share_img_perview_img_3.setVisibility(View.GONE);
            if (mTtNews.imgurl != null && mTtNews.imgurl.trim().length() > 0)
            {
                GlideUtils.loadImageViewNodefaultImg(this, mTtNews.imgurl, share_img_perview_img_1);
            } else
            {
                share_img_perview_img_1.setVisibility(View.GONE);
            }
        } else// 纯文本
        {
            share_img_perview_img_1.setVisibility(View.GONE);
            share_img_perview_img_2.setVisibility(View.GONE);
            share_img_perview_img_3.setVisibility(View.GONE);
        }
        // Registers one-shot layout listeners now, so the heights are recorded after the first
        // layout pass with the content set above.
        MeasureHeight();
    }

    private void fillNewsPaperData()
    {
        // Two chained requests. First the init entity is fetched, which provides the base URL and
        // the pdf_one path. Then that endpoint is posted with newspaperId.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>()
        {
            @Override
            public void success(RequestUrl requestUrl)
            {
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getPdf_one(), new RequestUrlCallback<String>()
                {
                    @Override
                    public void success(String response)
                    {
                        try
                        {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                            String type = jsonObject.optString("type");
                            // Only a "success" type passes the "content" object on. Any other
                            // type, or unparsable JSON, leaves the newspaper layout unchanged.
                            if ("success".equals(type))
                            {
                                org.json.JSONObject responseJsonObject = jsonObject.optJSONObject("content");
                                initNewsPaperDataSuccess(responseJsonObject.toString());
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed()
                    {
                        // A failed newspaper request hides the newspaper block so no empty card
                        // shows in the capture.
                        news_paper_layout.setVisibility(View.GONE);
                    }
                }, "newspaperId", mTtNews.newspaper_id);
            }

            @Override
            public void failed()
            {

            }
        });
    }

    private void initNewsPaperDataSuccess(String response)
    {
        // Parsed with fastjson into the newspaper bean. Each field below is applied only when
        // present, non-blank or positive, so the layout defaults stay otherwise.
        final PdfInFor.ContentBean.NewsdatasBean newsdatasBean = com.alibaba.fastjson.JSONObject.parseObject(response, PdfInFor.ContentBean.NewsdatasBean.class);
        if (newsdatasBean.getImgurl() != null && newsdatasBean.getImgurl().trim().length() > 0)
        {
            GlideUtils.loadImageView(this, newsdatasBean.getImgurl(), news_paper_cover);
        }

        if (newsdatasBean.getNewspapertype() != null && newsdatasBean.getNewspapertype().trim().length() > 0)
        {
            news_paper_name.setText(newsdatasBean.getNewspapertype());
        }

        if (newsdatasBean.getTotalnum() > 0)
        {
            // Formats the issue label. For example, a totalnum of 12 becomes "第12期".
            news_paper_index.setText("第" + newsdatasBean.getTotalnum() + "期");
        }

        if (newsdatasBean.getSize() > 0)
        {
            news_paper_size.setText(FileUtils.formetFileSize(newsdatasBean.getEnpdfsize()));
        }

        if (newsdatasBean.getUpdatetime() != null && newsdatasBean.getUpdatetime().trim().length() > 0)
        {
            news_paper_date.setText(newsdatasBean.getUpdatetime());
        }

        // Tapping the newspaper block opens BookMsgActivity. The newspaper's numeric id is passed
        // under the "ttNews" key, as an int rather than a serialized TTNews.
        news_paper_layout.setOnClickListener(v ->
        {
            Intent intent = new Intent(ShareImgPerviewActivity.this, BookMsgActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("ttNews", newsdatasBean.getId());
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    /**
     * For type 1, the view is sized to the item width, and its height is capped at twice the
     * width. For example, ItemWidth 300 with height 800 gives 300x600, while height 500 keeps
     * 300x500. Other types keep the existing layout params.
     */
    public static void displayGif(Activity mActivity, String url, ImageView imageView, ImageView gifTag, int ItemWidth, int height, int type)
    {
        if (type == 1)
        {
            if (height > ItemWidth * 2)
            {
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(ItemWidth, ItemWidth * 2));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else
            {
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(ItemWidth, height));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
        gifTag.setVisibility(View.VISIBLE);
        gifTag.setImageResource(R.mipmap.timeline_image_gif);
        String endUrl = "";
        // Drops everything from the first "@" onward. For example, "a.gif@.src" becomes "a.gif"
        // before loading.
        if (url.endsWith(".gif@.src"))
        {
            endUrl = url.split("@")[0];
        } else
        {
            endUrl = url;
        }
        GlideUtils.loadImageViewGif(mActivity, endUrl, imageView);
    }

    @Override
    protected void onNotifyThisClass(EventMessage messageEvent)
    {
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs setShowMode 200 ms after each start, on a Handler tied to the main looper, since
        // onStart is called there.
        new Handler().postDelayed(() -> setShowMode(), 200);
    }

    private void setShowMode()
    {
    }

    /**
     * 转半角的方法
     *
     * @param input 原始字符串
     * @return 转换后的字符串
     */
    public static String ToDBC(String input)
    {
        // Converts full-width characters to half-width. The ideographic space 12288 becomes 32,
        // and each char in 65281 to 65374 is shifted down by 65248. For example, 'Ａ' (65313)
        // becomes 'A' (65, 65313 − 65248), and '！' (65281) becomes '!' (33). Other characters pass
        // through unchanged. A null input throws.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++)
        {
            if (c[i] == 12288)// 全角空格为12288，半角空格为32
            {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
            {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    public static String StringFilter(String str)
    {
        // Swaps these full-width brackets and the exclamation mark for ASCII, then strips 『 and 』
        // and trims the result. For example, "『注』【A】！ " becomes "注[A]!".
        str = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!");//替换中文标号
        String regEx = "[『』]";//清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    private static final String topTag = "关于我们";

    /*
     * 测量布局高度
     */
    private void MeasureHeight()
    {
        // Each listener removes itself on its first callback, so it records the view's height only
        // once, after layout.
        screen_shot_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                screen_shot_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                screen_shot_layout_height = screen_shot_layout.getHeight();
            }
        });
        share_img_perview_scrollview_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                share_img_perview_scrollview_content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                share_img_perview_scrollview_height = share_img_perview_scrollview_content.getHeight();
            }
        });
    }


    private void initListener()
    {
        // All five clickable views share the single onClick below.
        iv_share_wecht.setOnClickListener(this);
        iv_share_qq.setOnClickListener(this);
        iv_share_wecht_circle.setOnClickListener(this);
        iv_share_weibo.setOnClickListener(this);
        rl_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // generateBitmap runs before the switch, on every click, close included. If it returns
        // early, sharedImgFile keeps the value from an earlier click, which is null on the first.
        generateBitmap();
        switch (v.getId())
        {
            case R.id.iv_share_wecht:
                shareWechat(sharedImgFile);
                break;
            case R.id.iv_share_qq:
                shareQQ(sharedImgFile);
                break;
            case R.id.iv_share_wecht_circle:
                shareWechatCircle(sharedImgFile);
                break;
            case R.id.iv_share_weibo:
                shareWeibo(sharedImgFile);
                break;
            case R.id.rl_close:
                finish();
                break;
        }
    }

    /**
     * Set by makeShareBitmap and read by the share methods. It is overwritten on each successful
     * generateBitmap.
     */
    private File sharedImgFile = null;

    private void generateBitmap()
    {
        // Scrolls back to the top first so the capture starts at the top of the content.
        share_img_perview_scrollview.scrollTo(0, 0);
        sharedBitmap = BitmapUtil.convertScrollViewToBitmap(share_img_perview_scrollview);
        Bitmap bitmapStaticBottom = BitmapUtil.convertViewToBitmap(qr_code_static_bottom_layout);
        // Without the footer bitmap the card cannot be composed, so the method shows a failure
        // toast and stops before any file is written.
        if (bitmapStaticBottom == null)
        {
            ToastUtils.getInstance().makeToast("分享失败");
            return;
        }
        int screenHeight = AutoUtils.getScreenHeight(context);
        int statusHeight = AutoUtils.getStatusHeight(context);
        // The breakpoint is the usable screen height below the status bar. For example, a 1920 px
        // screen with a 60 px status bar gives 1860.
        int i = screenHeight - statusHeight; // 断点
        int scrollViewSharedHeight = share_img_perview_scrollview_content.getHeight();
        int shareImageType;
        // Content shorter than the breakpoint gets one of the two inner types, and taller content
        // gets SHARE_IMAG_OUTTER_TYPE.
        if (scrollViewSharedHeight < i)
        {
            // 第二种
            int i1 = scrollViewSharedHeight - i;
            if (i1 < bitmapStaticBottom.getHeight())
            {
                shareImageType = SHARE_IMAG_INNER_OUTTER_TYPE;
            }
            // 第一种
            else
            {
                shareImageType = SHARE_IMAG_INNER_BOTTOM_TYPE;
            }
        }
        // 第三种
        else
        {
            shareImageType = SHARE_IMAG_OUTTER_TYPE;
        }
        makeShareBitmap(shareImageType, bitmapStaticBottom);
    }

    private void makeShareBitmap(int type, Bitmap bitmapStaticBottom)
    {
        switch (type)
        {
            case SHARE_IMAG_INNER_BOTTOM_TYPE:
            case SHARE_IMAG_INNER_OUTTER_TYPE:
            case SHARE_IMAG_OUTTER_TYPE:
                // The composite is as wide as the capture and as tall as both parts. For example,
                // a 1080x1500 capture plus a 300 px footer gives 1080x1800. The capture is drawn
                // at the top and the footer directly under it, over the background color.
                Bitmap bitmap = Bitmap.createBitmap(sharedBitmap.getWidth(), sharedBitmap.getHeight() + bitmapStaticBottom.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(getResources().getColor(R.color.color_fffffcf5)); // 设置背景颜色
                // 绘制
                canvas.drawBitmap(sharedBitmap, 0, 0, null);
                canvas.drawBitmap(bitmapStaticBottom, 0, sharedBitmap.getHeight(), null);
                // Once copied into the composite, the raw capture is recycled and replaced. No
                // other reference to it is kept in this class.
                sharedBitmap.recycle();
                sharedBitmap = bitmap;
                break;
        }

        // Images wider than 640 px are passed to BitmapUtil.zoomImg with 640 as the target.
        // Narrower ones are saved as they are.
        if (sharedBitmap.getWidth() > 640)
        {
            sharedBitmap = BitmapUtil.zoomImg(sharedBitmap, 640);
        }
        // A millisecond timestamp makes the file name unique per share. For example, the result is
        // "<album>/shared_img_<millis>.jpg".
        sharedImagePath = SDUtil.ALBUM_PATH + "/" + "shared_img_" + System.currentTimeMillis() + ".jpg";
        // From API 29 on, the image is written through a content Uri under the public Pictures
        // directory instead of a direct file path. In that branch sharedImgFile holds the saved
        // file under the Pictures directory.
        if (Build.VERSION.SDK_INT >= 29)
        {
            // The file name comes from a timestamp only. The Uri is resolved through the
            // FileProvider whose authority is the package name plus ".fileprovider".
            File file = new File(System.currentTimeMillis() + ".jpg");
            File saveFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator + file.getPath());
            Uri uri = FileProvider.getUriForFile(ShareImgPerviewActivity.this, this.getPackageName() + ".fileprovider", saveFile);
            BitmapUtil.saveExternalBitmap(sharedBitmap, ShareImgPerviewActivity.this, uri);
            sharedImagePath = uri.getPath();
            sharedImgFile = saveFile;
        } else
        {
            // Before API 29, the bitmap is written straight to the album path, and sharedImgFile
            // is whatever saveBitmap returns.
            sharedImgFile = BitmapUtil.saveBitmap(sharedBitmap, sharedImagePath);
        }
    }

    private void shareWechat(File file)
    {
        // Each share method first logs a FLASH_SHARE record with the news id, short title and
        // channel. It then passes only the image file to oneKeyShare for its SHARE_MEDIA target.
        LogModel.getInstance().putLogToDb(this, LogIdEnum.FLASH_SHARE, LogValueFactory.createFlashShareValue(mTtNews.id, mTtNews.shorttitle, LogValueFactory.ValueEnum.SHARE_WEIXIN));
        UMUtils.getInstance().oneKeyShare(this, SHARE_MEDIA.WEIXIN, null, null, null, file, null, "");
    }

    private void shareWechatCircle(File file)
    {
        LogModel.getInstance().putLogToDb(this, LogIdEnum.FLASH_SHARE, LogValueFactory.createFlashShareValue(mTtNews.id, mTtNews.shorttitle, LogValueFactory.ValueEnum.SHARE_WEIXIN_CRICLE));
        UMUtils.getInstance().oneKeyShare(this, SHARE_MEDIA.WEIXIN_CIRCLE, null, null, null, file, null, "");
    }

    private void shareQQ(File file)
    {
        LogModel.getInstance().putLogToDb(this, LogIdEnum.FLASH_SHARE, LogValueFactory.createFlashShareValue(mTtNews.id, mTtNews.shorttitle, LogValueFactory.ValueEnum.SHARE_QQ));
        UMUtils.getInstance().oneKeyShare(this, SHARE_MEDIA.QQ, null, null, null, file, null, "");
    }

    private void shareWeibo(File file)
    {

        LogModel.getInstance().putLogToDb(this, LogIdEnum.FLASH_SHARE, LogValueFactory.createFlashShareValue(mTtNews.id, mTtNews.shorttitle, LogValueFactory.ValueEnum.SHARE_WEIBO));
        UMUtils.getInstance().oneKeyShare(this, SHARE_MEDIA.SINA, null, null, null, file, null, "");
    }

    /**
     * 检查某个应用是否安装
     *
     * @param packageName 包名
     * @return 是否已安装
     */
    public boolean isInstallApp(String packageName)
    {
        boolean isInstall = false;
        // Lists installed packages through the privacy proxy instead of calling the PackageManager
        // directly. It returns true on the first exact name match, and false when the list is null
        // or has no match.
        List<PackageInfo> packageInfos = PrivacyProxyCall.Proxy.getInstalledPackages(getApplicationContext().getPackageManager(), 0);
        if (packageInfos != null)
        {
            for (int i = 0; i < packageInfos.size(); i++)
            {
                String packName = packageInfos.get(i).packageName;
                if (packageName.equals(packName))
                {
                    isInstall = true;
                    break;
                }
            }
        }
        return isInstall;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Page start and resume here pair with page end and pause in onPause, so Umeng can time
        // this screen.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK, which needs them to finish platform
        // share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears the news reference after the activity is destroyed. Callbacks that run later
        // would find it null.
        mTtNews = null;
    }
}
