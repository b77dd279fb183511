/*
 * Shows the details of one live item read from the "ttNews" argument: title, live time, watch
 * count, an optional summary section and a flow of tags linking to third-party videos. The
 * inflated view is kept in root_view, so later onCreateView calls detach and return the same view
 * instead of inflating again. setData rebuilds the content only when the static
 * NewsLiveActivity.dataSates differs from the value recorded at its last rebuild. The host
 * activity must be a NewsLiveActivity, and page start and end are reported to MobclickAgent.
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.lankton.flowlayout.FlowLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.umeng.analytics.MobclickAgent;

public class LiveDetailFragment extends Fragment {
    private TextView tvTitle;
    private TextView tvLiveTime;
    private TextView tvWatchNum;
    private TextView tvIntroductionContent;
    private TTNews mTTNews;
    private RelativeLayout rl_video,rl_introduction;
    private FlowLayout mFlowLayout;
    private boolean isNight;
    private NewsLiveActivity activity;
    /**
     * Holds the last NewsLiveActivity.dataSates value applied by setData. It starts at 0, so the
     * first setData rebuilds as soon as the static value is anything other than 0.
     */
    private int dataStates = 0;
    private View root_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (root_view == null) {
            root_view = inflater.inflate(R.layout.fragment_live_detail, container, false);
            activity = (NewsLiveActivity) getActivity();
            Bundle arguments = getArguments();
            mTTNews = (TTNews) arguments.getSerializable("ttNews");
            isNight = TTApp.getApp().getIsNight();
            initView();
        }else {
            // A View can have only one parent, so the cached view is detached from its previous
            // container before being returned; adding it again while still attached would throw
            // IllegalStateException.
            ViewGroup parent=(ViewGroup)root_view.getParent();
            if (parent!=null){
                parent.removeView(root_view);
            }
        }
        return root_view;
    }

    public void setData(){
        // onCreateView does not record dataStates. For example, if dataSates is 3, the first call
        // rebuilds from the arguments even though the view is already built, and records 3; later
        // calls do nothing until dataSates changes.
        if (NewsLiveActivity.dataSates != dataStates){
            Bundle arguments = getArguments();
            // Reads the same "ttNews" argument again, so the rebuild shows whatever that argument
            // holds at this point.
            mTTNews = (TTNews) arguments.getSerializable("ttNews");
            isNight = TTApp.getApp().getIsNight();
            initView();
            dataStates = NewsLiveActivity.dataSates;
        }
    }

    /**
     * Needs root_view, so setData must not run before onCreateView has inflated it.
     */
    private void initView() {
        tvTitle = (TextView) root_view.findViewById(R.id.tv_title);
        tvLiveTime = (TextView) root_view.findViewById(R.id.tv_live_time);
        tvWatchNum = (TextView) root_view.findViewById(R.id.tv_watch_num);
        tvIntroductionContent = (TextView) root_view.findViewById(R.id.tv_introduction_content);
        rl_introduction = (RelativeLayout)root_view.findViewById(R.id.rl_introduction);
        rl_video = (RelativeLayout)root_view.findViewById(R.id.rl_video);
        mFlowLayout = (FlowLayout)root_view.findViewById(R.id.flowlayout);
        mFlowLayout.removeAllViews();
        // The summary section appears only for a non-null, non-empty summary; otherwise it is
        // hidden.
        if (mTTNews.summary != null&& !mTTNews.summary.isEmpty() && mTTNews.summary.length() != 0) {
            tvIntroductionContent.setText(mTTNews.summary);
            rl_introduction.setVisibility(View.VISIBLE);
        }else{
            rl_introduction.setVisibility(View.GONE);
        }
        if (mTTNews.thirdPartyDatas != null&& mTTNews.thirdPartyDatas.size() > 0){
            rl_video.setVisibility(View.VISIBLE);
            // Each third-party entry becomes a clickable red tag that opens its URL. Old tags are
            // cleared first, so running initView again does not add duplicates to the flow layout.
            for (int i = 0; i < mTTNews.thirdPartyDatas.size(); i++) {
                final TTNews.ThirdPartyData thirdPartyData = mTTNews.thirdPartyDatas.get(i);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DensityUtils.dip2px(10), 0, 0, 0);
                TextView textView = new TextView(getActivity());
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(DensityUtils.dip2px(15), DensityUtils.dip2px(3), DensityUtils.dip2px(15), DensityUtils.dip2px(3));
                textView.setBackgroundResource(R.drawable.bg_square_ttplus_red);
                textView.setText(thirdPartyData.thirdPartyName);
                textView.setTextColor(getResources().getColor(R.color.ttplus_red));
                textView.setLayoutParams(layoutParams);
                textView.setOnClickListener((View v) -> {
                   // Opens the tag's URL in TTVedioActivity, using the activity captured when the
                   // view was first created.
                   TTVedioActivity.toTTVedioActivity(activity, null, thirdPartyData.thirdPartyUrl);
                });
                mFlowLayout.addView(textView);
            }
        }else{
            rl_video.setVisibility(View.GONE);
        }
        CommonUtils.showTodayTime(mTTNews.live_time, tvLiveTime, 1);
        tvWatchNum.setText(String.valueOf(mTTNews.hot_count));
        tvTitle.setText(mTTNews.title);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
