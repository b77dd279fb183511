/*
 * Shows a news list for one menu channel, loaded from the configured search URL with the menu's
 * value appended and paged by the last item's best_order. Menu fields are copied into plain fields
 * when the fragment is built, and saved to and restored from the instance-state bundle so a
 * recreated fragment can rebuild its URL. A NoNetWorkManager created in init gates loading:
 * initData returns early while its view is shown, and visibility changes and its retry callback go
 * through it too. Tapping an item opens a screen chosen by the item's type string, and most types
 * also record the read and send a log.
 */
package com.velvoto.titan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.adapter.PerusalAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerusalFragment extends MySwipeRefreshListViewFragment {

     protected int id;

      protected int selected;

     protected int template;

      protected String name;

     protected String value;

     private Menu min;
    private  String initdataJson;

    /**
     * Bundle key read in onViewStateRestored for the cached first-page JSON; when it is absent the
     * restore falls back to a fresh load.
     */
    private static final String CACHS_DATE_KEY = "cache_data_key";

    /**
     * Leaves the menu fields at 0 or null until onViewStateRestored refills them from the bundle.
     */
    public PerusalFragment() {

    }

    public PerusalFragment(Menu min) {
        this.min = min;
        // A null menu leaves every copied field at its default, so value stays null.
        initAttr(min);
    }


    /**
     * 初始化Menu参数
     *
     * @param menu
     */
    protected void initAttr(Menu menu) {
        if (menu != null) {
            this.id = menu.id;
            this.selected = menu.selected;
            this.template = menu.template;
            this.name = menu.name;
            this.value = menu.value;
        }
    }

    @Override
         public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read back in onViewStateRestored.
        outState.putInt("id", id);
        outState.putInt("selected", selected);
        outState.putInt("template", template);
        outState.putString("name", name);
        outState.putString("value", value);
    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            id=savedInstanceState.getInt("id");
            selected=savedInstanceState.getInt("selected");
            template=savedInstanceState.getInt("template");
            name=savedInstanceState.getString("name");
            value=savedInstanceState.getString("value");
            // A missing key yields null, which sends restoreData into its reload branch.
            initdataJson=savedInstanceState.getString(CACHS_DATE_KEY,null);
            restoreData();
        }
    }

    /**
     * 恢复数据
     */
    private void restoreData() {
        // Before the adapter exists there is no list to fill, so nothing is restored or loaded.
        if(adapter!=null) {
            if (!TextUtils.isEmpty(initdataJson)) {
                hideFooter();
                pb_loading.setVisibility(View.VISIBLE);
                tv_loading.setText(text_loading);
                // Feeds the cached JSON through the superclass success path, so the list is
                // rebuilt without a network request.
                initDataSuccess(initdataJson,false);
            } else {
                // While isFirstVisibleToUser() is true no reload starts here.
                if (!isFirstVisibleToUser()) {
                    initData();
                }

            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // showView() returning true means the no-network view took over, so the first load is
        // skipped.
        if (!noNetWorkManager.showView()){
            initData();
        }
    }

    @Override
    protected void init(View view) {
        super.init(view);

        // Must run before onActivityCreated, setListener or initData, which all dereference
        // noNetWorkManager.
        noNetWorkManager = new NoNetWorkManager((ViewGroup) view.findViewById(R.id.parent_lyt));

    }

    @Override
    protected int getRootViewRes() {
        return 0;
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void initData() {
        // Stops a pull-to-refresh or retry from fetching while the no-network view is up.
        if (noNetWorkManager.showView()){
            return;
        }
        super.initData();

    }

    @Override
    protected void setListener() {
        super.setListener();
        layout_swipe_refresh.setOnRefreshListener(() -> {
            initData();
        });
        // Dispatches on news.type: 2 is an article, 5 a video, 8 a web video, 10 a live item, and
        // 3, 4 or any other value does nothing.
        list_view.setOnItemClickListener((parent, view, position, id) -> {
            if (view == footer_view || view == footer_view)
                return;
            if (adapter.getCount() > 0) {
                TTNews news = (TTNews) adapter.getItem(position);
                if (news != null && news.type != null) {
                    if (news.type.equals("2")) {
                        saveReadNewsId(news.id);
                        // Signed-out users are logged with an empty uid; the third argument is 1
                        // here, 7 for videos and 8 for live items.
                        NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin() ?
                                SPUtils.getInstance().getUid() : "", 1, 1, context);
                        activity.startActivity(NewsDetailActivity.class, "detailurl",
                                news.detailurl);
                    } else if (!news.type.equals("3") && !news.type.equals("4")) {
                        if (news.type.equals("5")) {
                            saveReadNewsId(news.id);
                            NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin() ?
                                    SPUtils.getInstance().getUid() : "", 7, 1, context);
                            VideoDetailActivity.toVideoDetailActivity(
                                    getActivity(), news.id, news.detailurl, news.videourl, news.superVideourl,
                                    news.standardVideourl, news.title, news.summary, news.thumbnail, news.authorName, news.authorHeadImage,
                                    news.autohrDescription, news.authorId, news.authorSubscribe, news.authorAuthentication);
                        } else if (news.type.equals("8")) {
                            // Type 8 opens its URL without recording the read or sending a log.
                            TTVedioActivity.toTTVedioActivity(activity, null, news.url, news.title, news.summary);
                        } else if (news.type.equals("10")) {
                            saveReadNewsId(news.id);
                            NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin() ?
                                    SPUtils.getInstance().getUid() : "", 8, 1, context);
                            // The chat connection is opened before the live screen starts, and the
                            // whole item travels as a Serializable extra under "TTNews".
                            XmppConnection.getInstance().openConnectionAndLogin();
                            Intent intent = new Intent(getActivity(), NewsLiveActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("TTNews", news);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                    }
                }
            }
        });

        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {

            @Override
            public void clickRefresh() {
                // Retry only reloads once showView() reports that the no-network view is no longer
                // needed.
                if (!noNetWorkManager.showView()) {
                    initData();
                }

            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(activity);
            }
        });
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new PerusalAdapter(activity);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // The channel value is appended directly to the search URL; the empty map lets
        // getLoadMoreUrl add parameters.
        return new CustomUrlBean(TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + value, new
                HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        Map<String, String> params;
        // With an empty list there is nothing to page from, so an empty URL is returned.
        if (adapter.getLastItem() != null) {
            params = new HashMap<>();
            params.put("lastid", ((TTNews) adapter.getLastItem()).best_order + "");
            CustomUrlBean customUrlBean = getInitUrl();
            // The last item's best_order becomes the cursor: a last item with best_order 120 gives
            // lastid=120 on a fresh copy of the initial URL.
            customUrlBean.getParams().put("lastid", ((TTNews) adapter.getLastItem()).best_order + "");
            return customUrlBean;
        } else {
            return new CustomUrlBean("", new HashMap<String, String>());
        }
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.parserPerusalDatas(result);
    }

    @Override
    protected void initDataSuccess(String result,String initDate) {
        // Clears the no-network loading state and keeps the first-page JSON so restoreData can
        // replay it.
        noNetWorkManager.loadFinish();
        this.initdataJson=initDate;

    }

    /**
     * Each time the page becomes visible the network is checked again: an empty list with the
     * no-network view showing stops here, and a visible no-network view otherwise switches to
     * loading and retries.
     */
    @Override
    protected void onVisibleToUser() {
        //每次展示的时候检查网络
        if(adapter.getCount()==0&&noNetWorkManager.showView()){
            return ;
        }
        if (noNetWorkManager.isShow()) {
            noNetWorkManager.showLoading();
            initData();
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
        // One second after pausing, the adapter is notified again so rows can redraw, for example
        // as read items.
        new Handler().postDelayed(() -> adapter.notifyDataSetChanged(), 1000);
    }

    @Override
    protected void noNetworkClick() {
        initData();
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case TOP: {
                // Only the visible fragment reacts, so a TOP event does not scroll and reload
                // hidden channels.
                if (isVisibleToUser()) {
                    list_view.setSelection(0);
                    layout_swipe_refresh.setRefreshing(true);
                    initData();
                }
            }
            break;
        }
    }
}
