/*
 * Shows one match's odds in one of two tables, European or Asian, chosen by two tabs that act as a
 * toggle. The fields url and type hold the current choice: type 1 goes with the European endpoint
 * and type 2 with the Asian one. The two fields are set together, first in initRootView, where
 * European is selected, and then in onClick. initOddsData fetches whatever url holds and parses
 * the reply by the type it was given. A successful parse swaps in a new adapter or shows the empty
 * panel. REFRESH events and no-network clicks repeat the request for the current choice.
 */
package com.velvoto.titan.fragment.guess;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.guess.AsiaOddsAdapter;
import com.velvoto.titan.adapter.guess.EuropeOddsAdapter;
import com.velvoto.titan.base.AgentFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.guess.AsiaOddsData;
import com.velvoto.titan.bean.guess.AsiaOddsDetail;
import com.velvoto.titan.bean.guess.EuropeOddsData;
import com.velvoto.titan.bean.guess.EuropeOddsDetail;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class GuessOddsFragment extends AgentFragment implements View.OnClickListener {

    private TextView tvAsiaName;
    private TextView tvCompensateName;
    private RecyclerView recycleView;
    private LinearLayout llGuessNull;
    private EuropeOddsAdapter europeOddsAdapter;
    private int matchId;
    private Context context;
    private AsiaOddsAdapter asiaOddsAdapter;
    /**
     * Endpoint for the selected tab, already carrying ?matchId=; initOddsData reads it at request
     * time.
     */
    private String url;
    /**
     * 1 is European and 2 is Asian; it must agree with url, since the reply is parsed by this
     * value.
     */
    private int type;

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_guess_odds, container, false);
        context = getContext();
        initRootView(rootView);
        // Listeners are set after initRootView, which is where the two tab views are found.
        setListener();
        // type is 1 here, set by initRootView, so the first load is the European table.
        initOddsData(type);


        return rootView;
    }

    private void setListener() {
        tvAsiaName.setOnClickListener(this);
        tvCompensateName.setOnClickListener(this);
    }

    private void initRootView(View rootView) {
        tvAsiaName = (TextView) rootView.findViewById(R.id.tv_asia_name);
        recycleView = (RecyclerView) rootView.findViewById(R.id.recycleView);
        llGuessNull = (LinearLayout) rootView.findViewById(R.id.ll_guess_null);
        tvCompensateName = (TextView) rootView.findViewById(R.id.tv_compensate_name);
        Bundle arguments = getArguments();
        matchId = arguments.getInt("match_id");
        // The European tab starts selected, in step with type 1 and the European URL set below.
        tvCompensateName.setSelected(true);
        type = 1;
        url = UrlManager.get_footOdds_findEuropeOdds()+"?matchId=" + matchId;

    }

    /**
     * The parameter is final so the callback parses by the tab chosen when the request was made,
     * even if the field changes before the reply; the URL, by contrast, is read from the field at
     * call time.
     */
    private void initOddsData(final int type) {

        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                // Any value other than 1 is parsed as Asian odds.
                if (type == 1) {

                    EuropeOddsData europeOddsData = JsonParserUtils.parserEuropeOdds(response);

                    initEuropeOddsData(europeOddsData);
                } else {

                    AsiaOddsData asiaOddsData = JsonParserUtils.parserAsiaOdds(response);

                    initAsiaOddsData(asiaOddsData);
                }

            }

            // Failure changes nothing on screen; the tab selection already changed in onClick
            // stays as it is.
            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    private void initAsiaOddsData(AsiaOddsData asiaOddsData) {
        // A non-success type leaves the list and panel as they were, whereas a success with no
        // rows shows the empty panel.
        if ("success".equals(asiaOddsData.getType())) {
            if (asiaOddsData.getContent() != null && asiaOddsData.getContent().size() > 0) {
                llGuessNull.setVisibility(View.GONE);
                recycleView.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(context);
                recycleView.setLayoutManager(manager);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                List<AsiaOddsDetail> content = asiaOddsData.getContent();
                // A new adapter for each reply, so a refresh or a switch back shows the rows it
                // received.
                asiaOddsAdapter = new AsiaOddsAdapter(context, content);
                recycleView.setAdapter(asiaOddsAdapter);
            } else {
                recycleView.setVisibility(View.GONE);
                llGuessNull.setVisibility(View.VISIBLE);
            }
        }

    }

    private void initEuropeOddsData(EuropeOddsData europeOddsData) {

        // Same visibility rules as the Asian path: a non-success type leaves the views as they
        // were, and null or zero rows show the empty panel.
        if ("success".equals(europeOddsData.getType())) {

            if (europeOddsData.getContent() != null && europeOddsData.getContent().size() > 0) {
                llGuessNull.setVisibility(View.GONE);
                recycleView.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(context);
                recycleView.setLayoutManager(manager);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                List<EuropeOddsDetail> content = europeOddsData.getContent();
                // Same rule as the Asian adapter: each successful reply supplies the rows.
                europeOddsAdapter = new EuropeOddsAdapter(context, content);

                recycleView.setAdapter(europeOddsAdapter);
            } else {
                recycleView.setVisibility(View.GONE);
                llGuessNull.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case REFRESH:
                initOddsData(type);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Each tab updates its selected state, the URL and the type in one step before loading, so
        // the three stay in agreement; tapping the tab that is already selected loads it again.
        switch (view.getId()) {

            case R.id.tv_asia_name:

                tvAsiaName.setSelected(true);
                tvCompensateName.setSelected(false);

                // Example: matchId 42 on the Asian tab gives the Asian endpoint plus ?matchId=42,
                // with type 2.
                url = UrlManager.get_footOdds_findAsiaOdds()+ "?matchId=" + matchId;
                type =2;
                initOddsData(type);
                break;

            case R.id.tv_compensate_name:

                tvCompensateName.setSelected(true);
                tvAsiaName.setSelected(false);
                url = UrlManager.get_footOdds_findEuropeOdds()+"?matchId=" + matchId;

                type = 1;

                initOddsData(type);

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
        initOddsData(type);
    }

}
