/*
 * Shows a pull-to-refresh list of news videos where tapping a row's thumbnail replaces it with an
 * inline VideoView that starts playing once prepared. Only one player exists at a time: the fields
 * vh, iv, video_view and playing_position describe the active row, and a new tap tears the
 * previous player down first. The scroll listener tracks whether the playing row is still on
 * screen. When that row scrolls away while playing, animIn moves the same VideoView into the
 * floating layout_video_group; when the row returns, animOut moves it back, and in records which
 * container holds it. Scrolling also decides when pull-to-refresh is allowed and triggers loadMore
 * at the end of the list.
 */
package com.velvoto.titan.fragment;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.fenvilor.mylibrary.utils.DensityUtils;

import java.util.List;

/**
 * 测试正常的视频列表（新闻列表）
 */
public class VideoListDemoFragment extends MySwipeRefreshListViewFragment {
    /**
     * Sizes in dp, converted to pixels by DensityUtils.dip2px in init.
     */
    private final int WIDTH = 200;
    private final int HEIGHT = 150;

    private RelativeLayout.LayoutParams lp_video_t;
    private LinearLayout.LayoutParams lp_video_list;

    private VideoView video_view;
    private RelativeLayout layout_video_group;
    private ViewHolder vh;
    private ImageView iv;

    /**
     * Adapter position of the row whose thumbnail was last tapped; onScroll compares it with the
     * visible range to decide whether the player should float.
     */
    private int playing_position = 0;//播放的对应position

    /**
     * True while the VideoView sits in the floating layout_video_group rather than in its row; it
     * stops animIn or animOut from running twice in a row.
     */
    private boolean in = false;

    @Override
    protected int getRootViewRes() {
        return R.layout.fragment_video_list_demo;
    }

    @Override
    protected void init(View root_view) {
        super.init(root_view);
        lp_video_t = new RelativeLayout.LayoutParams(DensityUtils.dip2px(WIDTH), DensityUtils.dip2px(HEIGHT));
        lp_video_list = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(WIDTH));

        layout_video_group = (RelativeLayout) root_view.findViewById(R.id.layout_video_group);
        // The floating container starts hidden; only the end listener in animIn makes it visible.
        layout_video_group.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the first page once the host activity exists.
        initData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        /***----测试监听滚动---***/

        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Set in onScroll and read when scrolling stops, so loadMore runs only after a drag or
            // fling settles at the end of the list.
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && mLastItemVisible){
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstView is only used for the top check below: pull-to-refresh is enabled only
                // while item 0 is showing with its top at zero, so a downward drag in mid-list
                // scrolls the list instead of refreshing it.
                View firstView = list_view.getChildAt(firstVisibleItem);

                // True when the last or second-to-last item is on screen, e.g. total 20, first 15,
                // visible 4 gives 19 >= 19; an empty list never counts.
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount-1);

                //当firstView!=null时，firstView才肯定在第一条Item上，或者atTheTop
                if(firstVisibleItem==0 && (firstView==null || firstView.getTop()==0))
                    layout_swipe_refresh.setEnabled(true);
                else
                    layout_swipe_refresh.setEnabled(false);

                // Example: playing_position 5 with first 7 and 6 visible is outside 7..12, so a
                // playing video floats; once row 5 is back in range it returns to its row. A
                // paused video that scrolls away stays in its row.
                if(video_view!=null){
                    //只要正在播放的View存在，就判断

                    if(playing_position>=firstVisibleItem && playing_position<firstVisibleItem+visibleItemCount) {
                        //说明播放的View在列表中

                        if(in){
                            animOut();
                            in = false;
                        }
                    }else{
                        if(video_view.isPlaying() && !in){
                            animIn();
                            in = true;
                        }
                    }

                }
            }
        });


    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new VideoListAdapter(activity);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        return new CustomUrlBean("http://wwwtest.newsapp.example/publish/app/list/video/37.json", new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Load-more requests the same address as the first load.
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        List<TTNews> tts = JsonParserUtils.getNewsListDatas(result);

        return tts;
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
    protected void onNotifyThisClass(EventMessage bean) {

    }

    public class ViewHolder extends CustomViewHolder {
        ImageView iv;
        LinearLayout layout_group;
        VideoView video_view;
        boolean can_play = false;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class VideoListAdapter extends CustomAdapter<TTNews, ViewHolder> {

        public VideoListAdapter(EventActivity activity) {
            super(activity);
        }

        @Override
        protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.list_item_demo, parent, false));
        }

        @Override
        protected void onBindViewHolder(ViewHolder holder, final TTNews ttNews, final int position) {

            ImageLoaderUtils.getInstance().getImageLoader().displayImage(ttNews.thumbnail, holder.iv, ImageLoaderUtils.getInstance().getDio_rectangle());

            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time, so it is the adapter position of the row
                    // that was tapped.
                    playing_position = position;
                    //将播放器放进去
                    if(vh!=null && video_view!=null && iv!=null){
                        // Depending on in, the old VideoView is either in its row or in the
                        // floating group, so it is removed from both. Stopping playback, clearing
                        // the fields and showing the old thumbnail again ends the previous session
                        // before the new one starts.
                        vh.layout_group.removeView(video_view);
                        layout_video_group.removeView(video_view);
                        layout_video_group.setVisibility(View.GONE);
                        in = false;
                        vh = null;
                        video_view.stopPlayback();
                        video_view = null;
                        iv.setVisibility(View.VISIBLE);
                    }

                    // The tapped row's thumbnail is hidden and a fresh VideoView is appended to
                    // that row's layout_group; vh and iv are kept so the next tap or animOut can
                    // find them.
                    iv = holder.iv;
                    iv.setVisibility(View.GONE);
                    vh = holder;
                    video_view = createVideoView(ttNews.videourl);
                    holder.layout_group.addView(video_view);
                }
            });

        }


    }

    private VideoView createVideoView(String url) {
        // Inflated with no parent, so the view can later be added to either the row or the
        // floating group.
        VideoView vv = (VideoView) activity.getLayoutInflater().inflate(R.layout.layout_video, null);
        vv.setVideoPath(url);
        // Playback starts only once the media is prepared, so the view stays blank until then.
        vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                vv.start();
                vv.invalidate();
            }
        });
        return vv;
    }

    private void animIn(){
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.activity_right_in);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout_video_group.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // A view can have only one parent, so it is detached from the row before being added to
        // the floating group.
        if(vh!=null && vh.layout_group!=null)
            vh.layout_group.removeView(video_view);
        layout_video_group.addView(video_view);
        layout_video_group.startAnimation(anim);
    }

    private void animOut(){
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.activity_right_out);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout_video_group.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layout_video_group.removeView(video_view);
        // Reverse of animIn: the view goes back into the stored row's layout_group, and the
        // floating group is hidden when the exit animation ends.
        vh.layout_group.addView(video_view);
        layout_video_group.startAnimation(anim);
    }

    @Override
    protected void noNetworkClick() {
        // Retrying after a no-network state reloads the first page.
        initData();
    }
}
