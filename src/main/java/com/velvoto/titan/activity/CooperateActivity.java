/*
 * Shows a grid of items fetched from the product-list URL; tapping a cell opens TTVedioActivity
 * with that item's url, name and icon. onCreate binds the views, sets up the grid and its adapter,
 * wires the back icon, then requests the data. A non-empty parsed response replaces the grid
 * contents, while an empty response or a network error leaves the grid as it was. An event of type
 * NOTIFY_INIT carrying a "name" value replaces the title text.
 */
package com.velvoto.titan.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.PlusAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class CooperateActivity extends BaseNonPercentActivity {

    private View layout_header;
    private View iv_top_left;
    private View layout_top_left;
    private TextView tv_top_logo;
    private MyGridView grid_view;
    private PlusAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperate);

        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run before initData, so the adapter exists when the response arrives.
        initAdapterView();

        // The listener is on the back icon only; layout_top_left gets no listener in this class.
        iv_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initData();
    }

    private void initAdapterView(){
        adapter = new PlusAdapter(this);
        // A transparent selector, so a pressed cell shows no highlight.
        grid_view.setSelector(new ColorDrawable(Color.TRANSPARENT));
        grid_view.setAdapter(adapter);
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no header rows, so position indexes the adapter directly.
                TTNews item = adapter.getItem(position);
                TTVedioActivity.toTTVedioActivity(CooperateActivity.this,null,item.url,null,null,false,true,item.name, item.icon, 0);
            }
        });
    }

    private void initData() {
        String url = UrlManager.get_product_list();
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void error(Call call, final IOException e) {
            }

            @Override
            public void success(Call call, String response) {
                initDataSuccess(response);
            }
        });

    }

    private void initDataSuccess(String response) {
        List<TTNews> data = JsonParserUtils.parserPlusDatas(response);
        // A null or empty result keeps whatever the grid already shows.
        if(data != null && data.size() > 0){
            adapter.resetDataList(data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are both keyed by the simple class name, so each onResume pairs with
        // the next onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case NOTIFY_INIT:
                // The "name" data is cast to String; a value of any other type throws
                // ClassCastException.
                String name = (String) eventMessage.getData("name");
                tv_top_logo.setText(name);
                break;
            default:
                break;
        }
    }

}
