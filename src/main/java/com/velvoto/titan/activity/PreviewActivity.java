/*
 * Shows the images of one picture-news item in a two-column staggered grid. The TTNews passed as
 * the "imgs" extra supplies the picsList URL. initAdapterView builds the list and adapter and then
 * calls initData, which fetches that URL and appends the parsed pages. A tap opens
 * ImagePagerActivity with the same TTNews, whose pic_list now points at the loaded list, and the
 * tapped position. The static toPreviewActivity starts the screen with the required extra.
 */
package com.velvoto.titan.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.PreviewActivityRecyclerViewAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PreviewActivity extends MyActivity {

    private TextView tv_top_logo_header_layout;
    private RecyclerView recycler_view;
    private PreviewActivityRecyclerViewAdapter adapter;
    private List<TTNews> datas;
    /**
     * Holds the item passed in as the "imgs" extra; after a successful load its pic_list refers to
     * the same list the grid shows.
     */
    private TTNews ttNews;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected void beforeInitView() {
        ttNews = (TTNews) getIntent().getSerializableExtra("imgs");

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_preview;
    }

    @Override
    protected void initView() {
        recycler_view = findViewById(R.id.recycler_view);
        tv_top_logo_header_layout = (TextView) findViewById(R.id.tv_top_logo);
        tv_top_logo_header_layout.setText("图集");
        tv_top_logo_header_layout.setTextColor(getResources().getColor(R.color.color_444444));

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onError() {

    }

    @Override
    protected void initAdapterView() {
        // Reusing and clearing the existing list keeps a single list object shared by the adapter
        // and ttNews.pic_list.
        if (datas == null) {
            datas = new ArrayList<TTNews>();
        } else {
            datas.clear();
        }
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        adapter = new PreviewActivityRecyclerViewAdapter(this, datas);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickLitener(new PreviewActivityRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(PreviewActivity.this, ImagePagerActivity.class);
                // The whole item goes to the pager, so it can reach every loaded picture through
                // pic_list together with the tapped index.
                intent.putExtra("imgs", ttNews);
                intent.putExtra("position", position);
                intent.putExtra("activity", 0x4b03);
                // REORDER_TO_FRONT brings an existing ImagePagerActivity in this task forward
                // instead of starting a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Loading is started here, after datas and adapter exist, because the success callback
        // writes into both.
        initData();
    }


    @Override
    protected void initData() {
        // The URL is read again from the intent extra rather than from the ttNews field; both come
        // from the same "imgs" extra.
        NetworkUtils.getInstance().get(((TTNews) getIntent().getSerializableExtra("imgs")).picsList, new CustomCallback() {
            @Override
            public void success(Call call, String jsonStr) {

                List<TTNews> list = JsonParserUtils.getImgPageDatas(jsonStr);
                // A null or empty parse result leaves the grid and pic_list unchanged.
                if (list != null && list.size() > 0) {
                    datas.addAll(list);
                    ttNews.pic_list=datas;
                    adapter.notifyDataSetChanged();
                }
            }

            // A network error is ignored, so the grid simply stays empty.
            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    @Override
    protected void loadMore() {

    }


    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    public static final void toPreviewActivity(Context cuxt,TTNews news){
        Intent intent=new Intent(cuxt,PreviewActivity.class);
        intent.putExtra("imgs", news);
        // NEW_TASK lets callers start this screen from a Context that is not an Activity, such as
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cuxt.startActivity(intent);
    }
}
