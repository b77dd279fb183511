/*
 * Binds star cards into a recycler grid and runs the purchase flow for locked cards. Each row is
 * styled by how many copies the user owns and by the card's status. A tap on an owned card opens
 * the large card screen. A tap on a buyable card opens a membership-aware price popup, then a
 * confirm dialog, then a network payment whose reply either shows a success dialog and broadcasts
 * a refresh or offers a gold exchange. The membership flag and discount list are shared state that
 * the owner must set through isMember and setMemberData before any buyable card is tapped.
 */
package com.velvoto.titan.adapter.starcard;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.ExchangeActivity;
import com.velvoto.titan.activity.member.MyVipActivity;
import com.velvoto.titan.activity.starcard.MyStarCardActivity;
import com.velvoto.titan.activity.starcard.StarCardBigActivity;
import com.velvoto.titan.activity.starcard.StarCardDetailActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.guess.SuccessBean;
import com.velvoto.titan.bean.starcard.MemberCardDetail;
import com.velvoto.titan.bean.starcard.StarCradDetailListBean;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.GuessBillDialog;
import com.velvoto.titan.view.PayStarCardSuccessDialog;
import com.velvoto.titan.view.StarCardPopupWindow;

import java.util.List;

/**
 * 球星卡详情---
 */
public class StarCardDetailAdapter extends CustomRecyclerAdapter<StarCradDetailListBean, StarCardDetailAdapter.HeaderViewHolder, StarCardDetailAdapter.FooterViewHolder, StarCardDetailAdapter.ContentViewHolder>{

    private final LayoutInflater inflater;
    /**
     * Price shown in the most recent confirm dialog, recomputed on every confirmPayStarCard call;
     * it only feeds the dialog text.
     */
    private double price=0;
    /**
     * Holds the latest insufficient-gold dialog; each initGoldLess call replaces it.
     */
    private GuessBillDialog billDialog;
    /**
     * Defaults to false until isMember is called; it decides which discounts the popup shows and
     * whether the confirm price is discounted.
     */
    private boolean isMember;
    /**
     * Read by position: index 0 gives the silver discount, and the level text for members; 1 and 2
     * give the gold and diamond discounts. Non-members need at least three entries, members at
     * least one.
     */
    private List<MemberCardDetail> memberDiscount;
    private PayStarCardSuccessDialog successDialog;


    public StarCardDetailAdapter(EventActivity activity) {
        super(activity);
        // Created once from the activity and reused for every inflated content row.
        inflater = LayoutInflater.from(activity);
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View itemView) {
        // Returns null when the base adapter supplies no header view, so no header holder exists.
        return itemView == null ? null : new HeaderViewHolder(itemView);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View itemView) {
        return itemView == null ? null : new FooterViewHolder(itemView);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new StarCardDetailAdapter.ContentViewHolder(inflater.inflate(R.layout.item_starcard_detail, parent, false));
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {

    }

    /**
     * The layout is chosen by copy count and then status. For example, total 3 hides the grey
     * overlay and shows the badge "3" with a dark name; total 1 hides the badge; total 0 with
     * status 1 and price 100 shows the lock icon and "100金币".
     */
    @Override
    protected void onBindContentViewHolder(StarCardDetailAdapter.ContentViewHolder holder, final StarCradDetailListBean bean, final int position) {

        holder.tv_start_name.setText(bean.getName());
        GlideUtils.loadRoundedCornersImageView(activity,bean.getImage_one(),holder.iv_star_icon,DensityUtils.dip2px(4));
        //一张及以上显示完整的卡面
        if(bean.getTotal()>0){
//完整卡面
            holder.iv_star_bg.setVisibility(View.GONE);
            // Every branch sets the visibility of the overlay, the badge and the price, because
            // holders are recycled and a previous card's state would otherwise remain.
            holder.ll_card_layou.setVisibility(View.GONE);
            holder.tv_card_num.setVisibility(View.VISIBLE);
            //显示数量
            if(bean.getTotal()>1){
                holder.tv_card_num.setVisibility(View.VISIBLE);
                holder.tv_card_num.setText(bean.getTotal()+"");

            }else{
                holder.tv_card_num.setVisibility(View.GONE);

            }
            holder.tv_start_name.setTextColor(ContextCompat.getColor(activity,R.color.color_222222));

        }else{
            holder.iv_star_bg.setVisibility(View.VISIBLE);
            holder.ll_card_layou.setVisibility(View.VISIBLE);
            holder.tv_card_num.setVisibility(View.GONE);
            holder.tv_start_name.setTextColor(ContextCompat.getColor(activity,R.color.color_999999));
             //未点亮展示灰色背景分为不可抽取锁定  可抽取锁定  活动卡
            if(bean.getStatus()==0){
                //不可抽取锁定
                holder.iv_card_icon.setImageResource(R.mipmap.icon_attent);
                // Status 0 cards cannot be bought, so no price is shown.
                holder.tv_card_money.setVisibility(View.GONE);
            }else if(bean.getStatus()==1){
                // 可抽取锁定
                holder.iv_card_icon.setImageResource(R.mipmap.icon_star_lock);
                holder.tv_card_money.setText(bean.getPrice()+"金币");
                holder.tv_card_money.setVisibility(View.VISIBLE);

            }else{
                // 活动卡
                holder.iv_card_icon.setImageResource(R.mipmap.icon_satr_gift);
                holder.tv_card_money.setText("活动卡");
                holder.tv_card_money.setVisibility(View.VISIBLE);
            }
        }


        // The listener is set again on every bind so a recycled holder acts on the card it
        // currently shows. Its branches match the binding branches: owned, status 0, status 1, and
        // any other status.
        holder.rl_content.setOnClickListener(view ->
                {
                    if (bean.getTotal() > 0) {
                        //进入大图
                        Intent intent=new Intent(activity, StarCardBigActivity.class);
                        // The key detailListBean is the same one PayStarCardSuccess uses when it
                        // opens this screen.
                        intent.putExtra("detailListBean",bean);
                        activity.startActivity(intent);
                    } else {
                        if (bean.getStatus() == 0) {
                            ToastUtils.getInstance().makeToast("该球星卡暂未上线");
                        } else if(bean.getStatus()==1){
                            showPopWindow(holder.rl_content,bean);
                        }else{
                            ToastUtils.getInstance().makeToast("活动专用卡，暂时无法购买");
                        }
                    }
                }
        );

    }


    /**
     * The popup shows name and price. Non-members also see the gold and diamond discounts; members
     * see their level text. Gold and diamond taps always go to the VIP page, while silver buys
     * directly only for members.
     */
    private void showPopWindow(RelativeLayout rl_content,StarCradDetailListBean bean) {
        //选择会员的对话框
        StarCardPopupWindow popupWindow = new StarCardPopupWindow(activity, new StarCardPopupWindow.ComfirmListener() {
            @Override
            public void onClickMemberTitle() {//点击会员卡类型直接花费
                // The member title tap skips the membership check and goes straight to the confirm
                // step.
                confirmPayStarCard(bean);
            }

            @Override
            public void onClickMemberDetail() {
                activity.startActivity(MyVipActivity.class); // 点击对应的不满足会员卡到我的vip对应页面

            }

            @Override
            public void onClickJin() {
                //点击金卡
                activity.startActivity(MyVipActivity.class); // 点击对应的不满足会员卡到我的vip对应页面
            }

            @Override
            public void onClickYin() {
                //点击银卡
                if (isMember) {//会员可以直接购买
                    confirmPayStarCard(bean);
                } else {
                    // 跳转会员页面
                    activity.startActivity(MyVipActivity.class); // 点击对应的不满足会员卡到我的vip对应页面


                }
            }

            @Override
            public void onClickZuan() {
                //点击钻石卡
                // 跳转会员页面
                activity.startActivity(MyVipActivity.class); // 点击对应的不满足会员卡到我的vip对应页面


            }

            @Override
            public void onClickLeft() {

            }
        });
        popupWindow.setCardName(bean.getName());
        popupWindow.setCardMoney(bean.getPrice());
        // Index 0 is read for every user, so an empty discount list fails here.
        popupWindow.setDiscountYin(memberDiscount.get(0).getDiscount());//银卡折扣
        //以下用于判断是普通用户还是会员
        if (!isMember) {
            popupWindow.setDiscountJin(memberDiscount.get(1).getDiscount()); //金卡折扣
            popupWindow.setDiscountZuan(memberDiscount.get(2).getDiscount()); //钻石卡折扣
        }
        else{
            popupWindow.setMember(memberDiscount.get(0).getMember()); //对应的会员等级文案
        }
        popupWindow.setIsMember(isMember); //用户是否是会员
        // The background is dimmed afterwards, which requires the activity to be a BaseActivity;
        // otherwise the cast throws ClassCastException.
        popupWindow.showAtLocation(rl_content, Gravity.BOTTOM,0,0);
        ((BaseActivity) activity).startIvScreenAnim(true);//修改对话框显示时屏幕背景变暗

    }

    /**
     * Members pay price times the index 0 discount: price 100 with discount 0.9 gives 90.0. Others
     * pay the full price. Because the value is a double, the dialog shows "90.0", not "90".
     */
    private void confirmPayStarCard(StarCradDetailListBean bean) {
        //确认花费对话框
        if(isMember){
            price=bean.getPrice()* memberDiscount.get(0).getDiscount();
        }else{
            price=bean.getPrice();
        }
        GuessBillDialog popupWindow = new GuessBillDialog(activity, new GuessBillDialog.ComfirmListener() {

            @Override
            public void onClickRight() {
                // Only the right button starts payment; the left button does nothing here.
                PayStarCard(bean);

            }

            @Override
            public void onClickLeft() {

            }
        });
        popupWindow.setContent("是否确认花费" +price + "金币解锁" +bean.getName());
        popupWindow.setLeftBtn("取消");
        popupWindow.setRightBtn("确定");
        popupWindow.setSingle(false);
        popupWindow.show();
    }

    /**
     * The init entity is fetched first so the base URL and the star card pay path are read from
     * loaded config. The post itself sends only the user id and card id. Failures in either step
     * are silent.
     */
    private void PayStarCard(StarCradDetailListBean bean) {
        //请求支付接口

        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl requestUrl) {
                String wallet = TTApp.getApp().initEntity.getApp().getUrls().getStar_card_pay();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),wallet, new RequestUrlCallback<String>() {

                    @Override
                    public void success(String data) {
                        SuccessBean successBean= JsonParserUtils.parserSuccessData(data);

                        // A type of "success" shows the success dialog and posts REFRESH to the
                        // detail and my-star-card screens. Otherwise, only the exact content
                        // "金币不足" produces a prompt; any other failure shows nothing.
                        if("success".equals(successBean.getType())){
                            //购买成功
                            PayStarCardSuccess(bean);
                            EventPost.post(EventType.REFRESH,StarCardDetailActivity.class,MyStarCardActivity.class);
                        }else{
                            //不是成功的弹窗提示
                            if("金币不足".equals(successBean.getContent())){
                                initGoldLess();
                            }
                        }
                    }

                    @Override
                    public void failed() {

                    }
                }, "user_id", SPUtils.getInstance().getUid(),"card_id",bean.getCard_id()+"");
            }

            @Override
            public void failed() {

            }

        });




    }

    private void PayStarCardSuccess(StarCradDetailListBean bean) {

        // Confirming the success dialog opens the large card screen with the same bean. The dialog
        // itself uses the 320 image variant.
        successDialog = new PayStarCardSuccessDialog(activity, activity, () -> {
                //点击确定按钮
                //进入大图
                Intent intent=new Intent(activity, StarCardBigActivity.class);
                intent.putExtra("detailListBean",bean);
                activity.startActivity(intent);
        });
        successDialog.setStartName(bean.getName());
        successDialog.setivStartIcon(bean.getImage_one_320());
        successDialog.show();
    }


    /**
     * Read when a popup or confirm dialog is built, so changes affect only later taps.
     */
    public void isMember(boolean isMember) {
        this.isMember=isMember;
    }

    public void  setMemberData(List<MemberCardDetail> memberData) {
        // Stores the caller's list reference as given; the index rules on memberDiscount apply to
        // it.
        this.memberDiscount=memberData;
    }

    private void initGoldLess() {
        // The right button opens the gold exchange screen; the left button only closes the dialog.
        billDialog = new GuessBillDialog(activity, new GuessBillDialog.ComfirmListener() {
            @Override
            public void onClickRight() {
                //点击去兑换金币
                activity.startActivity(ExchangeActivity.class);
            }

            @Override
            public void onClickLeft() {

            }
        });
        billDialog.setContent("您的金币不足，是否兑换金币？");
        billDialog.setLeftBtn("取消");
        billDialog.setRightBtn("兑换");
        billDialog.setSingle(false);
        billDialog.show();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Span sizes change only under a GridLayoutManager. Items of view type 2 take the whole
        // row and all others take one cell; with a span count of 3, a type 2 item spans 3.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    // 该类型占满整行
                    if (viewType == 2) {
                        return gridManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    protected void onBindFooterViewHolder(BottomViewHolder holder, int position) {

    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {

        public FooterViewHolder(View view) {
            super(view);
        }



    }


    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * These views are the ones onBindContentViewHolder shows, hides and fills for each card.
     */
    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {

        TextView tv_start_name,tv_card_num,tv_card_money;
        ImageView iv_star_icon,iv_star_bg,iv_card_icon;
        LinearLayout ll_card_layou;
        RelativeLayout rl_content;
        public ContentViewHolder(View contentView) {
            super(contentView);

        }
    }
}
