/*
 * Shows a list of PDF page thumbnails and reports taps on them through an optional listener.
 * setData replaces the data and refreshes everything. appendPre and append grow the list at either
 * end and announce only the inserted range, so existing rows stay in place. The adapter keeps the
 * list it was given and adds to it directly.
 */
package com.velvoto.titan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.entity.PdfTextImg;
import com.velvoto.titan.utils.GlideUtils;

import java.util.List;

public class PdfTextImagAdapter extends RecyclerView.Adapter<PdfTextImagAdapter.ViewHolder> {
    /**
     * These are the tag values a row can carry. Binding gives NON_BORDER to rows that have no tag
     * yet and leaves any existing tag alone.
     */
    public static final String RED_BORDER = "redBorder";
    public static final String NON_BORDER = "nonBorder";
    private List<PdfTextImg> mData;
    private final Context mContext;

    public PdfTextImagAdapter(Context context) {
        mContext = context;
    }

    @Override
    public PdfTextImagAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_fragment_find_banner, parent, false);
        return new PdfTextImagAdapter.ViewHolder(view);
    }

    public void setData(List<PdfTextImg> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<PdfTextImg> getmData() {
        return mData;
    }

    public void appendPre(List<PdfTextImg> data) {
        if (data == null || data.isEmpty()) return;
        // With nothing shown yet there is no range to insert into, so the new list becomes the
        // data and a full refresh runs.
        if (mData == null || mData.size() == 0) {
            setData(data);
            return;
        }
        // For example, with 5 items, prepending 3 reports positions 0–2 as inserted, and the old
        // items move to 3–7.
        mData.addAll(0, data);
        notifyItemRangeInserted(0, data.size());
    }

    public void append(List<PdfTextImg> data) {
        if (data == null || data.isEmpty()) return;
        if (mData == null || mData.size() == 0) {
            setData(data);
            return;
        }
        // For example, with 5 items, appending 3 reports a range that starts at 5 and has length
        // 3.
        int preSize = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(preSize, data.size());
    }

    @Override
    public void onBindViewHolder(PdfTextImagAdapter.ViewHolder holder, int position) {
        PdfTextImg model = mData.get(position);

        if (holder.itemView.getTag() == null) {
            holder.itemView.setTag(NON_BORDER);
        }
        String image = model.getThumb();
        // Everything from the first '@' on is dropped, so "p.jpg@200w" becomes "p.jpg".
        if (image.contains("@")) {
            String[] split = image.split("@");
            image = split[0];
        }

        GlideUtils.loadImageView(mContext, image, holder.iv_cover, R.mipmap.loding_img_1_1);
        holder.iv_cover.setOnClickListener(v->{
            if (lisitener != null) {
                lisitener.onClick(model);
            }
        });

    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_cover;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_banner_cover);
        }

    }

    public interface ItemClickLisitener {
        void onClick(PdfTextImg img);
    }

    private ItemClickLisitener lisitener;

    public void setItemClickLisitener(ItemClickLisitener lisitener) {
        this.lisitener = lisitener;
    }
}
