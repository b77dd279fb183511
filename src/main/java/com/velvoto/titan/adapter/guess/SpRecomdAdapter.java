/*
 * Supplies three holder kinds to CustomRecyclerAdapter: a header, a footer and TTNews content
 * rows. Content rows are inflated from item_recomd_sp against the parent, and the header and
 * footer holders wrap views handed in by the base class. The bind hooks change no views, so each
 * row shows its layout as inflated.
 */
package com.velvoto.titan.adapter.guess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvoto.titan.R;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;

public class SpRecomdAdapter extends CustomRecyclerAdapter<TTNews,SpRecomdAdapter.HeaderViewHolder,SpRecomdAdapter.FooterViewHolder,SpRecomdAdapter.ContentViewHolder>{

    private LayoutInflater inflater;

    public SpRecomdAdapter(EventActivity context) {
        super(context);
        // Built once from the activity and reused for every content row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View headerView) {
        // A null header view yields no holder rather than a holder wrapping null. The footer
        // follows the same rule.
        return headerView == null ? null : new HeaderViewHolder(headerView);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View footerView) {
        return footerView == null ? null : new FooterViewHolder(footerView);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot set to false gives the row the parent's layout
        // params without adding it to the parent yet.
        return new ContentViewHolder(inflater.inflate(R.layout.item_recomd_sp, parent, false));
    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, TTNews bean, int position) {

    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {

    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder holder, int position) {

    }

    public  class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder{

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder{

        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder{

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
