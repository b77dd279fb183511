/*
 * Hosts a single list fragment chosen at launch. intent() packs a fragment name and a title into
 * extras, and init() reads them and sets the header. init() then asks the base class to fill
 * container_lyt, which calls back getInstanceByIndex to build the fragment from the stored name.
 * Umeng session stats run in onResume and onPause.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.base.BaseFmActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.fragment.AreaFragment;
import com.velvoto.titan.fragment.NewsLiveListFragment;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.video_list.VideoListLayoutFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows one list fragment, named by the "fragment" extra, under the title from the "title" extra:
 * "NewsLiveListFragment" (直播间), "VideoListLayoutFragment" (视频), "AreaFragment" (专区).
 */
public class FragmentGroupActivity extends BaseFmActivity {

    private LinearLayout layout_top_left;
    private TextView tv_top_logo;
    /**
     * Set in init before changeFragment runs, because getInstanceByIndex reads it to pick the
     * fragment.
     */
    private String fragmentName;

    public static void intent(BaseActivity activity, String fragmentName, String title) {
        Intent intent = new Intent(activity, FragmentGroupActivity.class);
        intent.putExtra("fragment", fragmentName);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_fragment_group);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding errors are only printed, so init goes on to use the header views.
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragmentName = getIntent().getStringExtra("fragment");
        tv_top_logo.setText(getIntent().getStringExtra("title"));
        layout_top_left.setOnClickListener(v -> finish());
        changeFragment(R.id.container_lyt, 0);
    }

    @Override
    protected Fragment getInstanceByIndex(int viewID) {
        // The name must match exactly. Any other or missing name returns null, and viewID plays no
        // part in the choice.
        if ("NewsLiveListFragment".equals(fragmentName)) {
            return new NewsLiveListFragment();
        } else if ("VideoListLayoutFragment".equals(fragmentName)) {
            return new VideoListLayoutFragment();
        } else if ("AreaFragment".equals(fragmentName)) {
            return new AreaFragment();
        }
        return null;
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng's per-activity session timing comes in pairs: onResume here and onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
