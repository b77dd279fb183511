/*
 * Shows a refreshable, pageable list of news items fetched from the app's configured search URL
 * with the fixed path "perusal", parsed by JsonParserUtils.parserPerusalDatas and drawn by
 * PerusalAdapter. The swipe-refresh gesture and testData both reload through initData. Further
 * pages reuse the base URL and add the last item's best_order as "lastid". Tapping a row
 * dispatches on the item's type string, records the id as read for most types, and opens a link,
 * video or live screen.
 */
package com.velvoto.titan.activity;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.PerusalAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class PerusalActivity extends MySwipeRefreshListViewActivity {
    private static final String SCTION_PATH = "perusal";

    private final int sction_id = 0;
    private final boolean is_load_more = false;
    @Override
    protected void initView() {
        super.initView();
        setTopLogoText("精读", R.color.white);
        setHeaderColor(R.color.ttplus_red);
        setTopLeftImage(R.mipmap.back_white);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // A pull-to-refresh gesture reloads from the first page rather than appending.
        layout_swipe_refresh.setOnRefreshListener(() -> initData());
        // The whole handler sits in a try block, so a failed cast or a null type (a switch on a
        // null String throws NullPointerException) is printed instead of crashing the list.
        list_view.setOnItemClickListener((parent, view1, position, id) -> {
            try {
                // The footer row has no backing item, so it is ignored before adapter.getItem is
                // called.
                if (view1 == footer_view)
                    return;
                TTNews ttNews = (TTNews) adapter.getItem(position);
                // Types "2", "5", "10" and "3" record the id through saveReadNewsId, while "8"
                // opens its player without doing so; "6", "7" and any unlisted type do nothing.
                switch (ttNews.type) {
                    case "2"://链接
                        saveReadNewsId(ttNews.id);
                        LogUtils.logE(TAG, "onItemClick id = " + ttNews.id);
                        startActivity(NewsDetailActivity.class, "detailurl", ttNews.detailurl);
                        break;
                    case "5"://视频
                        try {
                            saveReadNewsId(ttNews.id);
                            VideoDetailActivity.toVideoDetailActivity(this, ttNews.id, ttNews.detailurl,
                                    ttNews.videourl, ttNews.superVideourl, ttNews.standardVideourl, ttNews.title, ttNews.summary,
                                    ttNews.thumbnail, ttNews.authorName, ttNews.authorHeadImage, ttNews.autohrDescription,
                                    ttNews.authorId, ttNews.authorSubscribe, ttNews.authorAuthentication);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "8":
                        TTVedioActivity.toTTVedioActivity(this, null, ttNews.url, ttNews.title, ttNews.summary);
                        break;
                    case "10":// 直播
                        saveReadNewsId(ttNews.id);
                        // The XMPP connection is opened and logged in before the live screen
                        // starts.
                        XmppConnection.getInstance().openConnectionAndLogin();
                        startActivity(NewsLiveActivity.class, "ttNews", ttNews);
                        break;
                    case "7":
                        break;
                    case "6":
                        break;
                    case "3":
                        saveReadNewsId(ttNews.id);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void testData() {
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        LogUtils.logE(TAG, "onPause read_news_id = " + getRead_news_id().toString());
        // Rows are redrawn when the screen is left, after the click handlers above have stored ids
        // with saveReadNewsId.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new PerusalAdapter(this);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // Each call builds a new bean with its own empty parameter map, so parameters added for
        // one request do not carry into the next.
        return new CustomUrlBean(TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + SCTION_PATH, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Paging starts from a fresh initial URL bean; for example, if the last item's best_order
        // is 42, the request goes to the solr URL plus "perusal" with lastid="42".
        CustomUrlBean customUrlBean = getInitUrl();
        customUrlBean.getParams().put("lastid", "" + ((TTNews) adapter.getLastItem()).best_order);
        return customUrlBean;
    }

    @Override
    protected List<TTNews> parserResult(String jsonStr) {
        return JsonParserUtils.parserPerusalDatas(jsonStr);
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void initDataSuccess(String jsonStr, String url) {

    }

    @Override
    protected boolean isCanGetCommentNumList() {
        return true;
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
    }
}
