/*
 * Shows at most five replies under one topic answer in a RecyclerView, each drawn as a single
 * styled line: the author's nickname, an optional "回复" plus target nickname, member badge icons
 * and the content. A tap on a row by a logged-in user who did not write it opens a
 * PopupWindowUtils popup, whose send-comment action calls showSendCommentPopupWindow. That method
 * creates one TopicCommentDialogFragment on demand and shows it, aimed either at a comment or, for
 * position -1, at the answer itself. On the dialog's success callback, sendCommentSuccess checks
 * the JSON "type", shows a toast, puts the new comment at the top and closes the dialog. A dismiss
 * calls startIvScreenAnim(false) and drops the fragment.
 */
package com.velvoto.titan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.TopicDetailsActivity;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.CenteredImageSpan;
import com.velvoto.titan.view.TopicCommentDialogFragment;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetailsAnswerCommentAdapter extends RecyclerView.Adapter<TopicDetailsAnswerCommentAdapter.ViewHolder> {
    private static final String TAG = "TopicDetailsAnswerCommentAdapter";
    /**
     * Backing list; setData swaps in the caller's list by reference, so addCommentToFrist inserts
     * into that same list.
     */
    private ArrayList<TTNews.TopicDetailComment> mData;//列表数据
    private Context mContext;
    private BaseActivity mActivity;
    /**
     * Holds only the most recently inflated row; each onCreateViewHolder overwrites it.
     */
    private View mView;//父布局
    private PopupWindow pwComment;
    private PopupWindowUtils pwu;
    private int topicId;
    /**
     * Target id used when the dialog is opened with position -1, that is, replying to the answer
     * rather than to a comment.
     */
    private int answerId;
    /**
     * Built on demand in showSendCommentPopupWindow and set back to null in onPopupWindowDismiss,
     * so at most one instance is kept at a time.
     */
    private TopicCommentDialogFragment mTopicCommentDialogFragment;

    public TopicDetailsAnswerCommentAdapter(Context mContext, BaseActivity mActivity, int topicId,int answerId) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.topicId = topicId;
        this.answerId = answerId;
        mData = new ArrayList<TTNews.TopicDetailComment>();
        pwu = new PopupWindowUtils(mActivity, 22);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the layout root's own params are not applied; the next
        // lines set MATCH_PARENT width and WRAP_CONTENT height explicitly.
        mView = LayoutInflater.from(mContext).inflate(R.layout.item_topic_answer_comment, null, false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        mView.setLayoutParams(layoutParams);
        return new ViewHolder(mView);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final TTNews.TopicDetailComment topicDetailComment = mData.get(position);

        String nickName;

        // The reply target counts as absent when tdcPNickName is null, empty or the literal text
        // "null".
        if (topicDetailComment.tdcPNickName != null && topicDetailComment.tdcPNickName.length() > 0 && !topicDetailComment.tdcPNickName.equals("null")) {
            // Example: "Ann" replying to "Bo" gives "Ann  回复Bo  ", length 11; each trailing space
            // is a slot that a badge icon can replace.
            nickName = topicDetailComment.tdcNickName + "  " + "回复" + topicDetailComment.tdcPNickName + "  ";
        } else {
            nickName = topicDetailComment.tdcNickName + "  ";
        }

        // length marks where the nickname prefix ends and "：" plus the content begins.
        int length = nickName.length();
        String comment = "：" + topicDetailComment.tdpContent;
        SpannableString spannableString = new SpannableString(nickName + comment);

        if (topicDetailComment.tdcPNickName != null && topicDetailComment.tdcPNickName.length() > 0 && !topicDetailComment.tdcPNickName.equals("null")) {
            // For "Ann": the author's badge replaces index 4, the second space after the name, and
            // gray covers indices 0 to 3.
            setImageSpan(topicDetailComment.n_member_type_id, topicDetailComment.tdcNickName.length() + 1, topicDetailComment.tdcNickName.length() + 2, 0, topicDetailComment.tdcNickName.length(), spannableString, Color.GRAY);
            // Colors the two characters of "回复" (indices 5 and 6 for "Ann") with a fixed ARGB int.
            spannableString.setSpan(new ForegroundColorSpan(-16423480), topicDetailComment.tdcNickName.length() + 2, topicDetailComment.tdcNickName.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The target's badge replaces the last space (index 10 in the example), and gray runs
            // from index 7 to the end, covering "Bo" and its spaces.
            setImageSpan(topicDetailComment.p_n_member_type_id, length - 1, length, topicDetailComment.tdcNickName.length() + 4, length, spannableString, Color.GRAY);
        } else {
            // Without a target, "Ann  " has length 5; the badge replaces index 4 and gray covers
            // the whole prefix.
            setImageSpan(topicDetailComment.n_member_type_id, length - 1, length, 0, length, spannableString, Color.GRAY);
        }

        holder.tv_content.setText(spannableString);//评论内容

        holder.ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logged-in users tapping their own comment get nothing; logged-out users are sent
                // to the login screen.
                if (SPUtils.getInstance().isLogin()) {
                    if (topicDetailComment.tdcUserId != Integer.valueOf(SPUtils.getInstance().getUid())) {
                        pwComment = pwu.showTopicDetailsActivityPop(v, mActivity, topicDetailComment.tdcUserId, topicDetailComment.tdcNickName, Integer.valueOf(topicDetailComment.tdpId), "", "", "", "", new PopupWindowUtils.OnShowPopupListener() {
                            @Override
                            public void onShowPopup() {
                            }

                            @Override
                            public void showSendCommentPopup() {
                                // Reached only from a row tap, so position is never -1 here and
                                // the dialog replies to this comment.
                                showSendCommentPopupWindow(topicDetailComment, position);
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
                        },  2);
                    }

                } else {
                    Intent intent1 = new Intent(mActivity, RegisterOrLoginActivity.class);
                    mActivity.startActivity(intent1);
                }
            }
        });
    }

    /**
     * When type > 0, replaces characters [start, end) with the member icon from
     * CommonUtils.memberIconId, scaled to 14x11 dp; in both branches it colors [start_color,
     * color_end). Every range must lie inside the string.
     */
    private void setImageSpan(int type, int start, int end, int start_color, int color_end, SpannableString stringBuilder, int color) {

        if (type > 0) {
            Bitmap bitmap_v = BitmapFactory.decodeResource(mActivity.getResources(), CommonUtils.memberIconId(type));
            bitmap_v = BitmapUtil.zoomImg(bitmap_v, DensityUtils.dip2px(14), DensityUtils.dip2px(11));
            CenteredImageSpan imageSpan_v = new CenteredImageSpan(mActivity, bitmap_v);
            stringBuilder.setSpan(imageSpan_v, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(color), start_color, color_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            stringBuilder.setSpan(new ForegroundColorSpan(color), start_color, color_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * position -1 means a reply to the answer: toUId and toNickName stay null and comment is never
     * dereferenced, so it may be null in that case.
     */
    public void showSendCommentPopupWindow(TTNews.TopicDetailComment comment, int position) {

        String toUId = null;
        String toNickName = null;

        if (position != -1) {
            toUId = String.valueOf(comment.tdcUserId);
            toNickName = comment.tdcNickName;
            SPUtils.getInstance().save_member_type_id(comment.n_member_type_id);
        }

        // The listener captures position from the call that creates the fragment; later calls
        // reuse it until a dismiss clears the field.
        if (mTopicCommentDialogFragment == null) {
            mTopicCommentDialogFragment = new TopicCommentDialogFragment(new TopicCommentDialogFragment.CommentDialogListener() {
                @Override
                public void onSuccess(String json,TTNews.TopicDetailComment comment) {
                    try {
                        // A parse failure is only printed; sendCommentSuccess is skipped, so the
                        // dialog is not dismissed from here.
                        sendCommentSuccess(new JSONObject(json), position, comment);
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
        if (position != -1) {
            // isAdded stops the same fragment instance from being shown a second time while it is
            // still open.
            if (!mTopicCommentDialogFragment.isAdded()) {
                mTopicCommentDialogFragment.show(mActivity, SPUtils.getInstance().getUid(), toUId, toNickName, comment.tdpAnswerId, comment.tdcUserId, comment.tdpId, topicId);
            }
        } else {
            if (!mTopicCommentDialogFragment.isAdded()) {
                // An answer-level reply passes answerId and zeros for the comment's user and
                // comment id.
                mTopicCommentDialogFragment.show(mActivity, SPUtils.getInstance().getUid(), toUId, toNickName, answerId, 0, 0, topicId);
            }
        }

        // Runs even when the isAdded guard skipped show.
        mActivity.startIvScreenAnim(true);
    }

    /**
     * Nulling the field makes the next showSendCommentPopupWindow build a fresh fragment and
     * listener.
     */
    public void onPopupWindowDismiss() {
        mActivity.startIvScreenAnim(false);
        mTopicCommentDialogFragment = null;
    }

    private void sendCommentSuccess(JSONObject response, int position, TTNews.TopicDetailComment comment) {
        LogUtils.logE(TAG, "sendCommentSuccess s = " + response.toString());
        // Only a "type" of exactly "success" counts; a missing field gives "" from optString and
        // is treated as failure.
        if ("success".equals(response.optString("type"))) {
            ToastUtils.getInstance().makeToast("评论成功", true);
            // The inserted comment is the object passed back by the dialog, not data parsed from
            // this response.
            addCommentToFrist(comment);
        } else {
            ToastUtils.getInstance().makeToast("评论失败", true);
        }

        if (mTopicCommentDialogFragment != null) {
            mTopicCommentDialogFragment.dismiss();
        }
        HideSoftInputUtils.hideSoftInput(mActivity);
    }

    //得到要显示的数据数量，最多显示5条
    @Override
    public int getItemCount() {
        // Caps the count at 5. With 8 comments only indices 0 to 4 show, and each prepend pushes
        // the old fifth item out of view.
        return mData == null ? 0 : mData.size() > 5 ? 5 : mData.size();
    }

    /**
     * Any exception, such as an out-of-range position, is swallowed, and null is returned instead.
     */
    public TTNews.TopicDetailComment getItem(int position) {
        TTNews.TopicDetailComment topicDetailComment = null;
        try {
            topicDetailComment = mData.get(position);
        } catch (Exception e) {
        }
        return topicDetailComment;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_content;
        LinearLayout ll_comment;

        public ViewHolder(View view) {
            super(view);

            tv_content = (TextView) view.findViewById(R.id.tv_content);
            ll_comment = (LinearLayout) view.findViewById(R.id.ll_comment);
        }
    }

    /**
     * 获得要显示的数据源
     *
     * @param datas 要显示的实体类集合
     */
    public void setData(ArrayList<TTNews.TopicDetailComment> datas) {
        // Does not call notifyDataSetChanged, so callers must refresh the list after setting data.
        this.mData = datas;
    }

    /**
     * A null comment is ignored. NOTIFY_REFRESH is posted to TopicDetailsActivity only when the
     * list was empty before this insert.
     */
    public void addCommentToFrist(TTNews.TopicDetailComment comment) {
        if (comment != null) {
            mData.add(0, comment);
            if (mData.size() == 1) {
                EventPost.post(EventType.NOTIFY_REFRESH, TopicDetailsActivity.class);
            }
            notifyDataSetChanged();
        }
    }

}
