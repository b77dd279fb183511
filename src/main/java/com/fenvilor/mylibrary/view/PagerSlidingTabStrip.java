/*
 * Bind the strip with setViewPager once the pager has its adapter: that builds one tab per page
 * and adds a page-change listener that keeps the strip in step. onPageScrolled feeds position and
 * offset both to scrolling and to onDraw, which slides the indicator between tabs. onPageSelected
 * moves the selected state. currentPosition, currentPositionOffset and selectedPosition are the
 * state these paths share.
 */
package com.fenvilor.mylibrary.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling row of tabs, one per page of a ViewPager, with a line under the current one. Tapping
 * a tab shows its page. An adapter that is a {@link CustomTabProvider} makes its own tab views and
 * is told which tab is selected; otherwise each tab is a TextView with the page title.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Implemented by the PagerAdapter itself, not passed separately: the strip tests the adapter
     * with instanceof.
     */
    public interface CustomTabProvider {
        /**
         * Called once per page while the tabs are built. A TextView returned here still gets the
         * page title, text color, padding and click handler.
         */
        View getCustomTabView(ViewGroup parent, int position);

        /**
         * Called for the tab of each new selection, including the first one when the tabs are
         * built.
         */
        void tabSelected(View tab);

        /**
         * Called only for the tab that was selected before, not for every other tab.
         */
        void tabUnselected(View tab);
    }

    /**
     * The only child of this scroll view; the tabs sit in it left to right by page index.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thickness of the indicator in pixels (2 dp), drawn along the bottom edge.
     */
    private final int indicatorHeight;
    /**
     * Left and right padding of every tab, in pixels (12 dp).
     */
    private final int tabPadding;
    /**
     * Null until setViewPager runs; notifyDataSetChanged and updateSelection read it, so they must
     * not run before that.
     */
    private ViewPager pager;
    /**
     * Null means the tabs keep their own text color.
     */
    private ColorStateList textColor;
    /**
     * The page whose left part is showing during a scroll; together with currentPositionOffset in
     * [0, 1), it places the indicator.
     */
    private int currentPosition;
    private float currentPositionOffset;
    /**
     * -1 means no tab has been selected yet, so the first updateSelection calls tabUnselected on
     * none.
     */
    private int selectedPosition = -1;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the strip's width when the tabs are narrower than it.
        setFillViewport(true);
        // Keeps onDraw being called; the indicator is drawn only there.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorHeight = dp(2);
        tabPadding = dp(12);
        // The indicator's color until setIndicatorColorResource is called.
        indicatorPaint.setColor(0xFF888888);
    }

    private int dp(int value) {
        // On a density 3 screen, dp(2) is 6 and dp(12) is 36; the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTextColorStateListResource(int resId) {
        // Stored for tabs built later and applied to the tabs that already exist; only TextView
        // tabs take it.
        textColor = ContextCompat.getColorStateList(getContext(), resId);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            applyTextColor(tabsContainer.getChildAt(i));
        }
    }

    public void setIndicatorColorResource(int resId) {
        indicatorPaint.setColor(ContextCompat.getColor(getContext(), resId));
        // invalidate, so the next onDraw uses the new color.
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The tabs are built from the adapter right away, so the adapter must be set first, or
        // this throws.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // A listener is added on every call, so calling setViewPager twice leaves two listeners on
        // the pager.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Halfway from page 1 to page 2, position is 1 and offset is 0.5, and onDraw
                // places the line midway between tabs 1 and 2.
                currentPosition = position;
                currentPositionOffset = positionOffset;
                scrollToChild(position, positionOffset);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // The selection changes here and not in onPageScrolled, so tab states switch once
                // per page change.
                updateSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Rebuilt from scratch: the old tabs and their listeners are dropped and selectedPosition
        // is reset, so the old selection gets no tabUnselected.
        tabsContainer.removeAllViews();
        selectedPosition = -1;
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab;
            if (adapter instanceof CustomTabProvider) {
                tab = ((CustomTabProvider) adapter).getCustomTabView(tabsContainer, i);
            } else {
                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine();
                tab = textView;
            }
            // A custom tab that is a TextView also has its text replaced by the title; a null
            // title becomes empty text.
            if (tab instanceof TextView) {
                CharSequence title = adapter.getPageTitle(i);
                ((TextView) tab).setText(title == null ? "" : title);
            }
            applyTextColor(tab);
            // Replaces any padding a custom tab view set.
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setFocusable(true);
            // Copied into a final local, so each click handler keeps its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // WRAP_CONTENT width: each tab is as wide as its content plus padding, so many tabs
            // scroll instead of shrinking.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The indicator starts under the pager's current page with no offset, and that tab is
        // marked selected.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        updateSelection(currentPosition);
    }

    private void applyTextColor(View tab) {
        // Custom tabs that are not TextViews keep their own colors.
        if (textColor != null && tab instanceof TextView) {
            ((TextView) tab).setTextColor(textColor);
        }
    }

    private void updateSelection(int position) {
        PagerAdapter adapter = pager.getAdapter();
        CustomTabProvider provider = adapter instanceof CustomTabProvider ? (CustomTabProvider) adapter : null;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            // setSelected lets a ColorStateList with a selected state color the current tab.
            boolean selected = i == position;
            tab.setSelected(selected);
            if (provider != null) {
                if (selected) {
                    provider.tabSelected(tab);
                } else if (i == selectedPosition) {
                    provider.tabUnselected(tab);
                }
            }
        }
        // Stored after the loop, so the loop can still find the previous tab.
        selectedPosition = position;
        invalidate();
    }

    private void scrollToChild(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        // Stops here when position is beyond the tabs, as when the adapter's count changed without
        // a rebuild.
        if (tab == null) {
            return;
        }
        // Centers the scrolling point in the strip: a tab at left 300, width 100, with offset 0.5
        // in a strip 400 wide gives 300 + 50 - 150 = 200.
        int newScrollX = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        // Clamped at 0 on the left; HorizontalScrollView's scrollTo clamps the right end to its
        // child.
        scrollTo(Math.max(newScrollX, 0), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing to draw in the layout editor or before any tabs exist.
        if (isInEditMode() || tabsContainer.getChildCount() == 0) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            return;
        }
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        View nextTab = tabsContainer.getChildAt(currentPosition + 1);
        // At offset 0, or on the last tab, the line sits under the current tab alone.
        if (currentPositionOffset > 0f && nextTab != null) {
            // A linear blend of the two tabs' edges: a current left of 0, a next left of 120 and
            // offset 0.25 give 30.
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        // Covers the bottom indicatorHeight pixels of the strip, across the tab's span in the same
        // coordinates as the tabs' getLeft, so it moves with them when the strip scrolls.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }
}
