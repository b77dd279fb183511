/*
 * Shows a column as a pull-to-refresh list whose pages are addressed by a record id held in
 * tagCount. onCreateView reads the column from the arguments, builds the handler and views,
 * attaches the adapter and listeners, then asks UrlManager for the starting record id. Each id
 * arrives as a what 1 message: an id of zero or more becomes a list URL fetched through
 * VolleyUtils into the adapter, and a negative id ends the refresh with a no-more-data toast.
 * Pull-up steps tagCount down one and posts it as that same message, while pull-down clears the
 * adapter and asks for the starting id again.
 */
package com.velvoto.titan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.ChildHeadLineFragmentAdapter;
import com.velvoto.titan.bean.MenuItemNews;
import com.velvoto.titan.db.UrlManager;
import com.velvoto.titan.net.VolleyUtils;
import com.velvoto.titan.utils.LogUtils;
import com.fenvilor.mylibrary.utils.ToastUtils;

public class ChildBaseFragment extends Fragment {
    protected static final String TAG = "ChildBaseFragment";
    public PullToRefreshListView child_listview;
    public ListView child_realListview;
    public Handler handler;
    public Activity activity = null;
    /**
     * The record id of the page last asked for. It is -1 until the first reply, and a negative
     * value means there is nothing more to load.
     */
    public int tagCount = -1;
    /** 专栏左边的数据 */
    private MenuItemNews menuItemNews;
    /** 专栏界面Adapter */
    private ChildHeadLineFragmentAdapter childAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_child_header_headline,
                null);
        // The column comes from the arguments ("menuItemNews"), as the other column pages keep
        // theirs; every request made from here uses it.
        menuItemNews = (MenuItemNews) getArguments().getSerializable("menuItemNews");
        // initView must come before initListAndListener, because the adapter and the listeners
        // need the child_listview and activity that initView sets.
        initView(view);
        initListAndListener();
        UrlManager.getInitColumnId(menuItemNews, handler, child_listview, null);
        return view;

    }




    /**
     * This body is empty: the column comes from the arguments and the adapter is made in
     * initListView.
     */
    public void setMenuItemnewsAndAdapter() {

    }

    private void initView(View view) {
        handler = new Handler() {

            public void handleMessage(Message msg) {
                // Only what 1 is handled; any other message code is ignored.
                switch (msg.what) {

                    case 1:
                        // Example: after a starting id of 3, three pull-ups ask for 2, 1 and 0,
                        // and the fourth pull-up gives -1, which only shows the toast.
                        tagCount = (Integer) msg.obj;
                        LogUtils.logI(TAG, "listurl ==" + tagCount);
                        //记录id小于0时说明没有更多数据
                        if (tagCount >= 0) {
                            LogUtils.logI(TAG, "listurl ==" + tagCount);
                            String listurl = UrlManager.getInitColumnUrl(tagCount, menuItemNews);
                            // 去网络获取数据
                            VolleyUtils.getInstance().getInitListData(listurl, childAdapter, handler, menuItemNews, child_listview, null);
                            // The refresh indicator is closed as soon as the request is sent, not
                            // when its reply arrives.
                            child_listview.onRefreshComplete();
                        } else {
                            //关闭刷新操作
                            child_listview.onRefreshComplete();
                            ToastUtils.makeToast("没有更多数据...");
                        }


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
     * 初始化listView
     */
    private void initListView() {
        childAdapter = new ChildHeadLineFragmentAdapter(activity);
        child_realListview.setAdapter(childAdapter);
    }

    /**
     * 初始化列表和监听器
     */

    private void initListAndListener() {
        initListView();
        initListener();
    }

    /**
     * 列表监听
     */
    private void initListener() {

        child_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Tapping an item does not open it; it only shows a toast.
                ToastUtils.makeToast("进入 detail...");
            }
        });

        child_listview.setMode(PullToRefreshBase.Mode.BOTH);
        child_listview
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {

                        // 清除老的数据
                        childAdapter.clearOldDatas();
                        // 重新获取栏目的记录id
                        UrlManager.getInitColumnId(menuItemNews, handler, child_listview, null);

                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        //点击加载更多时滚动到最后一个位置
                        child_realListview.setSelection(childAdapter.getCount() - 1);


                        // Decrementing before posting makes each pull-up ask for the next lower
                        // record id through case 1.
                        Message msg = Message.obtain();
                        //取得可以获得Json数据的记录ID值
                        --tagCount;
                        msg.what = 1;
                        msg.obj = tagCount;
                        //吐出数据
                        handler.sendMessage(msg);
                    }

                });
    }

}
