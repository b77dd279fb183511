/*
 * Feeds a view pager from a list of fragments that only grows by appending. addFragment extends
 * the list and tells the pager, which then reads getCount and getItem for the pages it shows.
 */
package com.velvoto.titan.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a sub-menu view pager. It starts empty; addFragment adds the pages and redraws.
 */
public class SubMenuActivityPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public SubMenuActivityPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(List<Fragment> list) {
        // Appends without clearing first, so passing the same fragments again shows them twice.
        fragments.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
