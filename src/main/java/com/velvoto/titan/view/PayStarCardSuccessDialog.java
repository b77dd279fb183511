/*
 * Shows a non-cancelable dialog with a name, a rounded icon, a look-big button, a close button and
 * four share buttons. Each share button sends the same fixed title and text, plus the share page
 * and image URLs from UrlManager, through UMUtils to one SHARE_MEDIA target, then closes the
 * dialog. Only tv_look_big reaches the listener; tv_close closes the dialog without a callback.
 * Unlike the other dialogs here, it uses the default dialog theme.
 */
package com.velvoto.titan.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.UMUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PayStarCardSuccessDialog extends Dialog implements View.OnClickListener {
    private final ComfirmListener mListener;
    private TextView tvLookBig;
    private TextView tvClose;
    /**
     * Sent unchanged, together with shareContent, by every share button.
     */
    private final String shareTitle = "下载体坛+，一起玩转球星卡";
    private final String shareContent = "漫画大师李劲然倾力创作，70一代百大球星卡火爆收集中";
    private ImageView ivStartWeixin;
    private ImageView ivStartQuan;
    private ImageView ivStartQq;
    private ImageView ivStartWeibo;
    private TextView tvStartName;
    private ImageView ivStartIcon;
    /**
     * Kept apart from the context because the share call and the image loader are both given this
     * Activity.
     */
    private final Activity activity;

    public PayStarCardSuccessDialog(Context context,Activity activity, ComfirmListener mListener) {
        super(context);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        setContentView(R.layout.dialog_star_card);
        initView();
        setListener();
        this.mListener = mListener;
    }

    private void initView() {
        tvStartName = findViewById(R.id.tv_start_name);
        ivStartIcon = findViewById(R.id.iv_start_icon);
        tvLookBig = findViewById(R.id.tv_look_big);
        tvClose = findViewById(R.id.tv_close);
        ivStartWeixin = findViewById(R.id.iv_start_weixin);
        ivStartQuan = findViewById(R.id.iv_start_quan);
        ivStartQq = findViewById(R.id.iv_start_qq);
        ivStartWeibo = findViewById(R.id.iv_start_weibo);

    }

    public void setStartName(String name){
        // Null or empty names are ignored, leaving the text from the layout.
        if (!TextUtils.isEmpty(name)){
            tvStartName.setText(name);
        }
    }

    public void setivStartIcon(String url){
        // Corners are rounded by 4 dp converted to pixels.
        GlideUtils.loadRoundedCornersImageView(activity,url,ivStartIcon,DensityUtils.dip2px(4.0F));
    }

    private void setListener() {
        tvLookBig.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        ivStartWeixin.setOnClickListener(this);
        ivStartQuan.setOnClickListener(this);
        ivStartQq.setOnClickListener(this);
        ivStartWeibo.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_look_big:
                onClickLeft();
                break;
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.iv_start_weixin:
                // The four share cases differ only in their SHARE_MEDIA constant; the last two
                // arguments are empty strings in all of them.
                UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.WEIXIN,shareTitle, shareContent, UrlManager.get_xkshare_h5(), UrlManager.get_xkshare_jpg(), "", "");
                dismiss();
                break;
            case R.id.iv_start_quan:
                UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE,shareTitle, shareContent, UrlManager.get_xkshare_h5(), UrlManager.get_xkshare_jpg(), "", "");
                dismiss();
                break;
            case R.id.iv_start_qq:
                UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.QQ,shareTitle, shareContent, UrlManager.get_xkshare_h5(), UrlManager.get_xkshare_jpg(), "", "");
                dismiss();
                break;
            case R.id.iv_start_weibo:
                UMUtils.getInstance().oneKeyShare(activity, SHARE_MEDIA.SINA,shareTitle, shareContent, UrlManager.get_xkshare_h5(), UrlManager.get_xkshare_jpg(), "", "");
                dismiss();
                break;

        }
    }

    public void onClickLeft() {
        // The listener may be null; the dialog is dismissed either way.
        if (mListener != null) {
            mListener.onClickLeft();
        }
        dismiss();

    }

        public interface ComfirmListener {
            void onClickLeft();
        }
    }
