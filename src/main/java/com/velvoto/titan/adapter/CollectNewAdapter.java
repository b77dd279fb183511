/*
 * Backs a list of saved news entries, turning each CollectNews into one of three swipe-to-delete
 * row layouts: plain news, a picture set or a video. setList wraps the incoming entries in
 * MessageItem and refreshes the list. getView picks the layout from getItemViewType, creates or
 * reuses the matching holder, then hands binding to addDatas, addPicDatas or addVideoData. Each
 * binder wires a tap that marks the item read, uploads a view log and opens the matching detail
 * screen, and each routes its delete button through deleteItemNet. The Activity passed in must be
 * a BaseActivity, because every binder casts it to read and save read-state.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.CollectNews;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DateUtil;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.SwipeMenuLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import timber.log.Timber;

public class CollectNewAdapter extends BaseAdapter {
    /**
     * Used to launch screens, load images and read or save read-state; release() sets it to null.
     */
    private Activity activity;
    /**
     * Row models in display order; an index here is the position that getView, getItemId and
     * deleteItemNet all work with.
     */
    List<MessageItem> datas;
    private LayoutInflater inflater;
    /**
     * View-type values returned by getItemViewType; getViewTypeCount reports 4, so the values 1 to
     * 3 all lie below that count.
     */
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;

    public CollectNewAdapter(Activity activity) {
        this.activity = activity;
        // Inflates with the application context rather than the Activity.
        inflater = LayoutInflater.from(activity.getApplicationContext());
        datas = new ArrayList<MessageItem>();
    }

    /**
     * Drops the adapter's references to the Activity, the rows and the inflater; datas is only
     * cleared and set to null when it held rows, and an empty list is kept.
     */
    public void release() {
        if(activity != null){
            activity = null;
        }
        if(datas != null && datas.size() > 0){
            datas.clear();
            datas = null;
        }
        if(inflater != null){
            inflater = null;
        }
    }

    @Override
    public int getCount() {
        // A null or empty list reports no rows, so the list stays valid after release().
        if (datas != null && datas.size() > 0){
            return datas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id; the binders pass it to deleteItemNet as the list
        // index to remove.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder1 = null;
        ViewHolderPic holderPic = null;
        ViewHolderVideo holderVideo = null;
        // A row is inflated only when ListView has none to recycle; otherwise the holder stored as
        // the view's tag is read back, and the cast matches because ListView only hands back a
        // recycled view of the same type.
        if (convertView == null){
            if (type == TYPE_1){
                convertView = inflater.inflate(R.layout.item_collect_news, parent, false);
                holder1 = new ViewHolder(convertView);
                convertView.setTag(holder1);
            }else if (type == TYPE_2){
                convertView = inflater.inflate(R.layout.item_collect_pics, parent, false);
                holderPic = new ViewHolderPic(convertView);
                convertView.setTag(holderPic);
            }else if (type == TYPE_3){
                convertView = inflater.inflate(R.layout.item_collect_video, parent, false);
                holderVideo = new ViewHolderVideo(convertView);
                convertView.setTag(holderVideo);
            }else{
                convertView = inflater.inflate(R.layout.item_collect_news, parent, false);
                holder1 = new ViewHolder(convertView);
                convertView.setTag(holder1);
            }
        }else{
            if (type == TYPE_1){
                holder1 = (ViewHolder) convertView.getTag();
            }else if (type == TYPE_2){
                holderPic = (ViewHolderPic) convertView.getTag();
            }else if (type == TYPE_3){
                holderVideo = (ViewHolderVideo) convertView.getTag();
            }else{
                holder1 = (ViewHolder) convertView.getTag();
            }
        }
        // Only the three known types have a binder; the fallback layouts above are never filled,
        // since getItemViewType never returns another value.
        CollectNews map = datas.get(position).getMap();
        if (type == TYPE_1){
            addDatas(map, holder1, position);
        }else if (type == TYPE_2){
            addPicDatas(map, holderPic, position);
        }else if (type == TYPE_3) {
            addVideoData(map, holderVideo, position);
        }
        return convertView;
    }


    @Override
    public int getItemViewType(int position) {
        // Maps the stored type to a layout: 1, 2 and 3 share the plain news row, 4 gives the
        // picture row and 5 the video row; any other value stays TYPE_1. For example map.type = 4
        // gives TYPE_2 and is bound by addPicDatas.
        CollectNews map = datas.get(position).getMap();
        int type = TYPE_1;
        switch (map.type){
            case 1:
                type = TYPE_1;
                break;
            case 2:
                type = TYPE_1;
                break;
            case 3:
                type = TYPE_1;
                break;
            case 4:
                type = TYPE_2;
                break;
            case 5:
                type = TYPE_3;
                break;
        }
        return type;
    }

    private void addPicDatas(CollectNews map, ViewHolderPic holder, int poisition) {
        holder.tv_title.setText(map.title);
        // Shows the picture count followed by a one-character suffix.
        holder.tv_pics_count.setText(map.picnum + "张");

        // Builds a TTNews copy of the entry so it can carry the picture list fetched below and be
        // passed whole to ImagePagerActivity.
        final TTNews news = new TTNews();
        // A selected title marks an item the user has already opened.
        holder.tv_title.setSelected(((BaseActivity)activity).isNewsHaveRead(String.valueOf(map.id)));
        news.id = "" + map.id;
        // Records which item this holder now shows, so a late picture response can tell whether
        // the recycled row still belongs to it.
        holder.newsId = news.id;
        news.title = map.title;
        news.shorttitle = map.shorttitle;
        news.summary = map.summary;
        news.lable = map.lable;
        news.type = "" + map.type;
        news.videourl = map.videourl;
        news.audiourl = map.audiourl;
        news.imgurl = map.imgurl;
        news.thumbnail = map.thumbnail;
        news.shareurl = map.shareurl;
        news.source = map.source;
        news.author = map.author;
        news.authorName = map.authorName;
        news.detailurl = map.detailurl;
        news.commentnum = map.commentnum;
        news.picnum = map.picnum;
        // Logged-in users take the picture list from detailurl, guests from picsList.
        if (SPUtils.getInstance().isLogin()){
            news.picsList = map.detailurl;
        }else{
            news.picsList = map.picsList;
        }

        // No request is made when the list URL is null or empty, so the three thumbnails are then
        // left as they were.
        if (news.picsList != null && !"".equals(news.picsList)){
            NetworkUtils.getInstance().get(news.picsList,
                    new CustomCallback() {
                        @Override
                        public void success(Call call, String response) {
                            // Drops responses for a row that has been recycled: if item "10" sent
                            // the request but the holder now shows "22", the ids differ and
                            // nothing is drawn.
                            if (!news.id.equals(holder.newsId)){
                                return;
                            }
                            news.pic_list = JsonParserUtils.getNewsListPicListDatas(response);
                            addPicImage(news, holder);
                        }

                        @Override
                        public void error(Call call, IOException e) {
                        }
                    });
        }

        // Tapping the row marks it read, uploads a view log with the uid (empty for guests) and
        // opens the picture pager with the whole TTNews.
        holder.rl_content_layout.setOnClickListener(v -> {
            ((BaseActivity) activity).saveReadNewsId(String.valueOf("" + map.id));
            // Refreshes so getView binds the title again with its new selected state.
            notifyDataSetChanged();
            // 日志
            NetworkUtils.getInstance().upLoadNewsLog(
                    String.valueOf(map.id),
                    SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "",
                    6,
                    1,
                    activity.getApplicationContext());
            Intent intent = new Intent(activity, ImagePagerActivity.class);
            intent.putExtra("imgs", news);
            activity.startActivity(intent);
        });
        // The position comes through getItemId, which returns it unchanged.
        deleteItemNet(holder.btnDelete, holder.small_layout, (int) getItemId(poisition), map);
    }

    private void addPicImage(TTNews news, ViewHolderPic holder) {
        // Nothing is drawn for a null item or an empty or missing picture list.
        if (news == null || news.pic_list == null || news.pic_list.size() < 1){
            return;
        }
        // Loads at most three thumbnails in order: with 5 pictures iv_1 to iv_3 are set, with 2
        // pictures only iv_1 and iv_2.
        for (int i = 0; i < (news.pic_list.size() > 3 ? 3 : news.pic_list.size()); i++) {
            ImageView view = null;
            if (i == 0){
                view = holder.iv_1;
            }else if (i == 1){
                view = holder.iv_2;
            }else{
                view = holder.iv_3;
            }
            GlideUtils.loadImageView(activity, news.pic_list.get(i).picthumbnailimgurl, view);
        }
    }

    /**
     * Binds a video row: title with read-state, thumbnail, author, comment count and formatted
     * publish time.
     */
    private void addVideoData(CollectNews map, ViewHolderVideo holder, int poisition) {
        holder.tv_title.setText(map.title);
        holder.tv_title.setSelected(((BaseActivity)activity).isNewsHaveRead(String.valueOf(map.id)));
        GlideUtils.loadImageView(activity, map.thumbnail, holder.iv_title);
        holder.tv_author_name.setText(map.authorName);
        holder.tv_comment_num.setText(map.commentnum + "");
        holder.tv_publish_time.setText(DateUtil.getTimeFormatText(map.newstime));
        // Tapping marks the item read, logs the view with codes 7 and 1, then opens the video
        // detail screen.
        holder.rl_content_layout.setOnClickListener(v -> {
            ((BaseActivity) activity).saveReadNewsId(String.valueOf("" + map.id));
            notifyDataSetChanged();
            String newId = String.valueOf(map.id);
            // 日志
            NetworkUtils.getInstance().upLoadNewsLog(
                    newId,
                    SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "",
                    7,
                    1,
                    activity);
            // Every field the detail screen needs is passed from the CollectNews directly, so it
            // can open without fetching the entry again.
            VideoDetailActivity.toVideoDetailActivity(
                    activity,
                    newId,
                    map.detailurl,
                    map.videourl,
                    map.superVideourl,
                    map.standardVideourl,
                    map.title,
                    map.summary,
                    map.thumbnail,
                    map.authorName,
                    map.authorHeadImage,
                    map.autohrDescription,
                    map.authorId,
                    map.authorSubscribe,
                    map.authorAuthentication
            );
        });
        deleteItemNet(holder.btnDelete, holder.small_layout, (int) getItemId(poisition), map);
    }

    /**
     * Binds a plain news row the same way as a video row; the tap logs with codes 1 and 1 and
     * opens NewsDetailActivity with the entry's detailurl.
     */
    private void addDatas(CollectNews map, ViewHolder holder, int poisition) {
        holder.tv_title.setSelected(((BaseActivity)activity).isNewsHaveRead(String.valueOf(map.id)));
        holder.tv_title.setText(map.title);
        GlideUtils.loadImageView(activity, map.thumbnail, holder.iv_title);
        holder.tv_author_name.setText(map.authorName);
        holder.tv_comment_num.setText(map.commentnum + "");
        holder.tv_publish_time.setText(DateUtil.getTimeFormatText(map.newstime));
        holder.rl_content_layout.setOnClickListener(v -> {
            ((BaseActivity) activity).saveReadNewsId(String.valueOf("" + map.id));
            notifyDataSetChanged();
            // 日志
            NetworkUtils.getInstance().upLoadNewsLog(
                    String.valueOf(map.id),
                    SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "",
                    1,
                    1,
                    activity.getApplicationContext());

            Intent intent = new Intent(activity, NewsDetailActivity.class);
            intent.putExtra("detailurl", map.detailurl);
            activity.startActivity(intent);
        });
        deleteItemNet(holder.btnDelete, holder.small_layout, (int) getItemId(poisition), map);
    }
    /**
     * Wires the delete button of one row. Logged-in users delete on the server, and the row goes
     * away only after the server answers; guests delete from the local database and the row goes
     * away at once. In both cases the swipe menu is closed and the list refreshed.
     */
    private void deleteItemNet(Button btnDelete, SwipeMenuLayout small_layout, final int poisition, CollectNews tempmap){

        btnDelete.setOnClickListener(v -> {
            if (SPUtils.getInstance().isLogin()){
                // The app's init entity is obtained first because it holds the base address and
                // the favorites-removal path; if it cannot be obtained nothing happens and the row
                // stays.
                TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                    @Override
                    public void success(RequestUrl data) {
                        NetworkUtils.getInstance()
                            .post(TTApp.getApp().initEntity.getApp().getBase(),
                                TTApp.getApp().initEntity.getApp().getUrls().getFavorites_remove(),
                                new RequestUrlCallback<String>() {
                                    @Override
                                    public void success(String t) {
                                        // A body that is not JSON leaves jsonObject null, so the
                                        // row is kept.
                                        JSONObject jsonObject = null;
                                        try {
                                            jsonObject = new JSONObject(t);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Only a response with code 200 counts as a deletion.
                                        if (jsonObject != null && jsonObject.optInt("code") == 200){
                                            small_layout.quickClose();
                                            try {
                                                // If the captured position no longer exists in the
                                                // list, the exception is logged and the list is left
                                                // unchanged.
                                                datas.remove(poisition);
                                                notifyDataSetChanged();
                                            } catch (IndexOutOfBoundsException e) {
                                                Timber.tag("CollectNewAdapter")
                                                        .e(e, "delete new invalid");
                                            }
                                        }
                                    }

                                    @Override
                                    public void failed() {
                                        // Shows a network-failure toast; the row stays.
                                        ToastUtils.getInstance().makeToast("网络开小差了, 等会再试吧~");
                                    }
                                },
                                "newsid", tempmap.id + "",
                                "userid", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()));

                    }

                    @Override
                    public void failed() {
                    }
                });
            }else{
                // Guest favorites live only in the local database, so the entry is removed there
                // and from the list without any request.
                small_layout.quickClose();
                DbUtils.getInstance().removeCollect(datas.get(poisition).getMap());
                datas.remove(poisition);
                CollectNewAdapter.this.notifyDataSetChanged();
            }
        });
    }


    /**
     * Replaces all rows with the given entries, each wrapped in a MessageItem; a null or empty
     * list leaves the adapter empty. It is always followed by a refresh.
     */
    public void setList(List<CollectNews> list) {
        datas.clear();
        if (list != null && list.size() > 0){
            MessageItem item;
            CollectNews map;
            for (int i = 0; i < list.size(); i++) {
                map = list.get(i);
                item = new MessageItem();
                item.setMap(map);
                datas.add(item);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Wraps one CollectNews as a row model.
     */
    public class MessageItem{
        public com.velvoto.titan.bean.CollectNews map;

        public CollectNews getMap() {
            return map;
        }

        public void setMap(CollectNews map) {
            this.map = map;
        }
    }

    /**
     * Holds the views of the plain news row, looked up once when the row is inflated and then
     * reused through the view's tag.
     */
    class ViewHolder{
        Button btnDelete;
        TextView tv_title;
        ImageView iv_title;
        TextView tv_author_name;
        TextView tv_comment_num;
        TextView tv_publish_time;
        SwipeMenuLayout small_layout;
        RelativeLayout rl_content_layout;

        ViewHolder(View rootView) {
            btnDelete = (Button) rootView.findViewById(R.id.btnDelete);
            tv_title = (TextView) rootView.findViewById(R.id.tv_title);
            iv_title = (ImageView) rootView.findViewById(R.id.iv_title);
            tv_author_name = (TextView) rootView.findViewById(R.id.tv_author_name);
            tv_comment_num = (TextView) rootView.findViewById(R.id.tv_comment_num);
            tv_publish_time = (TextView) rootView.findViewById(R.id.tv_publish_time);
            small_layout = (SwipeMenuLayout) rootView.findViewById(R.id.small_layout);
            rl_content_layout = (RelativeLayout) rootView.findViewById(R.id.rl_content_layout);
        }

    }

    /**
     * Holds the views of the video row; looked up once per inflated row.
     */
    class ViewHolderVideo {
        Button btnDelete;
        TextView tv_title;
        ImageView iv_play;
        ImageView iv_title;
        TextView tv_video_duration;
        TextView tv_author_name;
        TextView tv_comment_num;
        TextView tv_publish_time;
        SwipeMenuLayout small_layout;
        RelativeLayout rl_content_layout;

        public ViewHolderVideo(View rootView) {
            iv_play = (ImageView) rootView.findViewById(R.id.iv_play);
            tv_title = (TextView) rootView.findViewById(R.id.tv_title);
            btnDelete = (Button) rootView.findViewById(R.id.btnDelete);
            iv_title = (ImageView) rootView.findViewById(R.id.iv_title);
            tv_comment_num = (TextView) rootView.findViewById(R.id.tv_comment_num);
            tv_author_name = (TextView) rootView.findViewById(R.id.tv_author_name);
            tv_publish_time = (TextView) rootView.findViewById(R.id.tv_publish_time);
            small_layout = (SwipeMenuLayout) rootView.findViewById(R.id.small_layout);
            tv_video_duration = (TextView) rootView.findViewById(R.id.tv_video_duration);
            rl_content_layout = (RelativeLayout) rootView.findViewById(R.id.rl_content_layout);
        }
    }
    /**
     * Holds the views of the picture row plus the id of the item it currently shows.
     */
    class ViewHolderPic {
        Button btnDelete;
        TextView tv_title;
        ImageView iv_1;
        ImageView iv_2;
        ImageView iv_3;
        TextView tv_pics_count;
        /**
         * Set by addPicDatas and compared in the picture-list callback to drop responses for a
         * recycled row.
         */
        String newsId;
        SwipeMenuLayout small_layout;
        RelativeLayout rl_content_layout;

        public ViewHolderPic(View rootview) {
            iv_1 = (ImageView) rootview.findViewById(R.id.iv_1);
            iv_2 = (ImageView) rootview.findViewById(R.id.iv_2);
            iv_3 = (ImageView) rootview.findViewById(R.id.iv_3);
            btnDelete = (Button) rootview.findViewById(R.id.btnDelete);
            tv_title = (TextView) rootview.findViewById(R.id.tv_title);
            tv_pics_count = (TextView) rootview.findViewById(R.id.tv_pics_count);
            small_layout = (SwipeMenuLayout) rootview.findViewById(R.id.small_layout);
            rl_content_layout = (RelativeLayout) rootview.findViewById(R.id.rl_content_layout);
        }
    }

}
