/* Stand-in for timehop sticky-headers-recyclerview (the served 0.4.3 is built on the support
   RecyclerView; the app uses androidx): an adapter that groups rows under headers. Rows with the same
   header id share one header; a negative id means no header. */
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
