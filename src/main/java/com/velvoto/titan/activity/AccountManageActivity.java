/*
 * Lets the signed-in user view and edit their profile (avatar, nickname, birthday, gender, city
 * and phone number) and log out. Values are read from SPUtils preferences on start, and each row
 * opens a picker or edit dialog. Birthday, gender, city and phone edits go into shared pending
 * fields that setPersonalInfo always posts together, while a nickname change goes alone through
 * commit. An avatar goes from gallery or camera to the system crop screen, is saved as a JPEG and
 * is then uploaded. The storage permission is requested through AndPermission with code 101, and
 * do_take_or_pick remembers which photo action to resume once it is granted.
 */
package com.velvoto.titan.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.CityBean;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.dialog.PermissionWarnDialog;
import com.velvoto.titan.fragment.NewMatchFragment;
import com.velvoto.titan.fragment.UserFragment;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.mvvm.entity.StatusErrorBean;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.mvvm.util.CommonUtilKt;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.MyInputTextWatcher;
import com.velvoto.titan.utils.BaseEditTextDialog;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SDUtil;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.StringUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UMUtils;
import com.velvoto.titan.utils.Utility;
import com.velvoto.titan.view.PromptPoppupWindow;
import com.velvoto.titan.view.SelectPicPopupAccount;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户账户管理界面
 */

public class AccountManageActivity extends BaseNonPercentActivity implements View.OnClickListener, SelectPicPopupAccount.SelectPicPopupListener {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, and the capture
     * case falls through into the pick case so both reach the crop step.
     */
    private final static int REQUEST_CODE_CROP_PHOTO = 3;
    private final static int REQUEST_CODE_PICK_IMAGE = 2;
    private final static int REQUEST_CODE_CAPTURE_CAMEIA = 1;
    /**
     * Request code that verifyStoragePermissions passes to ActivityCompat.requestPermissions
     * together with PERMISSIONS_STORAGE.
     */
    private final static int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Markers stored in do_take_or_pick so getLocationYes knows whether to resume takePhoto or
     * pickPhoto after the permission prompt.
     */
    private final static int DO_TAKE = 4;
    private final static int DO_PICK = 5;
    /**
     * Title put into the top bar by initView.
     */
    private static final String topTag = "个人设置";
    /**
     * Read and write storage pair that verifyStoragePermissions asks for when write access is
     * missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Only read storage is checked by takePhoto and pickPhoto and requested through AndPermission
     * with code 101.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Loading popup assigned by the delayed post in uploadPic; it stays null until that post runs,
     * which is why onDismissLoading checks for null.
     */
    private PopupWindow pwLoading;
    private TextView tvLogo;
    private EditText tvUserName;
    private TextView tvExitLogin;
    private ImageView ivUserIcon;
    private RelativeLayout layoutUserIcon;
    private LinearLayout layoutTopLeft;
    private TextView tvNickname;
    private TextView tvBirthday;
    private TextView tvSex;
    private TextView tvCity;
    private TextView tvPhoneNum;

    /**
     * Most recently built edit dialog; the positive-button lambdas read the typed text through
     * this field, so it must point at the dialog currently on screen.
     */
    private BaseEditTextDialog dialog;
    /**
     * Nickname typed into the dialog; it is sent alone by commit, not by setPersonalInfo.
     */
    private String nameMsg;
    /**
     * Pending edits that setPersonalInfo always sends together. Each picker sets only its own
     * field, so the others carry whatever an earlier edit in this activity left, or null if they
     * were never touched.
     */
    private String numMsg;
    private String dataTime;
    private String gender;
    private String locationno;
    private RelativeLayout rlNickname;
    private RelativeLayout rlBirthday;
    private RelativeLayout rlSex;
    private RelativeLayout rlCity;
    private RelativeLayout rlPhoneNum;
    /**
     * Parsed provinces with their areas and codes, used to map a picked name back to a location
     * code and a returned code back to a province name.
     */
    private List<CityBean.CitylistBean> citylist;
    /**
     * Province names in citylist order; index i here matches areaList index i, and the two form
     * the city picker's two columns.
     */
    private ArrayList cityslist;
    private OptionsPickerView<String> mOpvCity;
    private OptionsPickerView<String> mOpvSex;
    private TimePickerView pvTime;
    /**
     * Night-mode flag, read once in onCreate.
     */
    private boolean isNight;

    private SelectPicPopupAccount selectPicPopup;// 选择图片
    /**
     * Image to crop: the camera file URI set by takePhoto or the gallery content URI set on the
     * pick result; rebuilt from capturePath when state is restored.
     */
    private Uri uri = null;
    /**
     * File URI of savePath, where the crop screen writes; its path is wrapped in a FileProvider
     * URI both for the crop target and for reading the result back.
     */
    private Uri uri_output = null;
    /**
     * Paths generated by initOutputPath and kept in the saved instance state so a recreated
     * activity can rebuild uri and uri_output.
     */
    private String savePath = null;
    private String capturePath = null;

    private PromptPoppupWindow ppw;
    private ArrayList<String> sexList;
    private final ArrayList<ArrayList<String>> areaList = new ArrayList<>();
    private int sexChoose;
    /**
     * -1 means no photo action is waiting for the permission result.
     */
    private int do_take_or_pick = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        isNight = SPUtils.getInstance().getIsNight();
        // initView must run first because the colour calls below use tvExitLogin and the views it
        // looks up.
        initView();
        Utility.setIsNight(findViewById(R.id.layout_bg), isNight, R.color.layout_background_activity_setting
                , R.color.white, R.color.white, R.color.white, R.color.text_color_tag_2);
        tvExitLogin.setBackgroundColor(getResources().getColor(isNight ? R.color.night_color_zhuang_shi : R.color.white));
        tvExitLogin.setTextColor(getResources().getColor(isNight ? R.color.night_color_line : R.color.ttplus_red));
        // The city JSON is parsed up front so citylist, cityslist and areaList exist before
        // setCityDialog or setPersonalInfo read them.
        initJsonData();
        initUserMessage();
    }

    private void initView() {
        tvLogo = (TextView) findViewById(R.id.tv_top_logo);
        // Dark overlay image for the inherited iv_screen field, which onDismiss animates through
        // startIvScreenAnim.
        iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);
        layoutTopLeft = (LinearLayout) findViewById(R.id.layout_top_left);
        tvUserName = (EditText) findViewById(R.id.tv_nick_name_activity_account_manage);
        tvExitLogin = (TextView) findViewById(R.id.tv_exit_login_activity_account_manage);
        ivUserIcon = (ImageView) findViewById(R.id.iv_user_icon_activity_account_manage);
        layoutUserIcon = (RelativeLayout) findViewById(R.id.layout_user_message_activity_account_manage);

        rlNickname = (RelativeLayout) findViewById(R.id.rl_nickname);
        rlBirthday = (RelativeLayout) findViewById(R.id.rl_birthday);
        rlSex = (RelativeLayout) findViewById(R.id.rl_sex);
        rlCity = (RelativeLayout) findViewById(R.id.rl_city);
        rlPhoneNum = (RelativeLayout) findViewById(R.id.rl_phone_num);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        tvBirthday = (TextView) findViewById(R.id.tv_birthday);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        tvCity = (TextView) findViewById(R.id.tv_city);
        tvPhoneNum = (TextView) findViewById(R.id.tv_phone_num);
        // Pickers are created once and reconfigured each time a row is tapped; onKeyDown queries
        // all three, so they must be non-null from here on.
        mOpvSex = new OptionsPickerView<>(this);
        mOpvCity = new OptionsPickerView<>(this);
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);

        tvLogo.setText(topTag);
        setListener();
    }

    private void setListener() {
        layoutTopLeft.setOnClickListener(this);
        layoutUserIcon.setOnClickListener(this);
        tvExitLogin.setOnClickListener(this);
        rlNickname.setOnClickListener(this);
        rlBirthday.setOnClickListener(this);
        rlSex.setOnClickListener(this);
        rlCity.setOnClickListener(this);
        rlPhoneNum.setOnClickListener(this);
        tvUserName.addTextChangedListener(new MyInputTextWatcher(tvUserName, 16));
        // Any editor action submits the current text through commit; returning false lets the
        // default action handling continue.
        tvUserName.setOnEditorActionListener((v, actionId, event) -> {
            commit(tvUserName.getText().toString());
            return false;
        });
    }

    private void initUserMessage() {
        // Views are filled only for a logged-in user; otherwise they keep the layout defaults.
        if (SPUtils.getInstance().isLogin()) {
            GlideUtils.loadCircleImageView(this, SPUtils.getInstance().getHeadImgUrl(), ivUserIcon);
            String vGender = SPUtils.getInstance().getVGender();
            // justSex shows the female label for "0" and the male label for anything else,
            // including null.
            justSex(tvSex, vGender);
            tvCity.setText(SPUtils.getInstance().getVLocation());
            tvBirthday.setText(SPUtils.getInstance().getVBirthday());
            tvNickname.setText(SPUtils.getInstance().getNickName());
            tvPhoneNum.setText(SPUtils.getInstance().getVContact());
        }
    }

    /**
     * Uploads the image at path as a multipart "img" part to the configured upload URL, with the
     * user id encrypted by SecurityUtil.encryptByteDES sent as "id"; success goes to
     * upLoadImageSuccess and failure dismisses the loading popup and shows a toast.
     */
    private void uploadPic(String path) {
        try {
            // The popup is posted 50 ms later on this thread's looper instead of shown at once.
            new Handler().postDelayed(() -> pwLoading = PopupWindowUtils.showLoading(AccountManageActivity.this, tvExitLogin), 50);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Back, avatar, logout and name stay unclickable until onDismissLoading re-enables
            // them, which both success and failure reach.
            setCanClick(false);
            MultipartBody.Builder builder = new MultipartBody.Builder();
            // The part's file name keeps the last slash: "/a/b/x.jpg" gives "/x.jpg".
            String url = path.substring(path.lastIndexOf("/"));
            builder.addFormDataPart("img", url, RequestBody.create(NetworkUtils.MEDIA_TYPE_IMG, new File(path)));
            NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getUpload(), builder, new RequestUrlCallback<String>() {
                @Override
                public void success(String s) {
                    upLoadImageSuccess(s);
                }

                @Override
                public void failed() {
                    onDismissLoading();
                    ToastUtils.getInstance().makeToast("上传头像失败");
                }
            }, "id", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-enables the screen, then only for code 200 stores content.icon as the avatar URL, redraws
     * from preferences and tells UserFragment to refresh; any other code is ignored silently.
     */
    private void upLoadImageSuccess(String s) {
        onDismissLoading();
        setCanClick(true);
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.optInt("code") == 200) {
                JSONObject object1 = jsonObject.optJSONObject("content");
                SPUtils.getInstance().saveHeadImgUrl(object1.optString("icon"));
                initUserMessage();
                EventPost.post(EventType.REFRESH_USER_MESSAGE, UserFragment.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the new nickname with the encrypted user id to the updateinfo URL; failure is ignored,
     * so the field keeps what was typed.
     */
    private void commit(String nickName) {
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getUpdateinfo(), new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                commitNickNameSuccess(s, nickName);
            }

            @Override
            public void failed() {
            }
        }, "id", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "nickname", nickName);
    }

    /**
     * The successMsg toast is shown before any check. An error found by isNewJsonType is toasted
     * and stops processing; code 200 stores the name and refreshes, and any other code clears the
     * edit field.
     */
    private void commitNickNameSuccess(String s, String nickname) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            ToastUtils.getInstance().makeToast(jsonObject.optString("successMsg"), true);
            StatusErrorBean errorBean = CommonUtilKt.isNewJsonType(s);
            if (errorBean != null) {
                ToastUtils.getInstance().makeToast(errorBean.getErrMsg(), true);
                return;
            }
            if (jsonObject.optInt("code") == 200) {
                SPUtils.getInstance().saveNickName(nickname);
                EventPost.post(EventType.REFRESH_USER_MESSAGE, UserFragment.class);
                initUserMessage();
            } else {
                tvUserName.setText(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The camera or crop app can outlive this activity, so the generated paths are saved for
     * onRestoreInstanceState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("capturePath", capturePath);
        outState.putString("savePath", savePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores only when uri is null, i.e. the fields were lost with the old instance; empty
        // paths leave the URIs null.
        if (uri == null) {
            capturePath = savedInstanceState.getString("capturePath");
            savePath = savedInstanceState.getString("savePath");
            if (!TextUtils.isEmpty(capturePath)) uri = Uri.fromFile(new File(capturePath));
            if (!TextUtils.isEmpty(savePath)) uri_output = Uri.fromFile(new File(savePath));
        }
    }

    /**
     * Static helper that checks only write storage and, if it is missing, requests both storage
     * permissions; the result arrives in onRequestPermissionsResult.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Bitmap bitmap = null;
        switch (requestCode) {
            // A cancelled capture closes the popup and stops; a successful one has no break and
            // falls through, with uri already pointing at capturePath from takePhoto.
            case REQUEST_CODE_CAPTURE_CAMEIA:
                if (resultCode != RESULT_OK) {
                    if (selectPicPopup != null && selectPicPopup.isShowing()) {
                        selectPicPopup.dismiss();
                    }
                    return;
                }
            case REQUEST_CODE_PICK_IMAGE:
                // 拍照时图片已写入 uri，只有从相册选择时才从返回数据中取
                if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                    // A gallery result without data leaves nothing to crop, so it returns without
                    // a message.
                    if (intent != null && intent.getData() != null) {
                        uri = intent.getData();
                    } else {
                        return;
                    }
                }

                // For the pick path this is the first result check; the capture path already
                // passed it above.
                if (resultCode != RESULT_OK) {
                    if (selectPicPopup != null && selectPicPopup.isShowing()) {
                        selectPicPopup.dismiss();
                    }
                    return;
                }

                //截取
                Intent intentC = new Intent("com.android.camera.action.CROP");
                // Asks for a square 1:1 crop scaled to 720 by 720 pixels.
                intentC.setDataAndType(uri, "image/*");
                intentC.putExtra("scale", true);
                intentC.putExtra("aspectX", 1);
                intentC.putExtra("aspectY", 1);
                intentC.putExtra("outputX", 720);
                intentC.putExtra("outputY", 720);
                // These flags let the crop app read the source uri and write the output.
                intentC.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentC.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // The output is exposed as a content URI under packageName plus ".fileprovider";
                // uri_output must already be set, which initOutputPath does before both takePhoto
                // and pickPhoto launch.
                Uri uriForFile = FileProvider.getUriForFile(AccountManageActivity.this
                        , getPackageName()
                                + ".fileprovider"
                        , new File(uri_output.getPath()));
                intentC.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);

                // Every app that can handle the crop intent gets read and write access to the
                // output URI, since the system chooses which one runs; the query goes through the
                // PrivacyProxyCall.Proxy wrapper.
                List<ResolveInfo> resInfoList = PrivacyProxyCall.Proxy.queryIntentActivities(getPackageManager(), intentC, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, uriForFile, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                startActivityForResult(intentC, REQUEST_CODE_CROP_PHOTO);
                break;
            case REQUEST_CODE_CROP_PHOTO:
                // The cropped image is read back through the same FileProvider URI, decoded, saved
                // again under SDUtil.mSdRootPath with a fresh timestamp name and that copy is
                // uploaded; an undecodable file uploads nothing.
                if (resultCode == RESULT_OK) {
                    try {
                        if (uri_output != null) {
                            InputStream inputStream;
                            Uri uri = FileProvider.getUriForFile(AccountManageActivity.this
                                    , getPackageName()
                                            + ".fileprovider"
                                    , new File(uri_output.getPath()));
                            inputStream = getContentResolver().openInputStream(uri);
                            bitmap = BitmapFactory.decodeStream(inputStream);
                            if (bitmap != null) {
                                // Local path that hides the savePath field, e.g. root +
                                // "/TTPlus_s_" + millis + ".jpg".
                                String savePath = SDUtil.mSdRootPath + File.separator + "TTPlus_s_" + System.currentTimeMillis() + ".jpg";
                                BitmapUtil.saveImage(bitmap, savePath);
                                uploadPic(savePath);
                            }
                        } else {
                            ToastUtils.getInstance().makeToast("选择图片错误");
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // The picture popup is closed whether or not the crop succeeded.
                if (selectPicPopup != null) {
                    selectPicPopup.dismiss();
                }
                break;
        }
    }

    //退出登录
    private void exitLogin() {
        // Logout order: clear the stored registration flag, post LOGIN_EXIT to UserFragment,
        // NewMatchFragment and MainActivity, then clear local state.
        SPUtils.getInstance().clearFinishUploadRegisationId();
        EventPost.post(EventType.LOGIN_EXIT, UserFragment.class, NewMatchFragment.class
                , MainActivity.class);
        exitLoginError();
    }

    private void exitLoginError() {
        // Signs out of the third-party platform if the login source maps to one, clears
        // preferences, runs the chat logout on a new thread so the UI thread is not held, saves
        // menus and closes.
        if (getSHARE_MEDIA() != null)
            UMUtils.getInstance().logout(this, getSHARE_MEDIA());
        SPUtils.getInstance().exitLogin();
        new Thread(() -> XmppConnection.getInstance().logout()).start();
        TTApp.getApp().saveMenus();
        finish();
    }

    // 第三方登录
    private SHARE_MEDIA getSHARE_MEDIA() {
        // Maps the stored login source "qq", "sina" or "weixin" to its SHARE_MEDIA; any other
        // value, including null, gives null and skips the third-party logout.
        String loginType = SPUtils.getInstance().getLoginSource();
        if ("qq".equals(loginType)) {
            return SHARE_MEDIA.QQ;
        }
        if ("sina".equals(loginType)) {
            return SHARE_MEDIA.SINA;
        }
        if ("weixin".equals(loginType)) {
            return SHARE_MEDIA.WEIXIN;
        }
        return null;
    }

    /**
     * Toggles clickability of the controls that must not be used during an avatar upload.
     */
    private void setCanClick(boolean bool) {
        layoutTopLeft.setClickable(bool);
        layoutUserIcon.setClickable(bool);
        tvExitLogin.setClickable(bool);
        tvUserName.setClickable(bool);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to AndPermission, which calls the @PermissionYes or @PermissionNo
        // method tagged with the matching code, 101 here.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Called when code 101 is granted; resumes the pending photo action, which now passes its own
     * permission check and resets do_take_or_pick to -1.
     */
    @PermissionYes(101)
    private void getLocationYes() {
        switch (do_take_or_pick) {
            case DO_PICK:
                pickPhoto();
                break;
            case DO_TAKE:
                takePhoto();
                break;
            default:
                break;
        }
    }

    @PermissionNo(101)
    private void getLocationNo() {
        // On a first install, when sendPermissionFaild returns true, the app is restarted instead
        // of showing the prompt.
        if (SPUtils.getInstance().isFirstInstall()) {
            if (SPUtils.getInstance().sendPermissionFaild()) {
                restartApp();
                return;
            }
        }
        // A new prompt is built only when none is showing; its confirm button opens this app's
        // settings page and its cancel button closes it.
        if (ppw == null || !ppw.isShowing()) {
            ppw = new PromptPoppupWindow(this, v -> {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The details-settings action is used from API 9 on; the other branch covers API 8
                // and below.
                if (Build.VERSION.SDK_INT >= 9) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
                startActivity(intent);
            });
            ppw.setCancelListener(v -> ppw.dismiss());
            ppw.show("\"体坛+\"App运行所需要的一些权限被禁止，请先在“设置”中允许授权。", "去设置", "关闭");
        }
    }

    /**
     * Shows an explanation first; only a press reporting which == 1 sends the real request with
     * code 101.
     */
    void showRequestPermissionTipDialog() {
        PermissionWarnDialog dialog = new PermissionWarnDialog();
        dialog.setWarnText(getResources().getString(R.string.album_permission_warning));
        dialog.addMyDialogOnclickCallback(which -> {
            if (which == 1) {
                AndPermission.with(this).requestCode(101).permission(PERMISSIONS).send();
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void takePhoto() {
        if (!AndPermission.checkPermission(this, PERMISSIONS)) {
            showRequestPermissionTipDialog();
            do_take_or_pick = DO_TAKE;
            return;
        }
        do_take_or_pick = -1;
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
            return;
        }
        initOutputPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        uri = Uri.fromFile(new File(capturePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMEIA);
    }

    @Override
    public void pickPhoto() {
        if (!AndPermission.checkPermission(this, PERMISSIONS)) {
            showRequestPermissionTipDialog();
            do_take_or_pick = DO_PICK;
            return;
        }
        do_take_or_pick = -1;
        initOutputPath();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void cancel() {
        if (selectPicPopup != null) {
            selectPicPopup.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        startIvScreenAnim(false);
    }

    /**
     * 初始化图片保存路径
     */
    private void initOutputPath() {
        String storageState = SDUtil.getStorageDirectory();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            storageState = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
        }
        File file = new File(storageState);
        if (!file.exists()) {
            // The directory is created if missing; a failed mkdirs is not reported here.
            file.mkdirs();
        }
        String path = storageState + File.separator;
        // Two separate clock reads, so the names can differ by a millisecond, e.g.
        // "TTPlus_1000.jpg" and "TTPlus_s_1001.jpg".
        capturePath = path + "TTPlus_" + System.currentTimeMillis() + ".jpg";
        savePath = path + "TTPlus_s_" + System.currentTimeMillis() + ".jpg";
        uri_output = Uri.fromFile(new File(savePath));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_top_left://返回上级
                this.finish();
                break;
            case R.id.layout_user_message_activity_account_manage://用户头像
                LogModel.getInstance().putLogToDb(context, LogIdEnum.PERSONALDETAIL_PROFILEPHOTO, null);
                NetworkUtils.getInstance().sendEventLogs("050101", "", context);
                HideSoftInputUtils.hideSoftInput(this);
                pickPhoto();
                break;
            case R.id.tv_exit_login_activity_account_manage://退出登录
                LogModel.getInstance().putLogToDb(context, LogIdEnum.PERSONALDETAIL_LOGOUT, null);
                NetworkUtils.getInstance().sendEventLogs("050107", "", context);
                // Before exitLogin, the push alias is turned off, the third-party session is
                // signed out and the analytics profile is signed off.
                TTApp.getApp().setAlias(false);
                if (getSHARE_MEDIA() != null)
                    UMUtils.getInstance().logout(this, getSHARE_MEDIA());
                MobclickAgent.onProfileSignOff();
                exitLogin();
                break;
            case R.id.rl_nickname:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.PERSONALDETAIL_NICKNAME, null);
                NetworkUtils.getInstance().sendEventLogs("050102", "", context);
                setNickNameDialog();
                break;
            case R.id.rl_birthday:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.PERSONALDETAIL_BIRTHDAY, null);
                NetworkUtils.getInstance().sendEventLogs("050103", "", context);
                setBirthday();
                break;
            case R.id.rl_sex:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.PERSONALDETAIL_GENDER, null);
                NetworkUtils.getInstance().sendEventLogs("050104", "", context);
                setSexDialog();
                break;
            case R.id.rl_city:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.PERSONALDETAIL_CITY, null);
                NetworkUtils.getInstance().sendEventLogs("050105", "", context);
                setCityDialog();
                break;
            case R.id.rl_phone_num:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.PERSONALDETAIL_MOBILEPHONE, null);
                NetworkUtils.getInstance().sendEventLogs("050106", "", context);
                setPhoneNum();
                break;
            default:
                break;
        }
    }

    //从assets中的city.json解析数据
    private void initJsonData() {
        try {
            String city = StringUtil.getAssets(AccountManageActivity.this, "city.json");
            CityBean cityBean = JsonParserUtils.getCityBean(city);
            citylist = cityBean.getCitylist();
            cityslist = new ArrayList();
            for (int i = 0; i < citylist.size(); i++) {//遍历省份
                ArrayList<String> list = new ArrayList<String>();
                String cityName = citylist.get(i).getName();
                if (citylist.get(i).getArealist() != null && citylist.get(i).getArealist().size() > 0) {
                    for (int j = 0; j < citylist.get(i).getArealist().size(); j++) {//遍历该省份的所有地区
                        String districtName = citylist.get(i).getArealist().get(j).getArea();
                        list.add(districtName);
                    }
                }
                areaList.add(list);
                cityslist.add(cityName);
            }
        } catch (Exception e) {
            LogUtils.error("解析获取json文件有误", e);
        }
    }

    /**
     * Reopens at the positions last saved in SPUtils. On selection, the positions are saved, the
     * area code is found by matching names, and if it equals the value from getVLocation the
     * picker just closes; otherwise setPersonalInfo sends it.
     */
    private void setCityDialog(){
        String locationNo = SPUtils.getInstance().getVLocation();
        mOpvCity.setTitle("所在地");
        mOpvCity.setPicker(cityslist, areaList, true);
        mOpvCity.setCyclic(false);
        mOpvCity.setCancelable(true);
        mOpvCity.setSelectOptions(SPUtils.getInstance().getCityPosition(),SPUtils.getInstance().getAreaPosition());
        mOpvCity.setOnoptionsSelectListener((options1, option2, options3) -> {
            SPUtils.getInstance().setCityPosition(options1);
            SPUtils.getInstance().setAreaPosition(option2);
            // Example: options1 = 2, option2 = 0 takes the province named cityslist[2], finds it
            // in citylist, then the area whose name equals areaList[2][0], and copies its code; a
            // later equal name would overwrite it.
            for (int j = 0; j < citylist.size(); j++) {
                if (cityslist.get(options1).equals(citylist.get(j).getName())) {
                    List<CityBean.CitylistBean.ArealistBean> list = citylist.get(j).getArealist();
                    if (list != null && list.size() > 0) {
                        for (int m = 0; m < list.size(); m++) {
                            if (areaList.get(options1).get(option2).equals(list.get(m).getArea())) {
                                locationno = list.get(m).getCode();
                            }
                        }
                    }
                }
            }
            if(locationno.equals(locationNo)){
                mOpvCity.dismiss();
            }else {
                setPersonalInfo();
            }
        });
        mOpvCity.show();

    }

    //设置生日
    private void setBirthday(){
        String birday = SPUtils.getInstance().getVBirthday();
        pvTime.setRange(1900, Calendar.getInstance().get(Calendar.YEAR));
        pvTime.setTime(getBirthdayDate(birday));
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setTitle("修改生日");
        pvTime.setOnTimeSelectListener(date -> {
            dataTime = DateFormedUtils.getDataTime(date);
            String curDate = DateFormedUtils.formatDate(System.currentTimeMillis());
            // Both dates are reduced to "yyyy-MM-dd" before comparing, so choosing today is not
            // treated as a future date.
            long curLongTime = DateFormedUtils.stringToLong(curDate, "yyyy-MM-dd");
            long chooseTime = DateFormedUtils.stringToLong(dataTime, "yyyy-MM-dd");
            if (dataTime.equals(birday)) {
                pvTime.dismiss();
            } else if (chooseTime > curLongTime) {
                dataTime = birday;
                pvTime.dismiss();
                ToastUtils.getInstance().makeToast("您选择的日期错误");
            } else {
                setPersonalInfo();
            }

        });
        pvTime.show();
    }

    /**
     * Returns null when the stored birthday does not parse as "yyyy-MM-dd"; that null is passed to
     * pvTime.setTime.
     */
    private Date getBirthdayDate(String birdayDate) {
        Date date = null;
        try {
            date = DateFormedUtils.stringToDate(birdayDate, "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    //设置性别
    private void setSexDialog(){
        String sex = SPUtils.getInstance().getVGender();
        mOpvSex.setTitle("修改性别");
        sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");
        mOpvSex.setPicker(sexList);
        mOpvSex.setCyclic(false);
        mOpvSex.setCancelable(true);
        mOpvSex.setSelectOptions(getSexChoose(sex));
        mOpvSex.setOnoptionsSelectListener((options1, option2, options3) -> {
            if ("男".equals(sexList.get(options1))) gender = "1";
            else gender = "0";
            if (gender.equals(sex)) {
                mOpvSex.dismiss();
            } else {
                setPersonalInfo();
            }
        });
        mOpvSex.show();
    }

    //设置手机号
    private void setPhoneNum(){
        // A stored number is prefilled; null or empty shows a hint instead.
        String phoneNumber = SPUtils.getInstance().getVContact();
        String messageContent = "";
        String hintMessage = "";
        if (!"".equals(phoneNumber) && phoneNumber != null) {
            messageContent = phoneNumber;
        } else {
            hintMessage = "请输入手机号";
        }
        dialog = new BaseEditTextDialog(this).builder()
                .setTitle("编辑手机号")
                .setMessage(messageContent)
                .setHintMessage(hintMessage)
                .setPositiveButton("确认", (dialog1, which) -> {
                    numMsg = dialog.getMesText();
                    // A badly formatted number keeps the dialog open with a toast; an unchanged
                    // one closes; otherwise the change is sent and the dialog closes.
                    if (!StringUtil.isPhoneNumAvailable(numMsg)) {
                        ToastUtils.getInstance().makeToast("手机号码格式不正确");
                    } else if (numMsg.equals(phoneNumber)) {
                        dialog1.dismiss();
                    } else {
                        setPersonalInfo();
                        dialog1.dismiss();
                    }
                }).setNegativeButton("取消", (dialog12, which) -> dialog12.dismiss());
        dialog.show();
    }

    //设置昵称
    private void setNickNameDialog(){
        // Same prefill rule as the phone dialog, using the stored nickname.
        String nickName = SPUtils.getInstance().getNickName();
        String messageContent = "";
        String hintMessage = "";
        if (!"".equals(nickName) && nickName != null) {
            messageContent = nickName;
        } else {
            hintMessage = "请输入用户名";
        }
        dialog = new BaseEditTextDialog(this).builder()
                .setTitle("编辑昵称")
                .setMessage(messageContent)
                .setHintMessage(hintMessage)
                .setPositiveButton("确认", (dialog1, which) -> {
                    nameMsg = dialog.getMesText();
                    // The unchanged check runs before the format check, so an unchanged stored
                    // name closes even if matchNickName would reject it.
                    if (nameMsg.equals(nickName)) {
                        dialog1.dismiss();
                    } else if (!CommonUtilKt.matchNickName(nameMsg)) {
                        ToastUtils.getInstance().makeToast("昵称格式非法");
                    } else {
                        commit(nameMsg);
                        dialog1.dismiss();
                    }
                }).setNegativeButton("取消", (dialog12, which) -> dialog12.dismiss());
        dialog.show();
    }

    //设置个人信息
    private void setPersonalInfo() {
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getUpdate_user(), new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                TTNews ttNews = JsonParserUtils.getPersonalInfo(s);
                if ("保存成功".equals(ttNews.perDesc)) {
                    SPUtils.getInstance().saveLocationNo(ttNews.perValues.perVLocationno);
                    SPUtils.getInstance().saveBirthday(ttNews.perValues.perVBirthday);
                    SPUtils.getInstance().saveGender(ttNews.perValues.perVGender + "");
                    SPUtils.getInstance().saveContact(ttNews.perValues.perVContact);
                    tvBirthday.setText(ttNews.perValues.perVBirthday);
                    tvPhoneNum.setText(ttNews.perValues.perVContact);
                    String vGener = ttNews.perValues.perVGender + "";
                    justSex(tvSex, vGener);
                    for (int i = 0; i < citylist.size(); i++) {
                        // The first six characters of the location code are matched against
                        // province ids: a code of exactly six uses the server's location text
                        // alone, while a longer one is shown as province name, a space, then that
                        // text.
                        if (ttNews.perValues.perVLocationno != null && ttNews.perValues.perVLocationno.length() >= 6) {
                            if (ttNews.perValues.perVLocationno.substring(0, 6).equals(citylist.get(i).getId())) {
                                if (ttNews.perValues.perVLocationno.length() == 6) {
                                    SPUtils.getInstance().saveLocation(ttNews.perValues.perVLocation);
                                    tvCity.setText(ttNews.perValues.perVLocation);
                                } else {
                                    String cityName = citylist.get(i).getName();
                                    SPUtils.getInstance().saveLocation(cityName + " " + ttNews.perValues.perVLocation);
                                    tvCity.setText(cityName + " " + ttNews.perValues.perVLocation);
                                }
                            }
                        }
                    }
                    // UserFragment is told to refresh only after preferences hold the new values.
                    EventPost.post(EventType.REFRESH_USER_MESSAGE, UserFragment.class);
                    ToastUtils.getInstance().makeToast("保存成功");
                } else {
                    ToastUtils.getInstance().makeToast(ttNews.perDesc);
                }
            }

            @Override
            public void failed() {

            }
        }, "userid", NetworkUtils.getInstance().getUserId(), "gender", gender, "birthday", dataTime, "contact", numMsg, "locationno", locationno);
    }

    /**
     * Maps the stored gender string to its label; only "0" gives the female label.
     */
    public void justSex(TextView textView, String vGener) {
        if ("0".equals(vGener)) {
            textView.setText("女");
        } else {
            textView.setText("男");
        }
    }

    /**
     * Maps a stored gender to a picker index: "0" to 1, and "1" or anything else to 0; sex must be
     * non-null.
     */
    public int getSexChoose(String sex) {
        if (sex.equals("0")) {
            return 1;
        } else if (sex.equals("1")) {
            return 0;
        }
        return 0;
    }

    /**
     * Closes the loading popup if it is up and always re-enables the controls.
     */
    public void onDismissLoading() {
        if (pwLoading != null && pwLoading.isShowing()) {
            pwLoading.dismiss();
        }
        setCanClick(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mOpvSex.isShowing()) {
                mOpvSex.dismiss();
                return true;
            }
            if (mOpvCity.isShowing()) {
                mOpvCity.dismiss();
                return true;
            }
            if (pvTime.isShowing()) {
                pvTime.dismiss();
                return true;
            }
            if (selectPicPopup != null && selectPicPopup.isShowing()) {
                selectPicPopup.dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Starts page and duration tracking with the analytics agent under this class's simple
        // name.
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName()); // 在 onPause 之前结束页面统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (ppw != null && ppw.isShowing()) {
            ppw.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onNotifyThisClass(EventMessage notification) {

    }
}
