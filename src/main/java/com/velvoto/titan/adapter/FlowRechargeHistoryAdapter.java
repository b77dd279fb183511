/*
 * Lists traffic recharge history records and can add one caller-supplied footer row after them.
 * Records come in through resetDataList or appendDataList, which add the entries to the adapter's
 * own list. The footer exists only after addFooterView, which sets mBottomCount to 1. Each time
 * the footer row is bound the adapter calls the load-more listener, so reaching the end asks the
 * caller for the next page, which it then passes to appendDataList.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.TrafficHistory;
import com.velvoto.titan.utils.DateFormedUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowRechargeHistoryAdapter extends RecyclerView.Adapter {
    private ArrayList<TrafficHistory> dataList;
    /**
     * Number of footer rows: 0 until addFooterView gets a non-null view, 1 after that.
     */
    private int mBottomCount;
    private View footerView;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_FOOT = 2;
    public LoadMoreListener mLoadMoreListener;

    public FlowRechargeHistoryAdapter() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
    }

    public final void resetDataList(List<TrafficHistory> dataList) {
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        } else {
            // Clearing keeps the same list instance, and addAll puts the entries into it, so later
            // adds or removes on the caller's list do not show here.
            this.dataList.clear();
        }
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public final void appendDataList(List<TrafficHistory> dataList) {
        if (dataList == null) {
            // A null page is ignored and no change is signalled.
            return;
        }
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == TYPE_CONTENT) {
            return new ContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_flow_recharge_history, null));
        }
        // Every footer holder wraps the same footerView instance passed to addFooterView.
        return new FooterViewHolder(footerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_CONTENT) {
            fillContent((ContentViewHolder) holder, position);
        } else if (viewType == TYPE_FOOT) {
            if (mLoadMoreListener != null) {
                // Runs on every bind of the footer, including rebinds after notifyDataSetChanged,
                // so the listener may be called more than once at the same end of the list.
                mLoadMoreListener.loadMoreData();
            }
        }
    }

    private void fillContent(ContentViewHolder holder, int position) {
        if (dataList != null && dataList.size() > 0) {
            TrafficHistory trafficHistory = dataList.get(position);
            // Labels are built from package_size and amount: a record with package_size 500 and
            // amount 20 shows 充值500M流量 and -20T币.
            holder.tv_flow_num.setText("充值" + trafficHistory.package_size + "M流量");
            holder.tv_cost_gold.setText("-" + trafficHistory.amount + "T币");
            holder.tv_order_time.setText(com.velvoto.titan.utils.DateFormedUtils.getNeedModelTime(trafficHistory.begindate));
            holder.tv_status.setText(trafficHistory.order_message);

            // Status 0 and status 1 each get their own text color; every other value shares a
            // third one.
            switch (trafficHistory.order_status) {
                case 0:
                    holder.tv_status.setTextColor(0xFFFDB254);
                    break;
                case 1:
                    holder.tv_status.setTextColor(0xFF999999);
                    break;
                default:
                    holder.tv_status.setTextColor(0xFFF23A28);
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int contentItemCount = getContentItemCount();
        //当有新增值时，并position到达数据最后一个数据和新增数据的位置，那么这个position则为新增的位置，而不需要加载数据
        if (mBottomCount != 0 && (position >= contentItemCount)) {
            return TYPE_FOOT;
        }
        return TYPE_CONTENT;
    }

    public int getContentItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemCount() {
        return getContentItemCount() + mBottomCount;
    }

    public void addFooterView(View footerView) {
        if (footerView != null) {
            this.footerView = footerView;
            mBottomCount = 1;
        }
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView tv_flow_num, tv_cost_gold, tv_order_time, tv_status;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_flow_num = itemView.findViewById(R.id.tv_flow_num);
            tv_order_time = itemView.findViewById(R.id.tv_order_time);
            tv_cost_gold = itemView.findViewById(R.id.tv_cost_gold);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface LoadMoreListener {
        void loadMoreData();
    }
}
