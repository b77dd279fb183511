/*
 * Fetches statistics for one match between a host and a guest team and shows them in a vertical
 * RecyclerView through GuessAnalyzeAdapter. onCreateView reads the ids and team names from the
 * arguments, then initData requests analysisMatch. The callback builds the list only when the
 * parsed response's type is 'success' and its content is present. A REFRESH event or the
 * no-network retry repeats the request, and the analytics page events follow visibility rather
 * than onResume and onPause.
 */
package com.velvoto.titan.fragment.guess;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.guess.GuessAnalyzeAdapter;
import com.velvoto.titan.base.AgentFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.guess.GuessDetialAnalyze;
import com.velvoto.titan.bean.guess.GuessDetialAnalyzeBean;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import okhttp3.Call;

/**
 * 预测统计页面
 */
public class GuessAnalyzeFragment extends AgentFragment {
    private Context context;
    private int hostId;
    private int guestId;
    private int matchId;
    private RecyclerView recycleView;
    private String guestName;
    private String hostName;

    @Override
    protected void onVisibleToUser() {
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onInvisibleToUser() {
        // isStartPage comes from AgentFragment; the end event is sent only while it is set.
        if (isStartPage) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_guess_analyze, container, false);
        initRootView(rootView);
        context = getContext();
        // The arguments bundle must be present; a missing int key reads as 0 and a missing name as
        // null.
        Bundle bundle = getArguments();
        hostId = bundle.getInt("host_id");
        matchId = bundle.getInt("match_id");
        guestId = bundle.getInt("guest_id");
        hostName = bundle.getString("host_name");
        guestName = bundle.getString("guest_name");
        initData();
        return rootView;
    }

    private void initRootView(View rootView) {
        recycleView = (RecyclerView) rootView.findViewById(R.id.recycleView);
    }

    private void initData() {
        // Example: host 5, guest 9 and match 42 give '?hostId=5&guestId=9&matchId=42'.
        String url = UrlManager.get_footOdds_analysisMatch() + "?hostId=" + hostId + "&guestId=" + guestId + "&matchId=" + matchId;
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String data) {
                GuessDetialAnalyze analyze = JsonParserUtils.paserGuessDetialAnalyze(data);
                // A type other than 'success', or null content, leaves the list as it was.
                if ("success".equals(analyze.getType())) {
                    GuessDetialAnalyzeBean content = analyze.getContent();
                    if (content != null) {
                        initDataSuccess(content);
                    }
                }
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    /**
     * A new layout manager and adapter are built on each success, so a refresh replaces the list
     * instead of merging into it; the names are passed guest first, then host.
     */
    private void initDataSuccess(GuessDetialAnalyzeBean content) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        GuessAnalyzeAdapter analyzeAdapter = new GuessAnalyzeAdapter(context, content, guestName, hostName);
        recycleView.setAdapter(analyzeAdapter);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case REFRESH:
                initData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void noNetworkClick() {
        initData();
    }
}
