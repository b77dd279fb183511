/*
 * Lists the authors the logged-in user subscribes to, loading them a page at a time from the
 * server into a ListView with pull-to-refresh and load-more-on-scroll. Every load runs through
 * initData, which posts the encrypted user id and the current page; initDataSuccess then either
 * replaces the list (page 0) or appends to it and updates the footer. The shared fields page and
 * is_loading tie the paths together: resume, pull-down, scroll-to-end and incoming refresh events
 * all set page before calling initData. Night mode colours are applied on every resume.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.MySubcribeAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.Comment;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;
import com.velvoto.titan.base.event.EventMessage;
import com.fenvilor.mylibrary.utils.LogUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;

public class MySubscribeActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    private static final String topLogo="订阅";
    private SwipeRefreshLayout layout_swipe_refresh;
    private ListView listView;
    private MySubcribeAdapter adapter;
    /**
     * Zero-based page index sent as pagenum; 0 means the response replaces the list, any other
     * value appends to it.
     */
    private int page=0;
    private LinearLayout layout_bg,layout_header,tvAddMySub;
    private ImageView iv_line;
    private TextView tv_add,tvMy,tvTopLogo;
    /**
     * Read once when the activity is constructed; setIsNight applies this stored value on each
     * resume.
     */
    private boolean isNight= TTApp.getApp().getIsNight();
    private ProgressBar pb_loading;
    private TextView tv_loading;
    private View footer_view;
    private LinearLayout topBackLayout;
    /**
     * Set before scroll and pull loads and cleared in both network callbacks, so a second scroll
     * or pull request is not started while one is pending.
     */
    private boolean is_loading=false;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        MIUISetStatusBarLightMode(true);
        setContentView(R.layout.activity_my_subscribe);
        // Inflated before initView because initView looks up the footer's progress bar and text.
        footer_view=getLayoutInflater().inflate(R.layout.footer_view,null);
        initView();
        initListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        setIsNight();
        // Each resume reloads from page 0 when logged in. Unlike the scroll and pull paths, this
        // path does not check or set is_loading.
        if (SPUtils.getInstance().isLogin())
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout_swipe_refresh.setRefreshing(true);
                    page=0;
                    initData();
                }
            },50);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void initView(){
        layout_bg=(LinearLayout)findViewById(R.id.layout_bg);
        layout_header=(LinearLayout)findViewById(R.id.layout_header);
        iv_line=(ImageView)findViewById(R.id.iv_line);
        tvTopLogo=(TextView)findViewById(R.id.tv_top_logo);
        topBackLayout=(LinearLayout)findViewById(R.id.layout_top_left);
        layout_swipe_refresh=(SwipeRefreshLayout)findViewById(R.id.layout_swipe_refresh);
        listView=(ListView)findViewById(R.id.list_view);
        tvAddMySub =(LinearLayout) findViewById(R.id.add_subscribe_btn);
        tvAddMySub.setOnClickListener(this);
        tvMy =(TextView)findViewById(R.id.tv_my_header_view);
        tv_add =(TextView)findViewById(R.id.tv_add);
        pb_loading=(ProgressBar)footer_view.findViewById(R.id.pb_loading);
        tv_loading=(TextView)footer_view.findViewById(R.id.tv_loading);
        tvTopLogo.setText(topLogo);
        topBackLayout.setOnClickListener(this);
        // Kept hidden until a response with at least one entry arrives.
        tvMy.setVisibility(View.GONE);
    }

    private void initListView(){
        adapter=new MySubcribeAdapter(this);
        // The footer is added before setAdapter, which ListView requires on older platform
        // versions. It starts hidden and is only shown after the first successful response.
        listView.addFooterView(footer_view);
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean mLastItemVisible;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // State 0 is SCROLL_STATE_IDLE: the next page is requested only when scrolling
                // stops with the end in view and no load pending.
                if (scrollState == 0 && mLastItemVisible && !is_loading) {

                    is_loading=true;
                    page++;
                    initData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View child = listView.getChildAt(firstVisibleItem);
                // totalItemCount includes the footer. Example: 10 rows plus footer gives 11, so
                // first=5 and visible=5 yields 10 >= 10 and counts as at the end.
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
                // Pull-to-refresh is enabled only while the list sits at its very top, so the
                // swipe gesture does not take over ordinary upward scrolling.
                if(firstVisibleItem==0&&(child==null||child.getTop() ==0))
                    layout_swipe_refresh.setEnabled(true);
                else
                    layout_swipe_refresh.setEnabled(false);
            }
        });
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page and footer are reset even when a load is already running; in that case
                // no new request starts and the pending response is handled as page 0.
                page=0;
                footer_view.setVisibility(View.GONE);
                pb_loading.setVisibility(View.VISIBLE);
                tv_loading.setText("加载更多...");
                if (!is_loading){
                    is_loading=true;
                    initData();
                }
            }
        });
    }
    private void initData(){
        // When not logged in, only the refresh spinner is stopped and no request is sent.
        if (SPUtils.getInstance().isLogin()) {
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("加载更多...");
            try {
                FormBody.Builder fbb = new FormBody.Builder();
                // The uid is DES-encrypted and then URL-decoded before being added; FormBody
                // applies its own form encoding when the body is built.
                fbb.add("userid", URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "UTF-8"));
                fbb.add("pagenum", page + "");
                // Success goes to initDataSuccess; failure only stops the spinner and clears
                // is_loading, leaving the list as it was.
                NetworkUtils.getInstance().postImage(UrlManager.getUserSubUrl(), fbb.build(), new CustomCallback() {
                    @Override
                    public void success(Call call, String json) {
                        initDataSuccess(json);
                    }

                    @Override
                    public void error(Call call, IOException e) {
                        layout_swipe_refresh.setRefreshing(false);
                        is_loading=false;
                    }
                });
            } catch (UnsupportedEncodingException e) {
                // Only the stack trace is printed here; neither callback runs, so the spinner and
                // is_loading keep their current values.
                e.printStackTrace();
            }
        }else
            layout_swipe_refresh.setRefreshing(false);
    }
    private void initDataSuccess(String json){
        is_loading=false;
        ProgressBarUtils.dismiss();
        footer_view.setVisibility(View.VISIBLE);
        layout_swipe_refresh.setRefreshing(false);
        LogUtils.logE(TAG,json);
        List<Comment> list= JsonParserUtils.getMySubList(json);
        // Pages hold up to 10 entries; a shorter page ends paging. Example: page 2 returns 7
        // entries, which are appended, then the footer spinner is hidden and the end text shown.
        if (list!=null&&list.size()>0){
            if(page==0)
                adapter.resetDataList(list);
            else
                adapter.appendDataList(list);
            tvMy.setVisibility(View.VISIBLE);
            if(list.size()<10) {
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText("没有更多作者了~");
            }
        }else{
            // An empty response with nothing displayed hides the header and footer. If rows are
            // already shown, the end text is displayed instead, and on page 0 the stale rows are
            // cleared first.
            if(adapter.getCount()==0){
                tvMy.setVisibility(View.GONE);
                footer_view.setVisibility(View.GONE);
            }else{
                if(page==0)
                    adapter.clearDataList();
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText("没有更多作者了~");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_top_left:
                this.finish();
        break;
            case R.id.add_subscribe_btn:
                // An event log is sent before opening SubscribeActivity.
                NetworkUtils.getInstance().sendEventLogs("050301","",context);
                startActivity(SubscribeActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
        // ListView also reports clicks on its footer; that row is ignored so getItem is never
        // asked for the footer's position.
        if (view != footer_view)
                startActivity(SubListActivity.class, "data",
                        adapter.getItem(position));
    }
    private void setIsNight(){
        // Each view is given its night or day colour according to isNight. The add button uses a
        // flat colour at night and an image background by day.
        layout_bg.setBackgroundColor(getResources().getColor(isNight? R.color.night_color_bg:R.color.white));
        iv_line.setBackgroundColor(getResources().getColor(isNight? R.color.night_color_line:R.color.color_DFDFDF));
        if (isNight)
            tvAddMySub.setBackgroundColor(getResources().getColor(R.color.night_color_list));
        else
            tvAddMySub.setBackgroundResource(R.mipmap.add_sub_background);
        footer_view.setBackgroundColor(getResources().getColor(isNight? R.color.night_color_bg:R.color.white));
        tv_loading.setTextColor(getResources().getColor(isNight?R.color.night_color_text:R.color.black));
        tv_add.setTextColor(getResources().getColor(isNight?R.color.night_color_text:R.color.black));
        tvMy.setTextColor(getResources().getColor(isNight?R.color.night_color_text:R.color.text_color_dddddd));
        tvMy.setBackgroundColor(getResources().getColor(isNight? R.color.night_color_zhuang_shi_red:R.color.layout_background_top_tab_selected));
    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {
        // Both event types reload from page 0 without showing the spinner or touching is_loading.
        switch (bean.getType()){
            case REFRESH_MY_SUB:
            case REFRESH_MY_SUB_SUCCESS:
                page=0;
                initData();
            break;
        }
    }
}
