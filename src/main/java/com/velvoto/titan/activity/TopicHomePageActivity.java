/*
 * Shows topic lists as swipeable pages under a horizontally scrolling strip of tabs. onCreate
 * binds the views, then fetches the suggested tags. On success a "推荐" tag with tag_id -1 is put
 * first, one tab view and one TopicListFragment are built per tag, and tab 0 is selected. Tab
 * clicks and ViewPager page changes both go through setTopTabSelect, which highlights the tab,
 * scrolls the strip and moves the pager, so the views, tvs and ivs arrays must stay index-aligned
 * with mTags.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.base.LazyLoadingFragment;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TopicTag;
import com.velvoto.titan.fragment.TopicListFragment;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TopicHomePageActivity extends BaseNonPercentActivity {

    private TextView tv_top_logo;
    private View layout_top_left;
    private LinearLayout layout_group_top;
    private HorizontalScrollView scroll_view;
    private CustomViewPager view_pager;
    /**
     * Id of the selected tag; setTopTabSelect matches tabs by comparing each tag's id with this
     * value, not by index.
     */
    private int tab = 0;
    /**
     * These three arrays hold one entry per tag at the same index as mTags and are rebuilt on each
     * setTopTabs run.
     */
    private View[] views;
    private TextView[] tvs;
    private ImageView[] ivs;
    private List<TopicTag> mTags;
    private List<EventFragment> fragments;
    /**
     * Compared with the new position in setTopTabSelect to choose which scroll offset formula is
     * used.
     */
    private int prePosition = 0;
    /**
     * Width of one tab slot: the strip's content width divided by the tab count, e.g. 800 px over
     * 8 tabs gives 100.
     */
    private int eachWidth = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_home_page);
        // Failures while binding view fields are only printed, and the steps below use those
        // fields.
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTopHead();
        // The tag request is asynchronous, so the tabs and pages appear only once it succeeds.
        initTopTab();
        setListener();
    }

    //设置顶部标题
    private void setTopHead() {
        tv_top_logo.setText("话题·体坛");
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setListener() {
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int index) {
            }

            @Override
            public void onPageSelected(int i) {
                setTopTabSelect(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //获取顶部tab信息
    private void initTopTab() {
        String url = UrlManager.get_suggest_tags();
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                mTags = JsonParserUtils.getTopicTabs(result);
                // A null parse result leaves no tabs or pages, while an empty list still gets the
                // inserted tag and so yields exactly one tab.
                if (mTags != null) {
                    TopicTag tTag = new TopicTag();
                    tTag.name = "推荐";
                    tTag.tag_id = -1;
                    mTags.add(0,tTag);
                }
                // Tabs are built before the fragments, so the initial setTopTabSelect(0) runs
                // before the pager has its adapter.
                setTopTabs();
                initFragments();
            }

            @Override
            public void error(Call call, IOException e) {
            }
        });
    }

    //设置顶部tab
    private void setTopTabs() {
        if (mTags != null && mTags.size() > 0) {
            // Clearing first keeps a repeated run from adding a second set of tabs.
            layout_group_top.removeAllViews();
            views = new View[mTags.size()];
            tvs = new TextView[mTags.size()];
            ivs = new ImageView[mTags.size()];
            for (int i = 0; i < mTags.size(); i++) {
                TopicTag topicTag = mTags.get(i);
                View view = LayoutInflater.from(TopicHomePageActivity.this).inflate(R.layout.layout_topic_tab, null);
                final TextView tv = (TextView) view.findViewById(R.id.tv_tab);
                tv.setText(topicTag.name);
                final ImageView iv = (ImageView) view.findViewById(R.id.topic_cursor);
                views[i] = view;
                tvs[i] = tv;
                ivs[i] = iv;
                // Final copy of the index for the click listener, so each tab selects its own
                // position.
                final int position = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setTopTabSelect(position);
                    }
                });
                layout_group_top.addView(view);
            }
            setTopTabSelect(0);
        }
    }

    //点击顶部tab
    private void setTopTabSelect(int position) {
        try {
            tab = mTags.get(position).id;
            for (int i = 0; i < mTags.size(); i++) {
                View vi = views[i];
                TextView tv = tvs[i];
                ImageView iv = ivs[i];
                // Uses the measured strip width; before layout it is 0, which makes eachWidth 0
                // and the scroll target simply the tab's center.
                eachWidth = scroll_view.getChildAt(0).getWidth() / views.length;
                tv.setSelected(tab == mTags.get(i).id);
                iv.setSelected(tab == mTags.get(i).id);
                // The selected tab stops taking clicks, so tapping it again does nothing.
                vi.setClickable(tab != mTags.get(i).id);

                if (tab == mTags.get(i).id) {
                    // Moving forward scrolls so the tab sits about two slots in from the left
                    // edge: left 500, width 100, eachWidth 100 gives 500 + 50 - 50 - 200 = 300.
                    if (prePosition < position) {
                        scroll_view.smoothScrollTo(vi.getLeft()
                                + vi.getMeasuredWidth() / 2
                                - eachWidth / 2 - 2 * eachWidth, 0);
                    } else if (prePosition > position) {
                        // Moving back scrolls so the tab starts at the left edge when its width
                        // equals a slot: left 500, width 100, eachWidth 100 gives 500.
                        scroll_view.smoothScrollTo(vi.getLeft()
                                + vi.getMeasuredWidth() / 2
                                - eachWidth / 2, 0);
                    }
                }

            }
            // ViewPager reports onPageSelected only when the page actually changes, so the
            // listener's call back into this method ends there.
            view_pager.setCurrentItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取tab对应的fragment
    private void initFragments() {
        if (mTags != null && mTags.size() > 0) {
            if (fragments == null) {
                fragments = new ArrayList<>();
            } else {
                fragments.clear();
            }
            for (int i = 0; i < mTags.size(); i++) {
                fragments.add(getFragment(mTags.get(i)));
            }
            // Keeps up to three pages on each side of the current one alive.
            view_pager.setOffscreenPageLimit(3);
            view_pager.setAdapter(getSupportFragmentManager(), fragments);
        }
    }

    //根据topic tag获取对应的fragment
    private LazyLoadingFragment getFragment(TopicTag topicTag) {
        LazyLoadingFragment fragment = new TopicListFragment();
        Bundle bundle = new Bundle();
        // Each fragment receives its tag serialized under the key "tag".
        bundle.putSerializable("tag", topicTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        // Only REFRESH is handled: it is re-posted as a REFRESH event addressed to
        // TopicListFragment; other types are ignored.
        switch (message.getType()) {
            case REFRESH:
                EventPost.post(EventType.REFRESH, TopicListFragment.class);
                break;
        }
    }

    @Override
    protected boolean isSwipeBack() {
        return true;
    }
}
