/*
 * Lets the user write a comment on the document whose id arrives in the "docId" extra and posts it
 * to the server. Publishing checks the text (no more than 140 characters, not empty), then sends
 * docid, userid and content with VolleyUtils.postRequest. It clears the box right away, without
 * waiting for the reply. VolleyUtils answers through the handler, using SEND_COMMENT_SUCCESS for a
 * reply and SEND_COMMENT_ERROR for a failed request. A returncode of 1 sets RESULT_OK and closes
 * the screen.
 */
package com.velvoto.titan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.db.UrlManager;
import com.velvoto.titan.net.VolleyUtils;
import com.velvoto.titan.umeng.UMPushUtils;
import com.velvoto.titan.utils.SharedPreferenceUtils;
import com.fenvilor.mylibrary.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommentPublishActivity extends FragmentActivity implements
		View.OnClickListener {

	private CommentPublishActivity activity;

	private LinearLayout topBackLinLay, topPublishLinLay;

	private EditText commentEditText;

	private SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();

	/**
	 * Message codes handed to VolleyUtils and matched against msg.what in the handler.
	 */
	private static final int SEND_COMMENT_SUCCESS = 1;
	private static final int SEND_COMMENT_ERROR = -1;

	private String docId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_publish);
		activity = this;
		UMPushUtils.onAppStart(this);
		docId = getIntent().getStringExtra("docId");
		initView();
	}

	private void initView() {
		topBackLinLay = (LinearLayout) findViewById(R.id.top_back_lin_lay_activity_comment_publish);
		topPublishLinLay = (LinearLayout) findViewById(R.id.top_publish_lin_lay_activity_comment_publish);
		commentEditText = (EditText) findViewById(R.id.edit_text_comment_publish_activity);

		topBackLinLay.setOnClickListener(this);
		topPublishLinLay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back_lin_lay_activity_comment_publish:
			finish();
			break;
		case R.id.top_publish_lin_lay_activity_comment_publish:
			String commentContent = commentEditText.getText().toString();
			// The length limit is checked first, so a 141-character comment gets the length toast,
			// not a send.
			if (commentContent.length() > 140) {
				ToastUtils.makeToast("评论不能超过140字", true);
			} else {
				if (commentContent != null && !"".equals(commentContent)) {
					sendComment(commentContent);
					// Cleared as soon as the request is queued, before any server response.
					commentEditText.setText(null);
				} else {
					ToastUtils.makeToast("评论不能为空", true);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The URL is fixed when the activity object is created, before onCreate runs.
	 */
	private String sendCommentUrl = UrlManager.getSendCommentUrl();

	private void sendComment(String comment) {
		Map<String, String> map = new HashMap<String, String>();
		// Concatenation always yields a String, even when the docId extra was absent.
		map.put("docid", docId + "");
		map.put("userid", sp.getUid());
		map.put("content", comment);
		VolleyUtils.getInstance().postRequest(sendCommentUrl, map,
				SEND_COMMENT_SUCCESS, SEND_COMMENT_ERROR, handler);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			JSONObject obj = (JSONObject) msg.obj;
			switch (msg.what) {
			case SEND_COMMENT_SUCCESS:
				// returncode -1 means a network problem, 0 a rejected comment and 1 success; other
				// values are ignored silently.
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
					// RESULT_OK tells the opening screen that a comment was posted.
					setResult(Activity.RESULT_OK);
					finish();
					break;
				default:
					break;
				}
				break;
			// The request itself failed, so the response body is not read.
			case SEND_COMMENT_ERROR:
				ToastUtils.makeToast("网络异常", true);
				break;
			default:
				break;
			}
		}
	};
}
