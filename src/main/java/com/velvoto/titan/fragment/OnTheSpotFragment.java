/*
 * Hosts video record list fragments inside layout_fragment_group, with bottom tabs for home, me
 * and record. When the activity is created, isCanRecord delegates to canNotRecord, which adds a
 * NewVideoRecordListFragment or reuses one already in the container. canRecord instead adds both
 * list fragments and shows the new one. Tab clicks post SHOW or HIDE events to the pager screens
 * and REFRESH to the chosen list. They swap the visible child only when myVideoRecordListFragment
 * exists. SET_DURATION events are passed on to the new-record list.
 */
package com.velvoto.titan.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.VideoPagerActivity;
import com.velvoto.titan.base.AgentFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.utils.DensityUtils;
import com.umeng.analytics.MobclickAgent;

public class OnTheSpotFragment extends AgentFragment implements View.OnClickListener {

    private TextView tv_home;
    private TextView tv_me;
    private TextView tv_record;
    private NewVideoRecordListFragment newVideoRecordListFragment;
    private MyVideoRecordListFragment myVideoRecordListFragment;
    private View layout_bottom;
    private RelativeLayout layout_fragment_group;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up and listeners set before the view is returned; the child fragments
        // are added later, in onActivityCreated.
        View view = inflater.inflate(R.layout.fragment_on_the_spot,container,false);
        init(view);
        setListener();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Child fragments are added here, after the view exists, because they go into
        // layout_fragment_group.
        isCanRecord();
    }

    private void init(View view) {
        tv_home = (TextView) view.findViewById(R.id.tv_home);
        tv_record = (TextView) view.findViewById(R.id.tv_record);
        tv_me = (TextView) view.findViewById(R.id.tv_me);
        layout_bottom = view.findViewById(R.id.layout_bottom);
        layout_fragment_group = (RelativeLayout) view.findViewById(R.id.layout_fragment_group);
        Drawable drawable_home = getResources().getDrawable(R.drawable.selector_drowable_tv_home_on_the_spot);
        // setCompoundDrawables uses each drawable's own bounds, so both icons are bounded to 25 dp
        // converted to pixels.
        int size = DensityUtils.dip2px(25);
        drawable_home.setBounds(0,0,size,size);
        tv_home.setCompoundDrawables(null,drawable_home,null,null);
        Drawable drawable_me = getResources().getDrawable(R.drawable.selector_drowable_tv_me_on_the_spot);
        drawable_me.setBounds(0,0,size,size);
        tv_me.setCompoundDrawables(null,drawable_me,null,null);
    }

    private void setListener() {
        tv_record.setOnClickListener(this);
        tv_home.setOnClickListener(this);
        tv_me.setOnClickListener(this);
    }

    private void isCanRecord() {
        // Always takes the single-list path.
        canNotRecord();
    }

    private void canRecord() {
        newVideoRecordListFragment = new NewVideoRecordListFragment();
        myVideoRecordListFragment = new MyVideoRecordListFragment();
        // Three separate commits: add both lists, then show the new list and hide the personal
        // one. The home tab starts selected.
        getChildFragmentManager().beginTransaction().add(R.id.layout_fragment_group, newVideoRecordListFragment).commit();
        getChildFragmentManager().beginTransaction().add(R.id.layout_fragment_group, myVideoRecordListFragment).commit();
        getChildFragmentManager().beginTransaction().show(newVideoRecordListFragment).hide(myVideoRecordListFragment).commit();
        tv_home.setSelected(true);
    }
    private void canNotRecord() {
        // Finds the fragment already in the container, e.g. one restored with saved state. Reusing
        // it avoids stacking a second copy on top.
        Object restored = getChildFragmentManager().findFragmentById(R.id.layout_fragment_group);
        if (restored instanceof NewVideoRecordListFragment) {
            newVideoRecordListFragment = (NewVideoRecordListFragment) restored;
            return;
        }
        newVideoRecordListFragment = new NewVideoRecordListFragment();
        getChildFragmentManager().beginTransaction().add(R.id.layout_fragment_group, newVideoRecordListFragment).commit();
        getChildFragmentManager().beginTransaction().show(newVideoRecordListFragment).commit();
    }

    public void setDuration(long duration){
        // Requires newVideoRecordListFragment to be set by canNotRecord or canRecord first.
        newVideoRecordListFragment.setDuration(duration);
    }

    @Override
    protected void noNetworkClick() {

    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()){
            case SET_DURATION:
                // Reads the "duration" entry as a Long and forwards it.
                setDuration((Long)message.getData("duration"));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_home:
                // Home tab: posts SHOW to the listed classes, flips the tab selection, refreshes
                // the new-record list, and shows it over the personal list when that list exists.
                EventPost.post(EventType.SHOW, VideoPagerActivity.class,MainActivity.class,VideoPagerFragment.class);
                tv_home.setSelected(true);
                tv_me.setSelected(false);
                EventPost.post(EventType.REFRESH, NewVideoRecordListFragment.class);
                if (myVideoRecordListFragment != null) {
                    getChildFragmentManager().beginTransaction().show(newVideoRecordListFragment).hide(myVideoRecordListFragment).commit();
                }
                break;
            case R.id.tv_me:
                // Me tab: posts HIDE, selects me, and refreshes the personal list. The child swap
                // is skipped while myVideoRecordListFragment is null.
                EventPost.post(EventType.HIDE, VideoPagerActivity.class,MainActivity.class,VideoPagerFragment.class);
                tv_home.setSelected(false);
                tv_me.setSelected(true);
                EventPost.post(EventType.REFRESH, MyVideoRecordListFragment.class);
                if (myVideoRecordListFragment != null) {
                    getChildFragmentManager().beginTransaction().show(myVideoRecordListFragment).hide(newVideoRecordListFragment).commit();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page start and end are paired with onResume and onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
