/*
 * Shows one of three profit leaderboards as a paged list, chosen by a tag stored in the fragment's
 * arguments: the overall profit board, the Olympic profit board, or a monthly board for a given
 * year and month. getInitUrl reads tag, year and month back from the arguments on every call and
 * builds the URL from them, so the arguments, not the fields, decide what loads. Load-more reuses
 * that URL with the current page. Tapping a row opens GuessRecordActivity for that user, and a TOP
 * event scrolls to the first row while visible.
 */
package com.velvoto.titan.fragment;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.GuessRecordActivity;
import com.velvoto.titan.adapter.GuessRankProfitAdapter;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

public class GuessRankProfitFragment extends MySwipeRefreshListViewFragment {
  private static final String KEY_WORD_PROFIT_MONTH = "profit_month";
  private static final String KEY_WORD_PORFIT = "profit";
  private int year;
  private int month;
  private int tag;
  public static final int OLYMPIC = 2;
  public static final int PROFIT = 1;
  /**
   * CURRENT_MONTH, LAST_MONTH and any other value besides PROFIT or OLYMPIC all take the monthly
   * branch, where only year and month change the URL.
   */
  public static final int CURRENT_MONTH = 3;
  public static final int LAST_MONTH = 4;

  public GuessRankProfitFragment(int tag) {
    // Year and month default to 0, which only the monthly branch would put into the URL.
    this(tag, 0, 0);
  }

  public GuessRankProfitFragment(int tag, int year, int month) {
    this.tag = tag;
    this.year = year;
    this.month = month;
    // Each constructor ends up here, so every instance gets a bundle holding all three keys.
    Bundle args = new Bundle();
    args.putInt("tag", tag);
    args.putInt("year", year);
    args.putInt("month", month);
    setArguments(args);
  }

  /**
   * Fragments need a no-argument constructor for recreation; it starts as PROFIT, and a recreated
   * fragment gets its tag, year and month back from the arguments in getInitUrl.
   */
  public GuessRankProfitFragment() {
    this(GuessRankProfitFragment.PROFIT);
  }

  @Override
  protected View getRootView(View v) {
    return super.getRootView(v);
  }

  @Override
  protected void setListener() {
    super.setListener();
    list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Footer taps are ignored; other rows open that user's record with is_me false.
        if (view != footer_view) {
          TTNews news = (TTNews) adapter.getItem(position);
          activity.startActivity(GuessRecordActivity.class,
              "is_me", false,
              "id", NetworkUtils.getInstance().getUserId(news.userid),
              "nick_name", news.nickname,
              "icon", news.icon);
        }
      }
    });
  }

  @Override
  protected int getRootViewRes() {
    return R.layout.fragment_guess_rank_profit;
  }

  @Override
  protected void onVisibleToUser() {

  }

  @Override
  protected boolean onFirstVisibleToUser() {
    firstInitData();
    return false;
  }

  @Override
  protected void onInvisibleToUser() {

  }

  @Override
  protected CustomAdapter getMyAdapter() {
    return new GuessRankProfitAdapter(activity, this);
  }

  @Override
  protected CustomUrlBean getInitUrl() {
    // The fields are overwritten from the arguments on each call, so setting the fields directly
    // does not change the URL.
    tag = getArguments().getInt("tag");
    year = getArguments().getInt("year");
    month = getArguments().getInt("month");
    if (tag == PROFIT) {
      return new CustomUrlBean(UrlManager.get_guess_leaderboard() + File.separator + KEY_WORD_PORFIT + "?pagenum=" + page, new HashMap<>());
    } else if (tag == OLYMPIC) {
      return new CustomUrlBean(UrlManager.get_guess_olympics_profit() + "?pagenum=" + page, new HashMap<>());
    } else {
      // Month is not zero-padded: year Y and month 5 on page 1 give ?date=Y-5&pagenum=1.
      return new CustomUrlBean(UrlManager.get_guess_leaderboard() + File.separator + KEY_WORD_PROFIT_MONTH + "?date=" + year + "-" + month + "&pagenum=" + page, new HashMap<>());
    }
  }

  @Override
  protected CustomUrlBean getLoadMoreUrl() {
    return getInitUrl();
  }

  @Override
  protected List<TTNews> parserResult(String result) {

    return JsonParserUtils.getGuessProfitRankList(result);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // firstInitData is called both here and in onFirstVisibleToUser.
    firstInitData();
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(this.getClass().getSimpleName());
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(this.getClass().getSimpleName());
  }

  @Override
  protected void noNetworkClick() {
    initData();
  }

  @Override
  protected void onNotifyThisClass(EventMessage event) {
    switch (event.getType()) {
      case TOP:
        if (isVisibleToUser()) {
          list_view.smoothScrollToPosition(0);
        }
        break;
    }
  }
}
