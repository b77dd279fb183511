/*
 * Shows a full-screen, swipeable viewer for a list of image URLs passed in through the intent,
 * starting at a given page. The URL array goes to the presenter, and initData then receives the
 * item list and builds the pager. Each page loads its image with Glide, showing a percentage ring
 * for GIFs and a spinner for other images. Long-press opens a popup that includes any decoded QR
 * text. A tap or back press shows the current image in an overlay and plays an exit animation
 * before finishing.
 */
package com.velvoto.titan.activity;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVP;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.ImagePagerItem;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.glidelistener.ProgressInterceptor;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.present.ImagePagerPresenter;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.DragImageView;
import com.velvoto.titan.view.PhotoViewPager;
import com.velvoto.titan.view.RoundProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

public class NewsDetailImagePagerActivity extends BaseMVP<Contract.IimagePagerPresenter> implements ViewPager.OnPageChangeListener, Contract.IimagePagerView {


	private final String TAG = getClass().getSimpleName();

	/**
	 * Intent extra keys read in onCreate; the IMAGE_URLS value is cast straight to String[], so
	 * callers must put a String array.
	 */
	public static final String IMAGE_URLS = "image_urls";
	public static final String POSITION = "position";
	public static final String SINGLE_MODE = "singleMode"; //单张模式
	public static final String ENABLE_DOWNLOAD = "enableDownload"; //是否允许下载


	private PhotoViewPager view_pager;// ViewPager
	private LinearLayout backLinearLayout;
	private TextView tvNumNow;// 当前
	private TextView tvNumAll;// 全部
	private List<ImagePagerItem> imgs; // 图片
	private ImagePagerAdapter adapter; // ViewPager适配器
	private View mOptView;
	private ImageView mAnimView;
	private ImageView iv_save;// 保存
	private ImageView img_btn_more;
	private int index = 0;// 第几页
	/**
	 * Zero-based start page. It picks the initial ViewPager item, the URL checked against the
	 * cache when offline, and the one page that plays the entry animation.
	 */
	private int mPosition; // 跳转位置
	private boolean isStarted; // 是否开始动画
	private Animation animationIn;
	private Animation animationOut;
	private LinearLayout layout_bottom_message;
	private boolean singleMode = false;
	private boolean enableDownload = true; //是否允许保存图片
	/**
	 * Holds the most recently inflated page, which with an offscreen limit of 1 may be a neighbour
	 * rather than the visible page.
	 */
	private View mCurrView;
	/**
	 * Set true as soon as any page is inflated; from then on onBackPressed finishes directly
	 * instead of running the exit animation.
	 */
	private boolean isLoadAnima = false;
	/**
	 * Created on the main thread during construction, so message 1 from the offline cache thread
	 * shows its toast on the UI thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				ToastUtils.getInstance().makeToast(null);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before getUrlList, which needs mPresenter.
		initMVP();
		setContentView(R.layout.activity_live_image_pager);
		// 加载进场动画
		animationIn = AnimationUtils.loadAnimation(this, R.anim.image_detail_in);
		// 加载出场动画
		animationOut = AnimationUtils.loadAnimation(this, R.anim.image_detail_out);
		// 取得跳转位置
		mPosition = getIntent().getIntExtra(POSITION, 0);
		singleMode = getIntent().getBooleanExtra(SINGLE_MODE, false);
		enableDownload = getIntent().getBooleanExtra(ENABLE_DOWNLOAD, true); //是否允许保存图片
		// 初始化view
		initView();
		// 填充数据
		final String[] urls = (String[]) getIntent().getSerializableExtra(IMAGE_URLS);
		mPresenter.getUrlList(urls);
		// When offline, checks on a worker thread whether the start image is already in Glide's
		// disk cache, because future.get() blocks. A miss (null path) posts message 1 so the user
		// is told.
		if (!NetworkUtils.getInstance().checkConnection(context)) {
			final String ulr = urls[mPosition];
			Thread thread = new Thread() {
				@Override
				public void run() {
					super.run();
					String path = getImageFromCache(ulr);
					if (path == null) {
						handler.sendEmptyMessage(1);
					}
				}
			};
			thread.start();
		}
	}


	@Override
	public BasePresenter initPresenter() {
		// The presenter is a shared singleton, not one per activity.
		return ImagePagerPresenter.getInstance();
	}

	@Override
	public void setTTnews(TTNews ttnews) {

	}

	@Override
	public void setTTNewsPicList(List<TTNews> ttnews) {

	}

	/**
	 * 初始化View
	 */
	private void initView() {
		view_pager = (PhotoViewPager) findViewById(R.id.pager);
		mOptView = findViewById(R.id.lay_opt);
		mAnimView = (ImageView) findViewById(R.id.iv_animview);
		tvNumNow = (TextView) findViewById(R.id.text_view_top_pager_num_now_activity_image_pager);
		tvNumAll = (TextView) findViewById(R.id.text_view_top_pager_num_all_activity_image_pager);
		img_btn_more = (ImageView)findViewById(R.id.btn_background_ac_image_pager);
		backLinearLayout = (LinearLayout)findViewById(R.id.backLinearLayout);
		layout_bottom_message = (LinearLayout)findViewById(R.id.layout_bottom_message);
		iv_save = (ImageView)findViewById(R.id.iv_save);
		img_btn_more.setVisibility(View.GONE);
		backLinearLayout.setVisibility(View.VISIBLE);
		// The back button finishes without the exit animation.
		backLinearLayout.setOnClickListener(view -> finish());
		iv_save.setClickable(true);
		iv_save.setOnClickListener(view -> saveBitmap());
		// Single-image mode hides the page counter but keeps its space.
		if (singleMode)
			findViewById(R.id.pic_num_lyt).setVisibility(View.INVISIBLE);
		if (!enableDownload)
			iv_save.setVisibility(View.GONE);
		// The red back-arrow drawable is tinted white before use.
		int color = Color.WHITE;

		Drawable vector = getResources().getDrawable(R.mipmap.top_arrow_back_red);
		ColorStateList list = ColorStateList.valueOf(color);
		Drawable bitmap = BitmapUtil.tintDrawable(vector, list);
		findViewById(R.id.imgs_back_iv).setBackground(bitmap);

	}


	@Override
	public void initData(List<ImagePagerItem> list) {
		imgs = list;
		view_pager.setOnPageChangeListener(this);
		// The total shows the item count as text; for example, 5 items give "5".
		tvNumAll.setText(imgs.size() + "");
		adapter = new ImagePagerAdapter();
		view_pager.setAdapter(adapter);
		view_pager.setCurrentItem(mPosition);
		// Keeps one page on each side alive, so instantiateItem also runs for neighbours of the
		// visible page.
		view_pager.setOffscreenPageLimit(1);
	}

	/**
	 * @description:判断url地址的图片是否存在缓存中。
	 */
	private String getImageFromCache(String Url) {

		// downloadOnly(1, 1) fetches the source file into or from the disk cache. Any exception,
		// such as a network failure on an uncached image, yields null.
		FutureTarget<File> future = Glide.with(this)
				.load(Url)
				.downloadOnly(1, 1);
		try {
			File cacheFile = future.get();
			String path = cacheFile.getAbsolutePath();
			return path;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	// ViewPager适配器
	class ImagePagerAdapter extends PagerAdapter implements PopupWindowUtils.PopDismissListener {

		private PopupWindow pwCopyPic;

		private boolean is_showing;

		public ImagePagerAdapter() {
			pwu =new PopupWindowUtils(NewsDetailImagePagerActivity.this,3);
		}

		@Override
		public int getCount() {
			return imgs.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page's key object is the page view itself, as returned by instantiateItem.
			return arg0.equals(arg1);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final View view = getLayoutInflater().inflate(R.layout.list_item_image_pager, container, false);
			mCurrView = view;
			// The view id is the page position, which lets saveBitmap find the current page with
			// findViewById.
			view.setId(position);
			final ProgressBar loadingLoadProgressBar = (ProgressBar) view.findViewById(R.id.loading_list_item_image_pager);
			final RoundProgressBar loadingProgressBar = (RoundProgressBar) view.findViewById(R.id.percent_loading);
			final DragImageView imageView = (DragImageView) view.findViewById(R.id.image_view_list_item_image_pager);
			isLoadAnima = true;
			// A ".gif@.src" URL is cut at the first '@' and written back into the item, so later
			// loads and saves use the short form. For example, "x.gif@.src" splits into ["x.gif",
			// ".src"] and becomes "x.gif". GIFs report download progress keyed by that URL to the
			// round bar.
			if (imgs.get(position).imgurl.endsWith(".gif") || imgs.get(position).imgurl.endsWith(".gif@.src")) {
				if (imgs.get(position).imgurl.endsWith(".gif@.src")) {
					String[] strs = imgs.get(position).imgurl.split("@");
					imgs.get(position).imgurl = strs[0];
				}
				ProgressInterceptor.addListener(imgs.get(position).imgurl,
						progress -> loadingProgressBar.setProgress(progress));
				loadingLoadProgressBar.setVisibility(View.GONE);
				loadingProgressBar.setVisibility(View.VISIBLE);
			}else{
				loadingLoadProgressBar.setVisibility(View.VISIBLE);
				loadingProgressBar.setVisibility(View.GONE);
			}
			// Resumes any paused requests on the application-level Glide manager before this
			// page's load starts.
			Glide.with(TTApp.c()).resumeRequests();
			Glide.with(NewsDetailImagePagerActivity.this)
					.load(imgs.get(position).imgurl)
					.apply(new RequestOptions()
							.placeholder(R.mipmap.night_picloading)
							.error(R.mipmap.night_picloading))
					.listener(new RequestListener<Drawable>() {

						@Override
						public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
							loadingLoadProgressBar.setVisibility(View.GONE);
							loadingProgressBar.setVisibility(View.GONE);
							return false;
						}

						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
							// The long-press handler is attached only after a successful load, so
							// failed pages get no popup.
							Bitmap bitmap = FileUtils.drawable2Bitmap(resource);
							setOnLongClickListener(imageView,bitmap,position);
							loadingLoadProgressBar.setVisibility(View.GONE);
							loadingProgressBar.setVisibility(View.GONE);
							return false;
						}
					}).into(imageView);
			imageView.setOnPhotoTapListener((view1, x, y) -> {
				// While the popup is showing, a tap only dismisses it; otherwise the tap starts
				// the exit animation.
				if (is_showing) {
					if (pwCopyPic != null) {
						is_showing = false;
						pwCopyPic.dismiss();
						return;
					}
				}
				startOutAnim();
			});

			// 是否开始动画
			if (mPosition == position) {
				if (!isStarted) {
					startInAnim(view);
				}
			}
			// 添加视图
			container.addView(view);

			return view;
		}


		/**
		 * Long-press toggles the popup. When it is hidden, the loaded bitmap is decoded for a QR
		 * code each time, and a non-empty result is passed to the popup (null otherwise). When it
		 * is showing, the press dismisses it. Returning false when downloads are disabled leaves
		 * the press unconsumed.
		 */
		private void setOnLongClickListener(ImageView imageView,Bitmap bitmap,int position) {
			imageView.setOnLongClickListener(v -> {
				if (!enableDownload) {
					return false;
				}

				if (pwCopyPic == null) {
					is_showing = true;
					String result = null;
					if (bitmap!=null) {
						result = mPresenter.recognizeQRCode(bitmap);
					}
					if (result != null && result.length() > 0) {
						pwCopyPic = pwu.showNewDetailActivityPop(v, NewsDetailImagePagerActivity.this, imgs.get(position).imgurl, imageView,result,this);
					} else {
						pwCopyPic = pwu.showNewDetailActivityPop(v, NewsDetailImagePagerActivity.this, imgs.get(position).imgurl, imageView,null,this);
					}
				}else{
					if (is_showing) {
						is_showing = false;
						pwCopyPic.dismiss();
					}else{
						is_showing = true;
						String result = null;
						if (bitmap!=null) {
							result = mPresenter.recognizeQRCode(bitmap);
						}
						if (result != null && result.length() > 0) {
							pwCopyPic = pwu.showNewDetailActivityPop(v, NewsDetailImagePagerActivity.this, imgs.get(position).imgurl, imageView,result,this);
						} else {
							pwCopyPic = pwu.showNewDetailActivityPop(v, NewsDetailImagePagerActivity.this, imgs.get(position).imgurl, imageView,null,this);
						}
					}
				}
				return true;
			});
		}

		PopupWindowUtils pwu;

		@Override
		public void onPopDismiss() {
			if (is_showing) {
				is_showing = false;
			}
			if (pwCopyPic!=null){
				pwCopyPic.dismiss();
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// 设置第几页
		tvNumNow.setText((position + 1) + "");
		index = position;
	}

	// 动画显示
	private void startInAnim(View view) {
		// Attaches the shared entry animation to the page view and starts it.
		view.setAnimation(animationIn);
		animationIn.start();
	}

	// 动画退出
	private void startOutAnim() {
		//获取当前页面中图片的链接
		int position = view_pager.getCurrentItem(); // 当前页面
		String url = imgs.get(position).imgurl;
		Glide.with(this)
				.load(url)
				.apply(new RequestOptions()
						.placeholder(R.mipmap.night_picloading)
						.error(R.mipmap.night_picloading))
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						executeAnim();
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						executeAnim();
						return false;
					}
				}).into(mAnimView);
	}

	private void executeAnim(){
		// Hides the pager and controls so that only the overlay animates out. The activity
		// finishes when the animation ends, with the window transition turned off.
		mAnimView.setVisibility(View.VISIBLE);
		view_pager.setVisibility(View.INVISIBLE);
		mOptView.setVisibility(View.INVISIBLE);
		mAnimView.clearAnimation();
		mAnimView.setAnimation(animationOut);
		animationOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				finish();
				overridePendingTransition(0, 0);
			}

		});
		animationOut.start();
	}

	@Override
	public void onBackPressed() {
		// The exit animation runs only if no page was ever inflated; otherwise back finishes at
		// once.
		if (!isLoadAnima) {
			startOutAnim();
		}else{
			finish();
			overridePendingTransition(0, 0);
		}
	}

	@Override
	public void showNoNetwork(boolean isShow) {

	}

	@Override
	public void showToast(String msg) {

	}

	@Override
	public void errorRequest() {

	}

	@Override
	public void noData() {

	}

	@Override
	public void noNetWork() {

	}

	/**
	 * 保存bitmap
	 */
	private void saveBitmap() {
		// Finds the current page by its id, which instantiateItem set to the position. A page that
		// is not attached yields null and a toast.
		View view =view_pager.findViewById(view_pager.getCurrentItem());
		if (view != null) {
			String url = imgs.get(view_pager.getCurrentItem()).imgurl;
			// Only a plain ".gif" ending goes through saveGif; ".gif@.src" URLs are shortened to
			// this form when their page is inflated.
			if (url.endsWith(".gif")) {
				mPresenter.saveGif(url,this);
			}else{
				ImageView imageView = (ImageView)view.findViewById(R.id.image_view_list_item_image_pager);
				mPresenter.saveBitmap(url,imageView,this);
			}
		} else {
			Toast.makeText(this, "View是空的", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onNotifyThisClass(EventMessage message) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng page and session tracking, paired with the calls in onPause.
		MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
		MobclickAgent.onResume(this);          //统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName()); // 统计页面结束
		MobclickAgent.onPause(NewsDetailImagePagerActivity.this);
	}
}
