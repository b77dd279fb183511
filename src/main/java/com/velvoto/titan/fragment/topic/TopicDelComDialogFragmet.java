/*
 * A full-screen dialog for writing an answer to a topic with up to nine images, posted as a
 * multipart request to UrlManager.get_topic_answer. show() stores the topic id and host activity,
 * then adds the fragment. onCreateView sets up the window, resets the shared image lists and wires
 * the buttons, and picked images return through onActivityResult into the static selectedImgs.
 * Sending compresses each non-GIF image to a new file and uploads everything. A success reply
 * dismisses the dialog, which deletes those copies and reports to CommentDialogListener; a refused
 * or failed send keeps the dialog open and restores the typed text.
 */
package com.velvoto.titan.fragment.topic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.fragment.UserFragment;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.MyInputTextWatcher;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题评论的弹出对话框
 */

public class TopicDelComDialogFragmet extends DialogFragment implements View.OnClickListener {
    /**
     * Static, so every instance shares it. onCreateView gives it a fresh list and onDismiss
     * empties and nulls it, so sending or picking works only between those two calls. The picker
     * also receives this same list as its preselection.
     */
    public static ArrayList<String> selectedImgs;
    private String topicId;
    private TextView tv_cancel_popup_window_commnet_input;
    private TextView tv_send_popup_window_commnet_input;
    public ImageView iv_tupian;
    private EditText et_comment_input_popup_window_commnet_input;
    private TextView tv_points;
    private RelativeLayout pb_loading;
    /**
     * Overwritten with UrlManager.get_topic_answer at the start of every send, so this initial
     * value is never the request target.
     */
    private String sendCommentUrl = UrlManager.getSendCommentUrl();
    /**
     * Only the listener constructor sets this. The no-argument constructor, which the system uses
     * when it recreates a fragment, leaves it null, so each use is null-checked.
     */
    private CommentDialogListener commentDialogListener;
    /**
     * Compressed copies written during a send and deleted in onDismiss; original files and GIFs
     * are never added.
     */
    private ArrayList<File> compressImgs;
    /**
     * Taken from the host in onCreate and replaced in show(); the keyboard helpers, the soft-input
     * toggle and the photo picker rely on it, and onDestroy clears it.
     */
    private EventActivity activity;

    public TopicDelComDialogFragmet() {

    }

    @SuppressLint("ValidFragment")
    public TopicDelComDialogFragmet(CommentDialogListener commentDialogListener) {
        this.commentDialogListener = commentDialogListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host activity is not an EventActivity.
        activity = (EventActivity) getActivity();
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 去掉Dialog的标题
        // 设置宽高铺满屏幕、靠近屏幕顶部。
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.TOP;
        getDialog().getWindow().setAttributes(layoutParams);
        //调整键盘高度
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE/*软件盘弹起后所占空间的变化*/
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE/*显示软键盘*/);
        // 设置Content前设定
        getDialog().getWindow().setWindowAnimations(R.style.PopupWindowAnim);
        // Fresh lists on each view creation, so a reopened dialog starts with no images and no
        // pending copies.
        selectedImgs = new ArrayList<>();
        compressImgs = new ArrayList<>();
        View view = inflater.inflate(R.layout.popup_window_topic_comment_layout, container);
        pb_loading = view.findViewById(R.id.pb_loading);
        try {
            // The button, input and badge fields are not assigned anywhere else in this class, so
            // they depend on this call; if it throws, the exception is only printed.
            InitViewByIdUtils.init(this, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        setListener();
        // The list was just emptied, so this hides the badge.
        showPoint(selectedImgs);
        return view;
    }

    /**
     * Puts the number of picked images on the badge, e.g. three paths show "3"; an empty or null
     * list hides it.
     */
    private void showPoint(List<String> selectImages) {
        if (selectImages != null && selectImages.size() > 0) {
            tv_points.setVisibility(View.VISIBLE);
            tv_points.setText(selectImages.size() + "");
        } else {
            tv_points.setVisibility(View.GONE);

        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        activity = null;
        super.onDestroy();
    }

    private void init() {
        // show() calls init() right after an asynchronous commit, when the view may not exist yet,
        // so the input can be null here; onCreateView calls it again once the view exists.
        if (et_comment_input_popup_window_commnet_input != null) {
            et_comment_input_popup_window_commnet_input.setHint("优质评论将会展示在前排");
            et_comment_input_popup_window_commnet_input.requestFocus();
        }
    }

    private void setListener() {
        tv_cancel_popup_window_commnet_input.setOnClickListener(this);
        tv_send_popup_window_commnet_input.setOnClickListener(this);
        iv_tupian.setOnClickListener(this);
        et_comment_input_popup_window_commnet_input.addTextChangedListener(new MyInputTextWatcher(et_comment_input_popup_window_commnet_input, 1000));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        HideSoftInputUtils.hideSoftInput(activity);
        // Deletes the compressed copies made for the upload; the picked files themselves (GIFs go
        // up as they are) are never in the list.
        for (int i = 0; i < compressImgs.size(); i++) {
            compressImgs.get(i).delete();
        }
        // Empties the shared static list so no paths carry over to another instance, then nulls
        // it.
        if (selectedImgs != null) {
            selectedImgs.clear();
            selectedImgs = null;
        }
        // Called on every dismissal, whether by cancel, back or a successful send.
        if (commentDialogListener != null) {
            commentDialogListener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    public void show(EventActivity context, int topicId) {
        // Integer ids are sent as their decimal text, e.g. 42 becomes "42".
        show(context, topicId + "");
    }

    public void show(EventActivity context, String topicId) {
        this.topicId = topicId;
        // Both fields must be set before show(manager, tag), because that override reads activity
        // for the input method service.
        this.activity = context;
        show(this.activity.getSupportFragmentManager(), "comment");
        init();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Allows the commit even after the host saved its state; if that state is restored, the
        // dialog can be lost.
        ft.commitAllowingStateLoss();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flips the soft keyboard's current visibility as the dialog is added.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 发表评论请求
     */
    private void sendComment(String comment) {

        // Text that is null, blank or under three characters is accepted only with at least one
        // image: "ok" alone is refused with a toast, while "ok" plus one picture is sent. onClick
        // passes trimmed text, so "  ok  " counts as two characters.
        if (comment == null || comment.toString().trim().equals("") || comment.length() < 3) {
            if (selectedImgs.size() <= 0) {
                ToastUtils.getInstance().makeToast("评论至少3个字", true);
                tv_send_popup_window_commnet_input.setClickable(true);
                return;
            }
        }
        // The overlay stays up until the reply: a refused reply or a network error hides it, and a
        // success closes the dialog.
        if (pb_loading.getVisibility() == View.GONE) {
            pb_loading.setVisibility(View.VISIBLE);
        }
        sendCommentUrl = UrlManager.get_topic_answer();
        // The input is cleared before the upload finishes; a refused or failed send puts the text back.
        et_comment_input_popup_window_commnet_input.setText(null);
        HideSoftInputUtils.hideSoftInput(activity);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("topicId", topicId + "");
        builder.addFormDataPart("content", comment);
        builder.addFormDataPart("userId", SPUtils.getInstance().getUid());
        for (int x = 0; x < selectedImgs.size(); x++) {
            String imgPath = selectedImgs.get(x);
            File file;
            // gif原图上传，其余图片压缩后上传
            if ("gif".equals(imgPath.substring(imgPath.lastIndexOf(".") + 1))) {
                file = new File(imgPath);
            } else {
                file = new File(BitmapUtil.compressImageToLocal(imgPath));
            }
            // Parts are named files[0], files[1] and so on; the file name is the path from its
            // last slash, slash included, so /sdcard/a/b.jpg gives "/b.jpg".
            builder.addFormDataPart("files[" + x + "]", file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/")), RequestBody.create(NetworkUtils.MEDIA_TYPE_IMG, file));
            // File.equals compares paths, so only a file at a different path from the original is
            // recorded for deletion.
            if (!file.equals(new File(imgPath))) {
                compressImgs.add(file);
            }
        }
        NetworkUtils.getInstance().postImage(sendCommentUrl, builder.build(), new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The type field decides the outcome and content is the message shown on
                    // refusal; a reply that is not JSON is only printed, leaving the overlay shown
                    // and the input empty.
                    String type = jsonObject.optString("type");
                    String content = jsonObject.optString("content");
                    // The dialog is dismissed first, which deletes compressed files and nulls
                    // selectedImgs. Then the answer is recorded for the topic and REFRESH_GOLD is
                    // posted to UserFragment.
                    if ("success".equals(type)) {
                        sendCommentSuccess(response);
                        ToastUtils.getInstance().makeToast("评论成功");
                        tv_send_popup_window_commnet_input.setClickable(true);
                        //参与答案
                        LevelUtils.participateAnswer(topicId + "");
                        EventPost.post(EventType.REFRESH_GOLD, UserFragment.class);
                    } else {
                        if (pb_loading.getVisibility() == View.VISIBLE) {
                            pb_loading.setVisibility(View.GONE);
                        }
                        ToastUtils.getInstance().makeToast(content);
                        // Puts the original trimmed text back so the user can edit and resend.
                        et_comment_input_popup_window_commnet_input.setText(comment);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Call call, IOException e) {
                // A network failure hides the overlay, re-enables the send button and restores the
                // text, like a refused reply.
                pb_loading.setVisibility(View.GONE);
                ToastUtils.getInstance().makeToast("评论失败，请检查网络设置。");
                tv_send_popup_window_commnet_input.setClickable(true);
                et_comment_input_popup_window_commnet_input.setText(comment);
            }
        });
    }

    private void sendCommentSuccess(String response) {
        et_comment_input_popup_window_commnet_input.setText(null);
        HideSoftInputUtils.hideSoftInput(activity);
        // Dismissing triggers onDismiss, which deletes the compressed copies and calls the listener's
        // onDismiss before onSuccess.
        dismiss();
        if (commentDialogListener != null) {
            commentDialogListener.onSuccess(response);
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
                //发表评论
                sendComment(et_comment_input_popup_window_commnet_input.getText().toString().trim());
                break;
            case R.id.iv_tupian:
                // Allows up to nine images, with camera and GIFs, starting from the current
                // selection; passing this fragment routes the result to onActivityResult below.
                PhotoPicker.builder()
                        .setPhotoCount(9)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setSelected(selectedImgs)
                        .start(activity.getApplicationContext(), this);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from both the picker and its preview replace the selection in place rather than
        // reassigning the static list; a missing extra clears it.
        if (resultCode == Activity.RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            List<String> selectImages = null;
            if (data != null) {
                selectImages = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
            selectedImgs.clear();
            if (selectImages != null) {
                selectedImgs.addAll(selectImages);
            }
            showPoint(selectedImgs);
        }
    }

    /**
     * onSuccess receives the raw reply body; onDismiss fires on every dismissal, and on a
     * successful send it comes before onSuccess.
     */
    public interface CommentDialogListener {
        void onSuccess(String response);

        void onDismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking keyed by the simple class name, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
