/*
 * Shows the user's saved news items in a list whose rows slide open to reveal a delete control.
 * When the user is logged in, items come from the server one page at a time and more are requested
 * as the list is scrolled to the end. Otherwise the whole locally stored list is shown at once. A
 * touch listener on the ListView turns short taps into navigation to a detail or video screen, and
 * forwards every event to the row's SlideView so it can slide. The inner adapter keeps a
 * MessageItem list built in the same order as the activity's list, so one position indexes both.
 * Deletes remove from both lists at that position.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.NewsListFragmentPicListRecyclerViewAdapter;
import com.velvoto.titan.bean.CollectNews;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.SlideView;
import com.umeng.analytics.MobclickAgent;
import com.velvoto.titan.base.event.EventMessage;
import com.fenvilor.mylibrary.utils.DateUtil;
import com.fenvilor.mylibrary.utils.LogUtils;
import com.fenvilor.mylibrary.utils.ToastUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class CollectActivity extends BaseActivity implements View.OnClickListener, SlideView.OnSlideListener {
    private static final String topLogo = "收藏";
    private TextView tvTopLogo;
    private LinearLayout topBackLayout;
    private ListView listView;
    /**
     * Every loaded item in display order; the adapter's datas list is rebuilt from this one, so
     * the two must stay the same length and order.
     */
    private List<CollectNews> list;
    private TextView tv_loading;
    private ProgressBar pb_loading;
    private View footer_view;
    /**
     * Zero-based page number sent as pagenum; loadMore increments it before each further request.
     */
    private int page = 0;
    /**
     * Set while a page request is in flight, so scroll-triggered loadMore calls are ignored until
     * the callback clears it.
     */
    private boolean is_loading = false;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        MIUISetStatusBarLightMode(true);
        setContentView(R.layout.activity_collect);
        // The footer is inflated before initView because initView looks up the loading views
        // inside it and attaches it to the list.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, null);
        initView();
        // A logged-in user pages through server data; otherwise the locally stored list is loaded
        // in one go and the footer goes straight to its end state.
        if (SPUtils.getInstance().isLogin()) {
            initData();
        } else {
            List<CollectNews> maps = DbUtils.getInstance().getCollectList();
            if (maps != null && maps.size() > 0) {
                list.addAll(maps);
                adapter.setList(list);
                footer_view.setVisibility(View.VISIBLE);
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText(text_no_more);
            }
            footer_view.setVisibility(View.VISIBLE);
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText(text_no_more);
        }
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {

    }

    @Override
    protected void onResume() {
        super.onResume();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_top_left:
                finish();
                break;
        }
    }

    private void initView() {
        tvTopLogo = (TextView) findViewById(R.id.tv_top_logo);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        topBackLayout = (LinearLayout) findViewById(R.id.layout_top_left);
        tvTopLogo.setText(topLogo);
        topBackLayout.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.collect_list_activity_collect);
        listView.addFooterView(footer_view);
        listView.setOnTouchListener(new View.OnTouchListener() {
            // Down coordinates and the row hit at ACTION_DOWN are kept between events so ACTION_UP
            // can tell a tap from a drag.
            int x, y, ux, uy;
            private int positionD;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ListView lv = (ListView) v;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x = (int) event.getX();
                    y = (int) event.getY();
                    // The row under the finger becomes the focused SlideView; every later event of
                    // this gesture is forwarded to it so the row can slide.
                    positionD = lv.pointToPosition(x, y);
                    if (positionD != AdapterView.INVALID_POSITION) {
                        MessageItem data = (MessageItem) lv.getItemAtPosition(positionD);
                        // A null item or one not yet bound to a SlideView (for example the footer)
                        // clears the focus and leaves the event to the ListView.
                        if (data == null || data.slideView == null) {
                            mFocusedItemView = null;
                            return false;
                        }
                        mFocusedItemView = data.slideView;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ux = (int) event.getX();
                    uy = (int) event.getY();
                    // A tap allows up to 50 pixels of drift on each axis: down at (100,200) and up
                    // at (140,230) differ by 40 and 30, so it opens the item, while a 60-pixel
                    // move does not.
                    if (Math.abs(x - ux) <= 50 && Math.abs(y - uy) <= 50) {
                        int positionU = lv.pointToPosition(ux, uy);
                        // The release must land on the same row as the press, so sliding from one
                        // row to another never opens anything.
                        if (positionU != AdapterView.INVALID_POSITION && positionU == positionD) {
                            // Guards against the footer position, which is one past the last data
                            // row.
                            if (positionU <= list.size() - 1) {
                                CollectNews map = list.get(positionU);
                                // Only type 2 (article) and type 5 (video) items navigate; each
                                // first logs the view with a different action code, 1 or 7.
                                if (map.type == 2) {
                                    String url = map.detailurl;
                                    String newsId = String.valueOf(map.id);
                                    NetworkUtils.getInstance().upLoadNewsLog(newsId, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 1, 1, context);
                                    startActivity(NewsDetailActivity.class, "detailurl", url);
                                } else if (map.type == 5) {
                                    String url = map.detailurl;
                                    String newsId = String.valueOf(map.id);
                                    NetworkUtils.getInstance().upLoadNewsLog(newsId, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 7, 1, context);
                                    VideoDetailActivity.toVideoDetailActivity(CollectActivity.this, newsId, map.detailurl, map.videourl, map.superVideourl, map.standardVideourl, map.title, map.summary, map.thumbnail,
                                            map.authorName, map.authorHeadImage, map.autohrDescription, map.authorId, map.authorSubscribe, map.authorAuthentication);
                                }
                            }
                        }
                    }
                }
                // Forwarding happens on every action, including taps, and false is returned so the
                // ListView still scrolls and handles its own clicks.
                if (mFocusedItemView != null) {
                    mFocusedItemView.onRequireTouchEvent(event);
                }
                return false;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Index of the last visible data row, excluding the footer; compared with the adapter
            // count to detect reaching the end.
            private int lastItemIndex;
            private int firstVisiblePosition = 0;
            private int preFirstVisiblePosition = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only once scrolling stops at the last row and the first
                // visible position changed since the previous idle state, so resting at the end
                // does not request again.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                        lastItemIndex == adapter.getCount() - 1 && firstVisiblePosition != preFirstVisiblePosition) {
                    loadMore();
                }
                preFirstVisiblePosition = firstVisiblePosition;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstVisiblePosition = firstVisibleItem;
                // The extra minus one removes the footer: with firstVisibleItem 5 and 6 visible
                // rows, rows 5 to 10 show, 10 is the footer, and lastItemIndex becomes 9, matching
                // a count of 10.
                this.lastItemIndex = firstVisibleItem + visibleItemCount - 1 - 1;
            }
        });
        if (list == null) {
            list = new ArrayList<>();
        }
        adapter = new CollectListAdapter();
        listView.setAdapter(adapter);
        // The footer stays hidden until the first result or the local list arrives.
        footer_view.setVisibility(View.GONE);
    }

    private void initData() {
        is_loading = true;
        // The footer shows a spinner and loading text while the request runs; err() later replaces
        // them with the end text.
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");
        String url = UrlManager.getFavorites_UserUrl();
        try {
            NetworkUtils.getInstance().post(url, new CustomCallback() {
                @Override
                public void success(Call call, String bean) {
                    is_loading = false;
                    initDataSuccess(bean);
                }

                @Override
                public void error(Call call, IOException e) {
                    is_loading = false;
                    err();
                }
            }, "userid", URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "UTF-8"), "pagenum", page + "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void loadMore() {
        // Skipped while a request is running, so repeated idle scroll events cannot advance page
        // twice.
        if (!is_loading) {
            page++;
            initData();
        }
    }

    private void initDataSuccess(String s) {
        is_loading = false;
        footer_view.setVisibility(View.VISIBLE);
        LogUtils.logE(TAG, "initDataSuccess s = " + s);
        // Parsed items are appended to the accumulated list and the adapter is rebuilt from the
        // whole list, so earlier pages stay in place.
        List<CollectNews> datas_list = JsonParserUtils.getCollectDatas(s);
        if (datas_list != null && datas_list.size() > 0) {
            LogUtils.logE(TAG, "list.size() = " + datas_list.size());
            list.addAll(datas_list);
            adapter.setList(list);
            // A page of fewer than 10 items switches the footer to its end text and still asks for
            // the next page; is_loading is already false here, so loadMore goes through.
            if (datas_list.size() < 10) {
                err();
                loadMore();
            }
        } else {
            // An empty or unparsable page leaves the list unchanged and only shows the end text.
            err();
        }
        adapter.notifyDataSetChanged();
    }

    private void err() {
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText("没有更多新闻了~");
    }

    /**
     * The row left open by the last slide, kept so opening another row can close it.
     */
    private SlideView mLastSlideViewWithStatusOn;
    /**
     * SlideView under the current touch gesture, set on ACTION_DOWN by the list's touch listener.
     */
    private SlideView mFocusedItemView;


    @Override
    public void onSlide(View view, int status) {
        if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
            mLastSlideViewWithStatusOn.shrink();
        }
        if (status == 2) {
            mLastSlideViewWithStatusOn = (SlideView) view;
        }
    }

    /**
     * Pairs a saved item with the SlideView now showing it; getView fills slideView so the touch
     * listener can reach a row's view through getItemAtPosition.
     */
    public class MessageItem {
        public CollectNews map;
        public SlideView slideView;

        public CollectNews getMap() {
            return map;
        }

        public void setMap(CollectNews map) {
            this.map = map;
        }
    }

    CollectListAdapter adapter;

    /**
     * Adapts the MessageItem list to rows of two layouts, each wrapped in a SlideView that exposes
     * a delete holder.
     */
    class CollectListAdapter extends BaseAdapter {
        private static final int TYPE_1 = 1;
        private static final int TYPE_2 = 2;
        /**
         * Shared by every row, so only one delete request runs at a time across the whole list.
         */
        boolean delete_running = false;
        private LayoutInflater inflater;
        private List<MessageItem> datas;
        /**
         * Picture-strip adapters cached by row position, so rebinding a recycled row reuses the
         * loaded pictures instead of fetching them again.
         */
        private Map<Integer, NewsListFragmentPicListRecyclerViewAdapter> adapter_map;

        public CollectListAdapter() {
            super();
            inflater = getLayoutInflater();
            datas = new ArrayList<>();
            adapter_map = new HashMap<>();
        }

        /**
         * Rebuilds the wrapper list from scratch, so callers pass the full accumulated list, not
         * just a new page; null or empty input leaves the adapter empty.
         */
        public void setList(List<CollectNews> list) {
            datas.clear();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    CollectNews map = list.get(i);
                    MessageItem item = new MessageItem();
                    item.setMap(map);
                    datas.add(item);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getViewTypeCount() {
            // The view types returned are 1 and 2, and ListView needs every type to be below this
            // count, so 3 is returned instead of 2.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // Types 2, 3, 5 and any unknown value use the plain row layout; only type 4 uses the
            // picture-strip layout.
            int type = TYPE_1;
            CollectNews map = datas.get(position).getMap();
            switch (map.type) {
                case 2:
                    type = TYPE_1;
                    break;
                case 3:
                    type = TYPE_1;
                    break;
                case 4:
                    type = TYPE_2;
                    break;
                case 5:
                    type = TYPE_1;
                    break;
            }
            return type;
        }

        /**
         * Takes a view type, not a row position, and maps it to the layout to inflate.
         */
        private int getItemRes(int position) {
            int res = R.layout.list_item_fragment_news_list;
            switch (position) {
                case TYPE_1:
                    res = R.layout.list_item_fragment_news_list;
                    break;
                case TYPE_2:
                    res = R.layout.list_item_fragment_news_list_pic;
                    break;
            }
            return res;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            ViewHolderPic vhp = null;
            final int type = getItemViewType(position);
            // ListView only hands back views made for the same view type, so a recycled
            // SlideView's tag already holds the matching holder class.
            SlideView slideView = (SlideView) convertView;
            if (slideView == null) {
                View itemView = inflater.inflate(getItemRes(type), null);
                slideView = new SlideView(CollectActivity.this);
                slideView.setContentView(itemView);

                switch (type) {
                    case TYPE_1:
                        vh = new ViewHolder(slideView);
                        slideView.setTag(vh);
                        break;
                    case TYPE_2:
                        vhp = new ViewHolderPic(slideView);
                        slideView.setTag(vhp);
                        break;
                    default:
                        vh = new ViewHolder(slideView);
                        slideView.setTag(vh);
                        break;
                }
                // Every row reports slides to the activity so onSlide can close the previously
                // open row.
                slideView.setOnSlideListener(CollectActivity.this);
            } else {
                switch (type) {
                    case TYPE_1:
                        vh = (ViewHolder) slideView.getTag();
                        break;
                    case TYPE_2:
                        vhp = (ViewHolderPic) slideView.getTag();
                        break;
                    default:
                        vh = (ViewHolder) slideView.getTag();
                        break;
                }
            }
            final MessageItem item = datas.get(position);
            final CollectNews map = item.getMap();
            // The item is re-pointed at whichever SlideView now shows it, and shrink resets a
            // recycled view that may have been left open.
            item.slideView = slideView;
            item.slideView.shrink();
            switch (type) {
                case TYPE_1:
                    addDatas(map, vh, position);
                    break;
                case TYPE_2:
                    addPicDatas(map, vhp, position);
                    break;
            }
            return slideView;
        }

        private void addPicDatas(final CollectNews map, final ViewHolderPic vhp, final int position) {
            // A non-empty short title is preferred over the full title.
            vhp.tv_title.setText(map.shorttitle != null && !"".equals(map.shorttitle) ? map.shorttitle : map.title);
            vhp.tv_author_name.setText(map.authorName);
            setDeleteClick(vhp.deleteHolder, position, map);
            // A TTNews copy of the saved item is built because the picture pager and click logging
            // take that type.
            final TTNews ttNews = new TTNews();
            ttNews.id = map.id + "";
            ttNews.title = map.title;
            ttNews.shorttitle = map.shorttitle;
            ttNews.summary = map.summary;
            ttNews.lable = map.lable;
            ttNews.type = map.type + "";
            ttNews.videourl = map.videourl;
            ttNews.audiourl = map.audiourl;
            ttNews.imgurl = map.imgurl;
            ttNews.thumbnail = map.thumbnail;
            ttNews.shareurl = map.shareurl;
            ttNews.source = map.source;
            ttNews.author = map.author;
            ttNews.authorName = map.authorName;
            ttNews.detailurl = map.detailurl;
            // Logged-in items take the picture-list URL from detailurl; locally stored ones use
            // their own picsList field.
            if (SPUtils.getInstance().isLogin()) {
                ttNews.picsList = map.detailurl;
            } else {
                ttNews.picsList = map.picsList;
            }
            ttNews.commentnum = map.commentnum;
            // The placeholder layout is shown first and the picture strip only after pictures are
            // available.
            showPicList(false, vhp);
            // A cached adapter for this position is reattached and shown right away, without
            // another request.
            if (adapter_map.containsKey(position)) {
                final NewsListFragmentPicListRecyclerViewAdapter adapter = adapter_map.get(position);
                vhp.recycler_view.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                showPicList(true, vhp);
            } else {
                final NewsListFragmentPicListRecyclerViewAdapter adapter = new NewsListFragmentPicListRecyclerViewAdapter(CollectActivity.this, new ArrayList<TTNews>());
                adapter.setOnItemClickLitener(new NewsListFragmentPicListRecyclerViewAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int p) {
                        NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 6, 1, context);
                        Intent intent = new Intent(CollectActivity.this, ImagePagerActivity.class);
                        intent.putExtra("imgs", ttNews);
                        intent.putExtra("position", p);
                        startActivity(intent);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
                vhp.recycler_view.setLayoutManager(new LinearLayoutManager(CollectActivity.this, LinearLayoutManager.HORIZONTAL, false));
                vhp.recycler_view.setAdapter(adapter);

                // With no picture URL nothing is cached and the placeholder stays visible.
                if (ttNews.picsList == null || "".equals(ttNews.picsList)) {
                    return;
                }
                // The adapter is cached before the request so rebinding during the fetch does not
                // start a second one; the entry is removed again if the result is empty or the
                // request fails, so a later bind retries.
                adapter_map.put(position, adapter);
                NetworkUtils.getInstance().get(ttNews.picsList, new CustomCallback() {
                    @Override
                    public void success(Call call, String bean) {
                        List<TTNews> pics_list = JsonParserUtils.getNewsListPicListDatas(bean);
                        if (pics_list == null || pics_list.size() <= 0) {
                            adapter_map.remove(position);
                            return;
                        }
                        ttNews.pic_list = pics_list;
                        adapter.addNewsDatas(pics_list);
                        showPicList(true, vhp);
                    }

                    @Override
                    public void error(Call call, IOException e) {
                        adapter_map.remove(position);
                        showPicList(false, vhp);
                    }
                });
            }
        }

        /**
         * true shows the RecyclerView and hides the placeholder layout; false does the reverse.
         */
        private void showPicList(boolean b, ViewHolderPic vhp) {
            vhp.layout_recycler_view.setVisibility(!b ? View.VISIBLE : View.GONE);
            vhp.recycler_view.setVisibility(!b ? View.GONE : View.VISIBLE);
        }

        private void addDatas(CollectNews map, ViewHolder vh, int position) {
            ImageLoaderUtils.getInstance().getImageLoader().displayImage(map.imgurl, vh.iv_title, ImageLoaderUtils.getInstance().getDio_rectangle());
            // The image URL is stored as the view's tag alongside the image request.
            vh.iv_title.setTag(map.imgurl);
            vh.tv_title.setText(map.title);
            // A newstime of 0 is treated as absent and leaves the time blank.
            if (map.newstime != 0) {
                vh.tv_time.setText(DateUtil.getTimeFormatText(map.newstime));
            } else {
                vh.tv_time.setText("");
            }
            vh.tv_comment_num.setText(map.commentnum + "");
            vh.tv_summary.setText(map.authorName);
            setDeleteClick(vh.deleteHolder, position, map);
            // Type 3 shows the special tag, type 5 the video tag, type 2 neither; type 4 is never
            // bound here because it uses the picture layout.
            if (map.type == 2) {
                vh.iv_tag_video.setVisibility(View.GONE);
                vh.iv_tag_special.setVisibility(View.GONE);
            } else if (map.type == 3) {
                vh.iv_tag_special.setVisibility(View.VISIBLE);
                vh.iv_tag_video.setVisibility(View.GONE);
            } else if (map.type == 4) {
            } else if (map.type == 5) {
                vh.iv_tag_special.setVisibility(View.GONE);
                vh.iv_tag_video.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Position and item are captured when the row is bound; a delete removes that index from
         * both the adapter's list and the activity's list.
         */
        private void setDeleteClick(ViewGroup deleteHolder, final int position, final CollectNews map) {
            deleteHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored while any delete is in flight; both callbacks clear the
                    // flag again.
                    if (delete_running) {
                        return;
                    }
                    delete_running = true;
                    if (SPUtils.getInstance().isLogin()) {
                        RequestParams params = new RequestParams(UrlManager.getFavorites_RemoveUrl());
                        try {
                            NetworkUtils.getInstance().post(UrlManager.getFavorites_RemoveUrl(), new CustomCallback() {
                                @Override
                                public void success(Call call, String bean) {
                                    delete_running = false;
                                    JSONObject obj = null;
                                    try {
                                        obj = new JSONObject(bean);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // The row is removed only when the server's reply parses and
                                    // has returncode 1; any other reply leaves the list unchanged.
                                    if (obj != null && obj.optInt("returncode") == 1) {
                                        datas.remove(position);
                                        list.remove(position);
                                        // All cached picture adapters are dropped because they are
                                        // keyed by position, and positions after the removed row
                                        // shift down by one.
                                        adapter_map.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void error(Call call, IOException e) {
                                    ToastUtils.makeToast("网络开小差了, 等会再试吧~");
                                    delete_running = false;
                                }
                            }, "newsid", map.id + "", "userid", URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Logged-out items are deleted from local storage and the list right away,
                        // without a server call.
                        DbUtils.getInstance().removeCollect(datas.get(position).getMap());
                        datas.remove(position);
                        list.remove(position);
                        adapter_map.clear();
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Looks up the plain row's views inside the SlideView, which holds both the inflated item
     * layout and the delete holder.
     */
    class ViewHolder {
        View layout_bg;
        ImageView iv_title;
        ImageView iv_tag_video;
        ImageView iv_tag_special;
        TextView tv_title;
        TextView tv_summary;
        TextView tv_time;
        TextView tv_comment_num;
        ViewGroup deleteHolder;
        ImageView iv_line;

        ViewHolder(View v) {
            this.tv_title = (TextView) v.findViewById(R.id.tv_title);
            this.tv_time = (TextView) v.findViewById(R.id.tv_time);
            this.tv_comment_num = (TextView) v.findViewById(R.id.tv_comment_num);
            this.tv_summary = (TextView) v.findViewById(R.id.tv_summary);
            this.deleteHolder = (ViewGroup) v.findViewById(R.id.holder);
            this.iv_title = (ImageView) v.findViewById(R.id.iv_title);
            this.iv_tag_video = (ImageView) v.findViewById(R.id.iv_tag_video);
            this.iv_tag_special = (ImageView) v.findViewById(R.id.iv_tag_special);
            this.iv_line = (ImageView) v.findViewById(R.id.iv_line);
        }
    }

    /**
     * Holder for the picture-strip layout: the RecyclerView shows loaded pictures and
     * layout_recycler_view is the placeholder shown until they arrive.
     */
    class ViewHolderPic {
        TextView tv_title;
        TextView tv_author_name;
        RecyclerView recycler_view;
        LinearLayout layout_recycler_view;
        ViewGroup deleteHolder;
        ImageView iv_line;

        public ViewHolderPic(View v) {
            this.tv_title = (TextView) v.findViewById(R.id.tv_title);
            this.tv_author_name = (TextView) v.findViewById(R.id.tv_author_name);
            this.recycler_view = (RecyclerView) v.findViewById(R.id.recycler_view);
            this.layout_recycler_view = (LinearLayout) v.findViewById(R.id.layout_recycler_view);
            this.deleteHolder = (ViewGroup) v.findViewById(R.id.holder);
            this.iv_line = (ImageView) v.findViewById(R.id.iv_line);
        }
    }
}
