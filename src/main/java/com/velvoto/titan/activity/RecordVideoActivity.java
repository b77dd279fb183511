/*
 * Shows a pull-to-refresh, paged list of contest videos and lets the user record and upload one.
 * initView styles the list for day or night mode, asks the server whether this user may record,
 * which shows or hides tv_record, and then starts a refresh. The base class builds list requests
 * from getInitUrl and getLoadMoreUrl, both keyed on page, and turns each reply into TTNews rows
 * through parserResult. A finished recording comes back through onActivityResult, which stores its
 * duration and opens UploadVideoActivity. The later UPLOAD_VIDEO_SUCCESS event sends that stored
 * duration, with the video id and title, to the server and reloads the list.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.duanqu.qupai.editor.EditorResult;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.RecordVideoAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewActivity;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.custom.CustomAdapter;
import com.fenvilor.mylibrary.network.CustomCommonCallback;
import com.fenvilor.mylibrary.utils.LogUtils;
import com.fenvilor.mylibrary.utils.ToastUtils;

import org.xutils.common.Callback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

/**
 * @describe 视频专区——我要参赛页面
 */
public class RecordVideoActivity extends MySwipeRefreshListViewActivity implements View.OnClickListener {
    private TextView tv_record;/*弹出录制按钮*/
    /**
     * Written by onActivityResult and read when the upload-success event arrives, so it carries
     * the last recording's length between those two steps; it stays 0 until a recording returns.
     */
    private long duration = 0;/*视频时长*/

    @Override
    protected void initView() {
        // list_view, footer_view, layout_swipe_refresh and adapter are inherited fields, so the
        // base setup runs before any of them is styled or used here.
        super.initView();

        tv_record = (TextView) findViewById(R.id.tv_record);

        //初始化列表颜色——背景，边线，底部加载更多view
        list_view.setBackgroundColor(getResources().getColor(
                TTApp.getApp().getIsNight() ?
                        R.color.night_color_bg : R.color.simple_eeeeee
        ));
        list_view.setSelector(
                TTApp.getApp().getIsNight() ?
                        R.color.night_color_list : R.color.white
        );
        //设置顶部标题颜色
        setHeaderColor(R.color.ttplus_red);
        //设置顶部标题左侧图标
        setTopLeftImage(R.mipmap.back_white);
        setTopLogoText("视频专区", R.color.white);
        //没有更多视频了
        setText_no_more("没有更多视频了~");
        //分割线颜色
        findViewById(R.id.iv_line).setBackgroundColor(getResources().getColor(R.color.ttplus_red));
        //查询是否可以录制视频
        isCanRecord();

        footer_view.setBackgroundColor(getResources().getColor(!TTApp.getApp().getIsNight() ?
                R.color.color_f1f1f1 : R.color.night_color_bg));

        //延时，手动刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layout_swipe_refresh.setRefreshing(true);
                initData();
            }
        }, 250);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_record_video;
    }

    @Override
    protected void setListener() {
        super.setListener();

        tv_record.setOnClickListener(this);

        //listview ItemClick
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                //如果不是加载更多的默认itemView，就直接进入视频详情页面
                if (view != footer_view) {
                    TTNews ttNews = (TTNews) adapter.getItem(position);
                    startActivity(RecordVideoDetailActivity.class, "TTNews", ttNews);
                }
            }
        });
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new RecordVideoAdapter(this);
    }

    /**
     * @describe 录制视频，查询是否可以录制
     */
    private void isCanRecord() {
        // The user id from SPUtils is DES-encrypted before it goes into the query string.
        String url = UrlManager.get_qupai_cert() +
                "?userid=" + SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid());
        NetworkUtils.getInstance().get(url, new CustomCommonCallback() {

            @Override
            public void success(String result) {
                // Visibility changes only on success; error, cancel and finish do nothing, so a
                // failed check leaves the button as it was.
                tv_record.setVisibility(JsonParserUtils.isCanRecord(result) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void error(Throwable ex, boolean isOnCallback) {
                //出错了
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
    protected CustomUrlBean getInitUrl() {
        // page is held by the base class and sent with an empty parameter map. For example, page 2
        // yields the list URL plus "?pagenum=2".
        return new CustomUrlBean(UrlManager.get_qupai_list() + "?pagenum=" + page, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Load-more reuses the same URL, so paging depends on the base class changing page between
        // calls.
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.getRecordVideoListDatas(result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EditorResult reads the video path, the thumbnail paths and the duration from the
        // returned Intent.
        EditorResult result = new EditorResult(data);
        String videoFile = result.getPath();
        String[] thum = result.getThumbnail();
        duration = result.getDuration();
        LogUtils.logE(TAG, "videoFile = " + videoFile);
        LogUtils.logE(TAG, "thum = " + (thum != null && thum.length > 0 ? thum[0] : null));
        LogUtils.logE(TAG, "duration = " + duration);

        // A missing path or thumbnail array means there is no usable recording, so the user is
        // told to retry and no upload screen opens.
        if (videoFile == null || thum == null) {
            ToastUtils.makeToast("录制失败，请重试");
            onClick(tv_record);
            return;
        }
        // The path and the whole thumbnail array go to the upload screen; duration stays in this
        // activity for the update request.
        startActivity(UploadVideoActivity.class, "videoFile", videoFile, "thum", thum);
    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {
        switch (bean.getType()) {
            case UPLOAD_VIDEO_SUCCESS:
                // The upload event carries title, videoId and videoUrl as strings in the message
                // data.
                String title = (String) bean.getData("title");
                String videoId = (String) bean.getData("videoId");
                String data = (String) bean.getData("videoUrl");
                String url = null;
                try {
                    // The title is URL-encoded as UTF-8 so that spaces and Chinese text survive
                    // the query string; details is sent empty and duration comes from the stored
                    // field.
                    url = UrlManager.get_qupai_update() +
                            "?userid=" + SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()) +
                            "&title=" + URLEncoder.encode(title, "UTF-8") +
                            "&details=" +
                            "&videoid=" + videoId +
                            "&duration=" + duration +
                            "&source=ttplus";
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                NetworkUtils.getInstance().get(url, new CustomCommonCallback() {

                    @Override
                    public void success(String result) {
                        // A successful update reloads the list from the first request so that the
                        // new video can appear.
                        initData();
                    }

                    @Override
                    public void error(Throwable ex, boolean isOnCallback) {
                        //出错了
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
                //如果是刷新，就刷新本类
                initData();
                break;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
