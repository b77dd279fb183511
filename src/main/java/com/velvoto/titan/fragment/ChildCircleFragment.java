/*
 * Shows a related-content column as a pull-to-refresh list, with the column passed as a
 * MenuItemNews in the arguments. onCreateView reads it, builds the handler and views, attaches the
 * adapter and the refresh listener, then asks UrlManager for the column's starting record id.
 * Replies come through the handler: what 1 resets the column's tagCount and recordId to the id
 * received and loads from it, and what 2 steps tagCount down one and loads again with no fresh id.
 * Pull-down and pull-up both call UrlManager with type code 3 and this handler, and list items
 * have no click listener.
 */
package com.velvoto.titan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.ChildCircleFragmentAdapter;
import com.velvoto.titan.bean.MenuItemNews;
import com.velvoto.titan.db.UrlManager;
import com.velvoto.titan.umeng.TrackAgent;
import com.velvoto.titan.utils.LogUtils;

/**
 * 关联子页面
 */
public class ChildCircleFragment extends Fragment {
    private static final String TAG = "ChildHeadlineFragment";
    private PullToRefreshListView child_listview;
    private ListView child_realListview;
    /**
     * Set in initView from getActivity() once the view exists; the adapter is built with it.
     */
    private Activity activity = null;
    private ChildCircleFragmentAdapter childCircleAdapter = null;
    private Handler handler = null;
    /**
     * Starts at -1 and is passed unchanged to the UrlManager loads. The per-column counter that
     * the handler changes is menuItemNews.tagCount, not this field.
     */
    private int tagCount = -1;
    /**
     * 左边菜单的内容
     */
    private MenuItemNews menuItemNews;

    /**
     * 使用@SuppressLint(" ")当使用此修饰符时，lint将忽略具体问题类型的所有警告
     */
    @SuppressLint("ValidFragment")
    public ChildCircleFragment(MenuItemNews menuItemNews) {
        // The framework recreates fragments through the empty constructor, so menuItemNews is
        // kept in the arguments too and read back in onCreateView.
        this.menuItemNews = menuItemNews;
        Bundle args = new Bundle();
        args.putSerializable("menuItemNews", menuItemNews);
        setArguments(args);
    }

    public ChildCircleFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_child_header_headline,
                null);
        // Read from the arguments so that a page rebuilt through the empty constructor still has
        // its column.
        menuItemNews = (MenuItemNews) getArguments().getSerializable("menuItemNews");
        // initView has to run first, since it creates the handler and list that the listener setup
        // and the request below use.
        initView(view);
        initListviewAndListener();
        UrlManager.getInitColumnId(menuItemNews, handler, child_listview, null);
        return view;
    }

    private void getTestMessage() {
        Message msg = Message.obtain();
        msg.what = 1;
        String recordurl = "http://192.168.1.33/publish/app/list/circle/list.json";
        msg.obj = recordurl;
        handler.sendMessage(msg);

    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only what 1 and what 2 are handled; any other code is dropped.
                switch (msg.what) {
                    case 1:
                        //接受结果
                        int initRecordId = (Integer) msg.obj;
                        menuItemNews.tagCount = initRecordId;
                        menuItemNews.recordId = initRecordId;

                        LogUtils.logI("recordId", "listurl ==" + initRecordId);

                        //用获取到的记录id加载列表数据
                        UrlManager.getLoadDatas(tagCount, initRecordId, menuItemNews, null, null, childCircleAdapter, null, null, child_listview, activity, 3, handler, null);


                        break;
                    case 2:
                        // Each what 2 moves the column counter one record back, for example from
                        // 40 to 39, and loads with recordId -1, so no new starting id is set.
                        menuItemNews.tagCount--;
                        LogUtils.logI("recordId", "listurl ==" + tagCount);

                        //数据不足时继续加载下一条记录的数据
                        UrlManager.getLoadDatas(tagCount, -1, menuItemNews, null, null, childCircleAdapter, null, null, child_listview, activity, 3, handler, null);
                        break;
                }

            }
        };
        child_listview = (PullToRefreshListView) view
                .findViewById(R.id.child_header_headline);
        child_realListview = child_listview.getRefreshableView();
        activity = getActivity();
    }

    /**
     * 初始化listview
     */
    private void initListView() {
        childCircleAdapter = new ChildCircleFragmentAdapter(activity);
        child_realListview.setAdapter(childCircleAdapter);
    }

    /**
     * 初始化listview和监听器
     */
    private void initListviewAndListener() {
        initListView();
        initListener();
    }

    /**
     * 初始化监听
     */

    private void initListener() {

        // BOTH turns on pull-down, which calls getLoadDownDatas, and pull-up, which calls
        // getLoadUpDatas. Both pass type code 3 and this page's handler.
        child_listview.setMode(PullToRefreshBase.Mode.BOTH);
        child_listview
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {

                        UrlManager.getLoadDownDatas(null, null, childCircleAdapter, null, null, menuItemNews, handler, 3, child_listview, null);

                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {

                        UrlManager.getLoadUpDatas(
                                null, null, childCircleAdapter, null,
                                null, child_realListview,
                                tagCount, 3, handler, menuItemNews);

                    }

                });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.logI(TAG, "activity created");

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause make a matching start/end pair, both reported under the page name
        // "MainActivity".
        TrackAgent.onPageStart("MainActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackAgent.onPageEnd("MainActivity");
    }

}
