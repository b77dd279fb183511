/* Stand-in for cn.lemon RefreshRecyclerView (not served by any registry): a row holder inflated from a layout; it
   hands its view to onInitializeView once and is given each row's item through setData. */
package cn.lemon.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private T data;

    public BaseViewHolder(View itemView) {
        super(itemView);
        onInitializeView(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public void onInitializeView(View view) {
    }

    public void setData(T data) {
        this.data = data;
    }
}
