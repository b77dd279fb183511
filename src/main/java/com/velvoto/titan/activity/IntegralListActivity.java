/*
 * Shows a tournament's league table in a WebView, loading a page whose URL ends in the tournament
 * id. toIntegralListActivity packs the id and name into the Intent, and onCreate reads them back.
 * initView then sets the header title from the name, hides the header's screening button and loads
 * the page. Only the back icon is wired, and it closes the screen.
 */
package com.velvoto.titan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.umeng.analytics.MobclickAgent;
import com.velvoto.titan.base.event.EventMessage;
import com.fenvilor.mylibrary.utils.LogUtils;

public class IntegralListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView top_back_header_layout;
    private TextView text_view_top_tag_header_layout;
    private Button btn_top_screening_header_layout;

    private WebView web_view;

    private int unique_tournament_id;
    private String unique_tournament;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_integral_list);
        // Falls back to -1 when the extra is missing, and that -1 then goes into the URL
        // unchanged.
        unique_tournament_id = getIntent().getIntExtra("unique_tournament_id", -1);
        unique_tournament = getIntent().getStringExtra("unique_tournament");
        this.initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void initView() {
        top_back_header_layout = (ImageView) findViewById(R.id.top_back_header_layout);
        text_view_top_tag_header_layout = (TextView) findViewById(R.id.text_view_top_tag_header_layout);
        btn_top_screening_header_layout = (Button) findViewById(R.id.btn_top_screening_header_layout);

        web_view = (WebView) findViewById(R.id.web_view);

        // The header title is the tournament name followed by 积分榜.
        text_view_top_tag_header_layout.setText(unique_tournament + "积分榜");
        btn_top_screening_header_layout.setVisibility(View.GONE);

        top_back_header_layout.setOnClickListener(this);
        // The address is the fixed prefix plus the id and a trailing slash. Example: id 17 ends
        // the path in leaguetable/17/.
        String url = "http://scores.example/app/soccer/v1/leaguetable/" + unique_tournament_id + "/";
        LogUtils.logE(TAG, "Integral url = " + url);
        web_view.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_header_layout:
                finish();
                break;
        }
    }


    /**
     * No event types are handled here; all input comes from the Intent.
     */
    @Override
    protected void onNotifyThisClass(EventMessage bean) {

    }

    /**
     * The extra keys must match the ones read in onCreate, or the screen gets -1 and a null name.
     */
    public static void toIntegralListActivity(Activity activity, int unique_tournament_id, String unique_tournament) {
        Intent intent = new Intent(activity, IntegralListActivity.class);
        intent.putExtra("unique_tournament_id", unique_tournament_id);
        intent.putExtra("unique_tournament", unique_tournament);
        activity.startActivity(intent);
    }
}
