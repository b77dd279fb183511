/*
 * Shows two child fragments in a paging view and builds a row of text tabs above it, keeping the
 * highlighted tab and the current page in step. onCreateView inflates the layout and fills the
 * view fields through InitViewByIdUtils, then creates the pages, the tabs and the page listener,
 * in that order, because each step reads view_pager or layout_top_tab. Both a tab click and a
 * finished swipe go through setTabSelected. That method marks the tab whose stored index matches
 * and moves the pager to that index.
 */
package com.velvoto.titan.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.fenvilor.mylibrary.utils.DensityUtils;
import com.fenvilor.mylibrary.utils.InitViewByIdUtils;
import com.fenvilor.mylibrary.view.CustomViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class ViewPagerFragment extends EventFragment {
    private CustomViewPager view_pager;
    private LinearLayout layout_top_tab;
    /**
     * Each label becomes one tab, and its array index is also the page index, so the order here
     * must match the fragment order in init.
     */
    private String[] top_tab = {"直播","专区"};

    /**
     * Position classes passed to createTab; with the two labels here the tabs get START and END,
     * and MID only occurs with three or more labels.
     */
    private static final int START = 0;
    private static final int MID = 1;
    private static final int END = 2;

    /**
     * Converted from dp to pixels once, when the fragment instance is created.
     */
    int padding_left_and_right = DensityUtils.dip2px(20);
    int padding_top_and_bottom = DensityUtils.dip2px(5);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root_view = inflater.inflate(R.layout.fragment_view_pager, container, false);
        // A failure while binding views is printed and swallowed, and creation carries on.
        try {
            InitViewByIdUtils.init(this, root_view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        setTopTab();
        setListener();
        return root_view;
    }

    private void init(){
        List<EventFragment> list = new ArrayList<>();
        list.add(new NewsLiveListFragment());
        list.add(new AreaFragment());
        // Page i shows the fragment at list index i, matching the label top_tab[i].
        view_pager.setAdapter(getChildFragmentManager(), list);
    }

    private void setTopTab(){
        for (int i = 0 ; i < top_tab.length ; i++){
            int tag;
            // With two labels, i = 0 gives START and i = 1 equals length - 1, so it gives END.
            if (i == 0){
                tag = START;
            }else if (i == top_tab.length -1){
                tag = END;
            }else {
                tag = MID;
            }
            TextView tv = createTab(top_tab[i], tag);
            // The boxed index is read back in setTabSelected to decide which tab to highlight.
            tv.setTag(i);
            final int index = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(index);
                }
            });
            layout_top_tab.addView(tv);
        }
        // Highlights the first tab before any page event arrives; this needs at least one label,
        // or getChildAt(0) returns null.
        layout_top_tab.getChildAt(0).setSelected(true);
    }

    private void setListener(){
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tabs in step after a swipe; the setCurrentItem inside setTabSelected
                // then targets the page that is already showing.
                setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setTabSelected(int index){
        for (int i = 0; i < layout_top_tab.getChildCount() ; i++){
            // Casts the Integer tag set in setTopTab; for index 1 the first tab becomes unselected
            // and the second selected.
            layout_top_tab.getChildAt(i).setSelected((int)layout_top_tab.getChildAt(i).getTag() == index);
        }
        view_pager.setCurrentItem(index);
    }

    private TextView createTab(String text, int tag){
        TextView tv = new TextView(getActivity());
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(padding_left_and_right, padding_top_and_bottom, padding_left_and_right, padding_top_and_bottom);
        tv.setText(text);
        try{
            // A color state list lets the text color follow each tab's selected state; if loading
            // fails, the error is printed and the tab keeps its default color.
            tv.setTextColor(ColorStateList.createFromXml(getResources(), getResources().getXml(R.drawable.selector_text_color_top_tab_fragment_view_pager)));
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (tag){
            case START:
                tv.setBackgroundResource(R.drawable.selector_top_tab_background_fragment_view_pager);
                break;
            case END:
                tv.setBackgroundResource(R.drawable.selector_top_tab_background_fragment_view_pager);
                break;
            default:
                tv.setBackgroundResource(R.drawable.selector_top_tab_background_fragment_view_pager);
                break;
        }
        return tv;
    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {

    }
}
