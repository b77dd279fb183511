/*
 * Bottom popup for unlocking a star card that shows the card name and coin price and forwards
 * button presses to a ComfirmListener. The constructor inflates the layout, applies the window
 * settings and wires the touch, dismiss and click handlers. The setters then fill in text and
 * store pricing values. Each onClick method notifies the listener if one is set and then
 * dismisses. Every dismissal calls startIvScreenAnim(false) on the host, so the context must be a
 * BaseActivity.
 */
package com.velvoto.titan.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;

/**
 * 球星卡弹窗
 */
public class StarCardPopupWindow extends PopupWindow implements View.OnClickListener {
    private final Context mContext;
    private final ComfirmListener mListener;
    private View mPopView;
    private TextView tvCancel;
    private boolean isMember = false;
    private TextView tvCardName;
    private TextView tvCardMoney;
    private LinearLayout llMemberTitle;
    private int member;
    private int prise;
    private double discountYin;
    private double discountJin;
    private double discountZuan;

    public StarCardPopupWindow(Context context, ComfirmListener comfirmListener) {
        // The base constructor gets only the context; content view, size and style are applied
        // afterwards in setPopupWindow.
        super(context);
        this.mContext = context;
        initView(context);
        setPopupWindow();
        // Assigned after the handlers are wired, which works because the click methods read
        // mListener only when a click happens.
        mListener = comfirmListener;
    }

    private void initView(Context context) {
        // Inflated with no parent, so the root's own layout size is ignored and the popup size
        // comes from setWidth and setHeight.
        mPopView = LayoutInflater.from(context).inflate(R.layout.item_star_card_pop, null);
        tvCancel = (TextView) mPopView.findViewById(R.id.tv_cancel);
        tvCardName = (TextView) mPopView.findViewById(R.id.tv_card_name);
        tvCardMoney = (TextView) mPopView.findViewById(R.id.tv_card_money);
        llMemberTitle = (LinearLayout) mPopView.findViewById(R.id.ll_member_title);
    }

    private void setPopupWindow() {
        this.setContentView(mPopView);// 设置View
        this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);// 设置弹出窗口可获得焦点
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.MyPopupWindow);// 设置动画
        this.setBackgroundDrawable(new BitmapDrawable());// 设置背景
        this.setListener();
    }

    public void setCardName(String cardName) {
        tvCardName.setText(cardName);
    }

    public void setCardMoney(int prise) {
        this.prise = prise;
        // The price is shown as the number followed by a fixed suffix; prise also keeps the
        // number.
        tvCardMoney.setText(prise + "金币解锁-");
    }

    public void setDiscountYin(double discountYin) {
        this.discountYin = discountYin;
    }

    public void setDiscountJin(double discountJin) {
        this.discountJin = discountJin;
    }

    public void setDiscountZuan(double discountZuan) {
        this.discountZuan = discountZuan;
    }

    public void setMember(int member) {
        this.member = member;
    }

    public void setIsMember(boolean isMember) {
        this.isMember = isMember;
    }

    private void setListener() {
        mPopView.setOnTouchListener((v, event) -> {
            // Looked up on every touch event rather than cached.
            RelativeLayout popLayout = (RelativeLayout) mPopView
                    .findViewById(R.id.id_pop_layout);
            if (null != popLayout) {
                int top = popLayout.getTop();
                // Both values are in mPopView coordinates, so y < top means the touch is above the
                // card area. For example, with top 400 a release at y 250 dismisses and a release
                // at y 500 does not.
                int y = (int) event.getY();
                // 点击弹窗内容以上的区域时关闭
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
            }
            // Consumes every touch that reaches the root view, including those that do not lead to
            // a dismiss.
            return true;
        });
        // Runs on every dismissal, whether it comes from a button, an outside tap or the touch
        // check above.
        this.setOnDismissListener(() -> ((BaseActivity) mContext).startIvScreenAnim(false));
        tvCancel.setOnClickListener(this);
        llMemberTitle.setOnClickListener(this);
    }

    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, so 0.5f dims it and 1f restores it; the
        // context must be an Activity.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public void onClickLeft() {
        // Dismisses even when no listener is set.
        if (mListener != null)
            mListener.onClickLeft();
        dismiss();
    }

    public void onClickYin() {
        if (mListener != null)
            mListener.onClickYin();
        dismiss();
    }

    public void onClickJin() {
        if (mListener != null)
            mListener.onClickJin();
        dismiss();
    }

    public void onClickZuan() {
        if (mListener != null)
            mListener.onClickZuan();
        dismiss();
    }

    public void onClickMemberDetail() {
        if (mListener != null)
            mListener.onClickMemberDetail();
        dismiss();
    }

    public void onClickMemberTitle() {
        if (mListener != null)
            mListener.onClickMemberTitle();
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel text and the member title row are wired to this handler; other ids fall
        // through with no action.
        switch (v.getId()) {
            case R.id.tv_cancel:
                this.onClickLeft();
                break;
            case R.id.ll_member_title:
                this.onClickMemberTitle();
                break;
        }
    }

    public interface ComfirmListener {
        void onClickLeft();

        void onClickMemberTitle();

        void onClickMemberDetail();

        void onClickYin();

        void onClickJin();

        void onClickZuan();
    }
}
