package com.velvoto.titan.activity;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.FragmentAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.fragment.topic.MyLabelFragment;
import com.velvoto.titan.fragment.topic.MyTopicFragment;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.view.NavigationBar;
import com.velvoto.titan.view.NavigationItem;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows the user's topic pages as a navigation bar over a ViewPager, both built from the same
 * fragment list. Selecting a bar item moves the pager, and swiping selects the matching bar item.
 * Items 2 and 3 carry red "new" markers taken from app-wide flags; opening either clears its
 * marker and asks the server to clear that notice. Each item selection is logged with the item's
 * label text. REFRESH events reaching this screen are passed on to its fragments.
 */
public class MyTopicActivity extends MyActivity
        implements ViewPager.OnPageChangeListener , NavigationBar.NavigationBarListener{
    private FragmentManager fm;
    private ViewPager mViewPager;
    private NavigationBar mNavBar;

    private NavigationItem ni_reply;//@我的
    private NavigationItem ni_like;//赞我的

    @Override
    protected void beforeInitView() {
        // Screen title shown by the base class.
        topTag = "我的话题";
    }

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_topic;
    }

    @Override
    protected void initView() {
        mNavBar = (NavigationBar) findViewById(R.id.fragment_topic_navbar);
        mViewPager = (ViewPager) findViewById(R.id.fragment_topic_viewpager);
        // Bar positions 2 and 3 are the two items with unread markers; onItemSelect clears them by
        // the same positions.
        ni_reply = (NavigationItem) mNavBar.getNavItemAt(2);
        ni_like = (NavigationItem) mNavBar.getNavItemAt(3);
        // Markers start from the app's flags for new replies and new likes.
        ni_reply.setRedTipsShow(TTApp.getApp().isHasNewTopicReply());
        ni_like.setRedTipsShow(TTApp.getApp().isHasNewTopicLike());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void onError() {

    }

    @Override
    protected void initAdapterView() {
        fm = getSupportFragmentManager();
        mNavBar.addListener(this);
        mNavBar.setCurrentIndex(0);
        // Pager pages come from the bar's own fragment list, so page index and bar index match.
        mViewPager.setAdapter(new FragmentAdapter(fm,mNavBar.getFragments()));
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(this);
        // An optional "position" extra opens a given page; -1 means none was passed, leaving page
        // 0.
        int position = getIntent().getIntExtra("position", -1);
        if (position != -1){
            mViewPager.setCurrentItem(position);
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()){
            case REFRESH:
                // REFRESH is sent on to both topic fragments; REFRESH_NOTICE_TYPE refreshes only
                // the label fragment.
                EventPost.post(EventType.REFRESH, MyTopicFragment.class, MyLabelFragment.class);
                break;
            case REFRESH_NOTICE_TYPE:
                EventPost.post(EventType.REFRESH, MyLabelFragment.class);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the bar in step when the page changes by swiping.
        mNavBar.selectItem(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemSelect(int position) {
        // Stays empty for positions 0 and 1, so no server notice is cleared for them.
        String logType = "";
        mViewPager.setCurrentItem(position);
        // Position 3 goes to its own case though it is written after default; default handles
        // position 2 and any other value, logging item 2's label and clearing the reply marker.
        switch (position){
            case 0:
                // Each branch logs the label text of the bar item it handles.
                LogModel
                        .getInstance()
                        .putLogToDb
                                (
                                        context,
                                        LogIdEnum.ATTENTIONTOPICDETAIL_NAVIGATIONBAR,
                                        LogValueFactory.createAttentiontopicdetailNavigationbarValue(((NavigationItem) mNavBar.getNavItemAt(0)).getText()
                                                .toString())
                                );
                break;
            case 1:
                LogModel
                        .getInstance()
                        .putLogToDb
                                (
                                        context,
                                        LogIdEnum.ATTENTIONTOPICDETAIL_NAVIGATIONBAR,
                                        LogValueFactory.createAttentiontopicdetailNavigationbarValue(((NavigationItem) mNavBar.getNavItemAt(1)).getText()
                                                .toString())
                                );
                break;
            default:
                LogModel
                        .getInstance()
                        .putLogToDb
                                (
                                        context,
                                        LogIdEnum.ATTENTIONTOPICDETAIL_NAVIGATIONBAR,
                                        LogValueFactory.createAttentiontopicdetailNavigationbarValue(((NavigationItem) mNavBar.getNavItemAt(2)).getText()
                                                .toString())
                                );
                logType = "hasNewTopicReply";
                ni_reply.setRedTipsShow(false);
                break;
            case 3:
                LogModel
                        .getInstance()
                        .putLogToDb
                                (
                                        context,
                                        LogIdEnum.ATTENTIONTOPICDETAIL_NAVIGATIONBAR,
                                        LogValueFactory.createAttentiontopicdetailNavigationbarValue(((NavigationItem) mNavBar.getNavItemAt(3)).getText()
                                                .toString())
                                );
                logType = "hasNewTopicLike";
                ni_like.setRedTipsShow(false);
                break;
        }
        // Only positions other than 0 and 1 reach here with a key, and the server is asked to drop
        // that new-message notice.
        if (logType.length()>0){
            NetworkUtils.getInstance().cancelNewMsg(logType);
        }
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
}
