/*
 * Adapts a list of topic items into a three-kind list: a horizontally scrolling recommendation
 * strip at position 0, a second header row at position 1, and one card per topic after that,
 * reading dataList at position minus two. Each topic card shows its title, answer and follow
 * counts, up to three images and an optional featured answer. Follow and like taps post to the
 * server when logged in, otherwise open login and post an event to TopicActivity. Successful posts
 * update the card only if the holder's tag still equals the item index, then always update the
 * item's fields.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.TopicActivity;
import com.velvoto.titan.activity.TopicDetailsActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.imageloader.NonRepeatedLoadingImageLoader;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.fenvilor.mylibrary.utils.DensityUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class TopicAdapter extends CustomAdapter<TTNews, CustomViewHolder> {

    /**
     * View type ids returned by getItemViewType; their values 0 to 2 must stay within the 3
     * reported by getViewTypeCount.
     */
    private final int TYPE1=0;
    private final int TYPE2=1;
    private final int TYPE3=2;
    /**
     * Image loader shared by every image this adapter displays, fetched once in the constructor.
     */
    private NonRepeatedLoadingImageLoader loader;
    /**
     * Outer pull-to-refresh layout, handed with the strip's RecyclerView to
     * CommonUtils.isSwipeRefreshClash when the strip is bound.
     */
    private SwipeRefreshLayout layout_swipe_refresh;

    public TopicAdapter(EventActivity activity, SwipeRefreshLayout layout_swipe_refresh) {
        super(activity);
        loader = ImageLoaderUtils.getInstance().getImageLoader();
        this.layout_swipe_refresh = layout_swipe_refresh;
    }



    // two header rows come before the topic items
    @Override
    public int getCount() {
        // With n topics the list has n+2 rows, e.g. 5 topics give 7 rows, positions 2 to 6 being
        // topics 0 to 4.
        return super.getCount()+2;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The kind depends on position alone, so both header rows exist even when dataList is
        // empty.
        if (position == 0) {
            return TYPE1;
        } else if (position == 1) {
            return TYPE2;
        } else {
            return TYPE3;
        }

    }

    @Override
    protected CustomViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        CustomViewHolder holder = null;
        switch (viewType){
            case TYPE1:
                // Both header layouts use the same ViewHolder class; only the recommendation row
                // reads its recycleView.
                holder=new ViewHolder(inflater.inflate(R.layout.item_topic_type1,parent,false));
                break;
            case TYPE2:
                holder=new ViewHolder(inflater.inflate(R.layout.item_topic_type2,parent,false));
                break;
            case TYPE3:
                holder=new ViewHolderRedSom(inflater.inflate(R.layout.item_topic_type3,parent,false));
                break;
        }
        return holder;
    }

    @Override
    protected void onBindViewHolder(CustomViewHolder viewHolder, TTNews ttNews, int position) {
        // The type is recomputed from position here, so the casts below match what
        // onCreateViewHolder built for that kind.
        switch (getItemViewType(position)){
            case TYPE1:
                addRecomDatas(ttNews,(ViewHolder) viewHolder,position);
                break;
            case TYPE2:

                // The second header row gets nothing bound here.
                break;
            case TYPE3:
                // skip the two header rows to index into the data list
                int newPosition=position-2;
                // The supplied ttNews is not used for topic rows; the item comes from dataList at
                // the shifted index, e.g. position 4 reads dataList.get(2).
                TTNews news=dataList.get(newPosition);
                // newPosition, not the adapter position, becomes the tag that the follow and like
                // callbacks compare against.
                addRedSomDatas(news,(ViewHolderRedSom) viewHolder,newPosition);
                break;
        }

    }

    /**
     * The incoming ttNews and position are not read; the strip's content comes entirely from a
     * fresh network request made on each bind.
     */
    private void addRecomDatas(TTNews ttNews, final ViewHolder viewHolder, int position) {
        // A new horizontal layout manager is attached on every bind of the header row.
        viewHolder.recycleView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
        String url;
        // Asks for 6 suggested topics, adding userId only when a user is logged in.
        if (SPUtils.getInstance().isLogin()){
            url = UrlManager.get_topic_suggest()+"?pageSize=6&userId="+SPUtils.getInstance().getUid();
        }else {
            url = UrlManager.get_topic_suggest()+"?pageSize=6";
        }
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                // A new TopicRecomAdapter is built from the parsed list and replaces the strip's
                // adapter on each success; a failed request leaves the strip as it was.
                List<TTNews> comDatas = JsonParserUtils.getTopicDatas(result);
                TopicRecomAdapter recomAdapter=new TopicRecomAdapter(activity, comDatas);
                viewHolder.recycleView.setAdapter(recomAdapter);
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });

        CommonUtils.isSwipeRefreshClash(viewHolder.recycleView, layout_swipe_refresh);
    }

    /**
     * Fills one topic card, then the featured answer, then installs the follow and card click
     * handlers.
     */
    private void addRedSomDatas( final TTNews ttNews, final ViewHolderRedSom viewHolder, final int position) {
        viewHolder.tv_red_title.setText(ttNews.redTitle);
        viewHolder.tv_red_respons.setText(ttNews.redSumofAnswer+" 回答");
        viewHolder.tv_red_attent.setText(ttNews.redSumofFollow+" 关注");
        // Records which item this holder shows, so redAttent can tell whether the holder was
        // recycled before its request finished.
        viewHolder.iv_red_attent.setTag(position);
        // redIsFollow==1 selects the followed icon; any other value shows the follow icon.
        viewHolder.iv_red_attent.setBackgroundResource(ttNews.redIsFollow==1?R.mipmap.ic_yiguanzhu:R.mipmap.ic_guanzhu);

        if (ttNews.redContent==null){
            viewHolder.tv_content.setVisibility(View.GONE);
            // With no body text, the single-image container gets 9dp top padding instead.
            viewHolder.rl_red_img1.setPadding(0, DensityUtils.dip2px(9),0,0);
        }else {
            viewHolder.tv_content.setVisibility(View.VISIBLE);
            viewHolder.tv_content.setText(ttNews.redContent);
        }
        if (ttNews.redImgs != null&&ttNews.redImgs.size()>0){
            // Responses row sits 15dp below when images follow and 7dp when there are none.
            viewHolder.ll_respons.setPadding(0, DensityUtils.dip2px(15),0,0);
            viewHolder.rl_img.setVisibility(View.VISIBLE);
            // One image uses the large URL in the single-image slot; two or more use thumbnails in
            // the grid.
            if (ttNews.redImgs.size()==1){
                viewHolder.rl_red_img1.setVisibility(View.VISIBLE);
                viewHolder.ll_img.setVisibility(View.GONE);
                CommonUtils.isShowGifIcon(ttNews.redImgs.get(0).redImgsIarge,viewHolder.iv_gif_img1);
                loader.displayImage(ttNews.redImgs.get(0).redImgsIarge,viewHolder.iv_red_img1, ImageLoaderUtils.getInstance().getDio_rectangle());
                // Each displayed image view is tagged with its URL after loading.
                viewHolder.rl_red_img1.setTag(ttNews.redImgs.get(0).redImgsIarge);
            }else if (ttNews.redImgs.size()==2){
                viewHolder.rl_red_img1.setVisibility(View.GONE);
                viewHolder.ll_img.setVisibility(View.VISIBLE);
                // INVISIBLE, not GONE, keeps the third grid slot's width so two thumbnails keep
                // the same size as in a three-image row.
                viewHolder.rl_red_three.setVisibility(View.INVISIBLE);

                CommonUtils.isShowGifIcon(ttNews.redImgs.get(0).redImgsThumb,viewHolder.iv_git_one);
                CommonUtils.isShowGifIcon(ttNews.redImgs.get(1).redImgsThumb,viewHolder.iv_git_two);

                loader.displayImage(ttNews.redImgs.get(0).redImgsThumb,viewHolder.iv_red_one,ImageLoaderUtils.getInstance().getDio_rectangle());
                loader.displayImage(ttNews.redImgs.get(1).redImgsThumb,viewHolder.iv_red_two,ImageLoaderUtils.getInstance().getDio_rectangle());

                viewHolder.iv_red_one.setTag(ttNews.redImgs.get(0).redImgsThumb);
                viewHolder.iv_red_two.setTag(ttNews.redImgs.get(1).redImgsThumb);
            }else if (ttNews.redImgs.size()>2){
                viewHolder.rl_red_img1.setVisibility(View.GONE);
                viewHolder.ll_img.setVisibility(View.VISIBLE);
                viewHolder.rl_red_three.setVisibility(View.VISIBLE);

                CommonUtils.isShowGifIcon(ttNews.redImgs.get(0).redImgsThumb,viewHolder.iv_git_one);
                CommonUtils.isShowGifIcon(ttNews.redImgs.get(1).redImgsThumb,viewHolder.iv_git_two);
                CommonUtils.isShowGifIcon(ttNews.redImgs.get(2).redImgsThumb,viewHolder.iv_git_three);

                loader.displayImage(ttNews.redImgs.get(0).redImgsThumb,viewHolder.iv_red_one,ImageLoaderUtils.getInstance().getDio_rectangle());
                loader.displayImage(ttNews.redImgs.get(1).redImgsThumb,viewHolder.iv_red_two,ImageLoaderUtils.getInstance().getDio_rectangle());
                loader.displayImage(ttNews.redImgs.get(2).redImgsThumb,viewHolder.iv_red_three,ImageLoaderUtils.getInstance().getDio_rectangle());

                viewHolder.iv_red_one.setTag(ttNews.redImgs.get(0).redImgsThumb);
                viewHolder.iv_red_two.setTag(ttNews.redImgs.get(1).redImgsThumb);
                viewHolder.iv_red_three.setTag(ttNews.redImgs.get(2).redImgsThumb);
            }else {
                viewHolder.rl_red_img1.setVisibility(View.GONE);
                viewHolder.ll_img.setVisibility(View.GONE);
                viewHolder.rl_red_three.setVisibility(View.INVISIBLE);
            }
        }else {
            viewHolder.rl_img.setVisibility(View.GONE);
            viewHolder.ll_respons.setPadding(0,DensityUtils.dip2px(7),0,0);
        }

        // The featured answer is bound with the same item index so its like callback can check the
        // holder.
        addDavDatas(ttNews,viewHolder,position);

        viewHolder.iv_red_attent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getInstance().isLogin()){
                    // Only an unfollowed topic triggers a request; tapping an already followed one
                    // does nothing.
                    if (ttNews.redIsFollow==0){
                        redAttent(viewHolder,ttNews,position);
                    }
                }else {
                    // When logged out, login is opened and a SHOW_ATTENTION event for
                    // TopicActivity carries this topic's redId.
                    activity.startActivity(RegisterOrLoginActivity.class);
                    EventMessage em=new EventMessage(EventType.SHOW_ATTENTION, TopicActivity.class);
                    em.putData("redId",ttNews.redId);
                    EventPost.postMainThread(em);
                }

            }
        });
        viewHolder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the tap with the topic id and the uid, or an empty string when logged out,
                // before opening details with topicId.
                NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(ttNews.redId), SPUtils.getInstance().isLogin()?SPUtils.getInstance().getUid():"", 5, 1, activity);
                Intent intent = new Intent(activity, TopicDetailsActivity.class);
                intent.putExtra("topicId",ttNews.redId);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Shows or hides the featured answer block from ttNews.vAnswer; when it is null the whole
     * block is hidden and nothing else is bound.
     */
    private void addDavDatas(final TTNews ttNews, final ViewHolderRedSom viewHolder, final int position) {
        if (ttNews.vAnswer!=null){
            viewHolder.rl_dav.setVisibility(View.VISIBLE);
            loader.displayImage(ttNews.vAnswer.vIcon,viewHolder.iv_dav_icon,ImageLoaderUtils.getInstance().getDio_circle());
            viewHolder.iv_dav_icon.setTag(ttNews.vAnswer.vIcon);
            viewHolder.tv_dav_name.setText(ttNews.vAnswer.vNickName);
            viewHolder.tv_dav_content.setText(ttNews.vAnswer.vContent);
            viewHolder.tv_dav_reporter.setText(ttNews.vAnswer.vAutherName);
            viewHolder.tv_dav_supports.setText(""+ttNews.vAnswer.vSumofLike);
            // Same recycle check as the follow tag, read back by davSupport.
            viewHolder.tv_dav_supports.setTag(position);
            // vIsLike==1 selects the selected thumbs-up icon.
            viewHolder.iv_dav_support.setBackgroundResource(ttNews.vAnswer.vIsLike==1?R.mipmap.news_detail_up_selected:R.mipmap.news_detail_up);

                viewHolder.ll_dav_support.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SPUtils.getInstance().isLogin()){
                            // Sends a like only when the answer is not yet liked; a logged-out tap
                            // opens login and posts SHOW_SUPPORT with the answer's vId.
                            if (ttNews.vAnswer.vIsLike==0){
                                davSupport(viewHolder,ttNews,position);
                            }
                        }else {
                            activity.startActivity(RegisterOrLoginActivity.class);
                            EventMessage em=new EventMessage(EventType.SHOW_SUPPORT, TopicActivity.class);
                            em.putData("vId",ttNews.vAnswer.vId);
                            EventPost.postMainThread(em);
                        }

                    }
                });

            // Only the first image of the answer is shown, using its large URL.
            if (ttNews.vAnswer.vImgs!=null&&ttNews.vAnswer.vImgs.size()>0){
                viewHolder.rl_dav_img.setVisibility(View.VISIBLE);
                CommonUtils.isShowGifIcon(ttNews.vAnswer.vImgs.get(0).vImgsIarge,viewHolder.iv_dav_gif);
                loader.displayImage(ttNews.vAnswer.vImgs.get(0).vImgsIarge,viewHolder.iv_dav_img,ImageLoaderUtils.getInstance().getDio_rectangle());
                viewHolder.iv_dav_img.setTag(ttNews.vAnswer.vImgs.get(0).vImgsIarge);
            }else {
                viewHolder.rl_dav_img.setVisibility(View.GONE);
            }
        }else {
            viewHolder.rl_dav.setVisibility(View.GONE);
        }


    }

    /**
     * Posts answerId and userId; on success marks the answer liked in both the view and the item.
     */
    private void davSupport(final ViewHolderRedSom viewHolder, final TTNews ttNews, final int position) {
        NetworkUtils.getInstance().post(UrlManager.get_topic_like_answer(), new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                // The view is touched only if the holder still shows this item; a recycled holder
                // keeps its new item's display.
                if ((int)viewHolder.tv_dav_supports.getTag()==position){
                    viewHolder.iv_dav_support.setBackgroundResource(R.mipmap.news_detail_up_selected);
                    int newSupport=ttNews.vAnswer.vSumofLike+1;
                    if (ttNews.vAnswer.vSumofLike==newSupport){
                        viewHolder.tv_dav_supports.setText(""+ttNews.vAnswer.vSumofLike);
                    }else {
                        // The shown count is the stored count plus one, e.g. 12 becomes 13,
                        // followed by a full list refresh.
                        viewHolder.tv_dav_supports.setText(String.valueOf(newSupport));
                        notifyDataSetChanged();
                    }
                }
                // The item is updated whatever the holder shows, so a later bind reads vIsLike 1
                // and the new count.
                ttNews.vAnswer.vIsLike=1;
                ttNews.vAnswer.vSumofLike=ttNews.vAnswer.vSumofLike+1;
            }

            @Override
            public void error(Call call, IOException e) {

            }
        },"answerId",String.valueOf(ttNews.vAnswer.vId),"userId",SPUtils.getInstance().getUid());
    }

    /**
     * Posts topicId and userId; on success marks the topic followed, checking the holder tag
     * before updating views as davSupport does.
     */
    private void redAttent(final ViewHolderRedSom viewHolder, final TTNews ttNews, final int position) {
        NetworkUtils.getInstance().post(UrlManager.get_topic_follow(), new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                if ((int)viewHolder.iv_red_attent.getTag()==position){
                    viewHolder.iv_red_attent.setBackgroundResource(R.mipmap.ic_yiguanzhu);
                    int newAttent=ttNews.redSumofFollow+1;
                    if (ttNews.redSumofFollow==newAttent){
                        viewHolder.tv_red_attent.setText(ttNews.redSumofFollow+" 关注");
                    }else {
                        // Shows the stored follow count plus one, e.g. 40 becomes 41; unlike
                        // davSupport, no list refresh follows.
                        viewHolder.tv_red_attent.setText(newAttent+" 关注");
                    }
                }

                // Item fields change after the view update so the next bind shows the followed
                // icon and the new count.
                ttNews.redIsFollow=1;
                ttNews.redSumofFollow=ttNews.redSumofFollow+1;
            }

            @Override
            public void error(Call call, IOException e) {

            }
        },"topicId",String.valueOf(ttNews.redId),"userId",SPUtils.getInstance().getUid());
    }


    /**
     * Holder for both header rows; recycleView is used only by the recommendation row.
     */
    public class ViewHolder extends CustomViewHolder {

        RecyclerView recycleView;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Holder for topic cards; its views are read by addRedSomDatas and addDavDatas and later by
     * the follow and like callbacks.
     */
    public class ViewHolderRedSom extends CustomViewHolder{

         /**
          * Whole-card click target that opens topic details.
          */
         RelativeLayout rl_layout;
         TextView tv_red_title;
         TextView tv_red_respons;
         TextView tv_red_attent;
         /**
          * Follow button; its tag holds the bound item's index in dataList.
          */
         ImageView iv_red_attent;
         TextView tv_content;
         LinearLayout ll_respons;
         /**
          * Wraps all image layouts; hidden when the topic has no images.
          */
         RelativeLayout rl_img;
         /**
          * Single-image layout, also given top padding when the topic has no body text.
          */
         RelativeLayout rl_red_img1;
         ImageView iv_red_img1;
         ImageView iv_gif_img1;
         /**
          * Thumbnail grid used for two or more images; the iv_git views are GIF badges shown via
          * CommonUtils.isShowGifIcon.
          */
         LinearLayout ll_img;
         ImageView iv_red_one;
         ImageView iv_red_two;
         ImageView iv_red_three;
         ImageView iv_git_one;
         ImageView iv_git_two;
         ImageView iv_git_three;
         /**
          * Third thumbnail slot, made INVISIBLE rather than GONE when only two images exist.
          */
         RelativeLayout rl_red_three;
        // featured answer views
        RelativeLayout rl_dav;

        ImageView iv_dav_icon;

        TextView tv_dav_name;

        TextView tv_dav_content;

        ImageView iv_dav_gif;
        TextView tv_dav_reporter;
        /**
         * Tap area for liking the featured answer.
         */
        LinearLayout ll_dav_support;

        /**
         * Like count text; its tag holds the bound item's index for the like callback's check.
         */
        TextView tv_dav_supports;

        ImageView iv_dav_support;

        /**
         * Container for the answer's single image, hidden when the answer has none.
         */
        RelativeLayout rl_dav_img;

        ImageView iv_dav_img;


        public ViewHolderRedSom(View itemView) {
            super(itemView);

        }

    }
}
