/*
 * Shows one news column as a pull-to-refresh list, with the column described by a MenuItemNews
 * kept in the fragment arguments. onCreateView reads that column, builds the Handler and views in
 * initView, attaches the adapter and listeners, and then asks UrlManager for the column's starting
 * record id, handing it the Handler. Replies arrive as Handler messages: what 1 starts loading
 * from a record id, what 2 steps the column's tagCount down one and loads again, and what 1000
 * loads only when the id it carries is newer than the highest one seen. Progress lives in the
 * MenuItemNews fields tagCount, recordId, initRecordId and latestRecordId.
 */
package com.velvoto.titan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.velvoto.titan.activity.SpecialActivity;
import com.velvoto.titan.adapter.ChildAlertsFragmentAdapter;
import com.velvoto.titan.bean.MenuItemNews;
import com.velvoto.titan.bean.TTAlertsNews;
import com.velvoto.titan.db.UrlManager;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.umeng.TrackAgent;
import com.velvoto.titan.utils.LogUtils;
import com.fenvilor.mylibrary.utils.ToastUtils;

/** 要闻子页面 */
public class ChildAlertsFragment extends Fragment {
    private static final String TAG="ChildAlertsFragment";
    private PullToRefreshListView child_listview;
    private ListView child_realListview;
    /**
     * getActivity() returns null while the fragment is still being constructed, so initView
     * assigns this field again once the view exists; the adapter and the click handler read it
     * after that.
     */
    private Activity activity = getActivity();
    /** 标记要请求的最近的一条新闻数据的记录id值*/
    private int tagCount=-1;
    /**标记上一个用户查看到文章位置的记录id值*/
    private int oldId=-1;
    /**标记前五十条最大记录的id值*/
    private int maxRecordId=-1;
    /** 上拉加载的次数，用于日志 */
    int i=0;


    /** 要闻界面Adapter */
    ChildAlertsFragmentAdapter childAlertsAdapter;
    /**
     * Created in initView and passed to every UrlManager call on this page, so it must exist
     * before onCreateView makes the first request.
     */
    private Handler handler;

    /**
     * 使用@SuppressLint(" ")当使用此修饰符时，lint将忽略具体问题类型的所有警告
     */
    @SuppressLint("ValidFragment")
    public ChildAlertsFragment(MenuItemNews menuItemNews) {
        // The framework recreates fragments through the no-argument constructor, so menuItemNews
        // is kept in the arguments too and read back in onCreateView.
        this.menuItemNews = menuItemNews;
        Bundle args = new Bundle();
        args.putSerializable("menuItemNews", menuItemNews);
        setArguments(args);
    }
    public ChildAlertsFragment() {
    }
    /** 专栏左边的数据 */
    private MenuItemNews menuItemNews;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_child_header_headline,
                null);
        // Read from the arguments so that a page rebuilt through the empty constructor still has
        // its column; if there are no arguments, getArguments() is null and this line throws.
        menuItemNews = (MenuItemNews) getArguments().getSerializable("menuItemNews");
        // initView must run first because it creates the handler and child_listview, which the
        // adapter setup and the request below both use.
        initView(view);
        initListViewAndListener();
        //加载数据
        LogUtils.logI("spts", "menuitemnews的name=="+menuItemNews.name+"==sctionpath=="+menuItemNews.sctionpath);
        UrlManager.getInitColumnId1(menuItemNews, handler,child_listview,null,null);
        return view;
    }

    /**
     * Posts a what 3 message carrying a fixed list URL, so case 3 loads that URL straight into the
     * adapter without the record-id steps.
     */
    private void testMessage(){
        Message msg= Message.obtain();
        msg.what=3;
        String recordurl="http://203.0.113.10/publish/app/list/sports/0.json";
        msg.obj=recordurl;
        handler.sendMessage(msg);
    }
    private void initView(View view) {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:

                        // The id is the column's starting record, and both tagCount and recordId
                        // restart from it. initRecordId only moves up: if it is 100, an id of 98
                        // leaves it at 100 and an id of 104 raises it to 104, so case 1000
                        // compares against the highest id seen.
                        int recordId = (Integer) msg.obj;
                        LogUtils.logI("alertRes", "发送请求的初始值=alerts="+recordId);
                        menuItemNews.tagCount = recordId;
                        menuItemNews.recordId = recordId;

                        if(recordId>=menuItemNews.initRecordId){
                            menuItemNews.initRecordId=recordId;
                        }
                        //调用加载网络数据函数
                        UrlManager.getLoadDatas(tagCount, recordId, menuItemNews, null, childAlertsAdapter, null, null, null, child_listview, activity, 2, handler, null);


                        break;

                    case 2:
                        // Moves the column's record counter back one so the next load uses the
                        // previous record, and passes recordId -1 instead of a fresh id. The log
                        // text links this case to a load that returned fewer than five items.
                        menuItemNews.tagCount--;
                        LogUtils.logI("alertRes", "发送请求的请求值=alerts="+menuItemNews.tagCount);
                        LogUtils.logI("isA", "数据不足五条获取最新的数据--tagCount" + tagCount);

                        UrlManager.getLoadDatas1(tagCount, -1, menuItemNews, null, childAlertsAdapter, null, null, null, child_listview, activity, 2, handler, null,null);
                        break;

                    case 3:
                        // msg.obj is a full list URL here, not a record id, and its data goes
                        // directly into the adapter.
                        String recordUrl = (String) msg.obj;
                        UrlManager.getTestAlertsDatas(recordUrl, childAlertsAdapter);

                        break;

                    case 1000:
                        // Only an id above initRecordId counts as newer data. If initRecordId is
                        // 120, an id of 125 resets the counters to 125 and loads with the
                        // isHasNewData flag, while an id of 120 ends the refresh and shows the
                        // no-new-data toast.
                        int mRecordId = (Integer) msg.obj;
                        //判断如果下拉更新的值比原来的值大的话，获取最新的数据

                        if(menuItemNews.initRecordId<mRecordId){

                            LogUtils.logI("alertRes", "发送请求的初始值=alerts="+mRecordId);
                            menuItemNews.tagCount = mRecordId;

                            menuItemNews.latestRecordId = mRecordId;
                            menuItemNews.recordId = mRecordId;
                            if(mRecordId>=menuItemNews.initRecordId){
                                menuItemNews.initRecordId=mRecordId;
                            }


                            //调用网络加载数据
                            UrlManager.getLoadDatas1(tagCount, mRecordId, menuItemNews, null, childAlertsAdapter, null, null, null, child_listview, activity, 2, handler, null, "isHasNewData");
                        }else{
                            // No load starts on this path, so the pull-down indicator has to be
                            // closed here.
                            child_listview.onRefreshComplete();
                            ToastUtils.makeToast("没有最新的数据..");
                        }

                        break;



                }
                super.handleMessage(msg);
            }

        };
        child_listview = (PullToRefreshListView) view
                .findViewById(R.id.child_header_headline);
        // The inner ListView holds the adapter, while the outer view handles the pull gestures and
        // the refresh state.
        child_realListview=child_listview.getRefreshableView();
        activity = getActivity();
    }

    /**
     * 初始化 数据和监听器
     */
    private void initListViewAndListener() {
        initListView();
        initListener();
    }

    /**
     * 初始化listView
     */
    private void initListView() {
        // Uses the activity set in initView, so this must run after initView.
        childAlertsAdapter = new ChildAlertsFragmentAdapter(activity);
        child_realListview.setAdapter(childAlertsAdapter);

    }
    /**判断当前的相关内容是否具有专题*/
    private boolean isLableSpecailExsit(TTAlertsNews ttAlerts){
        // Matching is exact and case-sensitive. "news,label_special" splits into two pieces and
        // matches, but "news, label_special" does not, because the second piece keeps its leading
        // space. trim is used only to treat a blank label as no label.
        boolean isExsit=false;
        String lable=ttAlerts.label;
        if(lable==null||"".equals(lable.trim())){
            return isExsit;
        }else{
            //判断是否有逗号
            if(lable.contains(",")){
                //拆分
                String[] lables=lable.split(",");
                if(lables!=null&&lables.length>0){
                    for(int i=0;i<lables.length;i++){
                        if("label_special".equals(lables[i])){
                            isExsit=true;
                            return isExsit;
                        }
                    }
                }

            }else{
                if("label_special".equals(lable)){
                    isExsit=true;
                    return isExsit;
                }
            }
        }
        return isExsit;
    }
    /**
     * 列表监听
     */
    private void initListener() {

        child_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                TTAlertsNews ttAlerts;
                // The pull-to-refresh list counts its header as position 0, so list position 1 is
                // adapter item 0.
                ttAlerts = (TTAlertsNews) childAlertsAdapter.getItem(position-1);
                if(ttAlerts!=null){

                    if(isLableSpecailExsit(ttAlerts)){
                        /*跳转到专题activity*/
                        Intent intent1=new Intent(activity,SpecialActivity.class);
                        // NEW_TASK is set on both intents; labelled items open SpecialActivity and
                        // all others open NewsDetailActivity, each with detailurl passed
                        // through.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("detailurl",ttAlerts.detailurl);
                        activity.startActivity(intent1);
                        ToastUtils.makeToast("进入专题列表");
                    }else{

                        Intent intent = new Intent(getActivity(),NewsDetailActivity.class);
                        intent.putExtra("detailurl", ttAlerts.detailurl);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }

                }

            }
        });

        // BOTH turns on pull-down, which asks again for the starting id, and pull-up, which loads
        // older items.
        child_listview.setMode(PullToRefreshBase.Mode.BOTH);
        child_listview
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Asks again for the column's starting record id with the isPullDown
                        // marker; unlike ChildBaseFragment, this page does not clear the list
                        // first.
                        UrlManager.getInitColumnId1(menuItemNews, handler,child_listview,null,"isPullDown");


                    }
                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // i counts pull-ups only for this log line.
                        LogUtils.logI("下拉记录", i++ + "");
                        // Type code 2 is the same code that the handler branches pass for this
                        // page.
                        UrlManager.getLoadUpDatas(
                                null, childAlertsAdapter, null,
                                null, null, child_realListview,
                                tagCount, 2, handler,menuItemNews);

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
