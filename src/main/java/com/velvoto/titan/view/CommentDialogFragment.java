/*
 * Shows a centered comment input dialog over an EventActivity and posts the entered text as a new
 * comment or as a reply. A caller supplies docId, an optional reply target and an optional cId
 * through one of the show overloads. These overloads store the values before the fragment is
 * added, so onCreateView and init can read them. The keyboard send action and the send button both
 * lead to sendComment, which first waits for the app's init entity to get the post URL, then sends
 * the form and passes the raw response to the CommentDialogListener. The listener is also told of
 * each dismissal through onDismiss.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.mvvm.entity.StatusErrorBean;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.mvvm.util.CommonUtilKt;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.MyInputTextWatcher;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;

import java.util.HashMap;

/**
 * 评论弹框
 */
public class CommentDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "CommentDialogFragment";
    private EditText et_comment_input_popup_window_commnet_input;
    private TextView tv_send_popup_window_commnet_input, tv_cancel_popup_window_commnet_input;
    /**
     * These are set by show. A non-null toUserId marks a reply: it changes the hint and adds
     * touserid to the post. cId is sent only when it is non-null.
     */
    private String userName, docId, toUserId, cId;
    private int feedId;
    /**
     * When true, the post carries news_type SHORT_VIDEO. It must be set through
     * set_from_short_video before the send.
     */
    private boolean from_short_video = false;
    private com.velvoto.titan.view.CommentDialogFragment.CommentDialogListener commentDialogListener;
    /**
     * The host is used for the fragment manager and the input method service. It is set in
     * onCreate and by show, and cleared in onDestroy.
     */
    private EventActivity activity;

    /**
     * The framework uses this no-argument constructor when it recreates the fragment, which leaves
     * the listener and feedId unset.
     */
    public CommentDialogFragment() {
    }

    public CommentDialogFragment(int feedId, com.velvoto.titan.view.CommentDialogFragment.CommentDialogListener commentDialogListener) {
        this.commentDialogListener = commentDialogListener;
        this.feedId = feedId;
    }

    public CommentDialogFragment(com.velvoto.titan.view.CommentDialogFragment.CommentDialogListener commentDialogListener) {
        this.commentDialogListener = commentDialogListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtils.logE(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // The cast requires the host to be an EventActivity; any other host throws a
        // ClassCastException.
        activity = (EventActivity) getActivity();
        setStyle(DialogFragment.STYLE_NORMAL,   android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @SuppressLint("ResourceAsColor")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.logE(TAG, "onCreateView");
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the inflated layout's own background is
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The dialog is full width, 250 dp tall and centered. Adjust-resize lets the window shrink
        // when the keyboard opens instead of being covered by it.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dip2px(250);
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getDialog().getWindow().setWindowAnimations(R.style.PopupWindowAnim);
        View view = inflater.inflate(R.layout.popup_window_comment_input_layout, container);
        try {
            InitViewByIdUtils.init(this, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // init runs here with the fields that show stored before the transaction, so the hint
        // matches the reply target.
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
        activity = null;
        super.onDestroy();
    }

    private void init() {
        // The input is null when show calls this before onCreateView, because
        // commitAllowingStateLoss only schedules the add. In that case the call from onCreateView
        // sets the hint later.
        if (et_comment_input_popup_window_commnet_input != null) {
            // A non-null toUserId gives a reply hint that names userName; otherwise the general
            // comment hint is used.
            if (toUserId != null){
                et_comment_input_popup_window_commnet_input.setHint("回复" + userName + "：");
            }else {
                et_comment_input_popup_window_commnet_input.setHint("优质评论将会展示在前排");
            }
            et_comment_input_popup_window_commnet_input.requestFocus();
        }
    }

    private void setListener() {
        tv_cancel_popup_window_commnet_input.setOnClickListener(this);
        tv_send_popup_window_commnet_input.setOnClickListener(this);
        // The watcher is given the input, the number 1000 and the send button to act on as the
        // text changes.
        et_comment_input_popup_window_commnet_input.addTextChangedListener(new MyInputTextWatcher(et_comment_input_popup_window_commnet_input, 1000, tv_send_popup_window_commnet_input));
        et_comment_input_popup_window_commnet_input.setOnEditorActionListener((v, actionId, event) -> {
            // This handles both the IME send action and a hardware Enter key. The event is null
            // for a pure IME action.
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                // An Enter press arrives as ACTION_DOWN and then ACTION_UP. Consuming the down and
                // acting only on the up sends once per press.
                if (event != null && event.getAction()
                        != KeyEvent.ACTION_UP) {
                    return true;
                }

                // Only this keyboard path checks the trimmed text with matchComment. The send
                // button calls sendComment directly.
                if (CommonUtilKt.matchComment(et_comment_input_popup_window_commnet_input.getText().toString().trim())) {
                    sendComment(et_comment_input_popup_window_commnet_input.getText().toString().trim());

                } else {
                    ToastUtils.getInstance().makeToast("评论格式非法");
                }

                // Returning true consumes the action, so no default editor action runs.
                return true;
            }
            return false;
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is null when the no-argument constructor was used.
        if (commentDialogListener != null) {
            commentDialogListener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    public void show(EventActivity activity , int docId, String toUserId, String userName) {

        // An int docId becomes its decimal string (42 gives "42"), and cId defaults to null.
        show(activity ,docId + "", toUserId, userName, null);
    }


    public void show(EventActivity activity , String docId, String toUserId, String userName) {
        show(activity , docId, toUserId, userName, null);
    }

    public void show(EventActivity activity ,int docId, String toUserId, String userName, String cId) {
        show(activity , docId + "", toUserId, userName, cId);
    }

    public void show(EventActivity activity , String docId, String toUserId, String userName, String cId) {
        LogUtils.logE(TAG, "show 1");
        // The fields are stored before the transaction so that onCreateView sees them.
        this.docId = docId;
        this.toUserId = toUserId ;
        this.userName = userName;
        this.cId = cId;
        this.activity = activity;
        show(activity.getSupportFragmentManager(), "comment");

        // init sets the hint only if the view already exists. On a first show the input is still
        // null here, and onCreateView applies the hint instead.
        init();
    }

    public void set_from_short_video(boolean flag){
        from_short_video = flag;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss avoids the IllegalStateException that a plain commit throws
        // after onSaveInstanceState.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // The keyboard toggle that follows reads the activity field, so the activity-taking show
        // sets that field before calling this.
        ft.commitAllowingStateLoss();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void sendComment(CharSequence comment) {
        // The request waits for the app's init entity because the post URL comes from it. If
        // loading the entity fails, nothing happens.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl url) {
                LogUtils.logE("===comment", comment.length() + "");
                // The callers already trim the comment, and at least 3 characters are required.
                // For example, "ab" (length 2) shows a toast and keeps the text, while "abc" is
                // sent.
                if (TextUtils.isEmpty(comment) || comment.length() < 3) {
                    ToastUtils.getInstance().makeToast("评论至少3个字", true);
                } else {
                    /**清空Text中的字符串**/
                    et_comment_input_popup_window_commnet_input.setText(null);

                    HashMap<String, String> params = new HashMap<>();
                    params.put("docid", docId + "");
                    if (cId != null)
                        params.put("cid", cId);
                    // The uid from SPUtils, and the reply target below, are passed through
                    // SecurityUtil.encryptByteDES before they go into the form.
                    params.put("userid", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()));
                    if (toUserId != null)
                        params.put("touserid", SecurityUtil.encryptByteDES(toUserId));
                    params.put("content", comment.toString());
                    if (from_short_video)
                        params.put("news_type", "SHORT_VIDEO");

                    // The base and path are read from initEntity inside the callback, after it has
                    // been loaded.
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                                    TTApp.getApp().initEntity.getApp().getUrls().getSendcommenturl(),
                                    params,
                                    new RequestUrlCallback<String>() {
                                        @Override
                                        public void success(String mData) {
                                            // Once state is saved, dismiss() would throw, so a
                                            // late response is dropped.
                                            if (isStateSaved()) return;

                                            // isNewJsonType returns an error bean for an error
                                            // response and null otherwise; only null counts as
                                            // success.
                                            StatusErrorBean mError = CommonUtilKt.isNewJsonType(mData);
                                            if (mError != null) {
                                                ToastUtils.getInstance().makeToast(mError.getErrMsg(), true);
                                            } else {
                                                sendCommentSuccess(mData);
                                            }
                                        }

                                        @Override
                                        public void failed() {
                                            // The field was cleared before the post; a failed send gives the text back.
                                            et_comment_input_popup_window_commnet_input.setText(comment);
                                        }
                                    }
                            );
                }
            }

            @Override
            public void failed() {
            }
        });
    }

    /**
     * The field is cleared and the dialog dismissed, which also leads to the listener's onDismiss.
     * Then onSuccess receives the raw response.
     */
    private void sendCommentSuccess(String mData) {
        /**清空Text中的字符串**/
        et_comment_input_popup_window_commnet_input.setText(null);
        dismiss();

        if (commentDialogListener != null) {
            commentDialogListener.onSuccess(mData);
        }
    }


    @Override
    public void onClick(View v) {
        // The view id selects the action: cancel only dismisses, and send passes the trimmed text
        // to sendComment without the matchComment check.
        switch (v.getId()) {
            //点击了取消按钮
            case R.id.tv_cancel_popup_window_commnet_input:
                dismiss();
                break;
            //点击了发送按钮
            case R.id.tv_send_popup_window_commnet_input:
                sendComment(et_comment_input_popup_window_commnet_input.getText().toString().trim());
                break;
        }
    }

    /**
     * onSuccess receives the raw response string of a successful post. onDismiss runs on every
     * dismissal, including the one after a success.
     */
    public interface CommentDialogListener {
        void onSuccess(String data);

        void onDismiss();
    }
}
