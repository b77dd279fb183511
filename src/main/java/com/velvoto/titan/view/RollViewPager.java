/*
 * Runs an endlessly looping, auto-advancing banner of news items that opens a matching screen on
 * tap. The adapter reports Integer.MAX_VALUE pages and maps each page to an item by taking it
 * modulo the item count, reusing one view per item made in initImageViews(). Page selection
 * updates the title and the indicator dots. A Handler message advances one page every 5000 ms and
 * re-posts itself; a touch cancels the pending message and lifting the finger queues it again.
 * Callers set the lists through the init methods, then call initAdapter() and startRoll();
 * stopRoll() ends the chain.
 */
package com.velvoto.titan.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 可以自动轮播的ViewPager
 * onTouch()事件处理
 */
public class RollViewPager extends ViewPager {
    protected static final String TAG = "RollViewPager";
    private static final int time = 5000;
    private final List<View> viewList;
    private final List<TTNews> headDataList;
    private List<String> contentList;
    private List<String> titleList;
    private List<String> urlImgList;
    private final EventActivity myActivity;
    private final Fragment fragment;
    private TextView top_news_title;
    private ArrayList<View> mImageViews;
    private MyAdapter myAdapter;
    private float mDownX;
    private float mDownY;
    public static final int SCROLL_WHAT = 0;
    private final int currentPosition = 0;
    private boolean canScoll = true;
    private int position = 0;
    /**
     * FROM_FIND hides the type tags and sends taps to the content URL list; any other value uses
     * the headDataList types.
     */
    private int from_where = FROM_HEADLINE;
    public static final int FROM_HEADLINE = 0;
    public static final int FROM_FIND = 1;
    public static final int SCROLL_NO = 1;
    /**
     * Created without a Looper argument, so it runs on the thread that builds the pager. A
     * SCROLL_WHAT message advances only when there are at least two items, and it queues the next
     * one only while canScoll is true; with one or no items the chain stops after the first
     * message.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SCROLL_WHAT) {
                if (headDataList != null && headDataList.size() > 1) {
                    setCurrentItem(getCurrentItem() + 1);

                    if (canScoll) {
                        handler.sendEmptyMessageDelayed(SCROLL_WHAT, time);
                    }
                }
            }
        }
    };

    public RollViewPager(EventActivity myActivity, Fragment fragment, List<View> viewList, List<TTNews> headDataList, int from) {
        super(myActivity);
        from_where = from;
        this.myActivity = myActivity;
        this.fragment = fragment;
        this.viewList = viewList;
        this.headDataList = headDataList;

        setOffscreenPageLimit(1);

        setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float position, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Folds the huge page index back onto the titles, e.g. page 1073741821 with four
                // titles gives 1; titleList and urlImgList must already be set through the init
                // methods.
                int p = arg0 % titleList.size();

                top_news_title.setText(titleList.get(p));

                // viewList holds the indicator dots: the one at p gets the focus image and the
                // rest the normal one, and the bounds check skips indexes past the dot count.
                for (int i = 0; i < urlImgList.size(); i++) {
                    if (i == p) {
                        if(i >=0 && i < viewList.size()) {
                            viewList.get(i).setBackgroundResource(
                                  R.mipmap.dot_focus);
                        }
                    } else {
                        if (i >=0 && i < viewList.size()) {
                            viewList.get(i).setBackgroundResource(
                                  R.mipmap.dot_normal);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        initImageViews();
    }

    public RollViewPager(EventActivity myActivity, Fragment fragment,
                         List<View> viewList, List<TTNews> headDataList) {
        this(myActivity, fragment, viewList, headDataList, 0);
    }

    /**
     * Inflates one item view per headDataList entry, and the iterator only counts the entries. The
     * adapter re-attaches these views instead of inflating one per page.
     */
    private void initImageViews() {
        if (headDataList != null) {
            mImageViews = new ArrayList<>();

            for (Iterator<TTNews> iterator = headDataList.iterator(); iterator
                  .hasNext(); ) {
                iterator.next();
                View inflate = View.inflate(myActivity, R.layout.viewpager_item,
                      null);
                mImageViews.add(inflate);
            }
        }
    }

    public void initContentList(List<String> urlList) {
        contentList = urlList;
    }

    public void initTitleList(TextView top_news_title, List<String> titleList) {
        if (top_news_title != null && titleList != null && titleList.size() > 0) {
            top_news_title.setText(titleList.get(0));
        }
        // The view and list are stored for onPageSelected(); the first title is shown at once only
        // when both are usable.
        this.top_news_title = top_news_title;
        this.titleList = titleList;
    }

    public void initImgUrlList(List<String> urlList) {
        urlImgList = urlList;
    }

    public void initAdapter() {
        if (myAdapter == null) {
            myAdapter = new MyAdapter();
            setAdapter(myAdapter);
        } else {
            myAdapter.notifyDataSetChanged();
        }
        // Starts at the largest multiple of viewList.size() not above Integer.MAX_VALUE / 2,
        // leaving room to swipe both ways; with four items, 1073741823 % 4 = 3 and the start page
        // is 1073741820, which maps to item 0 when mImageViews has the same size. viewList must
        // not be empty, since the modulo divides by its size.
        int m = (Integer.MAX_VALUE / 2) % viewList.size();
        int currentPosition = Integer.MAX_VALUE / 2 - m;
        position = currentPosition;
        if (viewList.size() >= 3) {
            setCurrentItem(currentPosition);// 设置viewPager的中间位置
        } else {
            setCurrentItem(0);
        }
    }

    public void startRoll() {
        LogUtils.logE(TAG, "getCurrentItem() = " + getCurrentItem());
        LogUtils.logE(TAG, "position         = " + position);
        // Each call queues one SCROLL_WHAT message, and stopRoll() removes all pending ones.
        handler.sendEmptyMessageDelayed(SCROLL_WHAT, time);// 开始图片滚动
    }

    public void stopRoll() {
        handler.removeMessages(SCROLL_WHAT);// 去除handler,不继续滚动图片
    }

    /**
     * 复写此方法,触摸ViewPager时暂停自动滚动,抬起后恢复
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN
                  || ev.getAction() == MotionEvent.ACTION_MOVE) {
                // 表示用户正在拖拽
                // 停止轮播
                canScoll = false;
                // Removing the message, not only clearing canScoll, also stops the advance that
                // was already queued.
                handler.removeMessages(SCROLL_WHAT);
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                // 开始轮播
                canScoll = true;
                // Restarting on lift depends on viewList having at least three entries, which is a
                // different test from the handler's own headDataList check.
                if (viewList.size() >= 3) {
                    handler.sendEmptyMessageDelayed(SCROLL_WHAT, time);// 开始图片滚动
                }
            }

            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // An IllegalArgumentException from the ViewPager touch handling is printed, and the
            // event is reported as not consumed.
            return false;
        }
    }

    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(final ViewGroup container,
                                      final int position) {

            // mImageViews must be non-empty; with three items, positions 4 and 7 both map to item
            // 1 and share one view.
            int newPosition = position % mImageViews.size();

            View inflate = mImageViews.get(newPosition);
            // A view can have only one parent, so a reused item view is detached from wherever it
            // sits before being added.
            ViewGroup parentView = (ViewGroup) inflate.getParent();
            if (parentView != null) {
                parentView.removeView(inflate);
            }

            if (container.getChildCount() > 0) {
                container.addView(inflate, 0);// 最新的显示在最下边
            } else {
                container.addView(inflate);
            }

            final ImageView ivMain = inflate.findViewById(R.id.image);
            final ImageView videoTag = inflate.findViewById(R.id.iv_tag_video);
            final ImageView specialTag = inflate.findViewById(R.id.iv_tag_special);
            // Otherwise type "5" shows the video tag, "3" or "8" shows the special tag, and "3"
            // also sets the special image.
            if (from_where == RollViewPager.FROM_FIND) {
                specialTag.setVisibility(View.GONE);
                videoTag.setVisibility(View.GONE);
                ivMain.setVisibility(View.VISIBLE);
            } else {
                videoTag.setVisibility(headDataList.get(newPosition).type.equals("5") ? View.VISIBLE : View.GONE);
                specialTag.setVisibility(headDataList.get(newPosition).type.equals("3") || headDataList.get(newPosition).type.equals("8") ?
                      View.VISIBLE : View.GONE);
                if (headDataList.get(newPosition).type.equals("3")){
                    specialTag.setImageResource(R.mipmap.tag_special);
                }else if (headDataList.get(newPosition).type.equals("10")){
                    specialTag.setImageResource(R.mipmap.tag_live);
                }
            }

            // When the getWiFi setting is on, the image loads only on a Wi-Fi network and a
            // default picture shows otherwise; with it off the image loads on any network.
            if (SPUtils.getInstance().getWiFi()) {
                if (NetworkUtils.getInstance().isWifi(TTApp.c())) {
                    GlideUtils.loadImageView(fragment, urlImgList.get(newPosition), ivMain);
                } else {
                    ivMain.setImageResource(R.mipmap.iv_title_default_img);
                }
            } else {
                GlideUtils.loadImageView(fragment, urlImgList.get(newPosition), ivMain);
            }

            // A tap is ignored when CommonUtils reports a fast double click. Types other than "2",
            // "5", "8" and "10" match no case and do nothing.
            ivMain.setOnClickListener(v -> {
                if (!CommonUtils.isFastDoubleClick()) {
                    if (from_where == FROM_FIND) {
                        TTVedioActivity.toTTVedioActivity(myActivity, null, contentList.get(newPosition));
                    } else {
                        switch (headDataList.get(newPosition).type) {
                            case "2": //图文
                                // The uid sent with the log is empty when not logged in; the
                                // numeric code passed differs per type, 1 here, 7 for video and 8
                                // for live.
                                NetworkUtils.getInstance().upLoadNewsLog(headDataList.get(newPosition).id,
                                      SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 1, 1, myActivity);
                                myActivity.startActivity(NewsDetailActivity.class, "detailurl",
                                      headDataList.get(newPosition).detailurl);
                                break;
                            case "5": //视频
                                NetworkUtils.getInstance().upLoadNewsLog(headDataList.get(newPosition).id,
                                      SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 7, 1, myActivity);
                                VideoDetailActivity.toVideoDetailActivity(myActivity, headDataList.get(newPosition).id,
                                      headDataList.get(newPosition).detailurl, headDataList.get(newPosition).videourl, headDataList.get(newPosition).superVideourl, headDataList.get(newPosition).standardVideourl,
                                      headDataList.get(newPosition).title, headDataList.get(newPosition).summary,
                                      headDataList.get(newPosition).thumbnail, headDataList.get(newPosition).authorName, headDataList.get(newPosition).authorHeadImage
                                      , headDataList.get(newPosition).autohrDescription, headDataList.get(newPosition).authorId
                                      , headDataList.get(newPosition).authorSubscribe, headDataList.get(newPosition).authorAuthentication);
                                break;
                            case "8":
                                TTVedioActivity.toTTVedioActivity(myActivity, null, headDataList.get(newPosition).url, headDataList.get(newPosition).title, headDataList.get(newPosition).summary);
                                break;
                            case "10": //直播
                                NetworkUtils.getInstance().upLoadNewsLog(headDataList.get(newPosition).id,
                                      SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 8, 1, myActivity);
                                TTNews ttNews = headDataList.get(newPosition);
                                // The item is marked before it is serialized into the bundle, so
                                // the flag travels with it to NewsLiveActivity.
                                ttNews.go_from_viewpager = true;
                                XmppConnection.getInstance().openConnectionAndLogin();
                                Intent intent = new Intent(myActivity, NewsLiveActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("TTNews", ttNews);
                                intent.putExtras(bundle);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                myActivity.startActivity(intent);
                                break;
                        }
                    }
                }
            });
            ivMain.setVisibility(View.VISIBLE);

            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in mImageViews for the next instantiateItem() that
            // maps to the same index.
            container.removeView((View) object);
        }
    }
}
