/*
 * Lets the user pick which leagues to keep when filtering matches, and returns the choice by
 * event. Callers use intent(), which starts the activity and then posts NOTIFY_INIT with the
 * caller's list 300 ms later. A non-empty list fills the grid directly; a null or empty one makes
 * the activity fetch leagues from the server. The three radio buttons select none, the five major
 * leagues, or all leagues through the adapter. The back arrow and the confirm button both require
 * at least one checked league, post FILTER_OK with the adapter's filter set to GuessBallActivity,
 * and close the screen 50 ms later.
 */
package com.velvoto.titan.activity.guess;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.adapter.guess.FilterMatchAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.guess.MatchFilerBean;
import com.velvoto.titan.bean.guess.MatchFilerDetail;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 赛事筛选
 * 
 */
public class FilterMatchActivity extends BaseNonPercentActivity implements View.OnClickListener {
	private RadioButton rbSelectNo;
	private RadioButton rbSelectWu;
	private RadioButton rbSelectAll;
	private GridView gridView;
	/**
	 * Set only from the server reply in initData; a list supplied by the caller goes straight to
	 * the adapter instead.
	 */
	private List<MatchFilerDetail>filerDetails;
	/**
	 * Rebuilt on every "five leagues" tap.
	 */
	private List<MatchFilerDetail>filterWuList;
	/**
	 * Stays null until initDataSuccess runs, and the click and back handlers check for that.
	 */
	private FilterMatchAdapter matchAdapter;
	private ImageView topBackHeader;
	private TextView tvTopTag;
	private Button btnTopConfirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match_filter);
		initView();
		setListener();
	} 
	
	/**
	 * The list travels in the event message rather than the Intent; the 300 ms delay gives the new
	 * activity time to be created before NOTIFY_INIT reaches FilterMatchActivity.
	 */
	public static void intent(EventActivity activity, List<MatchFilerDetail> filterMatchList){
		activity.startActivity(new Intent(activity, FilterMatchActivity.class));
		EventMessage message = new EventMessage(EventType.NOTIFY_INIT, FilterMatchActivity.class);
		message.putData("filterList", filterMatchList);
		EventPost.postMainThread(message, 300L);
	}

	// 初始化视图
	private void initView() {
		rbSelectNo = (RadioButton) findViewById(R.id.rb_select_no);
		rbSelectWu = (RadioButton) findViewById(R.id.rb_select_wu);
		rbSelectAll = (RadioButton) findViewById(R.id.rb_select_all);
		gridView = (GridView) findViewById(R.id.grid_view_activity_filter);
		topBackHeader = (ImageView) findViewById(R.id.top_back_header_layout);
		tvTopTag = (TextView) findViewById(R.id.text_view_top_tag_header_layout);
		btnTopConfirm = (Button) findViewById(R.id.btn_top_screening_header_layout);
		
		tvTopTag.setText("赛事筛选");
	}

	/**
	 * Used only when no non-empty list came with NOTIFY_INIT.
	 */
	private void initData(){
		String footUrl = UrlManager.get_footOdds_findLeagus();
		NetworkUtils.getInstance().get(footUrl, new CustomCallback() {
			@Override
			public void success(Call call, String jsonData) {
				MatchFilerBean matchFilerBean = JsonParserUtils.parserMatchFiler(jsonData);
				// A non-success type leaves the grid empty and matchAdapter null.
				if("success".equals(matchFilerBean.getType())){
					filerDetails = matchFilerBean.getContent();
					initDataSuccess(filerDetails);
				}
			}
			@Override
			public void error(Call call, IOException e) {
			}
		});
	}

	private void initDataSuccess(List<MatchFilerDetail> filerDetails) {
		matchAdapter = new FilterMatchAdapter(this,filerDetails);
		gridView.setAdapter(matchAdapter);
		// Every new adapter starts with the "all" radio checked and every league selected, whether
		// the data came from the caller or the server.
		rbSelectAll.setChecked(true);
		matchAdapter.isAllSelected(true);
	}

	// 点击事件
	private void setListener() {
		rbSelectNo.setOnClickListener(this);
		rbSelectWu.setOnClickListener(this);
		rbSelectAll.setOnClickListener(this);
		btnTopConfirm.setOnClickListener(this);
		topBackHeader.setOnClickListener(this);
	}
	
	@Override
	protected void onNotifyThisClass(EventMessage message) {
		switch (message.getType()) {
		case NOTIFY_INIT:
			// An unchecked cast: the message must carry a List of MatchFilerDetail under
			// "filterList".
			List<MatchFilerDetail> filterList = (List<MatchFilerDetail>) message.getData("filterList");
			// Null and empty both fall back to the network, e.g. an empty list from the caller
			// triggers a fetch.
			if(filterList != null && filterList.size() > 0){
				initDataSuccess(filterList);
			}else{
				initData();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rb_select_no:
			// matchAdapter stays null until data loads, so these radio buttons do nothing if tapped
			// before NOTIFY_INIT is handled.
			if(matchAdapter != null) matchAdapter.isAllSelected(false);
			break;
		case R.id.rb_select_wu:
			if(matchAdapter != null) chooseWuleague();
			break;
		case R.id.rb_select_all:
			if(matchAdapter != null) matchAdapter.isAllSelected(true);
			break;
		case R.id.top_back_header_layout:
			initBack();
			break;
		case R.id.btn_top_screening_header_layout:
			// The confirm button reuses the back handling, so it applies the same at-least-one
			// check.
			onBackPressed();
			break;
		default:
			break;
		}
	}

	// 返回
	private void initBack() {
		// The scan stops at the first checked item. If the adapter is null, isNo stays true and
		// the method returns before matchAdapter is used below.
		boolean isNo = true;
		if(matchAdapter != null){
			for (int i = 0; i < matchAdapter.getCount(); i++) {
				if(((MatchFilerDetail)matchAdapter.getItem(i)).isChecked){
					isNo = false;
					break;
				}
			}
		}
		if(isNo){
			ToastUtils.getInstance().makeToast("最少选择一场赛事");
			return;
		}
		EventMessage message = new EventMessage(EventType.FILTER_OK, GuessBallActivity.class);
		// The adapter's filter set is what GuessBallActivity receives as the result.
		message.putData("filterList", matchAdapter.getFilterSet());
		EventPost.postMainThread(message);
		// Closing is delayed 50 ms after the post. The Handler is created on the main thread, so
		// runOnUiThread runs the finish call immediately.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						finish();
					}
				});
			}
		}, 50);
	}


	// 选择五大联赛
	private void chooseWuleague() {
		// Clears every check first, so only the five leagues passed below end up selected.
		matchAdapter.isAllSelected(false);
		filterWuList = new ArrayList<MatchFilerDetail>();
		// These entries carry only a league name and are handed to the adapter's wuLeagueMatch.
		filterWuList.add(new MatchFilerDetail("英超"));
		filterWuList.add(new MatchFilerDetail("西甲"));
		filterWuList.add(new MatchFilerDetail("意甲"));
		filterWuList.add(new MatchFilerDetail("德甲"));
		filterWuList.add(new MatchFilerDetail("法甲"));
		matchAdapter.wuLeagueMatch(filterWuList);
	}
	
	@Override
	public void onBackPressed() {
		// Performs the same check as initBack and differs only in its final step, which uses the
		// platform's default back handling instead of finish.
		boolean isNo = true;
		if(matchAdapter != null){
			for (int i = 0; i < matchAdapter.getCount(); i++) {
				if(((MatchFilerDetail)matchAdapter.getItem(i)).isChecked){
					isNo = false;
					break;
				}
			}
		}
		if(isNo){
			ToastUtils.getInstance().makeToast("最少选择一场赛事");
			return;
		}
		EventMessage message = new EventMessage(EventType.FILTER_OK, GuessBallActivity.class);
		message.putData("filterList", matchAdapter.getFilterSet());
		EventPost.postMainThread(message);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// The call is qualified with the outer class because a plain
						// onBackPressed() would re-enter this override and repeat the check and
						// the post.
						FilterMatchActivity.super.onBackPressed();
					}
				});
			}
		}, 50);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The analytics page start here is paired with the page end in onPause.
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
