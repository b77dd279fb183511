/*
 * Shows newspaper banner covers loaded through GlideUtils. Tapping a cover logs the view and opens
 * the PDF reader for that paper type. For the first banner, while the app flags a new PDF, it also
 * asks the server to clear that flag. Clearing runs only for a logged-in user and goes through two
 * async callbacks: TTApp's init entity is fetched first so the base URL and the cancel_new_pdf
 * path are available, then a POST with the user id is sent. On a "success" reply the app-wide flag
 * is cleared and MainActivity is told through EventPost to refresh its notice.
 */
package com.velvoto.titan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.ReadPdfActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindFragmentBannerAdapter extends RecyclerView.Adapter<FindFragmentBannerAdapter.ViewHolder> {

    /**
     * Values used as the item view's tag to mark its border state.
     */
    public static final String RED_BORDER = "redBorder";
    public static final String NON_BORDER = "nonBorder";
    /**
     * This is the caller's list, only read here; if it is null, getItemCount reports zero.
     */
    private final List<PdfInFor.ContentBean.NewsdatasBean> mData;
    private final Context mContext;


    public FindFragmentBannerAdapter(List<PdfInFor.ContentBean.NewsdatasBean> data, Context context) {
        mData = data;
        mContext = context;
    }


    @NonNull
    @Override
    public FindFragmentBannerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_fragment_find_banner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int
            position) {
        final PdfInFor.ContentBean.NewsdatasBean bean = mData.get(position);
        // Only untagged views are set to NON_BORDER, so a tag already on a recycled view is kept.
        if (holder.itemView.getTag() == null) {
            holder.itemView.setTag(NON_BORDER);
        }
        // thumbnail must be non-null, because contains throws on null.
        String thumbnail = bean.getThumbnail();
        // Everything from the first "@" onward is dropped; for example, "cover.jpg@200w" loads
        // "cover.jpg". A thumbnail made only of "@" characters splits into an empty array, and
        // split[0] then throws.
        if (thumbnail.contains("@")) {
            String[] split = thumbnail.split("@");
            thumbnail = split[0];
        }
        // Loads the image with loding_img_1_1 as the placeholder resource.
        GlideUtils.loadImageView(mContext, thumbnail, holder.iv_cover, R.mipmap.loding_img_1_1);
        holder.iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is logged before the reader opens, with the id, the update time and the
                // paper type.
                LogModel.getInstance().putLogToDb(mContext, LogIdEnum.NEWSPAPER_VIEWPAPER, LogValueFactory
                        .createNewspaperViewpaperValue("" + bean.getId(), bean.getUpdatetime(), bean
                                .getNewspapertype()));
                // Only the banner at position 0 triggers the clear request, and only while TTApp
                // still reports a new PDF.
                if (position == 0 && TTApp.getApp().isHasNewPdf()) {
                    cancelNewPdf();
                }
                Intent intent = new Intent(mContext, ReadPdfActivity.class);
                // The reader receives typeId as a String extra under "typeId".
                intent.putExtra("typeId", bean.getTypeId() + "");
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Null-safe count, so a null data list shows nothing instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_cover;

        public ViewHolder(View itemView) {
            super(itemView);
            // Lets AutoUtils scale the item view before its child is looked up.
            AutoUtils.auto(itemView);
            iv_cover = (ImageView) itemView.findViewById(R.id.iv_banner_cover);
        }
    }

    private void cancelNewPdf() {
        // A logged-out user makes no request, so the new-PDF flag stays set.
        if (SPUtils.getInstance().isLogin()) {
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl requestUrl) {
                    // Read from TTApp.initEntity inside the success callback, after the init data
                    // has been fetched.
                    String cancel_new_pdf = TTApp.getApp().initEntity.getApp().getUrls().getCancel_new_pdf();
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), cancel_new_pdf, new
                            RequestUrlCallback<String>() {
                                @Override
                                public void success(String s) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        String type = jsonObject.optString("type");
                                        // Any other type, or a reply that fails to parse, leaves
                                        // the flag set. A JSONException is only printed.
                                        if ("success".equals(type)) {
                                            TTApp.getApp().setHasNewPdf(false);
                                            EventPost.post(EventType.REFRESH_NOTICE_TYPE, MainActivity.class);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A failed POST is ignored, so the flag stays and the next tap on
                                // the first banner sends the request again.
                                @Override
                                public void failed() {

                                }
                            }, "userId", SPUtils.getInstance().getUid());

                }

                // If fetching the init entity fails, nothing is sent and the flag stays set.
                @Override
                public void failed() {

                }
            });
        }
    }

}
