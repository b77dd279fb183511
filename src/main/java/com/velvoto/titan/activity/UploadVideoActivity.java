/*
 * Builds its screen in code from a thumbnail, a title field, and select and upload buttons. The
 * video path starts from the launching intent, and a later SELECT_VIDEO_SUCCESS event overwrites
 * it along with the thumbnail. upload checks the path first and then the title, and only when both
 * are present does it log them and show the failure toast.
 */
package com.velvoto.titan.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.Video;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ToastUtils;

/**
 * 上传视频: a recorded video (extras videoFile and thum, from RecordVideoActivity) or one picked
 * in SelectVideoActivity (event SELECT_VIDEO_SUCCESS with "video"), with a title. The upload goes
 * to the QuPai cloud, which is not available here: it fails with a toast, so no
 * UPLOAD_VIDEO_SUCCESS is posted.
 */
public class UploadVideoActivity extends BaseActivity {

    private String videoFile;
    private ImageView iv_thum;
    private EditText et_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout resource is used: the four views stack vertically in the order they are added
        // below.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        iv_thum = new ImageView(this);
        et_title = new EditText(this);
        et_title.setHint("输入视频标题");
        Button btn_select = new Button(this);
        btn_select.setText("选择视频");
        Button btn_upload = new Button(this);
        btn_upload.setText("上传");
        layout.addView(iv_thum);
        layout.addView(et_title);
        layout.addView(btn_select);
        layout.addView(btn_upload);
        setContentView(layout);

        videoFile = getIntent().getStringExtra("videoFile");
        // Only the first path in "thum" is decoded; a missing or empty array leaves the image
        // blank.
        String[] thum = getIntent().getStringArrayExtra("thum");
        if (thum != null && thum.length > 0) {
            iv_thum.setImageBitmap(BitmapFactory.decodeFile(thum[0]));
        }
        btn_select.setOnClickListener(v -> startActivity(SelectVideoActivity.class));
        btn_upload.setOnClickListener(v -> upload());
    }

    private void upload() {
        // The title is trimmed, so a title of only spaces counts as empty.
        String title = et_title.getText().toString().trim();
        // The path is checked before the title, so when neither is set only "请选择视频" is shown.
        if (TextUtils.isEmpty(videoFile)) {
            ToastUtils.getInstance().makeToast("请选择视频");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtils.getInstance().makeToast("请输入视频标题");
            return;
        }
        LogUtils.logE(TAG, "upload videoFile = " + videoFile + ", title = " + title);
        ToastUtils.getInstance().makeToast("上传失败");
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case SELECT_VIDEO_SUCCESS:
                // A null "video" keeps the earlier path and thumbnail; a video without an image
                // updates the path but keeps the old thumbnail.
                Video video = (Video) message.getData("video");
                if (video != null) {
                    videoFile = video.getPath();
                    if (video.getImage() != null) {
                        iv_thum.setImageBitmap(video.getImage().getBitmap());
                    }
                }
                break;
        }
    }
}
