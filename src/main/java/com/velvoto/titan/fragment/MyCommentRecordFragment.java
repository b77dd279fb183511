/*
 * Shows a paged, pull-to-refresh list of either the user's own comments or the replies other users
 * made to them, chosen by the tag the fragment is created with. initData and loadMore post the
 * encrypted user id and a page number to a URL picked by getUrl, and the parsed rows either
 * replace or extend the adapter's list. A row click opens a popup to delete the comment, or for
 * replies opens the news or video detail. The popup and the comment dialog share one dismiss
 * handler that restores the host activity's dimmed screen. Both are then discarded, so each later
 * show builds them again.
 */
package com.velvoto.titan.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MyCommentRecordActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.ReportActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.adapter.MyCommentRecordFragmentAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.utils.Utility;
import com.velvoto.titan.view.CommentDialogFragment;
import com.fenvilor.mylibrary.base.event.EventFragment;
import com.fenvilor.mylibrary.base.event.EventMessage;
import com.fenvilor.mylibrary.network.CustomCommonCallback;
import com.fenvilor.mylibrary.utils.LogUtils;
import com.fenvilor.mylibrary.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * Needs a MyCommentRecordActivity host, because onCreateView casts getActivity() to it and later
 * code uses its startIvScreenAnim, lp and fragment manager.
 */
public class MyCommentRecordFragment extends EventFragment {

    /**
     * Tag values that pick the list kind: MY_COMMENT loads the user's own comments and REPLY_ME
     * loads replies addressed to the user.
     */
    public static final int MY_COMMENT = 0;
    public static final int REPLY_ME = 1;
    public boolean isNight;
    public int tag;
    /**
     * Zero-based page index sent as pagenum. A refresh or a successful delete resets it to 0,
     * loadMore raises it by one, and a failed loadMore lowers it again.
     */
    private int page = 0;
    private String sendCommentUrl = UrlManager.getSendCommentUrl();

    private View root_view;
    private SwipeRefreshLayout layout_swipe_refresh;
    private ListView list_view;
    private CommentDialogFragment _CommentDialogFragment;
    private MyCommentRecordFragmentAdapter adapter;
    private View footer_view;
    private ProgressBar pb_loading;
    private TextView tv_loading;
    private PopupWindow pwRemoveComment;
    public MyCommentRecordActivity activity;
    //弹出回复评论框的控件
    private EditText editText;
    private TextView tv_cancel;
    private TextView tv_send;
    /**
     * Set while a loadMore request is in flight, so that repeated idle-scroll events at the bottom
     * do not send the same page twice.
     */
    private boolean is_loading = false;

    /**
     * Defaults the tag to MY_COMMENT, but onCreateView replaces it with the value stored in the
     * arguments.
     */
    public MyCommentRecordFragment() {
        this.tag = MY_COMMENT;
    }

    /**
     * The tag is kept in the arguments too, so a fragment the system creates anew (rotation, process
     * restore) through the no-arg constructor gets it back in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public MyCommentRecordFragment(int tag) {
        this.tag = tag;
        Bundle args = new Bundle();
        args.putInt("tag", tag);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restores the tag from the arguments each time the view is built, so the value set by the
        // constructor only matters through the Bundle.
        tag = getArguments().getInt("tag");
        LogUtils.logE(TAG, "onCreateView tag = " + tag);
        isNight = TTApp.getApp().getIsNight();
        activity = (MyCommentRecordActivity) getActivity();
        root_view = inflater.inflate(R.layout.activity_mark_list, null);
        footer_view = inflater.inflate(R.layout.footer_view, null);
        // The order matters: initView finds the views that initListener wires up, and
        // initAdapterView then attaches the footer and adapter and starts the first page load.
        initView();
        initListener();
        initAdapterView();
        // The list, the footer and the root each get the night or day colours from the app-wide
        // night flag read above.
        list_view.setBackgroundColor(getResources().getColor(isNight ? R.color.night_color_bg : R.color.white));
        Utility.setIsNight(footer_view, isNight, R.color.white, R.color.black, 0, R.color.white, R.color.black);
        root_view.setBackgroundColor(getResources().getColor(isNight ? R.color.night_color_bg : R.color.white));
        return root_view;
    }

    private void initView() {
        LogUtils.logE(TAG, "initView");
        layout_swipe_refresh = (SwipeRefreshLayout) root_view.findViewById(R.id.layout_swipe_refresh);
        list_view = (ListView) root_view.findViewById(R.id.list_view);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        tv_loading.setTypeface(TTApp.tf_H);
    }

    protected void initListener() {
        LogUtils.logE(TAG, "initListener");
        list_view.setOnItemClickListener (new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks on the "load more" footer row are ignored because it has no adapter item
                // behind it.
                if (view != footer_view) {
                    if (tag == REPLY_ME) {
                        TTNews ttNews = (TTNews) adapter.getItem(position);
                        // For replies the news type decides the target: "2" opens the article
                        // detail, "5" opens the video detail with every author and stream field,
                        // and "3" or "4" do nothing.
                        if (ttNews.type.equals("2")) {
                            activity.startActivity(NewsDetailActivity.class, "detailurl", ttNews.detailurl);
                        } else if (ttNews.type.equals("3")) {
                        } else if (ttNews.type.equals("4")) {
                        } else if (ttNews.type.equals("5")) {
                            VideoDetailActivity.toVideoDetailActivity(activity, ttNews.news_id + "", ttNews.detailurl, ttNews.videourl, ttNews.superVideourl, ttNews.standardVideourl, ttNews.title, ttNews.summary, ttNews.thumbnail, ttNews.authorName, ttNews.authorHeadImage, ttNews.autohrDescription, ttNews.authorId, ttNews.authorSubscribe, ttNews.authorAuthentication);
                        }
                    } else if (tag == MY_COMMENT) {
                        showRemoveCommentPopupWindow(list_view, position);
                    }
                }
            }
        });
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {

            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // More rows are requested only when scrolling stops while the bottom is in view,
                // not during the fling.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && mLastItemVisible) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                View firstView = list_view.getChildAt(firstVisibleItem);
                // The bottom counts as visible when the last visible row reaches the row just
                // before the footer. For example, firstVisibleItem 5, visibleItemCount 6 and
                // totalItemCount 12 give 11 >= 11, which is true.
                mLastItemVisible = totalItemCount > 0
                        && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
                // Pull-to-refresh is enabled only when the list sits at its very top, so that a
                // downward drag in mid-list scrolls the list instead of starting a refresh.
                if (firstVisibleItem == 0
                        && (firstView == null || firstView.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
            }
        });
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh starts again from page 0, and initDataSuccess then replaces the whole
                // adapter list.
                page = 0;
                initData();
            }
        });

    }

    protected void initAdapterView() {
        // The footer is added before setAdapter, since older ListView versions accept footers only
        // before an adapter is set.
        list_view.addFooterView(footer_view);
        adapter = new MyCommentRecordFragmentAdapter(activity, tag, this);
        list_view.setAdapter(adapter);
        initData();
    }

    public void showRemoveCommentPopupWindow(View vv, final int position) {
        // The popup is built only when none exists. onPopupWindowDismiss clears the field, so a
        // new popup is normally inflated on every show.
        if (pwRemoveComment == null) {
            View view = activity.getLayoutInflater().inflate(R.layout.popup_window_remove_comment, null);
            view.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwRemoveComment.dismiss();
                }
            });
            pwRemoveComment = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pwRemoveComment.setAnimationStyle(R.style.PopupWindowAnim);
            // A background drawable is set so that setOutsideTouchable can close the popup on a
            // touch outside it.
            pwRemoveComment.setBackgroundDrawable(new BitmapDrawable());
            pwRemoveComment.setOutsideTouchable(true);
            pwRemoveComment.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    onPopupWindowDismiss();
                }
            });
        }
        // MY_COMMENT turns the confirm button into a delete action and hides the report button.
        // Any other tag turns it into reply and keeps report.
        if (tag == MY_COMMENT) {
            ((TextView) pwRemoveComment.getContentView().findViewById(R.id.tv_yes)).setText("删除");
            pwRemoveComment.getContentView().findViewById(R.id.tv_yes).setBackgroundResource(R.drawable.popup_window_comment_yes_shape);
            pwRemoveComment.getContentView().findViewById(R.id.tv_report).setVisibility(View.GONE);
            pwRemoveComment.getContentView().findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RequestParams p = new RequestParams(UrlManager.getRemoveCommentUrl());
                    try {
                        // The comment id is DES-encrypted with SecurityUtil and then URL-decoded
                        // as UTF-8, the same encoding the list requests use for userid.
                        p.addBodyParameter("id", URLDecoder.decode(SecurityUtil.encryptByteDES(((TTNews) adapter.getItem(position)).id + ""), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    NetworkUtils.getInstance().post(p, new CustomCommonCallback() {
                        @Override
                        public void success(String result) {
                            try {
                                JSONObject obj = new JSONObject(result);
                                // A returncode of 1 means the delete succeeded. Any other code
                                // only shows the failure toast and leaves the popup open.
                                if (obj.optInt("returncode") == 1) {
                                    ToastUtils.makeToast("删除成功");
                                    page = 0;
                                    // Removes the row at the position captured when the popup
                                    // opened, so the adapter must not have changed since then.
                                    adapter.removeItem(position);
                                    pwRemoveComment.dismiss();
                                    activity.startIvScreenAnim(false);
                                } else {
                                    ToastUtils.makeToast("删除失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error(Throwable ex, boolean isOnCallback) {
                            // On a failed or cancelled delete, only the refresh spinner is
                            // stopped, and the popup stays open.
                            layout_swipe_refresh.setRefreshing(false);
                        }

                        @Override
                        public void cancelled(Callback.CancelledException cex) {
                            layout_swipe_refresh.setRefreshing(false);
                        }

                        @Override
                        public void finished() {
                        }
                    });
                }
            });
        } else {
            ((TextView) pwRemoveComment.getContentView().findViewById(R.id.tv_yes)).setText("回复");
            pwRemoveComment.getContentView().findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the action popup before opening the reply dialog for the same row.
                    pwRemoveComment.dismiss();
                    showSendCommentPopupWindow(vv, position);
                }
            });
            pwRemoveComment.getContentView().findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.logE(TAG, "id = " + ((TTNews)adapter.getItem(position)).id);
                    // The report screen gets the comment id as an int, so Integer.parseInt throws
                    // NumberFormatException if that id is not numeric.
                    activity.startActivity(ReportActivity.class, "id", Integer.parseInt(((TTNews)adapter.getItem(position)).id));
                }
            });
        }
        pwRemoveComment.showAtLocation(list_view, Gravity.BOTTOM, 0, 0);
        activity.startIvScreenAnim(true);
    }

    private void showSendCommentPopupWindow(View v, int position) {
        // With position -1, the reply target user stays null. Otherwise the row's user id and name
        // are passed to the dialog.
        String to_user_id = null;
        String user_name = null;
        if (position != -1) {
            to_user_id = ((TTNews) adapter.getItem(position)).userid + "";
            user_name = ((TTNews) adapter.getItem(position)).username;
        }
        if (_CommentDialogFragment == null) {
            // The dialog is created lazily. Its dismiss callback shares onPopupWindowDismiss with
            // the popup, which also clears this field.
            _CommentDialogFragment = new CommentDialogFragment(new CommentDialogFragment.CommentDialogListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        sendCommentSuccess(new JSONObject(result));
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
        _CommentDialogFragment.show(activity, ((TTNews) adapter.getItem(position)).news_id, to_user_id, user_name);
        activity.startIvScreenAnim(true);
    }

    private void sendCommentSuccess(JSONObject obj) {
        LogUtils.logE(TAG, "sendCommentSuccess s = " + obj.toString());
        // A returncode of -1 shows a network error, 0 shows a failure and 1 shows success. Any
        // other code shows no toast, but the dialog is still dismissed and the keyboard hidden.
        int code = obj.optInt("returncode");
        switch (code) {
            case -1:
                ToastUtils.makeToast("网络异常", true);
                break;
            case 0:
                ToastUtils.makeToast("评论失败", true);
                break;
            case 1:
                ToastUtils.makeToast("评论成功", true);
                // After a successful comment, the level task is recorded and the fragment at index
                // 1 of the activity's fragment manager reloads its first page.
                LevelUtils.commentTask();
                ((MyCommentRecordFragment) activity.getSupportFragmentManager().getFragments().get(1)).initData();
                break;
        }
        if (_CommentDialogFragment != null)
            _CommentDialogFragment.dismiss();
        HideSoftInputUtils.hideSoftInput(activity);
    }

    private void onPopupWindowDismiss() {
        // Resets the activity's window alpha to fully opaque and reverses the screen animation
        // that started when the popup or dialog opened.
        activity.lp.alpha = 1f;
        activity.startIvScreenAnim(false);
        pwRemoveComment = null;
        _CommentDialogFragment = null;
    }

    private String getUrl() {
        // REPLY_ME fetches from the user-to-user comment endpoint, and every other tag fetches the
        // user's own comment list.
        return tag == REPLY_ME ? UrlManager.get_usertousercomment_Url() : UrlManager.getUserCommentUrl();
    }

    public void initData() {
        LogUtils.logE(TAG, "initData");
        // The footer stays hidden until the first page arrives, and its spinner and text are reset
        // from any earlier "no more comments" state.
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");
        String url = getUrl();
        RequestParams p = new RequestParams(url);
        try {
            // Sends the stored uid, DES-encrypted and URL-decoded, as userid, and the current page
            // as pagenum. The page is 0 on the first load or after a refresh.
            p.addBodyParameter("userid", URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "UTF-8"));
            LogUtils.logE(TAG, "userid = " + URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        p.addBodyParameter("pagenum", page+"");
        NetworkUtils.getInstance().post(p, new CustomCommonCallback() {
            @Override
            public void success(String result) {
                initDataSuccess(result);
            }

            @Override
            public void error(Throwable ex, boolean isOnCallback) {
                onError();
            }

            @Override
            public void cancelled(Callback.CancelledException cex) {
                onError();
            }

            @Override
            public void finished() {
            }
        });
    }

    protected void loadMore() {
        LogUtils.logE(TAG, "loadMore");
        // Only one loadMore can run at a time. The flag is cleared in loadMoreSuccess or on error
        // or cancel.
        if (!is_loading) {
            is_loading = true;
            page++;
            String url = getUrl();
            RequestParams p = new RequestParams(url);
            try {
                p.addBodyParameter("userid", URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            p.addBodyParameter("pagenum", page+"");
            NetworkUtils.getInstance().post(p, new CustomCommonCallback() {
                @Override
                public void success(String result) {
                    loadMoreSuccess(result);
                }

                @Override
                public void error(Throwable ex, boolean isOnCallback) {
                    // Undoes the page increment, so the next scroll to the bottom asks for the
                    // same page again. For example, a failure on page 3 leaves page at 2.
                    page--;
                    is_loading = false;
                    onError();
                }

                @Override
                public void cancelled(Callback.CancelledException cex) {
                    page--;
                    is_loading = false;
                    onError();
                }

                @Override
                public void finished() {
                }
            });
        }
    }

    protected void initDataSuccess(String s) {
        // Clears the loading flag and stops the refresh spinner before parsing, so a later scroll
        // can page on even if the parse yields nothing.
        is_loading = false;
        LogUtils.logE(TAG, "initDataSuccess s = " + s);
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.VISIBLE);
        List<TTNews> list = null;
        if (tag == REPLY_ME) {
            list = JsonParserUtils.getReplyMeDatas(s);
        } else {
            list = JsonParserUtils.getMyCommentRecordActivityDatas(s);
        }
        // A non-empty result replaces the list. Fewer than 10 rows, for example 7, switch the
        // footer to "no more comments", and an empty or unparsable result does the same without
        // touching the list.
        if (list != null && list.size() > 0) {
            adapter.resetDataList(list);
            if (list.size() < 10) {
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText("没有更多评论了~");
                is_loading = false;
            }
        } else {
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("没有更多评论了~");
            is_loading = false;
        }
        ProgressBarUtils.dismiss(activity);
    }

    protected void loadMoreSuccess(String s) {
        is_loading = false;
        LogUtils.logE(TAG, "loadMoreSuccess s = " + s);
        layout_swipe_refresh.setRefreshing(false);
        List<TTNews> list = null;
        if (tag == REPLY_ME) {
            list = JsonParserUtils.getReplyMeDatas(s);
        } else {
            list = JsonParserUtils.getMyCommentRecordActivityDatas(s);
        }
        if (list != null && list.size() > 0) {
            // Extra rows are appended after the current ones. An empty page leaves the list
            // unchanged and marks the footer as the end.
            adapter.appendDataList(list);
        } else {
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("没有更多评论了~");
        }
        ProgressBarUtils.dismiss(activity);
    }

    protected void onError() {
        LogUtils.logE(TAG, "onError");
        // Used by every failed or cancelled list request. It closes the progress dialog and stops
        // the pull-to-refresh spinner but keeps the current rows.
        ProgressBarUtils.dismiss();
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {
        LogUtils.logE(TAG, "type = " + bean.getType());
        // A DISMISS_REMOVE_POPUP event closes the action popup from outside the fragment, and its
        // dismiss listener then restores the screen state.
        switch (bean.getType()) {
            case DISMISS_REMOVE_POPUP:
                pwRemoveComment.dismiss();
                break;
        }
    }

}
