/*
 * Renders a topic list in which position 0 is a header (title, image and a styled summary) and
 * every other position is an ordinary news row with time and comment count. Two view types keep
 * recycled views on the right layout. ViewHolder finds only the widgets its layout variant has, so
 * getView touches each set of fields only in the branch for the same kind of position. The header
 * image is resized to the banner size computed in the constructor once its bitmap arrives.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.velvoto.titan.R;
import com.velvoto.titan.application.TTApplication;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.imgloader.ImgLoader;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.DensityUtils;

import java.util.List;

/**
 * 专题界面
 */

public class SpecialActivityAdapter extends MyBaseAdapter{

	/**
	 * Banner size for the header image: full screen width less 20 dp, half as tall, with 10 dp
	 * margins on each side; a 1080 px screen where 20 dp is 60 px gives 1020 by 510.
	 */
	private LinearLayout.LayoutParams lp;

	public SpecialActivityAdapter(Activity activity, List<TTNews> list) {
		super(activity, list);

		int img_width = activity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(activity, 20);
		int img_height = img_width / 2;
		lp =new LinearLayout.LayoutParams(img_width, img_height);
		lp.setMargins(DensityUtils.dip2px(activity, 10), 0, DensityUtils.dip2px(activity, 10), 0);
	}

	private int getLayoutRes(int position){
		return position == 0 ? R.layout.header_layout_special_list : R.layout.list_item_special;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Must agree with getLayoutRes and the position checks in getView and ViewHolder, all of
		// which treat only position 0 as the header.
		return position == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TTNews ttNews = list.get(position);
		ViewHolder vh = null;
		if (convertView == null) {
			// The layout is picked per position; view types keep recycled views on the matching layout.
			convertView = inflater.inflate(getLayoutRes(position), null);
			// Position is passed so the holder looks up the header-only or row-only views; a
			// recycled view of the same type was built for the same kind.
			vh = new ViewHolder(convertView,position);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.tv_title.setText(ttNews.title);

		if (position == 0){
			// "摘要：" fills 0–3, so the first spans cover the two label characters at 0–2 and the
			// content spans start at 3 and run specialContent's length; both parts are set to 17
			// dip.
			SpannableStringBuilder ssb = new SpannableStringBuilder() ;
			ssb.append("摘要：");
			ssb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_color_news_title)), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			ssb.setSpan(new AbsoluteSizeSpan(17, true),0,2,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			ssb.append(ttNews.specialContent);
			ssb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_color_666666)), 3, ttNews.specialContent.length()+3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			ssb.setSpan(new AbsoluteSizeSpan(17, true),3,ttNews.specialContent.length()+3,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			vh.tv_abstract.setText(ssb);

			vh.tv_title.setTypeface(TTApplication.tf_TT);
			// Layout params are applied only when loading completes, so the image keeps its layout
			// size until the bitmap is in; the started, failed and cancelled callbacks do nothing.
			ImgLoader.getSingleImgLoader().getImageLoader().displayImage(ttNews.imgurl, vh.iv_title, new
							ImageLoadingListener() {
								@Override
								public void onLoadingStarted(String s, View view) {

								}

								@Override
								public void onLoadingFailed(String s, View view, FailReason
										failReason) {

								}

								@Override
								public void onLoadingComplete(String s, View view, Bitmap bitmap) {
									view.setLayoutParams(lp);
									((ImageView)view).setImageBitmap(bitmap);
								}

								@Override
								public void onLoadingCancelled(String s, View view) {

								}
							});
		}else {
			// Non-header rows load without options or a listener and use the regular typeface
			// instead of the header's tf_TT.
			ImgLoader.getSingleImgLoader().getImageLoader().displayImage(ttNews.imgurl, vh.iv_title);
			vh.tv_title.setTypeface(TTApplication.tf_H);

			vh.tv_time.setText(DateFormedUtils.getTime_MM_dd_HH_MM(ttNews.newstime));
			vh.tv_comment_num.setText(ttNews.commentnum + "");
		}

		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
		ImageView iv_title;
		TextView tv_abstract;
		TextView tv_time;
		TextView tv_comment_num;
		LinearLayout layout_comment_num;

		public ViewHolder(View v,int position) {
			iv_title = (ImageView) v.findViewById(R.id.iv_title);
			tv_title = (TextView) v.findViewById(R.id.tv_title);
			// Fields for the other variant stay null.
			if (position == 0){
				tv_abstract = (TextView) v.findViewById(R.id.tv_abstract);
			}else {
				tv_time = (TextView) v.findViewById(R.id.tv_time);

				tv_comment_num = (TextView) v.findViewById(R.id.tv_comment_num);
				layout_comment_num = (LinearLayout) v.findViewById(R.id.layout_comment_num);
			}
		}
	}
}
