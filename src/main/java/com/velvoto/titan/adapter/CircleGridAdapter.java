/*
 * Supplies the cells for a grid of one CircleNews item's picture URLs. With exactly one URL, the
 * cell is a bare ImageView that is resized once its bitmap arrives, fitting a 200dp box and
 * keeping the image's shape. With several URLs, each cell inflates the grid item layout and loads
 * its picture into that. Offered views are not reused, so each getView call builds a new view.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.velvoto.titan.R;
import com.velvoto.titan.bean.CircleNews;
import com.velvoto.titan.imgloader.ImgLoader;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.LogUtils;

import java.util.ArrayList;

/**
 * @描述 爆料： 图片网格的展示，显示图片的适配器
 */
public class CircleGridAdapter extends BaseAdapter {
    private Activity activity = null;
    private CircleNews circleNews = null;
    private ArrayList<String> urlList = new ArrayList<>();

    public CircleGridAdapter(CircleNews circleNews, Activity activity) {
        this.activity = activity;
        this.circleNews = circleNews;
        // The empty list from the field initializer is discarded in favour of the news item's own
        // list. That list must be non-null, since getCount calls size on it.
        this.urlList = circleNews.urlList;
        LogUtils.logI("gridadapter", "" + urlList);
    }

    @Override
    public int getCount() {
        return urlList.size();
    }

    @Override
    public Object getItem(int i) {
        // Items are not exposed through getItem or getItemId. The URLs are reached only through
        // the list taken in the constructor.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        View view = null;
        // The single-image layout is chosen from the list size, not the position, so every cell of
        // a one-URL list takes this path.
        if (urlList.size() == 1) {
            final ImageView iv = new ImageView(this.activity); //显示大图
            ImgLoader.getSingleImgLoader().getImageLoader().displayImage(urlList.get(i), iv, ImgLoader.getSingleImgLoader().getImgOptions(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // Layout params are set only once the bitmap is known, since its width and
                    // height decide the cell size. FIT_XY then fills a box whose shape already
                    // matches the image.
                    iv.setLayoutParams(getLayoutParams(bitmap));
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
            view = iv;
        } else {
            view = View.inflate(activity, R.layout.circle_grid_item, null);
            ImageView img_item = (ImageView) view.findViewById(R.id.circle_item_img);
            LogUtils.logI("gridadapter", "这里的位置是==" + i);
            ImgLoader.getSingleImgLoader().getImageLoader().displayImage(urlList.get(i), img_item, ImgLoader.getSingleImgLoader().getImgOptions());
        }
        return view;
    }

    private AbsListView.LayoutParams getLayoutParams(Bitmap bitmap) {
        AbsListView.LayoutParams layoutParams = null;
        if (bitmap.getWidth() < bitmap.getHeight()) {
            // The longer side becomes the 200dp length, and the shorter side is scaled by the
            // ratio, multiplying before dividing and truncating. If dip2px gives 400, a 300x600
            // bitmap gets 200x400 and an 800x400 bitmap gets 400x200. A square bitmap takes the
            // else branch and gets 400x400.
            layoutParams = new AbsListView.LayoutParams((DensityUtils.dip2px(activity, 200) * bitmap.getWidth()) / bitmap.getHeight(), DensityUtils.dip2px(activity, 200));

        } else {
            layoutParams = new AbsListView.LayoutParams(DensityUtils.dip2px(activity, 200), (DensityUtils.dip2px(activity, 200) * bitmap.getHeight()) / bitmap.getWidth());
        }
        return layoutParams;
    }


}
