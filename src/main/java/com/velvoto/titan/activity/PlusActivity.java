/*
 * Lists partner products in a grid. onCreate styles the red header, sets the back and item-click
 * listeners, and attaches an empty PlusAdapter before it requests the product list, so the reply
 * always has an adapter to fill. A tap on a grid item opens that item's url in TTVedioActivity.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.PlusAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.MyGridView;
import com.velvoto.titan.base.event.EventMessage;
import com.fenvilor.mylibrary.network.CustomCommonCallback;
import com.fenvilor.mylibrary.utils.InitViewByIdUtils;

import java.util.List;

/**
 * 合作伙伴
 */
public class PlusActivity extends BaseActivity {

    private View layout_header;
    private View layout_top_left;
    private View iv_top_left;
    private TextView tv_top_logo;
    private MyGridView list_view;
    private PlusAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus);
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        setListener();
        // The adapter must exist before initData, because the reply writes into it.
        initAdapterView();
        initData();
    }

    private void init() {
        layout_header.setBackgroundColor(getResources().getColor(R.color.ttplus_red));
        iv_top_left.setBackgroundResource(R.mipmap.back_white);
        tv_top_logo.setText("合作伙伴");
        tv_top_logo.setTextColor(getResources().getColor(R.color.white));
        tv_top_logo.setTypeface(TTApp.tf_H);
    }

    private void setListener() {
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped item is read back from the adapter by its position. Its url is passed
                // on with a null second argument.
                TTNews ttNews = adapter.getItem(position);
                // 打开URL
                TTVedioActivity.toTTVedioActivity(PlusActivity.this, null, ttNews.url);
            }
        });
    }

    private void initAdapterView() {
        adapter = new PlusAdapter(this);
        list_view.setAdapter(adapter);
    }

    private void initData() {
        String url = UrlManager.get_product_list();
        NetworkUtils.getInstance().get(url, new CustomCommonCallback() {
            @Override
            public void success(String result) {
                initDataSuccess(result);
            }

            // Failures and cancellations are ignored, and the grid stays as it was.
            @Override
            public void error(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void cancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void finished() {

            }
        });
    }

    private void initDataSuccess(String result) {
        List<TTNews> list = JsonParserUtils.parserPlusDatas(result);
        // A null or empty parse result leaves the current items in place. Only a non-empty list
        // replaces them through resetDataList.
        if (list != null && list.size() > 0) {
            adapter.resetDataList(list);
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {

    }
}
