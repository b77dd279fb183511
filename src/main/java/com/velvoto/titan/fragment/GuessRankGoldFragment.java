/*
 * Shows the gold leaderboard as a paged list, loading its first page only when the fragment first
 * becomes visible. Each request URL is the leaderboard base, a path separator, gold and the page
 * number, and load-more builds the same form. Tapping a row opens GuessRecordActivity for that
 * user, and a TOP event scrolls back to the first row while the list is on screen.
 */
package com.velvoto.titan.fragment;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.view.View;
import android.widget.AdapterView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.GuessRecordActivity;
import com.velvoto.titan.adapter.GuessRankGoldAdapter;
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

public class GuessRankGoldFragment extends MySwipeRefreshListViewFragment {
  private static final String KEY_WORD_GOLD = "gold";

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
        // Taps on the footer row are ignored; other rows pass is_me false plus the user id
        // resolved through getUserId, the nickname and the icon.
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
    return R.layout.fragment_guess_rank_gold;
  }

  @Override
  protected void onVisibleToUser() {

  }

  @Override
  protected boolean onFirstVisibleToUser() {
    // The first load starts here rather than on creation, so a hidden tab makes no request until
    // it is shown.
    firstInitData();
    return false;
  }

  @Override
  protected void onInvisibleToUser() {

  }

  @Override
  protected CustomAdapter getMyAdapter() {
    return new GuessRankGoldAdapter(activity, this);
  }


  @Override
  protected CustomUrlBean getInitUrl() {

    // File.separator is / on Android, so page 1 gives the leaderboard base followed by
    // /gold?pagenum=1.
    return new CustomUrlBean(UrlManager.get_guess_leaderboard() + File.separator + KEY_WORD_GOLD + "?pagenum=" + page, new HashMap<>());
  }

  @Override
  protected CustomUrlBean getLoadMoreUrl() {
    return getInitUrl();
  }

  @Override
  protected List<TTNews> parserResult(String result) {

    return JsonParserUtils.getGuessGoldRankList(result);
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

  }

  @Override
  protected void onNotifyThisClass(EventMessage event) {
    switch (event.getType()) {
      case TOP:
        // The visibility check keeps a TOP event from scrolling this list while another screen is
        // showing.
        if (isVisibleToUser()) {
          list_view.smoothScrollToPosition(0);
        }
        break;
    }
  }
}
