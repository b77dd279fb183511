/*
 * Shows the e-paper reading list in a ListView, loaded through the NewsPaperReadPresenter
 * singleton and drawn by NewsPaperReadAdapter. A load is started on first visibility, on later
 * visibility after a failed request or while the no-network view is shown, on resume when SPUtils
 * asks for a refresh, on refresh taps, and on a NO_NETWORK_REFRESH event; most of these start a
 * request only when noNetWorkManager.showView() returns false. The presenter answers through
 * setNewspaperData, errorRequest, noNetWork and noData. These set isRequestSuccess, which decides
 * whether the next visibility retries; setNewspaperData, errorRequest and noNetWork also hide the
 * loading indicators.
 */
package com.velvoto.titan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.NewsPaperReadAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVPFragment;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.NewsPaperRead;
import com.velvoto.titan.commonview.CommonBaseRefreshView;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.present.NewsPaperReadPresenter;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 电子报阅读
 */

public class NewsPaperReadFragment extends BaseMVPFragment<Contract.NewspaerReadPresenter> implements Contract.NewspaerReadView{
    protected NewsPaperReadAdapter mAdapter;
    private View header_view;
    private ListView list_view;
    private View footer_view;
    private RelativeLayout loading_progressbar,no_data_layout;
    /**
     * True until onVisibleToUser first runs; returned by onFirstVisibleToUser.
     */
    protected boolean isFrist = true;
    /**
     * False after errorRequest or noNetWork; makes the next onVisibleToUser reload.
     */
    private boolean isRequestSuccess = true;
    private Activity activity;
    private CommonBaseRefreshView commonBaseRefreshView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_paper_read, container, false);
        // Created before setListener, which registers the refresh and offline-PDF callbacks on it.
        noNetWorkManager = new NoNetWorkManager((ViewGroup) view);
        activity = getActivity();
        initMVP();
        initView(view);
        initAdapterView();
        setListener();
        return view;
    }

    private void initView(View view){
        list_view = (ListView) view.findViewById(R.id.list_view);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        // Pushes the list down by the top-bar height from DensityUtils so it starts below that
        // bar.
        lp1.topMargin = DensityUtils.getTopBar(activity);
        list_view.setLayoutParams(lp1);
        loading_progressbar = (RelativeLayout) view.findViewById(R.id.loading_progressbar);
        no_data_layout = (RelativeLayout) view.findViewById(R.id.no_data_layout);
        no_data_layout.setVisibility(View.GONE);
        try {
            // Any exception from InitViewByIdUtils is only printed, so setup continues with the
            // views bound above.
            InitViewByIdUtils.init(this, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The host activity must be an EventActivity, or this cast throws ClassCastException.
        mAdapter = new NewsPaperReadAdapter((EventActivity) activity);
    }

    protected void initAdapterView() {
        list_view.setAdapter(mAdapter);
    }

    @Override
    protected void noNetworkClick() {

    }

    protected void setListener(){
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                // The retry request runs only when showView() returns false.
                if (!noNetWorkManager.showView()){
                    mPresenter.getNewspaperData();
                }
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(activity);
            }
        });
        if (tv_refresh!=null){
            tv_refresh.setOnClickListener(view -> noNetworkRefresh());
        }
        // Tapping the empty-state view shows loading and requests the data again.
        no_data_layout.setOnClickListener(view -> {
            noNetWorkManager.showLoading();
            initData();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(NewsPaperReadFragment.this.getClass().getSimpleName());
        // Reloads on resume only when SPUtils reports that a refresh is needed.
        if (SPUtils.getInstance().isNeedRafreshNewFind()&&!noNetWorkManager.showView()){
            initData();
        }
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        if (!noNetWorkManager.showView()){
            loading_progressbar.setVisibility(View.VISIBLE);
            noNetWorkManager.showLoading();
            initData();
        }
        return isFrist;
    }

    @Override
    protected void onVisibleToUser() {
        MobclickAgent.onPageStart(NewsPaperReadFragment.this.getClass().getSimpleName());
        // Retries when the last request failed, or when the no-network view is shown but
        // showView() returns false.
        if (!isRequestSuccess||(noNetWorkManager.isShow()&&!noNetWorkManager.showView())){
            loading_progressbar.setVisibility(View.VISIBLE);
            noNetWorkManager.showLoading();
            initData();
        }
        isFrist = false;
    }

    @Override
    protected void onInvisibleToUser() {
        if (isStartPage){
            MobclickAgent.onPageEnd(NewsPaperReadFragment.this.getClass().getSimpleName());
        }
    }

    private void initData() {
        mPresenter.getNewspaperData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {
        switch (event.getType()){

            case NO_NETWORK_REFRESH:
                if (!noNetWorkManager.showView()){
                    initData();
                }
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(NewsPaperReadFragment.this.getClass().getSimpleName());
    }

    @Override
    public BasePresenter initPresenter() {
        // The presenter is a shared singleton, not created per fragment.
        return NewsPaperReadPresenter.getInstance();
    }

    @Override
    public void setNewspaperData(List<NewsPaperRead> newspaperReads,NewsPaperRead newspaperRead) {
        if (!noNetWorkManager.showView()){
            noNetWorkManager.loadFinish();
        }
        loading_progressbar.setVisibility(View.GONE);
        isRequestSuccess = true;
        // A null or empty list shows the empty-state view and leaves the adapter unchanged.
        if (newspaperReads==null||newspaperReads.size()<1){
            no_data_layout.setVisibility(View.VISIBLE);
        }else{
            no_data_layout.setVisibility(View.GONE);
            // The single item is given to the adapter before the list is reset.
            mAdapter.setDataList(newspaperRead);
            mAdapter.resetDataList(newspaperReads);
        }

    }

    @Override
    public void noData() {
        // Marks the request as finished without failure, so no retry follows; loading views are
        // not hidden here.
        isRequestSuccess = true;
    }

    @Override
    public void errorRequest() {
        // Marks the request as failed, so the next onVisibleToUser retries.
        isRequestSuccess = false;
        if (!noNetWorkManager.showView()){
            noNetWorkManager.loadFinish();
        }
        loading_progressbar.setVisibility(View.GONE);
        ToastUtils.getInstance().makeRequestErrorToast();
    }

    @Override
    public void noNetWork() {
        isRequestSuccess = false;
        if (!noNetWorkManager.showView()){
            noNetWorkManager.loadFinish();
        }
        loading_progressbar.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showNoNetwork(boolean isShow) {

    }
}
