/*
 * A full-width popup for choosing a stake multiple. A watcher on the multiple field turns each
 * change into a stake of multiple times 2000 and a projected win of stake times the odds text, and
 * shows both. Confirm hands those two amounts to the listener. setOddsValue must be called before
 * the field changes, since the watcher reads the odds only at change time. A release above the
 * inner panel, like cancel and confirm, dismisses the popup; the bill row only notifies the
 * listener.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.ToastUtils;

/**
 * 猜球 pop
 */
public class GuessPopupWindow extends PopupWindow implements View.OnClickListener {

    private final ComfirmListener mListener;
    private View mPopView;

    private TextView tvCancel;
    private TextView tvConfim;
    private TextView tvWinScore;
    private TextView tvWinMoney;
    private TextView etTouzhuNum;
    private TextView tvGuessType;
    private TextView tvGuessBill;
    private TextView tvGuessMoney;
    private LinearLayout llGuessBill;
    /**
     * Last computed amounts; both stay 0 until the multiple field gets non-empty text.
     */
    private long winMoney;
    private long guessMoney;
    /**
     * Odds as decimal text; an empty value makes the win fall back to a fixed 200.
     */
    private String oddsValue = "";

    public GuessPopupWindow(Context context, ComfirmListener listener) {
        super(context);
        initView(context);
        setPopupWindow();
        this.mListener = listener;
    }

    private void initView(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.item_guess_pop, null);
        tvCancel = mPopView.findViewById(R.id.tv_cancel);
        tvConfim = mPopView.findViewById(R.id.tv_confim);
        tvWinScore = mPopView.findViewById(R.id.tv_win_score);
        tvWinMoney = mPopView.findViewById(R.id.tv_win_money);
        etTouzhuNum = mPopView.findViewById(R.id.et_touzhu_num);
        tvGuessType = mPopView.findViewById(R.id.tv_guess_type);
        tvGuessBill = mPopView.findViewById(R.id.tv_guess_bill);
        tvGuessMoney = mPopView.findViewById(R.id.tv_guess_money);
        llGuessBill = mPopView.findViewById(R.id.ll_guess_bill);
    }

    private void setPopupWindow() {
        // Views are looked up in initView first, because setListener here attaches to them.
        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.MyPopupWindow);
        // A background drawable is set because on older Android versions a PopupWindow without one
        // ignores outside touches.
        setBackgroundDrawable(new BitmapDrawable());
        setListener();
    }

    public void setGuessBill(int guessBill) {
        tvGuessBill.setText(guessBill + "");
    }

    /**
     * setText also fires the watcher below, so this recomputes both amounts immediately.
     */
    public void setTouzhuNum(int num) {
        etTouzhuNum.setText(num + "");
    }

    public void setGuessType(String str) {
        if (!TextUtils.isEmpty(str)) {
            tvGuessType.setText("单关 " + str);
        }
    }

    public void setWinMoney(long num) {
        tvWinMoney.setText("预盈 " + num);
    }

    public void setWinScore(String str) {
        if (!TextUtils.isEmpty(str)) {
            tvWinScore.setText(str);
        }
    }

    public void setOddsValue(String oddsValue) {
        this.oddsValue = oddsValue;
    }

    public void setGuessMoney(long num) {
        tvGuessMoney.setText("本金 " + num);
    }

    private void setListener() {
        etTouzhuNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field changes nothing, so the amounts from the last non-empty value
                // stay.
                if (!"".equals(s.toString())) {
                    // Example for 1 to 99: multiple 3 with odds "2.5" gives stake 6000 and win
                    // 15000.
                    if (Long.parseLong(s.toString()) > 0 && Long.parseLong(s.toString()) < 100) {
                        guessMoney = Long.parseLong(s.toString()) * 2000;
                        if (!"".equals(oddsValue)) {
                            winMoney = (long) (guessMoney * Double.parseDouble(oddsValue));
                        } else {
                            winMoney = 200;
                        }
                    } else if (Long.parseLong(s.toString()) == 0) {
                        // A multiple of 0 is priced as 1, stake 2000.
                        guessMoney = 2000;
                        winMoney = "".equals(oddsValue) ? 200 : (long) (guessMoney * Double.parseDouble(oddsValue));
                        ToastUtils.getInstance().makeToast("最低投入倍数为1");
                    } else {
                        // Any other value, 100 and up or negative, is priced as 99, stake 198000;
                        // the field itself keeps the typed text.
                        guessMoney = 99 * 2000;
                        winMoney = "".equals(oddsValue) ? 200 : (long) (guessMoney * Double.parseDouble(oddsValue));
                        ToastUtils.getInstance().makeToast("最高投入倍数为99");
                    }
                    setWinMoney(winMoney);
                    setGuessMoney(guessMoney);
                }
            }
        });

        mPopView.setOnTouchListener((v, event) -> {
            // Both positions are in the popup root's coordinates, so comparing them tells whether
            // the release was above the inner panel.
            int popViewTop = mPopView.findViewById(R.id.id_pop_layout).getTop();
            int touchY = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP){
                if (touchY < popViewTop){
                    dismiss();
                }
            }
            // Returning true consumes every touch on the root, including those that do not
            // dismiss.
            return true;
        });

        tvCancel.setOnClickListener(this);
        tvConfim.setOnClickListener(this);
        llGuessBill.setOnClickListener(this);
    }

    public void onClickLeft() {
        if (mListener != null) {
            mListener.onClickLeft();
        }
        dismiss();
    }

    /**
     * Receives the last computed amounts, which may be 0 if the field was never filled.
     */
    public void onClickRight(long guessMoney, long winMoney) {
        if (mListener != null) {
            mListener.onClickRight(guessMoney, winMoney);
        }
        dismiss();
    }

    /**
     * Unlike the other two actions, this leaves the popup open.
     */
    public void onClickGuessBill() {
        if (mListener != null) {
            mListener.onClickGuessBill();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                onClickLeft();
                break;

            case R.id.tv_confim:
                onClickRight(guessMoney, winMoney);
                break;

            case R.id.ll_guess_bill:
                onClickGuessBill();
                break;

            default:
                break;
        }
    }

    public interface ComfirmListener {
        void onClickLeft();

        void onClickRight(long guessMoney, long winMoney);

        void onClickGuessBill();
    }

}
