/* Stand-in for cn.lemon RefreshRecyclerView (not served by any registry): a list adapter over mData with a
   load-more footer: once the footer comes into view the load-more action runs; after
   showLoadMoreError a tap on it runs the load-more-error action; after showNoMore it only says so. */
package cn.lemon.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int STATE_LOADING = 0;
    private static final int STATE_ERROR = 1;
    private static final int STATE_NO_MORE = 2;

    protected Context mContext;
    protected List<T> mData = new ArrayList<>();

    private Action loadMoreAction;
    private Action loadMoreErrorAction;
    private int footerState = STATE_LOADING;
    private boolean loadMoreRequested;

    public RecyclerAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder<T> onCreateBaseViewHolder(ViewGroup parent, int viewType);

    public List<T> getData() {
        return mData;
    }

    public void addAll(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        footerState = STATE_LOADING;
        loadMoreRequested = false;
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        footerState = STATE_LOADING;
        loadMoreRequested = false;
        notifyDataSetChanged();
    }

    public void showLoadMoreError() {
        footerState = STATE_ERROR;
        loadMoreRequested = false;
        notifyDataSetChanged();
    }

    public void showNoMore() {
        footerState = STATE_NO_MORE;
        notifyDataSetChanged();
    }

    public void setLoadMoreAction(Action action) {
        loadMoreAction = action;
        notifyDataSetChanged();
    }

    public void setLoadMoreErrorAction(Action action) {
        loadMoreErrorAction = action;
    }

    private boolean hasFooter() {
        return loadMoreAction != null && !mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mData.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == mData.size() ? TYPE_FOOTER : 0;
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder<>(footer);
        }
        return onCreateBaseViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        if (position < mData.size()) {
            holder.setData(mData.get(position));
            return;
        }
        TextView footer = (TextView) holder.itemView;
        switch (footerState) {
            case STATE_ERROR:
                footer.setText("加载失败，点击重试");
                footer.setOnClickListener(v -> {
                    footerState = STATE_LOADING;
                    loadMoreRequested = true;
                    notifyItemChanged(mData.size());
                    if (loadMoreErrorAction != null) {
                        loadMoreErrorAction.onAction();
                    }
                });
                break;
            case STATE_NO_MORE:
                footer.setText("没有更多了");
                footer.setOnClickListener(null);
                break;
            default:
                footer.setText("加载中...");
                footer.setOnClickListener(null);
                if (!loadMoreRequested && loadMoreAction != null) {
                    loadMoreRequested = true;
                    footer.post(loadMoreAction::onAction);
                }
                break;
        }
    }
}
