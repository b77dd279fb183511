/*
 * Builds a subscription-management screen: a horizontal strip of channel tabs above a pager of
 * author-list fragments. After the layout is set and the fields are bound, a first request asks
 * whether the user has any subscribed authors. Either outcome of that request starts a second
 * request for the category list, and its result feeds setTopTabs and then initFragments, in that
 * order. A "我的" tag with id -1 goes first only when the first request returned at least one
 * author. A tab tap moves the pager, and the pager's page-change callback calls setTopTabSelect,
 * which keeps tab highlighting, strip scroll and pager page in step.
 */
package com.velvoto.titan.activity.subscribe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.LazyLoadingFragment;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.Comment;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.SubscribeTag;
import com.velvoto.titan.fragment.SubAuthorListFragment;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.view.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SubscribeActivity extends BaseNonPercentActivity {
    // 以下视图由 InitViewByIdUtils 按字段名绑定
    private TextView tv_top_logo;
    private View layout_top_left;
    private LinearLayout layout_group_top;
    private HorizontalScrollView scroll_view;
    private CustomViewPager view_pager;
    private List<EventFragment> fragments;
    /**
     * Holds the id of the selected tag, not its list index, so selecting the "我的" tab stores -1.
     */
    private int tab = 0;   //当前选中频道项
    /**
     * views, tvs and ivs are parallel arrays rebuilt by setTopTabs and indexed the same way as
     * mTags.
     */
    private View[] views;
    private TextView[] tvs;
    private ImageView[] ivs;
    private final int prePosition = 0;
    /**
     * Width of one tab slot, recomputed on every selection as the strip content width divided by
     * the tab count.
     */
    private int eachWidth = 0;
    private List<SubscribeTag> mTags;
    /**
     * Filled by the subscribed-authors request. The code here only checks whether it is non-empty,
     * to decide whether the "我的" tab exists and whether page 1 is refreshed when selected.
     */
    public List<Comment> subed_authors=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_home_page);
        try {
            // Must run after setContentView and before the setup calls below, because they all use
            // the bound view fields.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTopHead();
        // Starts the two-request chain; tabs and fragments appear only after the category request
        // succeeds.
        initUserSubscribe();
        setListener();

    }

    private void setTopHead() {
        tv_top_logo.setText("管理订阅");
        layout_top_left.setOnClickListener(v->{
            finish();
        });

    }

    private void setListener() {
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTopTabSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 获取用户订阅的作者，用于展示subscribe_editor_page数据，注意，用户未订阅做者，则没有数据
     */
    private void initUserSubscribe() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl data) {
                // Runs only once the init entity is available, because both the base address and
                // the path come from it.
                String subscribe_editor_page_v2 = TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_editor_page_v2();
                // Asks for a page size of 1 with the current user id; one entry is enough for the
                // non-empty checks made on the result.
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), subscribe_editor_page_v2,
                        new RequestUrlCallback<String>() {
                            @Override
                            public void success(String data) {
                                subed_authors = JsonParserUtils.getSubscribeEditorPage(data);
                                initTopTab();
                            }

                            @Override
                            public void failed() {
                                // The category tabs still load when this request fails, but
                                // without the "我的" tab, because subed_authors stays null.
                                initTopTab();
                            }
                        }, "pageSize", "1", "userId", SPUtils.getInstance().getUid());
            }

            @Override
            public void failed() {

            }
        });
    }

    private void initTopTab() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl data) {
                String editor_category_list = TTApp.getApp().initEntity.getApp().getUrls().getEditor_category_list();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), editor_category_list, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String data) {
                        mTags = JsonParserUtils.getSubscribeTabs(data);
                        // When this tag is inserted, the first server category moves to index 1.
                        if (mTags != null && subed_authors != null && subed_authors.size() > 0) {
                            SubscribeTag tag = new SubscribeTag();
                            tag.name = "我的";
                            tag.id = -1;
                            mTags.add(0, tag);
                        }
                        // setTopTabs runs before initFragments, so its first setTopTabSelect(0)
                        // happens before the pager gets its new adapter. Position 0 skips the
                        // fragment refresh, so the fragment list is not read at that point.
                        setTopTabs();
                        initFragments();
                    }

                    @Override
                    public void failed() {

                    }
                });
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * 头部tabs
     */
    private void setTopTabs() {
        // A null or empty tag list leaves the strip and the arrays unchanged.
        if (mTags != null && mTags.size() > 0) {
            layout_group_top.removeAllViews();
            views = new View[mTags.size()];
            tvs = new TextView[mTags.size()];
            ivs = new ImageView[mTags.size()];
            for (int i = 0; i < mTags.size(); i++) {
                SubscribeTag tag = mTags.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.layout_topic_tab, null);
                TextView tv_tab = (TextView) view.findViewById(R.id.tv_tab);
                tv_tab.setText(tag.name);
                ImageView iv_img = (ImageView) view.findViewById(R.id.topic_cursor);
                views[i] = view;
                tvs[i] = tv_tab;
                ivs[i] = iv_img;
                final int index = i;
                // index is a final copy of i, so each listener captures its own position. A tap
                // only moves the pager; onPageSelected then does the highlighting.
                view.setOnClickListener(v -> view_pager.setCurrentItem(index));
                layout_group_top.addView(view);
            }
            setTopTabSelect(0);
        }
    }

    /**
     * 设置选中tab
     *
     * @param selectPosition 选中的位置
     */
    private void setTopTabSelect(int selectPosition) {
        try {
            // Any exception, such as an index outside mTags or arrays not yet built, is caught
            // below and the selection is skipped.
            SubscribeTag tag = mTags.get(selectPosition);
            LogModel.getInstance().putLogToDb(context, LogIdEnum.SUBSCRIBEMANAGEDETAIL_CHANNEL, LogValueFactory.createSubscribemanagedetailChannelValue(tag.name));
            tab = tag.id;
            for (int i = 0; i < mTags.size(); i++) {
                View view = views[i];
                TextView tv = tvs[i];
                ImageView iv = ivs[i];
                // If the strip has not been laid out yet, its width is 0, so eachWidth is 0 as
                // well.
                eachWidth = scroll_view.getChildAt(0).getWidth() / views.length;
                int id = mTags.get(i).id;
                // Selection is matched by tag id, so every tag that shares the selected id is
                // highlighted. The selected tab is also made non-clickable.
                tv.setSelected(tab == id);
                iv.setSelected(tab == id);
                view.setClickable(tab != id);
                if (tab == id) {
                    if (selectPosition > 0) {
                        // Scrolls so the selected tab's centre lands in the third slot. With
                        // eachWidth 100 and a tab at left 400 with width 100, the target is 450 -
                        // 50 - 200 = 200, which puts the tab at x 200. Position 0 does not scroll.
                        scroll_view.smoothScrollTo((int) ((view.getLeft() + view.getMeasuredWidth() / 2) - eachWidth / 2 - eachWidth * 2.0), 0);
                    } else if (selectPosition < 0) {
                        scroll_view.smoothScrollTo(view.getLeft() + view.getMeasuredWidth() / 2 - eachWidth / 2, 0);
                    }
                }
            }
            // When called from onPageSelected, the pager is already on this page. When called from
            // setTopTabs, this moves to page 0 without animation.
            view_pager.setCurrentItem(selectPosition, false);
            // Refreshes the page at index 1 each time it is selected, but only when subscribed
            // authors exist. The cast holds because getFragment creates every page as a
            // SubAuthorListFragment.
            if (subed_authors!=null && subed_authors.size()>0 && selectPosition == 1) {
                //刷新该页列表
                SubAuthorListFragment fragment = (SubAuthorListFragment) fragments.get(selectPosition);
                fragment.refresh();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initFragments() {
        if (mTags != null && mTags.size() > 0) {
            if (null == fragments) {
                fragments = new ArrayList<>();
            } else {
                fragments.clear();
            }
            for (int i = 0; i < mTags.size(); i++) {
                fragments.add(getFragment(mTags.get(i)));
            }
            view_pager.setOffscreenPageLimit(0);
            // Fragments are recreated on every call, and the existing list object is cleared and
            // refilled rather than replaced.
            view_pager.setAdapter(getSupportFragmentManager(), fragments);
        }
    }

    private LazyLoadingFragment getFragment(SubscribeTag tag) {

        LazyLoadingFragment fragment = new SubAuthorListFragment();
        Bundle bundle = new Bundle();
        // Each page receives its tag as a serializable argument under the key "tag".
        bundle.putSerializable("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics page timing starts here and is closed in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()){
            case REFRESH:
                // A REFRESH event addressed to this activity is forwarded to
                // SubAuthorListFragment; other event types are ignored.
                EventPost.post(EventType.REFRESH,SubAuthorListFragment.class);
                break;
        }
    }
}
