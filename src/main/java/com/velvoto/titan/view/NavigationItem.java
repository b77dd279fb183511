/*
 * Implements a text view used as one tab of NavigationBar. It can draw a small red dot near its
 * top-right corner and lazily creates the Fragment class named by its fragmentReference attribute.
 * Its broadcast receiver stores a tips count from the PARAM_TIPS extra and redraws, and
 * unregisterReceiver detaches it from the context.
 */
package com.velvoto.titan.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ResourceUtil;

public class NavigationItem extends AppCompatTextView {
    public static final String NAVITEM_FOCUS_ACTION = "NAVITEM_FOCUS_ACTION";
    public static final String PARAM_TIPS = "PARAM_TIPS";

    private final int continentId;
    private boolean isRedTipsShow ;
    private Fragment fragment;
    private final String fragmentReference;
    private int tips;
    private final BroadcastReceiver receiver;
    private final Context mContext;

    public NavigationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.qqw);
        continentId = typedArray.getInt(3, 0);
        isRedTipsShow = typedArray.getBoolean(18, false);
        fragmentReference = typedArray.getString(7);
        typedArray.recycle();

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra yields 0.
                tips = intent.getIntExtra(PARAM_TIPS, 0);
                invalidate();
            }
        };
    }

    public void setRedTipsShow(boolean redTipsShow) {
        // invalidate makes onDraw run again, which adds or removes the dot.
        isRedTipsShow = redTipsShow;
        invalidate();
    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException, which is
     * ignored here.
     */
    public void unregisterReceiver(){
        if (receiver != null) {
            try {
                mContext.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isRedTipsShow) {
            int dip1 = (int) ResourceUtil.getDimension(mContext, R.dimen.dip_1);
            int tipsSize = (int) ResourceUtil.getDimension(mContext, R.dimen.dip_12);
            // The dot center sits a quarter of the width in from the right edge, and the dot
            // radius is tipsSize/4. For example, with width 200 and dip_1 and dip_12 resolving to
            // 3 and 36 px, the center is (150, 12) and the radius is 9.
            int x = getWidth() - getWidth() / 4;
            int y = dip1 + tipsSize / 4;
            int r = tipsSize / 4;
            Paint p = new Paint();
            p.setColor(Color.RED);
            p.setAntiAlias(true);// 设置画笔的抗锯齿效果
            p.setDither(true);
            p.setFlags(Paint.ANTI_ALIAS_FLAG);
            p.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawCircle(x, y, r, p);
        }
    }

    public Fragment newInstanceFragment() {
        try {
            // The instance is cached, so every caller shares one fragment per item. After a
            // failure the field stays null, and the next call tries again.
            if (fragment == null) {
                // fragmentReference must be the full class name of a Fragment with a public
                // no-argument constructor; a null or wrong name ends in the catch below.
                Class<?> fragmentClass = Class.forName(fragmentReference);
                fragment = (Fragment) fragmentClass.newInstance();
            }
            return fragment;
        } catch (Exception e) {
            LogUtils.logE("fragment", "【" + this.getText() + "】未配置fragmentReference属性");
            // The caller receives null, which NavigationBar stores in its fragment list.
            return null;
        }
    }

}
