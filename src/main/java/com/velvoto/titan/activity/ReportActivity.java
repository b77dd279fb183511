/*
 * Shows a report screen where the user picks a reason from a server-supplied list and submits it.
 * onCreate binds the views, sets the title bar, attaches listeners and then fetches the reasons.
 * Both network paths first wait on the app's init entity and then read a base URL and path from
 * it. The NOTIFY_INIT event supplies id, tip_type and class_from, and submit sends them along with
 * the chosen label. A response with returncode 1 posts a dismiss event to class_from and closes
 * the screen.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends BaseNonPercentActivity implements View.OnClickListener {
    private TextView tv_top_logo;
    private TextView tv_top_right;
    private View layout_top_left;
    private View layout_top_right;
    private RadioGroup radio_group;
    /**
     * Sent as "commonid". It is set only by NOTIFY_INIT and stays 0 if that event never arrives.
     */
    private int id;
    /**
     * A value of 1 selects DISMISS_ANSWER_POPUP after a successful submit, and any other value
     * selects DISMISS_REMOVE_POPUP. It is also posted as "tip_type".
     */
    private int tip_type;
    private Class class_from;
    /**
     * Holds the label of the checked radio button. It is null until the user selects one, and
     * report() refuses to submit while it is null.
     */
    private String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        try {
            // The view fields used below are assigned nowhere in this class. An exception from
            // this call is only printed, and the following steps still run.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        setListener();
        initData();
    }

    private void init() {
        tv_top_logo.setText("举报");
        tv_top_right.setText("提交");
        tv_top_right.setVisibility(View.VISIBLE);
    }

    private void setListener() {
        layout_top_left.setOnClickListener(this);
        layout_top_right.setOnClickListener(this);
        radio_group.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton rb = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
            // The label, not the tag holding the item id, becomes the report content.
            text = rb.getText().toString();
        });
    }

    private void initData() {
        final RequestUrlCallback<String> jsonCallBack = new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                initDataSuccess(result);
            }

            @Override
            public void failed() {

            }
        };
        // The init entity is fetched first so that its www base and tipoffs path exist when the
        // request is built. Failures at either step are ignored silently.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getWww().getBase(), TTApp.getApp().initEntity.getWww().getUrls().getTipoffs(), jsonCallBack);
            }

            @Override
            public void failed() {

            }
        });
    }

    private void initDataSuccess(String result) {
        LogUtils.logE(TAG, "result = " + result);
        // A null or empty list adds no buttons, so text stays null and submitting only shows the
        // prompt toast.
        List<TTNews> list = JsonParserUtils.parserReportItem(result);
        if (list != null) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // The button is inflated without attaching, so it takes the group's layout
                    // params and is added only once, by addView.
                    RadioButton rb = (RadioButton) getLayoutInflater().inflate(R.layout.radio_button, radio_group, false);
                    rb.setText(list.get(i).typename);
                    rb.setTag(list.get(i).id);
                    radio_group.addView(rb);
                }
            }
        }

    }

    private void report() {
        // isEmpty covers both null, when nothing is chosen yet, and an empty label.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.getInstance().makeToast("请选择");
            return;
        }
        final RequestUrlCallback<String> jsonCallBack = new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // The desc toast is shown for any response that parses, whether or not the
                    // submit succeeded.
                    ToastUtils.getInstance().makeToast(json.optString("desc"));
                    JSONObject content = json.optJSONObject("content");
                    // A response lacking "content" is treated as a returncode other than 1.
                    int returnCode = content == null ? 0 : content.optInt("returncode");
                    // For example, {"content":{"returncode":1}} closes the screen. A returncode of
                    // 0, or no returncode at all, leaves it open so the user can retry.
                    if (returnCode == 1) {
                        if (class_from != null) {
                            if (tip_type == 1)
                                EventPost.post(EventType.DISMISS_ANSWER_POPUP, class_from);
                            else
                                EventPost.post(EventType.DISMISS_REMOVE_POPUP, class_from);
                        }
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failed() {

            }
        };
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                String url = TTApp.getApp().initEntity.getApp().getUrls().getTipoffs_add();
                // Parameters are passed as key/value pairs. id and tip_type become strings by
                // concatenation, so tip_type 1 is sent as "1".
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, jsonCallBack, "userid", NetworkUtils.getInstance().getUserId(),
                        "commonid", ""+id, "content", text, "tip_type",""+tip_type);
            }

            @Override
            public void failed() {

            }
        });
    }


    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        switch (msg.getType()) {
            case NOTIFY_INIT:
                // The casts require both entries to be integer values.
                id = (int) msg.getData("id");
                tip_type = (int) msg.getData("tip_type");
                class_from = msg.getClass_from();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟页面统计代码一（Activity 统计）
        MobclickAgent.onPageStart(getClass().getSimpleName());
        //友盟统计代码
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // onPageEnd uses the same simple class name as onPageStart in onResume, so the two calls
        // pair up.
        super.onPause();
        //友盟页面统计代码二（Activity 统计）
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        //友盟统计代码
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_top_left:
                // Going back always posts DISMISS_REMOVE_POPUP, whatever tip_type is, unlike a
                // successful submit.
                if (class_from != null)
                    EventPost.post(EventType.DISMISS_REMOVE_POPUP, class_from);
                finish();
                break;
            case R.id.layout_top_right:
                report();
                break;
        }
    }
}
