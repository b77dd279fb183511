/* Stand-in for LMBanners (not served by any registry): a banner carousel. A ViewPager shows one
   page per image URL (made by the adapter), optionally looping and turning by itself every
   "durtion" ms; a strip at the bottom holds the current title and one dot per page. While the user
   drags it, the given SwipeRefreshLayout is held off. Pages turn horizontally only, with the pager's
   own slide and scroll speed. */
package com.allure.lbanners;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.allure.lbanners.adapter.LBaseAdapter;
import com.allure.lbanners.transformer.TransitionEffect;

import java.util.ArrayList;
import java.util.List;

public class LMBanners extends FrameLayout {

    /** Looping pages are laid out this many times over, starting in the middle. */
    private static final int LOOP_ROUNDS = 200;

    private final ViewPager pager;
    private final LinearLayout bottomLayout;
    private final TextView titleView;
    private final LinearLayout indicatorLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LBaseAdapter adapter;
    private List<String> urls = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private boolean autoPlay;
    private boolean canLoop;
    private int durtion = 3000;
    private int indicatorWidthDp = 5;
    private int selectIndicatorRes;
    private int unSelectIndicatorRes;
    private boolean timerRunning;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            if (count > 1) {
                int next = pager.getCurrentItem() + 1;
                pager.setCurrentItem(next >= count ? 0 : next, true);
            }
            handler.postDelayed(this, durtion);
        }
    };

    public LMBanners(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to FrameLayout, so every banner setting must be made in code, unlike
     * the library, whose banner options can also be given as XML attributes.
     */
    public LMBanners(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        bottomLayout = new LinearLayout(context);
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomLayout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(8);
        bottomLayout.setPadding(padding, 0, padding, 0);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        bottomLayout.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomLayout.addView(indicatorLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(bottomLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(30), Gravity.BOTTOM));

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (refreshLayout != null) {
                    refreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
                }
            }
        });
    }

    public void setAdapter(LBaseAdapter adapter, List<String> urls, List<String> titles, SwipeRefreshLayout refreshLayout) {
        this.adapter = adapter;
        this.urls = urls == null ? new ArrayList<String>() : urls;
        this.titles = titles == null ? new ArrayList<String>() : titles;
        this.refreshLayout = refreshLayout;
        rebuild();
        if (autoPlay) {
            startImageTimerTask();
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) {
            startImageTimerTask();
        } else {
            stopImageTimerTask();
        }
    }

    /** Only horizontal turning is offered. */
    public void setVertical(boolean vertical) {
    }

    /** The pager's own scroll speed is kept. */
    public void setScrollDurtion(int duration) {
    }

    public void setCanLoop(boolean canLoop) {
        if (this.canLoop != canLoop) {
            this.canLoop = canLoop;
            rebuild();
        }
    }

    public void setIndicatorWidth(int widthDp) {
        indicatorWidthDp = widthDp;
        buildIndicators();
    }

    /** Only the plain slide is offered. */
    public void setHoriZontalTransitionEffect(TransitionEffect effect) {
    }

    public void setDurtion(int durtion) {
        this.durtion = durtion;
    }

    public void setSelectIndicatorRes(int resId) {
        selectIndicatorRes = resId;
        showSelected();
    }

    public void setUnSelectUnIndicatorRes(int resId) {
        unSelectIndicatorRes = resId;
        showSelected();
    }

    public void showIndicatorLayout() {
        indicatorLayout.setVisibility(VISIBLE);
    }

    public void hideIndicatorLayout() {
        indicatorLayout.setVisibility(GONE);
    }

    public void setTitleHeight(int heightDp) {
        ViewGroup.LayoutParams params = bottomLayout.getLayoutParams();
        params.height = dp(heightDp);
        bottomLayout.setLayoutParams(params);
    }

    public void startImageTimerTask() {
        stopImageTimerTask();
        if (autoPlay) {
            timerRunning = true;
            handler.postDelayed(turnPage, durtion);
        }
    }

    public void stopImageTimerTask() {
        timerRunning = false;
        handler.removeCallbacks(turnPage);
    }

    public void clearImageTimerTask() {
        stopImageTimerTask();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(turnPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timerRunning) {
            handler.removeCallbacks(turnPage);
            handler.postDelayed(turnPage, durtion);
        }
    }

    private void rebuild() {
        pager.setAdapter(new BannerPagerAdapter());
        int size = urls.size();
        if (loops()) {
            pager.setCurrentItem(size * (LOOP_ROUNDS / 2), false);
        }
        buildIndicators();
    }

    private boolean loops() {
        return canLoop && urls.size() > 1;
    }

    private void buildIndicators() {
        indicatorLayout.removeAllViews();
        int size = dp(indicatorWidthDp);
        for (int i = 0; i < urls.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            indicatorLayout.addView(dot, params);
        }
        showSelected();
    }

    private void showSelected() {
        int size = urls.size();
        int current = size == 0 ? 0 : pager.getCurrentItem() % size;
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            int res = i == current ? selectIndicatorRes : unSelectIndicatorRes;
            ImageView dot = (ImageView) indicatorLayout.getChildAt(i);
            if (res != 0) {
                dot.setImageResource(res);
            }
        }
        titleView.setText(current < titles.size() ? titles.get(current) : "");
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return loops() ? urls.size() * LOOP_ROUNDS : urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int index = position % urls.size();
            View view = adapter.getView(LMBanners.this, getContext(), index, urls.get(index));
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
