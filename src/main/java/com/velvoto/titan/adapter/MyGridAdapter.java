/*
 * Fills a grid of nine fixed league tiles, each with a label and background picture, and opens
 * IntegralListActivity for the tapped league. Labels and pictures come from two parallel arrays
 * indexed by position, and the click handler maps the same position to a numeric id passed along
 * with the label.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.IntegralListActivity;
import com.velvoto.titan.app.TTApp;
import com.fenvilor.mylibrary.utils.TextUtils;

public class MyGridAdapter extends BaseAdapter {
    /**
     * img_text and imgs are paired by index, and getCount uses img_text's length, so imgs needs at
     * least as many entries or getView throws ArrayIndexOutOfBoundsException.
     */
    public String[] img_text = {"中超", "欧洲杯", "美洲杯", "英超",  "意甲",  "德甲",  "西甲", "法甲", "亚冠"};
    public int[] imgs = { R.mipmap.fragment_match_data_zhongchao, R.mipmap.fragment_match_data_ozhoubei, R.mipmap.fragment_match_data_meizhoubbei, R.mipmap.fragment_match_data_yingchao, R.mipmap.fragment_match_data_yijia, R.mipmap.fragment_match_data_dejia, R.mipmap.fragment_match_data_xijia, R.mipmap.fragment_match_data_fajia, R.mipmap.fragment_match_data_yaguan};

    private Context mContext;
    private Activity activity;

    public MyGridAdapter(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return img_text.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is just its position, boxed to an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position,  View convertView, ViewGroup parent) {
        // Inflation and the font pass happen only for new views; a reused view keeps its font and
        // only has its image, text and listener replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item_data, parent, false);
            TextUtils.applyFont(convertView, TTApp.tf_H);
        }
        TextView tv = BaseViewHolder.get(convertView, R.id.tv_item);
        tv.setTypeface(TTApp.tf_H);
        ImageView iv = BaseViewHolder.get(convertView, R.id.iv_item);
        RelativeLayout rl_item = BaseViewHolder.get(convertView, R.id.rl_item);
        iv.setBackgroundResource(imgs[position]);
        tv.setText(img_text[position]);
        // A new listener is set on every bind, replacing the one from the row this view last
        // showed, so the click uses the current position.
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The case number follows the tile order in img_text, e.g. position 3 opens "英超"
                // with id 10; a position above 8 matches no case and the click does nothing.
                switch (position) {
                    case 0:
                        IntegralListActivity.toIntegralListActivity(activity, 408, "中超");
                        break;
                    case 1:
                        IntegralListActivity.toIntegralListActivity(activity, 36, "欧洲杯");
                        break;
                    case 2:
                        IntegralListActivity.toIntegralListActivity(activity, 30, "美洲杯");
                        break;
                    case 3:
                        IntegralListActivity.toIntegralListActivity(activity, 10, "英超");
                        break;
                    case 4:
                        IntegralListActivity.toIntegralListActivity(activity, 222, "意甲");
                        break;
                    case 5:
                        IntegralListActivity.toIntegralListActivity(activity, 241, "德甲");
                        break;
                    case 6:
                        IntegralListActivity.toIntegralListActivity(activity, 268, "西甲");
                        break;
                    case 7:
                        IntegralListActivity.toIntegralListActivity(activity, 74, "法甲");
                        break;
                    case 8:
                        IntegralListActivity.toIntegralListActivity(activity, 478, "亚冠");
                        break;
                }
            }
        });
        return convertView;
    }

}
