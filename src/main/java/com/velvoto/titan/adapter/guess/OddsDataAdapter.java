/*
 * Shows the odds options of one betting market for a match as tappable RecyclerView cells and
 * places a bet on the one chosen. A tap resolves the market name from oddsCode, looks up the
 * option's result label in the guess.json asset, and opens a GuessPopupWindow preset to a 2000
 * stake. The tapped holder is then passed to GuessNewAdapter. Confirming in the popup checks
 * login, the sell deadline and the stored balance, then posts the bet. On success it shows a
 * dialog and posts a REFRESH to GuessDetailActivity. The market fields and popup are shared
 * between steps, so initOddsType must run before initGuessType.
 */
package com.velvoto.titan.adapter.guess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.bill.TBillToGuessBillActivity;
import com.velvoto.titan.activity.guess.GuessDetailActivity;
import com.velvoto.titan.activity.guess.GuessNewRecordActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.guess.GuessDetailOddsData;
import com.velvoto.titan.bean.guess.OddsDetial;
import com.velvoto.titan.bean.guess.RecomdOdds;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.StringUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.GuessBillDialog;
import com.velvoto.titan.view.GuessPopupWindow;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;

public class OddsDataAdapter extends RecyclerView.Adapter<OddsDataAdapter.ViewHolder> {
    private List<GuessDetailOddsData> oddsData;
    private Context context;
    private LayoutInflater inflater;
    /**
     * guessType holds the market's display name and oddsType its code. Both are reset by
     * initOddsType on every tap.
     */
    private String guessType, oddsType;
    private int matchId;
    /**
     * Popup for the most recently tapped cell. It is replaced on every tap and set to null when
     * the back key closes it.
     */
    private GuessPopupWindow popupWindow;
    /**
     * Result label plus odds value built by initGuessType and shown in the popup.
     */
    private String winSore;
    private GuessNewAdapter gna;
    private String oddsCode;
    /**
     * Handicap value that appears in HHAD labels and is sent as fixedOdds. A null value is turned
     * into an empty string before a bet is posted.
     */
    private String fixedodds;
    private EventActivity activity;
    /**
     * Sell deadline in epoch milliseconds, compared with System.currentTimeMillis() before a bet
     * is sent.
     */
    private long endSellDate;
    private GuessBillDialog billDialog;

    public OddsDataAdapter(Activity activity, GuessNewAdapter gna, Context context, List<GuessDetailOddsData> oddsData, String oddsCode, int matchId, String fixedodds, long endSellDate) {
        // The Activity passed in must be an EventActivity, or this cast throws ClassCastException.
        this.activity = (EventActivity) activity;
        this.context = context;
        this.matchId = matchId;
        this.oddsData = oddsData;
        this.oddsCode = oddsCode;
        this.fixedodds = fixedodds;
        this.endSellDate = endSellDate;
        this.gna = gna;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list shows no items.
        return oddsData == null ? 0 : oddsData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_odds_data, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GuessDetailOddsData data = oddsData.get(position);
        holder.tvOddsTitle.setText(data.getOdds_name());
        holder.tvOddsScore.setText(data.getOdds_value());
        // The popup is created first, then the holder goes to GuessNewAdapter. setSelected reads
        // popupWindow, which initButtomView has just set by that point.
        holder.llOddsData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //竞猜弹框显示
                initButtomView(data, holder.llOddsData);
                gna.setGvh(holder);
            }
        });

        holder.llOddsData.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key closes an open popup, drops it and consumes the event. In every
                // other case the key goes on to normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    return true;
                }
                return false;
            }
        });

    }

    //获取竞猜类型
    private void initGuessType(GuessDetailOddsData data) {
        // Parses guess.json on every tap, finds the entry whose oddsType matches, then the detail
        // whose code matches this option. For HHAD the handicap is prefixed: with fixedodds "-1",
        // result X and odds "1.85", the label is "(-1)让球X  1.85". If nothing matches, winSore
        // keeps its previous value. Any exception, such as a missing asset, is only logged.
        try {
            List<RecomdOdds> recomendOdds = JsonParserUtils.paserOddsData(StringUtil.getAssets(activity, "guess.json")).getRecomendOdds();
            for (int i = 0; i < recomendOdds.size(); i++) {
                if (recomendOdds.get(i).getOddsType().equals(oddsType)) {
                    List<OddsDetial> oddsDetials = recomendOdds.get(i).getOddsDetials();
                    for (int j = 0; j < oddsDetials.size(); j++) {
                        if (oddsDetials.get(j).getOddsCode().equals(data.getOdds_code())) {
                            if ("HHAD".equals(oddsType)) {
                                winSore = "(" + fixedodds + ")让球" + oddsDetials.get(j).getResult() + "  " + data.getOdds_value();
                            } else {
                                winSore = oddsDetials.get(j).getResult() + "  " + data.getOdds_value();
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error("解析获取json文件有误", e);
        }

    }

    private void initButtomView(final GuessDetailOddsData data, LinearLayout llOddsData) {
        initOddsType();
        initGuessType(data);
        // The left button does nothing. The right button sends the chosen stake and expected
        // return to initConfirmGuess. The bill link goes to GuessBillDetial.
        popupWindow = new GuessPopupWindow(context, new GuessPopupWindow.ComfirmListener() {
            @Override
            public void onClickLeft() {
            }

            @Override
            public void onClickRight(long bugMoney, long expectMoney) {
                initConfirmGuess(data, bugMoney, expectMoney);
            }

            @Override
            public void onClickGuessBill() {
                GuessBillDetial();
            }
        });
        // Projected payout for the default 2000 stake: odds "1.85" gives 3700, and the cast to
        // long drops fractions. An odds value that is not numeric throws NumberFormatException
        // here.
        long winMoney = (long) (2000 * Double.parseDouble(data.getOdds_value()));
        // Presets one unit of 2000, matching the singleOdds value sent in the bet request.
        popupWindow.setTouzhuNum(1);
        popupWindow.setGuessMoney(2000);
        popupWindow.setWinScore(winSore);
        popupWindow.setGuessType(guessType);
        popupWindow.setGuessBill(SPUtils.getInstance().getAmountMoney());
        popupWindow.setWinMoney(winMoney);
        popupWindow.setOddsValue(data.getOdds_value());
        popupWindow.showAtLocation(llOddsData, Gravity.BOTTOM, 0, 0);
    }

    private void initOddsType() {
        // Maps oddsCode to a display name and an oddsType. Any other code, including null, falls
        // back to the score market CRS.
        if ("HAD".equals(oddsCode)) {
            guessType = "胜平负";
            oddsType = "HAD";
        } else if ("HHAD".equals(oddsCode)) {
            guessType = "让球胜平负";
            oddsType = "HHAD";
        } else if ("TTG".equals(oddsCode)) {
            guessType = "总进球数";
            oddsType = "TTG";
        } else if ("HAFU".equals(oddsCode)) {
            guessType = "半全场胜平负";
            oddsType = "HAFU";
        } else {
            guessType = "比分";
            oddsType = "CRS";
        }
    }

    private void initConfirmGuess(GuessDetailOddsData data, long bugMoney, long expectMoney) {
        // Without this, String.valueOf on a null handicap would send the text "null" as fixedOdds.
        if (fixedodds == null) {
            fixedodds = "";
        }
        // Checks run in order: login, then the deadline, then the stake against the locally stored
        // balance. A failure leads to the login screen, a "closed" toast or the low-coin dialog
        // respectively.
        if (SPUtils.getInstance().isLogin()) {
            if (System.currentTimeMillis() < endSellDate) {
                if (bugMoney <= SPUtils.getInstance().getAmountMoney()) {
                    String url = UrlManager.get_footOdds_betOdds();
                    FormBody.Builder builder = new FormBody.Builder();
                    // The unit stake is fixed at 2000, while buyMoney carries the total chosen in
                    // the popup.
                    builder.add("singleOdds", "2000");
                    builder.add("oddsType", oddsType);
                    builder.add("oddsCode", data.getOdds_code());
                    builder.add("oddsVal", data.getOdds_value());
                    builder.add("matchId", String.valueOf(matchId));
                    builder.add("buyMoney", String.valueOf(bugMoney));
                    builder.add("fixedOdds", String.valueOf(fixedodds));
                    builder.add("expectMoney", String.valueOf(expectMoney));
                    builder.add("userId", SPUtils.getInstance().getUid());
                    NetworkUtils.getInstance().post(url, builder.build(), new CustomCallback() {
                        @Override
                        public void success(Call call, String json) {
                            // On a permission error the code requests a new access token and asks
                            // the user to sign in again, without treating the bet as placed.
                            if (JsonParserUtils.isPermissionError(json)) {
                                NetworkUtils.getInstance().getAccsessToken();
                                ToastUtils.getInstance().makeToast("授权失效，请重新登录");
                                return;
                            }
                            // Only a response whose parsed type is "success" counts as placed.
                            // Anything else shows a failure toast.
                            if ("success".equals(JsonParserUtils.parserSuccessData(json).getType())) {
                                initGuessBillSuccess();
                                EventPost.post(EventType.REFRESH, GuessDetailActivity.class);
                            } else {
                                ToastUtils.getInstance().makeToast("投注失败");
                            }
                        }

                        @Override
                        public void error(Call call, IOException e) {

                        }
                    });
                } else {
                    initGuessBillLess();
                }
            } else {
                ToastUtils.getInstance().makeToast("竞猜已截止");
            }
        } else {
            activity.startActivity(RegisterOrLoginActivity.class);
        }

    }

    //竞猜成功
    private void initGuessBillSuccess() {
        // The left button opens the current user's own bet records by uid. The right button has no
        // action of its own, so the user can keep betting.
        billDialog = new GuessBillDialog(activity, new GuessBillDialog.ComfirmListener() {
            @Override
            public void onClickLeft() {
                Intent intent = new Intent(activity, GuessNewRecordActivity.class);
                intent.putExtra("userId", SPUtils.getInstance().getUid());
                activity.startActivity(intent);
            }

            @Override
            public void onClickRight() {
            }
        });
        billDialog.setContent("竞猜成功");
        billDialog.setLeftBtn("查看记录");
        billDialog.setRightBtn("继续竞猜");
        billDialog.setSingle(false);
        billDialog.show();
    }

    //竞猜币不足
    private void initGuessBillLess() {
        // The left button has no action. The right button opens the screen for exchanging coins.
        billDialog = new GuessBillDialog(activity, new GuessBillDialog.ComfirmListener() {
            @Override
            public void onClickLeft() {
            }

            @Override
            public void onClickRight() {
                activity.startActivity(TBillToGuessBillActivity.class);
            }
        });
        billDialog.setContent("您的竞猜币不足，是否兑换竞猜币？");
        billDialog.setLeftBtn("取消");
        billDialog.setRightBtn("兑换");
        billDialog.setSingle(false);
        billDialog.show();
    }

    private void GuessBillDetial() {
        // Reached from the popup's bill link: logged-in users go to the exchange screen, everyone
        // else to login.
        if (SPUtils.getInstance().isLogin()) {
            activity.startActivity(TBillToGuessBillActivity.class);
        } else {
            activity.startActivity(RegisterOrLoginActivity.class);
        }
    }

    public class ViewHolder extends GuessViewHolder {
        private TextView tvOddsTitle, tvOddsScore;
        private LinearLayout llOddsData;

        public ViewHolder(View itemView) {
            super(itemView);
            tvOddsTitle = (TextView) itemView.findViewById(R.id.tv_odds_title);
            tvOddsScore = (TextView) itemView.findViewById(R.id.tv_odds_score);
            llOddsData = (LinearLayout) itemView.findViewById(R.id.ll_odds_data);
        }

        @Override
        public void setSelected(final boolean isSelected) {
            llOddsData.setBackgroundColor(ContextCompat.getColor(context, isSelected ? R.color.color_ff3334 : R.color.white));
            tvOddsScore.setTextColor(ContextCompat.getColor(context, isSelected ? R.color.color_fced04 : R.color.color_888888));
            tvOddsTitle.setTextColor(ContextCompat.getColor(context, isSelected ? R.color.color_ffffff : R.color.color_333333));
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    llOddsData.setBackgroundColor(ContextCompat.getColor(context, isSelected ? R.color.white : R.color.color_ff3334));
                    tvOddsScore.setTextColor(ContextCompat.getColor(context, isSelected ? R.color.color_888888 : R.color.color_fced04));
                    tvOddsTitle.setTextColor(ContextCompat.getColor(context, isSelected ? R.color.color_333333 : R.color.color_ffffff));
                }
            });

        }
    }
}
