/*
 * Binds author entries (Comment items) into rows of a header, content and footer list built on
 * CustomRecyclerAdapter, and lets the user open an author's list or toggle a subscription. Tapping
 * the subscribe label posts to the remove or add URL from the app's init entity, chosen by the
 * status read at bind time. On code 200 the item's subscribestatus flips, and change_sub_success
 * shows a toast, rebinds every row and posts refresh events to the fragment, the subscription
 * activity and the main activity. Binding the footer calls the load-more listener, so the host
 * pages in more data whenever the footer is bound.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.subscribe.MySubscribeActivity;
import com.velvoto.titan.activity.subscribe.SubListActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.Comment;
import com.velvoto.titan.fragment.SubAuthorListFragment;
import com.velvoto.titan.jpush.JPushUtils;
import com.fenvilor.mylibrary.listener.NoDoubleClickListener;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeAdapter extends CustomRecyclerAdapter<Comment, SubscribeAdapter.HeaderViewHolder, SubscribeAdapter.FooterViewHolder, SubscribeAdapter.ContentViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Full-width params, 75dp high with a 5dp bottom margin, converted to pixels once at
     * construction.
     */
    private final RelativeLayout.LayoutParams lp_night;
    private final EventActivity mActivity;
    /**
     * Stays null until setOnLoadMoreListener is called; while null, binding the footer loads
     * nothing more.
     */
    public OnLoadMoreListener mOnLoadMoreListener;
    private final SubAuthorListFragment mFragment;

    public SubscribeAdapter(EventActivity context, Fragment fragment) {
        super(context, fragment);
        this.mActivity = context;
        // The cast throws ClassCastException for any other fragment type; change_sub_success later
        // reads this fragment's mTag.
        mFragment = (SubAuthorListFragment) fragment;
        inflater = mActivity.getLayoutInflater();
        lp_night = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(75));
        lp_night.setMargins(0, 0, 0, DensityUtils.dip2px(5));
    }

    @Override
    protected SubscribeAdapter.HeaderViewHolder getHeaderViewHolder(View view) {
        // A null view means the list has no header, so no holder is created.
        return view == null ? null : new SubscribeAdapter.HeaderViewHolder(view);
    }

    @Override
    protected SubscribeAdapter.FooterViewHolder getFooterViewHolder(View view) {
        return view == null ? null : new SubscribeAdapter.FooterViewHolder(view);
    }

    @Override
    protected SubscribeAdapter.ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches item views itself.
        return new SubscribeAdapter.ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_author,parent,false));
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder headerContentViewHolder, int i) {

    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder footerViewHolder, int i) {

    }

    @Override
    protected void onBindContentViewHolder(SubscribeAdapter.ContentViewHolder holder, Comment comment, int position) {
        GlideUtils.loadCircleImageView(mActivity, comment.authorHeadImage, holder.iv_author_icon);
        holder.tv_author_name.setText(comment.authorName);
        holder.tv_content.setText(comment.authorDescription);
        // Only 1 counts as subscribed; any other value shows the plain subscribe label. The click
        // handlers below capture this snapshot, so they act on the state from the last bind.
        boolean status = comment.subscribestatus == 1;
        // Tapping the row opens SubListActivity with the whole Comment passed under the "data"
        // extra.
        holder.layout_sub.setOnClickListener(v -> {
            Intent it = new Intent(mActivity, SubListActivity.class);
            it.putExtra("data", comment);
            mActivity.startActivity(it);
        });
        holder.cb_sub.setSelected(status);
        holder.cb_sub.setText(status ? "已订阅" : "订阅");

        // Logged-out users are sent to RegisterOrLoginActivity and no request is made.
        holder.cb_sub.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (SPUtils.getInstance().isLogin()) {
                    // A subscribed author gets the remove URL and an unsubscribed one gets the add
                    // URL.
                    String url = status ? TTApp.getApp().initEntity.getApp().getUrls().getRemovesub() : TTApp.getApp().initEntity.getApp().getUrls().getAddsub();
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url,
                            new RequestUrlCallback<String>() {
                                @Override
                                public void success(String body) {
                                    try {
                                        // The item changes only on code 200. For example,
                                        // subscribestatus 1 becomes 0 and the label switches to
                                        // "订阅".
                                        if (new JSONObject(body).optInt("code") == 200) {
                                            comment.subscribestatus = comment.subscribestatus == 1 ? 0 : 1;
                                            holder.cb_sub.setText(!status ? "已订阅" : "订阅");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Called whatever the parse result was; it parses the body
                                    // again and does nothing unless the code is 200.
                                    change_sub_success(body, status);
                                }

                                @Override
                                public void failed() {
                                    // Shows "取消订阅失败" when a removal failed and "添加订阅失败" when an
                                    // add failed.
                                    ToastUtils.getInstance().makeToast((status ? "取消" : "添加") + "订阅失败");
                                }
                            }, "editorid", SecurityUtil.encryptByteDES_2(comment.authorId), "userid",
                            SecurityUtil.encryptByteDES_2(SPUtils.getInstance().getUid()), "registrationId", JPushUtils.getInstance().getRegistrationId());
                } else {
                    mActivity.startActivity(RegisterOrLoginActivity.class);
                }

            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Routes on the holder's runtime type. Content rows look up dataList with the adapter
        // position itself.
        if (holder instanceof CustomRecyclerAdapter.HeaderViewHolder)
            onBindHeaderViewHolder((CustomRecyclerAdapter.HeaderViewHolder) holder, position);
        else if (holder instanceof CustomRecyclerAdapter.BottomViewHolder) {
            onBindFooterViewHolder((CustomRecyclerAdapter.BottomViewHolder) holder, position);
            // Runs on every bind of the footer, so each time the footer is shown the host is asked
            // for the next page.
            if (mOnLoadMoreListener != null)
                // 加载更多
                mOnLoadMoreListener.loadMoreData();
        } else
            onBindContentViewHolder((SubscribeAdapter.ContentViewHolder) holder, dataList.get(position), position);
    }

    public static class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the row's views so each bind reuses them instead of searching the view tree.
     */
    class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {

        LinearLayout layout_sub;
        ImageView iv_author_icon;
        TextView tv_author_name;
        TextView tv_content;
        TextView cb_sub;


        public ContentViewHolder(View itemView) {
            super(itemView);
            layout_sub = itemView.findViewById(R.id.layout_sub);
            iv_author_icon = itemView.findViewById(R.id.iv_author_icon_list_item_activity_sub);
            tv_author_name = itemView.findViewById(R.id.tv_author_name_list_item_activity_sub);
            tv_content = itemView.findViewById(R.id.tv_content_list_item_activity_sub);
            cb_sub = itemView.findViewById(R.id.cb_sub_list_item_activity_sub);
        }
    }

    /**
     * Parses the body a second time and acts only on code 200. notifyDataSetChanged rebinds every
     * row, so each one takes a fresh status snapshot and label from the updated subscribestatus.
     */
    private void change_sub_success(String body, boolean status) {
        try {
            JSONObject j = new JSONObject(body);
            if (j.optInt("code") == 200) {
                ToastUtils.getInstance().makeToast((status ? "取消" : "添加") + "订阅成功");
                notifyDataSetChanged();
                // 关注、取消关注消息，更新列表
                EventMessage message=new EventMessage(EventType.REFRESH_MY_SUBSCRIBE_AUTHOR, SubAuthorListFragment.class);
                // TAG_ID becomes -1 only when the fragment's tag id is -1. Any other id, for
                // example 7, is sent as 1.
                if(mFragment.mTag.id==-1){
                    message.putData("TAG_ID",-1);
                }else {
                    message.putData("TAG_ID",1);
                }
                // Three separate events go out on the main thread: one to SubAuthorListFragment,
                // one to MySubscribeActivity and one to MainActivity.
                EventPost.postMainThread(message);
                EventPost.postMainThread(new EventMessage(EventType.REFRESH_MY_SUB, MySubscribeActivity.class));
                EventPost.postMainThread(new EventMessage(EventType.REFRESH_ALL_TYPE,MainActivity.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新指定位置的item
     *
     * @param position 要刷新的item的position
     */
    public void refreshItem(int position) {
        // Checks only that the data list exists, not that the position is within range.
        if (dataList != null) {
            notifyItemChanged(position);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off loading more from the footer.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        void loadMoreData();
    }
}
