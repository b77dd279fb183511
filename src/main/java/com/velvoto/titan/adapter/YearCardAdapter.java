/*
 * Binds year-card items in a RecyclerView list, styling each row by whether the card is already
 * subscribed, and drives purchase through confirmation dialogs. Tapping a row's button opens a
 * confirm dialog, and its right button posts a pay request carrying the card id, the user id and a
 * renew flag. A success reply posts a REFRESH event to YearCardActivity. An insufficient-balance
 * reply replaces the dialog with a recharge prompt that opens BuyTGoldActivity. Header and footer
 * holders are created only when the base class passes a view, and they bind nothing.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BuyTGoldActivity;
import com.velvoto.titan.activity.YearCardActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.YearCard;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.GuessBillDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 年卡适配器
 */
public class YearCardAdapter extends CustomRecyclerAdapter<YearCard.ContentBean, YearCardAdapter.HeaderViewHolder, YearCardAdapter.FooterViewHolder, YearCardAdapter.ContentViewHolder> {

    /**
     * Most recently built dialog, shared by every row and every listener. The listeners dismiss
     * through this field, so it must point at the dialog on screen.
     */
    GuessBillDialog billDialog;
    public YearCardAdapter(EventActivity activity) {
        super(activity);

    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View itemView) {
        // A null header view means there is no header row, so null is returned rather than a
        // holder.
        return itemView == null ? null : new HeaderViewHolder(itemView);
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {



    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View itemView) {
        return itemView == null ? null : new FooterViewHolder(itemView);
    }

    @Override
    protected void onBindFooterViewHolder(BottomViewHolder holder, int position) {

    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching (false) so the RecyclerView attaches the row itself.
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_year_card, parent, false));
    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, YearCard.ContentBean item, int position) {
        // The first and last rows get a 122dp height with 15dp sides. The first takes 16dp above
        // and 8dp below, and the last takes 8dp above and 16dp below, so gaps between cards are
        // 8+8dp while the list ends get 16dp. A single-item list takes only the first branch.
        if(position==0){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(122));
            params.setMargins(DensityUtils.dip2px(15),DensityUtils.dip2px(16),DensityUtils.dip2px(15),DensityUtils.dip2px(8));
            holder.rl_content.setLayoutParams(params);
        }else if(position==dataList.size()-1){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(122));
            params.setMargins(DensityUtils.dip2px(15),DensityUtils.dip2px(8),DensityUtils.dip2px(15),DensityUtils.dip2px(16));
            holder.rl_content.setLayoutParams(params);
        }
        holder.tv_year_card_name.setText(item.getName());
        holder.tv_introduce.setText(item.getYear_info());
        // The price is shown per year in T coins, e.g. a year_price of 98 displays 98T币/年.
        holder.tv_price.setText(item.getYear_price()+"T币/年");

        // Only is_subscribe 1 gets the subscribed styling: a renew (续费) button, the end date as
        // validity and the user's avatar from SPUtils. Any other value shows the open (开通) button.
        if(item.getIs_subscribe()==1){

            holder.rl_content.setBackground(activity.getResources().getDrawable(R.mipmap.bg_year_card_subscribe));
            holder.tv_purchase.setBackground(activity.getResources().getDrawable(R.mipmap.bg_button_renew));
            holder.tv_purchase.setText("续费");
            holder.tv_purchase.setTextColor(activity.getResources().getColor(R.color.ef1f1f));
            holder.tv_term_of_validity.setText("有效期："+ DateFormedUtils.formateDate(item.getEnd_date()));
            GlideUtils.loadCircleImageView(activity, SPUtils.getInstance().getHeadImgUrl(), holder.iv_user_icon);

        }else{

            holder.rl_content.setBackground(activity.getResources().getDrawable(R.mipmap.bg_year_card_no_subscribed));
            holder.tv_purchase.setBackground(activity.getResources().getDrawable(R.mipmap.bg_button_open));
            holder.tv_purchase.setText("开通");
            holder.tv_purchase.setTextColor(activity.getResources().getColor(R.color.white));
            }

        // A new dialog is built on each tap and stored in the shared field before show(), so the
        // left-button listener dismisses this one.
        holder.tv_purchase.setOnClickListener((view)->{
        billDialog=new GuessBillDialog(activity, new GuessBillDialog.ComfirmListener() {
            @Override
            public void onClickLeft() {
                billDialog.dismiss();
            }

            @Override
            public void onClickRight() {

                // The base URL and the year-card pay path come from the app's init data. The
                // trailing arguments pair keys with values, and renew is sent as "false" when
                // is_subscribe is 0 and "true" otherwise.
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getMagazine_yearcard_pay(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String response) {

                        try {
                            JSONObject jsonObject=new JSONObject(response);

                            String type=jsonObject.optString("type");
                            String content=jsonObject.optString("content");
                            // Success needs both type "success" and the exact content string. A
                            // reply lacking either field matches neither branch and shows nothing.
                            if("success".equals(type)&&"订阅支付成功".equals(content)){
                            // is_subscribe picks the open or the renew toast, and both branches
                            // then post the same REFRESH event to YearCardActivity.
                            if(item.getIs_subscribe()==0){
                                ToastUtils.getInstance().makeToast("开通成功");
                                EventPost.post(EventType.REFRESH,YearCardActivity.class);
                            }else{
                                ToastUtils.getInstance().makeToast("续费成功");
                                EventPost.post(EventType.REFRESH,YearCardActivity.class);
                            }
                            }else if("error".equals(type)&&"T币余额不足".equals(content)){
                                // Not enough T coins: offer to recharge
                                billDialog=new GuessBillDialog(activity, new GuessBillDialog.ComfirmListener() {
                                    @Override
                                    public void onClickLeft() {
                                        billDialog.dismiss();
                                    }

                                    @Override
                                    public void onClickRight() {
                                        // The recharge prompt's right button opens the T-coin
                                        // purchase screen.
                                        activity.startActivity(BuyTGoldActivity.class);
                                    }
                                });
                               // The recharge prompt replaces the shared field before show(), so
                               // its left button dismisses this prompt rather than the confirm
                               // dialog.
                               billDialog.setContent("T币不足");
                               billDialog.setLeftBtn("以后再说");
                               billDialog.setRightBtn("立即充值");
                               billDialog.setSingle(false);
                               billDialog.show();
                            }

                        } catch (JSONException e) {
                            // A malformed reply is only logged, and no message reaches the user.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void failed() {

                    }
                },"typeId",String.valueOf(item.getId()),"userId",SPUtils.getInstance().getUid(),"renew ",item.getIs_subscribe()==0?"false":"true");

            }
        });
            // The dialog text and the right-button label follow is_subscribe. A value of 0 gives
            // an open message such as 你将消费98T币,开通《name》年卡, and any other value gives the renew
            // wording.
            billDialog.setContent(item.getIs_subscribe()==0?"你将消费"+item.getYear_price()+"T币,"+"开通《"+item.getName()+"》年卡":"你将消费"+item.getYear_price()+"T币,"+"续费《"+item.getName()+"》年卡");
            billDialog.setLeftBtn("以后再说");
            billDialog.setRightBtn(item.getIs_subscribe()==0?"立即开通":"立即续费");
            billDialog.setSingle(false);
            billDialog.show();
    });


    }

    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);

        }
    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Row views for one card; rl_content carries both the background and the per-position margins.
     */
    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder{

        ImageView iv_user_icon;

        TextView tv_year_card_name;

        RelativeLayout rl_content;

        TextView tv_introduce;

        TextView tv_term_of_validity;

        TextView tv_price;

        TextView tv_purchase;

        public ContentViewHolder(View itemView) {
            super(itemView);

        }
    }


}
