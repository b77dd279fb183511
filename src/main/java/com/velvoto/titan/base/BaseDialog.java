/*
 * Base DialogFragment that hands view creation to subclasses and swaps child fragments into a
 * container. onCreateView records the child fragment manager and host activity before calling
 * createXmlView, so both are set when the subclass builds its view and when init runs from
 * onViewCreated. The changeFragment overloads all funnel into the six-argument form. That form
 * asks getInstanceByIndex for the fragment and stops if it returns null; the default here returns
 * null, so a subclass must override it for swapping to take effect.
 */
package com.velvoto.titan.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class BaseDialog extends DialogFragment {

    private boolean injected = false;

    protected Dialog dialog;

    protected FragmentManager fragmentManager;

    /**
     * Index of the last fragment swapped in by changeFragment; it stays -1 until the first swap
     * that finds a fragment.
     */
    protected int currentView = -1;

    protected Fragment fragment = null;

    protected Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        injected = true;
        fragmentManager = getChildFragmentManager();
        mActivity = getActivity();
        return createXmlView(inflater, container, savedInstanceState);
    }

    protected abstract View createXmlView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState);
    }

    /**
     * 其他初始化操作
     */
    protected abstract void init(Bundle savedInstanceState);

    protected void changeFragment(int layoutId, int index) {
        changeFragment(layoutId, index, false, null, 0, 0);
    }

    protected void changeFragment(int layoutId, int index, int anim1, int anim2) {
        changeFragment(layoutId, index, false, null, anim1, anim2);
    }

    protected void changeFragment(int layoutId, int index, boolean isAddToBackStack, String tag) {
        changeFragment(layoutId, index, isAddToBackStack, tag, 0, 0);
    }

    protected void changeFragment(int layoutId, int index, boolean isAddToBackStack, String tag, int anim1, int anim2) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment fragment = getInstanceByIndex(index);
        if (fragment == null) {
            return;
        }
        // Custom animations apply only when both ids are nonzero; the overloads without animation
        // arguments pass 0 and 0 to skip them.
        if (anim1 != 0 && anim2 != 0) {
            ft.setCustomAnimations(anim1, anim2);
        }
        ft.replace(layoutId, fragment);
        // 设置Fragment过渡动画
        ft.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (isAddToBackStack) {
            ft.addToBackStack(tag);
        }
        // commitAllowingStateLoss lets the swap go through even after the state has been saved, at
        // the cost that the change may be lost if the dialog is restored.
        ft.commitAllowingStateLoss();
        // Updated only after a fragment was found and the transaction committed; an early return
        // leaves the previous index.
        this.currentView = index;
    }

    protected void hideFragment(Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.hide(fragment);
        ft.commitAllowingStateLoss();
    }

    protected void hideFragment(int res) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // findFragmentById returns the fragment currently shown in the container with this id.
        ft.hide(fragmentManager.findFragmentById(res));
        ft.commitAllowingStateLoss();
    }

    protected Fragment getInstanceByIndex(int index) {
        return null;
    }

    @Override
    public Dialog getDialog() {
        return super.getDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
