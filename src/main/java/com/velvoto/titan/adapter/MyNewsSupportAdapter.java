/*
 * Shows a list of TTNews records where each row pairs an avatar, nickname and time with a news
 * title and a folding text line built from cu_nick and content. Tapping the title opens a screen
 * chosen by news.type. Each row's ExpandableTextView carries its adapter position as a tag and
 * reports back to this adapter. onExpand and onShrink store the view's expand state under that
 * position in mPositionsAndStates, and showSupportText reads it back on the next bind, so recycled
 * rows keep their fold state.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.RecordVideoDetailActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.view.ExpandableTextView;

public class MyNewsSupportAdapter extends CustomAdapter<TTNews, MyNewsSupportAdapter.ViewHolder> implements ExpandableTextView.OnExpandListener {
    /**
     * Expand state keyed by adapter position rather than by item; a position never stored reads as
     * 0 in showSupportText.
     */
    private final SparseArray<Integer> mPositionsAndStates = new SparseArray<>();
    /**
     * Content view width in pixels, measured once. It stays 0 until the first posted measurement
     * runs, so rows bound before then pass 0 to updateForRecyclerView.
     */
    private int etvWidth;

    public MyNewsSupportAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_my_news_support, parent, false));
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final TTNews news, final int position) {
        GlideUtils.loadCircleImageView(fragment, news.lu_icon, holder.iv_support_icon);
        holder.tv_support_name.setText(news.lu_nick);
        CommonUtils.showTodayTime(news.create_date, holder.tv_support_time, 1);
        // A deleted flag of 1 swaps the title for a fixed notice, but the click handler below is
        // still attached and still routes by type.
        if (news.deleted == 1) {
            holder.tv_support_my_news.setText("该内容已不存在");
        } else {
            holder.tv_support_my_news.setText(news.title);
        }
        showSupportText(holder, news, position);
        // Types other than 1, 2, 4, 5 and 15 make the tap do nothing. Types 1 and 4 both use the
        // key jump_id, but 1 puts news_id as a String and 4 puts it in its own type.
        holder.tv_support_my_news.setOnClickListener((ignored) -> {
            if ("1".equals(news.type)) {
                Intent intent = new Intent(activity, NewsFlashActivity.class);
                intent.putExtra("jump_id", String.valueOf(news.news_id));
                activity.startActivity(intent);
            } else if ("2".equals(news.type)) {
                activity.startActivity(NewsDetailActivity.class, "detailurl", news.detail);
            } else if ("4".equals(news.type)) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("jump_id", news.news_id);
                activity.startActivity(intent);
            } else if ("5".equals(news.type)) {
                VideoDetailActivity.toVideoDetailActivity(activity, news.news_id);
            } else if ("15".equals(news.type)) {
                Intent intent = new Intent(activity, RecordVideoDetailActivity.class);
                intent.putExtra("ttNewsId", String.valueOf(news.news_id));
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 展示用于文本
     */
    private void showSupportText(ViewHolder holder, TTNews news, int position) {
        // The separator is a full-width colon, a single char, which the span length below counts
        // as one.
        String text = news.cu_nick + "：" + news.content;
        // Each newline becomes exactly one space, so the text length is unchanged and the span
        // offsets below still line up.
        if (text.contains("\n")) {
            text = text.replace("\n", " ");
        }
        // The width is only known after layout, so it is read in a posted runnable and cached for
        // all later rows.
        if (etvWidth == 0) {
            holder.tv_support_content.post(() -> etvWidth = holder.tv_support_content.getWidth());
        }
        // 蓝色名字
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(0xFF0566C7);
        // The span covers the nickname plus the colon after it. For cu_nick "Ann" the text starts
        // "Ann：" and the span runs from 0 to 4.
        spannableString.setSpan(span, 0, news.cu_nick.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The tag tells onExpand and onShrink which position to save under. It is overwritten on
        // every bind, so a recycled view reports its current row.
        holder.tv_support_content.setTag(position);
        holder.tv_support_content.setExpandListener(this);
        Integer integer = mPositionsAndStates.get(position);
        holder.tv_support_content.updateForRecyclerView(spannableString, etvWidth, integer != null ? integer : 0);
    }

    @Override
    public void onExpand(ExpandableTextView holder) {
        // Records the new state under the position held in the view's tag; a view without an
        // Integer tag is ignored.
        Object tag = holder.getTag();
        if (tag != null && tag instanceof Integer) {
            mPositionsAndStates.put((Integer) tag, holder.getExpandState());
        }
    }

    @Override
    public void onShrink(ExpandableTextView holder) {
        // Same recording as onExpand, so a collapse is remembered too and a rebind does not reopen
        // the row.
        Object tag = holder.getTag();
        if (tag != null && tag instanceof Integer) {
            mPositionsAndStates.put((Integer) tag, holder.getExpandState());
        }
    }

    public class ViewHolder extends CustomViewHolder {
        ImageView iv_support_icon;
        TextView tv_support_name;
        TextView tv_support_time;
        ExpandableTextView tv_support_content;
        TextView tv_support_my_news;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
