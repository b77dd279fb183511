/*
 * Supplies a ViewPager with one page per title in the given list, each page a new BlankFragment,
 * and uses the matching list entry as the tab title; the page count follows the list size at each
 * call.
 */
package com.velvoto.titan.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvoto.titan.fragment.BlankFragment;

import java.util.List;

public class FindTabAdapter extends FragmentPagerAdapter {
    private final List<String> tabDataList;

    public FindTabAdapter(FragmentManager fm, List<String> tabDataList) {
        super(fm);

        this.tabDataList = tabDataList;

    }

    @Override
    public Fragment getItem(int i) {
        return new BlankFragment();
    }

    @Override
    public int getCount() {
        return tabDataList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabDataList.get(position);
    }
}
