/*
 * Feeds a ListView of TTNews items for a hot-read ranking screen. getView inflates a row only when
 * no recycled view is passed in, keeps its child views in a ViewHolder stored as the view's tag,
 * and then hands the item, holder and position to addDatas to fill the row. setData swaps the
 * inherited list reference and redraws, so getView always reads whichever list was set last.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.utils.SPUtils;

import java.util.List;

public class HotReadRankingActivityListViewAdapter extends MyBaseAdapter {


    public HotReadRankingActivityListViewAdapter(Activity activity, List<TTNews> list) {
        super(activity, list);
    }

    /**
     * Replaces the list reference rather than copying its items, then redraws every visible row
     * from the new list.
     */
    public void setData(List<TTNews> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TTNews ttNews = list.get(position);
        ViewHolder vh = null;
        // A null convertView means no row is available for reuse; otherwise the holder made at
        // inflation is read back from the tag, so findViewById runs once per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_activity_hot_read_list, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else
            vh = (ViewHolder) convertView.getTag();
        addDatas(ttNews, vh, position);
        return convertView;
    }

    private void addDatas(TTNews ttNews, final ViewHolder vh, int position) {
        // Falls back to imgurl when thumbnail is null or empty.
        String img_url = (ttNews.thumbnail == null || "".equals(ttNews.thumbnail)) ? ttNews.imgurl : ttNews.thumbnail;

        // With the Wi-Fi-only preference on, the image loads only while the device is on Wi-Fi,
        // and other networks get a placeholder; with the preference off, the image always loads.
        if (SPUtils.getInstance().getWiFi()) {
            if (NetworkUtils.getInstance().isWifi(activity)) {
                ImageLoaderUtils.getInstance()
                        .getImageLoader().displayImage(img_url, vh.iv_title, ImageLoaderUtils.getInstance().getDio_rectangle());

                vh.iv_title.setTag(img_url);
            } else
                vh.iv_title.setImageResource(R.mipmap.loding_img_2_1);
        } else {
            ImageLoaderUtils.getInstance()
                    .getImageLoader().displayImage(img_url, vh.iv_title, ImageLoaderUtils.getInstance().getDio_rectangle());
            vh.iv_title.setTag(img_url);
        }
        // A non-empty short title is shown on one line; otherwise the full title gets up to two
        // lines. Both lines test the same condition, so the text and its line limit stay in step.
        vh.tv_title.setText((ttNews.shorttitle == null || ttNews.shorttitle.equals("")) ? ttNews.title : ttNews.shorttitle);
        vh.tv_title.setMaxLines((ttNews.shorttitle == null || ttNews.shorttitle.equals("")) ? 2 : 1);

        vh.tv_summary.setText(ttNews.summary);
        vh.tv_comment_num.setText(ttNews.commentnum + "");
        // Only the first three positions get a rank badge, e.g. position 0 shows "1" and position
        // 2 shows "3". Each branch sets visibility because a recycled row may arrive with the
        // badge hidden; other rows use INVISIBLE, so the badge keeps its space and row layouts
        // line up.
        if (position == 0) {
            vh.tv_tag_special.setText("1");
            vh.tv_tag_special.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            vh.tv_tag_special.setText("2");

            vh.tv_tag_special.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            vh.tv_tag_special.setText("3");
            vh.tv_tag_special.setVisibility(View.VISIBLE);
        } else {
            vh.tv_tag_special.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Holds the row's child views, looked up once when the row is inflated; the badge TextView is
     * found under the id iv_tag_special.
     */
    public class ViewHolder {
        ImageView iv_title;
        ImageView iv_line;
        TextView tv_tag_special;
        TextView tv_title;
        TextView tv_summary;
        TextView tv_comment_num;
        View layout_bg;

        public ViewHolder(View v) {
            iv_title = (ImageView) v.findViewById(R.id.iv_title);
            tv_tag_special = (TextView) v.findViewById(R.id.iv_tag_special);
            iv_line = (ImageView) v.findViewById(R.id.iv_line);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_summary = (TextView) v.findViewById(R.id.tv_summary);
            tv_comment_num = (TextView) v.findViewById(R.id.tv_comment_num);
            layout_bg = v.findViewById(R.id.layout_bg);
        }
    }

}
