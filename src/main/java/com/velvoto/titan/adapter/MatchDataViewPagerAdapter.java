/*
 * Supplies a ViewPager with one web-view page per tab, each built on first request from the URL at
 * the same index and then reused. The tab count and titles come from tabTitle, while the page
 * cache is sized from urls, so the two lists are expected to line up by index.
 */
package com.velvoto.titan.adapter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvoto.titan.fragment.UrlScrollWebViewFragment;

import java.util.ArrayList;
import java.util.List;

public class MatchDataViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Cache of pages with one slot per URL, holding null until getFragment fills it.
     */
    private final List<UrlScrollWebViewFragment> fragments;

    private final List<String> tabTitle;
    private final List<String> urls;

    public MatchDataViewPagerAdapter(FragmentManager fm, List<String> tabTitle, List<String> urls) {
        super(fm);
        this.tabTitle = tabTitle;
        this.urls = urls;
        fragments = new ArrayList<>();
        initFragmensList();
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public int getCount() {
        return tabTitle == null ? 0 : tabTitle.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitle == null ? "" : !TextUtils.isEmpty(tabTitle.get(position)) ? tabTitle.get(position) : "";
    }


    /**
     * Pre-sizes the cache with one null per URL so getFragment can look up any slot by index; with
     * null urls the cache stays empty and every lookup fails.
     */
    public void initFragmensList() {
        if(urls == null)return;
        for (String url : urls)
            fragments.add(null);
    }

    public UrlScrollWebViewFragment getFragment(int position) {
        try {
            if(fragments.get(position) == null){
                UrlScrollWebViewFragment urlScrollWebViewFragment = new UrlScrollWebViewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url",urls.get(position));
                bundle.putBoolean("webviewScroll",true);
                urlScrollWebViewFragment.setArguments(bundle);
                // Removing and then re-adding at the same index swaps the slot without changing
                // the list size or shifting other pages.
                fragments.remove(position);
                fragments.add(position,urlScrollWebViewFragment);
            }
        } catch (Exception e) {
            // Any failure, such as a position past the end of urls or of the cache, returns null
            // instead of a page.
            return null;
        }

        return fragments.get(position);
    }


}
