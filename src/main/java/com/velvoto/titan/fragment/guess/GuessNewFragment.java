/*
 * Fetches the odds list for one match and shows it in a vertical list, switching to an empty panel
 * when the reply is not a success or has no items. The match id comes from the arguments bundle in
 * onCreateView, and the views are found before the request starts because the callback uses them.
 * The parsed list is kept in content and handed to a new adapter on each successful load; that
 * adapter also receives the hosting activity. A REFRESH event or a no-network click repeats the
 * request.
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
import com.velvoto.titan.adapter.guess.GuessNewAdapter;
import com.velvoto.titan.base.AgentFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.guess.GuessDetailNew;
import com.velvoto.titan.bean.guess.GuessDetailNewBean;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class GuessNewFragment extends AgentFragment {

    private RecyclerView recycleView;
    private int matchId;
    private LinearLayout llGuessNull;
    private Context context;
    /**
     * Replaced on every successful load, so it always holds the list from the latest reply.
     */
    private GuessNewAdapter analyzeAdapter;
    private List<GuessDetailNewBean> content;
    private int amountMoney;

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_guess_new, container, false);
        Bundle arguments = getArguments();
        matchId = arguments.getInt("match_id");
        context = getContext();
        initRootView(rootView);
        initListData();
        return rootView;
    }



    private void initRootView(View rootView) {
        recycleView = (RecyclerView) rootView.findViewById(R.id.recycleView);
        llGuessNull = (LinearLayout) rootView.findViewById(R.id.ll_guess_null);


    }

    private void initListData() {
        // Example: matchId 7 gives the odds endpoint followed by ?matchId=7.
        String url = UrlManager.get_footOdds_findMatchOddsById() + "?matchId=" + matchId;
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                GuessDetailNew guessDetailNew = JsonParserUtils.paserGuessNew(response);
                if ("success".equals(guessDetailNew.getType())){
                    content = guessDetailNew.getContent();
                    // A null or empty list and a non-success type both end in the empty panel;
                    // only a list with at least one item reaches the adapter.
                    if (content != null && content.size() > 0 ){
                        initListDataSuccess(content);
                    }else {
                        recycleView.setVisibility(View.GONE);
                        llGuessNull.setVisibility(View.VISIBLE);
                    }
                }else {
                    recycleView.setVisibility(View.GONE);
                    llGuessNull.setVisibility(View.VISIBLE);
                }
            }

            // Failure changes nothing on screen, so the previous list or panel stays.
            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    private void initListDataSuccess(List<GuessDetailNewBean> content) {
        llGuessNull.setVisibility(View.GONE);
        recycleView.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // The orientation is set after the manager is attached; vertical is also
        // LinearLayoutManager's default.
        recycleView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // getActivity() is read when the reply arrives, not when the request was made.
        analyzeAdapter = new GuessNewAdapter(context,getActivity(),content);

        recycleView.setAdapter(analyzeAdapter);

    }
    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        // Other event types are ignored.
        switch (eventMessage.getType()){
            case REFRESH:
                initListData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
        initListData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
