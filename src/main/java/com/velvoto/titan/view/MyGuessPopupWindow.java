/*
 * Shows a bottom popup for betting on one guess option: it displays the option name, the user's
 * gold, the odds and the projected win, and sends the bet to the server. setHolder must come
 * before show(), because refreshData() and show() both read the holder's option and anchor view.
 * The inner amount menu writes the shared amount and is_showing fields and recalculates the outer
 * popup's text. After a bet succeeds, a GUESS_SUCCESS event carrying the holder's position is
 * posted to the main thread and the popup closes.
 */
package com.velvoto.titan.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.GuessPagerActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.adapter.GuessActivityAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.fragment.GuessFragment;
import com.velvoto.titan.fragment.UserFragment;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGuessPopupWindow extends PopupWindow implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();

    private ImageView iv_close;
    private TextView tv_text;
    private TextView tv_select_amount;
    private TextView tv_guess;
    private TextView tv_money;
    private TextView tv_odds;
    private TextView tv_return;

    private GuessActivityAdapter.GuessHolder holder;
    private BaseActivity activity;
    private MySelectMoneyPopup popupSelectMoney;
    /**
     * Bet size in gold. The amount menu updates it, and guess() refuses to send it unless it is
     * positive.
     */
    private int amount = 100;
    private String guess_id = "";
    /**
     * True while the amount menu is open. It is set in MySelectMoneyPopup.show() and cleared 100
     * ms after that menu is dismissed.
     */
    private boolean is_showing = false;
    private MyOnDismissListener modl;

    public MyGuessPopupWindow(BaseActivity activity) {
        // The content view is full width and only as tall as its content, and it is anchored to
        // the bottom of the screen by show().
        super(activity.getLayoutInflater().inflate(R.layout.layout_guess_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // This must be assigned before MySelectMoneyPopup is built, because that constructor
        // inflates its layout through activity.
        this.activity = activity;
        try {
            InitViewByIdUtils.init(this, getContentView());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // init() attaches listeners to iv_close, tv_select_amount and tv_guess, so it runs after
        // the binding call above.
        init();

        popupSelectMoney = new MySelectMoneyPopup();
    }

    private void init() {
        // With a background drawable set, setOutsideTouchable(true) lets a touch outside the popup
        // dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.PopupWindowAnim);
        setOutsideTouchable(true);
        iv_close.setOnClickListener(this);
        tv_select_amount.setOnClickListener(this);
        tv_guess.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    private void refreshData() {
        tv_text.setText(holder.getTTnews().optionName);
        tv_money.setText(getGold() + "");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("猜对可以赢");
        builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_text_guess_popup)), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        String _amount = (((int)(holder.getTTnews().optionOdds * amount)) + "");
        builder.append(_amount);
        builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_ffb43e)), 5, _amount.length()+5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append("金币");
        builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_text_guess_popup)), _amount.length() + 5, _amount.length()+5+2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_return.setText(builder);
        tv_odds.setText("赔率 " + holder.getTTnews().optionOdds);
    }

    /**
     * The popup is anchored to the holder's view, so setHolder must have been called first.
     */
    public void show() {
        LogUtils.logE(TAG, "odds = " + holder.getTTnews().optionOdds);
        showAtLocation(holder.getView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * This cast requires the host to be a GuessPagerActivity, or a ClassCastException is thrown.
     */
    private int getGold() {
        return ((GuessPagerActivity)activity).getGold();
    }

    /**
     * The holder becomes the dismiss listener, and the text is refreshed right away. It returns
     * this, so the call can be chained with show().
     */
    public MyGuessPopupWindow setHolder(GuessActivityAdapter.GuessHolder holder, String guess_id) {
        this.holder = holder;
        this.guess_id = guess_id;
        setOnDismissListener(holder);
        refreshData();
        return this;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_select_amount:
                // If the menu is open, the tap closes it. Otherwise it opens the menu.
                if (is_showing) {
                    popupSelectMoney.dismiss();
                    is_showing = false;
                } else {
                    popupSelectMoney.show();
                }
                break;
            case R.id.tv_guess:
                // Users who are not logged in are sent to the login screen, and no request is
                // made.
                if (SPUtils.getInstance().isLogin()) {
                    guess();
                } else {
                    activity.login(RegisterOrLoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    private void guess() {
        if (amount > 0) {
            // The guess button is disabled while the request is in flight and is re-enabled in
            // both callbacks. This blocks duplicate submissions.
            tv_guess.setEnabled(false);
            String url = UrlManager.get_guess_add() + "?userid=" + NetworkUtils.getInstance().getUserId() + "&guessid=" + guess_id + "&optionid=" + holder.getTTnews().id + "&amount=" + amount;

            NetworkUtils.getInstance().get(url, new CustomCallback() {
                @Override
                public void success(Call call, String response) {
                    guessSuccess(response);
                    tv_guess.setEnabled(true);
                }

                @Override
                public void error(Call call, IOException e) {
                    super.error(call, e);
                    tv_guess.setEnabled(true);
                }
            });
        } else {
            ToastUtils.getInstance().makeToast("请选择正确的金额");
        }

    }

    /**
     * Reads returncode. A value of 1 toasts success and notifies GuessPagerActivity, GuessFragment
     * and UserFragment with the holder's position. Any other value toasts the server's desc. The
     * popup is dismissed in both cases, but a JSON parse failure leaves it open.
     */
    private void guessSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.optInt("returncode") == 1) {
                ToastUtils.getInstance().makeToast("竞猜成功");
                EventMessage eventMessage = new EventMessage(EventType.GUESS_SUCCESS, GuessPagerActivity.class, GuessFragment.class, UserFragment.class);
                eventMessage.putData("position", holder.getPosition());
                EventPost.postMainThread(eventMessage);
            } else {
                ToastUtils.getInstance().makeToast(object.optString("desc"));
            }

            dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes only the amount menu and leaves this popup showing.
     */
    public void dismissPopup() {
        popupSelectMoney.dismiss();
    }

    public interface MyOnDismissListener {
        void onDismiss(int position);
    }

    public void setMyOnDismissListener(MyOnDismissListener modl) {
        this.modl = modl;
    }

    /**
     * Dropdown of fixed bet amounts plus an all-in entry, 130 dp wide. It writes the outer amount
     * and then refreshes the outer popup.
     */
    public class MySelectMoneyPopup extends PopupWindow implements View.OnClickListener{
        View item_all_in;
        TextView tv_5000;
        TextView tv_2000;
        TextView tv_1000;
        TextView tv_500;
        TextView tv_200;
        TextView tv_100;
        TextView tv_all_in;

        public MySelectMoneyPopup() {
            super(activity.getLayoutInflater().inflate(R.layout.layout_select_money_popup, null), DensityUtils.dip2px(130), ViewGroup.LayoutParams.WRAP_CONTENT);
            try {
                InitViewByIdUtils.init(this, getContentView());
            } catch (Exception e) {
                e.printStackTrace();
            }

            setBackgroundDrawable(new BitmapDrawable());
            setAnimationStyle(R.style.PopupWindowAnim);
            setOutsideTouchable(true);
            item_all_in.setOnClickListener(this);
            tv_5000.setOnClickListener(this);
            tv_2000.setOnClickListener(this);
            tv_1000.setOnClickListener(this);
            tv_500.setOnClickListener(this);
            tv_200.setOnClickListener(this);
            tv_100.setOnClickListener(this);

            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The reset of is_showing is deferred by 100 ms. A click on tv_select_amount
                    // that lands right after an outside-touch dismissal therefore still sees
                    // is_showing true and takes the close branch, instead of reopening the menu.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            is_showing = false;
                            tv_select_amount.setSelected(false);
                        }
                    }, 100);
                    popupSelectMoney.dismiss();
                }
            });
        }

        public void show() {
            is_showing = true;
            // All-in rounds gold down to a multiple of 100. For example, 1234 becomes 1200, and
            // anything under 100 becomes 0.
            tv_all_in.setText((getGold() / 100 * 100) + "");
            tv_select_amount.setSelected(true);
            View view = holder.getView();
            // 水平偏移：让弹窗对齐到选择金额按钮上方
            int width = (int)-((activity.getWindowManager().getDefaultDisplay().getWidth()-DensityUtils.dip2px(40))/3.0);
            int xOff = (int) (width+(tv_select_amount.getWidth() - DensityUtils.dip2px(100)) / 3.3);

            showAtLocation(view, Gravity.BOTTOM, xOff, DensityUtils.dip2px(55) );
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.tv_5000:
                    amount = 5000;
                    break;
                case R.id.tv_2000:
                    amount = 2000;
                    break;
                case R.id.tv_1000:
                    amount = 1000;
                    break;
                case R.id.tv_500:
                    amount = 500;
                    break;
                case R.id.tv_200:
                    amount = 200;
                    break;
                case R.id.tv_100:
                    amount = 100;
                    break;
                case R.id.item_all_in:
                    // With under 100 gold this sets amount to 0, and guess() then shows a toast
                    // instead of sending the request.
                    amount = getGold() / 100 * 100;
                    break;
                    // An unmatched id keeps the current amount, but the label is still rewritten
                    // and the menu still closes.
                    default:break;
            }
            tv_select_amount.setText("投" + amount + "金币");
            refreshData();
            dismiss();
        }
    }
}
