/*
 * Shows the user's gold-coin or T-coin detail list. states selects which of the two labels the
 * summary header shows. The value is stored in the fragment's arguments, and init reads it back
 * from them. Data loads as soon as the activity is created.
 */
package com.velvoto.titan.fragment;

import com.velvoto.titan.bean.CustomUrlBean;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.MyCurrencyFragmentAdapter;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.custom.CustomAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的金币/T币
 */
public class MyCurrencyFragment extends MySwipeRefreshListViewFragment {
    /**
     * Values for states, passed to the constructor; any value other than CURRENCY_GOLD gets the
     * T-coin labels.
     */
    public static final int CURRENCY_GOLD = 0;
    public static final int CURRENCY_T = 1;
    private int states;
    private TextView tv_tag_currency_num;
    private TextView tv_currency_num;
    private TextView tv_exchange_currency;

    /**
     * A fragment built without a type shows gold coins.
     */
    public MyCurrencyFragment() {
        this(CURRENCY_GOLD);
    }

    /**
     * states is kept in the arguments too, so a fragment the system creates anew (rotation, process
     * restore) through the no-arg constructor gets it back in init. The no-more text must be set
     * before the list is first shown.
     */
    public MyCurrencyFragment(int states) {
        this.states = states;
        Bundle args = new Bundle();
        args.putInt("states", states);
        setArguments(args);
        setText_no_more("没有更多明细了");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    protected int getRootViewRes() {
        return R.layout.fragment_my_currency;
    }

    @Override
    protected void init(View root_view) {
        super.init(root_view);
        tv_tag_currency_num = (TextView) root_view.findViewById(R.id.tv_tag_currency_num);
        tv_currency_num = (TextView) root_view.findViewById(R.id.tv_currency_num);
        tv_exchange_currency = (TextView) root_view.findViewById(R.id.tv_exchange_currency);
        // The arguments are read back rather than the field, because they survive re-creation and
        // the field does not.
        states = getArguments().getInt("states");
        // The header label and action button text both follow states: the gold texts for
        // CURRENCY_GOLD, the T-coin texts otherwise.
        tv_tag_currency_num.setText(states == CURRENCY_GOLD ? "金币数量" : "T币数量");
        tv_exchange_currency.setText(states == CURRENCY_GOLD ? "兑换金币" : "购买T币");
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new MyCurrencyFragmentAdapter(activity);
    }

    @Override
    protected void initData() {
        /*=====测试=====*/
        List<TTNews> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            list.add(new TTNews());
        }

        adapter.resetDataList(list);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        return null;
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        return null;
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return null;
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {

    }

    @Override
    protected void noNetworkClick() {
        initData();
    }
}
