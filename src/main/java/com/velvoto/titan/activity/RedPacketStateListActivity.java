/*
 * Shows the details of one red packet: its sender, how much the current user got and how many
 * coins and claims remain, above a list of the records of who claimed it. onCreate reads the
 * packet id from the launching intent, sets up the title bar and back button, then posts the
 * packet id and the stored user id to the red packet status URL. Only when that call succeeds does
 * the response become mStatus and the list get built, because the header view is filled from
 * mStatus. A failed request is ignored, so the screen then keeps an empty list.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.RedPacketStateAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.RedPacketStatus;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import okhttp3.Call;

public class RedPacketStateListActivity extends BaseNonPercentActivity {

    private ImageView iv_top_left;
    private LinearLayout layout_top_left;
    private LinearLayout layout_header;

    private ImageView iv_line;

    private TextView tv_top_logo;

    private RecyclerView recycler_content;

    //上来界面的Id
    private int red_packet_id;
    /**
     * Parsed server response. It stays null until the request succeeds, and initAdapter,
     * initTopHead and initDataSuccess all read it without a check, so they must only run from the
     * success callback.
     */
    private RedPacketStatus mStatus;

    private RedPacketStateAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_state_list);
        // The view fields are not assigned anywhere else in this class, so initHeadTab and
        // initListener below rely on this call. A failure is only printed.
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The caller must put an int under "red_packet_id". Bundle.getInt returns 0 if the key is
        // absent, and a launch with no extras at all leaves the bundle null.
        Bundle bundle = getIntent().getExtras();
        red_packet_id = bundle.getInt("red_packet_id");
        initHeadTab();
        initListener();
        initData();
    }


    private void initHeadTab() {
        iv_top_left.setImageResource(R.mipmap.icon_yellow_back);
        layout_header.setBackgroundResource(R.color.color_ff4437);
        tv_top_logo.setText("红包详情");
        tv_top_logo.setTextColor(ContextCompat.getColor(this, R.color.color_ffebb7));
        iv_line.setVisibility(View.GONE);
    }

    private void initListener() {
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The extra arguments after the callback are name/value pairs: the packet id as a string and
     * the saved user id.
     */
    private void initData() {
        String url = UrlManager.get_red_packet_status();
        NetworkUtils.getInstance().post(url, new CustomCallback() {
                    @Override
                    public void error(Call call, IOException e) {

                    }

                    @Override
                    public void success(Call call, String response) {
                        // The adapter is created here, not in onCreate, because its header needs
                        // the parsed status.
                        mStatus = JsonParserUtils.getRedPacketStatus(response);
                        initAdapter();
                    }
                }, "packetId", String.valueOf(red_packet_id),
                "userId", SPUtils.getInstance().getUid());
    }


    /**
     * An empty or null record list leaves the adapter with only its header and footer.
     */
    private void initDataSuccess() {
        if ((mStatus.redPacketRecords != null) && (mStatus.redPacketRecords.size() > 0)) {
            mAdapter.resetDataList(mStatus.redPacketRecords);
        }
    }

    private void initAdapter() {
        recycler_content.setLayoutManager(new LinearLayoutManager(this));
        // The footer's progress bar is hidden and its text fixed, since every record arrives in
        // this one response and there is no paging.
        View view = getLayoutInflater().inflate(R.layout.footer_view, recycler_content, false);
        TextView tv_loading = (TextView) view.findViewById(R.id.tv_loading);
        ProgressBar pb_loading = (ProgressBar) view.findViewById(R.id.pb_loading);
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText("已显示全部");


        mAdapter = new RedPacketStateAdapter(this);
        mAdapter.addHeaderView(initTopHead());
        mAdapter.addFooterView(view);
        recycler_content.setAdapter(mAdapter);

        initDataSuccess();
    }

    /**
     * The header is inflated with a null parent, so its root layout params are not applied against
     * the RecyclerView.
     */
    private View initTopHead() {
        View view = LayoutInflater.from(this).inflate(R.layout.header_view_red_packet_state_list, null);
        ImageView iv_user_icon = (ImageView) view.findViewById(R.id.iv_user_icon);
        TextView tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        TextView tv_user_world = (TextView) view.findViewById(R.id.tv_user_world);
        TextView tv_get_num = (TextView) view.findViewById(R.id.tv_get_num);
        TextView tv_red_packet_info = (TextView) view.findViewById(R.id.tv_red_packet_info);
        TextView tv_had_save = (TextView) view.findViewById(R.id.tv_had_save);


        GlideUtils.loadCircleImageView(this, mStatus.icon, iv_user_icon);
        tv_user_name.setText(mStatus.nick_name);
        tv_user_world.setText(mStatus.info);


        // got == 0 shows the fixed text in place of an amount and hides tv_had_save. Any other
        // value shows gotAmount followed by the coin label.
        if (mStatus.got == 0) {
            tv_get_num.setText("抢光了");
            tv_had_save.setVisibility(View.GONE);
        }else {
            tv_get_num.setText(mStatus.gotAmount+"金币");
        }
        // Remaining coins are the total minus everything claimed. For example, amount 100 and
        // allGotAmount 35 give rest 65, shown next to a claim count such as 3/10
        // (gotUser/maxUser).
        int rest = mStatus.amount - mStatus.allGotAmount;
        tv_red_packet_info.setText("领取" + mStatus.gotUser + "/" + mStatus.maxUser + "个，" + "共计" + mStatus.amount + "金币，" + "剩余" + rest + "金币");

        return view;
    }

    /**
     * This screen reacts to no posted events.
     */
    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
