/*
 * Pages of the header's horizontal pager, each holding one fragment. getCount follows the fragment
 * list, and getItem goes through genereateFragments. That method returns the stored fragment for a
 * position, or for a null slot at positions 0 to 3 builds a ChildHeaderLeftFragment from the URL
 * at the same index and appends it. The pager overrides only delegate to FragmentPagerAdapter.
 */
package com.velvoto.titan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.velvoto.titan.fragmentextra.ChildHeaderLeftFragment;

import java.util.ArrayList;

/**
 * @描述主界面的头部左右滑动页面的fragmentpagerAdapter
 */
public class HeaderFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Only the three-argument constructor supplies this list. The other two leave it null until
     * genereateFragments creates an empty one.
     */
    private ArrayList<Fragment> fragmentLists;
    /**
     * Indexed by page position, and read only when a fragment has to be built.
     */
    private ArrayList<String> urlLists;

    public HeaderFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public HeaderFragmentPagerAdapter(FragmentManager fm, ArrayList<String> urlLists) {
        super(fm);
        this.urlLists = urlLists;
    }

    public HeaderFragmentPagerAdapter(FragmentManager fm, ArrayList<String> urlLists, ArrayList<Fragment> fragmentLists) {
        super(fm);
        this.urlLists = urlLists;
        this.fragmentLists = fragmentLists;
    }

    @Override
    public Fragment getItem(int position) {
        return genereateFragments(position);
    }

    @Override
    public int getCount() {
        // Page count follows the fragment list, so constructors that omit it report no pages until
        // genereateFragments runs.
        return fragmentLists == null ? 0 : fragmentLists.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter looks for an already added fragment for this position and calls
        // getItem only when it finds none.
        return super.instantiateItem(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return super.isViewFromObject(view, object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public Fragment genereateFragments(int position) {
        // The list is created lazily for constructors that did not supply one.
        if (fragmentLists == null) {
            fragmentLists = new ArrayList<Fragment>();
        }
        Fragment fragment = null;
        if (fragmentLists != null) {
            // The position must already exist in the list, since get is called before any fragment
            // is added.
            if (fragmentLists.get(position) != null) {
                fragment = fragmentLists.get(position);
            } else {
                // Positions 0 to 3 build the same fragment type from that position's URL. Any
                // other position leaves fragment null, and null is then added and returned.
                switch (position) {
                    case 0:
                        fragment = new ChildHeaderLeftFragment(urlLists.get(position));
                        break;
                    case 1:
                        fragment = new ChildHeaderLeftFragment(urlLists.get(position));
                        break;
                    case 2:
                        fragment = new ChildHeaderLeftFragment(urlLists.get(position));
                        break;
                    case 3:
                        fragment = new ChildHeaderLeftFragment(urlLists.get(position));
                        break;
                }
                fragmentLists.add(fragment);
            }
        }
        return fragment;
    }
}
