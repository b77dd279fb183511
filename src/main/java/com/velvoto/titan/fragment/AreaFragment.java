/*
 * Shows a pageable list of TTNews items whose pages are numbered JSON files under special_area.
 * Before any page loads, a request fetches a section id and parses it from the response, and only
 * then does the base list load start, so both the first load and every pull-to-refresh go through
 * initSctionId. Each load-more lowers the id by one and requests that file, walking backwards
 * through the numbered files. Tapping a row opens AreaActivity with that item's fields.
 */
package com.velvoto.titan.fragment;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.activity.AreaActivity;
import com.velvoto.titan.adapter.AreaAdapter;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class AreaFragment extends MySwipeRefreshListViewFragment {
  private static final String SCTION_PATH = "special_area";
  /**
   * Current file number, shared by getInitUrl and getLoadMoreUrl; it is 0 until the first id
   * response is parsed.
   */
  private int sction_id;

  @Override
  protected void setListener() {
    super.setListener();
    layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Refresh fetches the id again rather than just reloading, so the list restarts from
        // whatever id the server returns now.
        initSctionId();
      }
    });
    list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The footer is a list row too, so a tap on it must not be cast and opened as news.
        if (view != footer_view) {
          TTNews news = (TTNews) adapter.getItem(position);
          AreaActivity.intent(activity, news.id,
              news.imgurl,
              news.title,
              news.handle,
              news.keyword,
              news.shorttitle,
              news.columns);
        }
      }
    });
  }

  @Override
  protected int getRootViewRes() {
    return 0;
  }

  @Override
  protected void onVisibleToUser() {

  }

  @Override
  protected boolean onFirstVisibleToUser() {
    return false;
  }

  @Override
  protected void onInvisibleToUser() {

  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initSctionId();
  }

  @Override
  protected void onNotifyThisClass(EventMessage event) {

  }

  @Override
  protected CustomAdapter getMyAdapter() {
    return new AreaAdapter(activity, this);
  }

  private void initSctionId() {
    final String url = UrlManager.getSectionidurl();
    NetworkUtils.getInstance().get(url, new CustomCallback() {
      @Override
      public void success(Call call, String e) {
        initSectionIdSuccess(e);
      }

      // If the id request fails the load ends as the list's own requests end on failure, and
      // sction_id stays at its last value.
      @Override
      public void error(Call call, IOException e) {
        onErr();
      }
    });
  }

  private void initSectionIdSuccess(String result){
    sction_id= JsonParserUtils.parserSctionId(result,SCTION_PATH);
    initData();
  }

  @Override
  protected CustomUrlBean getInitUrl() {
    return new CustomUrlBean(UrlManager.getPurl()+SCTION_PATH+"/"+sction_id+".json", new HashMap<>());
  }

  @Override
  protected CustomUrlBean getLoadMoreUrl() {
    // Every call moves back one file, so it must run once per load-more request: with an id of 120
    // the first page is 120.json, the next call asks for 119.json, then 118.json.
    sction_id--;
    return getInitUrl();
  }

  @Override
  protected List<TTNews> parserResult(String result) {
    return JsonParserUtils.parserSpecialAreaDatas(result);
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
    // Retries with the id already held instead of fetching it again.
    initData();
  }
}
