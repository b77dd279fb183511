/*
 * Shows the user's withdrawable guess-coin balance and a two-column grid of withdraw options.
 * onCreate fires two independent GET requests: initGuessBill fetches the balance and profile, and
 * initData fetches the option list. Each request fills its own views on success, in whichever
 * order the replies arrive. The grade and userMoney extras from the starting intent go to
 * GuessWithdrawAdapter together with the list. A REFRESH event reruns only the balance request,
 * and failures in either request are ignored, leaving the views as laid out.
 */
package com.velvoto.titan.activity.bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.adapter.bill.GuessWithdrawAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.guess.GuessBillAmount;
import com.velvoto.titan.bean.guess.GuessBillDetial;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 竞猜币提现
 */
public class GuessBillWithdrawActivity extends BaseNonPercentActivity implements View.OnClickListener {

    private TextView tvTopLogo;
    private TextView tvUserName;
    private LinearLayout layoutTopLeft;
    private ImageView ivUserIcon;
    private TextView tvGuessBill;
    private ImageView ivMemberIcon;
    private RecyclerView rlRecycleview;
    /**
     * Holds the content of the last "success" balance reply and stays null until one arrives.
     */
    private GuessBillDetial billDetailData;
    /**
     * grade and userMoney come from the starting intent and are only passed on to
     * GuessWithdrawAdapter.
     */
    private int grade;
    private int userMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_withdraw);
        initView();
        setListener();
        initGuessBill();
        initData();
    }

    private void initView() {
        tvTopLogo = (TextView) findViewById(R.id.tv_top_logo);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        ivUserIcon = (ImageView) findViewById(R.id.iv_user_icon);
        tvGuessBill = (TextView) findViewById(R.id.tv_guess_bill);
        ivMemberIcon = (ImageView) findViewById(R.id.iv_member_icon);
        rlRecycleview = (RecyclerView) findViewById(R.id.rl_recycleview);
        layoutTopLeft = (LinearLayout) findViewById(R.id.layout_top_left);
        tvTopLogo.setText("竞猜币提现");
        // -1 is the fallback when a key is missing. MyGuessBillActivity sends both keys, with
        // amount2 as userMoney.
        grade =getIntent().getExtras().getInt("grade",-1);
        userMoney = getIntent().getExtras().getInt("userMoney",-1);
    }

    private void setListener() {
        layoutTopLeft.setOnClickListener(this);
    }

    private void initData() {
        // The reply is parsed and handed straight to initBillListSuccess, with no "success" type
        // check like the one in initGuessBill.
        String url = UrlManager.get_footOdds_findTurnBillList() + "?type=1";
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String result) {

                List<TTNews> list = JsonParserUtils.parserBillList(result);

                initBillListSuccess(list);
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    private void initGuessBill() {
        String url = UrlManager.get_footOdds_findUserGuessBill() + "?userId=" + SPUtils.getInstance().getUid();
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                GuessBillAmount guessBillAmount = JsonParserUtils.paserGuessBill(result);
                // The content is used only when the reply's type is exactly "success"; any other
                // type, null included, leaves the shown balance unchanged.
                if ("success".equals(guessBillAmount.getType())) {
                    billDetailData = guessBillAmount.getContent();
                    initDataSuccess(billDetailData);
                }
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    private void initDataSuccess(GuessBillDetial result) {
        GlideUtils.loadCircleImageView(this, result.getIcon(), ivUserIcon);
        tvUserName.setText(result.getNickName());
        // amount2 is the figure labelled as the withdrawable balance.
        tvGuessBill.setText("可提现竞猜币：" + result.getAmount2());
        // The member icon is set only when the type id is non-empty. The id is parsed as an
        // integer and passed to CommonUtils.showMemberIcon with the two colours.
        if (!TextUtils.isEmpty(result.getN_member_type_id()))
            CommonUtils.showMemberIcon(Integer.valueOf(result.getN_member_type_id()), ivMemberIcon, tvUserName
                    , R.color.color_333333, R.color.color_ff9800, this);
    }

    private void initBillListSuccess(List<TTNews> billList) {

        // Each call builds a fresh adapter and layout manager. The list request runs once per
        // onCreate, so the two decorations below are added once.
        GuessWithdrawAdapter adapter = new GuessWithdrawAdapter(this, billList,
                grade, userMoney);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        rlRecycleview.setLayoutManager(gridLayoutManager);
        rlRecycleview.setAdapter(adapter);

        // Both decorations use the same white drawable, one created with 1 and the other with 0.
        DividerItemDecoration verticalDecoration
                = new DividerItemDecoration(context, 1, R.drawable.bg_divider_white_15);
        DividerItemDecoration horizontalDecoration
                = new DividerItemDecoration(context, 0, R.drawable.bg_divider_white_15);
        rlRecycleview.addItemDecoration(verticalDecoration);
        rlRecycleview.addItemDecoration(horizontalDecoration);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_top_left:
                finish();
                break;
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case REFRESH:
                // Only the balance reloads; the grid keeps the adapter built with the original
                // grade and userMoney.
                initGuessBill();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    /**
     * 重写onPause方法
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

}
