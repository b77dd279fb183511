/*
 * Shows preview images in square cells sized from the screen width: each ViewHolder applies the
 * shared layout params once when its row is inflated, and getView loads the item's picimgurl with
 * the inherited dio options.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.imgloader.ImgLoader;
import com.velvoto.titan.utils.DensityUtils;

import java.util.List;

public class PreviewActivityAdapter extends MyBaseAdapter{

	private LinearLayout.LayoutParams lp;

	public PreviewActivityAdapter(Activity activity, List<TTNews> list) {
		super(activity, list);
		// Three cells fit across the screen after 15 dp is taken off; on a 1080 px screen where 15
		// dp comes to 45 px, each cell is (1080 - 45) / 3 = 345 px square.
		int img_width = (activity.getWindowManager().getDefaultDisplay().getWidth()
				- DensityUtils.dip2px(activity, 15)) / 3;
		lp =new LinearLayout.LayoutParams(img_width, img_width);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TTNews ttNews = list.get(position);
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_activity_preview, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		ImgLoader.getSingleImgLoader().getImageLoader().displayImage(ttNews.picimgurl, vh.iv_preview, dio);

		return convertView;
	}

	class ViewHolder {

		ImageView iv_preview;

		public ViewHolder(View v) {

			iv_preview = (ImageView) v.findViewById(R.id.iv_preview);
			// One LayoutParams instance is shared by every cell.
			iv_preview.setLayoutParams(lp);
		}
	}
}
