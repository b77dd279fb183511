/*
 * Shows search results for a keyword taken from the launching Intent as a paged list, with
 * pull-to-refresh at the top and next-page loading when the list is scrolled to the bottom.
 * onCreate builds the views and listeners and then starts the first load after a short delay.
 * loadData posts the keyword and page number, and loadDataSuccess either replaces or appends the
 * adapter's rows, depending on whether the request was a refresh or a next-page load. The scroll
 * listener, the refresh listener and the network callbacks all share the page and is_loading
 * fields. Tapping a row dispatches on the row's type string to a detail, photo, live or video
 * screen.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.recommend.CommonNewAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotWordActivity extends BaseNonPercentActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private LinearLayout topBackLayout;
    private TextView tvTopLogo;
    private SwipeRefreshLayout layout_swipe_refresh;
    private RelativeLayout layout_list_view;
    private ListView listView;
    private ProgressBar pb_loading;
    private TextView tv_loading;
    private View footer_view;
    private CommonNewAdapter adapter;
    private boolean is_loading=false;
    private int page=0;
    private String keyWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The footer is inflated before initView runs, because initView looks up pb_loading and
        // tv_loading inside it and adds it to the list.
        footer_view= getLayoutInflater().inflate(R.layout.footer_view,null);
        setContentView(R.layout.activity_hot_word);
        keyWord=getIntent().getStringExtra("keyWord");
        initView();
        initListener();
        tvTopLogo.setText(keyWord);
        // The first load runs 300 ms later on the list's message queue, with the refresh spinner
        // shown; it is a replace load, so page stays 0 and the results fill the adapter from
        // scratch.
        listView.postDelayed(()->{
            layout_swipe_refresh.setRefreshing(true);
            loadData(false);
        },300);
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
        // 500 ms after pausing, the adapter is told to re-bind every row, using a Handler on the
        // main thread's looper.
        new Handler().postDelayed(() -> {
					adapter.notifyDataSetChanged();
				},500);

    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }


    private void initView() {
        tvTopLogo = (TextView) findViewById(R.id.tv_top_logo);
        layout_swipe_refresh= (SwipeRefreshLayout) findViewById(R.id.layout_swipe_refresh);
        topBackLayout= (LinearLayout) findViewById(R.id.top_back_layout);
        listView= (ListView) findViewById(R.id.list_view);
        layout_list_view= (RelativeLayout) findViewById(R.id.layout_list_view);
        pb_loading= (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        tv_loading= (TextView) footer_view.findViewById(R.id.tv_loading);
        layout_swipe_refresh.setBackgroundColor(getResources().getColor(R.color.color_iv_00000000));


        // The footer is added before setAdapter, which older platform versions require for header
        // and footer views.
        listView.addFooterView(footer_view);
        // The footer stays hidden until a successful response makes it visible; the refresh
        // listener hides it again.
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");

        adapter=new CommonNewAdapter(this);
        listView.setAdapter(adapter);
    }

    private void initListener() {
        topBackLayout.setOnClickListener(this);
        listView.setOnItemClickListener(this);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // onScroll updates this flag and onScrollStateChanged reads it, so a next-page load
            // starts only when scrolling stops near the end.
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && mLastItemVisible) {
                    // is_loading keeps several idle events at the bottom from firing duplicate
                    // page requests; loadDataSuccess or a failed request clears it, and only then
                    // can the next page be requested.
                    if (is_loading==true) return;
                    is_loading=true;
                    page+=1;
                    // page is advanced before the request; failed() undoes this for next-page
                    // loads, so a failed page 2 returns page to 1 and the next scroll asks for
                    // page 2 again.
                    loadData(true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // getChildAt takes an index among visible children, not an adapter position, but
                // the view is only used when firstVisibleItem is 0, where both mean the same
                // child.
                View firstVisibleItemView = listView.getChildAt(firstVisibleItem);
                // totalItemCount includes the footer: with 20 rows plus the footer, total is 21,
                // and a first item of 12 with 8 visible gives 20 >= 20, so the flag is true once
                // the last data row is on screen.
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
                // Pull-to-refresh is enabled only when the first row is flush with the top, so a
                // downward drag in mid-list scrolls the list instead of refreshing.
                layout_swipe_refresh.setEnabled(firstVisibleItem==0&&(firstVisibleItemView==null||firstVisibleItemView.getTop()==0));
            }
        });
        // A refresh restarts at page 0 and replaces the list, so rows appended by earlier
        // next-page loads are dropped.
        layout_swipe_refresh.setOnRefreshListener(() -> {
            footer_view.setVisibility(View.GONE);
            page=0;
            loadData(false);
        });
    }
    private void loadData(boolean load_more) {
        // With no keyword, no request is sent and the spinner is stopped.
        if (keyWord==null||"".equals(keyWord)){
            ToastUtils.getInstance().makeToast("关键词不能为空");
            layout_swipe_refresh.setRefreshing(false);
            return;
        }
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");
        // The base address and the search path come from the app's init entity; the trailing
        // arguments are key/value pairs, sending the keyword and the page number as a string.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getKeysearchurl(),
                new RequestUrlCallback<String>() {
                    @Override
                    public void success(String json) {
                        try {
                            JSONObject jsonObject=new JSONObject(json);
                            loadDataSuccess(jsonObject,load_more);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed() {
                        is_loading=false;
                        if (load_more) page-=1;
                        layout_swipe_refresh.setRefreshing(false);
                        pb_loading.setVisibility(View.GONE);
                        tv_loading.setText("");
                    }
                },"seachkey",keyWord,"pagenum",page+"");
    }
    /**
     * Clears is_loading, stops the spinner and shows the list; the footer text then reports the
     * outcome.
     */
    private void loadDataSuccess(JSONObject jsonObject, boolean is_load_more) {
        is_loading=false;
        footer_view.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        layout_swipe_refresh.setRefreshing(false);
        LogUtils.logI(TAG,jsonObject.toString());
        List<TTNews> list= JsonParserUtils.getHotWordDatas(jsonObject);
        pb_loading.setVisibility(View.GONE);
        // An empty next-page result shows that everything has been listed, and an empty first load
        // shows that there is no data; in both cases the adapter's existing rows are kept.
        if (list.size() == 0 && is_load_more) {
            tv_loading.setText("已显示全部");
            return;
        } else if (list.size() == 0){
            tv_loading.setText("没有数据");
            return;
        }
        tv_loading.setText("");
        // Refresh and initial loads replace the rows, while next-page loads add to the end.
        if (!is_load_more) {
            adapter.resetDataList(list);
        } else {
            adapter.appendDataList(list);
        }
        layout_list_view.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_back_layout:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer sits after the adapter's rows, so its position has no item; clicks on it are
        // ignored.
        if (view==footer_view){
            return;
        }
        TTNews news=adapter.getItem(position);
        // Types not listed here do nothing; type "8" opens the video screen without marking the
        // item read or uploading a log.
        switch (news.type){
            case "2":
                //普通新闻类型
                saveReadNewsId(news.id);
                adapter.notifyDataSetChanged();
                // The read id is saved before notifyDataSetChanged, so the row is redrawn with it;
                // the log upload sends the uid when logged in, otherwise an empty string, and the
                // second number differs per type (1, 6, 8 and 7 here).
                NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin()?SPUtils.getInstance().getUid():"", 1, 1, context);
                Intent intent=new Intent(this,NewsDetailActivity.class);
                intent.putExtra("detailurl",news.detailurl);
                startActivity(intent);
                break;
            case "4":
                //图集
                saveReadNewsId(news.id);
                adapter.notifyDataSetChanged();
                NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin()?SPUtils.getInstance().getUid():"", 6, 1, context);
                Intent photoIntent=new Intent(this,ImagePagerActivity.class);
                photoIntent.putExtra("imgs",news);
                startActivity(photoIntent);
                break;
            case "10":
                //直播
                saveReadNewsId(news.id);
                adapter.notifyDataSetChanged();
                NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin()?SPUtils.getInstance().getUid():"", 8, 1, context);
                // The XMPP connection is opened before the live screen starts.
                XmppConnection.getInstance().openConnectionAndLogin();/*建立xmpp连接*/
                Intent liveIntent=new Intent(this,NewsLiveActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("TTNews",news);
                liveIntent.putExtras(bundle);
                startActivity(liveIntent);
                break;
            case "8":
                TTVedioActivity.toTTVedioActivity(this,null,news.url,news.title,news.summary);
                break;
            case "5":
                //普通视频
                saveReadNewsId(news.id);
                adapter.notifyDataSetChanged();
                NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin()?SPUtils.getInstance().getUid():"", 7, 1, context);
                // The video screen receives each field of the item as a separate argument rather
                // than the whole TTNews.
                VideoDetailActivity.toVideoDetailActivity(
                        this,
                        news.id,
                        news.detailurl,
                        news.videourl,
                        news.superVideourl,
                        news.standardVideourl,
                        news.title,
                        news.summary,
                        news.thumbnail,
                        news.authorName,
                        news.authorHeadImage,
                        news.autohrDescription,
                        news.authorId,
                        news.authorSubscribe,
                        news.authorAuthentication);
                break;
        }
    }
}
