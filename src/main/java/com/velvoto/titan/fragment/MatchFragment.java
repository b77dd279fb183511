/*
 * Hosts a three-tab match screen: a MatchSegmentView on top and a container that holds one child
 * fragment at a time. The live-score page is placed when the view is created. Each tab click
 * replaces the container's content with a newly created LiveScoreFragment, DataFragment or
 * LiveMatchFragment.
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.view.MatchSegmentView;
import com.fenvilor.mylibrary.base.LazyLoadingFragment;
import com.velvoto.titan.base.event.EventFragment;
import com.fenvilor.mylibrary.base.event.EventMessage;

public class MatchFragment extends LazyLoadingFragment {
    private MatchSegmentView msv_tab;
    private LinearLayout ll_fragment_group;
    private DataFragment data_fragment;
    private LiveScoreFragment live_score_fragment;

    @Override protected boolean onFirstVisibleToUser() { return false; }
    @Override protected void onVisibleToUser() {}
    @Override protected void onInvisibleToUser() {}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root_view = inflater.inflate(R.layout.fragment_match_score,null);
        ll_fragment_group = (LinearLayout)root_view.findViewById(R.id.ll_fragment_group);


        initTab(root_view);

        replaceFragment(R.id.ll_fragment_group, new LiveScoreFragment());
        return root_view;
    }

    //初始化切换的Tab
    private void initTab(View root_view){
        msv_tab = (MatchSegmentView)root_view.findViewById(R.id.msv_tab);
        msv_tab.setOnSegmentViewClickListener(new MatchSegmentView.onSegmentViewClickListener() {
            @Override
            public void onSegmentViewClick(View v, int position) {
                // A new instance is created on every click, so a page's state is not kept when the
                // user switches tabs.
                if(position == 0){
                    replaceFragment(R.id.ll_fragment_group, new LiveScoreFragment());
                }else if(position == 1){
                    replaceFragment(R.id.ll_fragment_group, new DataFragment());
                }else if(position == 2){
                    replaceFragment(R.id.ll_fragment_group, new LiveMatchFragment());
                }
            }
        });
    }


    @Override
    protected void onNotifyThisClass(EventMessage bean) {
        // TO_LIVE_MATCH makes the segment view select its third option; all other event types are
        // ignored.
        switch (bean.getType()){
            case TO_LIVE_MATCH:
                msv_tab.selectTextView3();
                break;
        }
    }

    /**
     * Uses the child fragment manager, so the pages belong to this fragment.
     * commitAllowingStateLoss lets the swap run even after state is saved, but the change may then
     * be lost on restore.
     */
    protected final void replaceFragment(int idRes, EventFragment fragment) {
        getChildFragmentManager()
                .beginTransaction()
                .replace(idRes, fragment)
                .commitAllowingStateLoss();
    }
}
