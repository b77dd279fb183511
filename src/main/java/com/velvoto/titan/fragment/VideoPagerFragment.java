/*
 * Hosts two swipeable tabs, a video list and a live news list, plus a no-network panel with a
 * retry control. Child pages are attached only once a connection is seen, either when the activity
 * is created or after a successful retry. Tab headers and the pager stay in step both ways:
 * tapping a header selects a page, and swiping selects the header. A retry here also posts
 * NO_NETWORK_REFRESH to three other fragments so they show their own refresh state.
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.video_list.VideoListLayoutFragment;
import com.velvoto.titan.view.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class VideoPagerFragment extends EventFragment implements View.OnClickListener {
    private CustomViewPager view_pager;
    private RelativeLayout rl_0, rl_2;
    private TextView tv_0, tv_1, tv_2;
    private ImageView v_0, v_1, v_2;
    /**
     * The panel and its message, icon and retry views shown in place of the pager when there is no
     * connection.
     */
    protected View layout_no_netwrok;
    protected TextView tv_network_msg;
    protected ImageView iv_no_network;
    protected View tv_refresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_pager, container, false);
        init(view);
        setListener();
        return view;
    }

    private void init(View v) {
        try {
            // Binds the view fields from the inflated layout; an exception is printed and setup
            // carries on.
            InitViewByIdUtils.init(this, v);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTabSelected(0);
        // A limit of 2 keeps both child pages alive while the other is shown.
        view_pager.setOffscreenPageLimit(2);
        // The panel starts hidden; onActivityCreated shows it when there is no connection.
        layout_no_netwrok.setVisibility(View.GONE);
    }

    private void addFragments() {
        List<EventFragment> list = new ArrayList<>();
        NewsLiveListFragment newsLiveListFragment = new NewsLiveListFragment();
        list.add(new VideoListLayoutFragment());
        list.add(newsLiveListFragment);
        // Page 0 is the video list and page 1 the live news list; the child fragment manager ties
        // their lifecycle to this fragment.
        view_pager.setAdapter(getChildFragmentManager(), list);
    }

    private void setListener() {
        rl_0.setOnClickListener(this);
        rl_2.setOnClickListener(this);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab header in step when the user swipes between pages.
                setTabSelected(position);
                view_pager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        if (tv_refresh != null)
            tv_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tells the other main screens to run their own no-network refresh before
                    // refreshing this one.
                    EventPost.post(EventType.NO_NETWORK_REFRESH, new Class[]{NewFindFragment.class, MainFragment.class, NewMatchFragment.class});
                    noNetworkRefresh();
                }
            });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Child pages are created only when connected; otherwise the pager stays empty until a
        // retry succeeds.
        if (NetworkUtils.isNetworkConnected())
            addFragments();
        else
            noNetwork();
    }

    protected void noNetwork() {
        if (layout_no_netwrok != null) {
            layout_no_netwrok.setVisibility(View.VISIBLE);
            tv_network_msg.setText("网络异常，请刷新重试");
            iv_no_network.setImageResource(R.mipmap.no_network_refresh);
            tv_refresh.setVisibility(View.VISIBLE);
        }
        // The toast appears only while this fragment is visible, so a hidden tab does not report
        // the error.
        if (isVisibleToUser())
            NetworkUtils.noNetworkToast();
    }

    /**
     * Switches the panel to its refreshing look and hides the retry control, then checks the
     * connection again.
     */
    protected void noNetworkRefresh() {
        if (layout_no_netwrok != null) {
            iv_no_network.setImageResource(R.mipmap.no_network_refreshing);
            tv_network_msg.setText("刷新中...");
            tv_refresh.setVisibility(View.GONE);
        }
        if (!NetworkUtils.isNetworkConnected()) {
            // With no connection, the "refreshing" state shows briefly and then the error panel
            // comes back; nothing is done if the screen is no longer attached when this runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null)
                        return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            noNetwork();
                        }
                    });
                }
            }, 100);
        } else {
            // On success, after 200 ms the pages are attached and the panel is hidden.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    addFragments();
                    layout_no_netwrok.setVisibility(View.GONE);
                }
            }, 200);
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {
        switch (event.getType()) {
            case TO_LIVE_VIDEO:
                view_pager.setCurrentItem(4);
                break;
            case NO_NETWORK_REFRESH:
                //当前界面无网时的刷新动画
                noNetworkRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Before switching tabs, tells the video list fragment to show its popup.
        EventPost.post(EventType.POPUP_SHOW, VideoListLayoutFragment.class);
        switch (v.getId()) {
            case R.id.rl_0:
                // Logs the tap with an event code, then selects the page for that header: rl_0 is
                // page 0 and rl_2 is page 1.
                NetworkUtils.getInstance().sendEventLogs("0201", "", getContext());
                view_pager.setCurrentItem(0);
                break;
            case R.id.rl_2:
                NetworkUtils.getInstance().sendEventLogs("0203", "", getContext());
                view_pager.setCurrentItem(1);
                break;
        }
    }

    private void setTabSelected(int position) {
        // Only headers 0 and 2 are used; tv_1 and v_1 are left untouched.
        tv_0.setSelected(position == 0);
        tv_2.setSelected(position == 1);
        v_0.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        v_2.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page start and end to the analytics SDK, matched by class name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
}
