/*
 * Shows one star card full screen as a two-faced flip view and saves the face currently showing to
 * the gallery. The card arrives as a serializable "detailListBean" intent extra. Its front and
 * back 640 image URLs are loaded into the two ImageViews. The flip button starts the flip view's
 * animation, the save button copies the visible face's bitmap out, and the back area closes the
 * screen.
 */
package com.velvoto.titan.activity.starcard;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.starcard.StarCradDetailListBean;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SDUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.reversal.DraggableFlipView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

public class StarCardBigActivity extends BaseNonPercentActivity implements View.OnClickListener{
    private ImageView ivTopReversal, ivStarSave;
    private ImageView imageBack,imageFront;
    private LinearLayout layoutTopLeft;
    private StarCradDetailListBean detailListBean;
    private DraggableFlipView dfView;
    private String currentImageUrl;
    private ImageView currentImageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before listeners are set, so the click targets exist when setListener
        // runs.
        setContentView(R.layout.activity_card_big);
        initView();
        initData();
        setListener();
    }

    private void initView() {
        ivTopReversal=findViewById(R.id.iv_top_reversal);
        ivStarSave=findViewById(R.id.iv_star_save);
        imageBack=findViewById(R.id.image_back);
        imageFront=findViewById(R.id.image_front);
        layoutTopLeft=findViewById(R.id.layout_top_left);
        ImageView ivTopLeft=findViewById(R.id.iv_top_left);
        // The shared red back arrow is tinted white here with a single-colour ColorStateList.
        Drawable drawable=getResources().getDrawable(R.mipmap.top_arrow_back_red);
        ivTopLeft.setBackground(BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(Color.WHITE)));
        dfView=findViewById(R.id.df_View);
        // The extra must be present; its two image URLs are read straight away to load both faces.
        detailListBean = (StarCradDetailListBean) getIntent().getSerializableExtra("detailListBean");
        GlideUtils.loadSquareImageView(this,detailListBean.getImage_one_640(),imageFront);
        GlideUtils.loadSquareImageView(this,detailListBean.getImage_two_640(),imageBack);
    }

    private void setListener() {
        ivStarSave.setOnClickListener(this);
        layoutTopLeft.setOnClickListener(this);
        ivTopReversal.setOnClickListener(this);
    }
    private void saveBitmap() {
        // currentView() returning 0 means the front face is showing; any other value selects the
        // back face and back URL.
        if (dfView.mFlipListener.currentView()==0){
            currentImageUrl=detailListBean.getImage_one_640();
            currentImageView=imageFront;
        }else {
            currentImageUrl=detailListBean.getImage_two_640();
            currentImageView=imageBack;
        }
        // A URL such as "a.jpg@640w" is cut at the first "@" to "a.jpg", so the suffix after the
        // extension is not passed on with the bitmap.
        if (currentImageUrl.contains(".jpg@")) {
            String[] split = currentImageUrl.split("@");
            currentImageUrl=split[0];
        }
        SDUtil sdUtil = new SDUtil();
        try {
            // The bitmap is taken from the ImageView's current drawable, which is cast to
            // BitmapDrawable, so the face must already be loaded.
            sdUtil.saveImageToGallery(this,
                    ((BitmapDrawable)currentImageView.getDrawable()).getBitmap(),
                    currentImageUrl);
            ToastUtils.getInstance().makeToast("保存成功",true);
        } catch (IOException e) {
            e.printStackTrace();
            // Only an IOException produces the failure toast.
            ToastUtils.getInstance().makeToast("保存失败",true);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_top_left:
                finish();
                break;
            case R.id.iv_top_reversal:
                // The flip is driven through the flip view's gesture detector, so tapping the
                // button runs the same animation as a drag.
                dfView.mDragGestureDetector.onStartAnima();
                break;
            case R.id.iv_star_save:saveBitmap();break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {

    }

    private void initData() {

    }
}
