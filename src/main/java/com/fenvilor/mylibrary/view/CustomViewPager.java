/*
 * Adds one setAdapter overload that wraps a list of fragments in a FragmentStatePagerAdapter, so
 * callers can pass pages without writing an adapter.
 */
package com.fenvilor.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * The library's ViewPager that takes its pages straight from a list of fragments (the callers pass
 * the library's or the app's EventFragments; the app's {@link com.velvoto.titan.view.CustomViewPager}
 * does the same for the app's EventFragment alone).
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentManager fm, final List<? extends Fragment> list) {
        // The list is held, not copied; changes to it show only after notifyDataSetChanged on the
        // adapter. The adapter may destroy pages that are off screen and call getItem again, which
        // here returns the same fragment object from the list.
        setAdapter(new FragmentStatePagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                // A null list shows no pages, and getItem is not called while the count is 0.
                return list == null ? 0 : list.size();
            }
        });
    }
}
