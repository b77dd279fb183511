/*
 * Fills comment list rows in one of two modes chosen by tag. Mode 0 shows the signed-in user's own
 * comments, with a like toggle and a tappable title. Mode 1 shows others' replies to the user,
 * with a reply button that hands the row position back to the owning fragment. getView reuses rows
 * through ViewHolder, whose constructor sets widget visibility for the mode once per inflated row,
 * then sends each row to the matching fill method. The like handler writes the new state to the
 * bean and to SharedPreferenceUtils, then refreshes the list so rows re-render from that state.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.VideoDetailActivity_2;
import com.velvoto.titan.application.TTApplication;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.db.UrlManager;
import com.velvoto.titan.fragment.MyCommentRecordFragment;
import com.velvoto.titan.imgloader.ImgLoader;
import com.velvoto.titan.net.VolleyUtils;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SharedPreferenceUtils;

import java.util.List;

public class MyCommentRecordActivityAdapter  extends MyBaseAdapter{

	/**
	 * Display mode, fixed for the adapter's life: 0 is the user's own comments and 1 is replies to
	 * the user; any other value fills nothing in getView and skips the visibility switch in
	 * ViewHolder.
	 */
	private int tag;
	/**
	 * 用户头像Url，构造时获取一次
	 */
	private String userIconUrl;
	/**
	 * Owning fragment; the reply button calls back into it with the row position.
	 */
	private MyCommentRecordFragment mrf;

	public MyCommentRecordActivityAdapter(Activity activity, List<TTNews> list,int tag,MyCommentRecordFragment mrf) {
		super(activity, list);

		// Avatar image options shared by both modes, built around default_user_icon; dio itself is
		// inherited.
		dio = ImgLoader.getSingleImgLoader().getImgOptions(R.drawable.default_user_icon, 100);

		// The static getHeadImgUrl is read only after getInstance has run; because it is read once
		// here, a changed avatar shows only in a newly built adapter.
		SharedPreferenceUtils.getInstance();
		userIconUrl = SharedPreferenceUtils.getHeadImgUrl();
		this.tag = tag;
		this.mrf = mrf;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final TTNews ttNews = list.get(position);
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_comment, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);

			// Typefaces are set only on first inflation because they stay on the TextViews when
			// the row is recycled.
			vh.tvName.setTypeface(TTApplication.tf_H);
			vh.tv_title.setTypeface(TTApplication.tf_H);
			vh.tvContent.setTypeface(TTApplication.tf_H);
			vh.tvTime.setTypeface(TTApplication.tf_H);
			vh.tvUpNum.setTypeface(TTApplication.tf_H);
			vh.tv_reply.setTypeface(TTApplication.tf_H);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// A recycled row always comes from this same adapter, so its widget visibility already
		// matches tag.
		if (tag == 0){
				addMyCommentDatas(ttNews, vh);
		}else if (tag == 1){
				addReplyMyDatas(ttNews, vh, position);
		}
		return convertView;
	}

	/**
	 * Reply mode: avatar and name come from the replying user in the bean, and the text is shown
	 * as a reply addressed to the current user's nickname.
	 */
	private void addReplyMyDatas(TTNews ttNews,ViewHolder vh,final int position) {
		// 头像
		ImgLoader.getSingleImgLoader().getImageLoader().displayImage(ttNews.icon, vh.imgHead, dio);
		// 昵称
		vh.tvName.setText(ttNews.nick_name);
		// 内容
		setCommentContent(SharedPreferenceUtils.getInstance().getNickName(), ttNews.comment_content, vh.tvContent);
		// 时间
		vh.tvTime.setText(DateFormedUtils.getTime_MM_dd_HH_MM(ttNews.comment_time));

		// A new listener is attached on every bind, so a recycled row reports its current
		// position, not the one it was first inflated for.
		vh.tv_reply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mrf.showRemoveCommentPopupWindow(v,position);
			}
		});

	}

	/**
	 * Own-comment mode: avatar and name come from the signed-in user rather than the bean, and a
	 * non-empty tousername on the bean turns the text into a reply.
	 */
	private void addMyCommentDatas(final TTNews ttNews, ViewHolder vh) {
		// 头像
		ImgLoader.getSingleImgLoader().getImageLoader().displayImage(userIconUrl, vh.imgHead, dio);
		// 昵称
		vh.tvName.setText(SharedPreferenceUtils.getInstance().getNickName());
		//标题
		vh.tv_title.setText(ttNews.title);
		// 内容
		setCommentContent(ttNews.tousername, ttNews.content, vh.tvContent);
		// 时间
		vh.tvTime.setText(DateFormedUtils.getTime_MM_dd_HH_MM(ttNews.time));
		// A negative count becomes 0, and a count of 0 on a comment stored as liked locally is
		// shown as 1; for example, likenum -1 with a stored like ends at 1. The bean itself is
		// changed, so later binds see the adjusted value.
		if (ttNews.likenum < 0){
			ttNews.likenum = 0;
		}
		if (ttNews.likenum == 0 && SharedPreferenceUtils.isCommentLike(ttNews.id)){
			ttNews.likenum++;
		}
		vh.tvUpNum.setText(ttNews.likenum + "");
		vh.tv_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only type "2" (news page from detail) and type "5" (video page from the bean's
				// video fields) navigate; "3", "4" and any other type leave the tap with no
				// effect.
				if (ttNews.type.equals("2")){
					Intent intent = new Intent(activity, NewsDetailActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("detailurl", ttNews.detail);
					activity.startActivity(intent);
				}else if (ttNews.type.equals("3")){
					// 不跳转
				} else if (ttNews.type.equals("4")) {
					// 不跳转
				} else if (ttNews.type.equals("5")) {
					//跳转到详情页面（视频）
					VideoDetailActivity_2.toVideoDetailActivity(activity, ttNews.id + "",
							ttNews.detailurl, ttNews.videourl, ttNews.superVideourl,
							ttNews.standardVideourl, ttNews.title, ttNews.summary,
							ttNews.thumbnail, ttNews.authorName,
							ttNews.authorHeadImage, ttNews.autohrDescription,
							ttNews.authorId, ttNews.authorSubscribe,
							ttNews.authorAuthentication);

				}
			}
		});
		// 点赞
		vh.imgUp.setChecked(SharedPreferenceUtils.isCommentLike(ttNews.id));
		// Captured for the click handler, which reads the box after flipping it, so the request
		// and the counter both follow the new state.
		final CheckBox cb = vh.imgUp;
		vh.layoutLikeClick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The box is flipped first, so the last argument sent is 1 for a new like and 0
				// for an unlike; the request goes out before local state changes, and its outcome
				// is not checked here.
				cb.setChecked(!cb.isChecked());
				String url = UrlManager.getLikeurl() + "comment/";
				VolleyUtils.getInstance();
				VolleyUtils.sendLikeUnlike(url, 1, "" + ttNews.id, 0, cb.isChecked() ? 1 : 0);
				if (cb.isChecked() == true) {
					ttNews.likenum++;
					SharedPreferenceUtils.saveCommentLikeType(ttNews.id, true);
				} else {
					ttNews.likenum--;
					SharedPreferenceUtils.saveCommentLikeType(ttNews.id, false);
				}
				// Re-binding redraws the count and resets the checkbox from the saved preference,
				// which now matches the state just written.
				notifyDataSetChanged();
			}
		});

	}

	/**
	 * 评论内容
	 * @param tousername ： 被回复的用户名
	 * @param content ：内容
	 * @param tvContent : View
	 */
	private void setCommentContent(String tousername, String content, TextView tvContent) {
		// A null or empty target name shows the content unchanged.
		if (tousername == null || "".equals(tousername)) {
			tvContent.setText(content);
		} else {
			// sss and its length are built only for logging; the displayed text is assembled
			// separately in ssb below.
			String sss = "回复" + tousername + "：" + content;
			LogUtils.logE(TAG, sss);
			LogUtils.logE(TAG, sss.length() + "");
			// Span offsets count characters in ssb: "回复" occupies 0–2, so for a name "Ann" the
			// name span runs 2 to 5 and the content span starts at 5 and runs content.length()
			// characters.
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			ssb.append("回复");
			ssb.setSpan(new
					ForegroundColorSpan(activity.getResources().getColor(R.color.text_color_tv_comment)), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			ssb.append(tousername + "：");
			ssb.setSpan(new
					ForegroundColorSpan(activity.getResources().getColor(R.color.text_color_576895)), 2, tousername.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			ssb.append(content);
			ssb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_color_tv_comment)), tousername.length() + 2, tousername.length() + 2 + content.length(),
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			tvContent.setText(ssb);
		}
	}

	/**
	 * Inner (non-static) class so the constructor can read tag; visibility is set once per
	 * inflated row.
	 */
	class ViewHolder {
		ImageView imgHead;
		CheckBox imgUp;
		TextView tvName;
		TextView tvTime;
		TextView tvNew;
		TextView tv_reply;
		TextView tv_title;
		TextView tvUpNum;
		LinearLayout layoutLikeClick;
		TextView tvContent;
		LinearLayout layout_top;
		LinearLayout linLayReply;

		public ViewHolder(View v) {
			imgHead = (ImageView) v.findViewById(R.id.head_image_view_comment);
			imgUp = (CheckBox) v.findViewById(R.id.up_img_btn_item_comment);
			tvName = (TextView) v.findViewById(R.id.name_text_view_item_comment);
			tv_reply = (TextView) v.findViewById(R.id.tv_reply);
			tvTime = (TextView) v.findViewById(R.id.time_text_view_item_comment);
			tvNew = (TextView) v.findViewById(R.id.tv_new_comment_tag);
			tv_title = (TextView) v.findViewById(R.id.tv_title_item_comment);
			tvUpNum = (TextView) v.findViewById(R.id.up_num_item_comment);
			tvContent = (TextView) v.findViewById(R.id.content_text_view_item_comment);
			linLayReply = (LinearLayout) v.findViewById(R.id.reply_lin_lay_item_comment);
			layoutLikeClick = (LinearLayout) v.findViewById(R.id.layout_like_click_list_item_comment);
			layout_top = (LinearLayout) v.findViewById(R.id.layout_top_list_item_comment);
			// The top bar and title start hidden; only mode 0 turns the title back on.
			layout_top.setVisibility(View.GONE);
			tv_title.setVisibility(View.GONE);
			if (tag == 1){
				tv_reply.setVisibility(View.VISIBLE);
				imgUp.setVisibility(View.GONE);
				tvUpNum.setVisibility(View.GONE);
				layoutLikeClick.setVisibility(View.GONE);
				tv_title.setVisibility(View.GONE);
			}else if (tag == 0){
				tv_reply.setVisibility(View.GONE);
				imgUp.setVisibility(View.VISIBLE);
				tvUpNum.setVisibility(View.VISIBLE);
				layoutLikeClick.setVisibility(View.VISIBLE);
				tv_title.setVisibility(View.VISIBLE);
			}
		}
	}
}
