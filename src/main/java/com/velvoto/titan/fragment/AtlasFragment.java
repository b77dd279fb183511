/*
 * Shows the pictures of one news item as a staggered list and opens a pager when a row is tapped.
 * onCreateView reads the item from the arguments and builds the list, adapter and image fetcher.
 * initData then requests the item's picsList, and the shared handler parses the reply and swaps it
 * into the adapter. The handler also serves a section-based paging path: addItemToContainer builds
 * a page URL from sectionId and picks the reply codes that decide whether parserJson replaces imgs
 * or extends it. The handler, database handle and preference instance are made in the constructor,
 * before any view exists.
 */
package com.velvoto.titan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.application.TTApplication;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.db.TTDb;
import com.velvoto.titan.db.UrlManager;
import com.velvoto.titan.net.VolleyUtils;
import com.velvoto.titan.umeng.TrackAgent;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.SharedPreferenceUtils;
import com.fenvilor.mylibrary.utils.ToastUtils;
import com.velvoto.titan.view.PLA_AdapterView;
import com.velvoto.titan.view.ScaleImageView;
import com.velvoto.titan.view.XListView;
import com.velvoto.titan.waterfallCache.ImageFetcher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**图集模块主页面*/
@SuppressLint("ValidFragment")
public class AtlasFragment extends Fragment implements XListView.IXListViewListener, PLA_AdapterView.OnItemClickListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * Reply codes handed to VolleyUtils with each request; the handler's switch tests the same
     * values as literals, so a changed constant must be changed there too. Each negative value is
     * the error reply of its positive counterpart.
     */
    private final static int INIT_URL_ERROR = -1, INIT_URL_SUCCESS = 1, REFRESH_ERROR = -2, REFRESH_SUCCESS = 2, LOAD_MORE_ERROR = -3, LOAD_MORE_SUCCESS = 3;

    private View root;
    private Activity activity;
    private ImageFetcher mImageFetcher;
    private XListView xListView;
    private StaggeredAdapter mAdapter = null;

    /** 获取当前栏目id */
    private String sectionIdUrl = UrlManager.getSectionidurl();
    private String sctionpath;
    private int sectionId;
    /**
     * The sectionId first read from the server; addItemToContainer(0) resets sectionId to it,
     * while load-more moves sectionId down by one per page.
     */
    private int initialId;
    private String imgListUrl;
    /**
     * Every page parsed so far: refresh clears it, load-more appends to it, and after each parse
     * the whole list is stored and pushed to the adapter.
     */
    private List<TTNews> imgs = new ArrayList<TTNews>();
    private String purl = UrlManager.getPurl();
    private PopupWindowUtils pwu;
    private TTDb ttdb;
    /**
     * Like state read from the database; getAtlasLikeType rebuilds it in full after each parse.
     */
    private Map<String, String> likeType;
    private String sendLikeUrl = UrlManager.getLikeurl() + "pics";
    private Map<String, Boolean> isChecked;
    private SharedPreferenceUtils sp;
    private AtlasFragmentHandler handler;
    public PopupWindow loginPopupWindow;
	private TTNews ttNews;

    /** The system creates the fragment anew (rotation, process restore) through this one. */
    public AtlasFragment() {
        this(null);
    }

    /**
     * The whole page is driven by this item. Its picsList is the only URL requested at start, and
     * a click hands the same item to the pager. It is kept in the arguments too, so a fragment
     * the system creates anew gets it back in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public AtlasFragment(TTNews ttNews) {
        this.ttdb = TTApplication.getSingleApplication().getTTDb();
        this.likeType = new HashMap<String, String>();
        this.isChecked = new HashMap<String, Boolean>();
        this.sp = SharedPreferenceUtils.getInstance();
        this.handler = new AtlasFragmentHandler();
        this.ttNews = ttNews;
        Bundle args = new Bundle();
        args.putSerializable("imgs", ttNews);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_atlas, null);
        activity = getActivity();
        ttNews = (TTNews) getArguments().getSerializable("imgs");
        pwu = new PopupWindowUtils(activity, 5);
        // initView must run before initData, because the reply handler writes into mAdapter, which
        // initView creates.
        initView();
        initData();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackAgent.onPageStart("AtlasActivity");
        // Lets the image fetcher run its loads again; setting the adapter anew on each resume
        // makes the list rebind its rows.
        mImageFetcher.setExitTasksEarly(false);
        xListView.setAdapter(mAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackAgent.onPageEnd("AtlasActivity");
    }

    private void initData() {
    	// The reply carries code 29472, and the only case that handles it is the one that calls
    	// initDataSuccess.
    	VolleyUtils.getRequest(ttNews.picsList, 29472, handler);
    }

    private void initUrl() {
        // Same URL as initData, but the reply takes the code 1 path, which reads a section id from
        // the body instead of a picture list.
        VolleyUtils.getRequest(ttNews.picsList, INIT_URL_SUCCESS, handler);
    }

    private void initView() {
        xListView = (XListView) root.findViewById(R.id.x_list_view_fragment_atlas);
        // Both pull gestures are off; parserJson still calls onLoadMore directly.
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(false);
        xListView.setXListViewListener(this);
        xListView.setOnItemClickListener(this);
        mAdapter = new StaggeredAdapter(activity);
        mImageFetcher = new ImageFetcher(activity, 240);
    }

    class AtlasFragmentHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Every reply is parsed as a JSON object first. A body that is not one throws into
                // the catch below, so no case runs, not even 29472, which reparses the raw string
                // itself.
                JSONObject jsonObject = new JSONObject(msg.obj.toString().trim());

                switch (msg.what) {
                case 1:
                    // Reads the id stored under the key held in sctionpath, keeps it as initialId
                    // and loads that page with the refresh codes.
                    sectionId = jsonObject.getInt(sctionpath);
                    initialId = sectionId;
                    addItemToContainer(0);
                    break;

                case -1:
                    ToastUtils.makeToast("初始化连接失败", true);
                    xListView.stopRefresh();
                    xListView.stopLoadMore();
                    break;

                case 2:// 刷新
                    // Refresh replaces: imgs is emptied before the new page is parsed into it.
                    imgs.clear();
                    parserJson(jsonObject);
                    xListView.stopRefresh();
                    xListView.computeScroll();
                    break;

                case -2:
                    ToastUtils.makeToast("更新失败", true);
                    xListView.stopRefresh();
                    break;

                case 29472:
                	initDataSuccess(msg.obj.toString().trim());
                	break;
                case 3:
                    // Load-more appends to imgs, and parserJson then pushes the whole list to the
                    // adapter.
                    parserJson(jsonObject);
                    xListView.stopLoadMore();
                    xListView.computeScroll();
                    break;
                case -3:
                    ToastUtils.makeToast("加载失败", true);
                    xListView.stopLoadMore();
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void parserJson(JSONObject jsonObject) {
        try {
            String jsonArray = jsonObject.getJSONArray("datas").toString();

            // fastjson maps each element of datas to a TTNews and appends it.
            imgs.addAll(JSONArray.parseArray(jsonArray, TTNews.class));
            // With fewer than 6 items in total, onLoadMore is asked for another page at once; a
            // first page of 4 triggers it, a first page of 8 does not.
            if (imgs.size() < 6) {
                onLoadMore();
            }
            // Stores the whole accumulated list, not only the new page, then reloads like state.
            ttdb.insertAtlasList(imgs);
            getAtlasLikeType();
            // addDatas clears the adapter first, so handing it all of imgs shows every page once
            // rather than appending.
            mAdapter.addDatas(imgs);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * flag_remind 0 restarts from initialId with the refresh codes. 1 also requests the section-id
     * URL again with codes 1/-1. 2 steps to the previous page with the load-more codes. Any other
     * value keeps sectionId and the refresh codes.
     */
    private void addItemToContainer(int flag_remind) {
        int success = 2;
        int error = -2;
        switch (flag_remind) {
        case 0:
            sectionId = initialId;
            break;

        case 1:
            VolleyUtils.getInstance().getRequest(sectionIdUrl, 1, -1, handler);
            break;

        case 2:
            success = 3;
            error = -3;
            sectionId--;
            break;
        }
        // Example: purl P, sctionpath S and sectionId 40 (after a step down from 41) give P + S +
        // "/40.json" on Android, where File.separator is a slash.
        imgListUrl = purl + sctionpath + File.separator + sectionId + ".json";
        VolleyUtils.getInstance().getRequest(imgListUrl, success, error, handler);
    }

    public class StaggeredAdapter extends BaseAdapter {
        private LinkedList<TTNews> mInfos;
        @SuppressWarnings("unused")
        private Context mContext;

        public StaggeredAdapter(Context context) {
            mContext = context;
            mInfos = new LinkedList<TTNews>();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            TTNews ttNews = mInfos.get(position);

            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.infos_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.contentView.setText(ttNews.title);
            TextView likeNumView = holder.likeNumView;
            likeNumView.setText(""+ttNews.likenum);
            // The row position is tagged onto the image view before loading starts, because a
            // recycled view may be rebound to another row.
            holder.imageView.setTag(position);
            mImageFetcher.loadImage(ttNews.picimgurl, holder.imageView);
            return convertView;
        }

        @Override
        public int getCount() {
            return mInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return mInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Appends without notifying; the caller must call notifyDataSetChanged for the list to
         * redraw.
         */
        public void addItemLast(List<TTNews> datas) {
            mInfos.addAll(datas);
        }

        /**
         * Each item goes to the front in turn, so the batch ends up reversed: adding [a, b] to [c]
         * gives [b, a, c]. This does not notify either.
         */
        public void addItemTop(List<TTNews> datas) {
            for (TTNews info : datas) {
                mInfos.addFirst(info);
            }
        }

        /**
         * Replaces all rows and redraws; null leaves the list empty.
         */
        public void addDatas(List<TTNews> datas) {
            mInfos.clear();
            if (datas != null) {
                mInfos.addAll(datas);
            }
            notifyDataSetChanged();
        }

        class ViewHolder {

            ScaleImageView imageView;
            TextView contentView;
            TextView timeView;
            TextView likeNumView;
            CheckBox likeImgBtn;

            public ViewHolder(View convertView) {
                this.imageView = (ScaleImageView) convertView.findViewById(R.id.news_pic);
                this.contentView = (TextView) convertView.findViewById(R.id.news_title);
                this.timeView = (TextView) convertView.findViewById(R.id.news_time);
                this.likeNumView = (TextView) convertView.findViewById(R.id.like_num_text_view_list_item_fragment_atlas);
                this.likeImgBtn = (CheckBox) convertView.findViewById(R.id.img_btn_like_list_item_fragment_atlas);
            }
        }
    }

    @Override
    public void onItemClick(PLA_AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
        intent.putExtra("imgs", ttNews);
        // The pager gets the whole item, whose pic_list initDataSuccess filled, plus the tapped
        // row's position less one, so row position 1 opens picture 0.
        intent.putExtra("position", position - 1);
        getActivity().startActivity(intent);
    }
    

    public void getAtlasLikeType() {
        // Rebuilt rather than merged, so likes removed from the database disappear here too; a
        // null result from the database leaves the map empty.
        if(likeType == null){
            likeType = new HashMap<String, String>();
        }else{
            likeType.clear();
        }
        Map<String,String> atlas = ttdb.getAtlasLikeType();
        if(atlas!=null){
            likeType.putAll(atlas) ;
        }
    }

    private void initDataSuccess(String s){
    	LogUtils.logE(TAG, "initDataSuccess s = "+s);
    	List<TTNews> list = JsonParserUtils.getImgPageDatas(s);
    	// An empty or unparsable reply keeps whatever the list already shows; only a non-empty
    	// list replaces it.
    	if(list!=null&&list.size()>0){
    		// Stored on the shared item so that onItemClick hands the pager the same pictures the
    		// list shows.
    		ttNews.pic_list = list;
    		mAdapter.addDatas(list);
    	}
    }
}
