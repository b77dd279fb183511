/*
 * Lets the user tip an author, either with one of six fixed amounts or with a typed amount entered
 * in a popup. Author details and the payment target arrive as intent extras, normally set by
 * toRewardActivity. Each path ends in reward, which checks the amount range, the recipient and the
 * product id and then hands the amount in cents to PayUtils.pay with a NEWS or NEWSPAPER source
 * type. While the popup is open, every amount button is made unclickable through btn_arr. They are
 * made clickable again when the popup is dismissed, when the activity restarts, when a
 * REQUEST_ERROR event arrives, and at the start of each reward call.
 */
package com.velvoto.titan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.tools.EditInputFilter;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.PayUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class RewardActivity extends BaseNonPercentActivity implements View.OnClickListener {

    private EditText et_othor_num;
    private Button btn_1, btn_6, btn_12, btn_30, btn_50, btn_100;
    private TextView tv_author_name;

    private ImageView iv_author_icon;

    private TextView tv_author_info, tv_other_money;
    private ImageView iv_tag;

    /**
     * 顶部左侧返回布局
     **/
    private LinearLayout layout_top_back;

    private String author_name;
    private String author_info;
    private PopupWindow pw_rewarad;
    private int productid;
    private String to_user_id;
    private String author_icon;
    private String sourceId;
    private String type;
    /**
     * Holds the six amount buttons plus the "other amount" text view (seven slots), so setEnable
     * can toggle them together. It is only filled in initListener, so setEnable must not run
     * before that.
     */
    private View[] btn_arr = new View[7];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        to_user_id = getIntent().getStringExtra("to_user_id");
        // -1 is the "not given" value, and reward refuses to pay while it stays -1.
        productid =  getIntent().getIntExtra("productid",-1);
        author_name = getIntent().getStringExtra("author_name");
        author_info = getIntent().getStringExtra("author_info");
        author_icon = getIntent().getStringExtra("author_icon");
        sourceId = getIntent().getStringExtra("sourceId");
        type = getIntent().getStringExtra("type");
        // The darkened backdrop shown behind the popup through startIvScreenAnim.
        iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);
        initView();
        initListener();

    }
    private void initView() {
        layout_top_back = (LinearLayout) findViewById(R.id.layout_top_back);
        iv_author_icon = (ImageView) findViewById(R.id.iv_author_icon);
        iv_tag = (ImageView) findViewById(R.id.iv_tag);
        tv_author_name = (TextView) findViewById(R.id.tv_author_name);
        tv_author_info = (TextView) findViewById(R.id.tv_author_info);
        tv_other_money = (TextView) findViewById(R.id.tv_other_money);


        tv_author_name.setText(author_name);
        tv_author_info.setText(author_info);
        GlideUtils.loadCircleImageView(this, author_icon, iv_author_icon);
        btn_1 = (Button) findViewById(R.id.btn_1);
        btn_6 = (Button) findViewById(R.id.btn_6);
        btn_12 = (Button) findViewById(R.id.btn_12);
        btn_30 = (Button) findViewById(R.id.btn_30);
        btn_50 = (Button) findViewById(R.id.btn_50);
        btn_100 = (Button) findViewById(R.id.btn_100);
    }

    private void initListener() {
        layout_top_back.setOnClickListener(this);
        btn_1.setOnClickListener(this);
        btn_6.setOnClickListener(this);
        btn_12.setOnClickListener(this);
        btn_30.setOnClickListener(this);
        btn_50.setOnClickListener(this);
        btn_100.setOnClickListener(this);
        tv_other_money.setOnClickListener(this);

        btn_arr[0] = btn_1;
        btn_arr[1] = btn_6;
        btn_arr[2] = btn_12;
        btn_arr[3] = btn_30;
        btn_arr[4] = btn_50;
        btn_arr[5] = btn_100;
        btn_arr[6] = tv_other_money;

    }


    /**
     * Payment only starts when the amount is between 1 and 100 inclusive, to_user_id is non-empty
     * and productid is not -1. Otherwise the call does nothing beyond re-enabling the buttons. A
     * -1 from getRewardNum therefore never pays.
     */
    private void reward(double num) {
        setEnable(true);
        if ((num >= 1 && num <= 100) && (to_user_id!=null&&!"".equals(to_user_id))){
            if (productid!=-1){
                if ("NEWS".equals(type)){
                    // The amount is sent in cents, rounded. For example, 12.5 becomes 1250 and 6
                    // becomes 600. Any type other than exactly "NEWS" is paid as "NEWSPAPER".
                    PayUtils.pay(this, (int)Math.round(num*100), "打赏"+getNum(num)+"元",author_name, "NEWS",
                            to_user_id, sourceId, 0);
                }else{
                    PayUtils.pay(this, (int)Math.round(num*100), "打赏"+getNum(num)+"元",author_name, "NEWSPAPER",
                            to_user_id, sourceId, 0);
                }
            }
        }
    }

    //显示其他的金额
    private void showOtherMoneyPopup(View v) {
        // Buttons are disabled first so that a fixed-amount tap cannot start a payment while the
        // popup is open.
        setEnable(false);
        // The popup and its listeners are built once and reused on later opens, so et_othor_num is
        // only assigned after the first call.
        if (pw_rewarad == null) {
            View view = View.inflate(this, R.layout.layout_other_money_reward, null);
            // The width is 80% of the display width, and the height wraps its content.
            pw_rewarad = new PopupWindow(view, (int)(getWindowManager().getDefaultDisplay().getWidth()*0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            et_othor_num = (EditText) view.findViewById(R.id.et_input);
            pw_rewarad.setOutsideTouchable(false);
            pw_rewarad.setFocusable(true);
            // Undoes what opening did: re-enables the buttons and reverses the backdrop animation.
            pw_rewarad.setOnDismissListener(new PopupWindow.OnDismissListener(){
                @Override
                public void onDismiss() {
                    setEnable(true);
                    startIvScreenAnim(false);
                    // The input is cleared and the keyboard hidden after a 100 ms delay, posted
                    // through a view that is still attached.
                    layout_top_back.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            et_othor_num.setText("");
                            HideSoftInputUtils.hideSoftInput(RewardActivity.this);
                        }
                    },100);
                }
            });
            view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pw_rewarad.dismiss();
                }
            });
            view.findViewById(R.id.tv_reward).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reward(getRewardNum(et_othor_num));
                }
            });
        }

        // The input filter is set again on every open, so it also covers the reused EditText.
        et_othor_num.setFilters(new InputFilter[]{new EditInputFilter()});

        // Centred on screen, shifted 250 px upward.
        pw_rewarad.showAtLocation(v, Gravity.CENTER, 0, -250);
        startIvScreenAnim(true);
    }

    /**
     * Returns -1 for empty input, a lone ".", or a value outside 1 to 100, after showing a toast.
     * Otherwise it returns the parsed number.
     */
    private double getRewardNum(EditText et_othor_num) {
        if (et_othor_num.getText().toString()==null || "".equals(et_othor_num.getText().toString())){
            ToastUtils.getInstance().makeToast("金额不能为空",true);
            return -1;
        }else if (".".equals(et_othor_num.getText().toString())){
            ToastUtils.getInstance().makeToast("非法输入",true);
            return -1;
        }else {
            // Any text that is not empty or "." reaches parseDouble, so the input filter is what
            // keeps this text numeric.
            double num = Double.parseDouble(et_othor_num.getText().toString());

            if (1 > num || 100 < num){
                ToastUtils.getInstance().makeToast("金额超过限制",true);
                return -1;
            }
            return num;
        }
    }

    /**
     * Builds the figure for the payment description. For 12.5: n = 1250, n/100 is integer division
     * giving 12, 12.5 - 12 > 0, so it returns 12.5. For 6: n = 600, n2 = 6, the difference is 0,
     * so it returns the whole value 6.
     */
    private double getNum(double num){
       int n = (int)Math.round(num*100);
       double n2 = n/100;
       if ((num-n2)>0){
           return (double)n/100d;
       }else{
           return (int)num;
       }
    }

    public static double getDouble(double origin,String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        return Double.parseDouble(df.format(origin));
    }
    @Override
    public void onClick(View v) {
        // Fixed buttons pay their labelled amount directly, while the "other" view opens the input
        // popup.
        switch (v.getId()) {
            case R.id.layout_top_back:
                finish();
                break;
            case R.id.btn_1:
                reward(1);
                break;
            case R.id.btn_6:
                reward(6);
                break;
            case R.id.btn_12:
                reward(12);
                break;
            case R.id.btn_30:
                reward(30);
                break;
            case R.id.btn_50:
                reward(50);
                break;
            case R.id.btn_100:
                reward(100);
                break;
            case R.id.tv_other_money:
                showOtherMoneyPopup(v);
                break;
            default:
                break;
        }
    }

    /**
     * Uses setClickable rather than setEnabled, so the buttons keep their appearance while
     * ignoring taps.
     */
    private void setEnable(boolean flag){
        for (int i = 0;i<btn_arr.length;i++){
            btn_arr[i].setClickable(flag);
        }
    }


    @Override
    protected void onDestroy() {
        // Posts a PLAY event addressed to VideoDetailActivity when this screen is destroyed.
        EventPost.post(EventType.PLAY,VideoDetailActivity.class);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return to this activity, the buttons are made usable again and any popup still open
        // is closed.
        setEnable(true);
        if(pw_rewarad!=null && pw_rewarad.isShowing()){
            pw_rewarad.dismiss();
        }

    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        // REFRESH closes the popup if it is showing, and REQUEST_ERROR re-enables the buttons.
        // Other event types are ignored.
        switch (message.getType()){
            case REFRESH:
                if(pw_rewarad!=null && pw_rewarad.isShowing()){
                    pw_rewarad.dismiss();
                }
                break;
            case REQUEST_ERROR:
                setEnable(true);
                break;
            default:
                break;
        }
    }

    /**
     * Packs every argument under the extra key that onCreate reads back. The keys must match
     * exactly, or the fields arrive null (or -1 for productid).
     */
    public static void toRewardActivity(Activity activity,String to_user_id,int productid,String author_name,String author_info
            ,String author_icon,String sourceId,String type){
        Intent it = new Intent(activity,RewardActivity.class);
        it.putExtra("to_user_id", to_user_id);
        it.putExtra("productid",productid);
        it.putExtra("author_name", author_name);
        it.putExtra("author_info", author_info);
        it.putExtra("author_icon", author_icon);
        it.putExtra("sourceId", sourceId);
        it.putExtra("type", type);
        activity.startActivity(it);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

}
