/*
 * Shows and manages the comment list for one document, whose id and title arrive through a
 * NOTIFY_INIT event. A refresh resets to page 0 and runs initHotComment, which loads the app's
 * init entity, checks whether the document accepts comments, fetches the hot comments, then calls
 * initComment for the first page of regular comments; initCommentSuccess merges the result into
 * the adapter. Stopping a scroll near the bottom calls loadMore for the next page, and is_loading
 * keeps refreshes and page loads from overlapping. Tapping a row opens a popup for reply, report
 * or removal, and the bottom bar opens a CommentDialogFragment to post a comment. A successful
 * post or removal reloads the list and posts REFRESH to the detail screens, while iv_screen is
 * animated in and out as an overlay whenever a popup or the dialog is open.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.CommentListAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.NewComment;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.constants.Constants;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.CommentDialogFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentListActivity extends BaseNonPercentActivity implements View.OnClickListener {

    private ImageView iv_top_right, iv_screen, iv_no_comment;
    private TextView tv_top_right, tv_top_logo;
    private LinearLayout layout_top_left, layout_bottom_comment;
    private EditText editText;
    private final boolean CommentAble = true;
    String news_title = "";
    private TextView tv_send, tv_cancel;
    /**
     * Created on each row tap; dismissed by the DISMISS_REMOVE_POPUP event, by the popup's reply
     * callback and in onDestroy.
     */
    PopupWindow pwRemoveComment;//删除评论
    /**
     * Created on the first call to showSendCommentPopupWindow and reused afterwards, so its
     * listener is the one built on that first call.
     */
    private CommentDialogFragment _CommentDialogFragment;

    private ListView list_view;
    private View footer_view;
    private ProgressBar pb_loading;
    private TextView tv_loading;
    private SwipeRefreshLayout layout_swipe_refresh;
    /**
     * Zero-based page index. Page 0 replaces the list and puts hot comments first; loadMore
     * increments it before asking for the next page.
     */
    private int page = 0;
    /**
     * Stays 0 until a NOTIFY_INIT event sets it; every request URL and log value is built from it.
     */
    int docId;
    CommentListAdapter adapter;//评论的适配器
    /**
     * Replaced only when a hot-comment reply has type "success", so a failed or rejected refresh
     * keeps the previous list and count.
     */
    private List<NewComment> hotCommentDatas;
    private int hotCommentCount = 0;
    /**
     * True from the start of a refresh or page load until its reply is handled; loadMore returns
     * early while it is set.
     */
    private boolean is_loading = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Inflated before init(), which looks up pb_loading and tv_loading inside it, and before
        // initAdapterView(), which adds it to the list.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, null);
        // A failure here is only printed, and setup goes on; init(), setListener() and
        // initAdapterView() all use the view fields afterwards.
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        setListener();
        initAdapterView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void init() {
        iv_screen.setVisibility(View.GONE);
        iv_no_comment.setVisibility(View.GONE);
        // 5 dp converted to pixels, used as equal padding on all four sides of the top-right icon.
        int paddingValue = DensityUtils.dip2px(5.0F);
        iv_top_right.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
        pb_loading = footer_view.findViewById(R.id.pb_loading);
        tv_loading = footer_view.findViewById(R.id.tv_loading);
        tv_top_logo.setText("评论");
    }

    private void setListener() {
        layout_top_left.setOnClickListener(this);
        layout_bottom_comment.setOnClickListener(this);
        iv_no_comment.setOnClickListener(this);
        // On ACTION_DOWN this drops input focus, closes the comment dialog and hides the keyboard.
        // Returning false leaves the event unconsumed, so the list still scrolls and still reports
        // item clicks.
        list_view.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (editText != null) {
                    editText.clearFocus();
                }
                if (_CommentDialogFragment != null) {
                    _CommentDialogFragment.dismiss();
                }
                HideSoftInputUtils.hideSoftInput(this);
            }
            return false;
        });
        list_view.setOnItemClickListener((adapterView, view, position, l) -> {
            // The footer is also a list row; skipping it keeps adapter.getItem from being asked
            // for a position past the comment data.
            if (view != footer_view) {
                // Replying, reporting and removing all need a signed-in user, so a guest is sent
                // to the sign-in screen instead.
                if (!SPUtils.getInstance().isLogin()) {
                    startActivity(RegisterOrLoginActivity.class);
                    return;
                }
                // The popup receives the comment author's id and the comment id, and reports back
                // through the listener; the last lambda runs when it is dismissed and hides the
                // overlay again.
                pwRemoveComment = PopupWindowUtils.showRemoveCommentPopupWindow(this, adapter.getItem(position).getUserid(), adapter.getItem(position).getId(), new PopupWindowUtils.OnShowPopupListener() {
                    @Override
                    public void showSendCommentPopup() {
                        LogModel.getInstance().putLogToDb(CommentListActivity.this, LogIdEnum.COMMENTLIST_COMMENTREPLY,
                                LogValueFactory.createCommentlistReplyValue(docId + "", news_title, adapter.getItem(position).getId() + ""));
                        pwRemoveComment.dismiss();
                        showSendCommentPopupWindow(view, position);
                    }

                    @Override
                    public void onReportClick() {
                        LogModel.getInstance().putLogToDb(CommentListActivity.this, LogIdEnum.COMMENTLIST_COMMENTREPORT,
                                LogValueFactory.createCommentlistReportValue(docId + "", news_title, adapter.getItem(position).getId() + ""));
                    }

                    @Override
                    public void onSuccess() {
                        // After a removal the list is reloaded from page 0, hot comments first,
                        // and the three detail screens are told to refresh too.
                        page = 0;
                        initHotComment();
                        EventPost.post(EventType.REFRESH, NewsDetailActivity.class, VideoDetailActivity.class, NewsFlashActivity.class);
                    }

                    @Override
                    public void onShowPopup() {
                        startIvScreenAnim(true);
                    }
                }, () -> onPopupWindowDismiss());
            }
        });
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Computed in onScroll and read in onScrollStateChanged, so the next page is requested
            // only once scrolling stops near the end.
            boolean mLastItemVisible = false;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int state) {
                if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (mLastItemVisible) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View firstChildView = list_view.getChildAt(firstVisibleItem);
                // totalItemCount includes the footer row. Example: 20 comments plus the footer
                // give 21; with the first visible row at 12 and 8 rows visible, 12 + 8 = 20 >= 21
                // - 1, so the end counts as reached.
                mLastItemVisible = (totalItemCount > 0) && ((firstVisibleItem + visibleItemCount) >= (totalItemCount - 1));
                // Pull-to-refresh is enabled only when adapter row 0 is first and the child looked
                // up is absent or sits flush with the top, so an upward swipe in the middle of the
                // list scrolls instead of refreshing.
                layout_swipe_refresh.setEnabled(firstVisibleItem == 0 && (firstChildView == null || firstChildView.getTop() == 0));
            }
        });
        // A pull restarts the whole load from page 0 through initData.
        layout_swipe_refresh.setOnRefreshListener(() -> initData());
    }

    private void initAdapterView() {
        // The footer is added before setAdapter, the order that older platform versions of
        // ListView require for footers.
        list_view.addFooterView(footer_view);
        adapter = new CommentListAdapter(this, docId, news_title);
        list_view.setAdapter(adapter);
    }

    /**
     * Sets is_loading first so a scroll stop during the refresh cannot start a page load. The
     * footer stays hidden and reset to its loading text until initCommentSuccess shows it.
     */
    private void initData() {
        is_loading = true;
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");
        page = 0;
        initHotComment();
    }

    /**
     * Requests chain in order: init entity, then the comment-permission check and the hot comments
     * side by side, then the first regular page once the hot reply arrives. If the init entity
     * fails, only the permission check runs.
     */
    final void initHotComment() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                CheckNewsCommentAble();//判断该新闻是否可以进行评论
                // Example: with docId 42 and a signed-in uid of 7 the path is the hot-comment
                // prefix followed by "42/7"; a guest gets the prefix followed by "42/".
                String url = TTApp.getApp().initEntity.getApp().getUrls().getComment_hot() + docId + "/";
                if (SPUtils.getInstance().isLogin()) {
                    url += SPUtils.getInstance().getUid();
                }
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String type = jsonObject.optString("type");
                            // A reply whose type is not "success" leaves the previous hot list and
                            // count in place, but regular comments are still loaded.
                            if ("success".equals(type)) {
                                JSONObject content = jsonObject.optJSONObject("content");
                                hotCommentDatas = JsonParserUtils.getNewsCommentDatas(content);
                                hotCommentCount = hotCommentDatas.size();
                                adapter.setHotCommentCount(hotCommentCount);
                            }
                            initComment(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void failed() {
                        // A failed hot request still loads the regular comments, which are then
                        // shown with the previous hot list, if any.
                        CheckNewsCommentAble();//判断该新闻是否可以进行评论
                        initComment(false);
                    }
                });
            }

            @Override
            public void failed() {
                CheckNewsCommentAble();//判断该新闻是否可以进行评论
            }
        });
    }

    /**
     * 判断新闻是否可以评论
     */
    public void CheckNewsCommentAble() {
        // Posts the document id as the "docid" parameter. The answer is stored in the static
        // Constants fields that onClick reads; a failed request or a non-success reply leaves
        // their previous values.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCommpent_able();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String type = jsonObject.optString("type");
                    if ("success".equals(type)) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        if (content != null) {
                            int commpent_able = content.optInt("commpent_able");
                            Constants.CANT_COMMEN_INFO = content.optString("msg");
                            // optInt returns 0 when the key is missing, so a content object
                            // without "commpent_able" also turns commenting off.
                            Constants.CAN_COMMENT = commpent_able != 0;//若为0，则不能评论
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {

            }
        }, "docid", docId + "");
    }

    /**
     * The page number goes up before the request, so initComment asks for the next page.
     */
    private void loadMore() {
        if (is_loading) {
            return;
        }
        is_loading = true;
        page++;
        initComment(true);
    }

    private void initComment(boolean isLoadMore) {
        // Example: docId 42 on page 2 for signed-in uid 7 gives the comment prefix followed by
        // "42/2/7".
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCommenturl() + docId + "/" + page + "/";
        if (SPUtils.getInstance().isLogin()) {
            url += SPUtils.getInstance().getUid();
        }
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String json) {
                initCommentSuccess(isLoadMore, json);
            }

            @Override
            public void failed() {
                // Clearing is_loading on failure lets the next scroll stop try again; the refresh
                // spinner is stopped too.
                ToastUtils.getInstance().makeToast("网络异常", true);
                layout_swipe_refresh.setRefreshing(false);
                is_loading = false;
            }
        });
    }

    private void initCommentSuccess(boolean isLoadMore, String json) {
        LogUtils.logE(TAG, "initCommentSuccess s = " + json);
        // Done before parsing so that any reply, even one that fails to parse, ends the loading
        // state and the spinner.
        is_loading = false;
        footer_view.setVisibility(View.VISIBLE);
        layout_swipe_refresh.setRefreshing(false);
        List<NewComment> commentDatas = null;
        try {
            // A reply without "content", such as an error reply, throws here, and the catch below
            // ends the load.
            JSONObject content = new JSONObject(json).getJSONObject("content");
            // The count drives the top-right badge; with a count of 0 the badge is left as it was.
            final int commentCount = content.optInt("count");
            if (commentCount > 0) {
                tv_top_right.setText(commentCount + "");
                tv_top_right.setTextColor(getResources().getColor(R.color.white));
                tv_top_right.setVisibility(View.VISIBLE);
                iv_top_right.setVisibility(View.VISIBLE);
                iv_top_right.setImageResource(R.mipmap.commentlist_white);
            }
            commentDatas = JsonParserUtils.getNewsCommentDatas(content);

        } catch (JSONException e) {
            e.printStackTrace();
            // After a parse failure commentDatas stays null, so the empty branch below runs as
            // well and clears the list again.
            adapter.resetDataList(null);
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
            is_loading = false;
        }
        if (commentDatas != null && commentDatas.size() > 0) {
            for (int i = 0; i < commentDatas.size(); i++) {
                // Negative like counts from the server are shown as 0.
                if (commentDatas.get(i).getLikenum() < 0) {
                    commentDatas.get(i).setLikenum(0);
                }
            }
            // A page of fewer than 10 comments is treated as the last one. Example: 7 comments end
            // paging; exactly 10 allow another request, which may come back empty and end it
            // there.
            if (commentDatas.size() < 10) {
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText("已显示全部");
                is_loading = false;
            }
            // Page 0 replaces the whole list; any later page is appended after what is already
            // shown.
            if (page == 0) {
                if (hotCommentDatas != null && hotCommentDatas.size() > 0) {
                    // On the first page the hot comments come first and the regular ones follow.
                    // They go into the page's own list, so hotCommentDatas stays the hot list alone
                    // when a refresh keeps it (its request failed or was not a success).
                    commentDatas.addAll(0, hotCommentDatas);
                    adapter.resetDataList(commentDatas);
                } else {
                    adapter.resetDataList(commentDatas);
                }
            } else {
                adapter.appendDataList(commentDatas);
            }
            adapter.notifyDataSetChanged();
        } else {
            // An empty page during load-more keeps the comments already shown, and clears the list
            // only when the adapter holds at most one row.
            if (isLoadMore) {
                if (adapter.getCount() <= 1) {
                    adapter.resetDataList(null);
                }
            } else {
                adapter.resetDataList(null);
            }
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
            is_loading = false;
        }
        // The empty-state image and the list swap visibility, so exactly one of them is shown
        // after every reply.
        iv_no_comment.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        list_view.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Set when a post succeeds, read in onDismiss to decide whether a cancel is logged, then reset
     * for the next dialog.
     */
    boolean commentSended = false;

    /**
     * A position of -1 means a new top-level comment from the bottom bar or the empty-state image;
     * any other value is the row being replied to.
     */
    final void showSendCommentPopupWindow(View view, final int position) {
        String replyUserId = null, replyUserName = null;
        if (position != -1) {
            replyUserId = String.valueOf(adapter.getItem(position).getUserid());
            replyUserName = adapter.getItem(position).getUsername();
        }
        if (_CommentDialogFragment == null) {
            _CommentDialogFragment = new CommentDialogFragment(new CommentDialogFragment.CommentDialogListener() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.optInt("code");
                        // Only code 200 counts as success; any other code shows the server's
                        // errMsg and still closes the dialog.
                        if (code == 200) {
                            commentSended = true;
                            if (position == -1) {
                                LogModel.getInstance().putLogToDb(context, LogIdEnum.COMMENTLIST_INPUTCOMMENTSEND,
                                        LogValueFactory.createCommentlistInputcommentsendValue(docId + "", news_title));
                            } else {
                                LogModel.getInstance().putLogToDb(context, LogIdEnum.COMMENTLIST_REPLYSEND,
                                        LogValueFactory.createCommentlistReplysendValue(docId + "", news_title));
                            }
                            NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(docId), SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 2, 1, context);
                            ToastUtils.getInstance().makeToast("评论成功", true);
                            LevelUtils.commentTask(String.valueOf(docId));
                            // The reload starts a second after the success and resets to page 0,
                            // then also tells the detail screens to refresh.
                            new Handler().postDelayed(() -> {
                                page = 0;
                                initHotComment();
                                EventPost.post(EventType.REFRESH, NewsDetailActivity.class, VideoDetailActivity.class, NewsFlashActivity.class);
                            }, 1000L);
                        } else {
                            ToastUtils.getInstance().makeToast(jsonObject.optString("errMsg"), true);
                        }
                        if (_CommentDialogFragment != null) {
                            _CommentDialogFragment.dismiss();
                        }
                        HideSoftInputUtils.hideSoftInput(CommentListActivity.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDismiss() {
                    // A cancel is logged only if the dialog closes without a successful post,
                    // split by new comment or reply.
                    if (!commentSended) {
                        if (position == -1) {
                            LogModel.getInstance().putLogToDb(context, LogIdEnum.COMMENTLIST_INPUTCOMMENTCANCEL,
                                    LogValueFactory.createCommentlistInputcommentcancelValue(docId + "", news_title));
                        } else {
                            LogModel.getInstance().putLogToDb(context, LogIdEnum.COMMENTLIST_REPLYCANCEL,
                                    LogValueFactory.createCommentlistReplycancelValue(docId + "", news_title));
                        }
                    }
                    commentSended = false;
                    onPopupWindowDismiss();
                }
            });
        }
        startIvScreenAnim(true);
        // The isAdded check keeps a second tap from showing the dialog while it is already on
        // screen.
        if (!_CommentDialogFragment.isAdded()) {
            if (position == -1) {
                _CommentDialogFragment.show(this, docId, replyUserId, replyUserName);
            } else {
                _CommentDialogFragment.show(this, docId, replyUserId, replyUserName, adapter.getItem(position).getId() + "");
            }
        }
    }

    private void onPopupWindowDismiss() {
        // The keyboard is hidden after a 300 ms delay, while the overlay starts sliding out at
        // once.
        new Handler().postDelayed(() -> HideSoftInputUtils.hideSoftInput(CommentListActivity.this), 300L);
        startIvScreenAnim(false);
    }

    @Override
    public void startIvScreenAnim(boolean ifShow) {
        // On show the overlay becomes visible before its open animation; on hide it turns GONE
        // only when the close animation ends, so the slide-out stays visible.
        Animation a = AnimationUtils.loadAnimation(this, ifShow ? R.anim.slide_menu_open : R.anim.slide_menu_close);
        if (ifShow) {
            iv_screen.setVisibility(View.VISIBLE);
        } else {
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    iv_screen.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        iv_screen.startAnimation(a);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case NOTIFY_INIT:
                // The id is cast to int, so the event must carry an Integer under "id"; the title
                // must be a String.
                docId = (int) message.getData("id");
                news_title = (String) message.getData("title");
                // After 100 ms the refresh spinner is shown and a full load from page 0 starts.
                new Handler().postDelayed(() -> {
                    layout_swipe_refresh.setRefreshing(true);
                    initData();
                }, 100L);
                break;
            case DISMISS_REMOVE_POPUP:
                // Relies on a row tap having created the popup before this event arrives.
                pwRemoveComment.dismiss();
                break;
            case REFRESH:
                // A REFRESH from elsewhere reloads from page 0 without showing the refresh
                // spinner.
                page = 0;
                initHotComment();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A popup still on screen is closed before the activity ends so its window does not
        // outlive the activity.
        if (pwRemoveComment != null && pwRemoveComment.isShowing()) {
            pwRemoveComment.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_top_left:
                onBackPressed();
                break;
            case R.id.layout_bottom_comment:
            case R.id.iv_no_comment:
                // Commenting permission is checked first, and the server's message is shown when
                // it is off.
                if (!Constants.CAN_COMMENT) {
                    ToastUtils.getInstance().makeToast(Constants.CANT_COMMEN_INFO);
                    return;
                }
                // The input tap is logged before the login check, so guests who are sent to sign
                // in are counted too.
                LogModel.getInstance().putLogToDb(context, LogIdEnum.COMMENTLIST_COMMENTINPUT,
                        LogValueFactory.createCommentlistInputValue(docId + "", news_title));
                if (!SPUtils.getInstance().isLogin()) {
                    startActivity(RegisterOrLoginActivity.class);
                    return;
                }
                showSendCommentPopupWindow(view, -1);
                break;
            default:
                break;
        }
    }

}
