/*
 * Builds a discovery screen: a paged list loaded by the base fragment, topped by a header holding
 * a cover-flow carousel of PDF newspapers, a horizontal topic strip and a five-column hot-project
 * grid. initData lets the base class load the list and then sends three independent GET requests
 * whose callbacks fill the header adapters. Any failed request or list error clears
 * isRequestSuccess, and onVisibleToUser then reloads everything. Carousel changes go through
 * onCurrentItemChanged to update the caption, while a scroll listener moves a red border between
 * cards. setListener relies on the views and adapters created in init.
 */
package com.velvoto.titan.fragment;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.BookMsgActivity;
import com.velvoto.titan.activity.BookShelfActivity;
import com.velvoto.titan.activity.ReadPdfActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.TopicDetailsActivity;
import com.velvoto.titan.activity.TopicHomePageActivity;
import com.velvoto.titan.adapter.FindFragmentBannerAdapter;
import com.velvoto.titan.adapter.FindFragmentHotProjectAdapter;
import com.velvoto.titan.adapter.FindFragmentTopicAdapter;
import com.velvoto.titan.adapter.NewFindFragmentListAdapter;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.fenvilor.mylibrary.listener.NoDoubleClickListener;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.discreteScrollView.DiscreteScrollView;
import com.velvoto.titan.utils.discreteScrollView.InfiniteScrollAdapter;
import com.velvoto.titan.utils.discreteScrollView.Orientation;
import com.velvoto.titan.utils.discreteScrollView.transform.ScaleTransformer;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.BanSlidingGridLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class NewFindFragment extends MySwipeRefreshListViewFragment implements DiscreteScrollView.OnItemChangedListener {

    /**
     * Starts true and is reset at the start of each initData; onErr and every header request's
     * error callback set it to false, which makes onVisibleToUser reload.
     */
    private boolean isRequestSuccess = true;
    private View header_view;
    private RelativeLayout layout_view_pager_container;
    private TextView tv_pdf_num;
    private TextView tv_pdf_more;


    private FindFragmentBannerAdapter mFindFragmentBannerAdapter;
    private FindFragmentTopicAdapter mFindFragmentTopicAdapter;
    private FindFragmentHotProjectAdapter mFindFragmentHotProjectAdapter;
    private InfiniteScrollAdapter infiniteAdapter;

    private DiscreteScrollView itemPicker;
    private RecyclerView mRecyclerViewTopic;
    private RecyclerView mRecyclerViewHotProject;

    @Override
    protected int getRootViewRes() {
        return R.layout.fragment_new_find;
    }


    private ImageView bookShelfIv;

    @Override
    protected void init(View view) {
        super.init(view);
        // The header is inflated against list_view without attaching, so it gets list layout
        // params, and is added as a list header at the end of this block.
        header_view = activity.getLayoutInflater().inflate(R.layout.header_layout_fragment_find_new, list_view, false);
        layout_view_pager_container = header_view.findViewById(R.id.layout_view_pager_container);
        tv_pdf_num = header_view.findViewById(R.id.tv_pdf_num);
        tv_pdf_more = header_view.findViewById(R.id.tv_pdf_more);
        itemPicker = header_view.findViewById(R.id.item_picker);
        mRecyclerViewTopic = header_view.findViewById(R.id.recycler_view_topic_list);
        mRecyclerViewHotProject = header_view.findViewById(R.id.recycler_view_hot_project);
        bookShelfIv = view.findViewById(R.id.find_header_title_book_iv);
        // Both adapters must exist before setListener registers item click listeners on them.
        initHotPojectRecyclerView();
        initTopicRecyclerView();
        list_view.addHeaderView(header_view);

        // Pull-to-refresh is turned off here and again in parserResult after each page parse.
        layout_swipe_refresh.setEnabled(false);
        tv_refresh = view.findViewById(R.id.tv_refresh);
        iv_no_network = view.findViewById(R.id.iv_no_network);
        tv_network_msg = view.findViewById(R.id.tv_network_msg);

        itemPicker.setOrientation(Orientation.HORIZONTAL);
        // The fragment itself receives carousel item changes through onCurrentItemChanged.
        itemPicker.addOnItemChangedListener(this);

        // Moves the red-stroke background to whichever of the two holders is drawn larger; the
        // "redBorder"/"nonBorder" tags record each card's state so the swap runs once per
        // crossing, not on every scroll frame.
        itemPicker.addScrollListener(new DiscreteScrollView.ScrollListener<RecyclerView.ViewHolder>() {
            @Override
            public void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newCurrent) {
                // Example: mid-swipe with scales 0.95 and 0.85 the current card keeps the stroke;
                // once the incoming card grows past the outgoing one, the else branch gives it the
                // stroke and strips the old card.
                if (currentHolder.itemView.getScaleX() > newCurrent.itemView.getScaleX()) {
                    if(TextUtils.equals(currentHolder.itemView.getTag().toString(),"nonBorder")){
                        ((FindFragmentBannerAdapter.ViewHolder) currentHolder).iv_cover.setBackgroundResource(R.drawable.shape_rectangle_stoke_ff2323);
                        ((FindFragmentBannerAdapter.ViewHolder) newCurrent).iv_cover.setBackgroundResource(R.drawable.shape_rectangle_non_stoke_ff2323);
                        currentHolder.itemView.setTag("redBorder");
                        newCurrent.itemView.setTag("nonBorder");
                    }
                } else {
                    if(TextUtils.equals(newCurrent.itemView.getTag().toString(),"nonBorder")) {
                        ((FindFragmentBannerAdapter.ViewHolder) newCurrent).iv_cover.setBackgroundResource(R.drawable.shape_rectangle_stoke_ff2323);
                        ((FindFragmentBannerAdapter.ViewHolder) currentHolder).iv_cover.setBackgroundResource(R.drawable.shape_rectangle_non_stoke_ff2323);
                        newCurrent.itemView.setTag("redBorder");
                        currentHolder.itemView.setTag("nonBorder");
                    }
                }
            }
        });

        // Used by every load entry point below: data loads only when showView() returns false.
        noNetWorkManager = new NoNetWorkManager((ViewGroup) view.findViewById(R.id.parent_lyt));
    }

    private void initTopicRecyclerView() {
        // A horizontal linear strip; item clicks are handled in setListener, where position 0 is a
        // leading entry cell.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewTopic.setLayoutManager(manager);

        mFindFragmentTopicAdapter = new FindFragmentTopicAdapter(activity);
        mRecyclerViewTopic.setAdapter(mFindFragmentTopicAdapter);
    }

    /**
     * 热门专题的降级、升级
     **/
    private int mHotProjectLines;

    /**
     * A five-column grid whose visible height is set by setHotPojectRecyclerViewHeight and
     * HotProjectHeightAnim rather than by its content.
     */
    private void initHotPojectRecyclerView() {
        BanSlidingGridLayoutManager manager = new BanSlidingGridLayoutManager(activity, 5);
        mRecyclerViewHotProject.setLayoutManager(manager);

        mFindFragmentHotProjectAdapter = new FindFragmentHotProjectAdapter(this, activity);
        mRecyclerViewHotProject.setAdapter(mFindFragmentHotProjectAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // First load, skipped while the no-network manager's showView() returns true.
        super.onActivityCreated(savedInstanceState);
        if (!noNetWorkManager.showView()) {
            initData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        // Reloads on resume only when the shared-preference flag asks for it; initData and
        // initDataSuccess both call refreshNewFind on that same preference helper.
        if (SPUtils.getInstance().isNeedRafreshNewFind()) {
            if (!noNetWorkManager.showView()) {
                initData();
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();

        bookShelfIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shelf tap is logged before the login check, so logged-out taps are recorded
                // too.
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSPAPER_MYBOOKSHELF, null);
                if (SPUtils.getInstance().isLogin()) {
                    activity.startActivity(new Intent(activity, BookShelfActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, RegisterOrLoginActivity.class));
                }
            }
        });

        // NoDoubleClickListener filters repeated taps; the tap is recorded both as event "0401"
        // and in the local log table.
        tv_pdf_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NetworkUtils.getInstance().sendEventLogs("0401", "", getContext());
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSPAPER_ALLNEWSPAPER, null);
                activity.startActivity(ReadPdfActivity.class);
            }
        });

        if (tv_refresh != null) {
            tv_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tells three other fragment classes to refresh, then refreshes this one
                    // through the base class.
                    EventPost.post(EventType.NO_NETWORK_REFRESH, MainFragment.class, VideoPagerFragment.class, NewMatchFragment.class);
                    noNetworkRefresh();
                }
            });
        }

        // The no-network view offers a retry, which reloads only when showView() returns false,
        // and an offline PDF entry.
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                if (!noNetWorkManager.showView()) {
                    initData();
                }
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(activity);
            }
        });

        mFindFragmentTopicAdapter.setOnItemClickListener(new FindFragmentTopicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Adapter position 0 is the "all topics" cell, so real topics sit one ahead of
                // their data index: a tap at position 3 reads getItem(2).
                if (position == 0) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSPAPER_ALLTOPICS, null);
                    NetworkUtils.getInstance().sendEventLogs("0402", "", getContext());
                    activity.startActivity(TopicHomePageActivity.class);
                } else {
                    // The event payload is a JSON string built by concatenation from topic_id, adv
                    // and orders.
                    String logJson = "{\"topic_id\":\"" + mFindFragmentTopicAdapter.getItem(position - 1).topic_id + "\",\"adv\":\"" + mFindFragmentTopicAdapter.getItem(position - 1).adv + "\",\"orders\":\"" + mFindFragmentTopicAdapter.getItem(position - 1).orders + "\"}";
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSPAPER_TOPICSRECOMMEND, LogValueFactory.createNewspaperTopicsrecommendValue("" + mFindFragmentTopicAdapter.getItem(position - 1).topic_id, mFindFragmentTopicAdapter.getItem(position - 1).adv, "" + mFindFragmentTopicAdapter.getItem(position - 1).orders));
                    NetworkUtils.getInstance().sendEventLogs("040201", logJson, getContext());
                    // Uploads the view with the user id when logged in, or an empty string
                    // otherwise.
                    NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(mFindFragmentTopicAdapter.getItem(position - 1).topic_id), SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 5, 1, getContext());
                    TopicDetailsActivity.intent(activity, mFindFragmentTopicAdapter.getItem(position - 1).topic_id);
                }
            }
        });

        mFindFragmentHotProjectAdapter.setOnItemClickListener(new FindFragmentHotProjectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(boolean isGrade) {
                // With two lines or fewer the grid already shows every row at its fixed height, so
                // there is nothing to expand.
                if (mHotProjectLines > 2) {
                    HotProjectHeightAnim(isGrade);
                }
            }
        });
    }

    /**
     * 热门专题的升降级动画
     */
    private void HotProjectHeightAnim(boolean isGrade) {
        // Two rows (140dp) are always shown; distance is the extra height of the remaining rows at
        // 70dp each. Example: 4 lines gives distance 140dp, so expanding animates the height from
        // 140dp to 280dp over 400 ms, and collapsing runs the same range backwards.
        if (mFindFragmentHotProjectAdapter != null) {
            final int distance = DensityUtils.dip2px((mHotProjectLines - 2) * 70);
            final int initialHeight = DensityUtils.dip2px(140.0f);
            if (isGrade) {
                ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0.0f, 1.0f).setDuration(400);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float currentValue = (float) animation.getAnimatedValue();
                        int computedHeight = (int) (distance * currentValue);
                        // New LayoutParams replace the old ones on every frame, so the BELOW rule
                        // and the 19dp/23dp margins must be repeated here to match
                        // setHotPojectRecyclerViewHeight.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, computedHeight + initialHeight);
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.layout_view_pager_container);
                        layoutParams.setMargins(0, DensityUtils.dip2px(19.0f), 0, DensityUtils.dip2px(23.0f));
                        mRecyclerViewHotProject.setLayoutParams(layoutParams);
                    }
                });
                valueAnimator.start();
            } else {
                // Collapse runs the animator from 1 to 0, shrinking the extra height back to the
                // two-row base.
                ValueAnimator valueAnimator = ObjectAnimator.ofFloat(1.0f, 0.0f).setDuration(400);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float currentValue = (float) animation.getAnimatedValue();
                        int computedHeight = (int) (distance * currentValue);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, computedHeight + initialHeight);
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.layout_view_pager_container);
                        layoutParams.setMargins(0, DensityUtils.dip2px(19.0f), 0, DensityUtils.dip2px(23.0f));
                        mRecyclerViewHotProject.setLayoutParams(layoutParams);
                    }
                });
                valueAnimator.start();
            }
        }
    }

    /**
     * Updates the caption under the carousel for a banner index; position must be a real index
     * into mBannerList, not an infinite-adapter position.
     */
    private void setBannerInFor(final int position) {
        mBannerNowPosition = position;
        if (mBannerList != null && mBannerList.size() > 0) {
            final PdfInFor.ContentBean.NewsdatasBean bean = mBannerList.get(position);
            // The caption is the newspaper type plus updatetime without its first five characters;
            // an updatetime shorter than five characters throws here.
            tv_pdf_num.setText(bean.getNewspapertype() + " " + bean.getUpdatetime().substring(5, bean.getUpdatetime().length()));
            // The click listener is rebound on every change so a caption tap opens the banner
            // currently shown.
            tv_pdf_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToPdfDetail(position);
                }
            });
        }
    }

    /**
     * Logs the view locally and as event "040101", then opens BookMsgActivity with the bean id
     * under the extra key "ttNews"; a null bean only writes a log entry with no value.
     */
    private void jumpToPdfDetail(final int position) {
        if (mBannerList != null && mBannerList.size() > 0) {
            final PdfInFor.ContentBean.NewsdatasBean bean = mBannerList.get(position);
            if (bean != null) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSPAPER_VIEWPAPER, LogValueFactory.createNewspaperViewpaperValue("" + bean.getId(), bean.getUpdatetime(), bean.getNewspapertype()));
                String bookMsgLogJson = "{\"id\":\"" + bean.getId() + "\",\"desc\":\"" + bean.getDesc() + "\",\"totalnum\":\"" + bean.getTotalnum() + "\",\"updatetime\":\"" + bean.getUpdatetime() + "\",\"newspapertype\":\"" + bean.getNewspapertype() + "\"}";
                NetworkUtils.getInstance().sendEventLogs("040101", bookMsgLogJson, getContext());
                Intent intent = new Intent(activity, BookMsgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("ttNews", bean.getId());
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSPAPER_VIEWPAPER, null);
            }
        }
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        // Adapter for the paged list rows loaded by the base class.
        return new NewFindFragmentListAdapter(activity, this);
    }


    @Override
    protected void initData() {
        // Cleared before the requests start so only failures from this round count.
        isRequestSuccess = true;
        super.initData();
        SPUtils.getInstance().refreshNewFind();
        // The three header requests are independent and may complete in any order; each callback
        // touches only its own section.
        initHeaderCoverFlowData();
        initHotPojectRecyclerViewData();
        initTopicRecyclerViewData();
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // A fresh load always restarts at page 1; load-more uses whatever page currently holds.
        page = 1;
        return new CustomUrlBean(UrlManager.get_special_management_list_v2() + "?pageNumber=" + page, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        return new CustomUrlBean(UrlManager.get_special_management_list_v2() + "?pageNumber=" + page, new HashMap<>());
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        // Pull-to-refresh stays off even after the base class handles a successful page.
        layout_swipe_refresh.setEnabled(false);
        return JsonParserUtils.getHotPojectList(result);
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void initDataSuccess() {
        // Clears the refresh-needed state again once the list load succeeds.
        SPUtils.getInstance().refreshNewFind();
    }

    @Override
    protected void noNetworkClick() {

    }

    @Override
    protected void onErr() {
        super.onErr();
        // Marks the round as failed so the next onVisibleToUser reloads.
        isRequestSuccess = false;
    }

    private void initTopicRecyclerViewData() {
        String url = UrlManager.get_topic_manul_hot();
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                List<TTNews> list = JsonParserUtils.parseNewFindTopicData(response);
                // Only this header request calls loadFinish, so the loading state ends when the
                // topic strip arrives.
                noNetWorkManager.loadFinish();
                mFindFragmentTopicAdapter.setDatas(list);
            }

            @Override
            public void error(Call call, IOException e) {
                isRequestSuccess = false;
                if (noNetWorkManager != null) {
                    // The no-network view is shown only when the list is empty, so an already
                    // loaded list stays visible after a topic failure.
                    if (adapter.getCount() == 0) {
                        noNetWorkManager.showView(true);
                    }
                }
            }

            @Override
            public void onFinish(Call call) {

            }
        });
    }

    private void initHotPojectRecyclerViewData() {
        String url = UrlManager.get_discovery_content_list_v2();
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String response) {

                List<TTNews> list = JsonParserUtils.parseNewFindList(response);

                // An empty or null result leaves the grid and its height unchanged.
                if (list != null && list.size() > 0) {
                    // With more than 11 items, a blank TTNews is inserted at index 9, shifting
                    // later items by one; 12 items become 13.
                    if (list.size() > 11) {
                        list.add(9, new TTNews());
                    }

                    mFindFragmentHotProjectAdapter.setDatas(list);
                    // The line count from the adapter drives both the initial height and whether
                    // clicks may animate.
                    mHotProjectLines = mFindFragmentHotProjectAdapter.getDataLineNum();
                    setHotPojectRecyclerViewHeight();
                }
            }

            @Override
            public void error(Call call, IOException e) {
                isRequestSuccess = false;
            }
        });
    }

    private void setHotPojectRecyclerViewHeight() {
        // Fewer than two lines sizes the grid to its content (0 lines gives 0dp, 1 line gives
        // 70dp); otherwise it is capped at two 70dp rows until expanded.
        if (mHotProjectLines < 2) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mHotProjectLines * 70));
            layoutParams.addRule(RelativeLayout.BELOW, R.id.layout_view_pager_container);
            layoutParams.setMargins(0, DensityUtils.dip2px(19.0f), 0, DensityUtils.dip2px(23.0f));
            mRecyclerViewHotProject.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(140.0f));
            layoutParams.addRule(RelativeLayout.BELOW, R.id.layout_view_pager_container);
            layoutParams.setMargins(0, DensityUtils.dip2px(19.0f), 0, DensityUtils.dip2px(23.0f));
            mRecyclerViewHotProject.setLayoutParams(layoutParams);
        }
    }

    /**
     * Banner data for the carousel; null until the first successful PDF request.
     */
    private List<PdfInFor.ContentBean.NewsdatasBean> mBannerList;

    private void initHeaderCoverFlowData() {
        String url = UrlManager.getAllPdfUrl() + "?pagenum=0&typeId=-1";
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                try {
                    // Parse errors, including a missing content object, are caught and only
                    // printed, leaving the carousel as it was.
                    PdfInFor pdfInFor = JSON.parseObject(response, PdfInFor.class);
                    List<PdfInFor.ContentBean.NewsdatasBean> newsdatasBeans = pdfInFor.getContent().getNewsdatas();
                    if (newsdatasBeans != null && newsdatasBeans.size() != 0) {

                        // A subList view covering the whole parsed list.
                        mBannerList = newsdatasBeans.subList(0, newsdatasBeans.size());
                        mFindFragmentBannerAdapter = new FindFragmentBannerAdapter(mBannerList, activity);
                        // The infinite wrapper repeats the data, so positions it reports must be
                        // mapped back through getRealPosition.
                        infiniteAdapter = InfiniteScrollAdapter.wrap(mFindFragmentBannerAdapter);
                        itemPicker.setAdapter(infiniteAdapter);
                        itemPicker.setItemTransitionTimeMillis(300);

                        //设置cover flow效果
                        itemPicker.setItemTransformer(new ScaleTransformer.Builder()
                                .setMinScale(0.8f)
                                .build());

                        // Sets the caption for the first banner right away instead of waiting for
                        // an item-change callback.
                        setBannerInFor(0);

                    } else {
                        // With no banners the whole carousel container is hidden; the hot-project
                        // grid is laid out below it.
                        layout_view_pager_container.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Call call, IOException e) {
                isRequestSuccess = false;
            }
        });
    }

    @Override
    protected void onVisibleToUser() {
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        // Reloads when the last round failed, or when the no-network view is showing but
        // showView() now returns false; the loading state is shown first.
        if (!isRequestSuccess || (noNetWorkManager.isShow() && !noNetWorkManager.showView())) {
            noNetWorkManager.showLoading();
            initData();
        }
    }

    @Override
    protected void onInvisibleToUser() {
        // isStartPage comes from the base class; only then is the page-end event sent here.
        if (isStartPage) {
            MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the banner adapter reference when the fragment is destroyed.
        mFindFragmentBannerAdapter = null;
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        switch (msg.getType()) {

            // Sent by another fragment's refresh button; reloads under the same showView() check
            // as the other entry points.
            case NO_NETWORK_REFRESH://点击界面刷新界面
                if (!noNetWorkManager.showView()) {
                    initData();
                }
                break;

            default:
                break;
        }
    }


    /**
     * Holds -1 until setBannerInFor records the first shown banner.
     */
    private int mBannerNowPosition = -1;

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // Converts the infinite-scroll adapter position into an index into mBannerList before
        // updating the caption.
        int positionInDataSet = infiniteAdapter.getRealPosition(adapterPosition);
        setBannerInFor(positionInDataSet);
        // Gives the settled card the red stroke if its tag still says "nonBorder".
        if(TextUtils.equals(viewHolder.itemView.getTag().toString(),"nonBorder")) {
           ( (FindFragmentBannerAdapter.ViewHolder) viewHolder).iv_cover.setBackgroundResource(R.drawable.shape_rectangle_stoke_ff2323);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page session opened in onResume or onVisibleToUser.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

}
