/*
 * Lists the amounts a user can withdraw, each row showing a T-coin amount and its guess-coin cost,
 * and runs the withdrawal when a row is tapped. A tap opens a two-button confirm dialog. Its right
 * button leads to ConfirmWithdraw, which checks the user's grade, then to ConfirmGuessBill, which
 * checks the cost against userMoney, and only then does WithdrawTGold send the request. grade and
 * userMoney are set only in the constructor. Each dialog step stores a new dialog in the shared
 * billDialog field.
 */
package com.velvoto.titan.adapter.bill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.bill.GuessBillWithdrawActivity;
import com.velvoto.titan.activity.bill.MyGuessBillActivity;
import com.velvoto.titan.activity.bill.MyTBillActivity;
import com.velvoto.titan.activity.guess.GuessActivity;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.guess.SuccessBean;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.GuessBillDialog;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class GuessWithdrawAdapter extends RecyclerView.Adapter<GuessWithdrawAdapter.ViewHolder> {
    private Context context;
    private List<TTNews> newses;
    private LayoutInflater inflater;
    /**
     * Holds the most recently created dialog; each step overwrites it, so only the latest one
     * stays referenced.
     */
    private GuessBillDialog billDialog;
    /**
     * User grade, checked in ConfirmWithdraw; a value below 5 stops the withdrawal.
     */
    private int grade;
    /**
     * Guess-coin balance, compared against each row's guessBillNum before any request is sent.
     */
    private int userMoney;

    public GuessWithdrawAdapter(Context context, List<TTNews> newses, int grade, int userMoney) {
        this.context = context;
        this.newses = newses;
        this.grade = grade;
        this.userMoney = userMoney;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return newses == null ? 0 : newses.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_guess_withdraw, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Kept final so that the click listener withdraws the row bound here.
        final TTNews withdrawData = newses.get(position);
        holder.tvChangeTgold.setText(withdrawData.billTgoldNum + "T币");
        holder.tvChangeGuessBill.setText(withdrawData.guessBillNum + "竞猜币");

        holder.llCheckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initWithdraw(withdrawData);
            }
        });
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvChangeTgold, tvChangeGuessBill;
        LinearLayout llCheckLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            tvChangeTgold = itemView.findViewById(R.id.tv_change_tgold);
            llCheckLayout = itemView.findViewById(R.id.ll_check_layout);
            tvChangeGuessBill = itemView.findViewById(R.id.tv_change_guess_bill);
        }
    }


    private void initWithdraw(final TTNews withdrawData) {
        // The left-button handler is empty; only the right button goes on to ConfirmWithdraw.
        billDialog = new GuessBillDialog(context, new GuessBillDialog.ComfirmListener() {
            @Override
            public void onClickLeft() {
            }

            @Override
            public void onClickRight() {
                GuessWithdrawAdapter.this.ConfirmWithdraw(withdrawData);
            }
        });
        billDialog.setContent("您确定要提现" + withdrawData.billTgoldNum + "T币吗？");
        billDialog.setLeftBtn("取消");
        billDialog.setRightBtn("提现");
        billDialog.setSingle(false);
        billDialog.show();
    }


    private void ConfirmWithdraw(final TTNews newses) {
        // Grades 0 to 4 get the flag-1 level notice, and no request is sent. Grade 5 and above go
        // on to the balance check.
        if (grade < 5) {
            ConfirmSingleDialog(newses, 1);
        } else {
            ConfirmGuessBill(newses);
        }
    }


    private void ConfirmGuessBill(final TTNews withdrawData) {
        // A cost equal to the balance is allowed. With userMoney at 100, a row costing 100
        // proceeds, while a row costing 101 shows the flag-2 notice.
        if (withdrawData.guessBillNum > userMoney) {
            ConfirmSingleDialog(withdrawData, 2);
        } else {
            WithdrawTGold(withdrawData);
        }
    }


    private void WithdrawTGold(final TTNews withdrawData) {
        // Appends the user id from SPUtils and the row's billId as query parameters, giving a URL
        // such as base?userId=7&sourceId=3.
        String url = UrlManager.get_footOdds_gussBillToTgold() + "?userId=" + SPUtils.getInstance().getUid() +
                "&sourceId=" + withdrawData.billId;
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                SuccessBean successBean = JsonParserUtils.parserSuccessData(response);
                // The response type picks the outcome. "success" shows the flag-3 notice and posts
                // REFRESH to the four bill and guess activities. "warn" shows the server's content
                // in a one-button dialog. Any other type shows that content as a toast.
                if ("success".equals(successBean.getType())) {
                    ConfirmSingleDialog(withdrawData, 3);
                    EventPost.post(EventType.REFRESH, MyGuessBillActivity.class, GuessBillWithdrawActivity.class, GuessActivity.class, MyTBillActivity.class);
                } else if ("warn".equals(successBean.getType())) {
                    WithdrawDataFail(successBean);
                } else {
                    ToastUtils.getInstance().makeToast(successBean.getContent());
                }
            }

            @Override
            public void error(Call call, IOException e) {
                ToastUtils.getInstance().makeToast(null);
            }
        });
    }


    /**
     * Builds a one-button notice whose text is picked by flag: 1 for too low a level, 2 for too
     * small a balance, and 3 for success with the row's T-coin amount. Any other flag leaves the
     * content null.
     */
    private void ConfirmSingleDialog(TTNews news, int flag) {
        String title = null;
        if (flag == 1) {
            title = "您的等级不足，无法提现!";
        } else if (flag == 2) {
            title = "您的提现额度不足，请选择其他额度！";
        } else if (flag == 3) {
            title = "恭喜您！提现成功，" + news.billTgoldNum + "T币已存入您的钱包！";
        }

        // Both button handlers are empty, so the notice only informs the user.
        billDialog = new GuessBillDialog(context, new GuessBillDialog.ComfirmListener() {
            @Override
            public void onClickLeft() {
            }

            @Override
            public void onClickRight() {

            }
        });
        billDialog.setContent(title);
        billDialog.setLeftBtn("确定");
        billDialog.setSingle(true);
        billDialog.show();
    }


    /**
     * Shows the server's warn message in a one-button dialog built the same way as the notices in
     * ConfirmSingleDialog.
     */
    private void WithdrawDataFail(SuccessBean successBean) {
        billDialog = new GuessBillDialog(context, new GuessBillDialog.ComfirmListener() {
            @Override
            public void onClickLeft() {
            }

            @Override
            public void onClickRight() {
            }
        });
        billDialog.setContent(successBean.getContent());
        billDialog.setLeftBtn("确定");
        billDialog.setSingle(true);
        billDialog.show();
    }



}
