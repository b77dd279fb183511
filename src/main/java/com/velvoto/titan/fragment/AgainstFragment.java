/*
 * Shows the head-to-head history list for one match inside a SubMenuActivity. When the view is
 * created, the three widgets are looked up and handed to ShowListViewUtils, which switches between
 * the list, the progress layout and the no-data text according to the code it is given. Once the
 * activity exists, an empty list and its adapter are attached, the loading state is shown and the
 * history request starts. The request URL uses the match id from the host activity, and the
 * response is parsed with the activity's home and away team names and appended to the list. A
 * failed request or an empty result shows the no-data text, and tapping that text requests the
 * data again.
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pgyersdk.crash.PgyCrashManager;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.SubMenuActivity;
import com.velvoto.titan.adapter.AgainstFragmentListViewAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.ShowListViewUtils;
import com.fenvilor.mylibrary.base.event.EventFragment;
import com.fenvilor.mylibrary.base.event.EventMessage;
import com.fenvilor.mylibrary.network.CustomCommonCallback;
import com.fenvilor.mylibrary.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 交锋史
 */
public class AgainstFragment extends EventFragment {
    private static final int LOAD_DATA_SUCCESS = 12312;
    private static final int LOAD_DATA_ERROR = -LOAD_DATA_SUCCESS;
    private View rootView;
    private SubMenuActivity activity;
    private ListView listView;
    private TextView tvNoData;
    private RelativeLayout pb;

    private List<TTNews> datas;
    private AgainstFragmentListViewAdapter adapter;

    private ShowListViewUtils svu;

    public int id_match;
    public String home_team;
    public String away_team;
    private TTNews ttNews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, and getActivity() is cast outside any try
        // block, so hosting this fragment in any other activity throws ClassCastException here.
        rootView = inflater.inflate(R.layout.fragment_against, null);
        activity = (SubMenuActivity) getActivity();
        initView(rootView);//初始化控件
        // Created only after initView, because it takes the three views found there; the click
        // listeners read this field when tapped, so they see the instance made here.
        svu = new ShowListViewUtils(listView, pb, tvNoData);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list and adapter must exist before any response reaches addDataToList, which appends
        // to datas and notifies the adapter; the loading state is shown before the request starts.
        initListView();
        svu.showListView(948576);
        initData();
    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    private void initView(View rootView) {
        try {
            listView = (ListView) rootView.findViewById(R.id.list_view_fragment_history);
            tvNoData = (TextView) rootView.findViewById(R.id.text_view_no_data);
            pb = (RelativeLayout) rootView.findViewById(R.id.loading_progressbar);

            listView.setSelector(0);
            tvNoData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    svu.showListView(948576);
                    initData();
                }
            });

            tvNoData.setTypeface(TTApp.tf_H);
            tvNoData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            PgyCrashManager.reportCaughtException(getActivity(), e);
        }

    }

    private void initListView() {
        try {
            // The same list object is kept if the view is built again, and it is cleared so rows
            // from an earlier pass are not shown twice.
            if (datas == null) {
                datas = new ArrayList<>();
            } else {
                datas.clear();
            }

            // The adapter is handed datas itself, so later addAll calls on datas only need
            // notifyDataSetChanged to show up.
            adapter = new AgainstFragmentListViewAdapter(activity, datas);
            listView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
            PgyCrashManager.reportCaughtException(getActivity(), e);
        }

    }

    private void initData() {
        // The request is asynchronous: success parses and appends, and error passes the same
        // negative code that addDataToList uses for an empty result; cancel and finish do nothing.
        NetworkUtils.getInstance().get(new RequestParams(getUrl()), new CustomCommonCallback() {

            @Override
            public void success(String result) {
                addDataToList(result);
            }

            @Override
            public void error(Throwable ex, boolean isOnCallback) {
                svu.showListView(-948576);
            }

            @Override
            public void cancelled(Callback.CancelledException cex) {

            }

            @Override
            public void finished() {

            }
        });
    }

    private String getUrl() {
        // The match id is read from the activity on every call, so a retry from the no-data text
        // uses the activity's current value.
        id_match = activity.id_match;
        return "http://api.sports.example/app/soccer/v1/match/" + id_match + "/history/";
    }

    private void addDataToList(String result) {
        try {
            LogUtils.logE(TAG, result);
            // The team names are read at parse time and passed to the parser together with the raw
            // JSON.
            home_team = activity.home_team;
            away_team = activity.away_team;
            List<TTNews> list = JsonParserUtils.getAgainstFragmentListData(result, home_team, away_team);
            // A null or empty parse result leads to the same view state as a network error.
            if (list != null && list.size() > 0) {
                datas.addAll(list);
                adapter.notifyDataSetChanged();
                svu.showListView(48576);
            } else {
                svu.showListView(-948576);
            }
        } catch (Exception e) {
            // Parse or view failures are printed and sent to the Pgyer crash manager instead of
            // being thrown back into the network callback.
            e.printStackTrace();
            PgyCrashManager.reportCaughtException(getActivity(), e);
        }

    }
}
