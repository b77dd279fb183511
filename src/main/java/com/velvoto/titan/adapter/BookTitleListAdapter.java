/*
 * Binds a book's table of contents into a recycler list in which each entry is either a chapter
 * row or an indented section row, greyed out with a lock icon when locked. CustomRecyclerAdapter
 * supplies header, footer and content slots. Here only content rows are inflated and bound, while
 * header and footer holders are wrapped but never bound. Tapping a row opens BookReadActivity for
 * that chapter and section. It takes the book id from the hosting BookDetailActivity, and also the
 * book's name, price and author when those are loaded.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.BookDetailActivity;
import com.velvoto.titan.activity.BookReadActivity;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.BookList;
import com.velvoto.titan.utils.DensityUtils;

/**
 * Header and footer holders exist only to fill the base class generics; every data item becomes a
 * ContentViewHolder.
 */
public class BookTitleListAdapter extends CustomRecyclerAdapter<BookList.ContentBean.ListBean, BookTitleListAdapter.HeaderViewHolder, BookTitleListAdapter.FooterViewHolder, BookTitleListAdapter.ContentViewHolder> {
    private final BaseActivity mActivity;

    /**
     * The activity is held twice: the base class keeps it as activity for resource lookups, and
     * mActivity keeps it cast to BaseActivity for starting screens. The cast here fails at
     * construction if the host is not a BaseActivity. The cast in the click listener fails on tap
     * if the host is not a BookDetailActivity.
     */
    public BookTitleListAdapter(EventActivity activity) {
        super(activity);
        mActivity = (BaseActivity) activity;

        // Rows are 54dp high; each bind creates its own LayoutParams of that height and sets
        // leftMargin before applying it, so chapters and sections keep distinct margins.
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(54));
    }

    RelativeLayout.LayoutParams lp;


    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {

    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder holder, int position) {

    }

    /**
     * Both factories return null when the base class passes no view, so a list without a header or
     * footer gets no holder for it.
     */
    @Override
    protected HeaderViewHolder getHeaderViewHolder(View view) {
        return view == null ? null : new HeaderViewHolder(view);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View view) {
        return view == null ? null : new FooterViewHolder(view);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new BookTitleListAdapter.ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_book_title, parent, false));
    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, BookList.ContentBean.ListBean bean, int position) {
        // Chapters show chapter_name and fall back to title when it is null or empty. For example,
        // a chapter with name "" and title "Part One" displays "Part One". Sections always show
        // title.
        if (bean.isIs_chapter()) {
            if (bean.getChapter_name() == null || bean.getChapter_name().equals("")) {
                holder.item_name.setText(bean.getTitle());
            } else {
                holder.item_name.setText(bean.getChapter_name());
            }
            // Locked rows get the grey 717172 text and a visible lock icon. Both branches set text
            // colour and icon visibility, because a recycled holder otherwise keeps the previous
            // row's state.
            if (bean.isChapter_lock()) {
                holder.item_name.setTextColor(activity.getResources()
                        .getColor(R.color.color_717172));
                holder.icon_locked.setVisibility(View.VISIBLE);
            } else {
                holder.item_name.setTextColor(activity.getResources()
                        .getColor(R.color.color_222222));
                holder.icon_locked.setVisibility(View.GONE);
            }
            RelativeLayout.LayoutParams rowLp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(54));
            // Chapters sit flush left while sections get a 16dp left margin, which produces the
            // two-level indent.
            rowLp.leftMargin = DensityUtils.dip2px(0);
            // Each row gets its own params, so addRule applies to this row only.
            rowLp.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.item_name.setLayoutParams(rowLp);
            holder.item_name.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            holder.item_name.setText(bean.getTitle());
            if (bean.isSection_lock()) {
                holder.item_name.setTextColor(activity.getResources()
                        .getColor(R.color.color_717172));
                holder.icon_locked.setVisibility(View.VISIBLE);
            } else {
                holder.item_name.setTextColor(activity.getResources()
                        .getColor(R.color.color_222222));
                holder.icon_locked.setVisibility(View.GONE);
            }
            RelativeLayout.LayoutParams rowLp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(54));
            rowLp.leftMargin = DensityUtils.dip2px(16);
            rowLp.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.item_name.setLayoutParams(rowLp);
            holder.item_name.setGravity(Gravity.CENTER_VERTICAL);
        }

        // The listener captures this bind's bean and is replaced on every rebind, so a recycled
        // holder always opens the row it currently shows.
        holder.itemView.setOnClickListener(view -> {
            Intent reading = new Intent(mActivity, BookReadActivity.class);
            reading.putExtra("form_list", true);
            reading.putExtra("book_id", ((BookDetailActivity) mActivity).book_id);
            // String.valueOf yields a string whatever the id's type, so an id of 12 is sent as
            // "12".
            reading.putExtra("chapterId", String.valueOf(bean.getChapter_id()));
            reading.putExtra("sectionId", String.valueOf(bean.getSection_id()));
            // Name, price and author are added only when the detail data is loaded down to
            // getBook(), so the reader may receive the intent without these extras.
            if (((BookDetailActivity) mActivity).bookInfo != null
                    && ((BookDetailActivity) mActivity).bookInfo.getContent() != null
                    && ((BookDetailActivity) mActivity).bookInfo.getContent().getBook() != null) {
                reading.putExtra("book_name", ((BookDetailActivity) mActivity).bookInfo.getContent().getBook().getBook_name());
                reading.putExtra("book_price", String.valueOf(((BookDetailActivity) mActivity).bookInfo.getContent().getBook().getAmount()));
                reading.putExtra("author_name", ((BookDetailActivity) mActivity)
                        .bookInfo.getContent().getBook().getAuthor_name());
            }
            mActivity.startActivity(reading);
        });

    }

    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {

        public FooterViewHolder(View view) {
            super(view);
        }
    }

    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        TextView item_name;
        ImageView icon_locked;

        public ContentViewHolder(View view) {
            super(view);

        }
    }
}
