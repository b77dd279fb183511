/*
 * Loads lineup and live data for one match and shows it in a vertical list, or an empty panel when
 * the reply holds none of it. The match id and the two team names come from the arguments bundle,
 * which onCreateView reads without a check, so the bundle must be set. The views are found before
 * the request starts because the success callback writes to recycleView and llGuessNull. The same
 * request runs again on a REFRESH event or a no-network click, and each successful reply builds a
 * fresh adapter.
 */
package com.velvoto.titan.fragment.guess;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.guess.GuessDataAdapter;
import com.velvoto.titan.base.AgentFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.guess.MatchLineUpBean;
import com.velvoto.titan.bean.guess.MatchLineUpDetail;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import okhttp3.Call;

public class GuessDataFragment extends AgentFragment {


    private RecyclerView recycleView;
    /**
     * Sent as the matchId query parameter; Bundle.getInt gives 0 if the key is absent.
     */
    private int matchId;
    private LinearLayout llGuessNull;
    private Context context;
    private String hostName;
    private String guestName;

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_guess_data, container, false);
        context = getContext();
        Bundle arguments = getArguments();
        matchId = arguments.getInt("match_id");
        hostName = arguments.getString("host_name");
        guestName = arguments.getString("guest_name");
        initRootView(rootView);
        initLineUpData();
        return rootView;
    }

    private void initRootView(View rootView) {
        recycleView = (RecyclerView) rootView.findViewById(R.id.recycleView);
        llGuessNull = (LinearLayout) rootView.findViewById(R.id.ll_guess_null);
    }

    private void initLineUpData() {
        // Example: matchId 123 gives the lineup endpoint followed by ?matchId=123.
        String url = UrlManager.get_footOdds_findMatchLineups() + "?matchId=" + matchId;
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                MatchLineUpBean matchLineUpBean = JsonParserUtils.parserMatchLineUp(response);
                // A reply whose type is not "success" leaves both views as they were, unlike the
                // empty branch below, which shows the empty panel.
                if ("success".equals(matchLineUpBean.getType())){
                    // Any one of the three parts being non-null is enough to show the list; the
                    // empty panel appears only when all three are null.
                    if (matchLineUpBean.getContent().getGuessLineupsData() != null || matchLineUpBean.getContent().getGuessLiveData().getLiveEventDatas() != null || matchLineUpBean.getContent().getGuessLiveData().getLiveStatisticsDatas() != null){
                        MatchLineUpDetail content = matchLineUpBean.getContent();
                        initLineUpSuccessData(content);
                    }else {
                        recycleView.setVisibility(View.GONE);
                        llGuessNull.setVisibility(View.VISIBLE);
                    }
                }

            }

            // A failed request changes nothing on screen, so whatever was shown before stays.
            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    private void initLineUpSuccessData(MatchLineUpDetail matchLineUpDetail) {
        llGuessNull.setVisibility(View.GONE);
        recycleView.setVisibility(View.VISIBLE);
        // A new layout manager and adapter replace the old ones on each successful load, so a
        // refresh rebuilds the whole list from this reply.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Note the argument order: the guest name is passed before the host name.
        GuessDataAdapter adapter = new GuessDataAdapter(context,matchLineUpDetail,guestName,hostName);
        recycleView.setAdapter(adapter);

    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        // Only REFRESH reloads; other event types are ignored.
        switch (eventMessage.getType()){
            case REFRESH:
                initLineUpData();
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing is paired: onPageStart here and onPageEnd in onPause, both keyed
        // by the class's simple name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void noNetworkClick() {
        initLineUpData();
    }

}
