/*
 * Lets the user pick a topic from a list and returns it to the calling activity. After the view
 * fields are set, it fetches the first page of up to 20 topics and loads them into a list adapter.
 * Tapping a row finishes with RESULT_OK and the topic name under the "topic" extra. A failed
 * request is ignored and leaves the list empty.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.SelectTopicAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class SelectTopicActivity extends BaseNonPercentActivity {

    private View layout_top_left;

    private TextView tv_top_logo;

    private ListView lv_list_topic;

    private CustomAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_topic);
        try {
            // The view fields are assigned nowhere else here, so init relies on this call having
            // filled them. A failure is only printed.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        initData();
    }

    private void init() {
        tv_top_logo.setText("选择话题");
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new SelectTopicAdapter(this);
        lv_list_topic.setAdapter(adapter);

        // The position is used directly as an adapter index. The finished intent carries only the
        // topic name, so a caller started for result reads "topic" from the returned data.
        lv_list_topic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                TTNews news = (TTNews) adapter.getItem(i);
                intent.putExtra("topic", news.topic_name);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initData() {
        // Only the first page (pagenum 0, size 20) is requested, and there is no further loading.
        String url = UrlManager.get_qupai_topiclist()+"?pagenum=0&size=20";
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void error(Call call, IOException e) {

            }

            @Override
            public void success(Call call, String response) {
                initDataSuccess(response);
            }
        });
    }

    /**
     * A null or empty parse result leaves the current adapter contents unchanged.
     */
    private void initDataSuccess(String response) {
        List<TTNews> list = JsonParserUtils.parseTopicList(response);

        if (list != null && list.size() > 0) {
            adapter.resetDataList(list);
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
