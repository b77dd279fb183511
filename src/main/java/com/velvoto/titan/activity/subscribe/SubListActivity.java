/*
 * Shows one author's header (avatar, name, description, subscribe and push toggles) above a paged
 * list of that author's news, and lets the user open items, pull to refresh, load more at the
 * bottom and change subscription or push state. onCreate resolves the author from intent extras or
 * from a server lookup, and then initAuthorInfo starts both the status query and the first page
 * load. Every request first waits for TTApp's init entity and then posts to the base URL plus an
 * endpoint path read from it. Paging state (page, is_loading) is shared by the scroll listener,
 * the refresh listener and initData. The two checkboxes are always re-synced from the server after
 * a change succeeds.
 */
package com.velvoto.titan.activity.subscribe;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.adapter.recommend.CommonNewAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.Comment;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.fragment.SubAuthorListFragment;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.jpush.JPushUtils;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.SystemBarHelper;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.MyNestedScrollListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives clicks for the push checkbox, the subscribe checkbox and the back area through onClick,
 * dispatched by view id.
 */
public class SubListActivity extends BaseNonPercentActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private LinearLayout ll_back;
    private TextView tv_top_logo;
    private AppBarLayout layout_appbar;
    private ImageView iv_author_icon;
    private TextView tv_author_name;
    private TextView tv_author_info;
    private MyNestedScrollListView list_view;
    private SwipeRefreshLayout layout_swipe_refresh;
    private CommonNewAdapter adapter;
    /**
     * Zero-based page number sent as "pagenum". Pull-to-refresh resets it to 0, and each load-more
     * step raises it by one before the request.
     */
    private int page = 0;
    private CheckBox cb_sub_list_author, cb_push;

    private View footer_view;
    private ProgressBar pb_loading;
    private TextView tv_loading;
    private RelativeLayout rl_puch_layout;

    private String authorName;
    private String authorId;
    private ImageView imageview;
    /**
     * Serialized Comment taken from the "data" extra. It is also the payload of the REFRESH_ITEM
     * event, so it is null there when the screen was opened with plain string extras.
     */
    private Comment authorInfo;
    private String autohrDescription;
    private String authorHeadImage;
    private String authorAuthentication;
    /**
     * Set true only by the scroll listener before a load-more request, so that only one page
     * request runs at a time. It is cleared when the page request succeeds or fails.
     */
    private boolean is_loading = false;
    private ImageView iv_top_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_list);
        try {
            // setListener and initAdapterView read the view fields, so they are called after this
            // step. An exception here is only printed.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Inflates the footer first, because setListener compares clicked rows against footer_view
        // and initAdapterView attaches it to the list.
        init();
        setListener();
        initAdapterView();
        // Author data is resolved in priority order: plain string extras when there is no Comment
        // but an authorId extra (the shape toSubListActivity sends), then the Comment fields, then
        // a server lookup by editor_id. If none of these is present, a toast is shown and the
        // screen closes.
        authorInfo = (Comment) getIntent().getSerializableExtra("data");
        authorId = (String) getIntent().getSerializableExtra("authorId");
        if (authorInfo == null && authorId != null) {
            authorId = getIntent().getStringExtra("authorId");
            authorName = getIntent().getStringExtra("authorName");
            authorHeadImage = getIntent().getStringExtra("authorHeadImage");
            authorAuthentication = getIntent().getStringExtra("authorAuthentication");
            autohrDescription = getIntent().getStringExtra("autohrDescription");
            initAuthorInfo();
        } else {
            if (authorInfo != null) {
                authorId = authorInfo.authorId;
                authorName = authorInfo.authorName;
                authorHeadImage = authorInfo.authorHeadImage;
                authorAuthentication = authorInfo.authorAuthentication;
                autohrDescription = authorInfo.autohrDescription;
                initAuthorInfo();
            } else {
                // Here the header and the list stay empty until get_editor_info gets an answer and
                // calls initAuthorInfo.
                String editor_id = (String) getIntent().getSerializableExtra("editor_id");
                if (editor_id != null) {
                    get_editor_info(editor_id);
                } else {
                    ToastUtils.getInstance().makeToast("无法获取作者信息");
                    finish();
                }
            }
        }
        SystemBarHelper.immersiveStatusBar(this, 0);
        SystemBarHelper.setHeightAndPadding(this, toolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page start and resume, paired with the end and pause calls in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        // Redraws the list rows 500 ms after the pause. The posted lambda keeps a reference to the
        // activity until it runs.
        new Handler().postDelayed(() -> {
                    adapter.notifyDataSetChanged();
                },
                500);
    }

    private void init() {
        // Inflated with no parent. It holds the spinner and the status text that switch between
        // the "load more" and "all shown" states.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, null);
        pb_loading = footer_view.findViewById(R.id.pb_loading);
        tv_loading = footer_view.findViewById(R.id.tv_loading);
    }

    private void setListener() {
        cb_push.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        cb_sub_list_author.setOnClickListener(this);
        list_view.setDivider(null);
        list_view.setOnItemClickListener((parent, view, position, id) -> {
            // The footer is itself a list row, so a click on it is ignored.
            if (view == footer_view) {
                return;
            }
            // The shown code adds no header views, so the click position maps straight to the
            // adapter item.
            TTNews news = adapter.getItem(position);
            String type = news.type;
            // Dispatches on the item's type string. Types 2, 4, 5 and 10 first record the id as
            // read, redraw the list and upload a view log whose third argument differs per type
            // (1, 6, 7, 8). Type 8 opens TTVedioActivity without any of that. Type 3 and unknown
            // types do nothing.
            switch (type) {
                case "2": {
                    saveReadNewsId(news.id);
                    adapter.notifyDataSetChanged();
                    // Sends the uid when the user is logged in, otherwise an empty string.
                    NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 1, 1, context);
                    Intent intent2 = new Intent(SubListActivity.this, NewsDetailActivity.class);
                    intent2.putExtra("detailurl", news.detailurl);
                    startActivity(intent2);
                    break;
                }
                case "3":
                    break;
                case "4":
                    saveReadNewsId(news.id);
                    adapter.notifyDataSetChanged();
                    NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 6, 1, context);
                    Intent intent2 = new Intent(SubListActivity.this, ImagePagerActivity.class);
                    // The gallery screen takes a numeric id, so news.id must parse as an int here,
                    // or parseInt throws NumberFormatException.
                    intent2.putExtra("jump_id", Integer.parseInt(news.id));
                    startActivity(intent2);
                    break;
                case "5":
                    saveReadNewsId(news.id);
                    adapter.notifyDataSetChanged();
                    NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 7, 1, context);
                    VideoDetailActivity.toVideoDetailActivity(SubListActivity.this,
                            news.id,
                            news.detailurl,
                            news.videourl,
                            news.superVideourl,
                            news.standardVideourl,
                            news.title,
                            news.summary,
                            news.thumbnail,
                            news.authorName,
                            news.authorHeadImage,
                            news.autohrDescription,
                            news.authorId,
                            news.authorSubscribe,
                            news.authorAuthentication);
                    break;
                case "8":
                    TTVedioActivity.toTTVedioActivity(SubListActivity.this, null, news.url, news.title, news.summary);
                    break;
                case "10": {
                    saveReadNewsId(news.id);
                    adapter.notifyDataSetChanged();
                    NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 8, 1, context);
                    // Opens the XMPP connection and login before the live screen starts. The whole
                    // TTNews object is passed to it as a Serializable.
                    XmppConnection.getInstance().openConnectionAndLogin();
                    {
                        Intent intent = new Intent(this, NewsLiveActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("TTNews", news);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                }
                default:
                    break;
            }
        });

        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Written by onScroll and read when scrolling stops, so a load starts only once the
            // user settles near the end.
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 当不滚动时
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 判断是否最后一个可见条目是否可见
                    if (mLastItemVisible) {
                        if (is_loading) return;
                        is_loading = true;
                        // The page number goes up before the request is sent. initDataSuccess then
                        // checks page to choose between appending and replacing.
                        page++;
                        initData();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // 更改最后一个条目是否可见的状态值
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
            }
        });
        // Resets paging and brings the footer back to its spinner and "load more" state, so an
        // earlier "all shown" state is cleared. This path calls initData without setting
        // is_loading.
        layout_swipe_refresh.setOnRefreshListener(() -> {
            page = 0;
            footer_view.setVisibility(View.GONE);
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("加载更多...");
            initData();
        });

        // An offset of 0 means the app bar is fully expanded. Swipe refresh is enabled only then,
        // so the pull gesture does not compete with collapsing. When collapsed, the author name
        // moves into the toolbar and the back arrow switches from a white-tinted drawable to the
        // black one.
        layout_appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                layout_swipe_refresh.setEnabled(true);
                tv_top_logo.setVisibility(View.GONE);
                iv_top_left.setBackground(BitmapUtil.tintDrawable(
                        getResources().getDrawable(R.mipmap.top_arrow_back_red),
                        ColorStateList.valueOf(Color.WHITE)));
            } else {
                layout_swipe_refresh.setEnabled(false);
                tv_top_logo.setText(authorName);
                tv_top_logo.setVisibility(View.VISIBLE);
                iv_top_left.setBackground(getResources().getDrawable(R.mipmap.top_arrow_back_black));
            }
        });
    }

    /**
     * Fills the header from the resolved fields and queries subscription state without posting an
     * event. After 250 ms it shows the refresh spinner and loads the first page, since page is
     * still 0 at that point.
     */
    private void initAuthorInfo() {
        GlideUtils.loadCircleImageView(SubListActivity.this, authorHeadImage, iv_author_icon);
        tv_author_name.setText(authorName);
        tv_author_info.setText(autohrDescription);
        // The equals check is safe on null because "".equals(null) is false. A missing or empty
        // head image falls back to the red shape background.
        if ((!"".equals(authorHeadImage) && authorHeadImage != null)) {
            GlideUtils.loadGaoSiImageView(SubListActivity.this, authorHeadImage, imageview);
        } else {
            imageview.setBackgroundResource(R.drawable.shap_red);
        }
        set_cb_sub_checked(false);
        new Handler().postDelayed(() -> {
            layout_swipe_refresh.setRefreshing(true);
            initData();
        }, 250);
    }

    /**
     * Looks up author details by editor_id. Unlike the other requests, this one sends the id
     * unencrypted. The fields are filled and initAuthorInfo runs only when type is "success" and
     * content.info exists. Otherwise nothing happens and the screen stays empty.
     */
    private void get_editor_info(String editor_id) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl requestUrl) {
                String editor_info_url = TTApp.getApp().initEntity.getApp().getUrls().getEditor_info();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), editor_info_url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String type = jsonObject.optString("type");
                            if ("success".equals(type)) {
                                JSONObject content = jsonObject.optJSONObject("content");
                                if (content != null) {
                                    JSONObject info = content.optJSONObject("info");
                                    if (info != null) {
                                        authorId = editor_id;
                                        authorName = info.optString("authorName");
                                        authorHeadImage = info.optString("authorHeadImage");
                                        // The server sends authentication as an int, which is
                                        // stored here as its decimal string.
                                        authorAuthentication = info.optInt("authentication") + "";
                                        autohrDescription = info.optString("authorDescription");
                                        initAuthorInfo();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed() {

                    }
                }, "editorid", editor_id);
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * Does nothing when the user is logged out, so the checkboxes keep their layout defaults. The
     * show_toast flag does not show a toast. It only decides whether the REFRESH_ITEM event is
     * posted to SubAuthorListFragment, and changeSubType passes true after a successful change.
     */
    private void set_cb_sub_checked(boolean show_toast) {
        if (!SPUtils.getInstance().isLogin()) {
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl requestUrl) {
                String subscribe_findstatus = TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_findstatus();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), subscribe_findstatus, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        try {
                            JSONObject content = new JSONObject(s).optJSONObject("content");
                            // A subscribestatus of 1 checks the box, sets the subscribed label and
                            // shows the push row. Any other value unchecks it and hides the row.
                            // The push box follows pushstatus the same way.
                            cb_sub_list_author.setChecked(content.optInt("subscribestatus") == 1 ? true : false);
                            cb_sub_list_author.setText(content.optInt("subscribestatus") == 1 ? "已订阅" : "+ 订阅");
                            rl_puch_layout.setVisibility(content.optInt("subscribestatus") == 1 ? View.VISIBLE : View.GONE);
                            cb_push.setChecked(content.optInt("pushstatus") == 1 ? true : false);
                            if (show_toast) {
                                EventMessage eventMessage = new EventMessage(EventType.REFRESH_ITEM, SubAuthorListFragment.class);
                                eventMessage.putData("REFRESH_ITEM", authorInfo);
                                EventPost.postMainThread(eventMessage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed() {

                    }
                }, "userid", NetworkUtils.getInstance().getUserId(), "editorid", SecurityUtil.encryptByteDES(authorId));
            }

            @Override
            public void failed() {

            }
        });
    }

    protected void initAdapterView() {
        // The footer is added before setAdapter and starts hidden. initDataSuccess shows it once a
        // response arrives.
        list_view.addFooterView(footer_view);
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");
        adapter = new CommonNewAdapter(this);
        list_view.setAdapter(adapter);
    }

    /**
     * Posts the encrypted author id and the current page. The response goes to initDataSuccess. A
     * failed request ends loading and shows the "all shown" text. A failed init-entity fetch
     * leaves the state untouched.
     */
    private void initData() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl requestUrl) {
                String editornews = TTApp.getApp().initEntity.getApp().getUrls().getEditornews();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), editornews, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        initDataSuccess(s);
                    }

                    @Override
                    public void failed() {
                        is_loading = false;
                        layout_swipe_refresh.setRefreshing(false);
                        pb_loading.setVisibility(View.GONE);
                        tv_loading.setText("已显示全部");
                    }
                }, "editorid", SecurityUtil.encryptByteDES(authorId), "pagenum", page + "");
            }

            @Override
            public void failed() {

            }
        });
    }

    private void initDataSuccess(String s) {
        is_loading = false;
        footer_view.setVisibility(View.VISIBLE);
        layout_swipe_refresh.setRefreshing(false);
        final List<TTNews> dataList = JsonParserUtils.getSubList(s);
        // An empty or missing list means there is nothing more. The footer shows "all shown" and
        // the current rows stay as they are.
        if (dataList == null || dataList.size() <= 0) {
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
            return;
        }
        // Page 0 replaces the rows and later pages append. A first page shorter than 5 items is
        // taken as complete, so 3 items hide the spinner at once. A short later page keeps the
        // spinner until the next request comes back empty.
        if (page == 0) {
            adapter.resetDataList(dataList);
            if (dataList.size() < 5) {
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText("已显示全部");
            }
        } else {
            adapter.appendDataList(dataList);
        }
    }

    /**
     * The CheckBox has already toggled itself by the time onClick runs, so isChecked is the
     * requested state. A logged-out user gets the toggle reverted and is sent to the login screen.
     */
    private void changeSubType() {
        if (!SPUtils.getInstance().isLogin()) {
            cb_sub_list_author.setChecked(!cb_sub_list_author.isChecked());
            startActivity(RegisterOrLoginActivity.class);
            return;
        }
        if (authorId == null || "".equals(authorId)) {
            ToastUtils.getInstance().makeToast("订阅失败");
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl requestUrl) {
                // The progress bar shown here is dismissed on request failure, or 300 ms after the
                // REFRESH_MY_SUB_SUCCESS event arrives in onNotifyThisClass.
                ProgressBarUtils.showProguessBar(SubListActivity.this);
                // is_sub is true when the box is now unchecked, meaning a removal. It picks the
                // removesub endpoint and the cancel wording of the toast. On failure the box is
                // set back to is_sub, which is its state before the click.
                boolean is_sub = !cb_sub_list_author.isChecked();
                String editornews = !cb_sub_list_author.isChecked() ? TTApp.getApp().initEntity.getApp().getUrls().getRemovesub() : TTApp.getApp().initEntity.getApp().getUrls().getAddsub();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), editornews, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        LogUtils.logE(TAG, "change_sub s = " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            // Only code 200 re-syncs the checkboxes and posts REFRESH_ITEM. Other
                            // codes leave the toggled box unconfirmed.
                            if (code == 200) {
                                ToastUtils.getInstance().makeToast((is_sub ? "取消" : "添加") + "订阅成功");
                                set_cb_sub_checked(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after any successful response, whatever its code, so the listed
                        // screens refresh their subscription data.
                        TTApp.getApp().refresh_my_sub(SubListActivity.class, NewsDetailActivity.class, MySubscribeActivity.class, SubscribeActivity.class);

                    }

                    @Override
                    public void failed() {
                        ProgressBarUtils.dismiss();
                        cb_sub_list_author.setChecked(is_sub);
                    }
                }, "editorid", SecurityUtil.encryptByteDES(authorId),
                        "userid", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()),
                        "registrationId", JPushUtils.getInstance().getRegistrationId());
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * The already-toggled push box picks addpush or removepush. A success re-reads both statuses
     * without posting an event. A failure leaves the box in its toggled state.
     */
    private void changePush() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl requestUrl) {
                String url = cb_push.isChecked() ?
                        TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_addpush() :
                        TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_removepush();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        if (JsonParserUtils.isSuccess(s)) {
                            set_cb_sub_checked(false);
                        }
                    }

                    @Override
                    public void failed() {

                    }
                }, "userid", NetworkUtils.getInstance().getUserId(),
                        "editorid", SecurityUtil.encryptByteDES(authorId),
                        "registrationId", JPushUtils.getInstance().getRegistrationId());
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * After the app-wide subscription refresh finishes, re-syncs the checkboxes and closes the
     * progress bar that changeSubType opened, 300 ms later.
     */
    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case REFRESH_MY_SUB_SUCCESS: {
                set_cb_sub_checked(false);
                cb_sub_list_author.postDelayed(() -> {
                    ProgressBarUtils.dismiss();
                }, 300);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_push:
                changePush();
                break;
            case R.id.cb_sub_list_author:
                changeSubType();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Posts PLAY to VideoDetailActivity before teardown.
        EventPost.post(EventType.PLAY, VideoDetailActivity.class);
        super.onDestroy();
    }

    /**
     * Sends exactly the string extras that onCreate's first branch reads. A null authorId with no
     * "data" or "editor_id" extra makes the screen show a toast and finish.
     */
    public static void toSubListActivity(Context context,
                                         String authorId,
                                         String authorName,
                                         String authorHeadImage,
                                         String authorAuthentication,
                                         String autohrDescription) {
        Intent intent = new Intent(context, SubListActivity.class);
        intent.putExtra("authorId", authorId);
        intent.putExtra("authorName", authorName);
        intent.putExtra("authorHeadImage", authorHeadImage);
        intent.putExtra("authorAuthentication", authorAuthentication);
        intent.putExtra("autohrDescription", autohrDescription);
        context.startActivity(intent);
    }
}
