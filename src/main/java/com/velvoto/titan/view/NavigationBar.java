/*
 * Builds a tab strip from the NavigationItem children declared inside it, plus a colored focus
 * line under the selected item and one Fragment per item. The constructor reads the styling and
 * builds a tree that is not yet attached: an item row above a thin strip holding the focus line.
 * addView diverts each child into the item row, and onAttachedToWindow attaches the tree, wrapped
 * in a HorizontalScrollView when isScroll is true or with equal-width items otherwise. The first
 * onLayout that finds items sizes the focus line for currentIndex. Later selectItem calls animate
 * the line, recolor the text and, when scrolling, center the chosen item.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.ResourceUtil;
import com.velvoto.titan.utils.ScreenUtil;

import java.util.ArrayList;

/***
 * NavigationBar主要用于实现 可以横向滚动的自定义导航
 * 或者不可以滚动的等分导航栏(当一页显示不了所有导航项时，则可修改属性isScroll="true",
 * 这样导航栏就变成可以左右滚动，这样就可以在一屏显示所有的导航)
 */
public class NavigationBar extends LinearLayout {
    private final LinearLayout navigationGroup;//导航框主容器
    private final LinearLayout navigationItemGroup;//放导航项的容器

    private NavigationBarListener listener;//导航栏跟内容区域连接的监听器
    /**
     * Kept parallel to the item row: entry i is the fragment of item i, and it can be null when
     * that item's fragment could not be created.
     */
    private final ArrayList<Fragment> fragments;//导航项对应的内容页面有多少个就有多少个

    /**
     * A layout width of 0 means the initial focus has not been set up yet; onLayout and selectItem
     * both test it.
     */
    private final ImageView focusLine;//标记选中导航的下划线
    private HorizontalScrollView scrollNavigationGroup;//滚动容器，选中导航项时滚动到该导航项位置

    /**
     * If it is set through setCurrentIndex before the first layout, it chooses which item starts
     * focused.
     */
    private int currentIndex = 0;//标记当前选中了哪个页签
    private int mScreenWidth = 0;//屏幕宽度
    private final int mFocusLineWidth = 0;//选中底线的尺寸
    private final Context mContext;

    private boolean isScroll = false;//导航栏是否可以左右滚动
    private int mNavigationHeight = 0;//导航条高度
    private int mNavItemMargin = 0;//导航项之间的间隔
    private int mNavigationItemHeight = 0;//导航项的高度
    private float mNavigationItemTextSize = 0;//导航项文字的尺寸
    private final int mFocusColor;//导航栏焦点文字和下划线的颜色
    private final int mNormalColor;//导航栏非焦点文字的颜色

    public NavigationBar(Context context, AttributeSet set) {
        super(context, set);
        mContext = context;
        // Used only to center the selected item when the bar scrolls.
        mScreenWidth = ScreenUtil.screentWidth(context);
        fragments = new ArrayList<>();
        // Every value below is read before a.recycle() at the end of the constructor, and each
        // falls back to a resource default when its attribute is absent.
        TypedArray a  = context.obtainStyledAttributes(set, R.styleable.qqw);
        isScroll = a.getBoolean(19, false);
        mNavItemMargin = (int) a.getDimension(14, ResourceUtil.getDimension(context, R.dimen.dip_10));
        int navigationBg = a.getColor(0, ResourceUtil.getColor(context, R.color.color_ffffff));
        mNavigationHeight = (int) a.getDimension(9, ResourceUtil.getDimension(context, R.dimen.dip_40));
        mNavigationItemHeight = (int) a.getDimension(13, ResourceUtil.getDimension(context, R.dimen.dip_37));
        // The int cast drops any fractional pixel before the size is stored as a float.
        mNavigationItemTextSize = (int) a.getDimension(15, ResourceUtil.getDimension(context, R.dimen.sp_16));
        mFocusColor = a.getColor(4, ResourceUtil.getColor(context, R.color.ttplus_red));
        mNormalColor = a.getColor(16, ResourceUtil.getColor(context, R.color.color_999999));
        int mBottomLineColor = a.getColor(5, ResourceUtil.getColor(context, R.color.navbar_focus_line_bg));

        setBackgroundColor(navigationBg);
        setOrientation(LinearLayout.HORIZONTAL);
        navigationGroup = new LinearLayout(context);
        navigationGroup.setOrientation(LinearLayout.VERTICAL);
        navigationItemGroup = new LinearLayout(context);
        navigationItemGroup.setGravity(Gravity.CENTER);
        navigationItemGroup.setOrientation(LinearLayout.HORIZONTAL);
        navigationGroup.addView(navigationItemGroup, new LayoutParams(LayoutParams.MATCH_PARENT, mNavigationItemHeight));
        // The strip under the items takes the rest of the bar height; with the default dip_40 bar
        // and dip_37 items it is 3 dip tall.
        int mBottomNavHeight = mNavigationHeight - mNavigationItemHeight;

        FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0);
        layoutParams.gravity = Gravity.BOTTOM;
        ImageView bottomLine = new ImageView(context);
        bottomLine.setBackgroundColor(mBottomLineColor);
        frameLayout.addView(bottomLine, layoutParams);
        focusLine = new ImageView(context);
        focusLine.setBackgroundColor(mFocusColor);
        // The focus line starts 0 wide and as tall as the strip; onLayout gives it a width once
        // the items have been measured.
        frameLayout.addView(focusLine, 0, mBottomNavHeight);
        // navigationGroup is not added to this view yet; onAttachedToWindow attaches it, either
        // directly or inside a scroll view.
        navigationGroup.addView(frameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mBottomNavHeight));
        a.recycle();
    }

    /*******
     * 添加导航项目进导航栏
     */
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // Children declared inside this view in a layout arrive here, so each must be a
        // NavigationItem, and index is its position in the item row; the click lambda keeps that
        // fixed index.
        int index = navigationItemGroup.getChildCount();
        NavigationItem item = (NavigationItem) child;
        item.setTextColor(mNormalColor);
        item.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNavigationItemTextSize);
        // A click only forwards the index; the focus line and colors change only when selectItem
        // is called.
        item.setOnClickListener(view -> {
            if (listener != null)
                listener.onItemSelect(index);
        });
        // 不需要滚动，则每个导航都等分宽度
        if (!isScroll) {
            item.setGravity(Gravity.CENTER);
            ((LayoutParams) params).weight = 1;
        }
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        navigationItemGroup.addView(item, params);
        // Appended in the same order as the items, which keeps list positions and item positions
        // aligned.
        fragments.add(item.newInstanceFragment());
    }

    public View getNavItemAt(int index) {
        return navigationItemGroup.getChildAt(index);
    }

    /**
     * super.addView is used to bypass the overriding addView, which would treat the container as a
     * NavigationItem. The null and parent checks stop the tree from being added a second time when
     * the view is reattached.
     */
    @Override
    protected void onAttachedToWindow() {
        //NavigationBar允许左右滑动的情况下则把HorizontalScrollView添加进NavigationBar根节点
        if (isScroll && scrollNavigationGroup == null) {
            scrollNavigationGroup = new HorizontalScrollView(mContext);
            scrollNavigationGroup.setHorizontalScrollBarEnabled(false);
            scrollNavigationGroup.setVerticalScrollBarEnabled(false);
            // WRAP_CONTENT lets the row grow wider than the screen so the scroll view has
            // something to scroll.
            scrollNavigationGroup.addView(navigationGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            super.addView(scrollNavigationGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else if (!isScroll && navigationGroup.getParent() == null) {//不允许滚动则NavigationBar直接添加所有导航
            // Equals the number of weight-1 items, so their shares add up to the full width.
            navigationItemGroup.setWeightSum(navigationItemGroup.getChildCount());
            super.addView(navigationGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        super.onAttachedToWindow();
    }

    /***********
     * 通知焦点导航项改变
     */
    public void selectItem(int index) {
        // The old item is read before currentIndex changes so the animation can start from it.
        View oldItem = navigationItemGroup.getChildAt(currentIndex);
        View curItem = navigationItemGroup.getChildAt(index);

        currentIndex = index;
        // Before the first layout has sized the line, only the index is stored, and onLayout then
        // highlights that item.
        if (focusLine.getLayoutParams().width == 0)
            return;
        if (isScroll)//允许滚动，设置焦点横线的宽度需要加上两边的padding
            focusLine.getLayoutParams().width = curItem.getWidth() + (mNavItemMargin * 2);
        else//否则焦点横线宽度等于该导航项
            focusLine.getLayoutParams().width = curItem.getWidth();

        focusLine.requestLayout();
        // In fixed mode onLayout may have placed the line with setX. Resetting it to 0 lets the
        // animation, which uses absolute item lefts, supply the whole offset.
        if (focusLine.getX() > 0) {
            focusLine.setX(0);
        }
        Animation animation = null;
        if (isScroll)//允许滚动添加焦点横线的padding
            animation = new TranslateAnimation(oldItem.getLeft() - mNavItemMargin, curItem.getLeft() - mNavItemMargin, 0, 0);
        else//不允许滚动则直接获取该导航项坐标
            animation = new TranslateAnimation(oldItem.getLeft(), curItem.getLeft(), 0, 0);
        // Fill-after keeps the line drawn at the end position while the view itself stays at x 0,
        // which is why the next animation can start from the old item's left.
        animation.setFillAfter(true);
        animation.setDuration(300);
        focusLine.startAnimation(animation);
        if (isScroll) {//可滚动的状态获取当前选中导航项x轴坐标并滚动到该位置
            View demoView = navigationItemGroup.getChildAt(currentIndex);
            // Centers the item on screen: a 100px item at left 600 on a 1080px screen gives
            // scrollX = 650 - 540 = 110.
            int scrollX = (demoView.getMeasuredWidth() / 2 + demoView.getLeft()) - (mScreenWidth / 2);
            scrollNavigationGroup.smoothScrollTo(scrollX, 0);
        }
        // Every child is recolored, so only the current item shows the focus color.
        for (int i = 0; i < navigationItemGroup.getChildCount(); i++) {//切换焦点文本颜色
            TextView nav = (TextView) navigationItemGroup.getChildAt(i);
            if (i == currentIndex) {
                nav.setTextColor(mFocusColor);
            } else {
                nav.setTextColor(mNormalColor);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //设置初始选中的导航项样式
        if (focusLine.getLayoutParams().width == 0) {
            if (navigationItemGroup.getChildCount() == 0)  {
                return;
            }
            // Only this item is recolored here; the others keep the normal color set in addView.
            NavigationItem firstNav = (NavigationItem) navigationItemGroup.getChildAt(currentIndex);
            firstNav.setTextColor(mFocusColor);
            if (isScroll)
                focusLine.getLayoutParams().width = firstNav.getWidth() + (mNavItemMargin * 2);
            else {
                // In fixed mode the line is moved under the item; in scroll mode it stays at x 0.
                focusLine.setX(firstNav.getLeft());
                focusLine.getLayoutParams().width = firstNav.getWidth();
            }
            focusLine.requestLayout();
        }
    }

    /******
     * 添加导航栏跟内容区域连接的监听器
     */
    public void addListener(NavigationBarListener listener) {
        // Only one listener is kept; each call replaces the previous one.
        this.listener = listener;
    }

    public ArrayList<Fragment> getFragments() {
        // Returns the live list, so any change the caller makes also affects this bar.
        return fragments;
    }
    public void setCurrentIndex  (int index){
        // Only stores the index and redraws nothing. Before the first layout it picks the
        // initially focused item; afterwards it only changes where the next selectItem animation
        // starts.
        this.currentIndex = index;
    }

    public interface NavigationBarListener {
        void onItemSelect(int index);
    }
}
