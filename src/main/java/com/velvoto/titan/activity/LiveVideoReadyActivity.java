/*
 * Lets the user prepare a live video: enter a title, pick up the current city from AMap location
 * updates, and choose a cover image, then hands all three to LiveCameraActivity. The cover image
 * goes through a chain of activity results: a camera shot or a gallery pick is cropped to a
 * square, and the crop is decoded and saved as a JPEG at savePath. The fields capturePath,
 * savePath and uri carry that chain between steps, and the first two are kept across recreation.
 * Starting the live video is refused until the file at savePath exists.
 */
package com.velvoto.titan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.qu_pai_live.LiveCameraActivity;
import com.velvoto.titan.tools.MyInputTextWatcher;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.view.SelectPicPopupAccount;
import com.umeng.comm.ui.location.DefaultLocationImpl;
import com.velvoto.titan.base.event.EventMessage;
import com.fenvilor.mylibrary.utils.EmojiFilter;
import com.fenvilor.mylibrary.utils.InitViewByIdUtils;
import com.fenvilor.mylibrary.utils.LogUtils;
import com.fenvilor.mylibrary.utils.ProgressBarUtils;
import com.fenvilor.mylibrary.utils.SDUtil;
import com.fenvilor.mylibrary.utils.TextUtils;
import com.fenvilor.mylibrary.utils.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * 直播内容准备界面
 */
public class LiveVideoReadyActivity extends BaseActivity implements View.OnClickListener, SelectPicPopupAccount.SelectPicPopupListener {

    private EditText et_input_live_title;
    private ImageView iv_location;
    private TextView tv_location;
    private ImageView iv_close_location;
    private ImageView iv_camera;
    private ImageView iv_close;
    private TextView tv_start_live_video;
    private View layout_bg;

    /**
     * Popup offering camera or gallery; it calls back into takePhoto, pickPhoto, cancel and
     * onDismiss on this activity.
     */
    private SelectPicPopupAccount selectPicPopup;

    /**
     * Both paths are set together by initOutputPath: capturePath receives the camera photo and
     * later the crop output, while savePath receives the final cover JPEG.
     */
    private String capturePath = null;
    private String savePath = null;

    /**
     * Image to be cropped: the camera file or a picked content uri, then reset to the capture file
     * so the crop result can be read back from it.
     */
    private Uri uri = null;

    private boolean instert_img = false;
    /**
     * These request codes tell onActivityResult which step of the cover chain has returned.
     */
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 1;// 拍照
    private static final int REQUEST_CODE_PICK_IMAGE = 2;// 从相册选择
    private static final int REQUEST_CODE_CROP_PHOTO = 3;//裁剪照片

    /**
     * Hint icon shown at the right of the title box while it is empty and unfocused.
     */
    private Drawable drawable_right;
    private DefaultLocationImpl dli;
    private AMapLocationListener locationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.ImageTranslucentTheme);
        setContentView(R.layout.activity_live_video_ready);

        //设置界面背景为黑色
        ProgressBarUtils.createBlackBackgroundImage(this);
        try {
            // Exceptions here are printed and onCreate carries on into init() and setListener(),
            // which use the view fields.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        //设置监听
        setListener();
    }

    /**
     * 初始化数据
     */
    private void init() {
        TextUtils.applyFont(layout_bg, TTApp.tf_H);
        drawable_right = getResources().getDrawable(R.mipmap.tag_title_live_video_ready);
        // Bounds are set here because setCompoundDrawables draws with the drawable's existing
        // bounds and does not size it itself.
        drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(), drawable_right.getMinimumHeight());
        selectPicPopup = new SelectPicPopupAccount(this);
        et_input_live_title.setTag("live");
        // The title box gets a MyInputTextWatcher built with 30 and an EmojiFilter as its only
        // input filter.
        et_input_live_title.addTextChangedListener(new MyInputTextWatcher(et_input_live_title, 30));
        et_input_live_title.setFilters(new InputFilter[]{new EmojiFilter()});

        initAMap();
    }


    /**
     * 调用高德地图接口获取位置信息
     */
    private void initAMap() {
        //第一个参数表示提供定位的方式
        //第二个参数表示位置查询的最小时间间隔，单位是毫秒；
        //第三个参数表示位置变化的最小距离；
        //第四个参数为定位监听器。
        LocationManagerProxy lmp = LocationManagerProxy.getInstance(this);
        // The "lbs" provider is used with a min time of -1 and a min distance of 15. Clicking the
        // location icon or text calls this again and replaces the previous listener.
        if (locationListener != null) {
            // Removing the old listener first keeps at most one registered, so repeated taps on
            // the location views do not stack callbacks.
            lmp.removeUpdates(locationListener);
        }
        lmp.requestLocationData("lbs", -1, 15, locationListener = new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                String city = aMapLocation.getCity();
                // Only the city is shown; a null or empty city falls back to the same placeholder
                // the close button sets.
                tv_location.setText((city == null || "".equals(city)) ? "未知场馆" : city);
            }

            @Override
            public void onLocationChanged(Location location) {
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {
            }

            @Override
            public void onProviderEnabled(String s) {
            }

            @Override
            public void onProviderDisabled(String s) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (locationListener != null) {
            // Unregistering here stops location callbacks from writing into the views of a
            // destroyed activity.
            LocationManagerProxy.getInstance(this).removeUpdates(locationListener);
            locationListener = null;
        }
        super.onDestroy();
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        layout_bg.setOnClickListener(this);
        iv_location.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        iv_close_location.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_camera.setOnClickListener(this);
        tv_start_live_video.setOnClickListener(this);

        et_input_live_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Gaining focus clears the icon and hint so typed text starts clean.
                if (hasFocus) { //显示软键盘
                    et_input_live_title.setCompoundDrawables(null, null, null, null);
                    et_input_live_title.setHint(null);
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {        //隐藏键盘
                    // The icon and hint come back only for a blank or whitespace-only title; any
                    // real text keeps them hidden.
                    if (et_input_live_title.getText().toString().trim().equals("")) {
                        et_input_live_title.setCompoundDrawables(null, null, drawable_right, null);
                        et_input_live_title.setHint("给直播写个标题吧");
                    }
                    HideSoftInputUtils.hideSoftInput(LiveVideoReadyActivity.this);
                }
            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the two paths are saved; uri is rebuilt from capturePath on restore.
        outState.putString("capturePath", capturePath);
        outState.putString("savePath", savePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Fields are filled only when capturePath is empty, as it is after the activity is
        // recreated, so live values are never overwritten. Rebuilding uri lets a camera result
        // that arrives after recreation still be cropped.
        if (android.text.TextUtils.isEmpty(capturePath)) {
            capturePath = savedInstanceState.getString("capturePath");
            savePath = savedInstanceState.getString("savePath");
            if (capturePath != null) {
                uri = Uri.fromFile(new File(capturePath));
            }
        }
    }


    @Override
    protected void onNotifyThisClass(EventMessage bean) {
        // A FINISH event closes this screen.
        switch (bean.getType()) {
            case FINISH:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_bg:
                // Tapping the background clears focus, which runs the focus listener and hides the
                // keyboard.
                et_input_live_title.clearFocus();
                break;
            case R.id.iv_close: //关闭按钮
                this.finish();
                break;
            case R.id.iv_location:
                initAMap();
                break;
            case R.id.tv_location:
                initAMap();
                break;
            case R.id.iv_close_location:
                // This placeholder is passed on as the address, just like a real city name.
                tv_location.setText("未知场馆");
                break;
            case R.id.iv_camera:
                selectPicPopup.show(v);
                HideSoftInputUtils.hideSoftInput(this);
                // The animation started here is reversed in onDismiss when the popup closes.
                startIvScreenAnim(true);
                break;
            case R.id.tv_start_live_video:
                String title = et_input_live_title.getText().toString().trim();
                String address = tv_location.getText().toString().trim();
                // The title may be empty; only a saved cover file is required. A path whose file
                // was deleted also fails this check.
                if (savePath == null || !new File(savePath).exists()) {
                    ToastUtils.makeToast("封面图不能为空");
                    return;
                }
                LiveCameraActivity.intent(this, title, address, savePath);
                break;
        }
    }

    @Override
    public void takePhoto() {
        String status = Environment.getExternalStorageState();
        instert_img = true;
        // The camera is launched only when external storage is mounted, since the photo is written
        // there.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            initOutputPath();
            // EXTRA_OUTPUT tells the camera to write to capturePath, so the result intent carries
            // no image and uri is what the crop step uses.
            uri = Uri.fromFile(new File(capturePath));
            LogUtils.logE(TAG, "takePhoto uri = " + uri);
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(getImageByCamera,
                    REQUEST_CODE_CAPTURE_CAMEIA);
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void pickPhoto() {
        instert_img = false;
        // pickPhoto also needs savePath so the cropped result can be saved. capturePath is set as
        // well and receives the crop output on this path.
        initOutputPath();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void cancel() {
        selectPicPopup.dismiss();
    }

    @Override
    public void onDismiss() {
        startIvScreenAnim(false);
    }

    private void initOutputPath() {
        // Each call creates a new pair of names; for example, millis 1000 gives TTPlus_1000.jpg
        // and TTPlus_s_1000.jpg. An earlier cover file is not reused.
        String out_file_path = SDUtil.getStorageDirectory();
        File dir = new File(out_file_path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        capturePath = out_file_path + File.separator + "TTPlus_"
                + System.currentTimeMillis() + ".jpg";
        savePath = out_file_path + File.separator + "TTPlus_s_"
                + System.currentTimeMillis() + ".jpg";
    }

    /***
     * 保存到指定的文件
     *
     * @param photo
     * @param spath
     */
    public static void saveImage(Bitmap photo, String spath) {
        try {
            // With append set to false, an existing file at spath is overwritten.
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(spath, false));
            // Quality 100 is the highest JPEG setting.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The bitmap is recycled even when writing fails, so callers must not use it after
            // this call.
            if (!photo.isRecycled()) {
                photo.recycle();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result ends here except for the crop request. For example, a cancelled camera
        // (request 1) returns at once, but a cancelled crop (request 3) still reaches its case so
        // the popup is dismissed.
        if (resultCode != RESULT_OK && requestCode != REQUEST_CODE_CROP_PHOTO) {
            return;
        }
        Bitmap bitmap = null;
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                // A picked image with no data uri ends the chain. Otherwise there is no break, so
                // control falls into the camera case and is cropped the same way.
                if (data != null && data.getData() != null) {
                    uri = data.getData();
                    LogUtils.logE(TAG, "REQUEST_CODE_PICK_IMAGE uri = " + uri);
                } else {
                    return;
                }
            case REQUEST_CODE_CAPTURE_CAMEIA:
                LogUtils.logE(TAG, "REQUEST_CODE_CAPTURE_CAMEIA uri = " + uri);
                // With no uri to crop, the camera is launched again instead.
                if (uri == null) {
                    takePhoto();
                } else {
                    Intent intent = new Intent();
                    intent.setAction("com.android.camera.action.CROP");// 剪切图片的Action
                    intent.setDataAndType(uri, "image/*");// 裁剪的图片uri和图片类型
                    // These extras ask the crop activity for a square 720 by 720 result.
                    intent.putExtra("scale", true);// 裁剪时是否保留图片的比例，这里的比例是1:1
                    intent.putExtra("aspectX", 1);// 裁剪框的X轴比例
                    intent.putExtra("aspectY", 1);// 裁剪框的Y轴比例
                    intent.putExtra("outputX", 720);// 裁剪后输出图片的尺寸大小
                    intent.putExtra("outputY", 720);
                    // The crop writes its result to the capture file, so
                    // REQUEST_CODE_CROP_PHOTO reads the cropped image from that uri. A picked
                    // gallery image is left untouched.
                    uri = Uri.fromFile(new File(capturePath));
                    intent.putExtra("output", uri);
                    startActivityForResult(intent, REQUEST_CODE_CROP_PHOTO);
                }
                break;
            case REQUEST_CODE_CROP_PHOTO:
                try {
                    LogUtils.logE(TAG, "REQUEST_CODE_CROP_PHOTO uri = " + uri);
                    // The crop output is read from uri, which at this point is the capture file.
                    if (resultCode == RESULT_OK && uri != null) {
                        bitmap = BitmapFactory
                                .decodeStream(getContentResolver()
                                        .openInputStream(uri));
                        if (null != bitmap) {
                            // Only here does savePath get a file. The start button checks that
                            // this file exists.
                            saveImage(bitmap, savePath);
                        }
                    } else if (resultCode == RESULT_OK) {
                        // An OK result with no uri shows an error toast, and nothing is saved.
                        ToastUtils.makeToast("选择图片错误");
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // The popup closes whether the crop succeeded, failed or was cancelled.
                selectPicPopup.dismiss();
                break;
        }
    }
}
