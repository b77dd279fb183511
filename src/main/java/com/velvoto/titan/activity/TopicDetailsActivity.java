/*
 * Shows one discussion topic: a collapsing header with title, intro, counts, tags, an image grid,
 * recommended links and a follow button; below it a paged answer list with "most liked" and
 * "newest" tabs, plus an embedded vote web page, sharing and a red-packet action. onCreate reads
 * topicId and builds the request URLs from it and the login state, binds views, and then requests
 * the header. When the header arrives, the first answer page and the related-news search are
 * requested. Answers and related news both feed the single TopicDetailsActivityAdapter. Paging
 * shares answerUrl (ending in "pageNumber=") with the page counter. Actions that need login send
 * the user to RegisterOrLoginActivity, and the FOCUS and LIKE request codes resume the follow or
 * like in onActivityResult.
 */
package com.velvoto.titan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lankton.flowlayout.FlowLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.ImageAdapter;
import com.velvoto.titan.adapter.TopicDetailsActivityAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.RedPacketStatus;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.fragment.topic.TopicDelComDialogFragmet;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonResultUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.AlertDialog;
import com.velvoto.titan.view.CommunityRecyclerView;
import com.velvoto.titan.view.MyWebView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类名 TopicDetailsActivity
 * @功能描述  话题详情页
 */

public class TopicDetailsActivity extends BaseNonPercentActivity implements View.OnClickListener {


    private static final int MID =1;
    private static final int END =2;
    /**
     * START serves as index 0 in two places: the scroll target after a fresh answer load, and the
     * start of the related-news sublist and of the tag lookups.
     */
    private static final int START = 0;
    /**
     * Read from the "topicId" intent extra, falling back to -1 when it is absent; every request
     * URL in this class embeds it.
     */
    private int topicId;
    private FlowLayout flowlayout;
    /**
     * Holds only the most recent page handed to the adapter. LoadMoreSuccess replaces it with the
     * new page instead of adding to it.
     */
    private List<TTNews> topicAnswerDatas;
    private List<TTNews> relatedNewsDatas;
    private String[] top_tab = new String[]{"最赞", "最新"};
    /**
     * Request codes checked in onActivityResult. FOCUS is passed here when a logged-out user taps
     * follow; on return the follow is retried if login succeeded.
     */
    public static final int FOCUS = 3;
    public static final int LIKE = 4;
    private RecyclerView recycler_view_topic_answer;
    private LinearLayout layout_top_left,layout_top_tab;
    private TextView tv_top_logo,tv_topic_title,tv_content,tv_answer_num,tv_focus_num,tv_topic_create_time;
    private TextView tv_topic_detail_most_agree_tab,tv_topic_detail_last_news_tab;//tab切换
    private ImageView iv_topic_detail_most_agree_tab,iv_topic_detail_last_news_tab;//tab切换
    private RelativeLayout rl_topic_detail_most_agree,rl_topic_detail_last_news;//tab切换
    private TextView tv_isfocus;
    /**
     * Mirrors the follow state shown on tv_isfocus. It is set from redIsFollow only when logged
     * in, then flipped by a successful follow or unfollow. It decides whether a tap asks for
     * confirmation or follows directly.
     */
    private boolean isFocus=false;
    private CommunityRecyclerView image_lists;
    private TopicDetailsActivityAdapter mAnswerAdapter;
    private RelativeLayout add_comment;
    private ImageView iv_topic_cover;
    private ImageView iv_red_packet;
    private ImageView iv_top_right;
    private LinearLayout ll_recommended_content;
    private TTNews mTTNews;
    private AppBarLayout layout_appbar;
    /**
     * answerUrl always ends in "pageNumber=", so the page counter is appended as text: page 2
     * gives "...&pageNumber=2".
     */
    private String headUrl,answerUrl;
    private String sharePic;
    private LinearLayout ll_webview_content;
    private MyWebView webView;

    /**
     * Entry point for other screens: packs the topic id under the "topicId" key that onCreate
     * reads back.
     */
    public static void intent(BaseActivity baseActivity, int topicId) {
        Intent intent = new Intent(baseActivity, TopicDetailsActivity.class);
        intent.putExtra("topicId", topicId);
        baseActivity.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_details);
        iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);
        //获取数据
        topicId = getIntent().getIntExtra("topicId", -1);
        // Must run after topicId is read and before initHeadData, because both URLs are built here
        // from that id.
        initUrl();
        //初始化视图
        try {
            // Every view field used below is expected to be set by this call; a failure is only
            // printed, not handled.
            InitViewByIdUtils.init(this);//注解绑定控件
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTopTab();
        initTopBar();
        // The adapter must exist before initHeadData, because the header and answer callbacks
        // write into mAnswerAdapter.
        initTopicAnswerAdapter();
        initHeadData();//请求头部数据，中间有顺序请求
        initListener();
        initVoteWebView();//投票webView

    }

    private void initVoteWebView() {
        // The vote page is keyed by topic_id and loaded into the webView kept inside
        // ll_webview_content; onDestroy removes it again.
        String voteUrl = UrlManager.get_topic_vote() + "?topic_id=" + topicId;
        CommonResultUtils.webVoteUtils(ll_webview_content, webView, this,getApplicationContext(),voteUrl);
    }

    private void initUrl() {
        // Logged-in users get their uid appended to both URLs. The first answer load asks for
        // pageSize=20, while the tab switches in setTabSelected ask for 10. The "fewer than 10"
        // end check applies to both, so with 20 per page a first page of 15 still marks the end.
        if (SPUtils.getInstance().isLogin()){
            headUrl=UrlManager.get_topic_topicDetail() + "?topicId=" + topicId+"&userId="+SPUtils.getInstance().getUid();
        }else {
            headUrl=UrlManager.get_topic_topicDetail() + "?topicId=" + topicId;
        }
        if (SPUtils.getInstance().isLogin()){
             answerUrl =UrlManager.get_topic_answer_like()+"?topic_id="+topicId+"&pageSize=20&userId="+SPUtils.getInstance().getUid()+"&pageNumber=";
        }else {
             answerUrl =UrlManager.get_topic_answer_like()+"?topic_id="+topicId+"&pageSize=20&pageNumber=";
        }

    }

    private void setTopTab() {
        //默认选中最赞
        rl_topic_detail_most_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap re-queries from page 1, even when this tab is already selected.
                setTabSelected(0);
            }
        });
        rl_topic_detail_last_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelected(1);
            }
        });
        // Only repaints the tabs here; the first answer list comes from initHeadData, not from
        // setTabSelected.
        changeTabSelect(0);//默认选中项
    }

    /**
     * Index 0 highlights "most liked" in red and shows its indicator image. Any other index
     * highlights "newest"; the unselected indicator is made INVISIBLE, so it keeps its space.
     */
    private void changeTabSelect(int index) {
        if (index==0){
            tv_topic_detail_most_agree_tab.setTextColor(Color.parseColor("#FF2323"));
            iv_topic_detail_most_agree_tab.setVisibility(View.VISIBLE);
            tv_topic_detail_last_news_tab.setTextColor(Color.parseColor("#222222"));
            iv_topic_detail_last_news_tab.setVisibility(View.INVISIBLE);
        }else {
            tv_topic_detail_most_agree_tab.setTextColor(Color.parseColor("#222222"));
            iv_topic_detail_most_agree_tab.setVisibility(View.INVISIBLE);
            tv_topic_detail_last_news_tab.setTextColor(Color.parseColor("#FF2323"));
            iv_topic_detail_last_news_tab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化顶部栏
     */
    private void initTopBar() {

        tv_top_logo.setText("话题区");
    }


    /**
     * 初始化头部数据
     */
    private void initHeadData() {
        // When the header request fails, nothing else loads: the answers and related news are
        // requested only from this success path.
        NetworkUtils.getInstance().get(headUrl, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                // The answer request is sent before the header is parsed. initRelatedNewsData has
                // to come after initHeadDataSuccess, because it reads mTTNews, which that method
                // sets.
                initAnswerData(true);//初始化答案列表,默认最赞
                initHeadDataSuccess(result);
                initRelatedNewsData();//初始化相关新闻列表
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    /**
     * 初始化头部数据成功
     *
     * @param result
     */
    private void initHeadDataSuccess(String result) {
        // A null parse result leaves the whole header unfilled and the follow button without a
        // click listener.
        mTTNews = JsonParserUtils.getTopicDetails(result);
        if (mTTNews!=null){
            mAnswerAdapter.setTopicTitle(mTTNews.redTitle);
            //初始化标题数据
            tv_topic_title.setText(mTTNews.redTitle);
            //初始化简介
            tv_content.setText(mTTNews.redContent);
            //初始化评论
            tv_answer_num.setText(mTTNews.redSumofAnswer + " " + "评论");
            //初始化关注
            tv_focus_num.setText(mTTNews.redSumofFollow + "关注");
            //初始化相关报道列表
            ll_recommended_content.setVisibility(mTTNews.rec_switch==1?View.VISIBLE:View.GONE);
            /**
             * 初始化红包按钮
             */
            iv_red_packet.setVisibility(mTTNews.red_packet_id != 0 ? View.VISIBLE : View.GONE);
            /**
             * 设置创建时间
             */
            if (mTTNews.redCreateDate>0){
                CommonUtils.showTodayTime(mTTNews.redCreateDate,tv_topic_create_time,1);
            }
            //相关推荐
            if (mTTNews.recommeds!=null && mTTNews.recommeds.size()>0){
                // Each recommendation becomes one inflated row appended to ll_recommended_content.
                for (int i=0;i<mTTNews.recommeds.size();i++){
                    TTNews.Recommed recommed=mTTNews.recommeds.get(i);
                    View view = getLayoutInflater().inflate(R.layout.item_topic_detail_recommed, ll_recommended_content, false);
                    ImageView iv_recommed_tag = (ImageView) view.findViewById(R.id.iv_recommed_tag);
                    TextView tv_recommed_title = (TextView) view.findViewById(R.id.tv_recommed_title);
                    RelativeLayout rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
                    if (!TextUtils.isEmpty(recommed.tag)){
                        GlideUtils.loadImageView(this,recommed.tag,iv_recommed_tag);
                        iv_recommed_tag.setVisibility(View.VISIBLE);
                    }else {
                        // With no tag image, the title gets fresh WRAP_CONTENT params with a 10dp
                        // left margin. These replace whatever layout params the title had before.
                        iv_recommed_tag.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(DensityUtils.dip2px(10),0,0,0);
                        tv_recommed_title.setLayoutParams(params);
                    }
                    if (!TextUtils.isEmpty(recommed.title)){
                        tv_recommed_title.setText(recommed.title);
                    }
                    rl_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds a TTNews carrying only the jump fields (jump_id, type, url,
                            // name) that IntentUtils uses to route the tap.
                            TTNews news=new TTNews();
                            news.jump_id=recommed.jump_id;
                            news.type=recommed.type;
                            news.url=recommed.url;
                            news.name=recommed.title;
                            IntentUtils.intent(TopicDetailsActivity.this,news);
                        }
                    });
                    ll_recommended_content.addView(view);
                }
            }
            //九宫格
        if (mTTNews.img!=null && mTTNews.img.size()>0){
            image_lists.setVisibility(View.VISIBLE);
            // The column count depends on the image count; see initGridLayoutManager.
            GridLayoutManager gridLayoutManager = initGridLayoutManager(mTTNews.img,this);
            final ImageAdapter adapter = new ImageAdapter(getApplicationContext(),this);
            image_lists.setHasFixedSize(true);
            image_lists.setAdapter(adapter);
            image_lists.setLayoutManager(gridLayoutManager);
            adapter.setData(mTTNews.img);
            adapter.notifyDataSetChanged();
        }else {
            image_lists.setVisibility(View.GONE);
        }
            // size() is never negative, so the else branch runs only when redTags is null. An
            // empty list leaves flowlayout visible with no children.
            if (mTTNews.redTags != null && mTTNews.redTags.size() >= 0) {
                for (int i=0;i<mTTNews.redTags.size();i++) {
                    TTNews.Tag tag=mTTNews.redTags.get(i);
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The first tag sits flush left; each later tag gets a 5dp left margin, so
                    // three tags have two gaps.
                    if (i!=0){
                        params.setMargins(DensityUtils.dip2px(5),0,0,0);
                    }
                    TextView textView = new TextView(this);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText("#" + tag.tagName);
                    textView.setTextColor(getResources().getColor(R.color.color_0565c8));
                    textView.setLayoutParams(params);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the tag's own page, passing its id under "tagId".
                            Intent intent =new Intent(TopicDetailsActivity.this,LabelDetailsActivity.class);
                            intent.putExtra("tagId",tag.tagId);
                            startActivity(intent);
                        }
                    });
                    flowlayout.addView(textView);
                }
            }else {
                flowlayout.setVisibility(View.GONE);
            }

            // Logged-out users always see the unfollowed style, and isFocus keeps its default of
            // false.
            if (SPUtils.getInstance().isLogin()) {
                if (mTTNews.redIsFollow == 1) {
                    tv_isfocus.setBackgroundResource(R.drawable.activity_topic_details_already_focus_bg);
                    tv_isfocus.setText("已关注");
                    tv_isfocus.setTextColor(Color.parseColor("#999999"));
                }else {
                    tv_isfocus.setBackgroundResource(R.drawable.activity_topic_details_focus_bg);
                    tv_isfocus.setText("关注");
                    tv_isfocus.setTextColor(Color.parseColor("#FF2323"));
                }
                isFocus=mTTNews.redIsFollow==1;
            } else {
                tv_isfocus.setBackgroundResource(R.drawable.activity_topic_details_focus_bg);
                tv_isfocus.setText("关注");
                tv_isfocus.setTextColor(Color.parseColor("#FF2323"));
            }
            tv_isfocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is started for a result with FOCUS, so a successful login goes
                    // straight on to focusTopic.
                    if (!SPUtils.getInstance().isLogin()){
                        startActivityForResult(new Intent(TopicDetailsActivity.this,RegisterOrLoginActivity.class),FOCUS);
                    }else {
                        if (isFocus){
                            // Unfollowing needs confirmation. The button labelled "确定" is set
                            // through setNegativeButton and calls cancelFocusTopic; "取消" does
                            // nothing but close the dialog.
                            new AlertDialog(TopicDetailsActivity.this).builder().setTitle("提示")
                                    .setMsg("你真的不再关注该话题了吗？")
                                    .setPositiveButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                    .setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            cancelFocusTopic();
                                        }
                                    }).show();
                        }else {
                            focusTopic();
                        }
                    }
                }
            });
        }
    }

    /**
     * 关注话题
     */
    private void focusTopic() {
        // The UI changes only when the JSON "type" is "success". Any other type, and any network
        // error, leaves the button as it was without telling the user.
        String focusTopicUrl=UrlManager.get_topic_follow()+"?topicId="+topicId+"&userId="+SPUtils.getInstance().getUid();
        NetworkUtils.getInstance().get(focusTopicUrl, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    String resultStr=jsonObject.optString("type");
                    if ("success".equals(resultStr)){
                        tv_isfocus.setBackgroundResource(R.drawable.activity_topic_details_already_focus_bg);
                        tv_isfocus.setText("已关注");
                        tv_isfocus.setTextColor(Color.parseColor("#999999"));
                        isFocus=true;
                        ToastUtils.getInstance().makeToast("关注成功");
                        // Tells TopicHomePageActivity to refresh so it picks up the new follow.
                        EventPost.post(EventType.REFRESH, TopicHomePageActivity.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });
    }
    /**
     * 取消关注话题
     */
    private void cancelFocusTopic() {
        // Works like focusTopic but in reverse. On success it also refreshes MyTopicActivity,
        // where the topic should no longer be listed.
        String focusTopicUrl=UrlManager.get_topic_follow_cancel()+"?topicId="+topicId+"&userId="+SPUtils.getInstance().getUid();
        NetworkUtils.getInstance().get(focusTopicUrl, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    String resultStr=jsonObject.optString("type");
                    if ("success".equals(resultStr)){
                        tv_isfocus.setBackgroundResource(R.drawable.activity_topic_details_focus_bg);
                        tv_isfocus.setText("关注");
                        tv_isfocus.setTextColor(Color.parseColor("#FF2323"));
                        isFocus=false;
                        ToastUtils.getInstance().makeToast("取消关注成功");
                        EventPost.post(EventType.REFRESH, MyTopicActivity.class);
                        EventPost.post(EventType.REFRESH, TopicHomePageActivity.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    /**
     * Picks the span count. Exactly one image gets a single full-width column; null or two or more
     * images get 3 columns. For example, 4 images fill two rows: 3 images, then 1.
     */
    private GridLayoutManager initGridLayoutManager(ArrayList<TTNews.Img> url,Context activity) {
        GridLayoutManager gridLayoutManager;
        if (url != null) {
            if (url.size() == 1) {
                gridLayoutManager = new GridLayoutManager(activity, 1);
            } else {
                gridLayoutManager = new GridLayoutManager(activity, 3);
            }
        } else {
            gridLayoutManager = new GridLayoutManager(activity, 3);
        }
        return gridLayoutManager;
    }

    /**
     * 初始化答案适配器
     */
    private void initTopicAnswerAdapter() {
        // The adapter gets the topic id; its title, answers, tag and news are filled in later by
        // the network callbacks.
        mAnswerAdapter = new TopicDetailsActivityAdapter(this, getApplicationContext(), topicId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view_topic_answer.setLayoutManager(layoutManager);
        recycler_view_topic_answer.setAdapter(mAnswerAdapter);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        layout_top_left.setClickable(true);
        layout_top_left.setOnClickListener(this);
        add_comment.setClickable(true);
        add_comment.setOnClickListener(this);
        iv_top_right.setOnClickListener(this);
        iv_red_packet.setOnClickListener(this);
        // Once the app bar is fully collapsed, the top bar shows the topic title instead of "话题区".
        // For example, with a total scroll range of 300, an offset of -300 counts as collapsed and
        // -299 does not. The equality checks skip setText when the text would not change.
        layout_appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset)>=appBarLayout.getTotalScrollRange()){
                    if (mTTNews!=null && !TextUtils.isEmpty(mTTNews.redTitle)){
                        if (!tv_top_logo.getText().equals(mTTNews.redTitle)){
                            tv_top_logo.setText(mTTNews.redTitle);
                        }
                    }else {
                        tv_top_logo.setText("话题区");
                    }
                }else {
                    if (!tv_top_logo.getText().equals("话题区")){
                        tv_top_logo.setText("话题区");
                    }
                }
            }
        });
    }

    /**
     * One-based page counter shared by initAnswerData and loadMore.
     */
    private int page=1;

    /**
     * 初始化答案列表
     */
    private void initAnswerData(final boolean toFirst) {
        // Each fresh load starts over at page 1, so a later loadMore asks for page 2. toFirst also
        // scrolls the list back to the top.
        page=1;
        String url =answerUrl+page;
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                initAnswerDataSuccess(result);
                if (toFirst){
                    recycler_view_topic_answer.scrollToPosition(START);
                }
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    /**
     * 初始化答案成功后的数据
     * @param result
     */
    private void initAnswerDataSuccess(String result) {
       // On a null or empty result only status 9 is set; resetAnswerList is not called, so the
       // adapter keeps the list it already had.
       if (topicAnswerDatas==null){
           topicAnswerDatas=new ArrayList<>();
       }else {
           topicAnswerDatas.clear();
       }
        List<TTNews>datas=JsonParserUtils.getTopicDetailsData(result);
       if (datas!=null && datas.size()>0){
           topicAnswerDatas=datas;
           mAnswerAdapter.resetAnswerList(topicAnswerDatas);
           // A page of fewer than 10 items sets status 8. LoadMoreSuccess sets 8 in this case too,
           // and also when a page comes back empty.
           if (datas.size()<10){
               mAnswerAdapter.setLoadingStatus(8);
           }
           recycler_view_topic_answer.setVisibility(View.VISIBLE);
       }else {
           mAnswerAdapter.setLoadingStatus(9);
       }
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // The page number moves forward before the request is sent; it is stepped back when the
        // request fails or LoadMoreSuccess gets an empty page.
        page++;
        String url=answerUrl+page;
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                LoadMoreSuccess(result);
            }

            @Override
            public void error(Call call, IOException e) {
                // Undoes the increment so the next loadMore asks for the same page again.
                page--;
            }
        });
    }

    /**
     * 加载更多完成
     * @param result
     */
    private void LoadMoreSuccess(String result) {
        // A non-empty page is appended. For example, page 3 with 7 items is added and, being under
        // 10, also sets status 8.
        List<TTNews> datas = JsonParserUtils.getTopicDetailsData(result);
        if (datas!=null && datas.size()>0){
            topicAnswerDatas=datas;
            mAnswerAdapter.appendAnswerList(topicAnswerDatas);
            if (datas.size()<10){
                mAnswerAdapter.setLoadingStatus(8);
            }
        }else {
            mAnswerAdapter.setLoadingStatus(8);
            // An empty page also steps the counter back, so the number stays at the last page that
            // had data.
            page--;
        }
    }

    private void initRelatedNewsData() {
        // Runs only when the topic has at least one tag; the search posts the first tag's name as
        // "keywords".
        if (mTTNews != null && mTTNews.redTags != null && mTTNews.redTags.size() > 0) {
            NetworkUtils.getInstance().post(UrlManager.get_list_search(), new CustomCallback() {
                @Override
                public void success(Call call, String result) {
                    try {
                        initRelatedNewsDataSuccess(new JSONObject(result));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(Call call, IOException e) {

                }
            }, "keywords", mTTNews.redTags.get(0).tagName);
        }
    }

    /**
     * 初始化相关新闻推荐数据
     * @param result
     */
    private void initRelatedNewsDataSuccess(JSONObject result) {
        if (relatedNewsDatas==null){
           relatedNewsDatas=new ArrayList<>();
        }else {
            relatedNewsDatas.clear();
        }
        List<TTNews> topicRelatedNewsDatas = JsonParserUtils.getTopicRelatedNewsDatas(result);
        // Relies on the parser returning a list rather than null. More than 5 results are cut to a
        // sublist of the first 5, so 8 results show 5.
        if (topicRelatedNewsDatas.size()>5){
            relatedNewsDatas=topicRelatedNewsDatas.subList(START,5);
        }else {
            relatedNewsDatas=topicRelatedNewsDatas;
        }
        // The adapter gets the same first-tag name that was used as the search keyword.
        mAnswerAdapter.setTag(mTTNews.redTags.get(START).tagName);
        mAnswerAdapter.resetNewsList(relatedNewsDatas);
    }

    /**
     * 切换答案列表tab：0为最赞，其他为最新
     */
    private void setTabSelected(final int truePosition) {
        // Switching tabs rebuilds answerUrl for the chosen ordering with pageSize=10, then reloads
        // from page 1 and scrolls to the top.
        changeTabSelect(truePosition);
        if (truePosition==0){
            if (SPUtils.getInstance().isLogin()){
                answerUrl =UrlManager.get_topic_answer_like()+"?topic_id="+topicId+"&pageSize=10&userId="+SPUtils.getInstance().getUid()+"&pageNumber=";
            }else {
                answerUrl =UrlManager.get_topic_answer_like()+"?topic_id="+topicId+"&pageSize=10&pageNumber=";
            }
            initAnswerData(true);
        }else {
            if (SPUtils.getInstance().isLogin()){
                answerUrl =UrlManager.get_topic_answer_new()+"?topic_id="+topicId+"&pageSize=10&userId="+SPUtils.getInstance().getUid()+"&pageNumber=";
            }else {
                answerUrl =UrlManager.get_topic_answer_new()+"?topic_id="+topicId+"&pageSize=10&pageNumber=";
            }
            initAnswerData(true);
        }
    }

    /**
     * 评论弹窗关闭时在onDismiss方法里回调此方法
     */
    public void onPopupWindowDismiss() {
        // Called from the dialog's onDismiss. It drops the dialog reference, so the next
        // showSendCommentPopupWindow builds a new one.
        startIvScreenAnim(false);
        if (commentDialogFragment!=null){
            commentDialogFragment=null;
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        // Both refresh events reload page 1 of the current tab without scrolling.
        switch (message.getType()){
            case REFRESH:
            case NOTIFY_REFRESH:
                initAnswerData(false);
                break;
            case DISMISS_ANSWER_POPUP:
                mAnswerAdapter.dissmissPop();
                break;
            case LOGIN_FOR_SINA:///H5登录跳转过来
                // The JavaScript call into the vote page runs on the UI thread and hands it the
                // current uid.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:jsBridge.receiveUserId('" + SPUtils.getInstance().getUid() + "')");

                    }
                });
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_top_right://分享
                if (mTTNews!=null){
                    // The first topic image is shared when there is one; otherwise the stored
                    // "share_icon" URL is used.
                    PopupWindowUtils windowUtils = new PopupWindowUtils(this, 22);
                    if (mTTNews.img!=null && mTTNews.img.size()>0){
                        sharePic=mTTNews.img.get(0).imgurl;
                    }else {
                        sharePic=SPUtils.getInstance().getOneUrl("share_icon");
                    }
                    windowUtils.setShareContent(mTTNews.redTitle,mTTNews.redContent,sharePic,mTTNews.shareurl,null,"");
                    windowUtils.getSharePopupWindow(this,v);
                }
                break;
            case R.id.layout_top_left:
                finish();
                break;
            case R.id.add_comment:
                showAnswerDialog();
                break;
            case R.id.iv_red_packet:///点按红包
                // Needs the header: without mTTNews there is no packet id, so a network-error
                // toast is shown instead.
                if (mTTNews!=null){
                    if (SPUtils.getInstance().isLogin()){
                        String url=UrlManager.get_red_packet_status();
                        NetworkUtils.getInstance().post(url, new CustomCallback() {
                            @Override
                            public void success(Call call, String result) {
                                // The tapped button is passed on as the anchor view for the
                                // red-packet popup.
                                setRedpacketStatus(result,v);
                            }

                            @Override
                            public void error(Call call, IOException e) {

                            }
                        },"packetId",String.valueOf(mTTNews.red_packet_id),"userId",SPUtils.getInstance().getUid());
                    }else {
                        startActivity(RegisterOrLoginActivity.class);
                    }
                }else {
                    ToastUtils.getInstance().makeToast("网络异常，请检查网络或重试");
                }
                break;
        }

    }

    /**
     * Only a packet not yet taken (got == 0) with status "yes" opens the grab popup. Every other
     * non-null status goes to the detail list; for example, got == 1 always does, whatever the
     * status. A null parse shows an error toast.
     */
    private void setRedpacketStatus(String result,View parentView) {
        RedPacketStatus redPacketStatus = JsonParserUtils.getRedPacketStatus(result);
        if (redPacketStatus!=null){
            if (redPacketStatus.got==0){
                if ("yes".equals(redPacketStatus.status)){
                    PopupWindowUtils.showRedPacketPopWindow(this,parentView,redPacketStatus,mTTNews.red_packet_id);
                }else {
                    jumpToRedPacketDetail();
                }
            }else {
                jumpToRedPacketDetail();
            }
        }else {
            ToastUtils.getInstance().makeToast("系统异常稍后再试");
        }
    }

    private void jumpToRedPacketDetail() {
        Intent intent = new Intent(TopicDetailsActivity.this, RedPacketStateListActivity.class);
        // Passes the packet id under "red_packet_id". The caller has already checked that mTTNews
        // is not null.
        intent.putExtra("red_packet_id", mTTNews.red_packet_id);
        startActivity(intent);
    }

    /**
     * Logged-out users are sent to login without a result code, so the answer dialog does not
     * reopen after they log in.
     */
    public void showAnswerDialog() {
        if (SPUtils.getInstance().isLogin()) {
            showSendCommentPopupWindow();
        } else {
            startActivity(new Intent(TopicDetailsActivity.this, RegisterOrLoginActivity.class));
        }
    }

    /**
     * Kept while the dialog is showing and cleared in onPopupWindowDismiss.
     */
    private TopicDelComDialogFragmet commentDialogFragment;

    private void showSendCommentPopupWindow() {
        // The dialog is created lazily, and the isAdded check stops it from being shown twice. The
        // screen overlay animation still starts on every call.
        if (commentDialogFragment == null) {
            commentDialogFragment = new TopicDelComDialogFragmet(new TopicDelComDialogFragmet.CommentDialogListener() {
                @Override
                public void onSuccess(String content) {
                    HideSoftInputUtils.hideSoftInput(TopicDetailsActivity.this);
                    // After an answer is posted, the list switches to the "newest" tab and reloads
                    // from page 1.
                    setTabSelected(1);
                }

                @Override
                public void onDismiss() {
                    onPopupWindowDismiss();
                }
            });
        }
        if (!commentDialogFragment.isAdded()) {
            commentDialogFragment.show(this, topicId);
        }
        startIvScreenAnim(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case FOCUS:
                if (SPUtils.getInstance().isLogin()){
                    focusTopic();//关注话题
                }
                break;
            case LIKE:
                if (SPUtils.getInstance().isLogin()){
                    // likePosition is a static field on the adapter. It is reset to -1 when the
                    // user returns still logged out, and after a like succeeds.
                    thumbUP(TopicDetailsActivityAdapter.likePosition);
                }else {
                    TopicDetailsActivityAdapter.likePosition=-1;
                }
                break;
        }
    }

    /**
     * 话题点赞
     * @param likePosition
     */
    private void thumbUP(final int likePosition) {
        // A like on an answer that is already liked is dropped before any request is sent. On
        // success the item is updated in place, with its count raised by 1, and only that row is
        // redrawn.
        final TTNews ttNews = mAnswerAdapter.getItem(likePosition);
        if (ttNews.isLike==1){
            return;
        }
        String thumbUPUrl=UrlManager.get_topic_like_answer()+"?answerId="+ttNews.id+"&userId="+SPUtils.getInstance().getUid();
        NetworkUtils.getInstance().get(thumbUPUrl, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    String resultStr=jsonObject.optString("type");
                    if ("success".equals(resultStr)){
                        ttNews.isLike=1;
                        ttNews.tdSumOfLike++;
                        mAnswerAdapter.notifyItemChanged(likePosition);//局部刷新
                        TopicDetailsActivityAdapter.likePosition=-1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    protected void onResume() {
        super.onResume();
        // Reports page start and resume to the analytics SDK under the activity's simple class
        // name; onPause ends the page with the same name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
    protected void onDestroy() {
        //移除投票webView
        CommonUtils.onRemoveWebView(webView, ll_webview_content);
        mAnswerAdapter.dissmissPop();
        super.onDestroy();
    }
}
