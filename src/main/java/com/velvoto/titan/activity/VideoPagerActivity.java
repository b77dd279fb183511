/*
 * Hosts one or two pages in a CustomViewPager under text tabs, with a thin indicator whose left
 * margin tracks the tab position. The static intent helper passes "tag" and "top_tag", and
 * onCreate reads them back. init then builds the page list, and setListener wires the tab clicks
 * and page changes. The shared LayoutParams lp and the start_margin field carry the indicator
 * position between the delayed layout read, onPageScrolled and onPageSelected. Events reaching
 * onNotifyThisClass toggle the header or call startIvScreenAnim, and page selections and clicks
 * post POPUP_SHOW to VideoListLayoutFragment.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.fragment.OnTheSpotFragment;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.video_list.VideoListLayoutFragment;
import com.velvoto.titan.view.CustomViewPager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class VideoPagerActivity extends BaseNonPercentActivity implements
        View.OnClickListener {

    /**
     * iv_width is both the indicator's width and the distance it moves per page. start_margin is
     * the left offset of the first tab and stays 0 until the delayed read in init.
     */
    private int iv_width = DensityUtils.dip2px(80), start_margin = 0;
    /**
     * top_tab_count limits which selected pages move the indicator; prePosition is the page the
     * indicator was last sent to.
     */
    private int top_tab_count = 2, prePosition = 0;
    /**
     * A tag equal to ONLY shows a single page and hides the second tab; any other value shows
     * both, including the default 0 when the extra is missing.
     */
    private int tag = 0;
    public static final int ONLY = 1;

    private View iv_top_back, layout_header, layout_bg;
    private ImageView iv_line;
    private TextView tv_1, tv_2;
    private CustomViewPager view_pager;
    private LinearLayout.LayoutParams lp;

    private OnTheSpotFragment onTheSpotFragment;
    private VideoListLayoutFragment newsListFragment;
    private String top_tag;

    /**
     * onCreate reads the extras back under these same keys, so the keys must match there.
     */
    public static void intent(EventActivity activity, int tag, String top_tag) {
        Intent intent = new Intent(activity, VideoPagerActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("top_tag", top_tag);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_pager);
        // No other code in this class assigns the view fields, so init and setListener depend on
        // this call. If it throws, the exception is only printed and onCreate carries on.
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);
        tag = getIntent().getIntExtra("tag", 0);
        top_tag = getIntent().getStringExtra("top_tag");
        // A null or empty top_tag keeps the layout's own title; otherwise the title is replaced
        // and tv_1 is resized to wrap the new text.
        if (top_tag != null && !"".equals(top_tag)) {
            tv_1.setText(top_tag);
            tv_1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        init();
        setListener();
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

    private void init() {
        iv_line.setVisibility(View.GONE);
        iv_top_back.setVisibility(View.VISIBLE);
        tv_1.setSelected(true);
        // A limit of 3 is above the page count, so every page stays attached while switching.
        view_pager.setOffscreenPageLimit(3);
        lp = new LinearLayout.LayoutParams(iv_width,
                DensityUtils.dip2px(2));
        onTheSpotFragment = new OnTheSpotFragment();
        newsListFragment = new VideoListLayoutFragment();
        List<EventFragment> list = new ArrayList<>();
        list.add(onTheSpotFragment);
        if (this.tag != ONLY) {
            // The first tab's X is read 500 ms later so that layout has placed tv_1 first. Read
            // straight away it may still be 0, which would start the indicator at the left edge.
            new Handler()
                    .postDelayed(
                            () -> {
                                start_margin = (int) tv_1.getX();
                                lp.setMargins(start_margin, 0, 0, 0);
                                iv_line.setLayoutParams(lp);
                            }, 500);
            list.add(newsListFragment);
        } else {
            tv_1.setTextColor(getResources().getColor(R.color.color_333333));
            tv_1.setTextSize(19);
            tv_2.setVisibility(View.GONE);
        }
        view_pager.setAdapter(getSupportFragmentManager(), list);
    }

    private void setListener() {
        iv_top_back.setOnClickListener(this);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                tv_1.setSelected(arg0 == 0);
                tv_2.setSelected(arg0 == 1);
                // With two tabs, pages 0 and 1 both pass, and prePosition equals arg0 because arg0
                // % 2 leaves it unchanged. After 500 ms the indicator snaps to iv_width *
                // prePosition + start_margin. For example, with iv_width 240 px and start_margin
                // 30, page 1 gives 240 * 1 + 30 = 270.
                if (arg0 < top_tab_count) {
                    view_pager.setCurrentItem(arg0);
                    prePosition = arg0 % top_tab_count;
                    view_pager.postDelayed(
                            () -> setIvSelectedParams(
                                    iv_width * prePosition + start_margin),
                            500);
                    LogUtils.logI(TAG, "prePosition = " + prePosition);
                    LogUtils.logI(TAG, "arg0 = " + arg0);
                }
                // Posted on every selection, whether or not the indicator moved.
                EventPost.post(EventType.POPUP_SHOW, VideoListLayoutFragment.class);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                LogUtils.logE(TAG, "position = " + position + ", " +
                        "positionOffset = "
                        + positionOffset + ", positionOffsetPixels = "
                        + positionOffsetPixels);
                // The left margin follows the drag as start_margin + iv_width * (position +
                // positionOffset). With iv_width 240, start_margin 30, position 0 and offset 0.5
                // it is 30 + 120 = 150. A positionOffsetPixels of 0 means the page has settled,
                // and the final spot is left to onPageSelected.
                int width = (int) (start_margin + iv_width
                        * position + iv_width * positionOffset);
                if (positionOffsetPixels != 0)
                    setIvSelectedParams(width);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Reuses the single lp instance, so every caller overwrites the same margins before they are
     * reapplied to iv_line.
     */
    private void setIvSelectedParams(int width) {
        LogUtils.logI(TAG, "width = " + width);
        lp.setMargins(width, 0, 0, 0);
        iv_line.setLayoutParams(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also handed to the Umeng share SDK so it can deliver its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case POPUP_HIDE:
                startIvScreenAnim(false);
                break;
            case POPUP_SHOW:
                startIvScreenAnim(true);
                break;
            case CHANGE_HEADER_SHOW_OR_HIDE:
                // The background colour is chosen after the visibility flips: ttplus_red when the
                // header ends up shown, white when hidden.
                layout_header.setVisibility(layout_header.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                layout_bg.setBackgroundColor(getResources().getColor(layout_header.getVisibility() == View.VISIBLE ? R.color.ttplus_red : R.color.white));
                break;
            case SHOW:
                layout_header.setVisibility(View.VISIBLE);
                break;
            case HIDE:
                layout_header.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Posted before the id switch, so every click sends it, including the back button that
        // then finishes the activity.
        EventPost.post(EventType.POPUP_SHOW, VideoListLayoutFragment.class);
        switch (v.getId()) {
            case R.id.iv_top_back:
                finish();
                break;
            case R.id.tv_1:
                view_pager.setCurrentItem(0);
                break;
            case R.id.tv_2:
                view_pager.setCurrentItem(1);
                break;
        }
    }
}
