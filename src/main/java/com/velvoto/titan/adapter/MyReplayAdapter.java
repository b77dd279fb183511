/*
 * Shows the user's replies in item_my_replay rows and lets the user answer through a comment
 * dialog. Binding fills the topic line, author, member icon, time and avatar. It also adds a
 * first-image thumbnail sized from that image's stored dimensions, and an expandable text that
 * joins the reply with quoted content. Expand and shrink callbacks record each row's state in
 * mPositionsAndStates by adapter position, so rebinding restores it. Tapping a row opens a popup
 * whose send action calls showSendCommentPopupWindow; the dialog's success callback leads to
 * sendCommentSuccess, and its dismiss callback to onPopupWindowDismiss.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.TopicDetailsActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ScreenUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.ExpandableTextView;
import com.velvoto.titan.view.TopicCommentDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的-回复适配器
 *
 */
public class MyReplayAdapter extends CustomAdapter<TTNews, MyReplayAdapter.ViewHolder> implements ExpandableTextView.OnExpandListener {

    /**
     * Maps adapter position to expand state; a position with no entry is bound with state 0.
     */
    private SparseArray<Integer> mPositionsAndStates = new SparseArray<>();
    /**
     * Text width for the expandable view; stays 0 until the first bound row has been laid out and
     * measured.
     */
    private int etvWidth;
    /**
     * At most one dialog is kept; onPopupWindowDismiss clears it, so the next send builds a fresh
     * one.
     */
    private TopicCommentDialogFragment mTopicCommentDialogFragment;
    private BaseActivity mActivity;
    private PopupWindowUtils pwu;
    private PopupWindow pwComment;

    public MyReplayAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
        // The cast requires the activity to be a BaseActivity; any other EventActivity makes the
        // constructor throw ClassCastException.
        mActivity = (BaseActivity) activity;
        pwu = new PopupWindowUtils(mActivity,22);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater mInflater, ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_my_replay, parent, false));
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final TTNews ttNews, final int position) {
        // A null title, the literal text null and an empty title are all treated as a missing
        // topic and get the fallback line.
        if (ttNews.repTitle != null && !ttNews.repTitle.equals("null") && ttNews.repTitle.length() > 0) {
            holder.tv_replay_topic.setText("话题#：" + ttNews.repTitle);
        } else {
            holder.tv_replay_topic.setText("话题#：该话题已不存在");
        }
        holder.tv_replay_title.setText(ttNews.repNickName);
        CommonUtils.showMemberIcon(ttNews.repNMemberTypeId, holder.iv_member_icon, holder.tv_replay_title, R.color.color_333333, R.color.color_ff9900, activity);
        CommonUtils.showTodayTime(ttNews.repCreateDate, holder.tv_reply_time, 1);
        GlideUtils.loadCircleImageView(fragment, ttNews.repIcon, holder.iv_replay_icon);
        showImage(holder, ttNews);
        showSpanTextView(holder, ttNews, position);
        holder.tv_replay_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When repStatus is 0, only a toast is shown. Otherwise a view log is uploaded
                // with the user id, or an empty string when logged out, before the topic screen
                // opens.
                if (ttNews.repStatus == 0) {
                    ToastUtils.getInstance().makeToast("该话题已不存在");
                } else {
                    NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(ttNews.repTopicId), SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 5, 1, activity);
                    Intent intent = new Intent(activity, TopicDetailsActivity.class);
                    intent.putExtra("topicId", ttNews.repTopicId);
                    activity.startActivity(intent);
                }
            }
        });
        holder.rl_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // repId must parse as an integer, or Integer.valueOf throws NumberFormatException
                // before the popup appears. Of the popup callbacks, only showSendCommentPopup does
                // any work.
                pwComment = pwu.showTopicDetailsActivityPop(v,
                        mActivity, ttNews.repUserId, ttNews.repNickName, Integer.valueOf(ttNews.repId),"","","","", new PopupWindowUtils.OnShowPopupListener() {
                            @Override
                            public void showSendCommentPopup() {
                                showSendCommentPopupWindow(ttNews, position);
                            }

                            @Override
                            public void onReportClick() {

                            }

                            @Override
                            public void onShowPopup() {

                            }

                            @Override
                            public void onSuccess() {

                            }
                        }, new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {

                            }
                        },2);
            }
        });
    }

    public void showSendCommentPopupWindow(TTNews ttNews, final int position) {
        String repUserId = null;
        String repNickName = null;
        // Position -1 means no reply target: the user id and nickname stay null and no member type
        // is saved.
        if (position != -1) {
            repUserId = String.valueOf(ttNews.repUserId);
            repNickName = ttNews.repNickName;
            SPUtils.getInstance().save_member_type_id(ttNews.repMemberTypeId);
        }
        // The listener captures the position of the call that creates the dialog, so a dialog that
        // is reused before dismissal reports that first position.
        if (mTopicCommentDialogFragment == null) {
            mTopicCommentDialogFragment = new TopicCommentDialogFragment(new TopicCommentDialogFragment.CommentDialogListener() {
                @Override
                public void onSuccess(String type, TTNews.TopicDetailComment topicDetailComment) {
                    try {
                        // The type string is parsed as JSON. If it is malformed, the stack trace
                        // is printed and sendCommentSuccess is skipped, so the dialog is not
                        // dismissed from here.
                        sendCommentSuccess(new JSONObject(type), position, topicDetailComment);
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
        // The isAdded check stops a second show on a dialog that is already attached.
        if (!mTopicCommentDialogFragment.isAdded()) {
            mTopicCommentDialogFragment.show(mActivity, SPUtils.getInstance().getUid(), repUserId, repNickName, ttNews.repMyAnswerDto.myId, ttNews.repUserId, ttNews.repId, ttNews.repTopicId);
        }
        // Paired with startIvScreenAnim(false) in onPopupWindowDismiss.
        mActivity.startIvScreenAnim(true);
    }

    public void onPopupWindowDismiss() {
        mActivity.startIvScreenAnim(false);
        mTopicCommentDialogFragment = null;
    }

    private void sendCommentSuccess(JSONObject result, int position, TTNews.TopicDetailComment topicDetailComment) {
        LogUtils.logE(TAG, "sendCommentSuccess s = " + result.toString());
        // Only a type field equal to success counts as success; a missing field reads as an empty
        // string through optString and gives the failure toast. The dialog is dismissed and the
        // keyboard hidden in both cases.
        if ("success".equals(result.optString("type"))) {
            ToastUtils.getInstance().makeToast("评论成功", true);
        } else {
            ToastUtils.getInstance().makeToast("评论失败", true);
        }
        if (mTopicCommentDialogFragment != null) {
            mTopicCommentDialogFragment.dismiss();
        }
        HideSoftInputUtils.hideSoftInput(mActivity);

    }

    /**
     * 显示回复中的第一张图片
     *
     * @param ttNews
     */
    private void showImage(ViewHolder holder, TTNews ttNews) {
        // repMyAnswerDto is dereferenced without a null check here, so it must be non-null for
        // every bound item.
        if (ttNews.repMyAnswerDto.myImgs != null && ttNews.repMyAnswerDto.myImgs.size() > 0) {
            holder.rl_replay_img.setVisibility(View.VISIBLE);
            holder.rl_replay_topic.setPadding(0, DensityUtils.dip2px(15), 0, 0);
            int mThumbHeight = ttNews.repMyAnswerDto.myImgs.get(0).vImgsHeight;
            int mThumbWidth = ttNews.repMyAnswerDto.myImgs.get(0).vImgsWidth;
            int height = 0;
            int width = 0;
            // A zero width or height makes the division below throw ArithmeticException.
            if (mThumbHeight > mThumbWidth) {
                // The shorter side is set to half the screen width and the other side keeps the
                // aspect ratio. With a 1080 px screen, a 300x600 (width x height) thumbnail gets
                // width 540 and height 600*540/300 = 1080. An 800x400 thumbnail gets height 540
                // and width 800*540/400 = 1080.
                width = ScreenUtils.getScreenWidth(activity) / 2;
                height = mThumbHeight * width / mThumbWidth;
            } else {
                height = ScreenUtils.getScreenWidth(activity) / 2;
                width = mThumbWidth * height / mThumbHeight;
            }
            CommonUtils.isShowGifIcon(ttNews.repMyAnswerDto.myImgs.get(0).vImgsThumb, holder.iv_replay_git);
            displayNorImg(fragment, ttNews.repMyAnswerDto.myImgs.get(0).vImgsThumb, holder.iv_replay_img, width, height);
            // The first image's bean is stored on the view as its tag.
            holder.iv_replay_img.setTag(ttNews.repMyAnswerDto.myImgs.get(0));
        } else {
            holder.rl_replay_img.setVisibility(View.GONE);
            holder.rl_replay_topic.setPadding(0, DensityUtils.dip2px(7), 0, 0);
        }
    }

    public static void displayNorImg(Fragment fragment, String url, ImageView imageView, int width, int height) {
        // New RelativeLayout params replace the ones from the XML layout, so any rules or margins
        // set there for this view are dropped.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImageView(fragment, url, imageView);
    }

    /**
     * 给富文本TextView赋值，同时缓存指定位置的展开状态
     *
     * @param holder
     * @param ttNews
     * @param position
     */
    private void showSpanTextView(final ViewHolder holder, final TTNews ttNews, final int position) {
        String content = null;
        String mContent = null;
        // When quoted content from the other party exists, it takes precedence over the user's own
        // answer text.
        if (ttNews.repOtherRepCom == null) {
            if (ttNews.repMyAnswerDto != null) {
                mContent = ttNews.repMyAnswerDto.myContent;
            }
        } else {
            mContent = ttNews.repOtherRepCom.otherContent;
        }
        if (mContent != null) {
            // The result is repContent, then a five-character marker, then the quoted text; when
            // the quoted text is null, only the marker follows.
            content = ttNews.repContent + "//@我：" + mContent;
        } else {
            content = ttNews.repContent + "//@我：";
        }
        // Replacing each newline with one space keeps the length unchanged, so the span offsets
        // computed from repContent.length() stay valid. repContent must be non-null, since its
        // length is read directly.
        content = content.contains("\n") ? content.replace("\n", " ") : content;
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity,R.color.color_0565c8));
        // The span starts where repContent ends and covers the five marker characters; for a
        // three-character repContent it spans offsets 3 to 8.
        builder.setSpan(foregroundColorSpan, ttNews.repContent.length(), ttNews.repContent.length() + 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The width is read after layout through post, so rows bound before that measurement pass
        // 0 to updateForRecyclerView.
        if (0 == etvWidth) {
            holder.tv_replay_content.post(new Runnable() {
                @Override
                public void run() {
                    etvWidth = holder.tv_replay_content.getWidth();
                }
            });
        }
        // onExpand and onShrink read this tag to know which position to record.
        holder.tv_replay_content.setTag(position);
        holder.tv_replay_content.setExpandListener(this);
        Integer state = mPositionsAndStates.get(position);
        holder.tv_replay_content.updateForRecyclerView(builder, etvWidth, state == null ? 0 : state);
    }

    @Override
    public void onExpand(ExpandableTextView expandableTextView) {
        Object mPosition = expandableTextView.getTag();
        if (null != mPosition && mPosition instanceof Integer) {
            // onExpand and onShrink both record whatever getExpandState reports, so the map always
            // holds the latest state for that position.
            mPositionsAndStates.put((Integer) mPosition, expandableTextView.getExpandState());
        }
    }

    @Override
    public void onShrink(ExpandableTextView expandableTextView) {
        Object mPosition = expandableTextView.getTag();
        if (null != mPosition && mPosition instanceof Integer) {
            mPositionsAndStates.put((Integer) mPosition, expandableTextView.getExpandState());
        }
    }

    public class ViewHolder extends CustomViewHolder {
        RelativeLayout rl_replay_topic;
        TextView tv_replay_topic;
        TextView tv_replay_title;
        TextView tv_reply_time;
        RelativeLayout rl_replay_img;
        ImageView iv_replay_git;
        ImageView iv_replay_img;
        ExpandableTextView tv_replay_content;
        ImageView iv_replay_icon;
        ImageView iv_member_icon;
        RelativeLayout rl_reply;

        public ViewHolder(View Builder) {
            super(Builder);
        }
    }
}
