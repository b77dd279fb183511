/*
 * ViewPager whose swipe paging can be switched off, and which can build a fragment-state adapter
 * from a list of fragments and optional titles. One flag gates both touch handling and touch
 * interception. Programmatic page changes through setCurrentItem keep working while swiping is
 * off.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.base.event.EventFragment;

import java.util.List;

/**
 * 重写了viewPager设置禁止滚动
 */

public class CustomViewPager extends ViewPager {
    private boolean isCanScrollHorizontal = true;

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener removes itself on the first layout pass and does nothing else; the
        // pre-Jelly Bean branch uses the older name of the removal method.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // With swiping off, the pager reports the touch as unhandled. An
            // IllegalArgumentException from the base class is logged, and the event is likewise
            // reported as unhandled.
            return isCanScrollHorizontal && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // Same gate as onTouchEvent. Returning false here leaves the gesture to the child
            // views.
            return isCanScrollHorizontal && super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    /**
     * 设置viewpager是否可以横向滑动
     *
     * @param isCanScrollHorizontal true/false
     */
    public final void setCanScrollHorizontal(boolean isCanScrollHorizontal) {
        this.isCanScrollHorizontal = isCanScrollHorizontal;
    }

    public void notifyDataSetChanged() {
        // Requires an adapter to be set; with none, getAdapter returns null and this call throws.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void setAdapter(FragmentManager fm, List<EventFragment> list) {
        this.setAdapter(fm, list, null);
    }

    public void setAdapter(FragmentManager fm, final List<EventFragment> list, final List<String> titles) {
        // getItem returns the list's own fragment instances, and a null list gives zero pages.
        setAdapter(new FragmentStatePagerAdapter(fm) {
            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are used only when the list is non-empty, and they are indexed by
                // position, so a non-empty title list must be at least as long as the fragment
                // list.
                if (titles != null && titles.size() > 0) {
                    return titles.get(position);
                }
                return super.getPageTitle(position);
            }

            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }
        });
    }
}
