/*
 * Abstract activity that shows a title bar, a tab row and a CustomViewPager of lazily loading
 * fragments. onCreate sets the shared layout, then calls init to bind views, addTopTab for the
 * subclass's tabs, and setListener, in that order, because setListener uses the views bound in
 * init. Subclasses install their pages through addFragments.
 */
package com.velvoto.titan.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewPagerActivity extends BaseNonPercentActivity {
    private View layout_top_left;
    private TextView tv_top_logo;
    protected LinearLayout layout_top_tab;
    protected CustomViewPager view_pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        init();
        addTopTab();
        setListener();
    }

    protected void init() {
        layout_top_left = findViewById(R.id.layout_top_left);
        tv_top_logo = findViewById(R.id.tv_top_logo);
        layout_top_tab = findViewById(R.id.layout_top_tab);
        view_pager = findViewById(R.id.view_pager);
    }

    protected void setListener() {
        // The top-left area closes the activity, and the title text comes from the subclass.
        layout_top_left.setOnClickListener(v -> finish());
        tv_top_logo.setText(getTopText());
    }

    /**
     * Each fragment is stored as an EventFragment for the pager adapter. The offscreen limit
     * equals the fragment count up to a cap of 3: 2 fragments give 2, and 5 give 3.
     */
    protected void addFragments(LazyLoadingFragment... fragments) {
        List<EventFragment> list = new ArrayList<>();
        for (int i = 0; i < fragments.length; i++)
            list.add(fragments[i]);
        view_pager.setAdapter(getSupportFragmentManager(), list);
        view_pager.setOffscreenPageLimit(list.size() <= 3 ? list.size() : 3);
    }

    protected abstract void addTopTab();
    protected abstract TextView getTextView(String text);
    protected abstract String getTopText();
}
