/*
 * Shows a paged list of authors with each one's subscription state for the current user, and lets
 * the user subscribe or unsubscribe, or open an author's list page. onCreate builds the views,
 * applies night-mode colours, installs the adapter and the scroll and refresh listeners, then
 * calls initData for page 0. initData fetches one page, and loadDataSuccess either replaces the
 * list (page 0) or appends to it, then sets the footer text. The fields page and is_loading are
 * shared by scroll loading, pull-to-refresh and event reloads. The adapter reads datas directly
 * and flips a Comment's subscribestatus after a successful subscribe request.
 */
package com.velvoto.titan.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.Comment;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.utils.JsonExplainUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.utils.Utility;
import com.umeng.analytics.MobclickAgent;
import com.velvoto.titan.base.event.EventMessage;
import com.fenvilor.mylibrary.utils.DensityUtils;
import com.fenvilor.mylibrary.utils.LogUtils;
import com.fenvilor.mylibrary.utils.ToastUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加订阅页面：作者列表及订阅状态
 */

public class SubscribeActivity extends BaseActivity implements View.OnClickListener {
    private static final String topLogo = "添加订阅";
    private static final int NEWS_DATAS_SUCCESS = 1;
    private static final int NEWS_DATAS_ERROR = -1;
    private static final int CHANGE_SUB_SUCCESS = 83729;
    private static final int CHANGE_SUB_ERROR = -83729;
    private TextView tvTopLogo;
    private LinearLayout backLinLay;
    private LinearLayout topBackLayout;
    private LinearLayout setingLinLay;
    private Handler handler;
    private String url = UrlManager.getEditorListUrl();
    private SwipeRefreshLayout layout_swipe_refresh;
    private ListView listView;
    private View footer_view;
    private TextView tv_loading;
    private ProgressBar pb_loading;
    /**
     * Page index sent to the server. 0 is the first page and makes loadDataSuccess clear datas
     * first; the scroll listener increments it and a failed request rolls it back.
     */
    private int page = 0;
    /**
     * Backing list shared with SubscribeAdapter. It is created in initAdapterView, so that method
     * must run before initData or any adapter call.
     */
    private List<Comment> datas;
    private SubscribeAdapter adapter;
    private Set<String> my_sub = new HashSet<>();
    private LinearLayout layout_header;
    private ImageView iv_line;
    /**
     * Blocks a second load-more while one is in flight. Only the scroll listener sets it; both
     * initData callbacks clear it.
     */
    private boolean is_loading = false;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        MIUISetStatusBarLightMode(true);
        setContentView(R.layout.activity_subscribe);
        // The footer is inflated before initView because initView looks up pb_loading and
        // tv_loading inside it.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, null);
        handler = new SubscribeActivityHandler();
        initView();
        Utility.setIsNight(findViewById(R.id.layout_bg), TTApp.getApp().getIsNight(), R.color.color_fafafa, 0, R.color.color_DFDFDF, R.color.white, R.color.text_color_666666);
        // Divider, footer and footer-text colours are each chosen from the app's night flag, so
        // they only update when the screen is recreated.
        listView.setDivider(new ColorDrawable(getResources().getColor(TTApp.getApp().getIsNight() ? R.color.night_color_bg : R.color.color_eaeaea)));
        footer_view.setBackgroundColor(getResources().getColor(TTApp.getApp().getIsNight() ? R.color.night_color_list : R.color.white));
        tv_loading.setTextColor(getResources().getColor(TTApp.getApp().getIsNight() ? R.color.night_color_text : R.color.black));
        // The adapter and datas must exist before initData, because loadDataSuccess writes into
        // datas and notifies the adapter.
        initAdapterView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /*初始化View*/
    private void initView() {
        tvTopLogo = (TextView) findViewById(R.id.tv_top_logo);
        topBackLayout = (LinearLayout) findViewById(R.id.layout_top_left);
        layout_swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_refresh);
        listView = (ListView) findViewById(R.id.list_view);
        iv_line = (ImageView) findViewById(R.id.iv_line);
        layout_header = (LinearLayout) findViewById(R.id.header_layout_activity_subscribe);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        tvTopLogo.setText(topLogo);
        topBackLayout.setOnClickListener(this);
    }

    private void initAdapterView() {
        datas = new ArrayList<>();
        adapter = new SubscribeAdapter();
        listView.setAdapter(adapter);
        // The footer is added but hidden; the first successful load makes it visible so an empty
        // screen shows no loading row.
        listView.addFooterView(footer_view);
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int newState) {
                // Loads the next page only once scrolling stops, the last row was seen in
                // onScroll, and no request is pending. page++ makes initData fetch the next page,
                // which is appended because page is no longer 0.
                if (newState == SCROLL_STATE_IDLE && mLastItemVisible && !is_loading) {
                    //滚动到最后一条数据的时候，加载更多。
                    is_loading = true;
                    page++;
                    initData();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int mFirstVisibleIndex, int mVisibleItemCount, int mItemCount) {
                View mFirstVisibleItemView = listView.getChildAt(mFirstVisibleIndex);
                // mItemCount includes the footer. For example, 10 rows with first index 4 and 6
                // visible gives 4+6=10 >= 9, so the flag is true; the one-row slack lets it
                // trigger while the footer is still partly hidden.
                mLastItemVisible = ((mItemCount > 0) && ((mFirstVisibleIndex + mVisibleItemCount) >= (mItemCount - 1)));

                if (mFirstVisibleIndex == 0 && (mFirstVisibleItemView == null || (mFirstVisibleItemView.getTop() == 0))) {
                    //SwipeRefreshLayout处于你列表的顶部，允许下拉刷新。
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    //不然，则不允许。
                    layout_swipe_refresh.setEnabled(false);
                }
            }
        });


        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0 and resets the footer to its loading state, since
                // an earlier page may have switched it to the no-more text.
                page = 0;
                footer_view.setVisibility(View.GONE);
                pb_loading.setVisibility(View.VISIBLE);
                tv_loading.setText("加载更多...");
                initData();
            }
        });
    }

    /*初始化数据*/
    private void initData() {

            String editUrl=null;
        try {
                  // The page number is appended straight after the base path, and the encrypted
                  // user id is URL-decoded before it goes into the userid query parameter.
                  editUrl=UrlManager.get_subscribe_editorwithstatus()+page+"?userid="+ URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        NetworkUtils.getInstance().get(editUrl, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                loadDataSuccess(result);
            }

            @Override
            public void error(Call call, IOException e) {
                // On failure, page is rolled back so the next scroll retries the same page. The
                // page > 0 check keeps a failed first load at 0 instead of going negative.
                is_loading = false;
                if (page > 0) {
                    page--;
                }
                layout_swipe_refresh.setRefreshing(false);
                // The progress dialog is dismissed 100 ms later via the list's message queue
                // rather than immediately.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ProgressBarUtils.dismiss();
                    }
                }, 100);
                showNoNetworkToast(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.layout_top_left:
                finish();
                break;
        }
    }

    /**
     * Clears is_loading, shows the footer and stops the refresh spinner. A page with fewer than 5
     * authors is treated as the last: 3 results are appended and the footer switches to the
     * no-more text. A null or empty result also shows no-more and adds nothing.
     */
    private void loadDataSuccess(String s) {
        is_loading = false;
        LogUtils.logE(TAG, "loadDataSuccess s = " + s);
        footer_view.setVisibility(View.VISIBLE);
        layout_swipe_refresh.setRefreshing(false);
        if (page == 0) {
            datas.clear();
        }
        List<Comment> list = JsonExplainUtils.getSubscribeList(s);
        if (null != list && list.size() > 0) {
            datas.addAll(list);
            LogUtils.logE(TAG, "list.size = " + list.size());
            if (list.size() < 5) {
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText("没有更多作者了~");
            }
        } else {
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("没有更多作者了~");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows a toast only when returncode is 1. is_sub is the state before the toggle, so true
     * gives the cancel text. Malformed JSON is only printed and no toast is shown.
     */
    private void change_sub_success(String s, boolean is_sub) {
        LogUtils.logE(TAG, "change_sub_success s = " + s);
        try {
            JSONObject json = new JSONObject(s);
            if (json.optInt("returncode") == 1) {
                ToastUtils.makeToast((is_sub ? "取消" : "添加") + "订阅成功");
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps no copy of its own; count, items and binding all read the activity's datas, so datas
     * must be changed before notifyDataSetChanged.
     */
    class SubscribeAdapter extends BaseAdapter {

        private LayoutInflater inflater = getLayoutInflater();
        /**
         * Width -1 is MATCH_PARENT and the height is 75dp. The night variant adds a 5dp bottom
         * margin in the constructor; both instances are shared by every row.
         */
        private RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, DensityUtils.dip2px(75));
        private RelativeLayout.LayoutParams lp_night = new RelativeLayout.LayoutParams(-1, DensityUtils.dip2px(75));

        public SubscribeAdapter() {
            lp_night.setMargins(0, 0, 0, DensityUtils.dip2px(5));
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int i) {
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id, so ids are not stable across reloads.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            Comment c = datas.get(position);
            View view = convertView;
            ViewHolder vh;
            // A new row is inflated only when there is no recycled view; otherwise the ViewHolder
            // stored in its tag is reused.
            if (view == null) {
                view = inflater.inflate(R.layout.list_item_subscribe, null);
                vh = new ViewHolder(view);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            onBindViewHolder(vh, c, position);
            return view;
        }

        public void onBindViewHolder(ViewHolder vh, final Comment c, final int position) {
            ImageLoaderUtils.getInstance().getImageLoader().displayImage(c.authorHeadImage, vh.iv_author_icon, ImageLoaderUtils.getInstance().getDio_circle());
            vh.iv_author_icon.setTag(c.authorHeadImage);
            // The verification badge is shown only when authorAuthentication is exactly "1"; any
            // other value, including null, hides it.
            vh.iv_tag_author_icon.setVisibility("1".equals(c.authorAuthentication) ? View.VISIBLE : View.GONE);
            vh.tv_author_name.setText(c.authorName);
            vh.tv_content.setText(c.autohrDescription);
            if (TTApp.getApp().getIsNight()) {
                vh.iv_bg.setBackgroundColor(getResources().getColor(R.color.night_color_list));
                vh.iv_bg.setLayoutParams(lp_night);
            } else {
                vh.iv_bg.setBackgroundResource(R.mipmap.sub_item_background);
                vh.iv_bg.setLayoutParams(lp);
            }
            // is_sub is a snapshot taken at bind time. The click uses it to pick the remove or add
            // URL, which stays correct because every successful toggle rebinds all rows.
            final boolean is_sub = c.subscribestatus == 1;
            vh.layout_sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.logE(TAG, "setOnClickListener");
                    // The Comment is read from datas by position when the click happens, not when
                    // the row is bound.
                    startActivity(SubListActivity.class, "data", datas.get(position));
                }
            });
            LogUtils.logE(TAG, "position = " + position + " is_sub = " + is_sub);
            vh.cb_sub.setImageResource(is_sub ? R.mipmap.cb_sub_selected_new : R.mipmap.cb_sub_new);
            vh.cb_sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logged-out users are sent to the login screen and no request is made.
                    if (SPUtils.getInstance().isLogin()) {
                        String url = null;
                        if (is_sub == true) {
                            url = UrlManager.getRemoveSubUrl();
                        } else {
                            url = UrlManager.getAddSubUrl();
                        }
                        NetworkUtils.getInstance().post(url, new CustomCallback() {

                                    @Override
                                    public void success(Call call, String result) {
                                        try {
                                            if (new JSONObject(result).optInt("returncode") == 1) {
                                                // subscribestatus flips only when returncode is 1,
                                                // for example 1 becomes 0. The list is refreshed
                                                // either way, so a failed response redraws the old
                                                // state.
                                                c.subscribestatus = c.subscribestatus == 1 ? 0 : 1;
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        adapter.notifyDataSetChanged();
                                        change_sub_success(result, is_sub);
                                    }

                                    @Override
                                    public void error(Call call, IOException e) {
                                        // A network failure goes through the handler, which
                                        // dismisses the progress dialog after 100 ms.
                                        handler.sendEmptyMessage(CHANGE_SUB_ERROR);
                                    }
                                },
                                "editorid", SecurityUtil.encryptByteDES_2(c.authorId),
                                "userid", SecurityUtil.encryptByteDES_2(SPUtils.getInstance().getUid()));
                    } else {
                        startActivity(RegisterOrLoginActivity.class);
                    }
                }
            });
        }
    }

    /**
     * Caches one row's child views so getView looks each one up only once per inflated row.
     */
    class ViewHolder {
        ImageView iv_author_icon;
        ImageView iv_tag_author_icon;
        ImageView iv_bg;
        TextView tv_author_name;
        TextView tv_content;
        ImageView cb_sub;
        RelativeLayout layout_sub;

        public ViewHolder(View convertView) {
            iv_author_icon = (ImageView) convertView.findViewById(R.id.iv_author_icon_list_item_activity_sub);
            iv_tag_author_icon = (ImageView) convertView.findViewById(R.id.iv_tag_author_icon_list_item_activity_sub);
            iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            tv_author_name = (TextView) convertView.findViewById(R.id.tv_author_name_list_item_activity_sub);
            tv_content = (TextView) convertView.findViewById(R.id.tv_content_list_item_activity_sub);
            cb_sub = (ImageView) convertView.findViewById(R.id.cb_sub_list_item_activity_sub);
            layout_sub = (RelativeLayout) convertView.findViewById(R.id.layout_sub);
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {
        switch (bean.getType()) {
            // When the user's subscriptions change elsewhere, this reloads from page 0 so every
            // row's status matches the server.
            case REFRESH_MY_SUB_SUCCESS:
                page = 0;
                initData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages and callbacks on this handler so none run after the activity is
        // gone.
        if (null != handler)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * NEWS_DATAS_SUCCESS passes the trimmed message text to loadDataSuccess. Both error codes
     * dismiss the progress dialog after a 100 ms delay on the list view.
     */
    class SubscribeActivityHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NEWS_DATAS_SUCCESS:
                    loadDataSuccess(msg.obj.toString().trim());
                    break;
                case CHANGE_SUB_SUCCESS:
                    break;
                case CHANGE_SUB_ERROR:
                case NEWS_DATAS_ERROR:
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ProgressBarUtils.dismiss();
                        }
                    }, 100);
                    break;
                default:
                    break;
            }
        }
    }

}
