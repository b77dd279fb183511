/*
 * Shows a list of video news items, where each row has the item's title, a cover image fetched
 * through the shared image loader, and zero or more label badges built from a comma-separated
 * label string. Data only ever accumulates in the adapter's own list through addNewDatas. A caller
 * wanting replacement calls clearOldDatas before changeDatas. getView reuses rows through a
 * ViewHolder kept in the view's tag, then setAllView fills it. Label badges are removed before new
 * ones are added, so a reused row does not keep the previous item's badges.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTVideoNews;
import com.velvoto.titan.db.UrlManager;
import com.velvoto.titan.imgloader.ImgLoader;
import com.velvoto.titan.utils.LogUtils;

import java.util.ArrayList;

/**
 *
 * @描述 热点视频页面的listview Adapater
 */
public class ChildVideoFragmentAdapter extends BaseAdapter {
    private Activity activity = null;
    /**
     * This is the only backing store, and getCount, getItem and getView all read it. It is never
     * reassigned, so the null check in clearOldDatas always passes.
     */
    private ArrayList<TTVideoNews> lists = new ArrayList<TTVideoNews>();

    public ChildVideoFragmentAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    /**
     * 改变数据，更新UI
     *
     * @param ttvideoNews
     */
    public void changeDatas(ArrayList<TTVideoNews> ttvideoNews) {
        // This appends rather than replaces. A null or empty argument adds nothing, but the view
        // is still notified.
        addNewDatas(ttvideoNews);
        notifyDataSetChanged();
    }

    /**
     * 加载前先清空原先的list集合的数据
     */
    public void clearOldDatas() {
        // This does not notify the view, so rows already on screen stay as they are until
        // changeDatas or another notifyDataSetChanged runs.
        if (lists != null && !lists.isEmpty()) lists.clear();
    }

    /**
     * 添加最新的数据list集合
     *
     * @param list
     */
    public void addNewDatas(ArrayList<TTVideoNews> list) {
        if (list != null && !list.isEmpty()) lists.addAll(list);
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so an id does not follow an item when the list is
        // cleared or refilled.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A row is inflated only when no reused view is offered. The holder is stored in the tag
        // before returning so a later reuse can read it back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.fragment_child_header_video_item, null);
            initViewHolder(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LogUtils.logI("videosize", "size ==" + lists.size());
        TTVideoNews ttVideoNews = lists.get(i);
        setAllView(holder, ttVideoNews);
        return convertView;
    }

    /**
     * 设置所有的View
     *
     * @param holder
     * @param ttVideoNews
     */
    private void setAllView(ViewHolder holder, TTVideoNews ttVideoNews) {
        // Appending an empty string turns a null title into the text "null" instead of passing
        // null to setText.
        holder.title_list_item_video.setText(ttVideoNews.title + "");

        LogUtils.logI("videourl", "videourl==" + ttVideoNews.imgurl); //显示视频的图片
        // The URL goes through UrlManager.getUsedUrl before loading. The listener acts only when a
        // load starts, putting the default image in place of whatever a reused row last showed.
        // The other three callbacks do nothing.
        ImgLoader.getSingleImgLoader().getImageLoader().displayImage(UrlManager.getUsedUrl(ttVideoNews.imgurl), holder.img_bg_list_item_video,
                ImgLoader.getSingleImgLoader().getImgOptions(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        ImageView imageView = (ImageView) view;
                        imageView.setImageResource(R.drawable.headline_default_img);
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });

        initAllLablesShow(ttVideoNews, holder); //显示标签
    }

    /**
     * 渲染数据,针对lable的设置,lable可能是逗号分隔的多个值
     *
     * @param ttVideoNews
     */
    private void initAllLablesShow(TTVideoNews ttVideoNews, ViewHolder holder) {
        String lable = ttVideoNews.label;
        LogUtils.logI("lables", "lables的位置=="+ttVideoNews.id+"=====lables的name 名字是===" + lable);
        // Badges are added with addView, so without this step a reused row would stack the new
        // item's badges after the old ones.
        initLableTag(holder); //每次渲染数据之前先清空一下子布局
        if (lable != null && !"".equals(lable.trim())) {
            // The whole label is trimmed only for the emptiness test, and the untrimmed value or
            // pieces are matched. For example, "label_deep" gives one badge, and
            // "label_dujia,label_special" gives two in that order. " label_deep", with a leading
            // space, matches nothing.
            if (!lable.contains(",")) {   //只有一个lable
                initLableShow(lable, holder);
            } else {  //有","的时候
                LogUtils.logI("lable", "lbale===" + lable + "---position==" + ttVideoNews.id);
                String[] lables = lable.split(","); //出现,的时候,就是说明lable的数目不唯一
                if (lables != null && lables.length > 0) {
                    for (int i = 0; i < lables.length; i++) {
                        initLableShow(lables[i], holder); //循环遍历渲染
                    }
                }
            }
        }
    }

    /**
     * 初始化界面的标签显示
     *
     * @param lable
     * @param holder
     */
    private void initLableShow(String lable, ViewHolder holder) {
        // A new ImageView is built on every call, but it is attached only for the three matched
        // names. "label_video" and any other value add nothing. The 8 passed to setMargins is in
        // pixels and spaces each badge from the one before it.
        ImageView img_View = new ImageView(activity);
        LinearLayout.LayoutParams img_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        img_params.gravity = Gravity.CENTER;
        if ("label_dujia".equals(lable)) {//独家
            LogUtils.logI("lable", "lbale===" + lable + "---position==" + 1 + lable);
            img_params.setMargins(8, 0, 0, 0);
            img_View.setImageResource(R.drawable.related_news_scoop);
            img_View.setLayoutParams(img_params); //参数
            holder.video_label_container.addView(img_View);
        } else if ("label_deep".equals(lable)) { //深度

            img_params.setMargins(8, 0, 0, 0);
            img_View.setImageResource(R.drawable.related_news_depth);

            img_View.setLayoutParams(img_params); //参数
            holder.video_label_container.addView(img_View);

        } else if ("label_special".equals(lable)) { //特别

            img_params.setMargins(8, 0, 0, 0);
            img_View.setImageResource(R.drawable.related_news_special);
            img_View.setLayoutParams(img_params); //参数
            holder.video_label_container.addView(img_View);
        } else if ("label_video".equals(lable)) { //视频的标签

        }
    }

    /**
     * 清空条目中已有的标签
     *
     * @param holder
     */
    public void initLableTag(ViewHolder holder) {
        // The null check allows a layout without the container. Views are removed only when some
        // are present.
        if(holder.video_label_container!=null&&holder.video_label_container.getChildCount()>0){
            holder.video_label_container.removeAllViews();
        }
    }

    /**
     * 初始化holder里面的东西
     *
     * @param convertView
     * @param holder
     */
    public void initViewHolder(View convertView, ViewHolder holder) {
        // The comment count, tag and play button views are looked up here, but this adapter never
        // writes to them.
        holder.title_list_item_video = (TextView) convertView.findViewById(R.id.title_list_item_video);
        holder.comment_num_list_item_video = (TextView) convertView.findViewById(R.id.comment_num_list_item_video);
        holder.tag_list_item_video = (ImageView) convertView.findViewById(R.id.tag_list_item_video);
        holder.img_bg_list_item_video = (ImageView) convertView.findViewById(R.id.img_bg_list_item_video);
        holder.play_btn_list_item_video = (ImageView) convertView.findViewById(R.id.play_btn_list_item_video);
        holder.video_label_container = (LinearLayout) convertView.findViewById(R.id.video_label_container);
    }

    class ViewHolder {
        TextView title_list_item_video;
        TextView comment_num_list_item_video;
        ImageView tag_list_item_video;
        ImageView img_bg_list_item_video;
        ImageView play_btn_list_item_video;
        LinearLayout video_label_container;
    }
}
