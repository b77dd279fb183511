/*
 * Lists recorded videos in a swipe-refresh list that relies on MySwipeRefreshListViewFragment for
 * the list view, footer, adapter, page counter and initData. This class supplies the layout,
 * adapter, request URLs and parser. Once the activity is created it starts the first load and, for
 * a logged-in user, asks the server whether recording is allowed. The record button opens the
 * QuPaiUtils record page. An UPLOAD_VIDEO_SUCCESS event reports the uploaded video to the server
 * and then reloads the list.
 */
package com.velvoto.titan.fragment;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.RecordVideoDetailActivity;
import com.velvoto.titan.adapter.RecordVideoAdapter;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.qu_pai.QuPaiUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.custom.CustomAdapter;
import com.fenvilor.mylibrary.network.CustomCommonCallback;
import com.fenvilor.mylibrary.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.xutils.common.Callback;

public class VideoRecordListFragment extends MySwipeRefreshListViewFragment implements View.OnClickListener {

    private TextView tv_record;
    /**
     * Set from outside through setDuration and sent as the duration query parameter when an upload
     * is reported. It stays 0 if it is never set.
     */
    private long duration = 0;

    @Override
    protected int getRootViewRes() {
        return R.layout.fragment_record_video;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skipped when a load is already running. The first load is posted 50 ms later on a
        // Handler for the current thread, so it runs after onActivityCreated returns, with the
        // refresh spinner turned on first.
        if (!is_loading) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout_swipe_refresh.setRefreshing(true);
                    initData();
                }
            }, 50);
            if (SPUtils.getInstance().isLogin())
                isCanRecord();
        }
    }

    @Override
    protected void init(View root_view) {
        super.init(root_view);
        // The text the footer shows once no further rows are returned.
        setText_no_more("没有更多新闻了");
        tv_record = (TextView) root_view.findViewById(R.id.tv_record);
    }

    @Override
    protected void setListener() {
        super.setListener();
        tv_record.setOnClickListener(this);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Footer taps are ignored; any other row opens the detail screen with the whole
                // TTNews passed as the "TTNews" extra.
                if (view != footer_view) {
                    TTNews ttNews = (TTNews) adapter.getItem(position);
                    activity.startActivity(RecordVideoDetailActivity.class, "TTNews", ttNews);
                }
            }
        });
    }

    /**
     * The cert URL carries the encrypted uid as a query parameter. On success it runs
     * QuPaiUtils.initAuth first, and only in that callback reads the server result with
     * JsonParserUtils.isCanRecord to show or hide tv_record. If the request fails or is cancelled,
     * tv_record keeps whatever visibility the layout gave it.
     */
    private void isCanRecord() {
        String url = UrlManager.get_qupai_cert() + "?userid=" + SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid());
        NetworkUtils.getInstance().get(url, new CustomCommonCallback() {
            @Override
            public void success(String result) {
                QuPaiUtils.getInstance().initAuth(activity, "YOUR_QUPAI_APP_KEY", "YOUR_QUPAI_APP_SECRET", SPUtils.getInstance().getUid(), new QuPaiUtils.OnInitAuthSuccess() {
                    @Override
                    public void onSuccess() {
                        tv_record.setVisibility(JsonParserUtils.isCanRecord(result) ? View.VISIBLE : View.GONE);
                    }
                });
            }

            @Override
            public void error(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void cancelled(Callback.CancelledException cex) {

            }

            @Override
            public void finished() {

            }
        });
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new RecordVideoAdapter(activity);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // page is read each time this is built, so the counter kept by the base class picks the
        // requested page. The parameter map is empty because everything travels in the query
        // string.
        return new CustomUrlBean(UrlManager.get_qupai_list() + "?pagenum=" + page, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Load-more can reuse the initial URL because the page number is embedded when it is
        // built.
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.getRecordVideoListDatas(result);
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


    public void setDuration(long d) {
        this.duration = d;
    }

    /**
     * UPLOAD_VIDEO_SUCCESS builds the update URL from the encrypted uid, the URL-encoded title,
     * the video id and duration. A server reply reloads the list; an error only shows a toast.
     * REFRESH reloads the list directly.
     */
    @Override
    protected void onNotifyThisClass(EventMessage bean) {
        switch (bean.getType()) {
            case UPLOAD_VIDEO_SUCCESS:
                String title = (String) bean.getData("title");
                String videoId = (String) bean.getData("videoId");
                String data = (String) bean.getData("videoUrl");
                String url = null;
                try {
                    url = UrlManager.get_qupai_update() + "?userid=" + SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()) + "&title=" + URLEncoder.encode(title, "UTF-8") + "&details=&videoid=" + videoId + "&duration=" + duration + "&source=ttplus";
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                NetworkUtils.getInstance().get(url, new CustomCommonCallback() {
                    @Override
                    public void success(String result) {
                        initData();
                    }

                    @Override
                    public void error(Throwable ex, boolean isOnCallback) {
                        ToastUtils.makeToast("上传失败");
                    }

                    @Override
                    public void cancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void finished() {

                    }
                });
                break;
            case REFRESH:
                initData();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_record:
                // Opens the record page through QuPaiUtils with the arguments it expects.
                QuPaiUtils.getInstance().showRecordPage(activity, 1, true);
                break;
        }
    }

    @Override
    protected void noNetworkClick() {
        // Tapping the no-network view retries the first-page load.
        initData();
    }
}
