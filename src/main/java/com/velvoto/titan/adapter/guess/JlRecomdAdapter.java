/*
 * Recommendation-list adapter built on CustomRecyclerAdapter with its own header, footer and
 * content holder types. Content rows are inflated from item_recomd_jl, and the bind methods leave
 * the inflated views as they are.
 */
package com.velvoto.titan.adapter.guess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvoto.titan.R;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;

/**
 * 竞猜推荐适配器
 */
public class JlRecomdAdapter extends CustomRecyclerAdapter<TTNews,JlRecomdAdapter.HeaderViewHolder,
    JlRecomdAdapter.FooterViewHolder,JlRecomdAdapter.ContentViewHolder>{

    private LayoutInflater inflate;

    public JlRecomdAdapter(EventActivity activity) {
        super(activity);
        // The inflater is created once from the activity and reused for every content row.
        inflate = LayoutInflater.from(activity);
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View view) {
        // A null header view yields a null holder rather than a holder around nothing; the footer
        // factory follows the same rule.
        return view == null ? null : new HeaderViewHolder(view);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View itemView) {
        return itemView == null ? null : new FooterViewHolder(itemView);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // attachment to the RecyclerView.
        return new ContentViewHolder(inflate.inflate(R.layout.item_recomd_jl, parent,false));
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {

    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder holder, int position) {

    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, TTNews ttNews, int position) {

    }


    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder{

        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends BottomViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

}
