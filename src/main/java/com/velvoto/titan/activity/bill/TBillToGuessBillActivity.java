/*
 * Shows the user's T-gold and guess-bill balances, lists the packages T-gold can be exchanged for,
 * and runs the exchange. onCreate binds the views and then sends two separate GET requests: one
 * for the balance, using the stored user id, and one for the package list. Their callbacks fill
 * the header and the ListView. Tapping a package opens a confirm dialog, and confirming POSTs the
 * package id. A "success" reply reloads the balance and broadcasts REFRESH to three guess screens;
 * a "warn" reply opens a dialog that offers to buy T-gold. Both dialogs share the billDialog
 * field, which is replaced each time a dialog is built.
 */
package com.velvoto.titan.activity.bill;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.activity.BuyTGoldActivity;
import com.velvoto.titan.activity.guess.GuessActivity;
import com.velvoto.titan.activity.guess.GuessDetailActivity;
import com.velvoto.titan.adapter.bill.TBillToGuessBillAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.guess.GuessBillAmount;
import com.velvoto.titan.bean.guess.GuessBillDetial;
import com.velvoto.titan.bean.guess.SuccessBean;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.GuessBillDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;

/**
 * T币兑换竞猜币
 */
public class TBillToGuessBillActivity extends BaseNonPercentActivity implements View.OnClickListener{

	private LinearLayout layoutTopLeft;
	private TextView tvTopLogo;
	private ImageView ivTopRight;
	private TextView tvTBill;
	private TextView tvUserName;
	private ImageView ivUserIcon;
	private TextView tvGuessBill;
	private ListView lvBillDetail;
	/**
	 * Content of the last balance reply whose type was "success"; it stays null until one arrives.
	 */
	private GuessBillDetial billDetial;
	private ImageView ivMemberIcon;
	/**
	 * Holds the same list that was handed to the adapter, so an item click's position indexes
	 * straight into it.
	 */
	private List<TTNews> newses;
	/**
	 * Replaced by whichever dialog method ran last; the insufficient-funds dialog dismisses itself
	 * through this field.
	 */
	private GuessBillDialog billDialog;
	/**
	 * Inside the anonymous listeners, "this" is the listener rather than the Activity, so dialogs
	 * take this field as their Context.
	 */
	private Activity activity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guess_bill);
		// This must be set before any dialog can be created.
		activity = this;
		initView();
		// The balance and list requests are independent, and their replies may arrive in either
		// order.
		initMyBillData();
		initBillListData();
		setListener();
	}

	private void initView() {
		tvTBill= (TextView) findViewById(R.id.tv_t_bill);
		tvTopLogo = (TextView) findViewById(R.id.tv_top_logo);
		tvUserName = (TextView) findViewById(R.id.tv_user_name);
		ivTopRight = (ImageView) findViewById(R.id.iv_top_right);
		ivUserIcon = (ImageView) findViewById(R.id.iv_user_icon);
		tvGuessBill = (TextView) findViewById(R.id.tv_guess_bill);
		lvBillDetail = (ListView) findViewById(R.id.lv_bill_detail);
		ivMemberIcon = (ImageView) findViewById(R.id.iv_member_icon);
		layoutTopLeft = (LinearLayout) findViewById(R.id.layout_top_left);
		
		tvTopLogo.setText("兑换竞猜币");
	}

	private void initMyBillData() {
		String myBillUrl = UrlManager.get_footOdds_findUserGuessBill();
		// The user id goes in the query string, so a uid of "42" gives "...?userId=42".
		String requestUrl = myBillUrl+"?userId="+ SPUtils.getInstance().getUid();
		NetworkUtils.getInstance().get(requestUrl, new CustomCallback() {
			@Override
			public void success(Call call, String jsonData) {
				GuessBillAmount amount = JsonParserUtils.paserGuessBill(jsonData);
				// Only a "success" type updates the header; any other type, and network errors
				// (the error callback is empty), leave the views as laid out.
				if("success".equals(amount.getType())){
					initMyBillSuccess(amount);
				}
			}

			@Override
			public void error(Call call, IOException e) {
			}
		});
	}

	private void initMyBillSuccess(GuessBillAmount amount) {
		billDetial = amount.getContent();
		// Prefixing "" makes setText receive a String whatever type the getter returns, so the
		// value is shown as text.
		tvTBill.setText(""+billDetial.getTgold());
		tvUserName.setText(billDetial.getNickName());
		tvGuessBill.setText(""+billDetial.getAmountMoney());
		GlideUtils.loadCircleImageView(this, billDetial.getIcon(), ivUserIcon);
		// An empty member type id skips the badge; any other value must parse as an integer, e.g.
		// "2" becomes 2.
		if(!"".equals(billDetial.getN_member_type_id())){
			CommonUtils.showMemberIcon(Integer.valueOf(billDetial.getN_member_type_id()), ivMemberIcon, tvUserName, R.color.color_444444, R.color.color_ff9800, this);
		}
	}

	private void initBillListData() {
		String billListUrl = UrlManager.get_footOdds_findTurnBillList();
		String requestUrl = billListUrl+"?type=0";
		NetworkUtils.getInstance().get(requestUrl, new CustomCallback() {
			@Override
			public void success(Call call, String jsonData) {
				// Kept in the field so the item-click listener reads the list the adapter was
				// built from.
				newses = JsonParserUtils.parserBillList(jsonData);
				initBillListSuccess(newses);
			}

			@Override
			public void error(Call call, IOException e) {
			}
		});
	}
	
	private void initBillListSuccess(List<TTNews> newses) {
		TBillToGuessBillAdapter billAdapter = new TBillToGuessBillAdapter(this,newses);
		lvBillDetail.setAdapter(billAdapter);
	}
	
	private void setListener() {
		ivTopRight.setOnClickListener(this);
		layoutTopLeft.setOnClickListener(this);
		
		lvBillDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TTNews tTnew = newses.get(position);
				initMoreMoneyDialog(tTnew);
			}
		});
	}
	
	// T币兑换竞猜币弹框
	private void initMoreMoneyDialog(TTNews tTnew) {
		// Copied into finals because the anonymous confirm listener captures them.
		final int billId = tTnew.billId;
		final int billTgoldNum = tTnew.billTgoldNum;
		String billTitle = tTnew.billTitle;
		billDialog = new GuessBillDialog(activity,
				new GuessBillDialog.ComfirmListener() {
					@Override
					public void onClickRight() {
						// Only the right (确定) button starts the exchange; the left handler does
						// nothing here.
						TBillToGuessBill(billId);
					}
					@Override
					public void onClickLeft() {
					}
				});
		billDialog.setTitle("温馨提示");
		// For billTgoldNum 100 and a title T, this reads "您确定要花100T币兑换T吗？".
		billDialog.setContent("您确定要花"+billTgoldNum+"T币兑换"+billTitle+"吗？");
		billDialog.setLeftBtn("取消");
		billDialog.setRightBtn("确定");
		billDialog.setSingle(false);
		billDialog.show();
	}
	
	// 不足弹框
	private void initLessMoneyDialog() {
		billDialog = new GuessBillDialog(activity,
				new GuessBillDialog.ComfirmListener() {
					@Override
					public void onClickLeft() {
						// Dismisses through the field, which at this point refers to this dialog
						// unless another one was built afterwards.
						billDialog.dismiss();
					}
					@Override
					public void onClickRight() {
						// The right button leaves for the T-gold purchase screen and does not
						// dismiss the dialog here.
						startActivity(BuyTGoldActivity.class);
					}
				});
		billDialog.setTitle("温馨提示");
		billDialog.setContent("T币不足，是否前往购买T币？");
		billDialog.setLeftBtn("取消");
		billDialog.setRightBtn("确定");
		billDialog.setSingle(false);
		billDialog.show();
	}

	private void TBillToGuessBill(int id) {
		String tBill2guessBillUrl = UrlManager.get_footOdds_tgoldToGussBill();
		FormBody.Builder builder = new FormBody.Builder();
		// The exchange is a form POST carrying the user id and the chosen package's billId as
		// sourceId.
		builder.add("userId", SPUtils.getInstance().getUid());
		builder.add("sourceId", String.valueOf(id));
		FormBody formBody = builder.build();
		NetworkUtils.getInstance().post(tBill2guessBillUrl, formBody, new CustomCallback() {
			@Override
			public void success(Call call, String jsonData) {
				SuccessBean successBean = JsonParserUtils.parserSuccessData(jsonData);
				// The reply is checked in this order: success, then warn (not enough T-gold), then
				// a permission error, and anything else is reported as a failure.
				if("success".equals(successBean.getType())){
					ToastUtils.getInstance().makeToast("兑换成功");
					// Reloads the balance so the header shows the amounts after the exchange.
					initMyBillData();
					// Tells the three guess-related screens to refresh their data.
					EventPost.post(EventType.REFRESH,
							GuessActivity.class,GuessDetailActivity.class,MyGuessBillActivity.class);
				} else if("warn".equals(successBean.getType())){
					initLessMoneyDialog();
				}else if(JsonParserUtils.isPermissionError(jsonData)){
					// Asks NetworkUtils for a new access token and tells the user to log in again.
					NetworkUtils.getInstance().getAccsessToken();
					ToastUtils.getInstance().makeToast("授权失效，请重新登录");
				} else {
					ToastUtils.getInstance().makeToast("兑换失败");
				}
			}

			@Override
			public void error(Call call, IOException e) {
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_top_right:
			startActivity(GuessBillDetailActivity.class);
			break;
		case R.id.layout_top_left:
			finish();
			break;
		}
	}

	@Override
	protected void onNotifyThisClass(EventMessage message) {
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The analytics page start here is paired with the page end in onPause, both keyed by the
		// simple class name.
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}
}
