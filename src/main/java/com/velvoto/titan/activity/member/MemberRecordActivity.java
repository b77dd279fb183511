/*
 * Shows two lists, a RecyclerView of running periods and a ListView of purchase records. initData
 * fetches the URL entity and posts both requests with the stored uid as "userId". parseContent
 * turns each reply into typed beans. The period list lives in the activity and is shared with its
 * adapter, while the record adapter receives a fresh list. The empty-record note changes only
 * after a successful record reply.
 */
package com.velvoto.titan.activity.member;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.adapter.member.MemberDeadlineAdapter;
import com.velvoto.titan.adapter.member.MemberRecordAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.member.MemberDeadlineDetail;
import com.velvoto.titan.bean.member.MemberRecordDetail;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通记录: the membership periods still running (app.member_expire_list) and the purchase
 * records (app.member_recharge_record_list); both answer {"content":[...]}.
 */
public class MemberRecordActivity extends BaseNonPercentActivity {

    private LinearLayout layout_top_left;
    private TextView tv_top_logo;
    private RecyclerView recycler_deadline;
    private ListView list_view;
    private TextView tv_no_record;

    /**
     * The adapter holds this same list object, so it is final and changed only in place, then
     * followed by notifyDataSetChanged.
     */
    private final List<MemberDeadlineDetail> deadlineDetails = new ArrayList<>();
    private MemberDeadlineAdapter deadlineAdapter;
    private MemberRecordAdapter recordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_record);
        try {
            // All view fields come from init; an exception is printed and onCreate continues.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_top_logo.setText("开通记录");
        layout_top_left.setOnClickListener(v -> finish());
        deadlineAdapter = new MemberDeadlineAdapter(deadlineDetails);
        recycler_deadline.setLayoutManager(new LinearLayoutManager(this));
        recycler_deadline.setAdapter(deadlineAdapter);
        // The record adapter starts empty and gets its rows later through resetDataList.
        recordAdapter = new MemberRecordAdapter(this);
        list_view.setAdapter(recordAdapter);
        initData();
    }

    private void initData() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                NetworkUtils.getInstance().post(entity.getApp().getBase(), entity.getApp().getUrls().getMember_expire_list(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String response) {
                        // The list is cleared before addAll, so a repeated reply replaces the rows
                        // instead of appending to them.
                        deadlineDetails.clear();
                        deadlineDetails.addAll(parseContent(response, MemberDeadlineDetail.class));
                        deadlineAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failed() {
                    }
                }, "userId", SPUtils.getInstance().getUid());
                NetworkUtils.getInstance().post(entity.getApp().getBase(), entity.getApp().getUrls().getMember_recharge_record_list(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String response) {
                        List<MemberRecordDetail> records = parseContent(response, MemberRecordDetail.class);
                        recordAdapter.resetDataList(records);
                        // The note shows only when a successful reply has no records; if the
                        // request fails, the note keeps its layout default.
                        tv_no_record.setVisibility(records.size() == 0 ? TextView.VISIBLE : TextView.GONE);
                    }

                    @Override
                    public void failed() {
                    }
                }, "userId", SPUtils.getInstance().getUid());
            }

            @Override
            public void failed() {
            }
        });
    }

    /**
     * Reads "content" with org.json and hands that array's text to fastjson, which binds each
     * element to cls. A reply without a "content" array, such as {"type":"x"}, or text that
     * org.json cannot parse gives a new empty list. {"content":[]} also gives an empty list.
     */
    private <T> List<T> parseContent(String response, Class<T> cls) {
        try {
            JSONArray content = new JSONObject(response).optJSONArray("content");
            if (content != null) {
                return JSON.parseArray(content.toString(), cls);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * No events are handled here.
     */
    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
