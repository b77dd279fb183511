/*
 * Shows a paged list of either the user's own comments or replies to the user, chosen by tag
 * (MY_COMMENT or REPLY_ME) and restored from the arguments in onCreateView. After the view is
 * built, a 300 ms delayed call starts initData, and initDataSuccess replaces the adapter contents
 * with the first page. Scrolling to the end calls loadMore, and loadMoreSuccess appends the next
 * page; page and is_loading are shared between these steps. Tapping an entry opens a bottom popup
 * for deleting, replying or reporting. onPopupWindowDismiss nulls both the popup and the comment
 * dialog so the next tap rebuilds them.
 */
package com.velvoto.titan.fragment.mynews;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MyCommentRecordActivity;
import com.velvoto.titan.activity.ReportActivity;
import com.velvoto.titan.adapter.MyCommentRecordFragmentAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.Utility;
import com.velvoto.titan.view.CommentDialogFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的评论记录页的fragment（包含“我的评论、回复我”）
 */
public class MyCommentRecordFragment extends EventFragment {
    public MyCommentRecordActivity activity;
    public boolean isNight;
    private View root_view;
    SwipeRefreshLayout layout_swipe_refresh;
    private ListView list_view;
    private View footer_view;
    private ProgressBar pb_loading;
    private TextView tv_loading;
    private TextView tv_no_mark;

    public static final int MY_COMMENT = 0; //我的评论
    public static final int REPLY_ME = 1;   //回复我
    /**
     * Selects the list type, URL, request keys, parser and popup actions; the value from the
     * arguments wins over the one set by the constructor.
     */
    public int tag;

    PopupWindow pwRemoveComment;    //删除评论的popupwindow
    private CommentDialogFragment _CommentDialogFragment;   //发表评论的dialogragment
    /**
     * Page index sent as "pagenum"; the first page is 0 for my comments and 1 for replies.
     */
    private int page = 0;
    /**
     * Set while a load-more request is in flight so loadMore ignores repeated scroll-idle events.
     */
    private boolean is_loading = false;
    MyCommentRecordFragmentAdapter adapter;

    /**
     * Defaults to the own-comments list but puts no arguments, while onCreateView reads the tag
     * only from the arguments.
     */
    public MyCommentRecordFragment() {
        tag = MY_COMMENT;
    }

    /**
     * The tag is kept in the arguments too, so a fragment the system creates anew (rotation, process
     * restore) through the no-arg constructor gets it back in onCreateView.
     */
    public MyCommentRecordFragment(int tag) {
        this.tag = tag;
        Bundle args = new Bundle();
        args.putInt("tag", tag);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tag = getArguments().getInt("tag");
        LogUtils.logE(TAG, "onCreateView tag = " + tag);

        isNight = TTApp.getApp().getIsNight();
        activity = (MyCommentRecordActivity) getActivity();
        root_view = inflater.inflate(R.layout.activity_mark_list, null);
        footer_view = inflater.inflate(R.layout.footer_view, null);
        initView();
        initListener();

        // Picks the first page number, using the same rule the refresh listener uses.
        if (tag == MY_COMMENT) {
            page = 0;
        } else {
            page = 1;
        }
        initAdapterView();

        list_view.setBackgroundColor(getResources().getColor(isNight ? R.color.night_color_bg : R.color.white));

        Utility.setIsNight(footer_view, isNight, R.color.white, R.color.black, 0,
                R.color.white, R.color.black);

        root_view.setBackgroundColor(getResources().getColor(isNight ? R.color.night_color_bg : R.color.white));
        return root_view;
    }

    private void initView() {
        LogUtils.logE(TAG, "initView");

        layout_swipe_refresh = root_view.findViewById(R.id.layout_swipe_refresh);
        list_view = root_view.findViewById(R.id.list_view);

        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        tv_no_mark = root_view.findViewById(R.id.tv_no_mark);
    }

    protected void initListener() {
        LogUtils.logE(TAG, "initListener");


        //点击评论后弹出删除pop
        list_view.setOnItemClickListener((parent, view, position, id) -> {
            // The footer is also a list row, so clicks on it are skipped; only own-comment entries
            // open the popup.
            if (view != footer_view && tag == MY_COMMENT) {
                showRemoveCommentPopupWindow(list_view, position);
            }
        });

        //条目滑动监听
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            //最后一项是否可见
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loading more only when scrolling comes to rest avoids firing a request on every
                // onScroll callback.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (mLastItemVisible) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View firstVisibleItemView = list_view.getChildAt(firstVisibleItem);
                // totalItemCount includes the footer; e.g. 11 rows plus footer gives 12, and
                // firstVisibleItem 5 with 6 visible gives 11 >= 11, so the end counts as visible.
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
                // Pull-to-refresh is enabled only at the top of the list, so the swipe gesture
                // does not compete with scrolling up.
                layout_swipe_refresh.setEnabled(firstVisibleItem == 0 && (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0));
            }
        });

        //刷新
        layout_swipe_refresh.setOnRefreshListener(() -> {
            // Refresh resets to the first page, and initData then replaces the whole list.
            page = tag == MY_COMMENT ? 0 : 1;
            initData();
        });
    }

    protected void initAdapterView() {
        //设置底部布局
        list_view.addFooterView(footer_view);

        adapter = new MyCommentRecordFragmentAdapter(activity, tag, this);
        list_view.setAdapter(adapter);

        //延时显示进度条并初始化数据
        new Handler().postDelayed(() -> {
            // Shows the refresh spinner before the first request; initDataSuccess or onError turns
            // it off.
            layout_swipe_refresh.setRefreshing(true);
            initData();
        }, 300);
    }

    /**
     * 弹出删除评论popupWindow
     */
    public void showRemoveCommentPopupWindow(View anchorView, final int position) {
        // 一个自定义的布局，作为显示的内容
        if (pwRemoveComment == null) {
            // The popup is built only when the field is null and is then reused; its buttons are
            // reconfigured on every call because the tag and position can differ.
            View contentView = activity.getLayoutInflater().inflate(R.layout.popup_window_remove_comment, null);

            // "No" only dismisses; the dismiss listener then restores the screen and clears the
            // references.
            contentView.findViewById(R.id.tv_no).setOnClickListener(v -> pwRemoveComment.dismiss());
            // 创建PopupWindow对象
            pwRemoveComment = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置动画
            pwRemoveComment.setAnimationStyle(R.style.PopupWindowAnim);
            // 设置背景
            pwRemoveComment.setBackgroundDrawable(new BitmapDrawable());
            // A background drawable together with outside-touchable lets a touch outside the popup
            // dismiss it.
            pwRemoveComment.setOutsideTouchable(true);
            pwRemoveComment.setOnDismissListener(this::onPopupWindowDismiss);
        }

        if (tag == MY_COMMENT) { //我的评论
            ((TextView) pwRemoveComment.getContentView().findViewById(R.id.tv_yes)).setText("删除");
            pwRemoveComment.getContentView().findViewById(R.id.tv_yes).setBackgroundResource(R.drawable.popup_window_comment_yes_shape);
            pwRemoveComment.getContentView().findViewById(R.id.tv_report).setVisibility(View.GONE);
            pwRemoveComment.getContentView().findViewById(R.id.tv_yes).setOnClickListener(v -> {
                // getInitEntity makes sure the server URL config is loaded before initEntity is
                // read inside the callback.
                TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                    @Override
                    public void success(RequestUrl object) {
                        //删除我的评论的接口
                        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getRemovecomment(), new RequestUrlCallback<String>() {
                            @Override
                            public void success(String object) {
                                try {
                                    JSONObject obj = new JSONObject(object);
                                    // Code 200 removes the row at the position captured when the
                                    // popup opened; the popup is dismissed whether deletion
                                    // succeeded or not.
                                    if (obj.optInt("code") == 200) {
                                        ToastUtils.getInstance().makeToast("删除成功");
                                        adapter.removeItem(position);
                                    } else {
                                        ToastUtils.getInstance().makeToast("删除失败");
                                    }
                                    if (pwRemoveComment != null) {
                                        pwRemoveComment.dismiss();
                                        activity.startIvScreenAnim(false);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failed() {
                                // A network failure only stops the refresh spinner, and the popup
                                // stays open.
                                layout_swipe_refresh.setRefreshing(false);
                            }
                        }, "id", SecurityUtil.encryptByteDES(adapter.getItem(position).id + ""));
                    }

                    @Override
                    public void failed() {

                    }
                });
            });
        } else {    //回复我

            ((TextView) pwRemoveComment.getContentView().findViewById(R.id.tv_yes)).setText("回复");
            pwRemoveComment.getContentView().findViewById(R.id.tv_yes).setOnClickListener(v -> {
                // The popup is closed before the reply dialog opens; its dismiss listener clears
                // both references first.
                pwRemoveComment.dismiss();
                showSendCommentPopupWindow(anchorView, position);
            });
            // The report screen gets the entry's comment_id with tip_type 0.
            pwRemoveComment.getContentView().findViewById(R.id.tv_report).setOnClickListener(v -> activity.startActivity(ReportActivity.class,
                    "id", adapter.getItem(position).comment_id, "tip_type", 0));
        }

        // Always shown at the bottom of the list, whatever anchorView is; startIvScreenAnim(true)
        // is reversed by onPopupWindowDismiss.
        pwRemoveComment.showAtLocation(list_view, Gravity.BOTTOM, 0, 0);
        activity.startIvScreenAnim(true);
    }

    /**
     * 弹出回复pop
     */
    private void showSendCommentPopupWindow(View anchorView,
                                            final int position) {
        String recipted_user_id = null;
        String nick_name = null;
        // With position -1 the recipient id and nickname stay null.
        if (position != -1) {
            recipted_user_id = adapter.getItem(position).user_id + "";
            nick_name = adapter.getItem(position).nick_name;
        }
        // The listener captures this call's position, so the dialog must be recreated for each
        // entry; clearing the field in onPopupWindowDismiss ensures that.
        if (_CommentDialogFragment == null) {
            _CommentDialogFragment = new CommentDialogFragment(new CommentDialogFragment.CommentDialogListener() {
                @Override
                public void onSuccess(String msg) {
                    try {
                        sendCommentSuccess(new JSONObject(msg), position);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDismiss() {
                    onPopupWindowDismiss();
                }
            });
        }
        //避免重复显示dialogfragment
        if (!_CommentDialogFragment.isAdded()) {
            _CommentDialogFragment.show(activity, adapter.getItem(position).newsId, recipted_user_id, nick_name, adapter.getItem(position).comment_id + "");
        }

        activity.startIvScreenAnim(true);
    }

    private void sendCommentSuccess(JSONObject obj, int position) {
        LogUtils.logE(TAG, "sendCommentSuccess s = " + obj.toString());
        // Reply responses report status under "returncode", unlike the delete response, which uses
        // "code".
        if (obj.optInt("returncode") != 200) {
            ToastUtils.getInstance().makeToast("errMsg", true);
        } else {
            // A successful reply logs the news action with the uid, or an empty string when logged
            // out, and counts toward the comment task.
            NetworkUtils.getInstance().upLoadNewsLog(adapter.getItem(position).news_id + "", SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 2, 1, context);
            ToastUtils.getInstance().makeToast("评论成功", true);
            LevelUtils.commentTask(adapter.getItem(position).news_id + "");
        }
        // The dialog is closed and the keyboard hidden on both outcomes.
        if (_CommentDialogFragment != null) {
            _CommentDialogFragment.dismiss();
        }
        HideSoftInputUtils.hideSoftInput(activity);
    }

    /**
     * popupwindow关闭监听
     */
    private void onPopupWindowDismiss() {
        //当弹出窗关闭时恢复屏幕样式
        activity.startIvScreenAnim(false);
        // Dropping both references makes the next tap build fresh windows bound to the new
        // position.
        pwRemoveComment = null;
        _CommentDialogFragment = null;
    }

    //根据类型获取url
    private String getUrl() {
        // REPLY_ME uses the p_comment_list URL; every other tag uses usercomment.
        return tag == REPLY_ME ? TTApp.getApp().initEntity.getApp().getUrls().getP_comment_list() :
                TTApp.getApp().initEntity.getApp().getUrls().getUsercomment();
    }

    //初始化数据
    public void initData() {
        LogUtils.logE(TAG, "initData");

        // The footer stays hidden during a first-page load and is shown again in initDataSuccess.
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");
        String url = getUrl();

        HashMap<String, String> map = new HashMap<>();
        // Own comments send the DES-encrypted uid under "userid", while replies send the plain uid
        // under "userId"; loadMore sends the same pairs.
        if (tag == MY_COMMENT) {
            map.put("userid", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()));
            LogUtils.logE(TAG, "userid = " + SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()));
        } else {
            map.put("userId", SPUtils.getInstance().getUid());
        }
        map.put("pagenum", page + "");

        // Unlike loadMore, this reads initEntity directly without first calling getInitEntity.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, map, new RequestUrlCallback<String>() {
            @Override
            public void success(String object) {
                initDataSuccess(object);
            }

            @Override
            public void failed() {
                onError();
            }
        });
    }

    /**
     * 加载更多
     */
    protected void loadMore() {
        LogUtils.logE(TAG, "loadMore");
        // Checked before the config callback, while the flag is set only inside it.
        if (is_loading) {
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl object) {
                is_loading = true;
                // The page is advanced before the request so pagenum names the next page; failure
                // rolls it back so the same page is asked for again.
                page++;
                String url = getUrl();

                // The trailing arguments are alternating key/value pairs forming the request body.
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String object) {
                        loadMoreSuccess(object);
                    }

                    @Override
                    public void failed() {
                        page--;
                        is_loading = false;
                        onError();
                    }
                }, tag == MY_COMMENT ? "userid" : "userId", tag == MY_COMMENT ? SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid())
                        : SPUtils.getInstance().getUid(), "pagenum", page + "");
            }

            @Override
            public void failed() {

            }
        });
    }

    protected void initDataSuccess(String object) {
        tv_no_mark.setVisibility(View.GONE);
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.VISIBLE);

        List<TTNews> datas;
        if (tag == REPLY_ME) {
            datas = JsonParserUtils.getReplyMeDatas(object);
        } else {
            datas = JsonParserUtils.getMyCommentRecordActivityDatas(object);
        }
        // resetDataList replaces the rows; a page of fewer than 10, e.g. 7, is taken as the last,
        // so the spinner hides and the footer reads "已显示全部".
        if (datas != null && datas.size() > 0) {//获取数据
            // 设置adapter数据
            adapter.resetDataList(datas);
            if (datas.size() < 10) {
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText("已显示全部");
                is_loading = false;
            }
        } else {
            // On an empty first page, replies show the empty-state text and blank the footer,
            // while own comments only mark the footer as complete.
            pb_loading.setVisibility(View.GONE);
            is_loading = false;
            if (tag == REPLY_ME) {
                tv_no_mark.setVisibility(View.VISIBLE);
                tv_no_mark.setText("他人还没有发现你，快去和他人互动吧~");
                tv_loading.setText("");
            } else {
                tv_loading.setText("已显示全部");
            }
        }
        ProgressBarUtils.dismiss(activity);
    }

    protected void loadMoreSuccess(String object) {
        is_loading = false;
        LogUtils.logE(TAG, "loadMoreSuccess s = " + object);
        layout_swipe_refresh.setRefreshing(false);

        List<TTNews> datas;
        if (tag == REPLY_ME) {
            datas = JsonParserUtils.getReplyMeDatas(object);
        } else {
            datas = JsonParserUtils.getMyCommentRecordActivityDatas(object);
        }
        // Rows are appended; an empty page marks the end but leaves page at the value just
        // requested.
        if (datas != null && datas.size() > 0) {
            adapter.appendDataList(datas);
        } else {
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
        }
        ProgressBarUtils.dismiss(activity);
    }

    protected void onError() {
        LogUtils.logE(TAG, "error");
        // Runs for both first-page and load-more failures, stopping any progress dialog and the
        // refresh spinner.
        ProgressBarUtils.dismiss();
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        // A popup still showing is dismissed before the fragment goes away.
        if (pwRemoveComment != null && pwRemoveComment.isShowing()) {
            pwRemoveComment.dismiss();
        }

        super.onDestroy();
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        LogUtils.logE(TAG, "type = " + eventMessage.getType());
        switch (eventMessage.getType()) {
            // Lets other components close the delete popup through the event bus.
            case DISMISS_REMOVE_POPUP:
                if (pwRemoveComment != null) {
                    pwRemoveComment.dismiss();
                }
                break;
        }
    }
}
