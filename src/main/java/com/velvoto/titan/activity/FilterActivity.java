/*
 * Lets the user pick which tournaments the live-score list shows. A caller hands the list over
 * through intent(), which parks it in a static field that onCreate reads and also posts it as a
 * delayed NOTIFY_INIT event. Either path builds the grid adapter through initGeidView. The
 * select-all and clear-all buttons change every item through the adapter. Leaving by the header
 * button, the back icon or the back key goes through onBackPressed, which refuses to close while a
 * non-empty list has nothing checked, and otherwise posts the checked set to LiveScoreFragment
 * before closing.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.FilterActivityAdapter;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.fragment.LiveScoreFragment;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;
import com.fenvilor.mylibrary.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.fenvilor.mylibrary.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * * @ClassName: FilterActivity.java
 * <p>
 * 直播比分中
 * 赛事筛选的Activity
 * <p>
 */

public class FilterActivity extends BaseActivity implements View.OnClickListener {
    private static final String topTag = "赛事筛选";

    private TextView tv_item_filter;    //Gridview中的Item
    private GridView grid_view;
    private Button btn_yes, btn_no;

    private Button btn_top_screening;    //头部的标签
    private TextView tvTopTag;
    private ImageView top_back_header;
    private RelativeLayout layout_filter_bg;

    private FilterActivityAdapter adapter;

    /**
     * Keyed by grid position and written only in initGeidView, from each item's isChecked; it
     * holds the state the list arrived with, since nothing in this class updates it on later taps.
     */
    private Map<Integer, Boolean> map = new HashMap<>();        //表示列表中的条目的 选中状态
    private TTNews filtername;
    /**
     * Static, so it is shared by every instance and outlives the call to intent(); onCreate clears
     * it after reading, so an instance started any other way finds null and relies on the event
     * alone.
     */
    private static List<TTNews> pendingFilterList;    //等待FilterActivity创建时读取的筛选列表


    /**
     * * 跳转到FilterActivity，并延时发送筛选列表
     */
    public static void intent(EventActivity activity, List<TTNews> filterList) {
        // The list does not travel in the Intent; it is held for onCreate and also posted as a
        // NOTIFY_INIT event 300 ms later, so the grid is filled even if the event is missed.
        pendingFilterList = filterList;
        activity.startActivity(new Intent(activity, FilterActivity.class));
        // Addressed to this class so onNotifyThisClass receives it, under the same filterList key
        // that the handler reads back.
        EventMessage em = new EventMessage(EventType.NOTIFY_INIT, FilterActivity.class);
        em.putData("filterList", filterList);
        // This 300 ms delay is a timing guess rather than a guarantee; a slow start can miss the
        // event, in which case onCreate uses the held list.
        EventPost.postMainThread(em, 300);
    }

    protected void onCreate(Bundle savedInstanceState) {
        //MIUI设置状态栏亮色模式
        this.MIUISetStatusBarLightMode(true);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_filter);
        initView();
        // A missing or empty list leaves the grid with no adapter, and onBackPressed then closes
        // without posting anything.
        if (pendingFilterList != null && pendingFilterList.size() > 0) {
            initGeidView(pendingFilterList);
        }
        // Cleared even when unused, so a later start without intent() cannot show a stale list; if
        // the delayed event also arrives, initGeidView runs a second time on the same list.
        pendingFilterList = null;
    }


    protected void onResume() {
        super.onResume();
        // Umeng page tracking, named by the simple class name and paired with onPageEnd in onPause
        // so each visit is counted as one page view.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化控件
     * * 赛事选择
     */
    private void initView() {
        // One try block covers every lookup and listener, so a failure part way leaves the later
        // buttons without listeners, and the error is only printed.
        try {
            layout_filter_bg = (RelativeLayout) findViewById(R.id.layout_filter_bg);
            tv_item_filter = (TextView) findViewById(R.id.tv_item_grid_item_activity_filter);    //Item文字

            tvTopTag = (TextView) findViewById(R.id.text_view_top_tag_header_layout);
            btn_yes = (Button) findViewById(R.id.btn_all_activity_filter);    //全选按钮
            btn_no = (Button) findViewById(R.id.btn_no_all_activity_filter);    //全不选按钮

            btn_top_screening = (Button) findViewById(R.id.btn_top_screening_header_layout);
            top_back_header = (ImageView) findViewById(R.id.top_back_header_layout);
            grid_view = (GridView) findViewById(R.id.grid_view_activity_filter);    //Grid列表

            tvTopTag.setText(topTag);    //tag头标
            btn_top_screening.setVisibility(View.VISIBLE);//显示头标
            btn_top_screening.setOnClickListener(this);//头标监听
            top_back_header.setOnClickListener(this);    //返回监听

            //全选、全不选监听
            btn_yes.setOnClickListener(this);
            btn_no.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化控件GridView
     *
     * @param filterList 过滤列表
     */
    private void initGeidView(List<TTNews> filterList) {
        try {
            // Cleared first because initGeidView can run twice, once from onCreate and once from
            // the event; without it, positions from a longer earlier list would linger. Example:
            // three items checked true, false, true give {0:true, 1:false, 2:true}.
            map.clear();
            for (int i = 0; i < filterList.size(); i++) {
                map.put(i, filterList.get(i).isChecked);
            }

            // The adapter is created only here, so until the list arrives it is null. The
            // clicks on the select-all and clear-all buttons then throw inside onClick, and the
            // catch there swallows the exception.
            adapter = new FilterActivityAdapter(FilterActivity.this, filterList);
            grid_view.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onClick(View v) {

        try {
            switch (v.getId()) {
                // Select-all marks every item checked in the adapter; nothing is stored or posted
                // until onBackPressed.
                case R.id.btn_all_activity_filter:
                    adapter.isAllSelected(true);    //全选
                    break;
                // Clear-all unchecks every item and also deletes the stored filter set right away,
                // not when the screen closes.
                case R.id.btn_no_all_activity_filter:
                    adapter.isAllSelected(false);
                    SPUtils.getInstance().removeFilterSet();//清空筛选数据
                    break;

                // Both header controls share the back-key path, so they get the same at-least-one
                // check.
                case R.id.btn_top_screening_header_layout:
                case R.id.top_back_header_layout:
                    onBackPressed();
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按下返回键时调用
     * * 告诉直播界面  选中的值
     */
    @Override
    public void onBackPressed() {
        // Starts true and turns false at the first checked item, where the loop stops. Example:
        // items unchecked, checked, … stop at index 1 with no_checked false.
        boolean no_checked = true;
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                if (((TTNews) adapter.getItem(i)).isChecked) {
                    no_checked = false;
                    break;
                }
            }
        }
        // Three outcomes. With no adapter, because no list ever arrived, the screen closes at once
        // with nothing posted. A non-empty list with nothing checked shows a toast and stays open.
        // Otherwise, including an adapter over an empty list, the filter set is posted.
        if (adapter == null) {
            super.onBackPressed();
        } else if (no_checked && adapter.getCount() > 0) {
            ToastUtils.makeToast("最少选择一场赛事");
        } else {
            // FILTER_OK goes to LiveScoreFragment, carrying whatever adapter.getFilterSet()
            // builds, under the filterList key.
            EventMessage em = new EventMessage(EventType.FILTER_OK, LiveScoreFragment.class);
            em.putData("filterList", adapter.getFilterSet());
            EventPost.postMainThread(em);
            // Closing is deferred 50 ms after the post; the Handler is created on the main thread
            // here, so run() already executes there and runOnUiThread runs its body at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The qualified super call skips this override, so closing does not
                            // run the check and post the set a second time.
                            FilterActivity.super.onBackPressed();
                        }
                    });
                }
            }, 50);
        }
    }


    /**
     * 设置日夜间
     */
    private void setIsNight(View root, boolean isNight) {
        // Walks the view tree recursively. A ViewGroup tagged with the night_bg string gets a red
        // background, and a GridView child is coloured directly without being descended into. A
        // Button tagged night_text gets the matching selector, and other leaf views are left as
        // they are.
        if (root instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) root;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                // The tag test sits inside the child loop, so it repeats once per child and does
                // not run for a group with no children.
                if (root.getTag() instanceof String) {
                    String tag = (String) root.getTag();
                    if (tag.equals(getResources().getString(R.string.night_bg))) {
                        root.setBackgroundColor(getResources().getColor(isNight ? R.color
                                .night_color_zhuang_shi_red : R.color.ttplus_red));
                    }
                }

                if (viewGroup.getChildAt(i) instanceof GridView) {
                    viewGroup.getChildAt(i).setBackgroundColor(getResources().getColor(isNight ? R.color
                            .night_color_bg : R.color.white));
                } else {
                    setIsNight(viewGroup.getChildAt(i), isNight);
                }
            }
        } else {
            if (root instanceof Button) {
                if (root.getTag() instanceof String) {
                    String tag = (String) root.getTag();
                    if (tag.equals(getResources().getString(R.string.night_text))) {
                        root.setBackgroundResource(isNight ? R.drawable.btn_all_activity_filter_night_selector : R.drawable
                                .btn_all_activity_filter_selector);
                    }
                }
            }
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {
        switch (bean.getType()) {
            case NOTIFY_INIT:
                // The cast to List<TTNews> is unchecked, so the sender must put a list of TTNews
                // under filterList.
                List<TTNews> list = (List<TTNews>) bean.getData("filterList");
                // A null or empty list is ignored and the grid keeps whatever onCreate built; a
                // non-empty list rebuilds both the map and the adapter.
                if (list != null && list.size() > 0) {
                    initGeidView(list);
                }
                break;

            default:
                break;
        }
    }
}
