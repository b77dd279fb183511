/*
 * Sizes each cell to half the screen width and sets its height from the picture's stored ratio,
 * then loads picimgurl through GlideUtils. Click and long-click are attached only when a listener
 * was registered before the row was bound. The listener receives the holder's position at the time
 * of the click.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.GlideUtils;

import java.util.List;

/**
 * The pictures of a gallery in a two-column staggered grid; each cell keeps its picture's aspect
 * ratio when the size is known.
 */
public class PreviewActivityRecyclerViewAdapter extends RecyclerView.Adapter<PreviewActivityRecyclerViewAdapter.ViewHolder> {
    private final Activity activity;
    private final List<TTNews> list;
    private final int cellWidth;
    private OnItemClickLitener mOnItemClickLitener;

    public PreviewActivityRecyclerViewAdapter(Activity activity, List<TTNews> list) {
        this.activity = activity;
        this.list = list;
        // The cell width is fixed at construction from the display width in pixels; a later size
        // change needs a new adapter.
        this.cellWidth = activity.getResources().getDisplayMetrics().widthPixels / 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.list_item_activity_preview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        TTNews ttNews = list.get(position);
        // Uses integer maths, multiplying before dividing: with cellWidth 540 and a 1000 by 1500
        // picture, the height is 540 * 1500 / 1000 = 810. A zero or negative size gives a square
        // cell.
        int height = ttNews.width > 0 && ttNews.height > 0 ? cellWidth * ttNews.height / ttNews.width : cellWidth;
        holder.iv_preview.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, height));
        holder.iv_preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImageView(activity, ttNews.picimgurl, holder.iv_preview);
        // Rows bound before setOnItemClickLitener is called get no listeners until they are bound
        // again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it reflects moves since the
                    // row was bound.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickLitener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_preview;

        ViewHolder(View itemView) {
            super(itemView);
            iv_preview = itemView.findViewById(R.id.iv_preview);
        }
    }
}
