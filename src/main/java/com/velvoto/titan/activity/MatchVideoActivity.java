/*
 * Shows two pages for one match, highlights and recordings, in a swipeable pager with two tab
 * labels above it. The match id comes from the starting intent and is handed to both pages. Tab
 * clicks and page swipes both go through setTabSelected(), so the selected label and underline
 * image stay matched to the visible page. A refresh button, when present, sends a no-network
 * refresh event to three fragment classes.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.fragment.MainFragment;
import com.velvoto.titan.fragment.MatchHighlightsFragment;
import com.velvoto.titan.fragment.NewFindFragment;
import com.velvoto.titan.fragment.NewMatchFragment;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.view.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MatchVideoActivity extends BaseNonPercentActivity implements View.OnClickListener {

    private TextView tv_0;
    private TextView tv_1;

    private CustomViewPager view_pager;

    private ImageView v_0;
    private ImageView v_1;

    private LinearLayout ll_v_0;
    private LinearLayout ll_v_1;
    protected View layout_no_netwrok;
    protected ImageView iv_no_network;
    protected TextView tv_network_msg;
    protected View tv_refresh;

    /**
     * Read once in onCreate and passed to both pages as "MatchID".
     */
    private int mMatchID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_video);
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The starting intent must carry extras; getInt gives 0 if "MatchID" is absent.
        Bundle bundle = getIntent().getExtras();
        mMatchID = bundle.getInt("MatchID");

        initView();

        setListener();
    }

    private void initView() {
        ArrayList<EventFragment> list = new ArrayList<>();

        // Both pages are the same fragment class, told apart by the "Column" argument: "集锦" for
        // page 0, "录像" for page 1.
        MatchHighlightsFragment matchHighlightsFragment_0 = new MatchHighlightsFragment();
        Bundle bundle_0 = new Bundle();
        bundle_0.putString("Column", "集锦");
        bundle_0.putInt("MatchID", mMatchID);
        matchHighlightsFragment_0.setArguments(bundle_0);

        MatchHighlightsFragment matchHighlightsFragment_1 = new MatchHighlightsFragment();
        Bundle bundle_1 = new Bundle();
        bundle_1.putString("Column", "录像");
        bundle_1.putInt("MatchID", mMatchID);
        matchHighlightsFragment_1.setArguments(bundle_1);

        list.add(matchHighlightsFragment_0);
        list.add(matchHighlightsFragment_1);

        // List order fixes page indexes: 0 is highlights and 1 is recordings, matching tv_0 and
        // tv_1.
        view_pager.setAdapter(getSupportFragmentManager(), list);
        setTabSelected(0);
        // The no-network panel starts hidden.
        layout_no_netwrok.setVisibility(View.GONE);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    private void setTabSelected(int position) {
        tv_0.setSelected(position == 0);
        tv_1.setSelected(position == 1);

        // Resource 0 clears the image, so only the selected tab keeps the marker.
        v_0.setImageResource(position == 0 ? R.mipmap.top_menu_selected : 0);
        v_1.setImageResource(position == 1 ? R.mipmap.top_menu_selected : 0);
    }

    private void setListener() {
        tv_0.setOnClickListener(this);
        tv_1.setOnClickListener(this);

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab labels in step when the page changes by swiping.
                setTabSelected(position);
                view_pager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The null check covers a layout without a refresh button.
        if (tv_refresh != null) {
            tv_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the refresh event to the three listed fragment classes, then runs this
                    // screen's own noNetworkRefresh().
                    EventPost.post(EventType.NO_NETWORK_REFRESH , NewFindFragment.class , MainFragment.class , NewMatchFragment.class);
                    noNetworkRefresh();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_0:
                // The tab state is set here and again by onPageSelected once the pager moves.
                setTabSelected(0);
                view_pager.setCurrentItem(0);
                break;
            case R.id.tv_1:
                setTabSelected(1);
                view_pager.setCurrentItem(1);
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
