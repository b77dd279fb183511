/*
 * Shows the device's videos in a three-column grid with thumbnails and lets the user pick one. A
 * worker thread reads the video list from VideoProvider and starts thumbnail loading. It then
 * hands the list to the adapter on the UI thread. An AsyncTask creates a thumbnail per video and
 * pushes each one back by list index. Confirming posts the chosen video as an event to
 * UploadVideoActivity and closes the screen.
 */
package com.velvoto.titan.activity;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.SelectVideoAdapter;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.bean.LoadedImage;
import com.velvoto.titan.bean.Video;
import com.velvoto.titan.provider.VideoProvider;
import com.umeng.analytics.MobclickAgent;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.fenvilor.mylibrary.utils.InitViewByIdUtils;
import com.fenvilor.mylibrary.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectVideoActivity extends BaseActivity implements View.OnClickListener {
    private View layout_top_left;
    private TextView tv_top_logo,tv_top_right;
    private RecyclerView recycler_view;
    private TextView tv_no_data;
    private SelectVideoAdapter adapter;
    /**
     * The last tapped item; it stays null until the user taps one, and that value is what
     * selectVideo sends.
     */
    private Video video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video);
        try {
            // The view fields are not assigned anywhere else in this class, so init() relies on
            // this call having set them; failures are only logged.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        initAdapterView();
        setListener();
        initData();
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


    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    private void init() {
        tv_no_data.setVisibility(View.GONE);
        tv_top_right.setText("确定");
        tv_top_right.setVisibility(View.VISIBLE);
    }

    private void initAdapterView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recycler_view.setLayoutManager(layoutManager);
        adapter = new SelectVideoAdapter(this);
        recycler_view.setAdapter(adapter);
    }

    private void setListener() {
        layout_top_left.setOnClickListener(this);
        tv_top_right.setOnClickListener(this);
        adapter.setOnItemClickLitener(new CustomRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Remembers the tapped video and tells the adapter which position to mark as
                // selected.
                video = (Video) adapter.getItem(position);
                adapter.setItemSelected(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Filled by the worker thread in initData, then read by the thumbnail task and by the adapter
     * on the UI thread.
     */
    final List<Video> list = new ArrayList<>();
    private void initData() {
        // The provider query and logging run off the UI thread. The adapter is updated only
        // through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                list.addAll(new VideoProvider().getList());
                for (int i = 0; i < list.size(); i++) {
                    LogUtils.logE(TAG, "video_name = " + list.get(i).getTitle());
                    LogUtils.logE(TAG, "video_d = " + list.get(i).getDuration());
                    LogUtils.logE(TAG, "video_getDisplayName = " + list.get(i).getDisplayName());
                    LogUtils.logE(TAG, "video_getPath = " + list.get(i).getPath());
                    LogUtils.logE(TAG, "*****************");
                }
                loadImages(list);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.resetDataList(list);
                        // The empty-state text is shown only when the query returned no videos.
                        if (adapter.getItemCount() == 0)
                                tv_no_data.setVisibility(View.VISIBLE);
                    }
                });
            }
        }).start();
    }

    private void loadImages(List<Video> list) {
        new LoadImagesFromSDCard().execute(list);
    }

    /**
     * doInBackground builds a 240x240 thumbnail for each video path and publishes it with its
     * index. onProgressUpdate, on the UI thread, attaches it to the video at that index and
     * redraws the grid.
     */
    class LoadImagesFromSDCard extends AsyncTask<List<Video>, LoadedImage, Object> {
        List<Video> list;

        @Override
        protected Object doInBackground(List<Video>... params) {
            list = params[0];
            for (int i = 0; i < list.size(); i++) {
                Bitmap bitmap = getVideoThumbnail(list.get(i).getPath(), 240, 240, MediaStore.Images.Thumbnails.MINI_KIND);
                // Videos for which no thumbnail can be made are skipped and keep no image.
                if (bitmap != null) {
                    publishProgress(new LoadedImage(bitmap, i));
                }

            }
            return null;
        }

        @Override
        public void onProgressUpdate(LoadedImage... value) {
            // The index is valid because it comes from the same list instance passed to execute.
            list.get(value[0].getIndex()).setImage(value[0]);
            adapter.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(Object o) {

        }
    }

    /**
     * 创建一个视频缩略图
     * @param videoPath 传入视频的路径
     * @param width 图像的目标宽度
     * @param height 图像的目标高度.
     * @param kind MINI_KIND或MICRO_KIND之一。
     * @return 创建视频的缩略图。
     */
    private Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        // Two steps: a MINI_KIND frame is taken from the video, then cropped and scaled to width
        // by height. OPTIONS_RECYCLE_INPUT frees the intermediate frame, and a null frame yields
        // null.
        Bitmap bitmap = null;
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    private void selectVideo(){
        // The event is addressed to UploadVideoActivity and posted on the main thread, carrying
        // the selected video under the key "video". The screen closes right after.
        EventMessage em = new EventMessage(EventType.SELECT_VIDEO_SUCCESS, UploadVideoActivity.class);
        em.putData("video", video);
        EventPost.postMainThread(em);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_top_left:
                onBackPressed();
                break;
            case R.id.tv_top_right:
                selectVideo();
                break;
        }
    }

}
