/*
 * Shows the paged comment list for the video in VideoDetailActivity, and lets a logged-in user
 * post comments, reply, like, and open a remove/reply popup. loadCommentData fetches pages from a
 * URL built from docId, the zero-based page and, when logged in, the uid. loadCommentDataSuccess
 * merges each page into the list that the adapter shares by reference. The is_loading flag and the
 * footer progress bar's visibility together gate paging: a short page hides the bar, which stops
 * scroll-triggered loads until a refresh or reload resets page to 0. Posting or removing a comment
 * reloads from page 0.
 */
package com.velvoto.titan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.NewComment;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.utils.JsonExplainUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.CommentDialogFragment;
import com.fenvilor.mylibrary.base.LazyLoadingFragment;
import com.fenvilor.mylibrary.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.fenvilor.mylibrary.custom.CustomViewHolder;
import com.fenvilor.mylibrary.utils.DateUtil;
import com.fenvilor.mylibrary.utils.LogUtils;
import com.fenvilor.mylibrary.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCommentFragment extends LazyLoadingFragment implements View.OnClickListener {
    /**
     * Host activity cast from getActivity() in onCreateView; used to open screens, show dialogs
     * and popups, and run the screen animation while a popup is up.
     */
    private VideoDetailActivity activity;

    private View rootView;
    private View footer_view;
    private SwipeRefreshLayout layout_swipe_refresh;
    private ListView list_view;
    private LinearLayout ll_comment;
    private ImageView iv_line;
    private TextView tv_tag_comment;
    private TextView tv_no_mark;

    /**
     * Comment rows on screen. The same instance is handed to CommentListAdapter, so clearing or
     * appending here changes what the adapter shows once it is notified.
     */
    private List<NewComment> list;
    private CommentListAdapter adapter;
    private EditText editText;
    private TextView tv_cancel;
    private TextView tv_send;
    private ProgressBar pb_loading;
    private TextView tv_loading;
    private SPUtils sp = SPUtils.getInstance();
    private String sendLikeUnlikeUrl = UrlManager.getLikeurl() + "comment/";//点赞
    /**
     * Per-comment like state cache; getCommentsLikeType only empties it.
     */
    private Map<String, Map<String, String>> likeType = new HashMap<>();
    /**
     * Zero-based page index placed in the comment URL. It is set to 0 for a refresh or reload and
     * incremented only by the scroll listener.
     */
    private int page = 0;
    private String docId;
    private String commentUrl = null;
    private String sendCommentUrl = UrlManager.getSendCommentUrl();
    private Intent intent = null;
    private PopupWindow pwRemoveComment;

    private PopupWindowUtils pwu;
    private boolean isNight;
    /**
     * Total comment count read from the latest page response, overwritten on every successful
     * load.
     */
    public int count;
    /**
     * Created on first use and reused for every later comment or reply, keeping the listener bound
     * at creation.
     */
    private CommentDialogFragment commentDialogFragment;

    /**
     * Set in onAttach only when the host is a VideoDetailActivity; onCreateView reads the document
     * id from it.
     */
    VideoDetailActivity videoDetailActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof VideoDetailActivity) {
            videoDetailActivity = (VideoDetailActivity) activity;
        }
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    /**
     * Builds the views, applies night or day colors read once from the app, and starts the first
     * page load through initComment. docId must be set before getCommentUrl runs. The colors are
     * not updated if night mode changes later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isNight = TTApp.getApp().getIsNight();
        rootView = inflater.inflate(R.layout.fragment_video_comment, null);
        footer_view = inflater.inflate(R.layout.footer_view, null);
        activity = (VideoDetailActivity) getActivity();
        docId = videoDetailActivity.id;
        commentUrl = getCommentUrl();
        pwu = new PopupWindowUtils(activity, 4);
        initView();
        ll_comment.setBackgroundColor(getResources().getColor(isNight ? R.color.night_color_bg : R.color.white));
        tv_tag_comment.setTextColor(getResources().getColor(isNight ? R.color.night_color_zhuang_shi : R.color.color_444444));
        iv_line.setBackgroundColor(getResources().getColor(isNight ? R.color.night_color_line : R.color.color_DFDFDF));
        initComment();
        return rootView;
    }

    private void initView() {
        layout_swipe_refresh = rootView.findViewById(R.id.layout_swipe_refresh);
        list_view = rootView.findViewById(R.id.list_view);
        ll_comment = rootView.findViewById(R.id.layout_bottom_comment);
        tv_tag_comment = rootView.findViewById(R.id.tv_tag_comment);
        iv_line = rootView.findViewById(R.id.iv_line);
        tv_no_mark = rootView.findViewById(R.id.tv_no_mark);
        pb_loading = footer_view.findViewById(R.id.pb_loading);
        tv_loading = footer_view.findViewById(R.id.tv_loading);

        ll_comment.setOnClickListener(this);
        // On each touch-down the input is closed: focus is cleared, the comment dialog is
        // dismissed and the keyboard is hidden. Returning false leaves the event to the list, so
        // scrolling and item clicks still work.
        list_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (editText != null) {
                        editText.clearFocus();
                    }
                    if (commentDialogFragment != null) {
                        commentDialogFragment.dismiss();
                    }

                    HideSoftInputUtils.hideSoftInput(activity);
                }
                return false;
            }
        });
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // The footer is appended after all comment rows and there are no headers, so any
                // other position indexes list directly; taps on the footer are ignored.
                if (view != footer_view) {
                    if (!SPUtils.getInstance().isLogin()) {
                        activity.startActivity(RegisterOrLoginActivity.class);
                    } else {
                        // The popup gets the comment's author id and comment id. Its callbacks
                        // keep the screen animation in step with showing and dismissal, and switch
                        // to the reply dialog for the same row. After a successful removal they
                        // rebuild the list from page 0 via initComment.
                        pwRemoveComment = PopupWindowUtils.showRemoveCommentPopupWindow(
                                activity, list.get(position).getUserid(), list.get(position).getId(),
                                new PopupWindowUtils.OnShowPopupListener() {
                                    @Override
                                    public void onReportClick() {
                                    }

                                    @Override
                                    public void showSendCommentPopup() {
                                        pwRemoveComment.dismiss();
                                        showSendCommentPopupWindow(view, position);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        initComment();
                                        pwRemoveComment.dismiss();
                                    }

                                    @Override
                                    public void onShowPopup() {
                                        activity.startIvScreenAnim(true);
                                    }
                                },
                                new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        activity.startIvScreenAnim(false);
                                    }
                                });
                    }
                }
            }
        });
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Whether the last rows are on screen; updated by onScroll and read when scrolling
            // stops.
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page once scrolling stops with the end in view. page is only
                // advanced when no load is in flight and the last page has not been reached.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && mLastItemVisible && !is_loading
                        && pb_loading.getVisibility() == View.VISIBLE) {
                    page++;
                    loadCommentData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                View firstView = list_view.getChildAt(firstVisibleItem);
                // True when the last visible row is at most one row short of the end, a count that
                // includes the footer. Example: 20 comments plus the footer give totalItemCount
                // 21; first 14 with 6 visible makes 20, which is at least 20, so it is true.
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
                // Pull-to-refresh is enabled only when the first row sits at the very top, so a
                // downward drag mid-list scrolls instead of refreshing. getChildAt takes a child
                // index, which matches the adapter position only when firstVisibleItem is 0, the
                // only case in which firstView is examined.
                if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
            }
        });
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 0 makes loadCommentDataSuccess clear the list before adding, so a refresh
                // replaces the rows rather than appending.
                page = 0;
                loadCommentData();
            }
        });

    }

    /**
     * 评论相关
     */
    private void initComment() {
        // Reuses the existing list object so the adapter and the fragment keep sharing one
        // instance; page is reset so the first request asks for page 0.
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }
        page = 0;
        // The footer is added only once, although this runs again after a comment is removed.
        if (list_view.getFooterViewsCount() == 0) {
            list_view.addFooterView(footer_view);
        }
        // A fresh adapter on the same list makes the list view rebind from the top before the
        // reload.
        adapter = new CommentListAdapter(list);
        list_view.setAdapter(adapter);
        loadCommentData();
    }

    //评论加载路径
    private String getCommentUrl() {
        // Example: docId "55" on page 2 gives the base URL followed by "55/2/", with nothing after
        // the last slash when logged out.
        String url = UrlManager.getCommenturl() + docId + "/" + page + "/";
        if (SPUtils.getInstance().isLogin()) {
            url += SPUtils.getInstance().getUid();
        }
        return url;
    }

    //加载评论数据
    private boolean is_loading = false;

    private void loadCommentData() {
        // Drops calls while a request is in flight; the flag is cleared by the error callback or
        // by loadCommentDataSuccess.
        if (is_loading) return;
        is_loading = true;
        // The whole footer is hidden during the request and shown again only on success. The
        // progress bar is made visible here so that a completed page that is not the last one
        // still allows scroll loading.
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");
        // Rebuilt on every call because page and login state may have changed since the previous
        // request.
        commentUrl = getCommentUrl();//登录时末尾带用户uid
        NetworkUtils.getInstance().get(commentUrl, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                try {
                    loadCommentDataSuccess(new JSONObject(result));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Call call, IOException e) {
                // A failure only releases the guard and stops the refresh spinner. page keeps any
                // increment made by the scroll listener, and the footer stays hidden.
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
            }
        });
    }

    private void loadCommentDataSuccess(JSONObject obj) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.VISIBLE);
        LogUtils.logE(TAG, obj.toString());

        count = JsonExplainUtils.getCommentCount(obj);
        List<NewComment> commentList = JsonParserUtils.getNewsCommentDatas(obj);
        // Page 0 means a refresh, the initial load or a post-send reload, so earlier rows are
        // discarded instead of kept.
        if (page == 0) {
            list.clear();
        }
        if (commentList != null && commentList.size() > 0) {
            for (int i = 0; i < commentList.size(); i++) {
                // Negative like counts are stored as 0, so the like handler increments from 0.
                if (commentList.get(i).getLikenum() < 0) {
                    commentList.get(i).setLikenum(0);
                }
            }
            // A page of fewer than 10 comments is taken as the last one, and hiding the progress
            // bar stops the scroll listener from requesting more. Example: 7 comments end paging.
            // Exactly 10 lets one more request run, which comes back empty and takes the else
            // branch.
            if (commentList.size() < 10) {
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText("没有更多评论了~");
                is_loading = false;
            }
            getCommentsLikeType("" + docId);
            list.addAll(commentList);
            adapter.notifyDataSetChanged();
        } else {
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("没有更多评论了~");
            is_loading = false;
        }

        // Shows the empty-state text in place of the list when no comment rows remain;
        // adapter.getCount does not include the footer.
        tv_no_mark.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        list_view.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示评论弹窗
     *
     * @param v
     * @param position 如果是-1，说明点击的是底部评论按钮
     */
    private void showSendCommentPopupWindow(View v, int position) {
        // Both stay null for a top-level comment; for a reply they carry the author of the row
        // being answered.
        String to_user_id = null;
        String user_name = null;
        if (position != -1) {//这里位置为-1的时候是评论框，为具体item时为回复框
            to_user_id = String.valueOf(list.get(position).getUserid());
            user_name = list.get(position).getUsername();
        }
        if (commentDialogFragment == null) {
            commentDialogFragment = new CommentDialogFragment(new CommentDialogFragment.CommentDialogListener() {
                @Override
                public void onSuccess(String result) {
                    sendCommentSuccess(result);
                }

                @Override
                public void onDismiss() {
                    onPopupWindowDismiss();
                }

            });
        }
        // Keeps the same dialog instance from being shown again while still attached; the screen
        // animation below runs in either case.
        if (!commentDialogFragment.isAdded()) {
            if (position == -1) {
                commentDialogFragment.show(activity, docId, to_user_id, user_name);
            } else {
                // A reply also passes the id of the comment being answered.
                commentDialogFragment.show(activity, docId, to_user_id, user_name, String.valueOf(list.get(position).getId()));
            }

        }
        activity.startIvScreenAnim(true);
    }

    /**
     * 发表评论成功
     *
     * @param result
     */
    private void sendCommentSuccess(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            // Only returncode 1 counts as posted. 0 and -1 show their own messages, and any other
            // code shows nothing but still closes the dialog.
            switch (obj.optInt("returncode")) {
                case 1:
                    NetworkUtils.getInstance().upLoadNewsLog(docId,
                            SPUtils.getInstance().isLogin()
                                    ? SPUtils.getInstance().getUid() : "",
                            2, 1, getActivity());
                    ToastUtils.makeToast("评论成功", true);
                    LevelUtils.commentTask(docId);
                    // With page 0 the delayed reload replaces the list and includes the new
                    // comment. It waits one second on a Handler bound to the looper of the thread
                    // running this method.
                    page = 0;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadCommentData();
                        }
                    }, 1000);
                    break;
                case 0:
                    ToastUtils.makeToast("评论失败", true);
                    break;
                case -1:
                    ToastUtils.makeToast("网络异常", true);
                    break;
            }
            // Runs for every parsed response, so the dialog closes and the keyboard hides on
            // failure too; a JSONException skips both.
            if (commentDialogFragment != null)
                commentDialogFragment.dismiss();
            HideSoftInputUtils.hideSoftInput(activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * PopupWindow消失监听
     */
    private void onPopupWindowDismiss() {
        activity.startIvScreenAnim(false);
    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {
        // Event-bus message that closes the remove-comment popup from elsewhere in the app.
        switch (bean.getType()) {
            case DISMISS_REMOVE_POPUP:
                pwRemoveComment.dismiss();
                break;
        }
    }

    //获取点赞踩状态
    public void getCommentsLikeType(String newsId) {
        // Empties the like-state cache, creating it when null, then redraws the rows; called after
        // each non-empty page.
        if (likeType == null) {
            likeType = new HashMap<>();
        } else {
            likeType.clear();
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The bottom bar opens a top-level comment dialog (position -1) for logged-in users and
        // the login screen otherwise.
        switch (v.getId()) {
            case R.id.layout_bottom_comment:
                if (!SPUtils.getInstance().isLogin()) {
                    activity.startActivity(RegisterOrLoginActivity.class);
                } else {
                    showSendCommentPopupWindow(v, -1);
                }
                break;
        }
    }

    /**
     * The null and isShowing checks let this run before any popup exists or after it has closed;
     * onDestroy calls it so the popup does not stay open past the fragment.
     */
    public void dismissPw() {
        if (pwRemoveComment != null && pwRemoveComment.isShowing()) {
            pwRemoveComment.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissPw();
    }

    /********************************** 适配器 ****************************************/

    class CommentListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        /**
         * The fragment's own list instance, so setList and clearList also change the fragment's
         * data.
         */
        private List<NewComment> list;

        public CommentListAdapter(List<NewComment> list) {
            this.list = list;
            inflater = LayoutInflater.from(getContext());
        }

        /**
         * Appends rather than replaces; a null argument is ignored.
         */
        public void setList(List<NewComment> commentList) {
            if (commentList != null) {
                list.addAll(commentList);
                this.notifyDataSetChanged();
            }
        }

        public void clearList() {
            list.clear();
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they shift when rows are added or removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a row is inflated and its holder stored in the tag only when
            // convertView is null, and otherwise the tagged holder is reused. Every field below is
            // therefore set on each call, to overwrite the previous row's values.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_news_video_comment, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final NewComment comment = list.get(position);
            // The ranking header is never shown in this list.
            holder.layout_top.setVisibility(View.GONE);
            if (comment != null) {
                //显示头像
                if (comment.getUsericonurl() != null && !comment.getUsericonurl().equals("") && comment.getUsericonurl().indexOf("http://") >= 0) {
                    ImageLoaderUtils.getInstance().getImageLoader().displayImage(comment.getUsericonurl(), holder.iv_author_icon, ImageLoaderUtils.getInstance().getDio_circle());
                    holder.iv_author_icon.setTag(comment.getUsericonurl());
                } else {
                    holder.iv_author_icon.setImageResource(R.mipmap.user_default_icon);
                }
                holder.tv_author_name.setText(comment.getUsername());//用户名称
                holder.tv_time.setText(DateUtil.getDateFormatMMDD(new Date(comment.getTime())));//时间
                holder.tv_content.setText(comment.getContent());//评论内容
                // A parent id above 0 marks a reply, shown with the quoted author and text;
                // otherwise the quote block is hidden so a recycled row does not keep it.
                if (comment.getParent().getId() > 0) {// 判断回复评论
                    holder.tv_reply_username.setText(comment.getParent().getUsername());
                    holder.tv_reply_content.setText(comment.getParent().getContent());
                    holder.ll_reply.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_reply.setVisibility(View.GONE);
                }
                //显示点赞数
                if (comment.getLikenum() < 0) {
                    holder.tv_up_num.setText("0");
                } else {
                    holder.tv_up_num.setText(String.valueOf(comment.getLikenum()));
                }
                //显示点赞状态，0为未点赞，1为点赞
                holder.cb_up.setChecked(comment.getIs_like() != 0);
                // The checkbox is checked for any nonzero is_like. These locals are captured by
                // the listener below and reassigned on every getView, so a recycled row always
                // acts on its current comment.
                final TextView tv = holder.tv_up_num;
                final CheckBox cb = holder.cb_up;
                holder.layout_like_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!SPUtils.getInstance().isLogin()) {
                            activity.startActivity(RegisterOrLoginActivity.class);
                        } else {
                            // A like is only ever added here; an already liked comment just gets a
                            // toast. The count and flag change on the comment object itself, so
                            // the state survives rebinding.
                            if (comment.getIs_like() == 0) {//未点赞
                                comment.setLikenum(comment.getLikenum() + 1);
                                //点赞
                                NetworkUtils.getInstance().sendLikeUnlike(String.valueOf(comment.getId()), true);
                                cb.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.like_anim));
                                cb.setChecked(true);
                                comment.setIs_like(1);//需要修改评论列表comment里的值
                            } else {
                                ToastUtils.makeToast("已赞");
                            }
                            tv.setText(String.valueOf(comment.getLikenum()));
                            // In both branches the count text is refreshed and a REFRESH event is
                            // posted to NewsDetailActivity before the adapter redraws.
                            EventPost.post(EventType.REFRESH, NewsDetailActivity.class);
                            notifyDataSetChanged();
                        }
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Holds one row's views; getView stores it in the row's tag so recycled rows reuse it.
     */
    public class ViewHolder extends CustomViewHolder {
        ImageView iv_author_icon;//用户头像
        TextView tv_author_name;//用户昵称
        TextView tv_time;//评论时间
        TextView tv_content;//评论内容
        LinearLayout ll_reply;//回复的内容
        TextView tv_reply_username;//回复的用户名
        TextView tv_reply_content;//回复的评论内容
        TextView tv_up_num;//点赞数
        CheckBox cb_up;//点赞
        View layout_top;//头布局（榜单评论）
        View layout_like_click;//点赞按钮布局，以便扩大点赞范围

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
