/*
 * A RecyclerView adapter that shows each reply to a topic answer as one styled text line: the
 * commenter's nickname, then optionally "回复" and the replied-to nickname, then a colon and the
 * reply text. Member badges are drawn as image spans over the spaces after nicknames, and
 * nicknames are grayed. Tapping a row opens the login screen when logged out. For someone else's
 * comment, it shows a popup whose send action calls back into the host activity. The casts mean
 * the host activity must be both a BaseActivity and a TopicAnswerDetailsActivity.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.velvoto.titan.activity.TopicAnswerDetailsActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.view.CenteredImageSpan;

import java.util.ArrayList;
import java.util.List;

public class TopicAnswerDetailsCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private final Activity mActivity;
    private View mView;
    private ArrayList<TTNews.TopicDetailComment> mData;
    private PopupWindow pwComment;
    private PopupWindowUtils pwu;

    /**
     * Clears the existing list in place rather than replacing it, then goes through appendList so
     * the view is refreshed even when the new data is empty.
     */
    public void resetList(List data) {
        if (mData != null) {
            mData.clear();
        } else {
            mData = new ArrayList<>();
        }
        appendList(data);
    }

    /**
     * Depends on mData being non-null, which the constructor ensures; the raw List is cast to
     * TopicDetailComment only when a row is bound.
     */
    public void appendList(List data) {
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * pwComment only holds the most recently shown popup, so earlier popups are not dismissed
     * here.
     */
    public void dismissPop(){
        if (pwComment != null){
            pwComment.dismiss();
        }
    }

    /**
     * New comments go to the top; a null comment is ignored and causes no refresh.
     */
    public void addCommentToFrist(TTNews.TopicDetailComment comment){
        if (comment != null){
            mData.add(0,comment);
            notifyDataSetChanged();
        }
    }

    public TopicAnswerDetailsCommentAdapter(Context context, Activity mActivity) {
        super();
        mContext = context;
        this.mActivity = mActivity;
        mData = new ArrayList<>();
        pwu = new PopupWindowUtils(mActivity, 23);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated without a parent, so the row's width and height are set explicitly
        // on the next lines.
        mView = LayoutInflater.from(mContext).inflate(R.layout.item_topic_answer_comment, null, false);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        mView.setLayoutParams(params);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TTNews.TopicDetailComment topicDetailComment = mData.get(position);
        String nickTextS;//昵称+回复+被回复昵称+空格
        String contentTextS;//"："+回复内容
        // The literal string "null" is treated the same as a missing parent nickname.
        if (topicDetailComment.tdcPNickName != null && topicDetailComment.tdcPNickName.length() > 0 && !topicDetailComment.tdcPNickName.equals("null")) {
            nickTextS = topicDetailComment.tdcNickName + "  " + "回复" + topicDetailComment.tdcPNickName + "  ";
        } else {
            nickTextS = topicDetailComment.tdcNickName + "  ";
        }
        // Content offset example: nickname "Amy" replying to "Bo" gives "Amy  回复Bo  ", which has
        // 11 chars, so the colon starts at index 11; without a reply, "Amy  " gives 5.
        int contentStartNum = nickTextS.length();
        contentTextS = "：" + topicDetailComment.tdpContent;
        SpannableString stringBuilder = new SpannableString(nickTextS + contentTextS);
        if (topicDetailComment.tdcPNickName != null && topicDetailComment.tdcPNickName.length() > 0 && !topicDetailComment.tdcPNickName.equals("null")) {
            // For "Amy", the badge replaces index 4 (the second space), and gray covers indices 0
            // to 3.
            setImageSpan(topicDetailComment.n_member_type_id, topicDetailComment.tdcNickName.length() + 1,
                    topicDetailComment.tdcNickName.length() + 2,
                    0, topicDetailComment.tdcNickName.length(), stringBuilder, Color.GRAY);
            // Colors "回复" blue, at nickname length + 2 to + 4 (indices 5–6 for "Amy").
            stringBuilder.setSpan(new ForegroundColorSpan(0xff0565c8),
                    topicDetailComment.tdcNickName.length() + 2,
                    topicDetailComment.tdcNickName.length() + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The replied-to member's badge replaces the last space (index 10 in the example), and
            // gray runs from index 7 to 11, covering "Bo" and its trailing spaces.
            setImageSpan(topicDetailComment.p_n_member_type_id, contentStartNum - 1,
                    contentStartNum,
                    topicDetailComment.tdcNickName.length() + 4, contentStartNum, stringBuilder, Color.GRAY);
        } else {
            // Without a reply, the badge sits on the last space of "Amy  " (index 4), and gray
            // spans indices 0 to 5, so the badge space is also colored.
            setImageSpan(topicDetailComment.n_member_type_id, contentStartNum - 1,
                    contentStartNum,
                    0, contentStartNum, stringBuilder, Color.GRAY);
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_content.setText(stringBuilder);
        viewHolder.ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (SPUtils.getInstance().isLogin()) {
                    // No popup is shown for the user's own comment; the stored uid string is
                    // parsed each tap, and Integer.valueOf throws if it is not numeric.
                    if (topicDetailComment.tdcUserId != Integer.valueOf(SPUtils.getInstance().getUid())) {
                        // The returned popup is kept so dismissPop can close it later; the comment
                        // and its bound position go to the activity when sending a reply.
                        pwComment = pwu.showTopicDetailsActivityPop(v, (BaseActivity) mActivity,
                                topicDetailComment.tdcUserId, topicDetailComment.tdcNickName,
                                Integer.valueOf(topicDetailComment.tdpId),"", "", "", "", new PopupWindowUtils.OnShowPopupListener() {
                                    @Override
                                    public void showSendCommentPopup() {
                                        ((TopicAnswerDetailsActivity) mActivity).showSendCommentPopupWindow(topicDetailComment, position);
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
                                },2);
                    }
                } else {
                    mActivity.startActivity(new Intent(mActivity, RegisterOrLoginActivity.class));
                }
            }
        });
    }

    /**
     * bt/et mark the single char the badge replaces, colorbt/coloret the range painted with color
     * value; with a non-positive member type, only the color span is applied.
     */
    private void setImageSpan(int nMemberTypeId, int bt, int et,
                              int colorbt, int coloret, SpannableString stringBuilder, int value) {
        if (nMemberTypeId > 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), CommonUtils.memberIconId(nMemberTypeId));
            // The badge bitmap is scaled to 14×11 dp so it sits in line with the text.
            bitmap = BitmapUtil.zoomImg(bitmap, DensityUtils.dip2px(14), DensityUtils.dip2px(11));
            stringBuilder.setSpan(new CenteredImageSpan(mActivity, bitmap),
                    bt, et, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(value),
                    colorbt, coloret,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            stringBuilder.setSpan(new ForegroundColorSpan(value),
                    colorbt, coloret,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

    }


    @Override
    public int getItemCount() {
        // Returns 0 when mData is null, although the constructor always sets it.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the text view and its clickable container so binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content;
        LinearLayout ll_comment;

        public ViewHolder(View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
            ll_comment = view.findViewById(R.id.ll_comment);
        }
    }
}
