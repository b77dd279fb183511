/*
 * Lists flow-recharge packages, each a Traffic shown as its amount in M and its price.
 * Highlighting and tap selection happen only while isPhoneNumber is true; otherwise every item is
 * drawn greyed out. A tap toggles selectPosition, reports the goods id, the item and the new
 * position to OnChooseListener, then rebinds everything. setIsPhoneNumber resets the selection to
 * 0 or -1. defaultChoose reports the first item with the current selectPosition, so its result
 * depends on whether setIsPhoneNumber ran first.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.FlowRechargeActivity;
import com.velvoto.titan.bean.Traffic;

import java.util.ArrayList;
import java.util.List;

public class FlowRechargeActivityAdapter extends RecyclerView.Adapter<FlowRechargeActivityAdapter.ContentViewHolder> {
    /**
     * Raw list: elements are cast to Traffic when bound, so any other element type fails with
     * ClassCastException at bind time.
     */
    private List dataList;
    private FlowRechargeActivity mActivity;
    private boolean isPhoneNumber = false;

    private OnChooseListener mOnChooseListener;
    /**
     * -1 means no item is selected.
     */
    private int selectPosition = -1;

    public FlowRechargeActivityAdapter(FlowRechargeActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Copies the elements into an adapter-owned list, so later changes to the caller's list do not
     * show here; a null argument makes addAll throw.
     */
    public void resetData(List dataList) {
        if (this.dataList == null) {
            this.dataList = new ArrayList();
        }
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public List getDataList() {
        return dataList;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_activity_flow_recharge, parent, false));
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, final int position) {
        if (dataList != null && dataList.size() > 0) {
            final Traffic traffic = (Traffic) dataList.get(position);
            if (isPhoneNumber) {
                if (position == selectPosition) {
                    holder.ll_layout.setBackgroundResource(R.drawable.bg_8px_f33a28_2px_selected);
                    holder.tv_flow_num.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    holder.tv_tbi_num.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                } else {
                    holder.ll_layout.setBackgroundResource(R.drawable.bg_8px_f33a28_2px);
                    holder.tv_flow_num.setTextColor(ContextCompat.getColor(mActivity, R.color.color_f33a28));
                    holder.tv_tbi_num.setTextColor(0xfffc7d71);
                }
                // The listener is set only in this mode, but a recycled holder can keep it
                // afterwards; the isPhoneNumber check inside onClick makes it do nothing once the
                // mode is off.
                holder.ll_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isPhoneNumber) {
                            // Tapping the selected item clears the selection, and the listener
                            // then gets -1 together with the tapped item's id and data.
                            if (position == selectPosition) {
                                selectPosition = -1;
                            } else {
                                selectPosition = position;
                            }
                            if (mOnChooseListener != null) {
                                mOnChooseListener.onChoose(traffic.id, traffic, selectPosition);
                            }
                            // A full refresh is needed so the item selected before loses its
                            // highlight.
                            notifyDataSetChanged();
                        }
                    }
                });
            } else {
                holder.ll_layout.setBackgroundResource(R.drawable.bg_8px_999999);
                holder.tv_flow_num.setTextColor(ContextCompat.getColor(mActivity, R.color.color_999999));
                holder.tv_tbi_num.setTextColor(ContextCompat.getColor(mActivity, R.color.color_cccccc));
            }
            holder.tv_tbi_num.setText(traffic.set_price + "T币");
            holder.tv_flow_num.setText(traffic.amount + "M");
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_layout;
        TextView tv_flow_num;
        TextView tv_tbi_num;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ll_layout = itemView.findViewById(R.id.ll_layout);
            tv_flow_num = itemView.findViewById(R.id.tv_flow_num);
            tv_tbi_num = itemView.findViewById(R.id.tv_tbi_num);
        }
    }

    /**
     * Turning the mode on preselects position 0 on screen only; the listener is not told until
     * defaultChoose or a tap.
     */
    public void setIsPhoneNumber(boolean isPhoneNumber) {
        this.isPhoneNumber = isPhoneNumber;
        if (!isPhoneNumber) {
            selectPosition = -1;
        } else {
            selectPosition = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * Always reports item 0 but passes selectPosition, which is -1 if phone-number mode is off, so
     * the position does not always match the item.
     */
    public void defaultChoose() {
        if (mOnChooseListener != null && dataList != null && dataList.size() > 0) {
            Traffic traffic = (Traffic) dataList.get(0);
            mOnChooseListener.onChoose(traffic.id, traffic, selectPosition);
        }
    }

    public void setOnChooseListener(OnChooseListener mOnChooseListener) {
        this.mOnChooseListener = mOnChooseListener;
    }


    public interface OnChooseListener {
        void onChoose(int goodsId, Traffic traffic, int position);
    }
}
