/*
 * Base for screens that host swappable fragments. onCreate runs fixed template steps in this
 * order: set the layout, take the fragment manager, init, getData, setData, setLisitener. Every
 * changeFragment overload ends in the full version, which asks the subclass's getInstanceByIndex
 * for a fragment and replaces the container's contents with it. currentViewId keeps the id last
 * switched to. CancelAdapt opts these screens out of AndroidAutoSize screen adaptation.
 */
package com.velvoto.titan.activity.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.BaseNonPercentActivity;

import me.jessyan.autosize.internal.CancelAdapt;

public abstract class BaseFmActivity extends BaseNonPercentActivity implements CancelAdapt {

    protected FragmentManager fragmentManager;
    public BaseActivity mActivity;
    /**
     * 用于记录正在使用的Fragment布局id
     */
    protected int currentViewId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView();
        // fragmentManager is set before init so that subclasses can already switch fragments from
        // init.
        fragmentManager = getSupportFragmentManager();
        init(savedInstanceState);
        getData(savedInstanceState);
        setData(savedInstanceState);
        setLisitener(savedInstanceState);
    }

    /**
     * @param viewID 需要显示的Fragment布局id
     * @desc 切换Fragment, 不带动画
     */
    protected void changeFragment(int mid, int viewID) {
        // Passes no back stack, no tag and 0 for all animations.
        changeFragment(mid, viewID, false, null, 0, 0, 0, 0);
    }

    /**
     * @param viewID    需要显示的Fragment布局id
     * @param animIn    显示动画
     * @param animOut   消失动画
     * @desc 切换Fragment, 带动画
     */
    protected void changeFragment(int mid, int viewID, int animIn, int animOut) {
        changeFragment(mid, viewID, false, null, animIn, animOut, 0, 0);
    }

    /**
     * @param viewID        需要显示的Fragment布局id
     * @param addToStack    是否加入返回栈
     * @param tag           加入返回栈的TAG
     * @desc 切换Fragment
     */
    protected void changeFragment(int mid, int viewID, boolean addToStack, String tag) {
        changeFragment(mid, viewID, addToStack, tag, 0, 0, 0, 0);
    }

    /**
     * @param viewID        需要显示的Fragment布局id
     * @param addToStack    是否加入返回栈
     * @param tag           加入返回栈的TAG
     * @param animIn        显示动画
     * @param animOut       消失动画
     * @desc 切换Fragment
     */
    protected void changeFragment(int mid, int viewID, boolean addToStack, String tag, int animIn, int animOut, int popIn, int popOut) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = getInstanceByIndex(viewID);
        // The base getInstanceByIndex returns null, so unless a subclass overrides it the switch
        // does nothing and the transaction is dropped uncommitted.
        if (fragment == null) {
            return;
        }
        //设置进出动画
        if (animIn != 0 && animOut != 0) {
            transaction.setCustomAnimations(animIn, animOut, popIn, popOut);
        }

        transaction.replace(mid, fragment);
        transaction.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (addToStack) {
            transaction.addToBackStack(tag);
        }
        // Committing with allowed state loss lets a switch run after the state is saved, but that
        // switch may be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
        // Updated only when a fragment was found, so it stays -1 until the first successful
        // switch.
        currentViewId = viewID;
    }

    /**
     * @param currentFragment fragment instance
     * @desc 隐藏Fragment
     */
    protected void hideFragment(Fragment currentFragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(currentFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * @param viewID fragment Id
     * @desc 隐藏Fragment
     */
    protected void hideFragment(int viewID) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hides whichever fragment currently sits in the container with that id.
        Fragment fragment = fragmentManager.findFragmentById(viewID);
        transaction.hide(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 设置布局文件
     */
    protected abstract void setContentView();

    /**
     * 初始化控件
     */
    protected abstract void init(Bundle savedInstanceState);

    /**
     * 获取上个页面传过来的数据
     */
    protected void getData(Bundle savedInstanceState){}

    /**
     * 填充数据
     */
    protected void setData(Bundle savedInstanceState) {

    }

    /**
     * 设置监听
     */
    protected void setLisitener(Bundle savedInstanceState) {

    }

    /**
     * @param viewID 需要显示的Fragment布局id
     * @desc 根据布局id获取要显示的Fragment
     */
    protected Fragment getInstanceByIndex(int viewID) {
        return null;
    }
}
