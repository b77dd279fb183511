/*
 * Shows the VIP purchase screen. On creation it binds views and click handlers, then posts the
 * user id and platform to the recharge-type URL from the app's init config. A parsed response is
 * kept in userVip and drives the plan list (copied into MemberSetmealDetail rows with the first
 * row checked), the benefits list and the header, which shows the expiry or a sign-up prompt.
 * setShipData copies the chosen plan's price, name, id and member type id into fields that the pay
 * button later hands to PayUtils. Incoming events either change the chosen plan index or reset the
 * selection and reload everything.
 */
package com.velvoto.titan.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.activity.MemberProtocol;
import com.velvoto.titan.adapter.member.MemberSetMealAdapter;
import com.velvoto.titan.adapter.member.MemberShipAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.UserVip;
import com.velvoto.titan.bean.member.MemberSetmealDetail;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.MathUtils;
import com.velvoto.titan.utils.PayUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.CommunityRecyclerView;
import com.velvoto.titan.view.IntentSpan;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyVipActivity extends BaseNonPercentActivity implements View.OnClickListener {

    private TextView tv_top_logo;
    private TextView tvProtocol, tvMemberData, tvConfirmPay, tvMemberName, buy_yearly_vip;
    private ImageView ivUserIcon, ivMemberIcon;
    private LinearLayout llMemberBg, layoutTopLeft;

    private RecyclerView rlMemberDetail;
    private CommunityRecyclerView rlMemberContent;
    private UserVip userVip;

    private MemberShipAdapter shipAdapter;
    private MemberSetMealAdapter mealAdapter;
    private List<MemberSetmealDetail> setmealDetails;
    private List<UserVip.ContentBean.MemberTypeBean.BenefitsBean> typeList;
    /**
     * Index of the plan last picked through a REGIST_SUCCESS event; REFRESH uses it to uncheck
     * that row before checking row 0.
     */
    private int typeCheck;
    /**
     * Price of the chosen plan in the unit shown on the pay button; it is scaled by 100 only when
     * handed to PayUtils.
     */
    private double amount;
    /**
     * subject, sourceId and productid are filled only by setShipData, so they keep their defaults
     * until a response with at least one plan arrives.
     */
    private String subject, sourceId;
    private int productid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vip);
        // Views must be bound before listeners are set and before the response callback writes
        // into them.
        initView();
        setListener();
        initMemberShip();
    }

    private void initView() {
        tv_top_logo = (TextView) findViewById(R.id.tv_top_logo);
        tvProtocol = (TextView) findViewById(R.id.tv_explain_two);
        ivUserIcon = (ImageView) findViewById(R.id.iv_user_icon);
        tvMemberName = (TextView) findViewById(R.id.tv_member_name);
        tvMemberData = (TextView) findViewById(R.id.tv_member_data);
        tvConfirmPay = (TextView) findViewById(R.id.tv_confirm_pay);
        llMemberBg = (LinearLayout) findViewById(R.id.ll_member_bg);
        ivMemberIcon = (ImageView) findViewById(R.id.iv_member_icon);
        layoutTopLeft = (LinearLayout) findViewById(R.id.layout_top_left);
        rlMemberDetail = (RecyclerView) findViewById(R.id.rl_member_detail);
        rlMemberContent = (CommunityRecyclerView) findViewById(R.id.rl_member_content);
        buy_yearly_vip = (TextView) findViewById(R.id.buy_yearly_vip);
        tv_top_logo.setText("体坛VIP");
    }

    private void setListener() {
        tvConfirmPay.setOnClickListener(this);
        tvMemberData.setOnClickListener(this);
        layoutTopLeft.setOnClickListener(this);
        buy_yearly_vip.setOnClickListener(this);
        findViewById(R.id.layout_top_right).setOnClickListener(this);
    }

    /**
     * Builds a fresh list on every call, so a reload replaces the old rows rather than adding to
     * them.
     */
    private void initMemberMealData(List<UserVip.ContentBean.ListBean> list) {
        setmealDetails = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            UserVip.ContentBean.ListBean bean = list.get(i);
            MemberSetmealDetail setmealDetail = new MemberSetmealDetail();
            setmealDetail.setCode(bean.getCode());
            setmealDetail.setPrice_android(bean.getPrice_android());
            setmealDetail.setExpire(bean.getExpire());
            setmealDetail.setName(bean.getName());
            setmealDetail.setAndroid_show(bean.isAndroid_show());
            setmealDetail.setOrders(bean.getOrders());
            setmealDetail.setId(bean.getId());
            // is_new_vip is one flag for the whole response, with 1 meaning true, copied into
            // every row.
            setmealDetail.setIs_new_vip(userVip.getContent().getIs_new_vip() == 1);
            setmealDetail.setDiscount(bean.isDiscount());
            setmealDetail.setAlready_count(bean.getAlready_count());
            setmealDetail.setDiscount_limit(bean.isDiscount_limit());
            setmealDetail.setDiscount_max(bean.getDiscount_max());
            setmealDetail.setPrice_discount_android(bean.getPrice_discount_android());
            setmealDetails.add(setmealDetail);
        }
        // Checks the first row only when there is one, matching setShipData(0), which prices the
        // first plan.
        if (setmealDetails.size() > 0) {
            setmealDetails.get(0).setCheck(true);
        }
        initGrideData(setmealDetails);
    }

    private void initGrideData(List<MemberSetmealDetail> list) {
        // A new adapter is created on each load, so the list shows only the latest rows.
        mealAdapter = new MemberSetMealAdapter(context, list);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rlMemberDetail.setLayoutManager(manager);
        rlMemberDetail.setAdapter(mealAdapter);
    }

    /**
     * 网络请求
     */
    private void initMemberShip() {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getMember_recharge_type_list();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String response) {
                // A null bean means the response could not be used; only a toast is shown and the
                // lists and header are left as they were.
                userVip = (UserVip) NetworkUtils.getInstance().sendSuccessBean(response, UserVip.class);
                if (userVip != null) {
                    initMemberMealData(userVip.getContent().getList());
                    initShipDataSuccess();
                } else {
                    ToastUtils.getInstance().makeRequestErrorToast();
                }
            }

            // A failed request changes nothing on screen and shows no toast.
            @Override
            public void failed() {

            }
        }, "userId", SPUtils.getInstance().getUid(), "type", "android");
    }

    private void initShipDataSuccess() {
        shipAdapter = new MemberShipAdapter(this);
        shipAdapter.setData(userVip.getContent().getMemberType().getBenefits());
        rlMemberContent.setLayoutManager(new LinearLayoutManager(this));
        rlMemberContent.setAdapter(shipAdapter);
        // Prices the first plan so the pay button matches the row checked in initMemberMealData.
        setShipData(0);
        setTopData();
    }

    private void setTopData() {
        UserVip.ContentBean content = userVip.getContent();
        // An is_new_vip value of 1 shows the member icon and the expiry date; any other value
        // hides the icon and shows the sign-up prompt.
        if (content.getIs_new_vip() == 1) {
            ivMemberIcon.setVisibility(View.VISIBLE);
            tvMemberData.setText("VIP有效期：" + content.getNew_vip_expire());
        } else {
            ivMemberIcon.setVisibility(View.GONE);
            tvMemberData.setText("开通会员享受更多特权");
        }
        tvMemberName.setText(SPUtils.getInstance().getNickName());
        GlideUtils.loadCircleImageView(this, SPUtils.getInstance().getHeadImgUrl(), ivUserIcon);
        SpannableStringBuilder spannableString = new SpannableStringBuilder("2.更多详细说明，请查看<体坛加会员协议>");
        Intent intent = new Intent(this, MemberProtocol.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Offsets 12 to 21 cover the bracketed protocol title at the end of the 21-character text.
        // Characters 0 to 11 are the numbered lead-in, so tapping only the title opens
        // MemberProtocol.
        spannableString.setSpan(
                new IntentSpan(
                        intent, R.color.color_0251c6), 12, 21,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvProtocol.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the IntentSpan.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case REFRESH:
                // Moves the check mark back to the first row before reloading. initMemberShip then
                // rebuilds the rows and reprices plan 0.
                setmealDetails.get(typeCheck).setCheck(false);
                setmealDetails.get(0).setCheck(true);
                mealAdapter.notifyDataSetChanged();
                initMemberShip();
                break;
            case REGIST_SUCCESS:
                // The event carries the chosen plan index under "type". It is kept in typeCheck so
                // a later REFRESH can clear that row's check.
                int type = (int) message.getData("type");
                typeCheck = type;
                setShipAdapterData(type);
                break;
        }
    }

    private void setShipAdapterData(int type) {
        setShipData(type);
    }

    private void setShipData(int position) {
        if (userVip != null) {
            // With no content or no plans it returns early. The pay fields and the button text
            // then keep their previous values.
            if ((userVip.getContent() == null || userVip.getContent().getList() == null
                    || userVip.getContent().getList().size() == 0)) {
                return;
            } else {
                // position must be a valid index into the plan list; it is the same index used for
                // the checked row.
                UserVip.ContentBean.ListBean bean = userVip.getContent().getList().get(position);
                amount = bean.getPrice_android();
                subject = bean.getName();
                sourceId = String.valueOf(userVip.getContent().getMemberType().getId());
                productid = bean.getId();
                tvConfirmPay.setText("确认支付  " + MathUtils.getDoubleStr(amount) + "元");
                // Every selection, including the automatic one for plan 0, writes a log entry with
                // the plan name.
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MYMEMBERDETAIL_BUYMEMBERTYPE,
                        LogValueFactory.createMymemberdetailBuymembertypeValue(bean.getName()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_top_left:
                finish();
                break;
            case R.id.layout_top_right:
                startActivity(MemberRecordActivity.class);
                break;
            case R.id.tv_confirm_pay:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MYMEMBERDETAIL_CONFIRMPAYMENT, null);
                // Logs the tap, then pays with the price times 100 (a plan of 30 becomes 3000.0),
                // together with the plan name, the fixed "MEMBER" kind, the member type id and the
                // plan id.
                PayUtils.pay(this, amount * 100,
                        subject, "", "MEMBER", "", sourceId, productid);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics start here and end in onPause, keyed by the simple class name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
