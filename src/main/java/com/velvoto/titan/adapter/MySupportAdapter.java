/*
 * Turns TTNews records into rows listing supported comments, each with avatar, nickname, member
 * badge, time, topic line, an optional author name and a folding content text. The adapter is also
 * the expand listener for every row's ExpandableTextView. It saves each position's fold state in a
 * SparseArray, so a recycled row gets its state back on the next bind. The text width is measured
 * once after layout and then shared by every later bind.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.TopicDetailsActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.ExpandableTextView;

public class MySupportAdapter extends CustomAdapter<TTNews, MySupportAdapter.ViewHolder> implements ExpandableTextView.OnExpandListener {
    /**
     * Width in pixels of the content view, shared by all rows. It stays 0 until the first posted
     * measurement runs, so rows bound before then pass 0.
     */
    private int etvWidth;
    /**
     * Maps adapter position to the state from getExpandState. A position never expanded or shrunk
     * has no entry.
     */
    private SparseArray<Integer> mPositionsAndStates = new SparseArray<>();

    public MySupportAdapter(EventActivity context, Fragment fragment) {
        super(context, fragment);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_my_support, parent, false));
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final TTNews ttNews, int position) {
        GlideUtils.loadCircleImageView(fragment, ttNews.supIcon, holder.iv_support_icon);
        holder.tv_support_title.setText(ttNews.supNickName);
        CommonUtils.showMemberIcon(ttNews.n_member_type_id,holder.iv_member_icon,holder.tv_support_title,R.color.color_333333,R.color.color_ff9900,activity);
        CommonUtils.showTodayTime(ttNews.supCreateDate, holder.tv_support_time, 1);
        // A null title, the literal text "null" and an empty title all fall back to the message
        // that the topic no longer exists.
        if (null != ttNews.supTitle && !"null".equals(ttNews.supTitle) && ttNews.supTitle.length() > 0) {
            //#话题：标题
            holder.tv_support_topic.setText("#话题：" + ttNews.supTitle);
        } else {
            holder.tv_support_topic.setText("话题#：该话题已不存在");
        }
        // Both branches use a 45dp left margin and place the content below the author view; only
        // the top margin differs, 9dp when the author is hidden and 15dp when shown. New params
        // are set on every bind, so a recycled row never keeps the other branch's margin.
        if (TextUtils.isEmpty(ttNews.supAuthName)) {
            holder.tv_support_auther.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtils.dip2px(45), DensityUtils.dip2px(9), 0, 0);
            params.addRule(RelativeLayout.BELOW, R.id.tv_support_auther);
            holder.ll_comment_content.setLayoutParams(params);
        } else {
            holder.tv_support_auther.setVisibility(View.VISIBLE);
            holder.tv_support_auther.setText(ttNews.supAuthName);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtils.dip2px(45), DensityUtils.dip2px(15), 0, 0);
            params.addRule(RelativeLayout.BELOW, R.id.tv_support_auther);
            holder.ll_comment_content.setLayoutParams(params);
        }
        //设置内容以及展开收缩状态
        showSupportText(holder, ttNews, position);

        holder.tv_support_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A supStatus of 0 only shows a toast. Any other value passes the topic id and the
                // uid, or an empty string when logged out, to upLoadNewsLog, then opens the topic
                // screen.
                if (ttNews.supStatus == 0) {
                    ToastUtils.getInstance().makeToast("该话题已不存在");
                } else {
                    NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(ttNews.supTopicId), SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 5, 1, activity);
                    Intent intent = new Intent(activity, TopicDetailsActivity.class);
                    intent.putExtra("topicId", ttNews.supTopicId);
                    activity.startActivity(intent);
                }
            }
        });
    }

    private void showSupportText(final ViewHolder holder, TTNews ttNews, int position) {
        // supContent must be non-null, since contains is called on it directly. Newlines become
        // spaces before the text is handed to the view.
        String s = ttNews.supContent.contains("\n") ? ttNews.supContent.replace("\n", " ") : ttNews.supContent;
        //动态设定宽度
        if (etvWidth == 0) {
            // The posted runnable runs after layout, when getWidth gives the real width. Only
            // later binds read it; this bind still passes the current value.
            holder.tv_support_content.post(new Runnable() {
                @Override
                public void run() {
                    etvWidth = holder.tv_support_content.getWidth();
                }
            });
        }
        //设置tag
        holder.tv_support_content.setTag(position);
        // The tag holds the position, so onExpand and onShrink know which map entry to update.
        holder.tv_support_content.setExpandListener(this);

        Integer status = mPositionsAndStates.get(position);
        // A null lookup means no saved state and is passed on as 0.
        holder.tv_support_content.updateForRecyclerView(s, etvWidth, status == null ? 0 : status);
    }

    @Override
    public void onExpand(ExpandableTextView view) {
        Object object = view.getTag();
        if (object != null && object instanceof Integer) {
            // Stores the view's new state under the position in its tag. A view without an Integer
            // tag is ignored.
            mPositionsAndStates.put((Integer) object, view.getExpandState());
        }
    }

    @Override
    public void onShrink(ExpandableTextView view) {
        Object object = view.getTag();
        if (object != null && object instanceof Integer) {
            mPositionsAndStates.put((Integer) object, view.getExpandState());
        }
    }

    public class ViewHolder extends CustomViewHolder {
        ImageView iv_support_icon;
        TextView tv_support_title;
        ImageView iv_member_icon;
        TextView tv_support_auther; //发帖者昵称
        TextView tv_support_time;
        TextView tv_support_topic;
        ExpandableTextView tv_support_content;
        LinearLayout ll_comment_content;

        public ViewHolder(View view) {
            super(view);
        }


    }
}
