/*
 * Shows a dialog with three bars set side by side along the bottom of a RelativeLayout, whose
 * heights in pixels come from three float values, and grows them upward once the dialog is on
 * screen. The constructor inflates the layout and binds the views. showDialog sizes the bars,
 * hides them, and registers a show listener that reveals and animates them 300 ms after display.
 * The back key is swallowed and the close view's click calls dismiss. Exceptions from show and
 * dismiss are printed and swallowed.
 */
package com.velvoto.titan.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.application.TTApplication;
import com.velvoto.titan.utils.DensityUtils;

public class MyAssetDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView tv_close_myasset_dialog;
    private TextView tv_asset_yestoday;
    private TextView tv_asset_all_shouyi;
    private TextView tv_asset_all_zichan;

    public MyAssetDialog(Context context) {
        super(context, R.style.dialog_notitlebar);
        setContentView(R.layout.dialog_myasset_layout);
        mContext = context;
        initView();
    }

    private void initView() {
        // The window's enter and exit animations come from the load_anim style.
        getWindow().setWindowAnimations(R.style.load_anim);
        tv_close_myasset_dialog = (TextView) findViewById(R.id.tv_close_myasset_dialog);
        tv_asset_yestoday = (TextView) findViewById(R.id.tv_asset_yestoday);
        tv_asset_all_shouyi = (TextView) findViewById(R.id.tv_asset_all_shouyi);
        tv_asset_all_zichan = (TextView) findViewById(R.id.tv_asset_all_zichan);
        tv_close_myasset_dialog.setOnClickListener(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consuming the back-key press keeps Dialog from seeing it, so back never cancels this
        // dialog.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void showDialog(float yesterday_profit, float total_profit, float total_assets) {
        // The bar height is the float cast to int, which truncates toward zero: 42.9 becomes 42
        // pixels, and a negative value becomes a negative height.
        RelativeLayout.LayoutParams lpy = new RelativeLayout.LayoutParams(DensityUtils.dip2px(TTApplication.c, 20), (int) yesterday_profit);
        lpy.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The left and right bars are placed relative to the middle bar, so tv_asset_all_shouyi
        // must keep this id in the layout.
        lpy.addRule(RelativeLayout.LEFT_OF, R.id.tv_asset_all_shouyi);
        tv_asset_yestoday.setLayoutParams(lpy);

        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(DensityUtils.dip2px(TTApplication.c, 20), (int) total_profit);
        // The 30 dip margins on both sides of the middle bar set the gap to its neighbours.
        lps.setMargins(DensityUtils.dip2px(TTApplication.c, 30), 0, DensityUtils.dip2px(TTApplication.c, 30), 0);
        lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lps.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tv_asset_all_shouyi.setLayoutParams(lps);

        RelativeLayout.LayoutParams lpz = new RelativeLayout.LayoutParams(DensityUtils.dip2px(TTApplication.c, 20), (int) total_assets);
        lpz.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lpz.addRule(RelativeLayout.RIGHT_OF, R.id.tv_asset_all_shouyi);
        tv_asset_all_zichan.setLayoutParams(lpz);

        // The bars start hidden so they do not show at full height before the delayed animation
        // runs.
        tv_asset_yestoday.setVisibility(View.GONE);
        tv_asset_all_shouyi.setVisibility(View.GONE);
        tv_asset_all_zichan.setVisibility(View.GONE);

        // setOnShowListener replaces any earlier listener, so each showDialog call animates with
        // the newly sized bars.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Posting on the bar view runs the reveal on the UI thread, 300 ms after the
                // dialog reports it is shown.
                tv_asset_yestoday.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_asset_yestoday.setVisibility(View.VISIBLE);
                        tv_asset_all_shouyi.setVisibility(View.VISIBLE);
                        tv_asset_all_zichan.setVisibility(View.VISIBLE);

                        // The scale keeps X at 1 and grows Y from 0 to 1 about a pivot at the
                        // view's bottom edge (1f of its own height), so each bar rises from its
                        // base over 500 ms.
                        ScaleAnimation sa_yestoday = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
                        sa_yestoday.setDuration(500);
                        tv_asset_yestoday.startAnimation(sa_yestoday);

                        ScaleAnimation sa_shouyi = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
                        sa_shouyi.setDuration(500);
                        tv_asset_all_shouyi.startAnimation(sa_shouyi);

                        ScaleAnimation sa_zichan = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
                        sa_zichan.setDuration(500);
                        tv_asset_all_zichan.startAnimation(sa_zichan);
                    }
                }, 300);
            }
        });

        // An exception from show is printed and not rethrown, so the caller carries on with the
        // dialog not displayed.
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

        }
        return super.onTouchEvent(event);
    }

    @Override
    public void dismiss() {
        try {
            // An exception from dismiss is printed and not rethrown, so closing never crashes the
            // caller.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close view registers this listener, so its id is the one case handled.
        switch (v.getId()) {
            case R.id.tv_close_myasset_dialog:
                dismiss();
                break;
        }
    }

}
