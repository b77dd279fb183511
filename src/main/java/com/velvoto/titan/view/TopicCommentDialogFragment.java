/*
 * Bottom-sheet dialog for writing a comment or a reply on a topic answer and posting it as a form.
 * Callers use show(act, ...), which stores the reply target and ids before the fragment is added,
 * so the hint set when the view is created reflects them. On send, the trimmed text must have at
 * least three characters. A successful post builds a local TopicDetailComment from stored user
 * data and passes it to the listener after dismissing. Closing by any route hides the keyboard and
 * notifies the listener's onDismiss.
 */
package com.velvoto.titan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.MyInputTextWatcher;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;

public class TopicCommentDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Default value of type.
     */
    public final static int NORMLCOMMENT = -200; //普通评论
    private EditText et_comment_input_popup_window_commnet_input;
    private TextView tv_send_popup_window_commnet_input;//发送评论
    private TextView tv_cancel_popup_window_commnet_input;//取消评论
    private String docId;
    private int feedId;
    private String toUserId;
    private String userName;
    /**
     * This initial value is overwritten with the topic comment endpoint in sendCommunityComment
     * before each post.
     */
    private String sendCommentUrl = UrlManager.getSendCommentUrl();
    private CommentDialogListener commentDialogListener;
    private int type = NORMLCOMMENT;
    private EventActivity activity;
    /**
     * answerId and topicId go into every post. puserId and pid are sent only when replying, that
     * is, when toUserId is non-null.
     */
    private int answerId, topicId, puserId, pid;

    public TopicCommentDialogFragment() {

    }

    @SuppressLint("ValidFragment")
    public TopicCommentDialogFragment(int type, int feedId, CommentDialogListener commentDialogListener) {
        this.commentDialogListener = commentDialogListener;
        this.type = type;
        this.feedId = feedId;
    }

    @SuppressLint("ValidFragment")
    public TopicCommentDialogFragment(CommentDialogListener commentDialogListener) {
        this.commentDialogListener = commentDialogListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This cast requires the host to be an EventActivity.
        activity = (EventActivity) getActivity();
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dip2px(470);
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getDialog().getWindow().setWindowAnimations(R.style.PopupWindowAnim);
        View view = inflater.inflate(R.layout.popup_window_comment_input_layout, container);
        try {
            InitViewByIdUtils.init(this, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        setListener();
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Clearing this releases the activity reference. Later calls that use it, such as the
        // keyboard hiding in onDismiss, depend on it still being set.
        activity = null;
        super.onDestroy();
    }

    /**
     * init() runs from onCreateView and again from show(). It does nothing until the view exists.
     * A non-null toUserId switches the hint to a reply to userName, and a null one clears the
     * hint.
     */
    private void init() {
        if (et_comment_input_popup_window_commnet_input != null) {
            if (toUserId != null) {
                et_comment_input_popup_window_commnet_input.setHint("回复" + userName + "：");
            } else {
                et_comment_input_popup_window_commnet_input.setHint(null);
            }
            et_comment_input_popup_window_commnet_input.requestFocus();
        }
    }


    private void setListener() {
        this.tv_cancel_popup_window_commnet_input.setOnClickListener(this);
        this.tv_send_popup_window_commnet_input.setOnClickListener(this);
        et_comment_input_popup_window_commnet_input.addTextChangedListener(new MyInputTextWatcher(et_comment_input_popup_window_commnet_input, 1000));
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        HideSoftInputUtils.hideSoftInput(activity);
        if (commentDialogListener != null) {
            commentDialogListener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    public void show(EventActivity act, String docId, String toUserId, String userName, int aid, int puid, int pd, int topicId) {
        this.docId = docId;
        this.toUserId = toUserId;
        this.userName = userName;
        this.answerId = aid;
        this.puserId = puid;
        this.pid = pd;
        this.topicId = topicId;
        // This is set before show() because the override below reads it immediately.
        this.activity = act;
        show(activity.getSupportFragmentManager(), "comment");
        // On a first show the commit has not created the view yet, so this call finds no field and
        // returns. In that case the hint is applied from onCreateView.
        init();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void sendCommunityComment(final CharSequence comment) {
        // Here comment is already trimmed, so "  ab " becomes "ab", has length 2, and is rejected.
        if (TextUtils.isEmpty(comment) || comment.length() < 3) {
            ToastUtils.getInstance().makeToast("评论至少3个字", true);
            return;
        }
        sendCommentUrl = UrlManager.get_topic_comment();
        // The field is cleared before the request completes; error() below puts the text back if
        // the post then fails.
        et_comment_input_popup_window_commnet_input.setText(null);
        HideSoftInputUtils.hideSoftInput(activity);
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("content", comment.toString());
        builder.add("topicId", String.valueOf(topicId));
        builder.add("userId", SPUtils.getInstance().getUid());
        builder.add("answerId", String.valueOf(answerId));
        // Parent user and parent id are added only for replies.
        if (toUserId != null) {
            builder.add("puserId", String.valueOf(puserId));
            builder.add("pid", String.valueOf(pid));
        }

        NetworkUtils.getInstance().post(sendCommentUrl, builder.build(), new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                TTNews.TopicDetailComment comment1 = new TTNews.TopicDetailComment();
                // Integer.valueOf throws if the stored uid is not numeric.
                comment1.tdcUserId = Integer.valueOf(SPUtils.getInstance().getUid());
                comment1.tdcNickName = SPUtils.getInstance().getNickName();
                comment1.tdpContent = comment.toString();
                // userName is null for a plain comment, so the parent nickname stays null.
                comment1.tdcPNickName = userName;
                comment1.n_member_type_id = SPUtils.getInstance().get_my_member_type_id();
                comment1.p_n_member_type_id = SPUtils.getInstance().get_member_type_id();
                sendCommentSuccess(response, comment1);
            }

            @Override
            public void error(Call call, IOException e) {
                super.error(call, e);
                // The original comment text is restored, so the user can resend without retyping.
                et_comment_input_popup_window_commnet_input.setText(comment);
            }
        });
    }

    /**
     * The dismissal triggers onDismiss, and so the listener's onDismiss, before onSuccess runs.
     */
    private void sendCommentSuccess(String response, TTNews.TopicDetailComment comment) {
        et_comment_input_popup_window_commnet_input.setText(null);
        HideSoftInputUtils.hideSoftInput(activity);
        dismiss();
        if (commentDialogListener != null) {
            commentDialogListener.onSuccess(response, comment);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_popup_window_commnet_input:
                dismiss();
                HideSoftInputUtils.hideSoftInput(activity);
                break;
            case R.id.tv_send_popup_window_commnet_input:
                // The text is trimmed before sendCommunityComment checks its length.
                CharSequence charSequence = et_comment_input_popup_window_commnet_input.getText().toString().trim();
                sendCommunityComment(charSequence);
                break;
            default:
                break;
        }
    }

    /**
     * onSuccess receives the raw server response together with the locally built comment, and
     * onDismiss fires on every close.
     */
    public interface CommentDialogListener {
        void onSuccess(String response, TTNews.TopicDetailComment comment);

        void onDismiss();
    }
}
