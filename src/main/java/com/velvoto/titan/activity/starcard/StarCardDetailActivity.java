/*
 * Shows the cards of one star card suit in a three-column grid with swipe-to-refresh and
 * scroll-to-end paging. The suit id and title arrive as intent extras. Each request posts the user
 * id, suit id and current page to the suit-detail URL from the app's init entity. On a "success"
 * response, parserResult hands the member discount list and the member flag to the adapter and
 * returns the card list. A short first page triggers an immediate load-more. A REFRESH event
 * reloads.
 */
package com.velvoto.titan.activity.starcard;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.starcard.StarCardDetailAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MySwipeRefreshRecycleViewActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.starcard.MemberCardDetail;
import com.velvoto.titan.bean.starcard.StarCradDetailBean;
import com.velvoto.titan.bean.starcard.StarCradDetailListBean;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StarCardDetailActivity extends MySwipeRefreshRecycleViewActivity implements View.OnClickListener {
    private TextView tvTopLogo;
    private LinearLayout layoutTopLeft;
    private int suit_id;
    private List<MemberCardDetail> memberDiscount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // The dimmed background image is created here for the inherited iv_screen field.
        iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);
        tvTopLogo = findViewById(R.id.tv_top_logo);
        layoutTopLeft = findViewById(R.id.layout_top_left);
        String name = getIntent().getStringExtra("name");
        // suit_id defaults to 0 when the extra is missing. getInitUrl reads it, so this must run
        // before the first request.
        suit_id = getIntent().getIntExtra("suit_id",0);
        tvTopLogo.setText(name);
        layoutTopLeft.setOnClickListener(this);
    }

    @Override
    protected void initHeaderOrFooter() {
        super.initHeaderOrFooter();
        // Runs after the base has built its header and footer, so ll_root exists when its
        // background is set.
        ll_root.setBackgroundColor(ContextCompat.getColor(this,R.color.color_f5f5f5));
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        return new StarCardDetailAdapter(this);
    }

    @Override
    protected CustomUrlBean getInitUrl() {

        Map<String, String> map = new HashMap<>();
        String star_card_suit_detail = TTApp.getApp().initEntity.getApp().getUrls().getStar_card_suit_detail();
        map.put("user_id", SPUtils.getInstance().getUid());
        map.put("suit_id",""+suit_id);
        // pagenum reflects page at call time, which is why getLoadMoreUrl can return this same
        // bean.
        map.put("pagenum",""+page);
        return new CustomUrlBean(star_card_suit_detail,map);
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        return getInitUrl();
    }

    @Override
    protected List parserResult(String result) {
        StarCradDetailBean bean = JSON.parseObject(result,StarCradDetailBean.class);
        List<StarCradDetailListBean> details = null;
        // Member data goes to the adapter as a side effect of parsing. When the type is not
        // "success", details stays null and nothing is passed to the adapter.
        if ("success".equals(bean.getType())){
            details = bean.getContent().getDetails();
            memberDiscount = bean.getContent().getMember_discount();
            ((StarCardDetailAdapter)adapter).setMemberData(memberDiscount);
            ((StarCardDetailAdapter)adapter).isMember(bean.getContent().is_member());
        }
        // a short first page does not fill the grid, so fetch the next one right away
        if (page == 1 && details !=null && details.size() <= 9){
            loadMore();
        }
        return details;
    }

    @Override
    protected void setListener() {
        // super is not called, so only these two listeners are installed here. A pull reloads from
        // the start.
        layout_swipe_refresh.setOnRefreshListener(() -> initData());
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener(){
            boolean mLastItemVisible;
            int lastVisibleItem;
            int firstVisibleItem;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.logE(TAG,"newState = " + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onRecyclerScrollStop();
                }else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    onRecyclerScroll();
                }else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    onRecyclerFling();
                }
                // Paging fires only when scrolling comes to rest while the last item is on screen,
                // not during a drag or fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible){
                    loadMore();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    adapter.getItemCount();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                recyclerView.getChildAt(firstVisibleItem = layoutManager.findFirstVisibleItemPosition());
                // For example, with 12 items the last position is 11; once it is visible,
                // mLastItemVisible becomes true. An empty list is never treated as scrolled to the
                // end.
                mLastItemVisible = (layoutManager.getItemCount() > 0) && (lastVisibleItem >= (layoutManager.getItemCount() - 1));

            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_card_detail;
    }
    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // The grid has three columns.
        return new GridLayoutManager(this,3);
    }
    @Override
    protected RecyclerView.ItemDecoration getLayoutDivider() {
        // No divider is supplied for this grid.
        return null;
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {
        switch (event.getType()) {
            case REFRESH:
                initData();
                break;
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_top_left:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
