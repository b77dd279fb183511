/*
 * Hosts a barcode scanning screen in which CaptureManager drives the DecoratedBarcodeView. The
 * lifecycle overrides forward each step to it, and they depend on onCreate having created it
 * first. onCreate positions the hint text below the middle of the screen and starts decoding with
 * settings taken from the launching intent. The back icon is tinted white and simply finishes the
 * activity.
 */
package com.velvoto.titan.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.velvoto.titan.R;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.CommonUtil;
import com.velvoto.titan.utils.DensityUtils;

public class QRActivity extends AppCompatActivity {
    private DecoratedBarcodeView mDBV;
    private CaptureManager captureManager;
    private TextView scan_hint;
    private  ImageView quit_qr_scan;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_qrcode_view);
        mDBV = (DecoratedBarcodeView) findViewById(R.id.dbv);
        quit_qr_scan = (ImageView) findViewById(R.id.quit_qr_scan);
        // The red back arrow is tinted opaque white (0xFFFFFFFF).
        quit_qr_scan.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.mipmap.top_arrow_back_red), ColorStateList.valueOf(0xFFFFFFFF)));
        quit_qr_scan.setOnClickListener(BackListener);
        scan_hint = (TextView) findViewById(R.id.scan_hint);
        RelativeLayout.LayoutParams layout_param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin is half the screen height plus 164 dp in pixels. For example, a 1920 px
        // screen at 3x density gives 960 + 492 = 1452 px.
        layout_param.topMargin   =  CommonUtil.getScreenHeight(this)/2 + DensityUtils.dip2px(164);
        layout_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        scan_hint.setLayoutParams(layout_param);
        captureManager = new CaptureManager(this,mDBV);
        // Scan options come from the intent extras and any saved state; decode then starts
        // scanning.
        captureManager.initializeFromIntent(getIntent(),savedInstanceState);
        captureManager.decode();
    }
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // The scanner's own state is saved into the same bundle as the activity's.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses go to the scanner view first, and only keys it leaves unhandled fall through
        // to the default handling.
        return mDBV.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }
    private final View.OnClickListener BackListener = ( view)-> QRActivity.this.finish();
}
