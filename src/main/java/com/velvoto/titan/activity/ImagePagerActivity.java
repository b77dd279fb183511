/*
 * Full-screen gallery for one picture news item: its pictures sit in a swipeable pager with a
 * caption, a page counter, and share, save, collect and comment controls. Data arrives one of two
 * ways. With a positive "jump_id" extra the presenter fetches the item, and setTTnews then
 * setTTNewsPicList fill the pager; otherwise a serialized TTNews under "imgs" is used directly.
 * The inner ImagePagerAdapter builds one page per picture, loads it with Glide and adds tap and
 * long-press handling. The click handlers read the shared ttNews, imageUrls, index and isCollected
 * fields, so they depend on ttNews having been set by initData or setTTnews.
 */
package com.velvoto.titan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;
import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVP;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.CollectNews;
import com.velvoto.titan.bean.ImagePagerItem;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.constants.Constants;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.glidelistener.ProgressInterceptor;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.present.ImagePagerPresenter;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ScreenUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.CommentDialogFragment;
import com.velvoto.titan.view.DragImageView;
import com.velvoto.titan.view.JustifyTextView;
import com.velvoto.titan.view.PhotoViewPager;
import com.velvoto.titan.view.RoundProgressBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View side of the image-pager contract, and also its own click listener and page-change listener.
 * Network results come back through callbacks that chain three refreshes: comment count, then
 * comment permission, then collect state.
 */
public class ImagePagerActivity extends BaseMVP<Contract.IimagePagerPresenter> implements View.OnClickListener, ViewPager.OnPageChangeListener, Contract.IimagePagerView {

	/**
	 * Self reference set in onCreate before initView runs; used as the Context for logs, popups
	 * and the comment dialog.
	 */
	private ImagePagerActivity activity;
	private CollectNews cn;
	private PhotoViewPager viewPager;
	private ScrollView scroll_view;
	private RelativeLayout layout_save, layout_comment, layout_collect, layout_comment_click, layout_to_share;
	private LinearLayout layout_bottom_message;
	private ImageView iv_collect;
	private FrameLayout lay_opt;
	private TextView tv_comment_num;
	/**
	 * Backing list for the pager. The adapter keeps this same list instance, so clearing or adding
	 * to it changes the pages the adapter reports.
	 */
	private List<TTNews> imageUrls;
	private ImagePagerAdapter adapter;
	/**
	 * Popup helper kept from the last share() call made by the background button.
	 */
	private PopupWindowUtils su;
	/**
	 * Position of the selected page. It changes only in onPageSelected, and the share handler
	 * reads it to pick that page's description.
	 */
	private int index = 0;
	private JustifyTextView tvPicSource;
	private TextView tvNumNow, tvNumAll;
	private TextView tv_title;
	private LinearLayout toolbar_layout,gallary_status;
	private RelativeLayout no_data_layout;
	private ImageView no_data_image;
	private ImageView imgBtnShare, imgBtnSave, imgBtnBackground,devide_line;
    private LinearLayout linLayBack;
	/**
	 * Taken from the "activity" intent extra, with -1 when absent. A value of 10293 hides the
	 * bottom message bar and the background button.
	 */
	private int activity_tag = -1;
	private TTNews ttNews;
    /**
     * Current collect state. initBtnCollect loads it and changeCollect toggles it; changeCollect
     * also reads it to choose between the add and remove endpoints.
     */
    boolean isCollected = false;
	/**
	 * 标识是否有配置新闻评论权限 true时有
	 */
	private final boolean CommentAble = true;
	/**
	 * A value above zero switches loading to a network request by id. The default 0 means the
	 * pictures arrive through the intent instead.
	 */
	private int jump_id;// 跳转的新闻id
	/**
	 * Created on first use in showSendCommentPopupWindow and reused for every later comment.
	 */
	private CommentDialogFragment commentDialogFragment;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        initMVP();
        setContentView(R.layout.activity_image_pager);
		// Must be read before initView, because initView checks it to hide the bottom controls.
		activity_tag = getIntent().getIntExtra("activity", -1);
		jump_id = getIntent().getIntExtra("jump_id", 0);
		activity = this;
		initView();
        // When loading by id while offline, only the no-data layout is shown and the method
        // returns early. initData never runs, so no adapter or page listener is attached.
        if (jump_id > 0) {
            if (!NetworkUtils.getInstance().checkConnection(context)) {
                no_data_layout.setVisibility(View.VISIBLE);
                devide_line.setVisibility(View.INVISIBLE);
                gallary_status.setVisibility(View.INVISIBLE);
                toolbar_layout.setVisibility(View.INVISIBLE);
                // The placeholder image takes the full screen width and half of it as height,
                // centred; on a 1080 px wide screen that is 1080 by 540.
                RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
                params.width = ScreenUtils.getScreenWidth(this);
                params.height = ScreenUtils.getScreenWidth(this)/2;
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                no_data_image.setLayoutParams(params);
                return;
            }
        }
		initData();
	}

    @Override
    public BasePresenter initPresenter() {
        // Returns the presenter's shared instance instead of a new object, so its state can
        // outlive this activity.
        return ImagePagerPresenter.getInstance();
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng page tracking keyed by the simple class name; onPause closes it with the matching
		// onPageEnd.
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onNotifyThisClass(EventMessage event) {
		switch (event.getType()){
			case POPUP_SHOW:
				startIvScreenAnim(true);
                break;
			case POPUP_HIDE:
				startIvScreenAnim(false);
				break;
		}
	}

	/**
	 * Binds all views and registers this activity as the single click listener; onClick tells
	 * sources apart by view id.
	 */
	private void initView() {
		viewPager = findViewById(R.id.pager);
		tvPicSource = findViewById(R.id.pic_source);
		tvNumNow = findViewById(R.id.text_view_top_pager_num_now_activity_image_pager);
		tvNumAll = findViewById(R.id.text_view_top_pager_num_all_activity_image_pager);
		tv_title = findViewById(R.id.tv_title);
        imgBtnShare = findViewById(R.id.btn_share_ac_image_pager);
        imgBtnSave = findViewById(R.id.btn_save_ac_image_pager);
        imgBtnBackground = findViewById(R.id.btn_background_ac_image_pager);
		iv_screen = findViewById(R.id.iv_screen);
        linLayBack = findViewById(R.id.backLinearLayout);
		layout_bottom_message = findViewById(R.id.layout_bottom_message);
		scroll_view = findViewById(R.id.scroll_view);
		layout_comment = findViewById(R.id.layout_comment);
		layout_save = findViewById(R.id.layout_save);
		layout_collect = findViewById(R.id.layout_collect);
		layout_comment_click = findViewById(R.id.layout_comment_click);
		layout_to_share = findViewById(R.id.layout_to_share);

		iv_collect = findViewById(R.id.iv_collect);
		iv_screen = findViewById(R.id.iv_screen);
		lay_opt = findViewById(R.id.lay_opt);
		tv_comment_num = findViewById(R.id.tv_comment_num);
		toolbar_layout = findViewById(R.id.toolbar_layout);
		gallary_status = findViewById(R.id.gallary_status);
		no_data_layout = findViewById(R.id.no_data_layout);
		devide_line = findViewById(R.id.devide_line);
		no_data_image = findViewById(R.id.no_data_image);


        imgBtnShare.setOnClickListener(this);
        imgBtnSave.setOnClickListener(this);
        imgBtnBackground.setOnClickListener(this);
        linLayBack.setOnClickListener(this);
		layout_comment.setOnClickListener(this);
		layout_save.setOnClickListener(this);
		layout_collect.setOnClickListener(this);
		layout_comment_click.setOnClickListener(this);
		layout_to_share.setOnClickListener(this);
		if (activity_tag == 10293) {
			layout_bottom_message.setVisibility(View.GONE);
            imgBtnBackground.setVisibility(View.GONE);
		}
	}

    private void initData() {
		// The list is cleared rather than replaced when it already exists, so an adapter already
		// holding it sees the change.
		if (imageUrls == null) {
			imageUrls = new ArrayList<>();
		}else {
			imageUrls.clear();
		}
		viewPager.addOnPageChangeListener(this);//事件的监听
        // Calls getInitEntity first so the endpoint table is loaded; the news URL is the news_one
        // endpoint with the id appended as text. Failure does nothing, so the pager stays empty.
        if (jump_id > 0) {//有跳转id时按id请求新闻
			TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>(){
				@Override
				public void success(RequestUrl entity) {
					mPresenter.getTTNews(entity.getApp().getUrls().getNews_one() + jump_id);//请求图片新闻详情的url
				}
				@Override
				public void failed() {
				}
			});
        } else {
            this.ttNews = (TTNews) getIntent().getSerializableExtra("imgs");
			// A missing item, or one with no pictures, shows the loading toast and closes the
			// screen before any log or request is made.
			if (ttNews == null || ttNews.pic_list == null || ttNews.pic_list.size() <= 0) {
				ToastUtils.getInstance().makeToast("数据加载中，请稍后再试");
				finish();
				return;
			}

            LogModel.getInstance().putLogToDb(activity, LogIdEnum.PHOTODETAIL_VIEW,
                    LogValueFactory.createPhotodetailViewValue(ttNews.id, ttNews.title));//log
			initTopCommentNum();
			statisticsUpload(6, context);
			cn = new CollectNews(ttNews);
			int position = getIntent().getIntExtra("position", 0);
			// A negative start position is clamped to the first page.
			position = position >= 0 ? position : 0;
            tv_title.setText(!TextUtils.isEmpty(ttNews.shorttitle) ? ttNews.shorttitle : ttNews.title);
			imageUrls.addAll(ttNews.pic_list);
			tvNumAll.setText(String.valueOf(imageUrls.size()));
			adapter = new ImagePagerAdapter(imageUrls);//image适配器
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(position);
			// Keeps one page on each side alive. saveBitmap relies on this, since it can only find
			// pages that are still attached.
			viewPager.setOffscreenPageLimit(1);
			tvPicSource.setText(imageUrls.get(position).description);

			// Offline only: Glide's FutureTarget.get blocks, so the cache check runs on a new
			// thread. A miss is reported to the main thread through the handler as message 1.
			if (!NetworkUtils.getInstance().checkConnection(context)) {
				String imagePath = imageUrls.get(position).picimgurl;
				new Thread() {
					@Override
					public void run() {
						super.run();
						String cache = getImageFromCache(imagePath);
						if (cache == null) {
							handler.sendEmptyMessage(1);
						}
					}
				}.start();
			}
		}
	}
	/**
	 * Built during activity construction, so it posts to the main thread's looper. Message 1 shows
	 * the utility's default toast; other codes are ignored.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1){
				ToastUtils.getInstance().makeToast(null);
			}
		}
	};

    /**
     * Posts the news id as "docid" to the comment-permission endpoint and stores the result in the
     * global Constants. For example, content {"commpent_able":0} sets CAN_COMMENT to false, and
     * any nonzero value sets it to true. If "type" is not "success" or content is absent, the
     * globals keep their previous values. Every outcome, including both failures, ends by
     * refreshing the collect button.
     */
    public void CheckNewsCommentAble() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                NetworkUtils.getInstance().post(entity.getApp().getBase(),
                        entity.getApp().getUrls().getCommpent_able(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        initBtnCollect();
                        try {
                            JSONObject object = new JSONObject(s);
                            if ("success".equals(object.optString("type"))) {
                                JSONObject obj = object.optJSONObject("content");
                                if (obj != null) {
                                    int commId = obj.optInt("commpent_able");
                                    Constants.CANT_COMMEN_INFO = obj.optString("msg");
                                    Constants.CAN_COMMENT = (commId == 0) ? false : true;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void failed() {
                        initBtnCollect();
                    }
                }, "docid", ImagePagerActivity.this.ttNews.id);
            }

            @Override
            public void failed() {
                initBtnCollect();
            }
        });

    }

    /**
     * downloadOnly(1,1) asks Glide for the file itself; get waits until the file is resolved. Any
     * exception, including a cache miss that cannot be downloaded, yields null. Call it only off
     * the main thread.
     */
    private String getImageFromCache(String picimgurl) {
        FutureTarget<File> future = Glide.with(this)
                .load(picimgurl)
                .downloadOnly(1,1);
        try {
            File cacheFile = future.get();
            return cacheFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void setTTnews(TTNews data) {
		if (data == null) {
			return;
		}
        ttNews = data;
        LogModel.getInstance().putLogToDb(activity, LogIdEnum.PHOTODETAIL_VIEW,
                LogValueFactory.createPhotodetailViewValue(ttNews.id, ttNews.title));//log
        initTopCommentNum();
        CheckNewsCommentAble();
        initBtnCollect();
		statisticsUpload(6, context);
		// The picture list is requested separately; the pager is filled only when setTTNewsPicList
		// is called back.
		mPresenter.getTTNewsPicList(ttNews.picsList);//请求图片新闻中的图片
    }


	@Override
	public void setTTNewsPicList(List<TTNews> ttNewsList) {
		// An empty or null result keeps whatever pic_list the item already had instead of clearing
		// it.
		if (ttNewsList != null && ttNewsList.size() > 0){
			ttNews.pic_list = ttNewsList;
		}
		// Rebuilt after pic_list is final, so a local collect saves the item together with its
		// pictures.
		cn = new CollectNews(ttNews);
		tv_title.setText(ttNews.shorttitle == null || ttNews.shorttitle.equals("") ? ttNews.title : ttNews.shorttitle);
			if (ttNews != null && ttNews.pic_list != null && ttNews.pic_list.size() > 0) {
				imageUrls.addAll(ttNews.pic_list);
				tvNumAll.setText(imageUrls.size() + "");
				adapter = new ImagePagerAdapter(imageUrls);
				viewPager.setAdapter(adapter);
				viewPager.setCurrentItem(0);
				viewPager.setOffscreenPageLimit(1);
				tvPicSource.setText(imageUrls.get(0).description);
			} else {
				ToastUtils.getInstance().makeToast("数据加载中，请稍后再试");
				finish();
			}
	}

    /**
     * 统计上传
     */
    private void statisticsUpload(int type, Context context) {
        NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", type, 1, context);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.backLinearLayout://后退键
                finish();
                break;
            // Opens the plain share popup anchored at this button.
            case R.id.btn_background_ac_image_pager:
                share(v);
                break;
            case R.id.btn_share_ac_image_pager:
			case R.id.layout_to_share:
			{
				// Sharing needs a connection. The description comes from the page at index and
				// falls back to two spaces when empty. Title, image and link come from the news
				// item.
				if (NetworkUtils.getInstance().checkConnection(context)) {
					PopupWindowUtils pwu = new PopupWindowUtils(activity, 3);//分享popwindow的配置
					TTNews news = imageUrls.get(index);
					String des = "  ";
					if (news.description != null && news.description.length() > 0) {
						des = news.description;
					}
					pwu.setShareContent(ttNews.title, des, ttNews.imgurl, ttNews.shareurl, null, ttNews.id);
					pwu.getSharePopupWindow(imgBtnShare);//加载popupwindow
					// Each platform choice only writes a share log entry tagged with that
					// platform.
					pwu.setSharePlatformClickListener(new PopupWindowUtils.OnSharePlatformClickListener() {
						@Override
						public void onWeChatClick() {
                            LogModel.getInstance().putLogToDb(context,LogIdEnum.PHOTODETAIL_SHARE,
                                    LogValueFactory.createPhotodetailShareValue(ttNews.id,ttNews.title, LogValueFactory.ValueEnum.SHARE_WEIXIN));
						}

						@Override
						public void onFriendCircleClick() {
                            LogModel.getInstance().putLogToDb(context,LogIdEnum.PHOTODETAIL_SHARE,
                                    LogValueFactory.createPhotodetailShareValue(ttNews.id,ttNews.title, LogValueFactory.ValueEnum.SHARE_WEIXIN_CRICLE));
						}

						@Override
						public void onQQClick() {
                            LogModel.getInstance().putLogToDb(context,LogIdEnum.PHOTODETAIL_SHARE,
                                    LogValueFactory.createPhotodetailShareValue(ttNews.id,ttNews.title, LogValueFactory.ValueEnum.SHARE_QQ));
						}

						@Override
						public void onWeiboClick() {
                            LogModel.getInstance().putLogToDb(context,LogIdEnum.PHOTODETAIL_SHARE,
                                    LogValueFactory.createPhotodetailShareValue(ttNews.id,ttNews.title, LogValueFactory.ValueEnum.SHARE_WEIBO));
						}
					});
				} else {
					ToastUtils.getInstance().makeToast(null);
				}
			}
                break;

			case R.id.btn_save_ac_image_pager:
            case R.id.layout_save:
			{
                saveBitmap();//保存图片到本地
			}
                break;

			// Toggling the collect state needs a connection, even for the local database path used
			// when logged out.
			case R.id.layout_collect:{
				if(NetworkUtils.getInstance().checkConnection(context)){
					changeCollect();
				}else{
					ToastUtils.getInstance().makeToast(null);
				}
			}

			break;

            case R.id.layout_comment:{//评论图标
				if(NetworkUtils.getInstance().checkConnection(context)){
                    LogModel.getInstance().putLogToDb(activity,LogIdEnum.PHOTODETAIL_COMMENTLIST,
                            LogValueFactory.createPhotodetailCommentlistValue(ttNews.id,ttNews.title));
					toCommentListActivity();
				}else{
					ToastUtils.getInstance().makeToast(null);
				}
			}
			break;

			// Checks run in a fixed order: comment permission from CheckNewsCommentAble, then
			// network, then login. Position -1 opens a top-level comment rather than a reply.
			case R.id.layout_comment_click:{//输入评论图标
				//添加评论功能
				if(!Constants.CAN_COMMENT){
					ToastUtils.getInstance().makeToast(Constants.CANT_COMMEN_INFO);
					return;
				}
				if (!NetworkUtils.getInstance().checkConnection(context)) {
					ToastUtils.getInstance().makeToast(null);
					return;
				}
				if(!SPUtils.getInstance().isLogin()){
					activity.startActivity(RegisterOrLoginActivity.class);
					return;
				}
                LogModel.getInstance().putLogToDb(activity,LogIdEnum.PHOTODETAIL_COMMENTINPUT,
                        LogValueFactory.createPhotodetailCommentinputValue(ttNews.id,ttNews.title));
				showSendCommentPopupWindow(v, -1, null);
			}
			break;
		}
	}

	/**
	 * Set by a successful send so that onDismiss can tell a cancelled dialog from a sent one;
	 * reset on every dismiss.
	 */
	boolean commentSended = false;
	/**
	 * A position of -1 means a top-level comment. Any other value takes the reply target's userid
	 * and username from comments. ttNews.id must be a decimal integer string, because it is parsed
	 * with Integer.parseInt.
	 */
	private void showSendCommentPopupWindow(View v, final int position, final List<TTNews> comments) {
        String docid = null;
        String docname = null;
        if(position != -1){
			docid = comments.get(position).userid + "";
			docname = comments.get(position).username;
		}
		if (commentDialogFragment == null) {
			commentDialogFragment = new CommentDialogFragment(new CommentDialogFragment.CommentDialogListener() {
				@Override
				public void onSuccess(String s) {
                    commentSended = true;
                    LogModel.getInstance().putLogToDb(activity, LogIdEnum.PHOTODETAIL_INPUTCOMMENTSEND,
                            LogValueFactory.createPhotodetailInputcommentsendValue(ttNews.id, ttNews.title));//log
                    HideSoftInputUtils.hideSoftInput(ImagePagerActivity.this);
                    initBtnCollect();
                    JSONObject object = null;
                    try {
                        object = new JSONObject(s);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Code 200 counts as success; any other code shows the server's errMsg.
                    if (object.optInt("code") != 200) {
                        ToastUtils.getInstance().makeToast(object.optString("errMsg"), true);
                    } else {
                        // The comment count is re-read one second later rather than immediately.
                        new Handler().postDelayed(() -> {
                            initTopCommentNum();
                        }, 1000);
                        statisticsUpload(2, context);
                        ToastUtils.getInstance().makeToast("评论成功", true);
						// Only a successful send reports the comment task, so failed sends earn
						// nothing.
						LevelUtils.commentTask(ttNews.id);

                    }
				}

                @Override
                public void onDismiss() {
                    if (!commentSended) {
                        LogModel.getInstance().putLogToDb(activity, LogIdEnum.PHOTODETAIL_INPUTCOMMENTCANCEL,
                                LogValueFactory.createPhotodetailInputcommentcancelValue(ttNews.id, ttNews.title));
                    }
                    commentSended = false;
                    onPopupWindowDismiss();
                }
            });
        }
        // Showing is skipped when the fragment is already added, so a second tap does not attach
        // it twice.
        if(!commentDialogFragment.isAdded()) {
            if (position == -1) {
                commentDialogFragment.show(this, Integer.parseInt(ttNews.id), docid, docname);
            } else {
                commentDialogFragment.show(this, Integer.parseInt(ttNews.id), docid, docname, comments.get(position).id);
            }
        }
		startIvScreenAnim(true);
	}

	private void toCommentListActivity(){
		// Passes the news id to the comment list as an int extra named "id".
		startActivity(CommentListActivity.class, "id", Integer.parseInt(ttNews.id));
	}

	/**
	 * instantiateItem gives each page view an id equal to its position, so
	 * findViewById(currentItem) returns the current page; for current item 2 that is the view with
	 * id 2. GIF URLs go to saveGif only on the main thread while the activity is live; every other
	 * case saves the page's ImageView.
	 */
	private void saveBitmap() {
        View v = viewPager.findViewById(viewPager.getCurrentItem());
		if (v != null) {
			String url = imageUrls.get(viewPager.getCurrentItem()).picimgurl;
			if (url.endsWith(".gif") && Util.isOnMainThread() && !isFinishing()) {
				mPresenter.saveGif(url, this);
			} else {
				ImageView imgLongClick = v.findViewById(R.id.image_view_list_item_image_pager);
				mPresenter.saveBitmap(url, imgLongClick, this);
			}
		} else {
			Toast.makeText(activity, "View是空的", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Logged in, it posts the DES-encrypted uid to the favorites list and scans "newsdatas" for
	 * this id; with [12, 345] and id "345" the item counts as collected. A match sets isCollected
	 * to true and the icon follows isCollected. Logged out, the local database decides, and
	 * nothing happens until cn exists.
	 */
	private void initBtnCollect() {
		if (SPUtils.getInstance().isLogin()) {
			TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>(){
				@Override
				public void success(RequestUrl entity) {
					NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
							TTApp.getApp().initEntity.getApp().getUrls().getFavorites_all(), new RequestUrlCallback<String>() {
						@Override
						public void success(String s) {
							LogUtils.logE(TAG, "initBtnCollect s = " + s);
							JSONObject obj;
							JSONArray jsonArray = null;
							try {
								obj = new JSONObject(s);
								jsonArray = obj.optJSONArray("newsdatas");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (jsonArray != null && jsonArray.length() > 0) {
								for (int i = 0; i < jsonArray.length(); i++) {
									if (jsonArray.optInt(i) == Integer.parseInt(ttNews.id)) {
										isCollected = true;
										break;
									}
								}
							}
							iv_collect.setImageResource(isCollected ? R.mipmap.newcollected : R.mipmap.collect);
						}
						@Override
						public void failed() {
						}
					}, "userid", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()));
				}

				@Override
				public void failed() {

				}
			});
		} else {
			if (cn == null) {
				return;
			}
            isCollected = DbUtils.getInstance().isCollected(cn);
			iv_collect.setImageResource(isCollected ? R.mipmap.newcollected : R.mipmap.collect);
		}
	}

	/**
	 * 添加删除收藏
	 */
	private void changeCollect() {
		// Logged in, the endpoint is chosen from the state before the request, and isCollected
		// flips only when the server answers code 200. Any other reply or failure leaves both the
		// flag and the icon unchanged.
		if (SPUtils.getInstance().isLogin()){
			String url = "";
			if (!isCollected){
                LogModel.getInstance().putLogToDb(activity,LogIdEnum.PHOTODETAIL_COLLECT,
                        LogValueFactory.createPhotodetailCollectValue(ttNews.id,ttNews.title));
				url = TTApp.getApp().initEntity.getApp().getUrls().getFavorites_add();
			}else {
				url = TTApp.getApp().initEntity.getApp().getUrls().getFavorites_remove();
			}
			final String finalUrl = url;
			TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>(){
				@Override
				public void success(RequestUrl entity) {
					NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
							finalUrl, new RequestUrlCallback<String>() {
						@Override
						public void success(String s) {
							LogUtils.logE("===", "collect onCheckedChanged s = " + s);
							JSONObject obj = null;
							try {
								obj = new JSONObject(s);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if (obj != null) {
								int code = obj.optInt("code");
								if (code == 200) {
									isCollected = !isCollected;
									ToastUtils.getInstance().makeToast(isCollected ? "添加收藏" : "取消收藏", true);
									iv_collect.setImageResource(isCollected ? R.mipmap.newcollected : R.mipmap.collect);
								}
							}
						}
						@Override
						public void failed() {
						}
					}, "newsid", ttNews.id, "userid", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()));
				}

				@Override
				public void failed() {

				}
			});
		}else {
			// Logged out, the state flips at once in the local database. Adding needs cn; removing
			// does not check it.
			if (!isCollected) {
				if (cn != null) {
					ToastUtils.getInstance().makeToast("添加收藏", true);
					isCollected = true;
                    DbUtils.getInstance().saveCollect(cn);
				}
			} else {
				ToastUtils.getInstance().makeToast("取消收藏", true);
				isCollected = false;
                DbUtils.getInstance().removeCollect(cn);
			}
			iv_collect.setImageResource(isCollected ? R.mipmap.newcollected : R.mipmap.collect);
		}
	}

	/**
	 * Uses the title as both the share title and the description.
	 */
	private void share(View v) {
		su = new PopupWindowUtils(activity, 1);
		su.setShareContent(ttNews.title, ttNews.title, ttNews.imgurl, ttNews.shareurl, null, ttNews.id);
		su.getSharePopupWindow(v);
	}

    /**
     * Pages share the activity's picture list. is_showing and pwCopyPic track the long-press
     * popup, and PopDismissListener lets that popup reset the state when it closes.
     */
    class ImagePagerAdapter extends PagerAdapter implements PopupWindowUtils.PopDismissListener{

		private final List<TTNews> images;
		private final LayoutInflater inflater;

		private boolean is_showing;
		private PopupWindow pwCopyPic;
		private PopupWindowUtils pwu;

		ImagePagerAdapter(List<TTNews> images) {
			this.images = images;
			inflater = getLayoutInflater();
			pwu = new PopupWindowUtils(ImagePagerActivity.this, 3);
		}

		@Override
		public int getCount() {
			return images.size();
		}


		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(final ViewGroup view, final int position) {
			// The page id is set to its position here; saveBitmap depends on this to find the
			// current page.
			View imageLayout = inflater.inflate(R.layout.list_item_image_pager, view, false);
			imageLayout.setId(position);
			final ProgressBar spinner = imageLayout.findViewById(R.id.loading_list_item_image_pager);
			final RoundProgressBar percentBar = imageLayout.findViewById(R.id.percent_loading);
			final DragImageView imageView = imageLayout.findViewById(R.id.image_view_list_item_image_pager);
			final TTNews news = images.get(position);
				// A ".gif@.src" suffix is cut at the '@', so "a.gif@.src" becomes "a.gif". This
				// changes the shared TTNews, so later saves see the shortened URL.
				boolean isGif = news.picimgurl.endsWith(".gif") || news.picimgurl.endsWith(".gif@.src");

				if (isGif) {
					if (news.picimgurl.endsWith(".gif@.src")){
						news.picimgurl = news.picimgurl.split("@")[0];
					}

					// GIF progress comes from the interceptor, keyed by the final URL, into the
					// percent ring. Other images show an indeterminate spinner instead.
					ProgressInterceptor.addListener(news.picimgurl, progress -> percentBar.setProgress(progress));
					spinner.setVisibility(View.GONE);
					percentBar.setVisibility(View.VISIBLE);
				} else {
					spinner.setVisibility(View.VISIBLE);
					percentBar.setVisibility(View.GONE);
				}
			// Glide is only started on the main thread while the activity is not finishing;
			// otherwise the page stays blank with its indicators showing.
			if (Util.isOnMainThread() && !isFinishing()) {
				Glide.with(TTApp.c()).resumeRequests();
				Glide.with(ImagePagerActivity.this).load(news.picimgurl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
						.placeholder(R.mipmap.night_picloading).error(R.mipmap.night_picloading)).listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						spinner.setVisibility(View.GONE);
						percentBar.setVisibility(View.GONE);
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						spinner.setVisibility(View.GONE);
						percentBar.setVisibility(View.GONE);
						// Long press is wired only after a successful load, because it needs the
						// decoded bitmap for QR recognition.
						Bitmap bitmap0 = FileUtils.drawable2Bitmap(resource);
						setOnLongClickListener(imageView, bitmap0, position);
						return false;
					}
				}).into(imageView);
			}

			// A tap first closes an open copy popup. Only when no popup is open does it toggle the
			// bottom bars.
			imageView.setOnPhotoTapListener((tapView, x, y) -> {
				if(is_showing && pwCopyPic != null){
					is_showing = false;
					pwCopyPic.dismiss();
					return;
				}
				change_layout_msg_visibility();
			});
			view.addView(imageLayout);
			return imageLayout;
		}

		/**
		 * When no popup is showing, a long press runs QR recognition on the bitmap and opens the
		 * popup, passing the decoded text or null. When one is showing, a long press dismisses it.
		 * Returns true so the press is consumed.
		 */
		private void setOnLongClickListener(final ImageView current, final Bitmap mBitmap, final int position){
			current.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if(pwCopyPic == null) {
						is_showing = true;
						String result = null;
						if (mBitmap != null) {
							result = mPresenter.recognizeQRCode(mBitmap);
						}
						if(result != null && result.length() > 0){
							pwCopyPic = pwu.showNewDetailActivityPop(v, ImagePagerActivity.this,
									images.get(position).picimgurl, current, result, ImagePagerAdapter.this);
						}else{
							pwCopyPic = pwu.showNewDetailActivityPop(v, ImagePagerActivity.this,
									images.get(position).picimgurl, current, null, ImagePagerAdapter.this);
						}

					}else{
						if(is_showing){
							is_showing = false;
							pwCopyPic.dismiss();
						}else{
							is_showing = true;
							LogUtils.logE("sadasd", "bitmap:"+mBitmap);
							String result = null;
							if (mBitmap != null)
								result = mPresenter.recognizeQRCode(mBitmap);
							if(result != null && result.length() > 0){
								pwCopyPic = pwu.showNewDetailActivityPop(v, ImagePagerActivity.this,
										images.get(position).picimgurl, current, result, ImagePagerAdapter.this);
							}else{
								pwCopyPic = pwu.showNewDetailActivityPop(v, ImagePagerActivity.this,
										images.get(position).picimgurl, current, null, ImagePagerAdapter.this);
							}

						}
					}
					return true;
				}
			});
		}

		@Override
		public void onPopDismiss() {
			if(is_showing){
				is_showing = false;
			}
			if(pwCopyPic != null)
				pwCopyPic.dismiss();
		}
	}

	private void onPopupWindowDismiss() {
        startIvScreenAnim(false);
	}

	/**
	 * True while the bottom bars are visible. Each toggle flips it, so the first tap hides them
	 * with alpha_out.
	 */
	private boolean is_show = true;
	private void change_layout_msg_visibility() {
		layout_bottom_message.setVisibility(is_show ? View.GONE : View.VISIBLE);
		lay_opt.setVisibility(is_show ? View.GONE : View.VISIBLE);
		layout_bottom_message.startAnimation(AnimationUtils.loadAnimation(this, is_show ? R.anim.alpha_out : R.anim.alpha_in));
		lay_opt.startAnimation(AnimationUtils.loadAnimation(this, is_show ? R.anim.alpha_out : R.anim.alpha_in));
		is_show = !is_show;
	}

	/**
	 * Reads content.count from the comment endpoint for this id with "/0" appended. A count of
	 * zero leaves the badge as it was. Every outcome, failures included, continues with
	 * CheckNewsCommentAble.
	 */
	private void initTopCommentNum() {
		if (ttNews.id == null) {
			return;
		}
		TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
			@Override
			public void success(RequestUrl entity) {
				NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
						TTApp.getApp().initEntity.getApp().getUrls().getCommenturl() + ttNews.id + "/0",
						new RequestUrlCallback<String>() {
							@Override
							public void success(String s) {
                                CheckNewsCommentAble();
                                try {
									JSONObject obj0 = new JSONObject(s);
									JSONObject obj = obj0.optJSONObject("content");
									int count = 0;
									if (obj != null)
										count = obj.optInt("count");
									if (count > 0) {
										tv_comment_num.setText(String.valueOf(count));
										tv_comment_num.setVisibility(View.VISIBLE);
									}
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
							@Override
							public void failed() {
                                CheckNewsCommentAble();
                            }
						});
			}

			@Override
			public void failed() {
                CheckNewsCommentAble();
            }
		});
	}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

	@Override
	public void onPageScrollStateChanged(int state) {

	}

    @Override
    public void onPageSelected(int position) {
        // Converts to a 1-based display, so page 0 shows "1". It also records index, swaps the
        // caption and scrolls the caption back to the top.
        tvNumNow.setText(position + 1 + "");
        index = position;
        tvPicSource.setText(imageUrls.get(position).description);
		scroll_view.scrollTo(0,0);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to the Umeng share SDK so share callbacks can complete.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

	/**
	 * These contract callbacks are left empty, so calls to them change nothing on this screen.
	 */
	@Override
	public void initData(List<ImagePagerItem> data) {

	}

	@Override
	public void showToast(String msg) {

	}

	@Override
	public void showNoNetwork(boolean show) {

	}

	@Override
	public void noData() {

	}

	@Override
	public void noNetWork() {

	}

	@Override
	public void errorRequest() {

	}
}
