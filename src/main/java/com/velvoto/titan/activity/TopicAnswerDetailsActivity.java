/*
 * Shows one topic answer and its comments. onCreate reads answerId and topicId from the intent,
 * binds the views, sets up the comment list and its listeners, then requests the answer detail.
 * Only when that request succeeds is the first comment page requested, and then the parsed TTNews
 * fills the header, like button, text and image grid. Further pages come from the footer and are
 * tracked in the shared page field. New comments go through a TopicCommentDialogFragment that is
 * created when needed, and event-bus messages drive the dimming animation and popup dismissal.
 */
package com.velvoto.titan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.ImageAdapter;
import com.velvoto.titan.adapter.TopicAnswerDetailsCommentAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.CommunityRecyclerView;
import com.velvoto.titan.view.TopicCommentDialogFragment;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题回答的详情页
 */
public class TopicAnswerDetailsActivity extends BaseNonPercentActivity implements View.OnClickListener {

    /**
     * None of these view fields is assigned in this class itself; onCreate relies on
     * InitViewByIdUtils.init to fill them before any listener or setter uses them.
     */
    private LinearLayout layout_top_left, ll_foot_view, ll_comment;
    private TextView tv_top_logo, tv_loading;
    private RelativeLayout rl_topic_comment_share, messageToolBox, rl_red_attent, rl_layout;

    /**
     * Parsed from a string extra and put into every answer, comment and dialog request made by
     * this screen.
     */
    private int answerId;//回答id
    /**
     * Stays null until the detail request succeeds, which is why the share click and the comment
     * log check it first.
     */
    private TTNews mTTNews;//详情数据

    private CommunityRecyclerView image_list, comment_list;
    /**
     * Holds the popup returned by the share click; onDestroy and the DISMISS_ANSWER_POPUP event
     * close it.
     */
    private PopupWindow pwComment;
    /**
     * Current 1-based comment page: initAnswerCommentData resets it to 1,
     * loadMoreAnswerCommentData raises it, and an empty page lowers it again.
     */
    private int page;
    private TopicAnswerDetailsCommentAdapter mAnswerCommentAdapter;
    private ImageView iv_answer_icon, iv_member_icon, iv_red_attent;
    private TextView tv_answer_nick_name, tv_answer_desc, tv_answer_time, tv_content, tv_answer_like_num;
    /**
     * Created on demand and cleared in onPopupWindowDismiss, so a later opening after a dismiss
     * builds a new fragment.
     */
    private TopicCommentDialogFragment mTopicCommentDialogFragment;
    private PopupWindowUtils pwu;
    /**
     * Both are set in fillData and passed to the share popup.
     */
    private String shareUrl, sharePic;
    /**
     * Defaults to -1 when the caller gives no topicId; it is only forwarded to the comment dialog.
     */
    private int topicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_answer_details);
        pwu = new PopupWindowUtils(this , 23);
        iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);
        // The caller must pass answerId as a numeric string extra; a missing or non-numeric value
        // makes Integer.valueOf throw and onCreate fail.
        answerId = Integer.valueOf(getIntent().getStringExtra("answerId"));
        topicId = getIntent().getIntExtra("topicId", -1);
        // A binding failure is only printed, so it would show up later as null views.
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_top_logo.setText("话题区");
        // The adapter and listeners are set up before the request starts, because the response
        // handlers write into mAnswerCommentAdapter and the footer.
        initAdapter();
        initListener();
        initHeadData();
    }

    private void initAdapter() {
        // The vertical comment list is later fed through resetList, appendList and
        // addCommentToFrist.
        mAnswerCommentAdapter = new TopicAnswerDetailsCommentAdapter(this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        comment_list.setLayoutManager(linearLayoutManager);
        comment_list.setAdapter(mAnswerCommentAdapter);
    }

    private void initListener() {
        layout_top_left.setClickable(true);
        layout_top_left.setOnClickListener(this);
        messageToolBox.setClickable(true);
        messageToolBox.setOnClickListener(this);
        ll_foot_view.setOnClickListener(this);
        rl_topic_comment_share.setOnClickListener(this);
    }


    /**
     * 获取详情数据
     */
    private void initHeadData() {
        // userId is added only for a logged-in user; anonymous requests send answer_id alone.
        String url;
        if (SPUtils.getInstance().isLogin()) {//登录
            url = UrlManager.get_topic_one_answer() + "?answer_id=" + answerId + "&userId=" + SPUtils.getInstance().getUid();
        } else {
            // 未登录
            url = UrlManager.get_topic_one_answer() + "?answer_id=" + answerId;
        }
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String s) {
                // Comments are requested before the header is filled, so both requests are in
                // flight together; a failed comment load leaves the header untouched.
                initAnswerCommentData();
                initHeadDataSuccess(s);
            }

            @Override
            public void error(Call call, IOException e) {
                // Failures are left to the base callback; the page then stays empty.
                super.error(call, e);
            }
        });
    }

    private void initHeadDataSuccess(String s) {
        // fillData reads fields of the parsed object directly, so it needs a non-null result.
        mTTNews = JsonParserUtils.getAnswerData(s);
        fillData();
    }

    private void fillData() {
        //初始化分享的url
        if (mTTNews.img != null && mTTNews.img.size() > 0) {
            sharePic = mTTNews.img.get(0).imgurl;
        } else {
            sharePic = SPUtils.getInstance().getOneUrl("share_icon");
        }
        shareUrl = UrlManager.get_answer_share() + mTTNews.id;
        //头像
        GlideUtils.loadCircleImageView(this, mTTNews.icon, iv_answer_icon);
        //昵称
        tv_answer_nick_name.setText(mTTNews.nick_name);
        //会员标志
        CommonUtils.showMemberIcon(mTTNews.n_member_type_id, iv_member_icon,
                tv_answer_nick_name, R.color.color_888888, R.color.color_ff9900, context);

        //简介
        if (mTTNews.auth_name != null && !"".equals(mTTNews.auth_name) && mTTNews.auth_name.length() > 0) {
            tv_answer_desc.setText(mTTNews.auth_name);
            tv_answer_time.setText(DateFormedUtils.getTime_MM_dd_HH_MM(mTTNews.topicAnswerCreateDate));
        } else {
            tv_answer_time.setVisibility(View.GONE);
            tv_answer_desc.setText(DateFormedUtils.getTime_MM_dd_HH_MM(mTTNews.topicAnswerCreateDate));
        }
        tv_answer_like_num.setText(String.valueOf(mTTNews.tdSumOfLike));
        // isLike == 1 marks an answer the server reports as already liked by this user.
        iv_red_attent.setBackgroundResource(mTTNews.isLike == 1 ? R.mipmap.news_detail_up_selected : R.mipmap.news_detail_up);
        rl_red_attent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an answer already liked according to the loaded data sends no request.
                if (mTTNews.isLike == 1) {//表示已经点过赞
                    return;
                }
                if (SPUtils.getInstance().isLogin()) {
                    // Liking needs a logged-in user; a guest is sent to RegisterOrLoginActivity
                    // instead.
                    String url = UrlManager.get_topic_like_answer() + "?answerId=" + mTTNews.id + "&userId=" + SPUtils.getInstance().getUid();
                    NetworkUtils.getInstance().get(url, new CustomCallback() {
                        @Override
                        public void success(Call call, String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if ("success".equals(jsonObject.optString("type"))) {
                                    iv_red_attent.setBackgroundResource(R.mipmap.news_detail_up_selected);
                                    // The label shows the loaded count plus one, e.g. 7 becomes 8,
                                    // while mTTNews.tdSumOfLike itself is left unchanged.
                                    int likeCount = mTTNews.tdSumOfLike + 1;
                                    if (mTTNews.tdSumOfLike == likeCount) {
                                        tv_answer_like_num.setText(String.valueOf(mTTNews.tdSumOfLike));
                                    } else {
                                        tv_answer_like_num.setText(String.valueOf(likeCount));
                                    }
                                    // Tells TopicDetailsActivity to reload so its counts match.
                                    EventPost.post(EventType.REFRESH, TopicDetailsActivity.class);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error(Call call, IOException e) {
                            super.error(call, e);
                        }
                    });
                } else {
                    startActivity(new Intent(TopicAnswerDetailsActivity.this, RegisterOrLoginActivity.class));
                }
            }
        });

        //内容
        if (mTTNews.content != null && mTTNews.content.length() > 0) {
            tv_content.setText(mTTNews.content);
            tv_content.setVisibility(View.VISIBLE);
        } else {
            tv_content.setVisibility(View.GONE);
        }

        fillImageList();
    }

    //填充图片列表
    private void fillImageList() {
        // The image grid is shown only when the answer has pictures; otherwise it is removed from
        // the layout.
        if (mTTNews.img != null && mTTNews.img.size() > 0) {
            image_list.setVisibility(View.VISIBLE);
            //填充图片列表
            GridLayoutManager gridLayoutManager = initGridLayoutManager(mTTNews.img, this);
            // The adapter is attached before the layout manager, and then filled and notified in
            // one pass.
            ImageAdapter iAdapter = new ImageAdapter(this, this);
            image_list.setHasFixedSize(true);
            image_list.setAdapter(iAdapter);
            image_list.setLayoutManager(gridLayoutManager);
            iAdapter.setData(mTTNews.img);
            iAdapter.notifyDataSetChanged();
        } else {
            image_list.setVisibility(View.GONE);
        }
    }


    //获取评论列表数据
    private void initAnswerCommentData() {
        // Every first load starts again from page 1; pageSize 10 is the same number the success
        // handlers compare against.
        page = 1;
        String url = UrlManager.get_topic_comment_list() + "?answerId=" + answerId + "&pageSize=10" + "&pageNumber=" + page;
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String s) {
                initAnswerCommentDataSuccess(s);
            }

            @Override
            public void error(Call call, IOException e) {
                super.error(call, e);
            }
        });
    }

    /**
     * 初始化话题评论数据
     */
    private void initAnswerCommentDataSuccess(String s) {
        ArrayList<TTNews.TopicDetailComment> topicDetailComments = JsonParserUtils.getAnswerComment(s);
        if (topicDetailComments != null && topicDetailComments.size() > 0) {
            mAnswerCommentAdapter.resetList(topicDetailComments);
            // A short first page means nothing more to fetch, e.g. 7 comments hides the footer;
            // exactly 10 shows "查看更多..." even if no more pages exist, and the load-more path
            // settles that case.
            if (topicDetailComments.size() < 10) {
                ll_foot_view.setVisibility(View.GONE);
            } else {
                tv_loading.setText("查看更多...");
                ll_foot_view.setVisibility(View.VISIBLE);
            }
            ll_comment.setVisibility(View.VISIBLE);
        } else {
            // An empty first page hides the whole comment section and its footer.
            ll_comment.setVisibility(View.GONE);
            ll_foot_view.setVisibility(View.GONE);
        }
    }

    //加载更多评论数据(页码加一然后加载)
    public void loadMoreAnswerCommentData() {
        // page is raised before the request is sent; only an empty successful response lowers it
        // again.
        page++;
        String url = UrlManager.get_topic_comment_list() + "?answerId=" + answerId + "&pageSize=10" + "&pageNumber=" + page;
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String s) {
                loadMoreAnswerCommentDataSuccess(s);
            }

            @Override
            public void error(Call call, IOException e) {
                super.error(call, e);
            }
        });
    }

    /**
     * 加载更多评论的数据
     */
    private void loadMoreAnswerCommentDataSuccess(String s) {
        ArrayList<TTNews.TopicDetailComment> topicDetailComments = JsonParserUtils.getAnswerComment(s);
        if (topicDetailComments != null && topicDetailComments.size() > 0) {
            // New comments are added after the existing ones; a full page of 10 keeps "查看更多..."
            // and a shorter page switches the footer to "已显示全部".
            mAnswerCommentAdapter.appendList(topicDetailComments);
            ll_foot_view.setVisibility(View.VISIBLE);
            if (topicDetailComments.size() == 10) {
                tv_loading.setText("查看更多...");
            } else {
                tv_loading.setText("已显示全部");
            }
        } else {
            // Lowering page means a later tap asks for the same page again, e.g. page 3 coming
            // back empty returns page to 2, and the next tap requests 3.
            page--;
            ll_foot_view.setVisibility(View.VISIBLE);
            tv_loading.setText("已显示全部");
        }
    }

    //图片布局管理器
    private GridLayoutManager initGridLayoutManager(ArrayList<TTNews.Img> imgList, Context context) {
        GridLayoutManager gridLayoutManager;
        if (imgList != null) {
            // One picture gets a single full-width column; two or more, or a null list, get three
            // columns, e.g. 2 pictures leave one empty cell.
            if (imgList.size() == 1) {
                gridLayoutManager = new GridLayoutManager(context, 1);
            } else {
                gridLayoutManager = new GridLayoutManager(context, 3);
            }
        } else {
            gridLayoutManager = new GridLayoutManager(context, 3);
        }
        return gridLayoutManager;
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        // Events from the popups and adapter: show and hide switch the dimming animation on and
        // off, and the dismiss types close the matching popup.
        switch (eventMessage.getType()) {
            case POPUP_HIDE:
                startIvScreenAnim(false);
                break;
            case POPUP_SHOW:
                startIvScreenAnim(true);
                break;
            case DISMISS_REMOVE_POPUP:
                mAnswerCommentAdapter.dismissPop();
                break;
            case DISMISS_ANSWER_POPUP:
                pwComment.dismiss();
                break;

        }
    }

    /**
     * 打开评论对话框 type位置
     */
    public void showSendCommentPopupWindow(TTNews.TopicDetailComment topicDetailComment, final int type) {
        String uid = null, name = null;
        // type -1 means a comment on the answer itself, which leaves uid and name null; any other
        // type is a reply to the given comment's author.
        if (type != -1) {
            uid = String.valueOf(topicDetailComment.tdcUserId);
            name = topicDetailComment.tdcNickName;
            // Stores the replied-to author's member type in SPUtils before the dialog opens.
            SPUtils.getInstance().save_member_type_id(topicDetailComment.n_member_type_id);
        }
        if (mTopicCommentDialogFragment == null) {
            // The listener captures type from the call that creates the fragment; because
            // onDismiss clears the field, a new opening normally builds a fresh fragment with the
            // current type.
            mTopicCommentDialogFragment = new TopicCommentDialogFragment(new TopicCommentDialogFragment.CommentDialogListener() {
                @Override
                public void onSuccess(String result, TTNews.TopicDetailComment topicDetailComment) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        sendCommentSuccess(jsonObject, type, topicDetailComment);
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
        if (type != -1) {//回复评论楼
            // isAdded stops the same fragment from being shown twice when the trigger is tapped
            // again quickly.
            if (!mTopicCommentDialogFragment.isAdded()) {
                mTopicCommentDialogFragment.show(this, SPUtils.getInstance().getUid(), uid,
                        name, answerId, topicDetailComment.tdcUserId, topicDetailComment.tdpId, topicId);
            }
        } else {
            if (!mTopicCommentDialogFragment.isAdded()) {
                // A comment on the answer sends 0 for both the target user and the target comment.
                mTopicCommentDialogFragment.show(this, SPUtils.getInstance().getUid(), uid,
                        name, answerId, 0, 0, topicId);
            }
        }
        startIvScreenAnim(true);
    }

    private void sendCommentSuccess(JSONObject s, int type, TTNews.TopicDetailComment topicDetailComment) {
        LogUtils.logE(TAG, "sendCommentSuccess s = " + s.toString());
        // Only a server type of "success" adds the comment. The object comes from the dialog
        // callback and is put at the top of the list, so the view scrolls to position 0 to show
        // it.
        if ("success".equals(s.optString("type"))) {
            mAnswerCommentAdapter.addCommentToFrist(topicDetailComment);

            if (ll_comment.getVisibility() == View.GONE) {
                ll_comment.setVisibility(View.VISIBLE);
            }
            // 新增评论日志
            if (mTTNews != null) {
                // The comment is logged only once the detail has loaded; a guest is logged with an
                // empty uid.
                NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(mTTNews.id),
                        (SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : ""), 2, 1, context);
            }
            ToastUtils.getInstance().makeToast("回复成功", true);
            comment_list.smoothScrollToPosition(0);
            EventPost.post(EventType.REFRESH, TopicDetailsActivity.class);
        } else {
            ToastUtils.getInstance().makeToast("回复失败", true);
        }
        // The dialog is closed on both success and failure; its onDismiss then clears the field
        // and ends the dimming.
        if (mTopicCommentDialogFragment != null) {
            mTopicCommentDialogFragment.dismiss();
        }
        HideSoftInputUtils.hideSoftInput(this);
    }

    /**
     * popuwindowdismiss
     */
    private void onPopupWindowDismiss() {
        startIvScreenAnim(false);
        // Clearing the reference makes the next showSendCommentPopupWindow call build a new
        // dialog.
        mTopicCommentDialogFragment = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_top_left://返回上一页
                finish();
                break;
            case R.id.ll_foot_view:
                // A footer tap always requests the next page, even when the footer reads "已显示全部".
                loadMoreAnswerCommentData();
                break;
            case R.id.messageToolBox:
                if (SPUtils.getInstance().isLogin()) {
                    // A guest who taps the comment box is sent to login instead of the dialog.
                    showSendCommentPopupWindow(null, -1);
                } else {
                    startActivity(new Intent(this, RegisterOrLoginActivity.class));
                }
                break;
            case R.id.rl_topic_comment_share:
                // The share popup opens only after the detail has loaded, since it needs the
                // answer's user, title, text and share data.
                if (mTTNews != null)
                    pwComment = pwu.showTopicDetailsActivityPop(v, this, mTTNews.userId, mTTNews.nick_name, Integer.valueOf(mTTNews.id),
                            mTTNews.topicTitle, mTTNews.content, shareUrl, sharePic, new PopupWindowUtils.OnShowPopupListener() {
                                @Override
                                public void showSendCommentPopup() {
                                    // The popup's comment action opens the same answer-level
                                    // dialog as the comment box.
                                    showSendCommentPopupWindow(null, -1);
                                }

                                @Override
                                public void onShowPopup() {

                                }

                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onReportClick() {

                                }
                            }, new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                }
                            }, 1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking starts here and is closed with the matching calls in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The share popup is closed before the activity goes away so it does not outlive its
        // window.
        if (pwComment != null && pwComment.isShowing()) {
            pwComment.dismiss();
        }
        super.onDestroy();
    }
}
