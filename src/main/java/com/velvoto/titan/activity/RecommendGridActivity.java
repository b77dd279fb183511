/*
 * Lets the user pick favourite sports from a grid and saves the picks. initData fetches the full
 * option list. initSelect then gets the current picks, from the server when logged in or from the
 * local database otherwise, and initSelectSuccess marks the matching options checked before
 * filling the adapter. The header's right button saves: logged-out users write only to the
 * database, while logged-in users post the picks as comma-joined ids and write the database only
 * after the server answers with code 200. After a save, a static flag is raised, RecommendFragment
 * is told to refresh, and the screen closes.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.RecommendGridAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.fragment.RecommendFragment;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 推荐列表选择的gridview
 */
public class RecommendGridActivity extends BaseNonPercentActivity {
    private View layout_header;
    private View layout_top_left;
    private ImageButton iv_top_left;
    private TextView tv_top_logo;
    private TextView tv_top_right;
    private MyGridView grid_view;
    private RecommendGridAdapter adapter;
    /**
     * Raised after every successful save; nothing in this class resets it, so code elsewhere
     * decides when the change has been handled.
     */
    public static boolean RecommendHasChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_grid);

        try {
            // Binds the view fields from the layout before init() and setListener() use them; a
            // failure is only printed.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        init();
        initAdapterView();
        setListener();
        // Data loads once here rather than in onResume, so leaving and returning keeps any unsaved
        // ticks.
        initData();
    }


    @Override
    protected boolean isSwipeBack() {
        return true;
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void init() {
        tv_top_logo.setText("选择你喜欢的运动");
        tv_top_right.setText("完成");
        tv_top_right.setBackgroundResource(R.drawable.selecter_rectangle_white_stroke);
        tv_top_right.setVisibility(View.VISIBLE);
        // The 10 and 5 values are converted from dp to pixels, giving the "完成" button the same
        // horizontal and vertical padding on every screen density.
        tv_top_right.setPadding(DensityUtils.dip2px(10), DensityUtils.dip2px(5), DensityUtils.dip2px(10), DensityUtils.dip2px(5));
    }

    private void initAdapterView() {
        adapter = new RecommendGridAdapter(this);
        grid_view.setAdapter(adapter);
    }

    private void setListener() {
        layout_top_left.setOnClickListener(v -> RecommendGridActivity.this.finish());
        tv_top_right.setOnClickListener(v -> saveSelect());
    }

    private void initData() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                String attention_list = TTApp.getApp().initEntity.getApp().getUrls().getAttention_list();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        attention_list, new RequestUrlCallback<String>() {
                            @Override
                            public void success(String result) {
                                initDataSuccess(result);
                            }

                            @Override
                            public void failed() {

                            }
                        });
            }

            @Override
            public void failed() {

            }
        });

    }

    private void initDataSuccess(String result) {
        List<TTNews> list = JsonParserUtils.parserSelectRecommendDatas(result);
        // With no options to show, the previous picks are never fetched and the grid stays empty.
        if (list != null && list.size() > 0) {
            initSelect(list);
        }
    }

    private void initSelect(List<TTNews> list) {
        // A logged-in user's picks come from the server, keyed by user id, and a failed request
        // leaves the grid empty. A logged-out user's picks come from the local database that
        // saveSelect() writes.
        if (SPUtils.getInstance().isLogin()) {
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl result) {
                    String attention_findbyuser = TTApp.getApp().initEntity.getApp().getUrls().getAttention_findbyuser();
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                            attention_findbyuser,
                            new RequestUrlCallback<String>() {
                                @Override
                                public void success(String s) {
                                    List<TTNews> select = JsonParserUtils.parserSelectRecommendDatas(s);
                                    initSelectSuccess(list, select);
                                }

                                @Override
                                public void failed() {

                                }
                            },
                            "userid", NetworkUtils.getInstance().getUserId());
                }

                @Override
                public void failed() {

                }
            });

        } else {
            initSelectSuccess(list, DbUtils.getInstance().getRecommendGrid());
        }
    }

    private void initSelectSuccess(List<TTNews> list, List<TTNews> select) {
        // With no previous picks, every option stays unchecked, but the list is still shown.
        if (select != null && select.size() > 0) {
            for (TTNews ne : list) {
                itemS:
                for (TTNews n : select) {
                    // Options and picks are matched by id string, not by object identity.
                    if (ne.id.equals(n.id)) {
                        ne.isChecked = true;
                        // Removing the matched pick shortens later scans. The labeled break must
                        // follow at once, because continuing a for-each over a list that was just
                        // changed would throw ConcurrentModificationException. Example: options
                        // 1,2,3 with picks 3,1 check 1 and then 3, and leave the picks list empty.
                        select.remove(n);
                        break itemS;
                    }
                }
            }
        }
        adapter.resetDataList(list);
    }

    private void saveSelect() {
        if (SPUtils.getInstance().isLogin()) {
            uploadSelect();
        } else {
            // A logged-out save goes straight to the database, even with nothing ticked. The
            // callback then raises the flag, asks for a refresh and closes the screen.
            DbUtils.getInstance().saveRecommendGrid(adapter.getSet(), () -> {
                RecommendHasChange = true;
                EventPost.post(EventType.NOTIFY_REFRESH, RecommendFragment.class);
                RecommendGridActivity.this.finish();
            });
        }
    }

    private void uploadSelect() {
        Set<TTNews> set = adapter.getSet();
        // For a logged-in user, an empty selection only shows a toast and sends nothing.
        if (set.size() == 0) {
            ToastUtils.getInstance().makeToast("请选择你喜欢的运动~");
        } else {
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl result) {
                    String attention_doattention = TTApp.getApp().initEntity.getApp().getUrls().getAttention_doattention();
                    // position counts the items so that a comma goes only between items: ids 3, 7
                    // and 9 give "3,7,9", with no trailing comma.
                    int position = 0;
                    String aids = "";
                    for (TTNews news : set) {
                        position++;
                        aids = aids + news.id;
                        if (position < set.size()) {
                            aids = aids + ",";
                        }
                    }
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                            attention_doattention, new RequestUrlCallback<String>() {
                                @Override
                                public void success(String result) {
                                    LogUtils.logE(TAG, "isRecommendSelected result = " + result);
                                    try {
                                        JSONObject object = new JSONObject(result);
                                        // The server's message is shown whatever the code. Only
                                        // code 200 goes on to store the picks locally, notify the
                                        // fragment and close.
                                        ToastUtils.getInstance().makeToast(object.optString("successMsg"));
                                        int code = object.optInt("code");
                                        if (code == 200) {
                                            // Reads adapter.getSet() again when the reply arrives
                                            // rather than reusing set, so it stores whatever the
                                            // adapter holds at that moment.
                                            DbUtils.getInstance().saveRecommendGrid(adapter.getSet(), () -> {
                                                RecommendHasChange = true;
                                                EventPost.post(EventType.NOTIFY_REFRESH, RecommendFragment.class);
                                                RecommendGridActivity.this.finish();
                                            });
                                        }
                                    } catch (JSONException e) {
                                        // A reply that is not valid JSON only prints the error,
                                        // and the screen stays open.
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void failed() {

                                }
                            }, "userid", NetworkUtils.getInstance().getUserId(),
                            "aid", aids);
                }

                @Override
                public void failed() {

                }
            });

        }
    }

    public interface OnSaveListener{
        void onSaveSuccess();
    }
}
